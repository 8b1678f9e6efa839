/*
 * Forwards an add tap on a custom-field row to the activity's add dialog, starting from an empty
 * value with mode 1.
 */
package com.sytaria.ui.leads.activity

import com.sytaria.ui.task.adapter.CustomFieldAdapter
import com.sytaria.ui.task.model.Custom_values

class AddLeadCustomAddClickListener (private val activity: AddLeadActivity) : CustomFieldAdapter.OnAddClickListener {
    override fun onItemClick(data: Custom_values, position: Int) {
        activity.showAddCustomFieldDialog("", position, data, 1)
    }
}
