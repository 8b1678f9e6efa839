/*
 * Backs a drop-down style AdapterView with DataModel rows, reusing inflated row views through an
 * ItemHolder kept in each view's tag. dataSource keeps the full list and vDataSource the shown
 * subset, which getView, getItem and getCount all read. The cached Filter matches text
 * case-insensitively against dataSource, and publishResults replaces vDataSource before notifying
 * the view.
 */
package com.sytaria.ui.leads.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import com.sytaria.R
import com.sytaria.ui.leads.model.DataModel

class CustomDropDownAdapter(val context: Context, var dataSource: List<DataModel>) : BaseAdapter(),
    Filterable {

    private var vDataSource: List<DataModel> = dataSource
    private var searchFilter: Filter? = null

    /**
     * Taken once from the constructor context and reused for every inflated row.
     */
    private val inflater: LayoutInflater = context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        val view: View
        val vh: ItemHolder
        // A null convertView means there is no recycled row, so one is inflated and its holder is
        // stored in the tag. Otherwise the holder is read back from the tag, which skips the
        // findViewById lookups.
        if (convertView == null) {
            view = inflater.inflate(R.layout.row_custom_spinner, parent, false)
            vh = ItemHolder(view)
            view?.tag = vh
        } else {
            view = convertView
            vh = view.tag as ItemHolder
        }
        val dataSourceItem = vDataSource.get(position)
        vh.label.text = dataSourceItem.text
        // The image view is hidden on every row in this adapter.
        vh.img.visibility = View.GONE
        return view
    }

    override fun getItem(position: Int): Any {
        return vDataSource!![position]
    }

    /**
     * Ids are plain positions, so they shift after filtering and do not identify a particular
     * item.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return vDataSource.size
    }

    override fun getFilter(): Filter {
        return searchFilter ?: object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {

                val charString = charSequence?.toString()?.toLowerCase()

                val filterResults = FilterResults()
                // A blank or null query shows all of dataSource. Otherwise the filter keeps items
                // whose lowercased text contains the lowercased query.
                if (charString == null || charString.isEmpty()) {
                    filterResults.values = dataSource
                } else {
                    filterResults.values = dataSource.filter {
                        var isSearchedCountry = it!!.text.toLowerCase().contains(charString)
                        isSearchedCountry
                    }
                }

                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
                // No empty-state view is toggled here; an empty result just yields zero rows.
                vDataSource = filterResults.values as List<DataModel>
                notifyDataSetChanged()
            }
        }.also { searchFilter = it }
    }

    private class ItemHolder(row: View?) {
        val label: TextView
        val img: ImageView

        init {
            label = row!!.findViewById<TextView>(R.id.text)
            img = row.findViewById<ImageView>(R.id.image)
        }
    }
}
