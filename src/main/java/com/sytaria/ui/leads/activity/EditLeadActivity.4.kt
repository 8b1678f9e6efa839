package com.sytaria.ui.leads.activity

import android.view.View
import android.widget.Toast
import com.hbb20.CountryCodePicker
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.model.UserDetails
import com.sytaria.databinding.ActivityEditLeadBinding
import com.sytaria.ui.leads.model.CreateLeadModel
import com.sytaria.ui.leads.view_model.EditLeadViewModel
import com.sytaria.ui.task.model.Custom_values
import com.sytaria.ui.task.model.Data
import com.sytaria.ui.task.model.SentDataCustomFieldDTO
import com.sytaria.utils.CommonUtils
import java.util.Locale

class EditLeadActivity : BaseActivity() {
    lateinit var binding: ActivityEditLeadBinding
    private lateinit var editLeadViewModel: EditLeadViewModel
    lateinit var createLeadDTO: CreateLeadModel
    private var userData: UserDetails? = null
    private var iseditLeadClicked = false
    lateinit var ccp: CountryCodePicker
    lateinit var ccp2: CountryCodePicker

    lateinit var customFieldListData: ArrayList<Custom_values>

    // Handler for the update button: checks the form, builds the custom field
    // values and sends the lead to the view model.
    private fun onUpdateLeadClicked(activity: EditLeadActivity, view: View) {
        activity.hideKeyboard(activity.binding.updateLead)

        // Guards against a second submission. The flag is set only after every check below passes,
        // so a failed check leaves the form open to another attempt.
        if (!activity.iseditLeadClicked) {
            if (activity.binding.firstName.text.toString().trim().isEmpty()) {
                showTopToast(activity, "Please enter First Name")
                activity.binding.firstName.requestFocus()

            } else if (activity.createLeadDTO.lead_owner == "-1") {
                showTopToast(activity, "Please select Lead Owner")
                activity.binding.leadOwnerText.requestFocus()
            } else if (activity.createLeadDTO.source == "-1") {
                showTopToast(activity, "Please select Source")
                activity.binding.sourceText.requestFocus()
            } else if (activity.binding.email.text.toString().trim().isNotEmpty() && !CommonUtils.isEmailValid(activity.binding.email.text.toString().trim())) {
                showTopToast(activity, activity.getString(R.string.error_email))
                activity.binding.email.requestFocus()
            } else if (!activity.ccp.isValidFullNumber && activity.binding.phoneNumber.text.toString().trim().isNotEmpty()) {
                showTopToast(activity, activity.getString(R.string.error_mobile))
                activity.binding.phoneNumber.requestFocus()
            } else if (!activity.ccp2.isValidFullNumber && activity.binding.workPhoneNumber.text.toString().trim().isNotEmpty()) {
                showTopToast(activity, activity.getString(R.string.error_work_num))
                activity.binding.workPhoneNumber.requestFocus()
            } else {
                if (activity.createLeadDTO.custom_text_values.isNotEmpty()) {
                    val s = CommonUtils.validateCustom(
                        activity,
                        activity.createLeadDTO.custom_text_values,
                        customFieldListData
                    )
                    // An empty string means every custom text value passed. Otherwise it is the
                    // message to show. Returning here leaves the in-progress flag unset.
                    if (s != "") {
                        showTopToast(activity, s)
                        return
                    }
                }
                // Select fields are added only when an option was chosen. Unchosen ones get an
                // empty entry in the fill-in loop below.
                for (item in customFieldListData){

                    if (item.cf_type == "select") {
                        if (item.isValueSelected){
                            val create= SentDataCustomFieldDTO(item.selectedId, item.cf_id, item.cf_key, "")
                            activity.createLeadDTO.custom_values.add(create)
                        }
                    }

                }

                if (activity.createLeadDTO.custom_text_values.isNotEmpty()) {
                    var multi_select_item: Data?
                    val newlist = ArrayList<Data>()
                    val multi_select_list = ArrayList<SentDataCustomFieldDTO>()
                    for (item in activity.createLeadDTO.custom_text_values) {
                        if (item.cf_type == "multi_select") {
                            // Keeps one header entry per multi-select field, even when several
                            // options of that field were chosen. Its value is filled in after this
                            // loop.
                            if (multi_select_list.none { it.cf_id == item.cf_id }) {
                                multi_select_list.add(SentDataCustomFieldDTO(0,item.cf_id,item.cf_key,""))
                            }
                            for (lists in customFieldListData) {
                                if (lists.cf_type == "multi_select") {
                                    if (lists.cf_id == item.cf_id) {
                                        multi_select_item =
                                            lists.data?.find { it.id == item.cfv_id }
                                        if (multi_select_item != null)
                                            newlist.add(
                                                Data(
                                                    item.cfv_id,
                                                    item.cf_id,
                                                    activity.getUserData()?.cmp_id.toString()
                                                        .toInt(),
                                                    multi_select_item.text,
                                                    0,
                                                    item.cf_key
                                                )
                                            )
                                        multi_select_item = null
                                    }
                                }
                            }
                        } else {
                            if (item.cf_type == "text_decimal" && item.value != ""){
                                // Locale.ENGLISH keeps the decimal point as "." on every device.
                                // For example, "3.456" becomes "3.46" and "5" becomes "5.00".
                                activity.createLeadDTO.custom_values.add(SentDataCustomFieldDTO(item.cfv_id,item.cf_id, item.cf_key,String.format(Locale.ENGLISH,"%.2f",item.value.toDouble())))
                            }else {
                                activity.createLeadDTO.custom_values.add(SentDataCustomFieldDTO(item.cfv_id,item.cf_id, item.cf_key,item.value))
                            }
                        }
                    }

                    // One entry per multi-select field, holding all of its chosen options
                    for (item in multi_select_list){
                        // Collects every kept option of this field. For example, two chosen
                        // options give one entry whose value is a two-item list.
                        val list = ArrayList<Data>()
                        for (data in newlist) {
                            if (item.cf_id == data.cf_id) {
                                list.add(data)
                            }
                        }
                        activity.createLeadDTO.custom_values.add(SentDataCustomFieldDTO(item.cfv_id,item.cf_id, item.cf_key,list))

                    }




                }
                // Fields without a value yet are sent empty
                for (item in customFieldListData) {
                    // Runs after all chosen values are added, so it only covers fields that still
                    // have no entry. Only date, multi-select and select fields get a blank entry.
                    // Multi-select gets an empty list, the others an empty string.
                    if (activity.createLeadDTO.custom_values.none { it.cf_id == item.cf_id }) {
                        if (item.cf_type == "date") {
                            activity.createLeadDTO.custom_values.add(SentDataCustomFieldDTO(0,item.cf_id, item.cf_key,""))
                        } else if (item.cf_type == "multi_select") {
                            activity.createLeadDTO.custom_values.add(SentDataCustomFieldDTO(0,item.cf_id, item.cf_key,ArrayList<Data>()))
                        } else if (item.cf_type == "select") {
                            activity.createLeadDTO.custom_values.add(SentDataCustomFieldDTO(0,item.cf_id, item.cf_key,""))
                        }
                    }
                }
                activity.iseditLeadClicked = true

                activity.createLeadDTO.apply {
                    lead_last_name =
                        activity.binding.lastName.text!!.trim().toString().lowercase(Locale.getDefault()).capitalize()
                    lead_first_name =
                        activity.binding.firstName.text!!.trim().toString().lowercase(Locale.getDefault()).capitalize()
                    job_title = activity.binding.jobTitle.text!!.toString()
                    lead_number = activity.binding.phoneNumber.text?.trim().toString()
                    lead_work_number = activity.binding.workPhoneNumber.text?.trim().toString()
                    city = activity.binding.city.text!!.trim().toString()
                    state = activity.binding.state.text!!.trim().toString()
                    lead_email = activity.binding.email.text!!.trim().toString()
                    zip_code = activity.binding.zipcode.text!!.trim().toString()
                    lead_address = activity.binding.address.text!!.trim().toString()
                    cmp_name = activity.binding.company.text!!.trim().toString()
                    country=activity.binding.country.text!!.trim().toString()
                    lead_mobile_cid =
                        getCID(activity.binding.ccp.selectedCountryNameCode)
                    lead_landline_cid =
                        getCID(activity.binding.ccp2.selectedCountryNameCode)
                }
                activity.editLeadViewModel.editLead(activity.createLeadDTO,activity.getUserData()!!)
                // The button stays disabled once the edit request has been handed to the view
                // model.
                activity.binding.updateLead.isEnabled = false
            }
        } else {
            Toast.makeText(activity, "Already in progress", Toast.LENGTH_SHORT).show()
        }

    }


}
