package com.sytaria.ui.customer

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import com.sytaria.ui.leads.adapter.DataPickerAdapter
import kotlin.jvm.internal.Ref

/**
 * Filters the user dialog's list as the search text changes and shows the clear icon while there
 * is text.
 */
class AddCustomerListActivityUserDataTextWatcher(
    private val clearSearch: ImageView,
    private val adapter: Ref.ObjectRef<DataPickerAdapter>
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        clearSearch.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
        adapter.element.filter.filter(s)
    }

    override fun afterTextChanged(s: Editable?) {}
}
