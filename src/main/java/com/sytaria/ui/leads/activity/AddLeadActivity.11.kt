package com.sytaria.ui.leads.activity

import android.app.Dialog
import android.content.res.ColorStateList
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.ui.customer.adapter.CustomerCustomFieldMultipleDataAdapter
import com.sytaria.ui.leads.model.CreateLeadModel
import com.sytaria.ui.task.adapter.CustomFieldAdapter
import com.sytaria.ui.task.model.Custom_values
import com.sytaria.ui.task.model.Data
import com.sytaria.ui.task.model.SentDataCustomForTextFieldDTO
import kotlin.jvm.internal.Ref

class AddLeadActivity : BaseActivity() {

    /**
     * Holds the custom_text_values sent for the lead; onDoneClick keeps one group of entries per
     * cf_id.
     */
    lateinit var createLeadDTO: CreateLeadModel

    lateinit var customFieldAdapter: CustomFieldAdapter
    lateinit var customFieldListData: ArrayList<Custom_values>

    /**
     * Index into customFieldListData of the row the dialog edits; it must be a valid index before
     * Done is clicked.
     */
    var actionCustom_values = 0
    /**
     * Id of the last option matched on Done, or unchanged when nothing matches.
     */
    var actionCustom_values_SelectedId = 0

    // Click handlers of the custom field multi-data dialog: select-all handling and the done action
    // that copies the chosen values into the lead and refreshes the custom field adapter.
    companion object {

        private fun onSelectAllClick(
            isSelectAll: Ref.BooleanRef,
            selectAllDataList: CheckBox,
            imageView: ImageView,
            activity: AddLeadActivity,
            customField: Custom_values,
            searchdatalist: Ref.ObjectRef<List<Data>>,
            dataAdapter: CustomerCustomFieldMultipleDataAdapter,
            clickedView: View
        ) {
            // Any click marks select-all as used, so Done rewrites the field even when the
            // dialog's own selection list is empty.
            isSelectAll.element = true
            if (!selectAllDataList.isChecked) {
                selectAllDataList.isChecked = true
                val selectedList: ArrayList<Int> = ArrayList()

                // With imageView GONE the whole option list is in play; otherwise only the items
                // in searchdatalist are.
                if (imageView.visibility == View.GONE) {
                    // Clearing first replaces the selection with every option in customField.data,
                    // so no id appears twice.
                    activity.defaultMultipleData.clear()

                    for (i in customField.data) {
                        selectedList.add(i.id)
                    }
                } else {
                    // Only ids not already selected are added, so selecting the shown items keeps
                    // earlier choices without duplicates.
                    for (i in searchdatalist.element) {
                        if (!activity.defaultMultipleData.contains(i.id)){
                        selectedList.add(i.id)
                    }}
                }

                activity.defaultMultipleData.addAll(selectedList)

                selectAllDataList.buttonTintList =
                    ColorStateList.valueOf(activity.getResources().getColor(R.color.theme_blue))


            } else {

                if (imageView.visibility == View.GONE) {
                    activity.defaultMultipleData.clear()
                } else {
                    // Deselecting the shown items removes only their ids and keeps selections made
                    // outside them.
                    for (i in searchdatalist.element) {
                        activity.defaultMultipleData.removeIf { it == i.id }
                    }
                }

                selectAllDataList.isChecked = false
                selectAllDataList.buttonTintList =
                    ColorStateList.valueOf(activity.getResources().getColor(R.color.checkbox_color))
            }


            // The adapter gets the activity's list itself, so later changes to defaultMultipleData
            // are the same list it holds.
            dataAdapter.updateSeletedList(activity.defaultMultipleData)
        }

        /**
         * Same as onSelectAllClick, except the select branch runs when the checkbox is already
         * checked rather than unchecked.
         */
        private fun onSelectAllClickAlt(
            isSelectAll: Ref.BooleanRef,
            selectAllDataList: CheckBox,
            imageView: ImageView,
            activity: AddLeadActivity,
            customField: Custom_values,
            searchdatalist: Ref.ObjectRef<List<Data>>,
            dataAdapter: CustomerCustomFieldMultipleDataAdapter,
            clickedView: View
        ) {
            isSelectAll.element = true
            if (selectAllDataList.isChecked) {
                selectAllDataList.isChecked = true
                val selectedList: ArrayList<Int> = ArrayList()

                if (imageView.visibility == View.GONE) {
                    activity.defaultMultipleData.clear()

                    for (i in customField.data) {
                        selectedList.add(i.id)
                    }
                } else {
                    for (i in searchdatalist.element) {
                        if (!activity.defaultMultipleData.contains(i.id)) {
                            selectedList.add(i.id)
                        }
                    }
                }

                activity.defaultMultipleData.addAll(selectedList)

                selectAllDataList.buttonTintList =
                    ColorStateList.valueOf(activity.getResources().getColor(R.color.theme_blue))


            } else {

                if (imageView.visibility == View.GONE) {
                    activity.defaultMultipleData.clear()
                } else {
                    for (i in searchdatalist.element) {
                        activity.defaultMultipleData.removeIf { it == i.id }
                    }
                }

                selectAllDataList.isChecked = false
                selectAllDataList.buttonTintList =
                    ColorStateList.valueOf(activity.getResources().getColor(R.color.checkbox_color))
            }


            dataAdapter.updateSeletedList(activity.defaultMultipleData)
        }

        private fun onDoneClick(
            activity: AddLeadActivity,
            searchEditText: EditText,
            multipleData: Ref.ObjectRef<ArrayList<Int>>,
            selected: Ref.BooleanRef,
            customField: Custom_values,
            isSelectAll: Ref.BooleanRef,
            dialog: Dialog,
            clickedView: View
        ) {

            // Done always hides the keyboard and dismisses the dialog, whichever branch runs.
            activity.hideKeyboard(searchEditText)

            // Proceeds when the dialog's list has ids or the selected flag is set; otherwise only
            // a prior select-all click rewrites the field.
            if (multipleData.element.size > 0 || selected.element) {

                searchEditText.setText("")
                // This assigns the list reference, so defaultMultipleData and multipleData.element
                // are the same list afterwards.
                activity.defaultMultipleData = multipleData.element

                // Entries for this cf_id are dropped before re-adding so repeated Done clicks
                // don't pile up duplicates.
                activity.createLeadDTO.custom_text_values.removeIf { it.cf_id == customField.cf_id }

                // The row at actionCustom_values is reset first, so a selection that matches no
                // option leaves it cleared.
                activity.customFieldListData[activity.actionCustom_values].valueSelected = false
                activity.customFieldListData[activity.actionCustom_values].selectedValue = ""
                activity.customFieldListData[activity.actionCustom_values].selectedId = 0

                // Output order follows defaultMultipleData; ids with no matching option in
                // customField.data are skipped.
                for (s1 in activity.defaultMultipleData.indices) {

                    for (s in 0 until customField.data.size) {

                        if (customField.data[s].id == activity.defaultMultipleData[s1]) {

                            activity.createLeadDTO.custom_text_values.add(
                                SentDataCustomForTextFieldDTO(
                                    activity.defaultMultipleData[s1],
                                    customField.cf_id,
                                    customField.cf_key,
                                    customField.data[s].text,
                                    customField.cf_type,
                                    customField.cf_name,
                                    if (customField.visible) customField.required else 0,
                                    0,
                                    0,
                                    ""
                                )
                            )

                            // Each match overwrites the row, so it shows the last matched id: for
                            // a selection [3, 7] it ends with id 7's text.
                            activity.customFieldListData[activity.actionCustom_values].valueSelected =
                                true
                            activity.customFieldListData[activity.actionCustom_values].selectedValue =
                                customField.data[s].text
                            activity.customFieldListData[activity.actionCustom_values].selectedId =
                                activity.defaultMultipleData[s1]
                            activity.actionCustom_values_SelectedId =
                                activity.defaultMultipleData[s1]

                        }
                    }
                }



                activity.customFieldAdapter.updateList(
                    activity.customFieldListData,
                    activity.createLeadDTO.custom_text_values
                )

            } else {
                // The selection here comes from defaultMultipleData as left by the select-all
                // handlers, not from multipleData.
                if (isSelectAll.element) {
                    activity.createLeadDTO.custom_text_values.removeIf { it.cf_id == customField.cf_id }

                    activity.customFieldListData[activity.actionCustom_values].valueSelected = false
                    activity.customFieldListData[activity.actionCustom_values].selectedValue = ""
                    activity.customFieldListData[activity.actionCustom_values].selectedId = 0

                    for (s1 in activity.defaultMultipleData.indices) {

                        for (s in 0 until customField.data.size) {

                            if (customField.data[s].id == activity.defaultMultipleData[s1]) {

                                activity.createLeadDTO.custom_text_values.add(
                                    SentDataCustomForTextFieldDTO(
                                        activity.defaultMultipleData[s1],
                                        customField.cf_id,
                                        customField.cf_key,
                                        customField.data[s].text,
                                        customField.cf_type,
                                        customField.cf_name,
                                        if (customField.visible) customField.required else 0,
                                        0,
                                        0,
                                        ""
                                    )
                                )

                                activity.customFieldListData[activity.actionCustom_values].valueSelected =
                                    true
                                activity.customFieldListData[activity.actionCustom_values].selectedValue =
                                    customField.data[s].text
                                activity.customFieldListData[activity.actionCustom_values].selectedId =
                                    activity.defaultMultipleData[s1]
                                activity.actionCustom_values_SelectedId =
                                    activity.defaultMultipleData[s1]

                            }
                        }
                    }



                    activity.customFieldAdapter.updateList(
                        activity.customFieldListData,
                        activity.createLeadDTO.custom_text_values
                    )
                }

            }

            dialog.dismiss()
        }
    }
}
