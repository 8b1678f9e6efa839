package com.sytaria.ui.leads.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.google.android.material.snackbar.Snackbar
import com.google.gson.GsonBuilder
import com.hbb20.CountryCodePicker
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.UserDetails
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.getValue
import com.sytaria.databinding.ActivityAddLeadBinding
import com.sytaria.ui.leads.model.CountryModel
import com.sytaria.ui.leads.model.CreateLeadModel
import com.sytaria.ui.leads.view_model.AddLeadViewModel
import com.sytaria.ui.task.TaskViewModel
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.Constant

class AddLeadActivity : BaseActivity() {
    private val preference = PreferenceHelper(BaseApplication.baseApplication)
    lateinit var ccp: CountryCodePicker
    lateinit var ccp2: CountryCodePicker
    private var userData: UserDetails? = null
    private lateinit var encrypted_lead_id_val: String
    private lateinit var lead_id_val: String
    private lateinit var actionType: String
    private var leadValidation = ArrayList<String>()
    private lateinit var addLeadViewModel: AddLeadViewModel
    private var isLead_MN = false

    lateinit var createLeadDTO: CreateLeadModel
    lateinit var binding: ActivityAddLeadBinding

    private lateinit var countryListData: ArrayList<CountryModel>

    private lateinit var mobileNumberEdittext: EditText
    private lateinit var workMobileNumberEdittext: EditText

    private lateinit var taskViewModel: TaskViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_lead)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        addLeadViewModel = ViewModelProviders.of(this).get(AddLeadViewModel::class.java)
        taskViewModel = ViewModelProviders.of(this).get(TaskViewModel::class.java)
        // Hide the keyboard when the form is touched
        binding.scrollView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                val imm = this@AddLeadActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v?.windowToken, 0)
                // Returning false leaves the touch unconsumed, so the ScrollView still scrolls
                // after the keyboard is hidden.
                return false
            }
        })

        // ACTION_TYPE is a required extra: actionType is read unconditionally below, so a launch
        // without extras never assigns it.
        if (intent.extras != null) {
            actionType = intent.getStringExtra("ACTION_TYPE")!!
            val IS_LEAD_MN = intent.extras?.get("IS_LEAD_MN")
            // A missing or non-Boolean IS_LEAD_MN extra counts as false, so only an explicit true
            // leads on to the notes screen after a save.
            isLead_MN = IS_LEAD_MN as? Boolean == true
        }

        binding.backArrow?.let { CommonUtils.viewRTL(this, it) }

        if (actionType == Constant.EDIT_LEAD) {

            // Edit mode retitles the screen and button, and requires both the encrypted and plain
            // lead ids as extras.
            binding?.titleMeetingNotes?.text=getText(R.string.edit_lead)
            binding?.createLead?.text = getText(R.string.edit)
            encrypted_lead_id_val = intent.getStringExtra(Constant.ENCRYPTED_LEAD_ID)!!
            lead_id_val = intent.getStringExtra(Constant.LEAD_ID)!!
        }

        // Show the default avatar, circle-cropped, as the lead owner image.
        Glide.with(this)
            .load(R.drawable.user_default)
            .transform(CircleCrop())
            .into(binding.leadOwnerImage)

        // The stored "user_data" JSON must parse to a UserDetails. userData is dereferenced with
        // !! for every fetch below.
        userData = GsonBuilder().create().fromJson("" + getValue(preference, "user_data", ""), UserDetails::class.java)

        countryListData = ArrayList<CountryModel>()

        val scrollBounds = Rect()
        binding.scrollView.getHitRect(scrollBounds)

        binding.scrollView.viewTreeObserver.addOnScrollChangedListener { init(false) }

        ccp = binding.ccp
        ccp2 = binding.ccp2
        mobileNumberEdittext = binding.phoneNumber
        workMobileNumberEdittext = binding.workPhoneNumber
        // Registering the fields lets each picker check the typed number against its selected
        // country and report through the validity listeners below.
        ccp.registerCarrierNumberEditText(mobileNumberEdittext)
        ccp2.registerCarrierNumberEditText(workMobileNumberEdittext)

        ccp.setPhoneNumberValidityChangeListener { isValidNumber ->
            if (isValidNumber) {
                binding?.phoneNumber?.error = null
            } else {
                binding?.phoneNumber?.error = getString(R.string.invalid_phone_number)
            }
        }
        ccp2.setPhoneNumberValidityChangeListener { isValidNumber ->
            if (isValidNumber) {
                binding?.workPhoneNumber?.error = null
            } else {
                binding?.workPhoneNumber?.error = getString(R.string.invalid_phone_number)
            }
        }
        // Open the form with no invalid-number error showing on either field.
        binding?.phoneNumber?.error = null
        binding?.workPhoneNumber?.error = null
        createLeadDTO = CreateLeadModel()

        // In edit mode the lead is fetched here. The form is filled when the result reaches the
        // getleadModel observer below.
        if (actionType == Constant.EDIT_LEAD) {
            addLeadViewModel.getLead(
                encrypted_lead_id_val,
                userData!!
            )
        }

        binding?.cancel?.setOnClickListener {
            onpauseLocationManager()
            finish()
        }

        //region observers
        addLeadViewModel.getIsApiCallInProgress().observe(this) { isApiCallInProgress ->
            if (isApiCallInProgress!!) {
                showLoader(this@AddLeadActivity)
            } else {
                hideLoader()
            }
        }

        addLeadViewModel.getleadModel().observe(this, androidx.lifecycle.Observer { leadModel ->
            fillData(leadModel)
        })

        addLeadViewModel.getSourceDeleted().observe(this, Observer { getSourceDeleted ->
            finish()

        })

        // Both source id and value must be present in the response. They are copied into
        // createLeadDTO before the screen closes.
        addLeadViewModel.getSourceAdded().observe(this, Observer { addSource ->
            createLeadDTO.setSource_id(addSource.getData()?.getSource_id()!!)
            createLeadDTO.setSource_value(addSource.getData()?.getSource_value()!!)
            finish()

        })

        // Only an explicit true closes the screen, so false or null leaves the form open.
        addLeadViewModel.getSourceUpdated().observe(this, Observer { getSourceUpdated ->
            if (getSourceUpdated == true) {
                finish()
            }
        })

        // A null or false value shows no dialog.
        addLeadViewModel.getIsErrorOccurred().observe(this, Observer { isErrorOccurred ->
            if (isErrorOccurred != null && isErrorOccurred) {
                showErrorDialog(getString(R.string.swipe_down))
            }
        })

        // Only ADD_LEAD and EDIT_LEAD lay out custom fields. Edit mode also passes taskViewModel,
        // and any other action type ignores the list.
        addLeadViewModel.getCustomList().observe(this, Observer {customFieldListData ->
            when (actionType) {
                Constant.ADD_LEAD -> {
                    updatelayout(customFieldListData, null, null)
                }
                Constant.EDIT_LEAD -> {
                    updatelayout(customFieldListData, taskViewModel, null)
                }
            }
        })

        taskViewModel.getIsNewCustomFieldAdded().observe(this, Observer { getIsCustomFieldAdded ->
            finish()
        })

        taskViewModel.data.observe(this, Observer { data ->
            binding?.let {
                // The adapter is always built in EDIT_LEAD mode, whatever actionType is.
                AttachmentsAdapter(
                    this,
                    data,
                    binding!!,
                    supportFragmentManager,
                    userData!!,
                    Constant.EDIT_LEAD,
                    taskViewModel
                )
            }
        })

        taskViewModel.editedData.observe(this, Observer { editedData ->
            updateAttachment(editedData)
        })

        taskViewModel.valDeleted.observe(this, Observer { valDeleted ->
            setEditedResponse(valDeleted)
        })

        taskViewModel.getIsErrorOccurred().observe(this, Observer { isErrorOccurred ->
            if (isErrorOccurred!!) {
                showErrorDialog(getString(R.string.swipe_down))
            }
        })

        // Without fine-location permission this only asks for it. The tap must be repeated once it
        // is granted.
        binding?.addLocation?.setOnClickListener {view ->
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                checkLocationEnabled(object :
                    BaseActivity.LocationInitListener {
                    override fun onLocationInit() {
                        init(true)
                    }

                    override fun unableToFetch() {
                        showSettingsAlert(view.context)
                    }
                })
            } else {
                requestLocationPermission()
            }
        }

        binding?.firstName?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                // A non-empty name gets the normal background, while an emptied one gets the pink
                // background for a missing required field.
                if (charSequence?.length!! > 0) {
                    with(binding?.firstName) { this?.setBackgroundResource(R.drawable.new_back_grey_corners) }
                } else {
                    with(binding?.firstName) { this?.setBackgroundResource(R.drawable.rectangular_back_grey_corners_pink) }
                }
            }
        })

        binding?.lastName?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                if (charSequence?.length!! > 0) {
                    with(binding?.lastName) { this?.setBackgroundResource(R.drawable.new_back_grey_corners) }
                } else {
                    with(binding?.lastName) { this?.setBackgroundResource(R.drawable.rectangular_back_grey_corners_pink) }
                }
            }
        })

        binding?.phoneNumber?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {

                // The error label is hidden once text is typed. Clearing the field again does not
                // bring it back.
                if (charSequence?.length!! > 0) {
                    binding?.error?.visibility = View.GONE
                }
            }
        })

        binding?.workPhoneNumber?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                if (charSequence?.length!! > 0) {
                    binding?.error2?.visibility = View.GONE
                }
            }
        })

        binding?.email?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                if (charSequence?.length!! > 0) {
                    binding?.error3?.visibility = View.GONE
                }
            }
        })

        // Validation runs before any location work. With permission granted, a fetched location
        // goes through getLatestLocationFromServer(true). Without permission, nothing is saved and
        // the user must tap again once permission is granted.
        binding?.createLead?.setOnClickListener {view ->

           if (isValid()) {
               if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                   == PackageManager.PERMISSION_GRANTED
               ) {
                   checkLocationEnabled(object :   BaseActivity.LocationInitListener {
                       override fun onLocationInit() {
                           getLatestLocationFromServer(true)
                       }
                       override fun unableToFetch() {
                           view.rootView?.let{
                           Snackbar.make(
                               it,
                               getString(R.string.unable_to_fetch_location),
                               Toast.LENGTH_LONG
                           ).show()
                           }
                           // The loader may already be showing here. Hide it before saving without
                           // a location so it does not stay up.
                           hideLoader()

                           // When the location cannot be fetched, a new lead is still saved with
                           // empty latitude, longitude and address. An edit is saved without
                           // touching those fields.
                           if (actionType == Constant.ADD_LEAD){
                               createLeadDTO.latitude = ""
                               createLeadDTO.longitude = ""
                               createLeadDTO.fullAddress = ""
                               addLead()
                           }
                           else {
                               editLead()
                           }
                       }
                   })
               } else {
                   requestLocationPermission()
               }
           }
        }

        addLeadViewModel.getErrorMsg().observe(this, Observer { msg ->
            binding?.root?.let {
            Snackbar.make(
                it,
                msg,
                Toast.LENGTH_LONG
            ).show()
            }
        })

        addLeadViewModel.getLeadAddedResponse().observe(this, Observer { leadAddedResponse ->
            val leadId = leadAddedResponse.getData()?.getLead_id()!!
            val encrypted_lead_id = leadAddedResponse.getData()?.getEncrypted_lead_id()!!

            binding?.let {
                val lead_msg=it.firstName.text.toString()+" "+it.lastName.text.toString()!!
                // Store the new id locally before this screen closes.
                localVal(this@AddLeadActivity, "LEAD_ID", leadId)
             // Opened from the meeting-notes flow, go straight to adding notes for the new lead.
             // The activity finishes either way.
             if (isLead_MN){
                 val intent = Intent(this@AddLeadActivity, AddEditNotesActivity::class.java)
                 intent.putExtra("ACTION_TYPE", Constant.ADD_LEAD_NOTES)
                 intent.putExtra("LEAD_NAME", lead_msg)
                 intent.putExtra("LEAD_ID",leadId)
                 intent.putExtra("ENCRYPTED_LEAD_ID", encrypted_lead_id)
                 startActivity(intent)
             }
                finish()
            }
        })

        // In add mode a true result closes the screen. In any other mode the screen stays open and
        // reloads the lead by lead_id_val, not the encrypted id used for the first load.
        addLeadViewModel.leadAdded.observe(this, Observer { leadAdded ->
            if (actionType == Constant.ADD_LEAD) {
                if (leadAdded == true) {
                    finish()
                }
            } else {
                showLoader(this@AddLeadActivity)
                addLeadViewModel.getLead(lead_id_val, userData!!)
            }
        })

        addLeadViewModel.countryList.observe(this) { countryListResponseModel ->
            countryListData = countryListResponseModel.getResponseData()!!
        }

        addLeadViewModel.leadOwnersList.observe(this) { leadOwnersList ->
        }

        // Keep the latest validation list on the activity and reveal the extra fields it names.
        addLeadViewModel.leadValidation().observe(this) { leadValidation ->
            this.leadValidation = leadValidation
            showAdditionalFields(leadValidation)
        }

        addLeadViewModel.sourcesList?.observe(this) { sourcesList ->
        }
        //endregion

        //region FetchingData
        addLeadViewModel.fetchAllData(userData!!)
        //endregion

        binding?.backArrow?.setOnClickListener {
            // Stop location updates before leaving, as Cancel does.
            onpauseLocationManager()
            finish()
        }
    }
}
