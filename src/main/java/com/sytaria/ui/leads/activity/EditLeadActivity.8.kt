package com.sytaria.ui.leads.activity

import android.app.Dialog
import android.content.res.ColorStateList
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.BaseApplication
import com.sytaria.ui.customer.adapter.CustomerCustomFieldMultipleDataAdapter
import com.sytaria.ui.leads.adapter.CustomFieldDataPickerAdapter
import com.sytaria.ui.leads.model.CreateLeadModel
import com.sytaria.ui.task.adapter.CustomFieldAdapter
import com.sytaria.ui.task.model.Custom_values
import com.sytaria.ui.task.model.Data
import com.sytaria.ui.task.model.SentDataCustomForTextFieldDTO
import kotlin.jvm.internal.Ref

// This file shows part of the class EditLeadActivity: the custom field dialogs that
// select values and sync them into the lead. Members declared in other parts and used here:
//   var defaultMultipleData: ArrayList<Int>
//   fun hideKeyboard(view: View)
class EditLeadActivity : BaseActivity() {
    lateinit var customFieldListData: ArrayList<Custom_values>
    lateinit var createLeadDTO : CreateLeadModel
    /**
     * Index into customFieldListData of the row being edited. It must be valid before done is
     * handled, since that code indexes with it unchecked.
     */
    var actionCustom_values = 0
    lateinit var customFieldAdapter: CustomFieldAdapter
    var actionCustom_values_SelectedId = 0


    internal fun showCustomFieldDataDialog(customField: Custom_values, position: Int) {
        //initilize dialog box
        val dialog = Dialog(
            this,
            android.R.style.ThemeOverlay_Material_ActionBar
        )
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back press and outside taps do not close the dialog. Only the cancel button or the item
        // click listener's flow can end it.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_data_load2)
        val search = dialog.findViewById<EditText>(R.id.search)
        val titleView = dialog.findViewById<TextView>(R.id.formTitle)
        val mSubRecyclerView =
            dialog.findViewById<RecyclerView>(R.id.mMultipleSubRecycelerView)
        titleView.visibility = View.VISIBLE
        titleView.text = "Choose " + customField.cf_name

        search.visibility = View.VISIBLE
        search.imeOptions = EditorInfo.IME_ACTION_DONE
        val emptySerchContainer =
            dialog.findViewById<Group>(R.id.emptySerchContainer)
        val clearSearch =
            dialog.findViewById<ImageView>(R.id.clearSearch)
        // The clear button starts hidden because the search box starts empty. The text watcher is
        // given it to show or hide.
        clearSearch.visibility = View.GONE
        clearSearch.setOnClickListener { //clear search box
            search.setText("")
        }
        emptySerchContainer.visibility = View.GONE
        val mSearchLayoutManager =
            LinearLayoutManager(BaseApplication.getBaseApplication().applicationContext)
        mSubRecyclerView.setHasFixedSize(true)
        mSubRecyclerView.layoutManager = mSearchLayoutManager
        dialog.show()
        //initialize adapter for the custom field's data options
        val countrySearchAdapter = CustomFieldDataPickerAdapter(
            this,
            emptySerchContainer,
            CustomFieldDataItemClickListener(
                this,
                position,
                search,
                dialog
            ),
            customField.data
        )
        countrySearchAdapter.showImage = false
        mSubRecyclerView.adapter = countrySearchAdapter
        val clickedView = dialog.findViewById<TextView>(R.id.cancelButton)
        clickedView.setOnClickListener {
            hideKeyboard(search)
            // The search text is cleared before dismissing, so the text watcher's filter is also
            // reset.
            search.setText("")
            dialog.dismiss()
        }
        //Perform search every time changes on edit text
        search.addTextChangedListener(
            CustomFieldDataTextWatcher(
                clearSearch,
                countrySearchAdapter
            )
        )
    }
    private fun dialogDoneClicked(
        activity: EditLeadActivity,
        search: EditText,
        multipleData: Ref.ObjectRef<ArrayList<Int>>,
        isExiststAlready: Ref.BooleanRef,
        customField: Custom_values,
        isSelectAll: Ref.BooleanRef,
        dialog: Dialog,
        clickedView: View?
    ) {
        activity.hideKeyboard(search)
        // The list is rebuilt only when something is selected or the field already had a value.
        // With neither, it is rebuilt only if select-all was touched. Otherwise the dialog just
        // closes and the lead is left unchanged.
        if (multipleData.element.size > 0 || isExiststAlready.element) {
            search.setText("")
            // This assigns the same list object, not a copy, so later edits through either
            // reference are seen by both.
            activity.defaultMultipleData = multipleData.element
            // Every earlier entry for this cf_id is dropped before re-adding, so pressing done
            // again never duplicates values.
            activity.createLeadDTO.custom_text_values.removeIf { obj: SentDataCustomForTextFieldDTO -> obj.cf_id == customField.cf_id }
            // The row is reset first, so it ends unselected when no chosen id matches an option in
            // customField.data.
            activity.customFieldListData[activity.actionCustom_values].isValueSelected = false
            activity.customFieldListData[activity.actionCustom_values].selectedValue = ""
            activity.customFieldListData[activity.actionCustom_values].selectedId = 0
            if (activity.defaultMultipleData.size > 0) {
                // One DTO is added per selected id that matches an option, and ids with no match
                // are skipped. The row keeps the last match, so selected [4, 9] gives two DTOs and
                // a row showing option 9's text with selectedId 9.
                for (x in 0 until activity.defaultMultipleData.size) {
                    for (y in customField.data.indices) {
                        if (customField.data[y].id == activity.defaultMultipleData[x]) {
                            activity.createLeadDTO.custom_text_values.add(
                                SentDataCustomForTextFieldDTO(
                                    activity.defaultMultipleData[x],
                                    customField.cf_id,customField.cf_key,
                                    customField.data[y].text,
                                    customField.cf_type,
                                    customField.cf_name,
                                    customField.required,
                                    0,
                                    0,
                                    ""
                                )
                            )
                            activity.customFieldListData[activity.actionCustom_values].isValueSelected =
                                true
                            activity.customFieldListData[activity.actionCustom_values].selectedValue =
                                customField.data[y].text
                            activity.customFieldListData[activity.actionCustom_values].selectedId =
                                activity.defaultMultipleData[x]
                            activity.actionCustom_values_SelectedId =
                                activity.defaultMultipleData[x]
                        }
                    }
                }
            }
            activity.customFieldAdapter.updateList(
                activity.customFieldListData,
                activity.createLeadDTO.custom_text_values
            )
        } else {
            // This rebuilds from defaultMultipleData, which select-all has already filled or
            // cleared. After a deselect-all, the row therefore ends empty.
            if (isSelectAll.element) {
                activity.createLeadDTO.custom_text_values.removeIf { obj: SentDataCustomForTextFieldDTO -> obj.cf_id == customField.cf_id }
                activity.customFieldListData[activity.actionCustom_values].isValueSelected = false
                activity.customFieldListData[activity.actionCustom_values].selectedValue = ""
                activity.customFieldListData[activity.actionCustom_values].selectedId = 0
                if (activity.defaultMultipleData.size > 0) {
                    for (x in 0 until activity.defaultMultipleData.size) {
                        for (y in customField.data.indices) {
                            if (customField.data[y].id == activity.defaultMultipleData[x]) {
                                activity.createLeadDTO.custom_text_values.add(
                                    SentDataCustomForTextFieldDTO(
                                        activity.defaultMultipleData[x],
                                        customField.cf_id, customField.cf_key,
                                        customField.data[y].text,
                                        customField.cf_type,
                                        customField.cf_name,
                                        customField.required,
                                        0,
                                        0,
                                        ""
                                    )
                                )
                                activity.customFieldListData[activity.actionCustom_values].isValueSelected =
                                    true
                                activity.customFieldListData[activity.actionCustom_values].selectedValue =
                                    customField.data[y].text
                                activity.customFieldListData[activity.actionCustom_values].selectedId =
                                    activity.defaultMultipleData[x]
                                activity.actionCustom_values_SelectedId =
                                    activity.defaultMultipleData[x]
                            }
                        }
                    }
                }
                activity.customFieldAdapter.updateList(
                    activity.customFieldListData,
                    activity.createLeadDTO.custom_text_values
                )
            }
        }
        // The dialog closes on every path, whether or not anything changed.
        dialog.dismiss()
    }

    private fun selectAllDataListClicked(
        isSelectAll: Ref.BooleanRef,
        selectAllDataList: CheckBox,
        clearSearch: ImageView,
        activity: EditLeadActivity,
        customField: Custom_values,
        searchDataList: Ref.ObjectRef<ArrayList<Data>>,
        dataAdapter: CustomerCustomFieldMultipleDataAdapter,
        clickedView: View?
    ) {
        // This is set on both check and uncheck, so done still rebuilds after a deselect-all
        // leaves nothing selected.
        isSelectAll.element = true
        if (selectAllDataList.isChecked) {
            selectAllDataList.isChecked = true
            val newList: MutableList<Int> = ArrayList()
            // A hidden clear button is taken to mean no filter, so the whole option list is used.
            // Otherwise only the filtered searchDataList is used.
            if (clearSearch.visibility == View.GONE) {
                // The list is cleared before adding every id, so no id appears twice.
                activity.defaultMultipleData.clear()
                for (data in customField.data) {
                    newList.add(
                        data.id
                    )
                }
            } else {
                // Only ids not already chosen are added. Selections outside the filter are kept,
                // so [1] with filter showing 1 and 2 becomes [1, 2].
                for (data in searchDataList.element) {
                    if (!activity.defaultMultipleData
                            .contains(data.id)
                    ) {
                        newList.add(
                            data.id
                        )
                    }
                }
            }
            activity.defaultMultipleData.addAll(newList)
            selectAllDataList.buttonTintList = ColorStateList.valueOf(
                activity.resources.getColor(R.color.theme_blue)
            )
        } else {
            // Without a filter every selection is dropped. With a filter, only the visible ids are
            // removed and selections outside it stay.
            if (clearSearch.visibility == View.GONE) {
                activity.defaultMultipleData.clear()
            } else {
                for (data in searchDataList.element) {
                    activity.defaultMultipleData.removeIf { id: Int -> id == data.id }
                }
            }
            selectAllDataList.isChecked = false
            selectAllDataList.buttonTintList = ColorStateList.valueOf(
                activity.resources.getColor(R.color.checkbox_color)
            )
        }
        // The adapter is refreshed so its checkboxes match the new selection.
        dataAdapter.updateSeletedList(activity.defaultMultipleData)
    }


}
