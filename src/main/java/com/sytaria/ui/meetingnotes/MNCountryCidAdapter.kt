/*
 * Lists CountryModel entries as "name (ISO)" rows with the phone code, highlighting the entry
 * whose cid equals selectedContactCid, and narrows them by a search string. search passes the text
 * to a lazily built Filter. Its performFiltering builds matches from the full data list on a
 * worker thread, and publishResults swaps them into leadList on the UI thread and toggles the
 * empty-search group. Because each search starts again from data, queries don't narrow earlier
 * results, and an empty query restores the full list. Row clicks pass the CountryModel to the
 * listener.
 */
package com.sytaria.ui.meetingnotes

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
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.sytaria.R
import com.sytaria.ui.leads.model.CountryModel
import java.util.Locale

class MNCountryCidAdapter(
    val context: Context,
    var emptySerchContainer: Group,
    var selectedContactCid: String,
    val listener: OnItemClickListener,
    private var data: ArrayList<CountryModel>,
) :
    RecyclerView.Adapter<MNCountryCidAdapter.ViewHolder>(), Filterable {
    /**
     * These are the rows currently shown. The list starts as the full data list and is replaced by
     * each filter result.
     */
    private var leadList: ArrayList<CountryModel>
    /**
     * The Filter is cached after the first getFilter call so each search reuses one instance.
     */
    private var searchFilter: Filter? = null

    init {
        leadList = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.row_country_cid_mn, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = leadList.get(position)

        // For example, nicename "Peru" with iso_name "PE" shows "Peru (PE)".
        holder.textView.text = data.nicename + " (" + data.iso_name + ")"
        holder.countryCode.text = data.country_phone_code
        holder.parent_lay.setOnClickListener {
            listener?.onItemClick(data)
        }

        // This compares with equals on the cid, so a selectedContactCid matching no entry leaves
        // every row in the normal color.
        if (selectedContactCid.equals(data.cid)) {
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.theme_blue))
            holder.countryCode.setTextColor(ContextCompat.getColor(context, R.color.theme_blue))
        } else {
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.text_color))
            holder.countryCode.setTextColor(ContextCompat.getColor(context, R.color.text_color))
        }
    }

    override fun getItemCount(): Int {
        return leadList.size
    }

    public class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.text)
        val countryCode: TextView = view.findViewById(R.id.countryCode)
        val imageView: ImageView = view.findViewById(com.hbb20.R.id.image)
        val parent_lay: LinearLayout = view.findViewById(R.id.parent_lay)
    }

    interface OnItemClickListener {
        fun onItemClick(position: CountryModel)
    }

    /**
     * Filtering runs asynchronously, so leadList and the empty view change later, in
     * publishResults, not before this method returns.
     */
    fun search(string: String?) {
        Log.i("Search String", string + "")
        filter.filter(string)
    }

    override fun getFilter(): Filter {
        return searchFilter ?: object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // The query is lowercased with the default locale. A null or empty query keeps the
                // full data list.
                val charSearch = constraint?.toString()?.lowercase(Locale.getDefault())
                // Matches against the country name or its phone code
                val filteredList = if (charSearch.isNullOrEmpty()) {
                    data
                } else {
                    val resultList = ArrayList<CountryModel>()
                    data.filter {
                        val name = it.nicename.lowercase(Locale.getDefault())
                        // Names match case-insensitively by substring, e.g. "per" matches "Peru".
                        // Phone codes are matched against the lowercased query as typed, e.g. "5"
                        // matches any code containing 5.
                        name.contains(charSearch) || it.country_phone_code.contains(charSearch)

                    }.forEach {
                        resultList.add(it)
                    }
                    resultList
                }
                val filterResults = FilterResults()
                filterResults.values = filteredList
                return filterResults
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun publishResults(constraint: CharSequence?, results: FilterResults) {
                // FilterResults.values is untyped, so it is cast back. For an empty query this is
                // the data reference itself.
                leadList = results.values as ArrayList<CountryModel>
                // Zero matches show the empty-search group, e.g. a query "zzz" gives size 0 and
                // the group becomes visible. Any match hides the group again.
                if (leadList.size == 0) {
                    emptySerchContainer.visibility = View.VISIBLE
                } else {
                    emptySerchContainer.visibility = View.GONE
                }
                notifyDataSetChanged()
            }
        }.also { searchFilter = it }
    }
}
