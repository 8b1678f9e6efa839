/*
 * Shows a searchable RecyclerView list of Data items, each row showing its text with an optional
 * image, and passes the tapped item to an OnItemClickListener. data holds the full list and
 * leadList the visible subset. search sends the query to one cached Filter, whose publishResults
 * replaces leadList, shows or hides the empty-search Group and redraws all rows. setShowImage
 * affects only rows bound after the call, because it does not notify the adapter.
 */
package com.sytaria.ui.leads.adapter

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
import com.sytaria.R
import com.sytaria.ui.task.model.Data

class CustomFieldDataPickerAdapter(
    val context: Context,
    var emptySerchContainer: Group,
    val listener: OnItemClickListener,
    private var data: ArrayList<Data>
) : RecyclerView.Adapter<CustomFieldDataPickerAdapter.ViewHolder>(), Filterable {

    /**
     * This is the same object as data until the first filter result arrives.
     */
    private var leadList: ArrayList<Data> = data
    /**
     * Defaults to true, so images show unless setShowImage(false) is called; rows already on
     * screen keep their old visibility until they are rebound.
     */
    private var showImage:Boolean = true

    private var searchFilter: Filter? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.row_custom_spinner,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dataSourceItem = leadList[position]
        holder.textView.text = dataSourceItem.text
        // Visibility is set both ways on every bind because holders are recycled and may still
        // carry the other state.
        if(showImage){
            holder.imageView.visibility = View.VISIBLE
        }
        else{
            holder.imageView.visibility = View.GONE
        }



        // The listener captures the bound Data item, so it receives the model rather than an
        // index.
        holder.parent_lay.setOnClickListener {
            listener.onItemClick(dataSourceItem)
        }


    }

    override fun getItemCount(): Int {
        return leadList.size
    }

    /**
     * Results arrive later through publishResults, not on return from this call.
     */
    fun search(s: String?) {
        Log.i("Search String", s.toString() + "")
        filter.filter(s)
    }

    fun setShowImage(s:Boolean){
        this.showImage = s
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView
        val imageView: ImageView
        val parent_lay: LinearLayout
        init {
            textView = view.findViewById<View>(R.id.text) as TextView
            imageView = view.findViewById(R.id.image)
            parent_lay = view.findViewById(R.id.parent_lay)

        }
    }

    override fun getFilter(): Filter {
        return searchFilter ?: object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {

                val charString = charSequence?.toString()?.toLowerCase()

                val filterResults = FilterResults()
                // A null or empty query returns the unfiltered data. Otherwise the filter does a
                // case-insensitive substring match on text; for example, "ab" keeps both "Label"
                // and "About".
                if (charString == null || charString.isEmpty()) {
                    filterResults.values = data
                } else {
                    filterResults.values = data.filter {
                        var isSearchedCountry = it!!.text.toLowerCase().contains(charString)
                        isSearchedCountry
                    }
                }

                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
                leadList = filterResults.values as ArrayList<Data>
                // Zero matches reveal the empty-search group; any match hides it.
                if (leadList.size ==0){
                    emptySerchContainer.visibility = View.VISIBLE
                }
                else{
                    emptySerchContainer.visibility = View.GONE
                }
                notifyDataSetChanged()
            }
        }.also { searchFilter = it }
    }


    /**
     * Called with the tapped row's Data item.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Data)
    }

}
