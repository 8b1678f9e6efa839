package com.sytaria.ui.leads.activity

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Toast
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.databinding.ActivityAddLeadBinding
import com.sytaria.ui.leads.model.CreateLeadModel
import com.sytaria.ui.task.TaskViewModel
import com.sytaria.ui.task.adapter.CustomFieldAdapter
import com.sytaria.ui.task.model.Custom_values
import com.sytaria.ui.task.model.SentDataCustomForTextFieldDTO
import com.sytaria.utils.Constant

/**
 * Screen for creating or editing a lead. Its custom-field list, adapter and outgoing values in
 * createLeadDTO are all rebuilt from TaskViewModel emissions.
 */
class AddLeadActivity : BaseActivity() {

    /**
     * Must be set before the first customFieldResponse emission, because that observer reads it to
     * decide whether to pre-fill saved values.
     */
    private lateinit var actionType: String
    lateinit var customFieldListData: ArrayList<Custom_values>
    private lateinit var taskViewModel: TaskViewModel
    lateinit var customFieldAdapter: CustomFieldAdapter
    lateinit var binding: ActivityAddLeadBinding

    /**
     * Index into customFieldListData of the multi_select field whose picker was last opened. The
     * customFieldValue observer writes the new option to this index. It defaults to 0 until a
     * multi_select field is clicked.
     */
    var actionCustom_values = 0

    /**
     * Must be initialised before any observer fires. Every branch below reads or appends to its
     * custom_text_values.
     */
    lateinit var createLeadDTO: CreateLeadModel

    /**
     * Registers all observers. Each customFieldResponse emission replaces the field list and
     * builds a new adapter over it.
     */
    private fun setupViewModel() {
        taskViewModel.customFieldResponse.observe(this) {
            Log.i("Custom fields", "received")
            customFieldListData = it
            if (customFieldListData.isNotEmpty()) {
                // The section stays hidden unless at least one field has visible == true, even
                // when the list is non-empty.
                binding.customFieldLayout.visibility = View.GONE
                if (customFieldListData.any { it.visible == true }) {
                    binding.customFieldLayout.visibility = View.VISIBLE
                }
            } else {
                binding.customFieldLayout.visibility = View.GONE
            }
            // In edit mode the saved values in createLeadDTO.custom_fields are copied onto the
            // freshly received field definitions before the adapter is built.
            if (actionType == Constant.EDIT_LEAD) {
                if (createLeadDTO.custom_fields?.isNotEmpty() == true && createLeadDTO.custom_fields.size > 0) {
                    Log.d("customFields", createLeadDTO.custom_fields.toString())
                }
                for (i in createLeadDTO.custom_fields) {
                    val customFieldsModel = customFieldListData.find { model ->
                        model.cf_id == i.cf_id
                    }
                    // Matches the saved option by comparing strings. The option id is rendered as
                    // a Double, and square brackets are stripped from cfv_id's text. For example,
                    // id 5 gives "5.0", and a cfv_id printing as "[5.0]" also gives "5.0", so they
                    // match.
                    val cfDataModel = customFieldsModel?.data?.find { model ->
                        model.id.toDouble().toString() == i.cfv_id.toString().replace("[", "").replace("]", "")
                    }
                    customFieldListData.find { model ->
                        model.cf_id == i.cf_id
                    }?.valueSelected = true
                    customFieldListData.find { model ->
                        model.cf_id == i.cf_id
                    }?.selectedId = cfDataModel?.id?.toInt() ?: 0
                    customFieldListData.find { model ->
                        model.cf_id == i.cf_id
                    }?.selectedValue = cfDataModel?.text
                }

                // Second pass, which rebuilds outgoing values. Text-like fields add one entry with
                // their min, max and validation. multi_select adds one entry per chosen item,
                // carrying the item id. date adds one entry with no limits. select fields and
                // fields missing from the definitions add nothing. A hidden field is never sent as
                // required.
                for (custom in createLeadDTO.custom_fields) {
                    val cf = customFieldListData.find { model -> model.cf_id == custom.cf_id }
                    if (cf?.cf_type != "select" && cf?.cf_type != "multi_select" && cf?.cf_type != "date") {
                        if (cf != null) {
                            createLeadDTO.custom_text_values.add(
                                SentDataCustomForTextFieldDTO(
                                    0,
                                    cf.cf_id,
                                    cf.cf_key,
                                    custom.text,
                                    cf.cf_type,
                                    cf.cf_name,
                                    isRequired = if (cf.visible) cf.required else 0,
                                    min = cf.min,
                                    max = cf.max,
                                    value = cf.validation ?: ""
                                )
                            )
                        }
                    } else if (custom.cf_type == "multi_select") {
                        // For each selected item, add a separate entry
                        for (index in custom.value.indices) {
                            createLeadDTO.custom_text_values.add(
                                SentDataCustomForTextFieldDTO(
                                    custom.value[index].id,
                                    cf.cf_id,
                                    cf.cf_key,
                                    custom.value[index].text,
                                    cf.cf_type,
                                    cf.cf_name,
                                    isRequired = cf.required,
                                    min = 0,
                                    max = 0,
                                    value = ""
                                )
                            )
                        }

                    } else if (cf?.cf_type == "date") {
                        createLeadDTO.custom_text_values.add(
                            SentDataCustomForTextFieldDTO(
                                0,
                                cf.cf_id,
                                cf.cf_key,
                                custom.text,
                                cf.cf_type,
                                cf.cf_name,
                                isRequired = if (cf.visible) cf.required else 0,
                                min = 0,
                                max = 0,
                                value = ""
                            )
                        )
                    }
                }
            }

            // The adapter is recreated on every emission, bound to the current list and the same
            // custom_text_values list.
            customFieldAdapter =
                CustomFieldAdapter(
                    this,
                    onItemClickListener = object : CustomFieldAdapter.OnItemClickListener {
                        override fun onItemClick(position: Int) {

                            // Fields with a dropdown open a bottom sheet. Otherwise only
                            // multi_select reacts, by opening a separate picker screen.
                            if (customFieldListData[position].hasdropdown == true && customFieldListData[position].hasdropdown != null) {

                                val dialog = RecyclerViewBottomSheetFragment(customFieldListData[position]) {
                                    customFieldListData[position].selectedId = it.id
                                    customFieldListData[position].selectedValue = it.text
                                    customFieldListData[position].reqId = it.id.toInt()
                                    // Only select fields add an outgoing entry from the sheet. If
                                    // any required property is null, the return skips both the add
                                    // and the list refresh below. The selection fields set above
                                    // stay changed.
                                    if (customFieldListData[position].cf_type == "select") {
                                        createLeadDTO.custom_text_values.add(
                                            SentDataCustomForTextFieldDTO(
                                                0,
                                                customFieldListData[position].cf_id
                                                    ?: return@RecyclerViewBottomSheetFragment,
                                                customFieldListData[position].cf_key
                                                    ?: return@RecyclerViewBottomSheetFragment,
                                                it.text
                                                    ?: return@RecyclerViewBottomSheetFragment,
                                                customFieldListData[position].cf_type
                                                    ?: return@RecyclerViewBottomSheetFragment,
                                                customFieldListData[position].cf_name,
                                                isRequired = if (customFieldListData[position].visible == true) customFieldListData[position].required
                                                    ?: return@RecyclerViewBottomSheetFragment else 0,
                                                min = customFieldListData[position].min
                                                    ?: return@RecyclerViewBottomSheetFragment,
                                                max = customFieldListData[position].max
                                                    ?: return@RecyclerViewBottomSheetFragment,
                                                value = customFieldListData[position].validation
                                                    ?: return@RecyclerViewBottomSheetFragment
                                            )
                                        )
                                    }

                                    customFieldAdapter.updateList(customFieldListData, createLeadDTO.custom_text_values)
                                }
                                dialog.show(
                                    supportFragmentManager,
                                    RecyclerViewBottomSheetFragment.TAG_ACTION_BOTTOM
                                )
                            } else {
                                if (customFieldListData[position].cf_type == "multi_select") {
                                    // The position is kept in actionCustom_values so that a later
                                    // customFieldValue emission is applied to this field.
                                    customFieldTaskId = customFieldListData[position].data
                                    actionCustom_values = position
                                    startActivityForResult(
                                        Intent(
                                            this@AddLeadActivity,
                                            MultiSelectedActiivty::class.java
                                        ).apply {
                                            putParcelableArrayListExtra(
                                                "customFieldTaskId",
                                                customFieldListData[position].data
                                            )
                                        },
                                        customFieldTaskList
                                    )
                                }
                            }

                        }
                    },
                    onAddClickListener = object : CustomFieldAdapter.OnAddClickListener {
                        override fun onAddClick(position: Int) {
                            // Field position and id are kept in members. The position is also
                            // passed to addCustomString, and the spinner is shown until the view
                            // model answers.
                            cfId = position
                            cfIdToDelAdd = customFieldListData[position].cf_id
                            val dialog = CustomTaskFragment(customFieldListData[position]) {
                                taskViewModel.progressBarVisibility.value = true
                                taskViewModel.addCustomString(position, it)
                            }
                            dialog.show(
                                supportFragmentManager,
                                CustomTaskFragment.TAG_ACTION_BOTTOM
                            )
                        }

                    },
                    onEditClickListener = object : CustomFieldAdapter.OnEditClickListener {
                        // The field's ids, options and current selection are kept in members and
                        // also passed as extras. The result comes back under request code
                        // CUSTOM_FIELD.
                        override fun onEditClick(position: Int) {
                            customFieldIdEdit = customFieldListData[position].cf_id
                            customFieldIdDel = customFieldListData[position]._id
                            customFieldDataEdit = customFieldListData[position].data
                            customFieldDataIdEdit = customFieldListData[position].selectedId
                            startActivityForResult(
                                Intent(
                                    this@AddLeadActivity,
                                    EditCustomTaskActivity::class.java
                                ).apply {
                                    putParcelableArrayListExtra(
                                        "value",
                                        customFieldListData[position].data
                                    )
                                    putExtra(
                                        "valueSelected",
                                        customFieldListData[position].selectedId
                                    )
                                    putExtra("cf_type", customFieldListData[position].cf_type)
                                    putExtra("cf_id", customFieldListData[position].cf_id)
                                    putExtra("cf_key", customFieldListData[position].cf_key)
                                    putExtra("_id", customFieldListData[position]._id)
                                },
                                CUSTOM_FIELD
                            )
                        }

                    },
                    onDeleteClickListener = object : CustomFieldAdapter.OnDeleteClickListener {
                        // Nothing is deleted until the dialog confirms. The confirm step first
                        // copies this field's selection into the view model and clears
                        // valueSelected, then calls deleteCustomFields.
                        override fun onDeleteClick(position: Int) {
                            cfIdToDelAdd = customFieldListData[position].cf_id
                            customFieldIdDel = customFieldListData[position]._id
                            customFieldDataIdEdit = customFieldListData[position].selectedId
                            val bottomDialog =
                                CustomCustomFieldDeleteDialog(
                                    R.drawable.successorfailedcircle,
                                ) {
                                    taskViewModel.progressBarVisibility.value = true
                                    taskViewModel.selectedId =
                                        customFieldListData[position].selectedId
                                    taskViewModel.selectedValue =
                                        customFieldListData[position].selectedValue
                                    taskViewModel.valueSelected = false
                                    taskViewModel.deleteCustomFields(position)

                                }
                            bottomDialog.show(
                                supportFragmentManager,
                                CustomFieldAdapter.TAG_ACTION_BOTTOM
                            )
                        }

                    },
                    onTextField = object : CustomFieldAdapter.OnTextField {
                        // Keeps at most one entry per cf_id from this path. The first existing
                        // entry with that id is removed before the new one is added. With a null
                        // custom_id nothing changes.
                        override fun onTextField(
                            custom_id: Int?,
                            cf_type: String?,
                            cf_name: String?,
                            text: String?,
                            index: Int
                        ) {

                            if (custom_id != null) {
                                if (createLeadDTO.custom_text_values.any { it.cf_id == custom_id }) {
                                    createLeadDTO.custom_text_values.removeAt(
                                        createLeadDTO.custom_text_values.indexOfFirst { it.cf_id == custom_id }
                                    )
                                }

                                // Checkboxes are always re-added, with "" for null text, so
                                // unticking still sends a value.
                                if (cf_type?.equals("checkbox", true) == true) {
                                    createLeadDTO.custom_text_values.add(
                                        SentDataCustomForTextFieldDTO(
                                            custom_id = custom_id,
                                            cf_type = cf_type ?: "",
                                            cf_name = cf_name ?: "",
                                            text = text ?: "",
                                            min = 0,
                                            max = 0,
                                            value = "",
                                            isRequired = if (customFieldListData[index].visible == true) customFieldListData[index].required
                                                ?: return else 0,
                                            cf_key = customFieldListData[index].cf_key.toString(),
                                            type = 0
                                        )
                                    )
                                } else {
                                    // For other types, empty or null text adds nothing. Clearing
                                    // the field therefore drops its entry instead of sending an
                                    // empty string.
                                    if (text?.isNotEmpty() == true) {
                                        createLeadDTO.custom_text_values.add(
                                            SentDataCustomForTextFieldDTO(
                                                custom_id = custom_id,
                                                cf_type = cf_type ?: "",
                                                cf_name = cf_name ?: "",
                                                text = text ?: "",
                                                min = 0,
                                                max = 0,
                                                value = "",
                                                isRequired = if (customFieldListData[index].visible == true) customFieldListData[index].required
                                                    ?: return else 0,
                                                cf_key = customFieldListData[index].cf_key.toString(),
                                                type = 0
                                            )
                                        )

                                    }
                                }

                            }

                        }

                    },
                    onDateClickListener = object : CustomFieldAdapter.OnDateClickListener {
                        override fun onDateClick(position: Int) {

                            showDetailsPopup(
                                position,
                                this@AddLeadActivity,
                                customFieldListData
                            )
                        }

                    },
                    customFieldData = customFieldListData,
                    createLeadDTO.custom_text_values,
                    isSegmentVisible = true
                )
            binding.expense.adapter = customFieldAdapter
            // The spinner is hidden only after the new adapter is attached.
            progressBarVisibility(false)
        }
        // Any emission hides the spinner; the emitted value is ignored.
        taskViewModel.progressBar.observe(this) {
            progressBarVisibility(false)
        }

        // Receives an option created through the view model. This assumes customFieldListData is
        // already initialised, since a lateinit read before the first field response throws.
        taskViewModel.customFieldValue.observe(this) { cfDataModel ->
            progressBarVisibility(false)
            Toast.makeText(
                this,
                taskViewModel.customSuccessMessage,
                Toast.LENGTH_SHORT
            )
                .show()
            // The new option is appended to the field's choices and becomes its current selection.
            customFieldListData[actionCustom_values].data.add(
                cfDataModel
            )
            customFieldListData[actionCustom_values].valueSelected = true
            customFieldListData[actionCustom_values].selectedValue = cfDataModel.text
            customFieldListData[actionCustom_values].selectedId = cfDataModel.id
            // Only multi_select also sends the option immediately. Its cf_id and cf_key are taken
            // from the returned option, not from the field definition.
            if (customFieldListData[actionCustom_values].cf_type == "multi_select") {
                createLeadDTO.custom_text_values.add(
                    SentDataCustomForTextFieldDTO(
                        cfDataModel.id,
                        cfDataModel.cf_id,
                        cfDataModel.cf_key,
                        cfDataModel.text,
                        customFieldListData[actionCustom_values].cf_type,
                        customFieldListData[actionCustom_values].cf_name,
                        isRequired = if (customFieldListData[actionCustom_values].visible) customFieldListData[actionCustom_values].required else 0,
                        min = 0,
                        max = 0,
                        value = ""
                    )
                )
            }
            // Refreshes the existing adapter in place; no new adapter is built here.
            customFieldAdapter.updateList(customFieldListData, createLeadDTO.custom_text_values)
        }


    }
}
