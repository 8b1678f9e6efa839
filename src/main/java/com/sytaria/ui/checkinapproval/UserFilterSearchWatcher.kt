/*
 * Debounces typing in the check-in filter's user search box: each change cancels the pending task
 * kept on the CheckInFilterBottomSheet and schedules a new one on the sheet's handler 300 ms
 * later. Empty text restores the sheet's full user list and shows the select-all row; other text
 * hides that row and asks the adapter to search. The state lives on the sheet (mHandler,
 * mRunnable, userFilterList, userlist), so the sheet must have these set before typing starts.
 */
package com.sytaria.ui.checkinapproval

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.sytaria.ui.checkinapproval.adapter.CheckinFilterUserlistAdapter
import com.sytaria.ui.checkinapproval.model.CheckinFilterUserList
import kotlin.jvm.internal.Ref

/**
 * dataAdapter is read through Ref.ObjectRef when a task runs, so it uses whichever adapter the ref
 * holds at that moment.
 */
class UserFilterSearchWatcher(
    private val clearSearchData: ImageView,
    private val nodataView: View,
    private val sheet: CheckInFilterBottomSheet,
    private val selectAllLayout: RelativeLayout,
    private val dataAdapter: Ref.ObjectRef<CheckinFilterUserlistAdapter>
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No action needed
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A null s gives a null length, not 0, so it takes the search branch.
        if (s?.length == 0) {
            clearSearchData.visibility = View.GONE
            nodataView.visibility = View.GONE

            // 1. Clean existing search runnables
            sheet.mRunnable?.let { sheet.mHandler.removeCallbacks(it) }

            // 2. Schedule the actual logic
            sheet.mRunnable = Runnable {
                restoreAllUsers(
                    selectAllLayout,
                    dataAdapter,
                    sheet
                )
            }

            // Typing "a" then "ab" within 300 ms cancels the first task, so only the search for
            // "ab" runs.
            sheet.mHandler.postDelayed(sheet.mRunnable!!, 300)

        } else {
            clearSearchData.visibility = View.VISIBLE

            // 1. Clean existing search runnables
            sheet.mRunnable?.let { sheet.mHandler.removeCallbacks(it) }

            // 2. Schedule the actual logic
            sheet.mRunnable = Runnable {
                filterUsers(
                    selectAllLayout,
                    dataAdapter,
                    s,
                    sheet
                )
            }

            sheet.mHandler.postDelayed(sheet.mRunnable!!, 300)
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // No action needed
    }

    companion object {
        private fun restoreAllUsers(
            selectAllLayout: RelativeLayout,
            dataAdapter: Ref.ObjectRef<CheckinFilterUserlistAdapter>,
            sheet: CheckInFilterBottomSheet
        ) {
            selectAllLayout.visibility = View.VISIBLE
            // The cast throws ClassCastException unless userFilterList is an ArrayList.
            dataAdapter.element.updateDateList(sheet.userFilterList as ArrayList<CheckinFilterUserList>, sheet.userlist)
        }

        private fun filterUsers(
            selectAllLayout: RelativeLayout,
            dataAdapter: Ref.ObjectRef<CheckinFilterUserlistAdapter>,
            sequence: CharSequence?,
            sheet: CheckInFilterBottomSheet
        ) {
            selectAllLayout.visibility = View.GONE
            dataAdapter.element.search(sequence.toString(), sheet.userlist)
        }
    }
}
