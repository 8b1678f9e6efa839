/*
 * Shows the given view when the user-list adapter reports no matches and hides it when it reports
 * matches.
 */
package com.sytaria.ui.reimbursement

import android.view.View

import com.sytaria.ui.checkinapproval.adapter.CheckinFilterUserlistAdapter

class UserNoDataListener(
    private val nodataView: View
): CheckinFilterUserlistAdapter.OnNoData {

    override fun onNoDataFound(notFound: Boolean) {

        if (notFound) {
            nodataView.visibility = View.VISIBLE
        }
        else {
            nodataView.visibility = View.GONE
        }
    }
}
