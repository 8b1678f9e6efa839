package com.sytaria.ui.leads.activity

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.databinding.ActivityAddLeadBinding
import com.sytaria.ui.leads.model.AddLeadResponseModel
import com.sytaria.ui.leads.model.CountryListResponseModel
import com.sytaria.ui.leads.model.CountryModel
import com.sytaria.ui.leads.model.CreateLeadModel
import com.sytaria.ui.leads.model.DataModel
import com.sytaria.ui.leads.utils.MyPreferences2
import com.sytaria.ui.leads.view_model.AddLeadViewModel
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.Constant

class AddLeadActivity : BaseActivity(){
    lateinit var binding:ActivityAddLeadBinding
    private lateinit var addLeadViewModel: AddLeadViewModel
    private lateinit var countryListData: ArrayList<CountryModel>
    private lateinit var actionType:String
    internal lateinit var createLeadDTO: CreateLeadModel
    private var iscreateLeadClicked:Boolean = false
    private var isLead_MN:Boolean=false

    /**
     * An empty message is ignored. Otherwise the click flag is cleared so the user can submit
     * again after the error dialog.
     */
    private val onLeadCreateError = Observer<String> { message -> if(message!="") {
        iscreateLeadClicked=false
        CommonUtils.showDialog(this, "Error", message, "Ok",true)
    } }

    private val onLeadCreated = Observer<AddLeadResponseModel> { data ->
        if (data.responseCode == "1") {
            // Only runs for response code "1". The lead id arrives as a string, and toInt() throws
            // if it is not numeric.
            createLeadDTO.lead_id = data.response.lead_id.toInt()
            createLeadDTO.lead_name = data.response.lead_name
            createLeadDTO.unique_id=data.response.unique_id
            createLeadDTO.encrypted_lead_id=data.response.encrypted_lead_id
        }
    }

    private val onLeadSaved = Observer<Boolean> { boolean ->
                if (boolean) {
                    MyPreferences2.storeValueToSharedPreference(this, "lead_added", true)
                    if (actionType == Constant.EDIT_LEAD) {
                        Toast.makeText(
                            this,
                            getString(R.string.lead_updated),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            this,
                            getString(R.string.lead_created),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // When opened for meeting notes, the new lead's data goes back to the caller
                    // instead of just closing.
                    if (isLead_MN) {
                        setResultForLeadData()
                    } else {
                        finish()
                    }
                } else {
                    // On a failed save, the flag and button are reset so a retry is possible.
                    iscreateLeadClicked=false
                    binding.createLead.isEnabled=true
                }
    }

    private val onCountriesLoaded = Observer<CountryListResponseModel> { data ->
        countryListData = data.countries
        setCountrySpinner(countryListData)
        if (actionType == Constant.EDIT_LEAD) {
            // In edit mode the mobile number decides the code when countries exist. An empty
            // country list with a mobile number falls through to the work-number check.
            if (countryListData.size > 0 && !createLeadDTO.lead_number.isNullOrEmpty()) {
                setMobileCountryCode()
            } else if (!createLeadDTO.lead_work_number.isNullOrEmpty()) {
                setMobileCountryCode()
            } else {
                // With neither number set, the code falls back to the user's own country.
                setdefaultMobileCountryCode(data.user_country)
            }
        } else {
            setdefaultMobileCountryCode(data.user_country)
        }
    }

    private val onLeadOwnersLoaded = Observer<ArrayList<DataModel>> {
            list ->
        setLeadOwnersSpinner(list)
    }

    private val onLabelsLoaded = Observer<ArrayList<String>> { list ->
        if (list.isNotEmpty()) {
            // Each returned string that equals a label's current text marks that field and
            // re-formats that label.
            getLeadValidation().addAll(list)
            list.forEach { string ->
                when (string) {
                    binding.label1.text.toString() -> {
                        binding.label1.text = formLabel(binding.label1.text as String)
                    }
                    binding.label2.text.toString() -> {
                        binding.label2.text = formLabel(binding.label2.text as String)
                    }
                    binding.label6.text.toString() -> {
                        binding.label6.text = formLabel(binding.label6.text as String)
                    }
                    binding.label12.text.toString() -> {
                        binding.label12.text = formLabel(binding.label12.text as String)
                    }
                    binding.label14.text.toString() -> {
                        binding.label14.text = formLabel(binding.label14.text as String)
                    }
                }
            }
        } else {
            // With no labels returned, fields 1, 12 and 14 are marked by default.
            binding.label1.text = formLabel(binding.label1.text as String)
            binding.label12.text = formLabel(binding.label12.text as String)
            binding.label14.text = formLabel(binding.label14.text as String)
        }
    }

    private val onSourcesLoaded = Observer<ArrayList<DataModel>> {
            list ->
        setSourcesSpinner(list)
        // Geofence limits are copied into the model only after sources load.
        createLeadDTO.setMaxGeoFence(addLeadViewModel.maxGeoFence())
        createLeadDTO.setMinGeoFence(addLeadViewModel.minGeoFence())
    }
    private val onShowDialogClicked = View.OnClickListener {
        showDialog()
    }

    fun setResultForLeadData(){
        val data = Intent()
        data.apply {
            // Activity finished ok, return the data
            data.putExtra("LEAD_NAME", createLeadDTO.lead_name)
            data.putExtra("LEAD_UNIQE", createLeadDTO.unique_id)
            data.putExtra("LEAD_ID", createLeadDTO.lead_id)
            data.putExtra(Constant.ENCRYPTED_LEAD_ID, createLeadDTO.encrypted_lead_id)
        }
        // Callers must check for this custom result code, not RESULT_OK.
        setResult(Constant.MEETING_NOTES_LEAD_DATA, data)
        finish()
    }
}
