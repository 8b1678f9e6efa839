/*
 * Shows customers as selectable RecyclerView rows, highlights the one whose customer_id matches
 * the selected id, and supports search by customer name. search hands text to a cached Filter,
 * which filters the original constructor list on a background thread and then replaces leadList on
 * the UI thread. When no name matches the text exactly, a FieldData carrying the trimmed text is
 * put first as a pickable row. updateData swaps leadList directly without filtering.
 */
package com.sytaria.ui.meetingnotes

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

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.sytaria.R
import com.sytaria.data.model.FieldData

class CustomerAdapter(val context: Context,val listener: OnItemClickListener, private var data: ArrayList<FieldData>,val selectedId: String) : RecyclerView.Adapter<CustomerAdapter.ViewHolder>(), Filterable {
    private var leadList: ArrayList<FieldData> = data
    /**
     * Written in performFiltering and read in publishResults, so each search sets it before its
     * results are published.
     */
    private var isPresent: Boolean = false
    private var selected: String = selectedId
    /**
     * Created on the first getFilter call and reused afterwards.
     */
    private var searchFilter: Filter? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.row_custom_spinner, parent, false)
        return ViewHolder(inflatedView)
    }

    fun updateData(updatedData: ArrayList<FieldData>) {
        leadList = updatedData
        notifyDataSetChanged()
    }

    fun getData(): ArrayList<FieldData> {
        return leadList
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = leadList[position]

        // A customer_id of 0 shows the add label on the row.
        if (data.customer_id.toString()=="0"){
            holder.add.visibility = View.VISIBLE
        }else{
            holder.add.visibility = View.GONE
        }
        holder.textView.text = data.customer_name
        holder.imageView.visibility = View.GONE
        holder.parent_lay.setOnClickListener {
            listener.onItemClick(data)
        }
        // Selection is compared as strings, so an id of 5 matches a selectedId of "5".
        if (selected == data.customer_id.toString()){
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.theme_blue))

        }else{
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.text_color))

        }
    }


    override fun getItemCount(): Int {
        return leadList.size
    }

    fun search (s: String?){
        Log.i("Search String","${s}")
        getFilter().filter(s)
    }
    override fun getFilter(): Filter {
        return searchFilter ?: object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val s = charSequence?.toString()?.toLowerCase()
                val filterResults = FilterResults()
                // Exact, case-insensitive match on only_customer_name across the full original
                // list; typing "acme" when "Acme" exists sets isPresent to true, so no new row is
                // added.
                isPresent = data.any {
                    it.only_customer_name.toString().equals(s, true)
                }
                val filteredList = if (s.isNullOrEmpty()) {
                    // Empty or null text restores the full original list, not the current
                    // leadList.
                    data
                } else {
                    // Typing "acm" keeps "Acme" and "Acme Ltd"; with no exact match,
                    // publishResults then puts a row for "acm" above them.
                    data.filter {
                        it.only_customer_name.toLowerCase().contains(s)
                    }
                }
                filterResults.values = filteredList
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
                leadList = filterResults.values as ArrayList<FieldData>

                // No exact match: offer the typed text as a new entry at the top
                if (!isPresent) {
                    val newValue = charSequence.toString().trim()
                    if (newValue.isNotEmpty()) {
                        leadList.add(0, FieldData(
                            "", "", 0, "-", "", "", 0, "",
                            newValue, 0, "", "", 0, 0, "",
                            newValue
                        ))
                    }
                }
                notifyDataSetChanged()
            }
        }.also { searchFilter = it }
    }

    /**
     * Uppercases the first character with the default locale: "acme" becomes "Acme", and an empty
     * string comes back unchanged through the catch.
     */
    fun capitalizeString(str: String): String {
        var retStr = str
        try { // We can face index out of bound exception if the string is empty
            retStr = str.substring(0, 1).toUpperCase() + str.substring(1)
        } catch (e: Exception) {
        }
        return retStr
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val add: TextView = view.findViewById(R.id.add)
        val textView: TextView = view.findViewById(R.id.text)
        val imageView: ImageView = view.findViewById(R.id.image)
        val parent_lay: LinearLayout = view.findViewById(R.id.parent_lay)
    }


    interface OnItemClickListener{
        /**
         * Receives the tapped FieldData, which may be the inserted typed-text row.
         */
        fun onItemClick(position:FieldData)
    }

}
