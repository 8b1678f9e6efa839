/*
 * Forwards an edit click on a custom field row to the activity's dialog, passing the current
 * value.
 */
package com.sytaria.ui.leads.activity

import com.sytaria.ui.task.adapter.CustomFieldAdapter
import com.sytaria.ui.task.model.Custom_values

class CustomFieldEditClickListener(private val activity: EditLeadActivity) : CustomFieldAdapter.OnEditClickListener {

    override fun onItemClick(data: Custom_values, position: Int) {
        // Rows without a selected value are ignored; mode 2 marks this call as an edit, unlike the
        // add listener's 1.
        data.selectedValue?.let { selectedValue ->
            activity.showAddCustomFieldDialog(selectedValue, position, data, 2)
        }
    }
}
