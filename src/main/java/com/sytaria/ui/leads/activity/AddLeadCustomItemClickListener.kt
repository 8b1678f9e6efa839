/*
 * Routes a tap on a custom-field row to the activity's single-choice or multi-choice picker by
 * field type, first recording the row position on the activity.
 */
package com.sytaria.ui.leads.activity

import com.sytaria.ui.task.adapter.CustomFieldAdapter
import com.sytaria.ui.task.model.Custom_values

class AddLeadCustomItemClickListener (private val activity: AddLeadActivity) : CustomFieldAdapter.OnItemClickListener {
    override fun onItemClick(data: Custom_values, position: Int) {
        // Types other than select and multi_select do nothing on tap.
        if (data.cf_type == "select") {
            activity.actionCustom_values = position
            activity.showCustomFieldDataDialog(data, position)
        }
        else if (data.cf_type == "multi_select") {
            activity.actionCustom_values = position
            activity.showCustomFieldMultiDataDialog(data, position)
        }
    }
}
