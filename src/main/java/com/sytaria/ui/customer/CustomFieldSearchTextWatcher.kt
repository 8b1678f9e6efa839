package com.sytaria.ui.customer

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sytaria.ui.customer.adapter.CustomerCustomFieldMultipleDataAdapter

/**
 * Filters a custom field's multi-select options as the search text changes and shows the clear
 * icon while there is text.
 */
class CustomFieldSearchTextWatcher(
    private val clearSearch: ImageView,
    private val selectAllText: TextView,
    private val adapter: CustomerCustomFieldMultipleDataAdapter
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        clearSearch.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
        adapter.filter.filter(s)
    }

    override fun afterTextChanged(s: Editable?) {}
}
