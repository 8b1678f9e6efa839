/*
 * Wraps a list in an ArrayAdapter after removing duplicate items, keeping first-seen order, and
 * gives it a filter that ignores the typed text. That filter always returns the whole deduplicated
 * list, so a suggestion dropdown shows every item for any input.
 */
package com.sytaria.ui.meetingnotes

import android.content.Context
import android.util.Log
import android.widget.ArrayAdapter
import android.widget.Filter

class CardReaderSuggestionAdapter<T>(
    context: Context?,
    textViewResourceId: Int,
    objects: List<T>
) : ArrayAdapter<T>(
    context!!, textViewResourceId, objects.toSet().toList()
) {
    /**
     * Deduplicated items handed out by the filter.
     */
    var items: List<T>

    private val filter: Filter = KNoFilter()

    /**
     * Returns a filter that does not filter anything.
     */
    override fun getFilter(): Filter {
        return filter
    }

    private inner class KNoFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            // items is assigned in init, which runs before any filtering can happen.
            results.values = items
            results.count = items.size
            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            notifyDataSetChanged()
        }
    }

    init {
        Log.v("Marek", "Adapter created $filter")
        items = objects.toSet().toList()
    }
}
