/*
 * Opens the activity's custom-field dialog in mode 2, prefilled with the row's current selected
 * value, after an edit tap.
 */
package com.sytaria.ui.leads.activity

import com.sytaria.ui.task.adapter.CustomFieldAdapter
import com.sytaria.ui.task.model.Custom_values

class AddLeadCustomEditClickListener (private val activity: AddLeadActivity) : CustomFieldAdapter.OnEditClickListener {
    override fun onItemClick(data: Custom_values, position: Int) {
        val selectedValue = data.selectedValue
        // Rows with no selected value get no dialog.
        if (selectedValue != null)
            activity.showAddCustomFieldDialog(selectedValue, position, data, 2)
    }
}
