/*
 * Lists meeting locations in a RecyclerView, one row per customer name, and narrows them with a
 * case-insensitive substring search. The constructor list stays the full source, while
 * locationList holds the rows on screen. search hands the text to the Filter: its performFiltering
 * builds a subset of the full list, and its publishResults swaps that subset in, shows or hides
 * the empty-result group and redraws every row. Tapping a row passes that row's item to the
 * listener.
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
import com.sytaria.ui.task.GetMeetingLocationResponse

import java.util.Locale

class LocationDetailAdapter(
    val context: Context,
    var emptySerchContainer: Group,
    val listener: OnItemClickListener, private var data: ArrayList<GetMeetingLocationResponse>
) : RecyclerView.Adapter<LocationDetailAdapter.ViewHolder>(), Filterable {


    /**
     * Begins as the very same list object as data, so every item shows until a filter result is
     * published.
     */
    private var locationList:ArrayList<GetMeetingLocationResponse> = data

    interface OnItemClickListener{
        fun onItemClick(position: GetMeetingLocationResponse)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView
        val imageView: ImageView
        val parent_lay: LinearLayout

        init {
            textView = view.findViewById(R.id.text)
            imageView = view.findViewById(com.hbb20.R.id.image)
            parent_lay = view.findViewById(R.id.parent_lay)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.row_custom_spinner, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Position indexes the currently shown, possibly filtered list, not the full data list.
        val response: GetMeetingLocationResponse = locationList[position]

        holder.textView.text = response.customer_name  // Display customer name
        holder.imageView.visibility = View.GONE

        // Set the click listener for items
        holder.parent_lay.setOnClickListener {
            // Passes the item bound to this row rather than its index into the full list.
            listener.onItemClick(response)
        }
    }

    override fun getItemCount(): Int {
        return locationList.size
    }

    fun search(s: String) {
        Log.i("Search String", "$s")
        filter.filter(s)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun publishResults(
                charSequence: CharSequence?,
                filterResults: FilterResults
            ) {
                // For an empty query this is data itself, so both fields point at one list again.
                locationList = filterResults.values as ArrayList<GetMeetingLocationResponse>
                if (locationList.isEmpty()){
                    emptySerchContainer.visibility = View.VISIBLE
                }else{
                    emptySerchContainer.visibility = View.GONE
                }
                notifyDataSetChanged()
            }

            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val charString: String? = charSequence?.toString()?.lowercase(Locale.getDefault())
                val filterResults = FilterResults()
                // Filtering always starts from the full list, so a query can be narrowed and then
                // widened again. For example, "ca" keeps "Arcade" and "Inca Plaza" but drops
                // "Lima".
                filterResults.values = if (charString.isNullOrEmpty()) {
                    data
                } else {
                    ArrayList(data.filter { it.customer_name.lowercase(Locale.getDefault()).contains(charString) })
                }
                return filterResults
            }
        }
    }
}
