/*
 * Opens a choice dialog for a custom field row, chosen by its type.
 */
package com.sytaria.ui.leads.activity

import com.sytaria.ui.task.adapter.CustomFieldAdapter
import com.sytaria.ui.task.model.Custom_values

class CustomFieldItemClickListener(private val activity: EditLeadActivity) : CustomFieldAdapter.OnItemClickListener {

    /**
     * Only "select" and "multi_select" rows react; every other type is ignored here. The row
     * position is saved in `actionCustom_values` before the dialog opens.
     */
    override fun onItemClick(data: Custom_values, position: Int) {
        if (data.cf_type == "select") {
            activity.actionCustom_values = position
            activity.showCustomFieldDataDialog(data, position)
        } else if (data.cf_type == "multi_select") {
            activity.actionCustom_values = position
            activity.showCustomFieldMultiDataDialog(data, position)
        }
    }
}
