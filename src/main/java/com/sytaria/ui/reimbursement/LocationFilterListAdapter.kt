/*
 * Shows location names as checkable rows and keeps the loc_id values of the checked rows in a
 * shared selection list. Each checkbox or row tap edits that list in place and passes it to
 * OnFilterUserList. A search filter narrows the shown rows by matching names against the full
 * list, and then tells OnNoData whether any rows are left. Two lists are kept: locationList holds
 * the rows on screen, while fullLocationList is only replaced by updateDateList.
 */
package com.sytaria.ui.reimbursement

import android.content.Context
import android.content.res.ColorStateList
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sytaria.R
import com.sytaria.data.model.LocationFilterList

import java.util.Locale

/**
 * The cast at the first field needs locationFilterList to be a non-null ArrayList of
 * LocationFilterList, or construction fails.
 */
class LocationFilterListAdapter(
    val context: Context,
    filterUserListListener: OnFilterUserList,
    locationFilterList: List<*>?,
    noDataListener: OnNoData,
    selectedLocationList: ArrayList<Int>
) :
    RecyclerView.Adapter<LocationFilterListAdapter.ViewHolder>(),
    Filterable {
    private var locationList: ArrayList<LocationFilterList> = locationFilterList as ArrayList<LocationFilterList>;
    /**
     * This starts as the same object as locationList. Filtering only reassigns locationList, so
     * this keeps the unfiltered rows.
     */
    private var fullLocationList: ArrayList<LocationFilterList> = locationList;
    /**
     * Click handlers add to and remove from this list in place and hand the same object to the
     * listener, so the caller sees every change.
     */
    private var selectedUsers: ArrayList<Int> = selectedLocationList;
    private var updateUserListListeners: OnFilterUserList? = filterUserListListener;
    private var noDataListener: OnNoData? = noDataListener;
    private var searchFilter: Filter? = null;

    fun updateSelectedList(
        selectedUpdatedList: ArrayList<Int>
    ) {
        // The old selection list is emptied before the reference moves, so anything else holding
        // it also sees it empty, unless the same list is passed in again.
        if (selectedUsers !== selectedUpdatedList) selectedUsers.clear()
        // notifyDataSetChanged rebinds all rows so each checkbox matches the new selection.
        selectedUsers = selectedUpdatedList;
        this.notifyDataSetChanged()
    }

    fun updateDateList(
        dataList: ArrayList<LocationFilterList>, finalUserList: ArrayList<Int>
    ) {
        // The old list is emptied before the swap, unless dataList is that same object.
        if (locationList !== dataList) locationList.clear()
        locationList = dataList;
        // Both references point at dataList, so any filtered view is dropped until the next
        // search.
        fullLocationList = dataList;

        this.notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        // Shows the location name
        val textView = view.findViewById<TextView>(R.id.text);

        /**
         * Whole-row container whose tap toggles the checkbox.
         */
        val parent_lay = view.findViewById<LinearLayout>(R.id.parent_lay);

        // Marks whether the location is selected
        val selectUser = view.findViewById<CheckBox>(R.id.select_filtered_users);

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Create a new view, which defines the UI of the list item
        val view =
            LayoutInflater.from(parent.context).inflate(
                R.layout.row_location_filter_reimbmt,
                parent,
                false
            )
        return ViewHolder(view)
    }


    /**
     * Listeners are set again on every bind so that they capture this row's item. Check state and
     * tint come only from whether loc_id is in selectedUsers.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Add a specific text to the TextView
        val list = locationList[position]
        holder.textView.text = list.loc_name
        if (selectedUsers.contains(list.loc_id)) {
            holder.selectUser.isChecked = true
            holder.selectUser.buttonTintList = ColorStateList.valueOf(context.resources.getColor((R.color.theme_blue)))
        } else {
            holder.selectUser.isChecked = false
            holder.selectUser.buttonTintList = ColorStateList.valueOf(context.resources.getColor((R.color.checkbox_color)))
        }

        // By the time this runs the CheckBox has already flipped itself, so isChecked is the new
        // state. remove takes the Int as a value here, not an index: unchecking id 5 removes the
        // entry 5.
        holder.selectUser.setOnClickListener {

            if (holder.selectUser.isChecked) {

                selectedUsers.add(list.loc_id)
                holder.selectUser.buttonTintList = ColorStateList.valueOf(context.resources.getColor((R.color.theme_blue)))

            } else {
                selectedUsers.remove(list.loc_id)
                holder.selectUser.buttonTintList = ColorStateList.valueOf(context.resources.getColor((R.color.checkbox_color)))
            }

            updateUserListListeners?.userFilterList(selectedUsers)
        }
        // A tap on the row does not flip the box itself, so this handler flips the box and the
        // selection together.
        holder.parent_lay.setOnClickListener {

            if (holder.selectUser.isChecked) {
                holder.selectUser.isChecked = false
                selectedUsers.remove(list.loc_id)
                holder.selectUser.buttonTintList = ColorStateList.valueOf(context.resources.getColor((R.color.checkbox_color)))

            } else {
                holder.selectUser.isChecked = true
                selectedUsers.add(list.loc_id)
                holder.selectUser.buttonTintList = ColorStateList.valueOf(context.resources.getColor((R.color.theme_blue)))
            }
            updateUserListListeners?.userFilterList(selectedUsers)
        }
    }

    /**
     * The selection list is swapped without a separate refresh, because publishResults rebinds
     * every row. Filter.filter runs the matching on a worker thread and publishes on the UI
     * thread.
     */
    fun search(s: String?, userlist: ArrayList<Int>) {
        Log.i("Search String", "${s}");
        this.selectedUsers = userlist;
        getFilter().filter(s)
    }

    override fun getItemCount() = locationList.size

    override fun getFilter(): Filter {
        // The filter is built on the first call and cached in searchFilter.
        return searchFilter ?: object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                // A null query becomes empty. Both sides are lowercased with the default locale,
                // so "PA" matches "Paris".
                val charString = charSequence?.toString()?.lowercase(Locale.getDefault()) ?: ""


                // This filters the full list, not the rows shown now, so "pa" on [Paris, Lyon]
                // leaves [Paris], and a later "ly" then finds [Lyon].
                val list: List<LocationFilterList> = if (charString.isEmpty()) {
                    // An empty query restores the whole list, as the same object.
                    fullLocationList
                } else {
                    fullLocationList.filter { s ->
                        val searchableText = s.loc_name.lowercase(Locale.getDefault())
                        searchableText.contains(charString)
                    }
                }
                return FilterResults().apply { values = list }
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
                val filteredList = filterResults.values as ArrayList<LocationFilterList>

                // Only the shown list changes; fullLocationList stays intact for the next query.
                locationList = filteredList

                notifyDataSetChanged()
                // An empty result, such as "xyz" matching nothing, reports true so the caller can
                // show its empty state.
                if (locationList.isNotEmpty()) {
                    noDataListener?.onNoDataFound(false)
                } else {
                    noDataListener?.onNoDataFound(true)
                }
            }
        }.also { searchFilter = it }
    }

    interface OnFilterUserList {

        fun userFilterList(userId: ArrayList<Int>)
    }

    interface OnNoData {

        fun onNoDataFound(notFound: Boolean)
    }

};
