/*
 * Turns a delete tap on a custom-field row into the activity's delete confirmation, passing the
 * field, its name, selected value and row position.
 */
package com.sytaria.ui.leads.activity

import com.sytaria.ui.task.adapter.CustomFieldAdapter
import com.sytaria.ui.task.model.Custom_values

class AddLeadCustomDeleteClickListener (private val activity: AddLeadActivity) : CustomFieldAdapter.OnDeleteClickListener {
    override fun onItemClick(data: Custom_values, position: Int) {
        val selectedValue = data.selectedValue
        // A row with no selected value opens nothing.
        if (selectedValue != null)
            activity.showDeleteCustomFieldConfirmationDialog(data, data.cf_name, selectedValue, position)
    }
}
