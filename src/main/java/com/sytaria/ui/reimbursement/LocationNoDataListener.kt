/*
 * Shows the no-data view when the location adapter reports nothing found and hides it otherwise.
 */
package com.sytaria.ui.reimbursement

import android.view.View

class LocationNoDataListener(
    private val nodataView: View
): LocationFilterListAdapter.OnNoData {

    override fun onNoDataFound(notFound: Boolean) {
        if (notFound) {
            nodataView.visibility = View.VISIBLE
        }
        else {
            nodataView.visibility = View.GONE
        }
    }
}
