package com.sytaria.ui.leads.activity

import android.view.View
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.databinding.ActivityEditLeadBinding
import com.sytaria.ui.leads.model.CountryModel
import com.sytaria.ui.leads.model.CreateLeadModel
import com.sytaria.ui.leads.model.DataModel
import com.sytaria.ui.leads.view_model.EditLeadViewModel
import com.sytaria.ui.task.TaskViewModel
import com.sytaria.ui.task.adapter.CustomFieldAdapter
import com.sytaria.ui.task.model.Custom_values
import com.sytaria.ui.task.model.Data
import com.sytaria.ui.task.model.SentDataCustomForTextFieldDTO
import com.sytaria.utils.CommonUtils
import java.util.ArrayList

class EditLeadActivity : BaseActivity() {
    lateinit var binding: ActivityEditLeadBinding
    private lateinit var editLeadViewModel: EditLeadViewModel
    lateinit var createLeadDTO: CreateLeadModel
    private lateinit var taskViewModel: TaskViewModel
    lateinit var customFieldListData: ArrayList<Custom_values>
    lateinit var customFieldAdapter: CustomFieldAdapter
    private lateinit var countryListData: ArrayList<CountryModel>
    var actionCustom_values: Int = 0
    var actionCustom_values_SelectedId: Int = 0
    var newSource: String = "Direct"
    private var countryNamesArrayList: ArrayList<String> = ArrayList<String>()

    private fun onPhoneFocusChanged(hasFocus: Boolean) {
        // Handle the phone number edit text focus change
        if (hasFocus) {
            // Clearing on focus stops a stale error from showing while the user edits.
            binding.phoneNumber.error = null
        } else if (binding.phoneNumber.text?.toString() != null) {
            // Any non-empty number gets the error once focus leaves; an empty field is left
            // without one.
            if (binding?.phoneNumber?.text.toString().length > 0) {
                binding?.phoneNumber?.error = getString(R.string.error_mobile)
            }
        }
    }

    private fun onWorkPhoneFocusChanged(hasFocus: Boolean) {
        // Handle the work phone number edit text focus change
        if (hasFocus) {
            binding.workPhoneNumber.error = null
        } else if (binding.workPhoneNumber.text?.toString() != null) {
            if (binding?.workPhoneNumber?.text.toString().length > 0) {
                binding?.workPhoneNumber?.error = getString(R.string.error_mobile)
            }
        }
    }

    private fun onErrorMessageChanged(loaded: Boolean) {
        // Handle the error message change
        progressBarVisibility(!loaded)
        // The dialog shows whenever the message is non-empty; a null message falls back to the
        // generic text.
        if (editLeadViewModel.fetchErrorMessage() != "") {
            val errorMessage = editLeadViewModel.fetchErrorMessage()
            CommonUtils.showDialog(this, "Error", errorMessage ?: "Something went wrong !", "Ok", true)
            editLeadViewModel.errorMessage = "Error Occurred"
        }
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        // Handle the loading state change
        if (isLoading) {
            progressBarVisibility(true)
        } else {
            progressBarVisibility(false)
        }
    }


    private fun onSourceIconClicked(view: View) {
        showDialog()
    }

    private fun onCreateLeadLoaded(createLeadDTO: CreateLeadModel) {
        // Fill the form with the loaded lead
        this.createLeadDTO = createLeadDTO

        // Set the lead data to the corresponding UI elements
        binding.apply {
            // Because && binds before ||, this runs whenever the work number is non-empty, even
            // with an empty country list; the first two conditions only matter for the mobile
            // number.
            if (countryListData.size > 0 && !createLeadDTO.lead_number.isNullOrEmpty() ||
                !createLeadDTO.lead_work_number.isNullOrEmpty()
            ) {
                setMobileCountryCode()
            }
            firstName.setText(createLeadDTO.lead_first_name)
            lastName.setText(createLeadDTO.lead_last_name)
            email.setText(createLeadDTO.lead_email)
            phoneNumber.setText(createLeadDTO.lead_number)
            workPhoneNumber.setText(createLeadDTO.lead_work_number)
            company.setText(createLeadDTO.cmp_name)
            address.setText(createLeadDTO.lead_address)
            city.setText(createLeadDTO.city)
            state.setText(createLeadDTO.state)
            zipcode.setText(createLeadDTO.zip_code)
            jobTitle.setText(createLeadDTO.job_title)

            // With a non-empty country list this runs again, so the code may be applied twice in
            // one load.
            if (countryListData.size > 0) {
                setMobileCountryCode()
            }
            if (createLeadDTO.country != null) {
                // A country missing from the known country names is not shown, and the field keeps
                // its previous text.
                if (getCountryNamesArrayList().contains(createLeadDTO.country!!)) {
                    country.setText(createLeadDTO.country)
                }
            }
            // Only an empty string gets the hint; a null country leaves the field untouched.
            if (createLeadDTO.country == "") {
                country.hint = "Choose Country"
            }

            leadOwnerText.setText(createLeadDTO.lead_owner_name)
            // Load the lead owner's image as a circle using Glide
            Glide.with(this@EditLeadActivity).load(createLeadDTO.lead_owner_img).transform(CircleCrop())
                .into(leadOwnerImage)

            sourceText.setText(createLeadDTO.lead_source_text)
            // Replaces the "Direct" default with the loaded source text.
            newSource = createLeadDTO.lead_source_text
            visibiltyOfSourceEditDeleteIcons(
                DataModel(
                    createLeadDTO.cmp_id,
                    createLeadDTO.source.toInt(),
                    createLeadDTO.lead_source_text,
                    ""
                )
            )
        }
    }

    private fun onLoadingFinished(result: Boolean) {
        progressBarVisibility(false)
    }

    private fun onCustomValueAdded(response: Data) {
        // Handle the completion of custom value addition
        progressBarVisibility(false)
        Toast.makeText(
            this,
            taskViewModel.customSuccessMessage,
            Toast.LENGTH_SHORT
        ).show()
        // actionCustom_values must still index the field the value was created for; an index
        // outside customFieldListData throws.
        this.customFieldListData[actionCustom_values].data.add(response)
        this.customFieldListData[actionCustom_values].valueSelected = true
        this.customFieldListData[actionCustom_values].selectedValue = response.text
        this.customFieldListData[actionCustom_values].selectedId = response.id
        // Only multi_select fields record the new value in custom_text_values; other types keep it
        // only in selectedValue and selectedId.
        if (this.customFieldListData[actionCustom_values].cf_type == "multi_select") {
            this.createLeadDTO.custom_text_values.add(
                SentDataCustomForTextFieldDTO(
                    response.id,
                    response.cf_id,
                    response.cf_key,
                    response.text,
                    this.customFieldListData[actionCustom_values].cf_type,
                    this.customFieldListData[actionCustom_values].cf_name,
                    this.customFieldListData[actionCustom_values].required,
                    0,
                    0,"",
                )
            )
        }

        // Passing both lists keeps the adapter's selections in step with what will be sent.
        customFieldAdapter.updateList(this.customFieldListData, this.createLeadDTO.custom_text_values)
    }

    private fun onCustomValueUpdated(response: Data) {
        // Handle the completion of custom value update
        progressBarVisibility(false)
        Toast.makeText(
            this,
            taskViewModel.customSuccessMessage,
            Toast.LENGTH_SHORT
        ).show()
        // If no option has the selected id, no option text changes, but the field is still marked
        // as selected with the response values.
        this.customFieldListData[actionCustom_values].data.firstOrNull {
            it.id == actionCustom_values_SelectedId
        }?.apply {
            text = response.text
        }
        this.customFieldListData[actionCustom_values].valueSelected = true
        this.customFieldListData[actionCustom_values].selectedValue = response.text
        this.customFieldListData[actionCustom_values].selectedId = response.id

        if (this.customFieldListData[actionCustom_values].cf_type == "multi_select") {
            // Removing any entry with the same cfv_id before adding keeps one entry per value, so
            // repeated updates of one option never duplicate it.
            this.createLeadDTO.custom_text_values.removeIf { it.cfv_id == response.id }
            this.createLeadDTO.custom_text_values.add(
                SentDataCustomForTextFieldDTO(
                    response.id,
                    response.cf_id,
                    response.cf_key,
                    response.text,
                    this.customFieldListData[actionCustom_values].cf_type,
                    this.customFieldListData[actionCustom_values].cf_name,
                    this.customFieldListData[actionCustom_values].required,
                    0,
                    0,"",
                )
            )
        }
        customFieldAdapter.updateList(this.customFieldListData, this.createLeadDTO.custom_text_values)
    }
}
