package com.sytaria.ui.leads.activity

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.databinding.ActivityEditLeadBinding
import com.sytaria.ui.leads.model.CreateLeadModel
import com.sytaria.ui.task.TaskViewModel
import com.sytaria.ui.task.adapter.CustomFieldAdapter
import com.sytaria.ui.task.model.Custom_values
import com.sytaria.ui.task.model.SentDataCustomForTextFieldDTO
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.Constant

class EditLeadActivity : BaseActivity() {

    private lateinit var taskViewModel: TaskViewModel
    /**
     * Index of the custom field row awaiting an input result; -1 means no row is in action, and
     * resetCancel must not run while it is -1.
     */
    var actionCustom_values: Int = -1
    /**
     * Option id to drop in resetCancel; 0 is the same "nothing selected" id that setSelectedId(0)
     * stores.
     */
    var actionCustom_values_SelectedId: Int = 0
    lateinit var binding: ActivityEditLeadBinding
    lateinit var customFieldAdapter: CustomFieldAdapter
    lateinit var customFieldListData: ArrayList<Custom_values>
    lateinit var createLeadDTO: CreateLeadModel

    // Drops the selected value from the current custom field and clears its selection
    private val resetCancel: (Boolean) -> Unit = {
        progressBarVisibility(showProgressBar = false)
        Toast.makeText(this, taskViewModel.getCustomSuccessMessage(), Toast.LENGTH_SHORT).show()
        if (customFieldListData[actionCustom_values].data.size > 0) {
            var i = 0
            // Options are matched by id; for a multi_select field the sent entry with the same
            // cfv_id is dropped too, so the adapter stops showing it.
            while(i < customFieldListData[actionCustom_values].data.size) {
                if (customFieldListData[actionCustom_values].data[i].id == actionCustom_values_SelectedId) {
                    customFieldListData[actionCustom_values].data.removeAt(i)
                    if(customFieldListData[actionCustom_values].cf_type == "multi_select") {
                        createLeadDTO.custom_text_values.removeIf {
                            (it.cfv_id == actionCustom_values_SelectedId)
                        }

                    }
                }
                i++
            }
        }
        customFieldListData[actionCustom_values].setValueSelected(false)
        customFieldListData[actionCustom_values].selectedValue = ""
        customFieldListData[actionCustom_values].setSelectedId(0)
        customFieldAdapter.updateList(
            customFieldListData,
            createLeadDTO.custom_text_values
        )
    }

    /**
     * A null error message still opens the dialog, using the fallback text; only an empty string
     * suppresses it.
     */
    private val onFailure: (Boolean) -> Unit = {
        progressBarVisibility(showProgressBar = false)
        if (taskViewModel.fetchErrorMessage() != "")
            CommonUtils.showDialog(
                this,
                "Error",
                taskViewModel.fetchErrorMessage() ?: "Something went wrong !",
                "Ok",
                true
            )
    }

    private val onCustomFieldLoaded: (ArrayList<Custom_values>) -> Unit = { it ->
        Log.i("Custom fields", "received")
        customFieldListData = it
        if (customFieldListData.size > 0) {
            // The layout starts hidden and is shown only when at least one field is visible, so a
            // list of hidden fields shows nothing.
            binding.customFieldLayout.visibility = View.GONE
            if (customFieldListData.any { it.visible }) {
                binding.customFieldLayout.visibility = View.VISIBLE
            }
        } else binding.customFieldLayout.visibility = View.GONE

        if (!createLeadDTO.custom_fields.isNullOrEmpty()) {
            if (createLeadDTO.custom_fields.size > 0) {
                createLeadDTO.custom_fields.forEach {
                    // Stored lead values are matched to fields by cf_name and to options by exact,
                    // case-sensitive text. With no matching option the field is still marked
                    // selected, but with id 0 and a null value.
                    val index = customFieldListData.find { obj -> obj.cf_name == it.cf_name }
                    val data =
                        index?.data?.find { obj ->
                            obj.text.equals(it.text, false)
                        }
                    customFieldListData.find { obj -> obj.cf_name == it.cf_name }
                        ?.setValueSelected(true)
                    customFieldListData.find { obj -> obj.cf_name == it.cf_name }
                        ?.setSelectedId(data?.id ?: 0)
                    customFieldListData.find { obj -> obj.cf_name == it.cf_name }?.selectedValue =
                        data?.text
                }
            }
        }

        createLeadDTO.custom_fields.forEach { it ->
            val index = customFieldListData.find { obj -> obj.cf_name == it.cf_name }
            // select, multi_select and date fields are handled here. Only multi_select and date
            // add sent entries; a plain select adds none.
            if (index?.cf_type == "select" || index?.cf_type == "multi_select" || index?.cf_type == "date") {
                if(it.cf_type == "multi_select") {
                    // One entry per stored value, with the option id as cfv_id, min and max 0 and
                    // no validation.
                    for ((indexValue, _) in it.value.withIndex()) {
                        createLeadDTO.custom_text_values.add(
                            SentDataCustomForTextFieldDTO(
                                it.value[indexValue].id,
                                index!!.cf_id,
                                index.cf_key,
                                it.value[indexValue].text,
                                index.cf_type,
                                index.cf_name,
                                index.required,
                                0,
                                0,
                                ""
                            )
                        )
                    }
                }
                else if (index?.cf_type == "date") {
                    createLeadDTO.custom_text_values.add(
                        SentDataCustomForTextFieldDTO(
                            0,
                            index!!.cf_id,
                            index.cf_key,
                            it.text,
                            index.cf_type,
                            index.cf_name,
                            index.required,
                            0,
                            0,
                            ""
                        )
                    )
                }
                // Skips the generic text entry below, so these types never get a second entry.
                return@forEach
            }
            // Stored values whose cf_name matches no loaded field are dropped.
            if (index != null) {
                createLeadDTO.custom_text_values.add(
                    SentDataCustomForTextFieldDTO(
                        0,
                        index.cf_id,
                        index.cf_key,
                        it.text,
                        index.cf_type,
                        index.cf_name,
                        index.required,
                        index.min.toInt(),
                        index.max.toInt(),
                        index.validation ?: ""
                    )
                )
            }
        }
        customFieldAdapter = CustomFieldAdapter(
            this,
            CustomFieldItemClickListener(this),
            CustomFieldAddClickListener(this),
            CustomFieldEditClickListener(this),
            CustomFieldDeleteClickListener(this),
            CustomFieldTextFieldListener(this),
            CustomFieldDateClickListener(this),
            customFieldListData,
            createLeadDTO.custom_text_values,
            true
        )
        binding.expense.adapter = customFieldAdapter
        progressBarVisibility(showProgressBar = false)
    }

    /**
     * The geofence bounds travel with the request; the chosen location returns under
     * REQUEST_SELECT_LOCATION.
     */
    private val openLocation: (View) -> Unit = {
        val intent = Intent(this, SelectLocationActivity::class.java)
        intent.putExtra(Constant.MAX_GEOFENCE, createLeadDTO.maxGeoFence)
        intent.putExtra(Constant.MIN_GEOFENCE, createLeadDTO.minGeoFence)
        startActivityForResult(intent, Constant.REQUEST_SELECT_LOCATION)
    }

    private class CustomFieldAddClickListener(private val activity: EditLeadActivity) :
        CustomFieldAdapter.OnAddClickListener {
        override fun onClick(view: View, position: Int, text: String) {
            // Clears the pending row in both the activity and the adapter, so a later input result
            // is not applied to this field.
            activity.actionCustom_values = -1
            activity.customFieldAdapter.actionCustom_values = -1

            activity.customFieldListData[position].taxRate = ""
            var isValid = false
            // A required field ("1") with min > 0 needs at least min characters. With min 3, "ab"
            // fails with "(Minimum characters required : 3)"; min 0 accepts anything, even empty
            // text.
            if (activity.customFieldListData[position].required.toString() == "1") {
                if (activity.customFieldListData[position].min.toInt() > 0) {
                    if (text.isNotEmpty() && text.length >= activity.customFieldListData[position].min.toInt()) {
                        isValid =
                            (text.isNotEmpty() && text.length >= activity.customFieldListData[position].min.toInt())
                    } else {
                        activity.customFieldListData[position].errorMessage =
                            "(Minimum characters required : ${activity.customFieldListData[position].min.toInt()})"
                    }
                } else {
                    isValid = true
                }

            } else {
                isValid = true
            }
            // For an email field with non-empty text, this check sets isValid outright. Its result
            // replaces the outcome of the length check above.
            if (!activity.customFieldListData[position].required.toString().isNullOrEmpty()) {
                if (!activity.customFieldListData[position].validation.isNullOrEmpty() && text.isNotEmpty() && activity.customFieldListData[position].validation == "email") {
                    if (!text.contains("@")) {
                        isValid = false
                        activity.customFieldListData[position].errorMessage =
                            "(Enter valid email address)"
                    } else {
                        isValid = true
                    }
                }
            }
            if (isValid) {
                // An existing entry whose cfv_id matches is removed before the new text entry is
                // added.
                var index =
                    activity.createLeadDTO.custom_text_values.indexOfFirst { it.cfv_id == activity.customFieldListData[position].data[position].id }
                if (index > -1)
                    activity.createLeadDTO.custom_text_values.removeAt(index)
                activity.createLeadDTO.custom_text_values.add(
                    SentDataCustomForTextFieldDTO(
                        0,
                        activity.customFieldListData[position].cf_id,
                        activity.customFieldListData[position].cf_key,
                        text,
                        activity.customFieldListData[position].cf_type,
                        activity.customFieldListData[position].cf_name,
                        activity.customFieldListData[position].required,
                        activity.customFieldListData[position].min.toInt(),
                        activity.customFieldListData[position].max.toInt(),
                        activity.customFieldListData[position].validation ?: ""
                    )
                )
                // Clears the shown tax rate to match the taxRate reset above.
                activity.customFieldAdapter.getViewByPosition(position, activity.binding.expense)!!
                    .findViewById<TextView>(R.id.tax_rate).text = ""
                activity.customFieldAdapter.updateErrorMessage(
                    activity.customFieldAdapter.getViewByPosition(position, activity.binding.expense), ""
                )
            } else {
                activity.customFieldAdapter.updateErrorMessage(
                    activity.customFieldAdapter.getViewByPosition(position, activity.binding.expense),
                    activity.customFieldListData[position].errorMessage.toString()
                )
            }
        }
    }

    private class CustomFieldItemClickListener(activity: EditLeadActivity) :
        CustomFieldAdapter.OnItemClickListener {
        override fun onClick(view: View, holder: RecyclerView.ViewHolder?, position: Int) {

        }

    }

    private class CustomFieldEditClickListener(private val activity: EditLeadActivity) :
        CustomFieldAdapter.OnEditClickListener {
        override fun onClick(view: View, position: Int) {
            // Remembers the row so the REQUEST_INPUT_VALUE result and resetCancel act on this
            // field.
            activity.actionCustom_values = position

            val intent = Intent(activity, InputActivity::class.java)
            intent.putExtra(
                Constant.INTENT_CUSTOM_FIELD_ID, activity.customFieldListData[position].cf_id
            )
            // Date fields pass no option list; other types send their current options.
            if (activity.customFieldListData[position].cf_type
                != "date"
            ) intent.putParcelableArrayListExtra(
                Constant.CUSTOM_FIELD_VALUE,
                activity.customFieldListData[position].data
            )
            intent.putExtra("field_type", activity.customFieldListData[position].cf_type)
            intent.putExtra("from_expense", true)
            intent.putExtra("field_validation", "EcText")

            // Required flag, current value and min/max go to InputActivity, so it can prefill the
            // value and apply the same limits.
            intent.putExtra("field_required", activity.customFieldListData[position].required)
            intent.putExtra("field_value",
                activity.customFieldListData[position].selectedValue)
            intent.putExtra(
                "from_create_lead",
                true
            )
            intent.putExtra("field_min", activity.customFieldListData[position].min.toInt())
            intent.putExtra("field_max", activity.customFieldListData[position].max.toInt())
            intent.putExtra("cf_key", activity.customFieldListData[position].cf_key)
            activity.startActivityForResult(intent, Constant.REQUEST_INPUT_VALUE)
        }
    }

    private class CustomFieldDateClickListener(private val activity: EditLeadActivity) :
        CustomFieldAdapter.OnDateClickListener {
        override fun onClick(view: View, holder: RecyclerView.ViewHolder?, position: Int) {
            val dialogFragment = DatePickerFragment()
            dialogFragment.showDatePicker(activity, view, holder, position).show(
                activity.supportFragmentManager!!,
                "DatePickerFragment"
            )
        }

    }

    private class CustomFieldTextFieldListener(activity: EditLeadActivity) :
        CustomFieldAdapter.OnTextField {
        override fun onClick(view: View, holder: RecyclerView.ViewHolder?, position: Int) {

        }

    }

    private class CustomFieldDeleteClickListener(private val activity: EditLeadActivity) :
        CustomFieldAdapter.OnDeleteClickListener {
        override fun onClick(view: View, position: Int) {
            activity.actionCustom_values = -1
            activity.customFieldAdapter.actionCustom_values = -1
            // Any exception while clearing options or removing the entry is ignored, so the
            // visible reset below still runs.
            try {
                (activity.customFieldListData[position].data.clear())
                var index =
                    activity.createLeadDTO.custom_text_values.indexOfFirst { it.cfv_id == activity.customFieldListData[position].data[position].id }
                activity.createLeadDTO.custom_text_values.removeAt(index)
            } catch (_: java.lang.Exception) {
            }
            activity.customFieldListData[position].setValueSelected(false)
            activity.customFieldListData[position].selectedValue = ""
            activity.customFieldAdapter.updateErrorMessage(
                activity.customFieldAdapter.getViewByPosition(
                    position,
                    activity.binding.expense
                )!!.findViewById(R.id.textFieldEdit), ""
            )
            // Pushes the changed fields and sent values to the adapter, so the row redraws without
            // a selection.
            activity.customFieldAdapter.updateList(
                activity.customFieldListData,
                activity.createLeadDTO.custom_text_values
            )
        }
    }
}
