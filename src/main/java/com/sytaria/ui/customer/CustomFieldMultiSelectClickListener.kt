package com.sytaria.ui.customer

import android.content.res.ColorStateList
import android.widget.CheckBox
import com.sytaria.R
import com.sytaria.ui.customer.adapter.CustomerCustomFieldMultipleDataAdapter
import com.sytaria.ui.task.model.Custom_values
import com.sytaria.ui.task.model.Data
import kotlin.jvm.internal.Ref

/**
 * Handles a toggle in a custom field's multi-select dialog: keeps the chosen options, marks the
 * selection as changed and keeps the select-all box in step with it.
 */
class CustomFieldMultiSelectClickListener(
    private val selectedData: Ref.ObjectRef<ArrayList<Data>>,
    private val customField: Custom_values,
    private val selectAllCheck: CheckBox,
    private val activity: AddCustomerListActivity,
    private val selectAllManual: Ref.BooleanRef,
    private val itemSelectionChanged: Ref.BooleanRef
) : CustomerCustomFieldMultipleDataAdapter.OnItemClickListener {

    override fun onItemClick(selectedItem: ArrayList<Int>) {
        selectedData.element = ArrayList(customField.data.filter { selectedItem.contains(it.id) })
        itemSelectionChanged.element = true
        selectAllManual.element = false
        val all = customField.data.isNotEmpty() && selectedData.element.size == customField.data.size
        selectAllCheck.isChecked = all
        selectAllCheck.buttonTintList = ColorStateList.valueOf(
            activity.resources.getColor(if (all) R.color.theme_blue else R.color.checkbox_color)
        )
    }
}
