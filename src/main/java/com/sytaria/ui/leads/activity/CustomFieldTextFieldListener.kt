/*
 * Binds an editable custom field to the lead data by attaching a text watcher to its input.
 */
package com.sytaria.ui.leads.activity

import android.widget.EditText
import com.sytaria.ui.task.adapter.CustomFieldAdapter
import com.sytaria.ui.task.model.Custom_values

class CustomFieldTextFieldListener(private val activity: EditLeadActivity) : CustomFieldAdapter.OnTextField {

    override fun onItemClick(view: EditText, data: Custom_values, position: Int) {
        // The watcher captures this row's `data`, so edits are stored under its `cf_id`.
        view.addTextChangedListener(CustomFieldTextWatcher(activity, data))
    }
}
