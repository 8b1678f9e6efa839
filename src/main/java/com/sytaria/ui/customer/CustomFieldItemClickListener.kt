package com.sytaria.ui.customer

import android.app.Dialog
import com.sytaria.ui.leads.adapter.CustomFieldDataPickerAdapter
import com.sytaria.ui.task.model.Data

/**
 * Handles a pick from a custom field's single-select dialog: the option is stored on the field at
 * position and shown in the form.
 */
class CustomFieldItemClickListener(
    private val activity: AddCustomerListActivity,
    private val position: Int,
    private val dialog: Dialog
) : CustomFieldDataPickerAdapter.OnItemClickListener {

    override fun onItemClick(position: Data) {
        activity.isDiscard = true
        val field = activity.customFieldListData[this.position]
        field.isValueSelected = true
        field.selectedId = position.id
        field.selectedValue = position.text
        activity.customFieldAdapter.updateList(activity.customFieldListData, activity.addCustomer.custom_text_values)
        dialog.dismiss()
    }
}
