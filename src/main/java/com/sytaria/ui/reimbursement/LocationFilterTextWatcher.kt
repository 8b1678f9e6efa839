/*
 * Debounces the location search box. Each change removes the fragment's pending runnable and posts
 * a new one 300 ms later, so only the last change in that window runs. Empty text restores the
 * fragment's full location list and shows the select-all row. Other text hides that row and
 * searches the adapter. The handler and runnable fields belong to the fragment, so any other
 * watcher using them cancels this one's pending work.
 */
package com.sytaria.ui.reimbursement

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.sytaria.data.model.LocationFilterList

class LocationFilterTextWatcher(
    private val clearSearchData: ImageView,
    private val nodataView: View,
    private val fragment: FilterBottomSheetDialogFragment,
    private val selectAllLayout: RelativeLayout,
    private val dataAdapter: LocationFilterListAdapter
    ): TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        if (s != null && s.isEmpty()) {
            clearSearchData.visibility = View.GONE
            nodataView.visibility = View.GONE
            if (fragment.mRunnable != null) {
                fragment.mHandler.removeCallbacks(fragment.mRunnable!!)
            }
            fragment.mRunnable = Runnable {
                selectAllLayout.visibility = View.VISIBLE
                dataAdapter.updateDateList(fragment.locationFilterList as ArrayList<LocationFilterList>,fragment.locfilter)
            }
            // For example, typing "a" then "ab" within 300 ms runs only the search for "ab".
            fragment.mHandler.postDelayed(fragment.mRunnable!!, 300)
        }
        else {
            clearSearchData.visibility = View.VISIBLE
            if (fragment.mRunnable != null) {
                fragment.mHandler.removeCallbacks(fragment.mRunnable!!)
            }
            fragment.mRunnable = Runnable {
                selectAllLayout.visibility = View.GONE
                dataAdapter.search(s.toString() , fragment.locfilter)
            }
            fragment.mHandler.postDelayed(fragment.mRunnable!!, 300)
        }


    }

    override fun afterTextChanged(s: Editable?) {

    }
}
