/*
 * Shows a searchable RecyclerView list of CountryModel rows and reports the tapped item to an
 * OnItemClickListener. The data list passed in is kept whole, while leadList holds the subset
 * currently shown. search hands the query to one cached Filter. Its performFiltering matches
 * nicename case-insensitively against data, and its publishResults swaps leadList, shows or hides
 * the empty-search Group and refreshes every row.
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
import com.sytaria.ui.leads.model.CountryModel

class CountryAdapter(val context: Context, var emptySerchContainer: Group, val listener:OnItemClickListener,private var data: ArrayList<CountryModel>)
    : RecyclerView.Adapter<CountryAdapter.ViewHolder>(),Filterable {

    /**
     * Starts as the very same list object as data, so every country shows before any search; only
     * publishResults replaces it.
     */
    private var leadList: ArrayList<CountryModel> = data
    /**
     * Built on the first getFilter call and reused afterwards, so repeated searches share one
     * Filter instance.
     */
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
        holder.textView.text = dataSourceItem.nicename
        // The row layout's image is hidden for every country in this adapter.
        holder.imageView.visibility = View.GONE
        
        // The listener captures the item bound here rather than the position, so it reports the
        // model that was shown when the row was bound.
        holder.parent_lay.setOnClickListener {
            listener.onItemClick(dataSourceItem)
         }
        
        
    }

    override fun getItemCount(): Int {
        return leadList.size
    }

    /**
     * Filtering goes through the Filter, so leadList changes later, when publishResults runs, not
     * on return from this call.
     */
    fun search(s: String?){
        Log.i("Search String",s.toString()+"")
        filter.filter(s)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView
        val imageView:ImageView
        val parent_lay:LinearLayout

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
                // A null or empty query restores the full data list. For example, "ind" keeps any
                // country whose lowercased nicename contains "ind", such as "India" or
                // "Indonesia".
                if (charString == null || charString.isEmpty()) {
                    filterResults.values = data
                } else {
                    filterResults.values = data.filter {
                        var isSearchedCountry = it.nicename.toLowerCase().contains(charString)
                        isSearchedCountry
                    }
                }

                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
                leadList = filterResults.values as ArrayList<CountryModel>
                // Zero matches make the empty-search group visible; any match hides it again.
                if (leadList.size ==0){
                    emptySerchContainer.visibility = View.VISIBLE
                }
                else{
                    emptySerchContainer.visibility = View.GONE
                }
                // The whole list is refreshed because filtering can change both the size and the
                // membership of leadList.
                notifyDataSetChanged()
            }
        }.also { searchFilter = it }
    }

    interface OnItemClickListener {
        fun onItemClick(position:CountryModel)
    }
    
}
