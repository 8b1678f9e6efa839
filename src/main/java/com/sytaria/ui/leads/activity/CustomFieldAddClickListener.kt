/*
 * Routes an adapter add click to the activity's custom field dialog, starting with an empty value
 * and mode 1.
 */
package com.sytaria.ui.leads.activity

import com.sytaria.ui.task.adapter.CustomFieldAdapter
import com.sytaria.ui.task.model.Custom_values

class CustomFieldAddClickListener(private val activity: EditLeadActivity) : CustomFieldAdapter.OnAddClickListener {

    override fun onItemClick(data: Custom_values, position: Int) {
        // Empty text because nothing has been entered yet; the edit listener passes 2 with the
        // current value instead.
        activity.showAddCustomFieldDialog("", position, data, 1)
    }
}
