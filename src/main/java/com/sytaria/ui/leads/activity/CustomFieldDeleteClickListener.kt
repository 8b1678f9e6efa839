/*
 * Forwards a delete click on a custom field row to the activity's confirmation dialog.
 */
package com.sytaria.ui.leads.activity

import com.sytaria.ui.task.adapter.CustomFieldAdapter
import com.sytaria.ui.task.model.Custom_values

class CustomFieldDeleteClickListener(private val activity: EditLeadActivity) : CustomFieldAdapter.OnDeleteClickListener {

    override fun onItemClick(data: Custom_values, position: Int) {
        // Nothing happens when the row has no selected value, so there is nothing to confirm
        // deleting.
        data.selectedValue?.let { selectedValue ->
            activity.showDeleteCustomFieldConfirmationDialog(data, data.cf_name, selectedValue, position)
        }
    }
}
