/*
 * Debounces the search box of the user-list dialog. Each text change removes the sheet's pending
 * runnable and posts a new one 300 ms later on the sheet's handler, so only the last change in
 * that window reaches the adapter. Empty text restores the full list and the select-all row, and
 * any other text hides select-all and filters by the typed string.
 */
package com.sytaria.ui.customer

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.sytaria.ui.customer.adapter.CustomerFilterUserlistAdapter
import com.sytaria.ui.customer.model.UserList

class UserFilterTextWatcher(
    private val clearSearchData: ImageView,
    private val no_data: View,
    private val sheet: CustomerFilterBottomSheet,
    private val selectAllLayout: RelativeLayout,
    private val userListAdapter: CustomerFilterUserlistAdapter
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        // The clear icon and the no-data view react at once; only the list update waits for the
        // delay.
        if (s == null || s.isEmpty()) {
            clearSearchData.visibility = View.GONE
            no_data.visibility = View.GONE
            if (sheet.mRunnable != null) sheet.mHandler.removeCallbacks(sheet.mRunnable!!)
            sheet.mRunnable = Runnable {
                selectAllLayout.visibility = View.VISIBLE
                // Both branches pass the sheet's userlist as read when the runnable runs, so ticks
                // made during the delay are kept. The cast needs userFilterList to be an
                // ArrayList, which getParcelableArrayList returns.
                userListAdapter.updateDateList(sheet.userFilterList as ArrayList<UserList>, sheet.userlist)
            }
            sheet.mHandler.postDelayed(sheet.mRunnable!!, 300)
        } else {
            clearSearchData.visibility = View.VISIBLE
            if (sheet.mRunnable != null) sheet.mHandler.removeCallbacks(sheet.mRunnable!!)
            sheet.mRunnable = Runnable {
                selectAllLayout.visibility = View.GONE
                userListAdapter.search(s.toString(),sheet.userlist)
            }
            sheet.mHandler.postDelayed(sheet.mRunnable!!, 300)
        }

    }

    override fun afterTextChanged(s: Editable?) {

    }

}
