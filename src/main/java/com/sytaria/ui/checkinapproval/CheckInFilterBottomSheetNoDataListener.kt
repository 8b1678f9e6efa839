/*
 * Shows the no-data view while the user list adapter reports no match, and otherwise hides it.
 */
package com.sytaria.ui.checkinapproval

import android.view.View
import com.sytaria.ui.checkinapproval.adapter.CheckinFilterUserlistAdapter

class CheckInFilterBottomSheetNoDataListener(
    private val nodataView: View
) : CheckinFilterUserlistAdapter.OnNoData {
    override fun onNoDataFound(notFound: Boolean) {
        if (notFound) {
            nodataView.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden view frees its layout space.
            nodataView.visibility = View.GONE
        }
    }
}
