/*
 * Shows a searchable list of Data rows, each with a checkbox, and keeps a list of the ids of the
 * checked rows. On bind, a row's box is checked when its id is in the selection. Tapping the box
 * or the whole row adds or removes that id and hands the whole selection to OnItemClickListener.
 * search runs the cached Filter, which matches against the full data list. The Filter then swaps
 * the shown list, tells SearchListListener, shows emptySerchContainer when nothing matched and
 * rebinds every row. The selection is the list passed in, or the one given to updateSeletedList,
 * and it is changed in place.
 */
package com.sytaria.ui.customer.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.sytaria.R
import com.sytaria.ui.task.model.Data

import java.util.Locale

class CustomerCustomFieldMultipleDataAdapter(
    val context: Context,
    emptySerchContainer: Group,
    defaultMultipleData: ArrayList<Int>,
    listener: OnItemClickListener,
    listlistener: SearchListListener,
    data: ArrayList<Data>
) :
    RecyclerView.Adapter<CustomerCustomFieldMultipleDataAdapter.ViewHolder>(), Filterable {
    val listener: CustomerCustomFieldMultipleDataAdapter.OnItemClickListener = listener
    private var showImage: Boolean = true
    val listlistener: CustomerCustomFieldMultipleDataAdapter.SearchListListener = listlistener
    /**
     * Full list that every search runs over; the filter only reads it and it is never reassigned.
     */
    private val data: ArrayList<Data> = data
    /**
     * Rows currently shown; starts as the same list object as data and is swapped for each filter
     * result.
     */
    private var leadList: ArrayList<Data> = data
    var emptySerchContainer: Group = emptySerchContainer
    /**
     * Ids of checked rows. Clicks add and remove ids in this same list object, so whoever passed
     * it in sees the changes too.
     */
    private var selectedItem: ArrayList<Int> = defaultMultipleData
    /**
     * Created on the first getFilter call and reused on every later one.
     */
    private var searchFilter: Filter? = null

    interface OnItemClickListener {
        fun onItemClick(selectedItem: ArrayList<Int>)
    }

    interface SearchListListener {
        fun searchDataList(searchDataItem: ArrayList<Data>)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.text)
        val imageView: ImageView = itemView.findViewById(com.hbb20.R.id.image)
        val parent_lay: LinearLayout = itemView.findViewById(R.id.parent_lay)
        val select_filtered_users: CheckBox = itemView.findViewById(R.id.select_filtered_users)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_custom_spinner, parent, false)
        return ViewHolder(view)
    }

    /**
     * Adopts the given list as the selection and rebinds all rows so every checkbox reflects it;
     * later clicks then edit selectedItems itself.
     */
    fun updateSeletedList(selectedItems: ArrayList<Int>) {
        selectedItem = ArrayList()
        selectedItem = selectedItems
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val rowdata: Data = leadList.get(position)
        holder.textView.text = rowdata.text
        holder.imageView.visibility = View.GONE
        holder.select_filtered_users.visibility = View.VISIBLE
        // Rows are recycled, so both the checked state and the tint are set on every bind;
        // otherwise a reused row would keep the previous row's look.
        if (selectedItem.contains(rowdata.id)) {
            holder.select_filtered_users.isChecked = true
            holder.select_filtered_users.buttonTintList =
                ColorStateList.valueOf(context.resources.getColor(R.color.theme_blue))
        } else {
            holder.select_filtered_users.isChecked = false
            holder.select_filtered_users.buttonTintList =
                ColorStateList.valueOf(context.resources.getColor(R.color.checkbox_color))
        }

        // A CheckBox has already flipped its checked state when its click listener runs, so
        // isChecked here is the new state: checked means the id is added, unchecked means it is
        // removed.
        holder.select_filtered_users.setOnClickListener {
            if (holder.select_filtered_users.isChecked) {
                selectedItem.add(rowdata.id)
                holder.select_filtered_users.buttonTintList =
                    ColorStateList.valueOf(context.resources.getColor(R.color.theme_blue))
            } else {
                selectedItem.remove(rowdata.id)
                holder.select_filtered_users.buttonTintList =
                    ColorStateList.valueOf(context.resources.getColor(R.color.checkbox_color))
            }
            listener.onItemClick(selectedItem)
        }
        // A tap on the row itself does not toggle the box, so the box is flipped here by hand and
        // the selection is updated to match.
        holder.parent_lay.setOnClickListener {
            if (holder.select_filtered_users.isChecked) {
                holder.select_filtered_users.isChecked = false
                selectedItem.remove(rowdata.id)
                holder.select_filtered_users.buttonTintList =
                    ColorStateList.valueOf(context.resources.getColor(R.color.checkbox_color))
            } else {
                holder.select_filtered_users.isChecked = true
                selectedItem.add(rowdata.id)
                holder.select_filtered_users.buttonTintList =
                    ColorStateList.valueOf(context.resources.getColor(R.color.theme_blue))
            }
            listener.onItemClick(selectedItem)

        }

    }

    override fun getItemCount(): Int {
        return leadList.size
    }

    fun search(text: String?) {
        Log.i("Search String", "" + text)
        filter.filter(text)
    }

    fun setShowImage(s: Boolean) {
        showImage = s
    }

    override fun getFilter(): Filter {
        // As with any Android Filter, performFiltering runs off the main thread and publishResults
        // runs back on it.
        return searchFilter ?: object : Filter() {

            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val charSearch: String? = charSequence?.toString()?.lowercase(Locale.getDefault())
                // A null or empty query returns data itself, restoring every row. Otherwise
                // matching is a case-insensitive substring test: the query "Ab" becomes "ab", and
                // the row text "Cabin" becomes "cabin", which contains it, so that row is kept.
                val resultData: List<Data> = if (charSearch.isNullOrEmpty()) {
                    data
                } else {
                    val resultList = ArrayList<Data>()
                    for (row in data) {
                        if (row.text.lowercase(Locale.getDefault()).contains(charSearch)) {
                            resultList.add(row)
                        }
                    }
                    resultList
                }
                val filterResults = FilterResults()
                filterResults.values = resultData
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
                // Both branches of performFiltering produce an ArrayList, so this cast matches
                // what was stored.
                leadList = filterResults.values as ArrayList<Data>
                listlistener.searchDataList(leadList)
                // The empty-search view is shown only when the query matched no row at all.
                if (leadList.isEmpty()) {
                    emptySerchContainer.visibility = View.VISIBLE
                } else {
                    emptySerchContainer.visibility = View.GONE
                }
                notifyDataSetChanged()
            }
        }.also { searchFilter = it }
    }
}
