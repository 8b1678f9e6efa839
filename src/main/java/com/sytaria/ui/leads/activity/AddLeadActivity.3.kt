package com.sytaria.ui.leads.activity

import android.graphics.Rect
import android.util.Log
import android.view.View
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.databinding.ActivityAddLeadBinding
import com.sytaria.ui.leads.model.CountryModel
import com.sytaria.ui.leads.model.CreateLeadModel
import com.sytaria.ui.leads.model.DataModel
import com.sytaria.ui.leads.view_model.AddLeadViewModel
import com.sytaria.utils.CommonUtils
import java.util.ArrayList

class AddLeadActivity : BaseActivity() {
    private lateinit var addLeadViewModel: AddLeadViewModel
    lateinit var binding: ActivityAddLeadBinding
    lateinit var createLeadDTO: CreateLeadModel

    /**
     * Must be set before a lead loads, because onLeadLoaded reads its size.
     */
    private lateinit var countryListData: ArrayList<CountryModel>
    private var countryNamesArrayList: ArrayList<String> = ArrayList()
    var newSource: String = "Direct"


    private fun processScrollErrors(scrollBounds: Rect) {
        processingErrorPopupsWhenScrolling(
            scrollBounds,
            binding.phoneNumber,
            binding.workPhoneNumber,
            binding.firstName,
            binding.lastName
        )
    }

    private fun onPhoneFocusChanged(hasFocus: Boolean) {
        if (hasFocus.not()) {
            // On losing focus a non-empty number gets the error and an empty one keeps its current
            // state. Regaining focus clears it.
            if (binding.phoneNumber.text?.toString() != null && binding.phoneNumber.text.toString().length > 0) {
                binding.phoneNumber.error = getString(R.string.error_mobile)
            }
        } else {
            binding.phoneNumber.error = null
        }
        Log.i("Validator", hasFocus.toString())

    }

    private fun onWorkPhoneFocusChanged(hasFocus: Boolean) {
        if (hasFocus.not()) {
            if (binding.workPhoneNumber.text?.toString() != null && binding.workPhoneNumber.text.toString().length > 0) {
                binding.workPhoneNumber.error = getString(R.string.error_mobile)
            }
        } else {
            binding.workPhoneNumber.error = null
        }
    }


    private fun onSourceClicked(view: View?) = showDialog()


    private fun onProgressVisibilityChanged(showProgressBar: Boolean) {
        progressBarVisibility(showProgressBar)
    }


    private fun onLeadLoaded(leadData: CreateLeadModel) {

        // Source callbacks write into this object, so they throw if they run before any lead has
        // loaded, since the property is lateinit.
        createLeadDTO = leadData

        // A work number alone is enough to set the country code, even without a country list
        if (countryListData.size > 0 && !leadData.lead_number.isNullOrEmpty() || !leadData.lead_work_number.isNullOrEmpty()) {
            setMobileCountryCode()
        }

        binding.firstName.setText(leadData.lead_first_name)
        binding.lastName.setText(leadData.lead_last_name)
        binding.email.setText(leadData.lead_email)
        binding.phoneNumber.setText(leadData.lead_number)
        binding.workPhoneNumber.setText(leadData.lead_work_number)
        binding.company.setText(leadData.cmp_name)
        binding.address.setText(leadData.lead_address)
        binding.city.setText(leadData.city)
        binding.state.setText(leadData.state)
        binding.zipcode.setText(leadData.zip_code)
        binding.jobTitle.setText(leadData.job_title)

        // Runs again after the number fields are filled, whenever a country list exists.
        if (countryListData.size > 0) {
            setMobileCountryCode()
        }

        // An unknown country name leaves whatever text the field already holds.
        if (leadData.country != null && getCountryNamesArrayList().contains(leadData.country)) {
            binding.country.setText(leadData.country)
        }

        // A null country is not equal to "" here, so only an empty string gets the hint.
        if (leadData.country.equals("")) {
            binding.country.hint = "Choose Country"
        }

        binding.leadOwnerText.setText(leadData.lead_owner_name)
        Glide.with(this).load(leadData.lead_owner_img).transform(CircleCrop())
            .into(binding.leadOwnerImage)

        binding.sourceText.setText(leadData.lead_source_text)
        newSource = leadData.lead_source_text

    }

    private fun onSourceDeleted(newSourceSelected: Boolean) {
        if (newSourceSelected) {
            // The label, newSource and the stored id are reset together so the shown source
            // matches the saved one.
            newSource = "Direct"
            createLeadDTO.source = "4"
            binding.sourceText.setText("Direct")
            Toast.makeText(this, getString(R.string.source_deleted), Toast.LENGTH_SHORT).show()
        }

    }

    private fun onSourceCreated(newSourceSelected: DataModel?) {
        newSourceSelected?.let {
            createLeadDTO.source = it.id.toString()
            Toast.makeText(this, getString(R.string.source_created), Toast.LENGTH_SHORT).show()
        }

    }

    private fun onSourceUpdated(newSourceSelected: Boolean) {
        if (newSourceSelected) {
            Toast.makeText(this, getString(R.string.source_updated), Toast.LENGTH_SHORT).show()
        }
    }


    private fun onLoadingFinished(finishLoading: Boolean) {
        // The progress bar stays visible until loading reports finished.
        progressBarVisibility(!finishLoading)
        // A null message also passes this check, and the dialog then falls back to the generic
        // text.
        if (addLeadViewModel.fetchErrorMessage() != "") {


            CommonUtils.showDialog(
                this,
                "Error",
                addLeadViewModel.fetchErrorMessage() ?: "Something went wrong !",
                "Ok",
                true
            )
            addLeadViewModel.setErrorMessage("Error Occurred")
        }
    }


}
