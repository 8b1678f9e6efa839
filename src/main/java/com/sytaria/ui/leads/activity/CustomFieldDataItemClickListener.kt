package com.sytaria.ui.leads.activity

import android.app.Dialog
import android.widget.EditText
import com.sytaria.ui.leads.adapter.CustomFieldDataPickerAdapter
import com.sytaria.ui.task.model.Data

/**
 * Handles a pick from a custom field's single-select dialog on the edit screen: the option is
 * stored on the field at position and shown in the form.
 */
internal class CustomFieldDataItemClickListener(
    private val activity: EditLeadActivity,
    private val position: Int,
    private val search: EditText,
    private val dialog: Dialog
) : CustomFieldDataPickerAdapter.OnItemClickListener {

    override fun onItemClick(position: Data) {
        val field = activity.customFieldListData[this.position]
        field.isValueSelected = true
        field.selectedId = position.id
        field.selectedValue = position.text
        activity.customFieldAdapter.updateList(activity.customFieldListData, activity.createLeadDTO.custom_text_values)
        with(activity) { search.hideKeyboard() }
        search.setText("")
        dialog.dismiss()
    }
}
