/*
 * Backs a RecyclerView of DataModel rows that can be searched and picked either one at a time or
 * many at a time. In single-select mode a row tap hands the item to OnItemClickListener. In
 * multi-select mode each checkbox adds or removes the row's id in selectedUsers and reports the
 * whole set. Rows are drawn from leadList, while data stays the unfiltered source that every
 * search starts from. The Filter writes its matches back into leadList and tells OnNoData whether
 * anything matched.
 */
package com.sytaria.ui.task.adapter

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
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.sytaria.R
import com.sytaria.ui.leads.model.DataModel
import java.util.Locale

class MultipleSelectDataPickerAdapter(
    val context: Context,
    var type: Int,
    val checkBoxChangeListener: OnCheckBoxCheckedListener,
    val listener: OnItemClickListener,
    val noDataListener: OnNoData,
    private var data: ArrayList<DataModel>,
    private var selectedUsers_: HashSet<Int>,
    val isSingleSelect: Boolean
) :
    RecyclerView.Adapter<MultipleSelectDataPickerAdapter.ViewHolder>(), Filterable {
    /**
     * Read only while binding; setShowImage does not call notify, so rows already on screen keep
     * their old image visibility until they are bound again.
     */
    private var showImage: Boolean = false
    /**
     * Holds the Filter built on the first getFilter call, so later searches reuse the same
     * instance.
     */
    private var searchFilter: Filter? = null

    /**
     * Starts as the same list object as data and is later replaced by search results or by
     * updateDataList.
     */
    var leadList: ArrayList<DataModel> = data
        private set

    /**
     * Holds row ids and is the same set object the caller passed in, so checkbox taps change the
     * caller's set directly.
     */
    private var selectedUsers: HashSet<Int> = selectedUsers_

    /**
     * Only the shown list changes; data is untouched, so the next search filters the original list
     * again and drops these rows.
     */
    fun updateDataList(leadList_: ArrayList<DataModel>) {
        this.leadList = leadList_
        notifyDataSetChanged()
    }

    fun updateSelectedList(selectedUpdatedList: HashSet<Int>) {
        this.selectedUsers = selectedUpdatedList
        notifyDataSetChanged()
    }


    interface OnCheckBoxCheckedListener {
        fun onCheckboxChangedListener(selectedUsers_: HashSet<Int>)
    }

    interface OnNoData {
        fun onNoDataFound(notFound: Boolean)
    }

    interface OnItemClickListener {
        fun onItemClick(position: DataModel)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.row_multiple_select_picker, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model: DataModel = leadList[position]

        holder.textView.text = model.text

        if (showImage) {
            holder.imageView.visibility = View.VISIBLE
        } else {
            holder.imageView.visibility = View.GONE
        }
        // The image is loaded even when the view is GONE.
        Glide.with(context).load(model.image).transform(CircleCrop()).into(holder.imageView)

        if (isSingleSelect) {
            holder.selectUser.visibility = View.GONE
            holder.parent_lay.setOnClickListener {
                listener.onItemClick(model)
            }
        } else {
            // In multi-select mode a row tap does nothing; only the checkbox changes the
            // selection.
            holder.parent_lay.setOnClickListener {

            }
            holder.selectUser.visibility = View.VISIBLE
        }
        // Both branches set the checked state and the tint, because a recycled holder may still
        // show the previous row's state.
        if (selectedUsers.contains(model.id)) {
            holder.selectUser.isChecked = true
            holder.selectUser.buttonTintList = ColorStateList.valueOf(context.resources.getColor(R.color.theme_blue))
        } else {
            holder.selectUser.isChecked = false
            holder.selectUser.buttonTintList = ColorStateList.valueOf(context.resources.getColor(R.color.checkbox_color))
        }

        holder.selectUser.setOnClickListener {
            // By the time the click listener runs, the checkbox has already toggled. For example,
            // tapping an unchecked box reads true here and adds the id.
            if (holder.selectUser.isChecked) {
                selectedUsers.add(model.id)
            } else {
                if (selectedUsers.contains(model.id)) {
                    selectedUsers.remove(model.id)
                }
            }
            // The listener gets the live set itself, which later taps keep changing.
            checkBoxChangeListener.onCheckboxChangedListener(selectedUsers)
        }

    }

    override fun getItemCount(): Int {
        return leadList.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.text)
        val imageView: ImageView = view.findViewById(com.hbb20.R.id.image)
        val parent_lay: LinearLayout = view.findViewById(R.id.parent_lay)
        val selectUser: CheckBox = view.findViewById(R.id.select_user)
    }

    fun search(s: String) {
        Log.i("Search String", "$s")
        // Android's Filter runs performFiltering on a worker thread and then publishResults on the
        // main thread.
        filter.filter(s)
    }

    fun setShowImage(showImage: Boolean) {
        this.showImage = showImage
    }

    override fun getFilter(): Filter {
        return searchFilter ?: object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                // Matching ignores case and looks for the query anywhere in the text, so "ANN"
                // becomes "ann" and matches "Joanna". A null or empty query returns the full data
                // list.
                val s = charSequence?.toString()?.lowercase(Locale.getDefault())
                val filterResults: FilterResults = FilterResults()
                filterResults.values = if (!s.isNullOrEmpty()) {
                    data.filter { it.text.lowercase(Locale.getDefault()).contains(s) }
                } else {
                    data
                }
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
                leadList = filterResults.values as ArrayList<DataModel>
                notifyDataSetChanged()

                // Fires on every search, reporting true when no row matched.
                if (leadList.isNotEmpty()) {
                    noDataListener.onNoDataFound(false)
                } else {
                    noDataListener.onNoDataFound(true)
                }
            }
        }.also { searchFilter = it }
    }

}
