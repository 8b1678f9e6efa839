package com.sytaria.ui.checkinapproval

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.sytaria.ui.checkinapproval.adapter.CheckinFilterUserlistAdapter
import com.sytaria.ui.checkinapproval.model.CheckinFilterUserList

/**
 * Debounces the user search in the filter sheet's user dialog by 300 ms. The pending Runnable is
 * kept on the sheet, so there is at most one pending search per sheet.
 */
class CheckInFilterBottomSheetTextWatcher(
    private val clearSearchData: ImageView,
    private val nodataView: View,
    private val sheet: CheckInFilterBottomSheet,
    private val selectAllLayout: RelativeLayout,
    private val dataAdapter: CheckinFilterUserlistAdapter
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No action needed
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        sheet.mRunnable?.let { sheet.mHandler.removeCallbacks(it) }
        // Empty text restores the full user list instead of searching for an empty string.
        if (s?.length == 0) {
            clearSearchData.visibility = View.GONE
            nodataView.visibility = View.GONE
            sheet.mRunnable = Runnable {
                selectAllLayout.visibility = View.VISIBLE
                dataAdapter.updateDateList(sheet.userFilterList as ArrayList<CheckinFilterUserList>, sheet.userlist)
            }
        } else {
            clearSearchData.visibility = View.VISIBLE
            sheet.mRunnable = Runnable {
                // Select-all is hidden while a filtered subset is shown.
                selectAllLayout.visibility = View.GONE
                dataAdapter.search(s.toString(), sheet.userlist)
            }
        }
        sheet.mHandler.postDelayed(sheet.mRunnable!!, 300)
    }

    override fun afterTextChanged(s: Editable?) {
        // No action needed
    }
}
