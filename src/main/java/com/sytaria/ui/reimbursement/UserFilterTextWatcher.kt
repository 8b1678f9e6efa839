/*
 * Debounces the user search box in the same way. Every text change cancels the fragment's pending
 * runnable and schedules a replacement 300 ms later, so rapid typing triggers a single adapter
 * call. Clearing the text brings back the fragment's full user list with the select-all row. Any
 * other text hides that row and runs a search. Both paths pass fragment.userlist along.
 */
package com.sytaria.ui.reimbursement

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.sytaria.ui.checkinapproval.adapter.CheckinFilterUserlistAdapter
import com.sytaria.ui.checkinapproval.model.CheckinFilterUserList

class UserFilterTextWatcher(
    private val clearSearchData: ImageView,
    private val nodataView: View,
    private val fragment: FilterBottomSheetDialogFragment,
    private val selectAllLayout: RelativeLayout,
    private val dataAdapter: CheckinFilterUserlistAdapter
): TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        if (s != null && s.isEmpty()) {
                    clearSearchData.visibility = View.GONE
                    nodataView.visibility = View.GONE
                    // mRunnable is shared with other watchers on the fragment, so a pending
                    // location search is cancelled here as well.
                    if (fragment.mRunnable != null) {
                        fragment.mHandler.removeCallbacks(fragment.mRunnable!!)
                    }
                    fragment.mRunnable = Runnable {
                        selectAllLayout.visibility = View.VISIBLE
                        dataAdapter.updateDateList(fragment.userFilterList as ArrayList<CheckinFilterUserList>, fragment.userlist)
                    }
                    // The clear icon and no-data view update at once; only the list change waits
                    // for the 300 ms delay.
                    fragment.mHandler.postDelayed(fragment.mRunnable!!, 300)
        }
        else {
                    clearSearchData.visibility = View.VISIBLE
                    if (fragment.mRunnable != null) {
                        fragment.mHandler.removeCallbacks(fragment.mRunnable!!)
                    }
                    fragment.mRunnable = Runnable {
                        selectAllLayout.visibility = View.GONE
                        dataAdapter.search(s.toString() , fragment.userlist)
                    }
                    fragment.mHandler.postDelayed(fragment.mRunnable!!, 300)
        }


    }

    override fun afterTextChanged(s: Editable?) {

    }
}
