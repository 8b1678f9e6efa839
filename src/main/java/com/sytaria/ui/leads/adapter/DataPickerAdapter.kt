/*
 * Shows a searchable list of DataModel entries as RecyclerView rows, each with its text and a
 * circular image, and passes the tapped model to the listener. The constructor list is stored as
 * data, the unfiltered source, and shown through leadList. search hands the query to a cached
 * Filter, which matches row text against data without regard to case. Its publishResults then
 * swaps leadList, shows or hides the empty-search group and redraws every row.
 */
package com.sytaria.ui.leads.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.sytaria.R
import com.sytaria.ui.leads.model.DataModel

class DataPickerAdapter(
    val context: Context,
    var type: Int,
    var emptySerchContainer: Group,
    val listener: OnItemClickListener,
    data: ArrayList<DataModel>
) : RecyclerView.Adapter<DataPickerAdapter.ViewHolder>(), Filterable {

    interface OnItemClickListener {
        fun onItemClick(position: DataModel)
    }

    /**
     * The list the rows are built from; after a search it holds only the entries that matched.
     */
    private var leadList = ArrayList<DataModel>()
    private var showImage: Boolean = true
    /**
     * The full source list, which every search filters from, so an earlier search never narrows a
     * later one.
     */
    private var data = ArrayList<DataModel>()

    /**
     * Both fields refer to the one list passed in until a filter publishes a new list into
     * leadList.
     */
    init {
        this.leadList = data;
        this.data = data;
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.text)
        val imageView: ImageView = itemView.findViewById(com.hbb20.R.id.image)
        val parent_lay: LinearLayout = itemView.findViewById(R.id.parent_lay)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_custom_spinner, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: DataPickerAdapter.ViewHolder, position: Int) {
        val model = leadList[position]
        holder.textView.text = model.text
        // Read at bind time, so setShowImage affects only rows bound after the call.
        if (showImage) {
            holder.imageView.visibility = View.VISIBLE

        } else {
            holder.imageView.visibility = View.GONE
        }
        // The image is loaded even when the view is GONE.
        Glide.with(context)
            .load(model.image)
            .transform(CircleCrop())
            .into(holder.imageView)
        holder.parent_lay.setOnClickListener {
            listener.onItemClick(model)
        }
    }


    override fun getItemCount(): Int {
        return leadList.size
    }

    private var searchFilter: Filter? = null

    /**
     * Built on the first call and stored in searchFilter, so later calls reuse the same Filter.
     */
    override fun getFilter(): Filter = searchFilter ?: object : Filter() {
        override fun performFiltering(charSequence: CharSequence?): FilterResults {
            val charString = charSequence?.toString()?.toLowerCase()
            val filterResults = Filter.FilterResults()

            // A null or empty query returns data itself; otherwise, for example, the query "Ab"
            // becomes "ab" and keeps an entry whose text is "Cab Co", since "cab co" contains it.
            filterResults.values = if (charString.isNullOrEmpty()) data else {
                data.filter { lead ->
                    charString.let {
                        lead.text.toLowerCase().contains(it)
                    }
                }
            }

            return filterResults
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun publishResults(charSequence: CharSequence?, filterResults: Filter.FilterResults) {
            // Runs on the main thread after performFiltering, so replacing the list and redrawing
            // here happen together.
            leadList = filterResults.values as ArrayList<DataModel>
            if (leadList.size == 0) {
                emptySerchContainer.visibility = View.VISIBLE
            } else {
                emptySerchContainer.visibility = View.GONE
            }
            notifyDataSetChanged()
        }
    }.also { searchFilter = it }

    fun search(query: String) {
        Log.i("Search String", query + "")
        filter.filter(query)
    }

    fun setShowImage(showImage: Boolean) {
        this.showImage = showImage
    }

}
