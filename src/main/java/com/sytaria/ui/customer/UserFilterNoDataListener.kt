/*
 * Shows the no-data view when CustomerFilterUserlistAdapter reports through onNoDataFound that it
 * found nothing, and hides it otherwise.
 */
package com.sytaria.ui.customer

import android.view.View
import com.sytaria.ui.customer.adapter.CustomerFilterUserlistAdapter

class UserFilterNoDataListener (
    private val no_data : View
) : CustomerFilterUserlistAdapter.OnNoData {

    override fun onNoDataFound(notFound: Boolean) {
        if (notFound) {
            no_data.visibility = View.VISIBLE
        } else {
            no_data.visibility = View.GONE
        }
    }
}
