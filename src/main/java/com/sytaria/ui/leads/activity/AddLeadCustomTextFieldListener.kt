/*
 * Attaches a new AddLeadCustomTextWatcher, bound to the row's field, to each EditText the adapter
 * passes in, so typing reaches the lead draft.
 */
package com.sytaria.ui.leads.activity

import android.widget.EditText
import com.sytaria.ui.task.adapter.CustomFieldAdapter
import com.sytaria.ui.task.model.Custom_values

class AddLeadCustomTextFieldListener (private val activity: AddLeadActivity) : CustomFieldAdapter.OnTextField {
    override fun onItemClick(view: EditText, data: Custom_values, position: Int) {
        view.addTextChangedListener(AddLeadCustomTextWatcher(activity, data))
    }

}
