package com.sytaria.ui.leads.activity

import android.view.View
import android.widget.Toast
import com.hbb20.CountryCodePicker
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.model.UserDetails
import com.sytaria.databinding.ActivityAddLeadBinding
import com.sytaria.ui.leads.model.CreateLeadModel
import com.sytaria.ui.leads.view_model.AddLeadViewModel
import com.sytaria.ui.task.model.Custom_values
import com.sytaria.ui.task.model.Data
import com.sytaria.ui.task.model.SentDataCustomFieldDTO
import com.sytaria.utils.CommonUtils
import java.util.Locale

class AddLeadActivity : BaseActivity() {

    lateinit var binding: ActivityAddLeadBinding

    private var userData: UserDetails? = null
    private lateinit var addLeadViewModel: AddLeadViewModel
    lateinit var createLeadDTO: CreateLeadModel

    lateinit var ccp: CountryCodePicker
    lateinit var ccp2: CountryCodePicker

    lateinit var customFieldListData: ArrayList<Custom_values>
    private var iscreateLeadClicked = false

    private lateinit var actionType: String

    // Click on "create lead": checks the form fields, adds the custom field values,
    // fills the lead data and then asks the view model to create the lead.
    private fun onCreateLeadClick(view: View) {
        hideKeyboard(binding.createLead)

        if(!iscreateLeadClicked){
        // Only the fields named by getLeadValidation() are required. They are checked in list
        // order, and the first empty one stops the submit.
        if (getLeadValidation().isNotEmpty()) {

            getLeadValidation().listIterator().forEach {
                when (it) {
                    "Source" -> {
                        if (binding.sourceText.text.toString().trim().isEmpty()) {
                            showTopToast(this, "Source is required")
                            return
                        }
                    }
                    "Lead Owner" -> {
                        if (binding.leadOwnerText.text.toString().trim().isEmpty()) {
                            showTopToast(this, "Lead Owner is required")
                            return
                        }
                    }
                    "First Name" -> {
                        if (binding.firstName.text.toString().trim().isEmpty()) {
                            showTopToast(this, "First Name is required")
                            binding.firstName.requestFocus()
                            return
                        } else {
                            if (!binding.firstName.text.toString().matches("[a-zA-Z0-9_ ]+".toRegex())) {
                                showTopToast(this, "Please enter valid First Name")
                                binding.firstName.requestFocus()
                                return
                            }
                        }
                    }
                    "Last Name" -> {
                        if (binding.lastName.text.toString().trim().isEmpty()) {
                            showTopToast(this, "Last Name is required")
                            binding.lastName.requestFocus()
                            return
                        }
                    }
                    "Company Name" -> {
                        if (binding.company.text.toString().trim().isEmpty()) {
                            showTopToast(this, "Company Name is required")
                            binding.company.requestFocus()
                            return
                        }
                    }
                }
            }
        }

        // The first name format is checked even when First Name is not required, as long as some
        // text was entered.
        if (binding.firstName.text.toString().trim().isNotEmpty()) {
            if (!binding.firstName.text.toString().matches("[a-zA-Z0-9_ ]+".toRegex())) {
                showTopToast(this, "Please enter valid First Name")
                binding.firstName.requestFocus()
                return
            }
        }


        // An empty lead_owner means no owner was picked. This is checked whether or not Lead Owner
        // is listed as required.
        if (createLeadDTO.lead_owner == "") {
            showTopToast(this, "Please select Lead Owner")
            binding.leadOwnerText.requestFocus()
            return
        }

        if (binding.email.text.toString().trim().isNotEmpty()) {
            if (!CommonUtils.isEmailValid(binding.email.text.toString().trim())) {
                showTopToast(this, getString(R.string.error_email))
                binding.email.requestFocus()
                return
            }
        }
        // An empty phone number is allowed. The number is only rejected when text was entered and
        // the picker says it is not a valid full number.
        if (!ccp.isValidFullNumber) {
            if (binding.phoneNumber.text.toString().trim().isNotEmpty()) {
                showTopToast(this, getString(R.string.error_mobile))
                binding.phoneNumber.requestFocus()
                return
            }
        }

        if (!ccp2.isValidFullNumber) {
            if (binding.workPhoneNumber.text.toString().trim().isNotEmpty()) {
                showTopToast(this, getString(R.string.error_work_num))
                binding.workPhoneNumber.requestFocus()

                return
            }
        }


        if (createLeadDTO.custom_text_values.isNotEmpty()) {
            val errorMessage = CommonUtils.validateCustom(this, createLeadDTO.custom_text_values, customFieldListData)
            // validateCustom returns an empty string when all custom text values pass.
            if (errorMessage != "") {
                showTopToast(this, errorMessage)
                return
            }
        }


        // Every append to custom_values happens after the last early return, so a rejected click
        // leaves the lead data unchanged.
        customFieldListData.forEach {customForTextFieldDTO ->
                if (customForTextFieldDTO.cf_type == "select" && customForTextFieldDTO.isValueSelected) {
                    createLeadDTO.custom_values.add(
                            SentDataCustomFieldDTO(
                                    customForTextFieldDTO.selectedId,
                                    customForTextFieldDTO.cf_id,
                                    customForTextFieldDTO.cf_key,
                                    ""
                            )
                    )
                }
        }


        // Multi-select answers arrive as one entry per chosen option. They are grouped here into a
        // single value per cf_id, holding the list of chosen Data items.
        if (createLeadDTO.custom_text_values.isNotEmpty()){

            val custom_fields_ptrDTOList = ArrayList<Data>()
            val customFieldDTO: ArrayList<SentDataCustomFieldDTO> = ArrayList()
            createLeadDTO.custom_text_values.forEach { customForTextFieldDTO ->

                if (customForTextFieldDTO.cf_type== "multi_select"){
                    // customFieldDTO keeps one header per multi-select cf_id, even when several
                    // options of that field were chosen.
                    val alreadyCustom = customFieldDTO.any { it -> it.cf_id ==customForTextFieldDTO.cf_id }
                    if (!alreadyCustom)
                        customFieldDTO.add(SentDataCustomFieldDTO(0,customForTextFieldDTO.cf_id,customForTextFieldDTO.cf_key,""))

                    var data: Data? = null
                    customFieldListData.forEach{
                        if (it.cf_type == "multi_select" && it.cf_id == customForTextFieldDTO.cf_id)
                            // Looks up the option text by cfv_id in the field's own option list.
                            // If the id is not there, nothing is added for that option.
                            data = it.data?.firstOrNull{it.id == customForTextFieldDTO.cfv_id}
                        if (data != null)
                            custom_fields_ptrDTOList.add(Data(customForTextFieldDTO.cfv_id,customForTextFieldDTO.cf_id,getUserData()?.cmp_id.toString().toInt(),data!!.text,0,customForTextFieldDTO.cf_key))
                        // Reset for every field in the loop, so a match on one field is not added
                        // again on the next one.
                        data = null
                    }
                } else {
                    // Locale.ENGLISH keeps the decimal point as "." whatever the device locale is.
                    // For example, "3.5" is sent as "3.50".
                    if (customForTextFieldDTO.cf_type == "text_decimal"&& customForTextFieldDTO.value != "") {
                        createLeadDTO.custom_values.add(
                                SentDataCustomFieldDTO(
                                        customForTextFieldDTO.cfv_id,
                                        customForTextFieldDTO.cf_id,
                                        customForTextFieldDTO.cf_key,
                                        String.format(Locale.ENGLISH,"%.2f", customForTextFieldDTO.value.toDouble())
                                )
                        )
                    } else {
                        createLeadDTO.custom_values.add(
                                SentDataCustomFieldDTO(
                                        customForTextFieldDTO.cfv_id,
                                        customForTextFieldDTO.cf_id,
                                        customForTextFieldDTO.cf_key,
                                        customForTextFieldDTO.value
                                )
                        )
                    }
                }


            }

            // Pairs each multi-select header with the options collected for its cf_id. A header
            // with no matching options is sent with an empty list.
            customFieldDTO.forEach { newPart ->
                val list_data_selected =  ArrayList<Data>()
                custom_fields_ptrDTOList.forEach { customFieldList ->
                    if (newPart.cf_id == customFieldList.cf_id) {
                        list_data_selected.add(customFieldList)
                    }
                }
                createLeadDTO.custom_values.add(SentDataCustomFieldDTO(newPart.cfv_id,newPart.cf_id,newPart.cf_key,list_data_selected))
            }
        }


        // Fields still missing from custom_values get an empty placeholder with id 0: "" for date
        // and select, and an empty list for multi-select. Other types are left out.
        customFieldListData.forEach { customData ->
            val isCustomExist = createLeadDTO.custom_values.any{it.cf_id == customData.cf_id}
            if(!isCustomExist){
                if (customData.cf_type == "date") {
                    createLeadDTO.custom_values.add(SentDataCustomFieldDTO(0,customData.cf_id,customData.cf_key,""))
                } else if (customData.cf_type == "multi_select") {
                    val valueSetData = ArrayList<Any>()
                    createLeadDTO.custom_values.add(SentDataCustomFieldDTO(0,customData.cf_id,customData.cf_key,valueSetData))
                } else if (customData.cf_type == "select") {
                    createLeadDTO.custom_values.add(SentDataCustomFieldDTO(0,customData.cf_id,customData.cf_key,""))
                }
            }
        }


        // The button is disabled and the flag set only after every check has passed, so a rejected
        // click can be retried. Nothing shown here clears the flag again, so later clicks only
        // show "Already in progress".
        binding.createLead.isEnabled = false
        iscreateLeadClicked = true
        createLeadDTO.lead_number = binding.phoneNumber.text!!.trim().toString()
        createLeadDTO.lead_work_number = binding.workPhoneNumber.text!!.trim().toString()
        createLeadDTO.lead_email = binding.email.text!!.trim().toString()
        createLeadDTO.city = binding.city.text!!.trim().toString()
        createLeadDTO.state = binding.state.text!!.trim().toString()
        createLeadDTO.zip_code = binding.zipcode.text!!.trim().toString()
        createLeadDTO.lead_address = binding.address.text!!.trim().toString()
        // The whole name is lowercased and then the first letter is capitalized. For example,
        // "mcDONALD" becomes "Mcdonald".
        createLeadDTO.lead_last_name = binding.lastName.text!!.trim().toString().toLowerCase().capitalize()
        createLeadDTO.lead_first_name = binding.firstName.text!!.trim().toString().toLowerCase().capitalize()
        createLeadDTO.job_title = binding.jobTitle.text!!.trim().toString()
        createLeadDTO.cmp_name = binding.company.text!!.trim().toString()

        // A country id is sent only with a non-empty number. With no number the id is set to "".
        if (createLeadDTO.lead_number != "") {
            val english = binding.ccp.getSelectedCountryNameCode()
            createLeadDTO.lead_mobile_cid = getCID(english)
        }else{
            createLeadDTO.lead_mobile_cid = ""
        }

        if (createLeadDTO.lead_work_number != "") {
            val english = binding.ccp2.getSelectedCountryNameCode()
            createLeadDTO.lead_landline_cid = getCID(english)
        }else{
            createLeadDTO.lead_landline_cid = ""
        }
        addLeadViewModel.createLead(createLeadDTO,getUserData()!!,actionType)
    }else{
            Toast.makeText(this,"Already in progress",Toast.LENGTH_SHORT).show()
        }

    }

}
