package com.sytaria.ui.customer

import android.content.res.ColorStateList
import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import com.sytaria.R
import com.sytaria.ui.customer.adapter.CustomerCustomFieldMultipleDataAdapter
import com.sytaria.ui.task.model.Data
import kotlin.jvm.internal.Ref

/**
 * Receives the options a search leaves in a custom field's multi-select dialog: keeps them for
 * select-all, hides select-all when nothing matches and checks it when every match is chosen.
 */
class CustomFieldSearchListListener(
    private val searchArray: Ref.ObjectRef<ArrayList<Data>>,
    private val selectAllLayout: RelativeLayout,
    private val lineSplitter: View,
    private val activity: AddCustomerListActivity,
    private val selectAllCheck: CheckBox
) : CustomerCustomFieldMultipleDataAdapter.SearchListListener {

    override fun searchDataList(searchDataItem: ArrayList<Data>) {
        searchArray.element = searchDataItem
        val visibility = if (searchDataItem.isEmpty()) View.GONE else View.VISIBLE
        selectAllLayout.visibility = visibility
        lineSplitter.visibility = visibility
        val all = searchDataItem.isNotEmpty() && searchDataItem.all { activity.defaultMultipleData.contains(it.id) }
        selectAllCheck.isChecked = all
        selectAllCheck.buttonTintList = ColorStateList.valueOf(
            activity.resources.getColor(if (all) R.color.theme_blue else R.color.checkbox_color)
        )
    }
}
