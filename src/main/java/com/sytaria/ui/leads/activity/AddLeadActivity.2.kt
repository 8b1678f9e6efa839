/*
 * Runs the form screen that creates a lead or, when started with the edit action, loads an
 * existing lead and submits changes to it. onCreate reads the intent extras first, because
 * actionType and the lead ids decide the title, the button text and whether a lead is fetched. It
 * then wires two country-code pickers to the phone inputs and sets up field watchers. It registers
 * LiveData observers on the lead and task view models, and only after that calls fetchAllData.
 * Submitting goes through isValid and a location permission and settings check before addLead or
 * editLead runs. setupViewModel turns custom field definitions into a CustomFieldAdapter whose
 * callbacks keep createLeadDTO.custom_text_values and the field list in step, and
 * actionCustom_values carries the position chosen in a callback over to the later customFieldValue
 * response.
 */
package com.sytaria.ui.leads.activity

import android.widget.EditText
import com.sytaria.data.BaseActivity
import com.sytaria.ui.leads.model.CountryModel

class AddLeadActivity : BaseActivity() {

    /**
     * Starts as an empty list in onCreate and is replaced with the response data each time
     * countryList emits; the forced non-null there throws if that response data is null.
     */
    private var countryListData: ArrayList<CountryModel>? = null

    /**
     * Read from the intent only in edit mode; the first getLead request uses this encrypted id.
     */
    private var encrypted_lead_id_val: String? = null

    /**
     * Read from the intent only in edit mode; the leadAdded observer reloads the lead with this
     * plain id rather than the encrypted one.
     */
    private var lead_id_val: String? = null

    /**
     * Comes from the ACTION_TYPE extra and is compared with Constant.ADD_LEAD and
     * Constant.EDIT_LEAD to pick the title, the submit path and the custom-field handling. It
     * stays null when the intent carries no extras, so every check against the edit constant
     * fails.
     */
    private var actionType: String? = null

    /**
     * Registered with ccp in onCreate so that picker validates the number typed here.
     */
    private var mobileNumberEdittext: EditText? = null

    /**
     * Registered with ccp2 so the second picker validates the work number typed here.
     */
    private var workMobileNumberEdittext: EditText? = null

    /**
     * Order matters in this method: the binding is inflated before any view is touched, extras are
     * read before actionType is tested, and createLeadDTO is created before getLead is requested
     * or any observer that writes into it is registered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_lead)
        // Keeps the soft keyboard closed when the screen first opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        // ViewModelProviders.of(this) scopes both view models to this activity, so they are kept
        // across configuration changes.
        addLeadViewModel = ViewModelProviders.of(this).get(AddLeadViewModel::class.java)
        taskViewModel = ViewModelProviders.of(this).get(TaskViewModel::class.java)
        // Hide the keyboard when the form is touched
        binding.scrollView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // Returning false below leaves the touch unconsumed, so the scroll view still
                // scrolls after the keyboard is hidden.
                val imm = this@AddLeadActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v?.windowToken, 0)
                return false
            }
        })

        if (intent.extras != null) {
            // The forced non-null means an intent that has extras but no ACTION_TYPE throws here.
            actionType = intent.getStringExtra("ACTION_TYPE")!!
            val IS_LEAD_MN = intent.extras?.get("IS_LEAD_MN")
            // The extra is read as Any?, so the safe cast followed by == true turns a missing or
            // non-Boolean value into false instead of throwing.
            isLead_MN = IS_LEAD_MN as? Boolean == true
        }

        binding.backArrow?.let { CommonUtils.viewRTL(this, it) }

        // Edit mode relabels the title and submit button and requires both id extras; either one
        // missing throws on the forced non-null.
        if (actionType == Constant.EDIT_LEAD) {

            binding?.titleMeetingNotes?.text=getText(R.string.edit_lead)
            binding?.createLead?.text = getText(R.string.edit)
            encrypted_lead_id_val = intent.getStringExtra(Constant.ENCRYPTED_LEAD_ID)!!
            lead_id_val = intent.getStringExtra(Constant.LEAD_ID)!!
        }

        // Loads the default avatar into the lead owner image with a circular crop.
        Glide.with(this)
            .load(R.drawable.user_default)
            .transform(CircleCrop())
            .into(binding.leadOwnerImage)

        // Parses the stored user_data preference into UserDetails; later calls force userData
        // non-null, so they depend on this parse producing an object.
        userData = GsonBuilder().create().fromJson("" + getValue(preference, "user_data", ""), UserDetails::class.java)

        countryListData = ArrayList<CountryModel>()

        val scrollBounds = Rect()
        binding.scrollView.getHitRect(scrollBounds)

        // Every scroll change calls init(false), while the location button calls init(true), so
        // the flag tells the two callers apart.
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener { init(false) }

        ccp = binding.ccp
        ccp2 = binding.ccp2
        mobileNumberEdittext = binding.phoneNumber
        workMobileNumberEdittext = binding.workPhoneNumber
        // Once registered, each picker reads its carrier number from the paired EditText.
        ccp.registerCarrierNumberEditText(mobileNumberEdittext)
        ccp2.registerCarrierNumberEditText(workMobileNumberEdittext)

        // Fires whenever the number's validity flips and either clears the field error or shows
        // the invalid-number message.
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
        // Both phone fields start with no error message shown.
        binding?.phoneNumber?.error = null
        binding?.workPhoneNumber?.error = null
        createLeadDTO = CreateLeadModel()

        // In edit mode the lead is requested by its encrypted id; the result arrives through the
        // getleadModel observer, which calls fillData.
        if (actionType == Constant.EDIT_LEAD) {
            addLeadViewModel.getLead(
                encrypted_lead_id_val,
                userData!!
            )
        }

        // Location updates are paused before finishing, the same way the back arrow does it.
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

        // Any emission closes the screen, whatever its value.
        addLeadViewModel.getSourceDeleted().observe(this, Observer { getSourceDeleted ->
            finish()

        })

        addLeadViewModel.getSourceAdded().observe(this, Observer { addSource ->
            createLeadDTO.setSource_id(addSource.getData()?.getSource_id()!!)
            createLeadDTO.setSource_value(addSource.getData()?.getSource_value()!!)
            finish()

        })

        addLeadViewModel.getSourceUpdated().observe(this, Observer { getSourceUpdated ->
            if (getSourceUpdated == true) {
                finish()
            }
        })

        addLeadViewModel.getIsErrorOccurred().observe(this, Observer { isErrorOccurred ->
            if (isErrorOccurred != null && isErrorOccurred) {
                showErrorDialog(getString(R.string.swipe_down))
            }
        })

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

        // Any emission closes the screen.
        taskViewModel.getIsNewCustomFieldAdded().observe(this, Observer { getIsCustomFieldAdded ->
            finish()
        })

        taskViewModel.data.observe(this, Observer { data ->
            binding?.let {
                // Each attachments emission builds an AttachmentsAdapter in edit-lead mode,
                // handing it the binding, fragment manager, user and task view model.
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

        // Each deletion result goes to setEditedResponse.
        taskViewModel.valDeleted.observe(this, Observer { valDeleted ->
            setEditedResponse(valDeleted)
        })

        taskViewModel.getIsErrorOccurred().observe(this, Observer { isErrorOccurred ->
            if (isErrorOccurred!!) {
                showErrorDialog(getString(R.string.swipe_down))
            }
        })

        // With fine-location permission, checkLocationEnabled reports back: success calls
        // init(true) and failure shows the settings alert. Without the permission it only requests
        // it, and the user has to tap again.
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

        // Switches the first-name background while typing: grey corners once there is text, pink
        // corners when it becomes empty. The forced non-null on charSequence throws if the watcher
        // gets null.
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
                if (charSequence?.length!! > 0) {
                    with(binding?.firstName) { this?.setBackgroundResource(R.drawable.new_back_grey_corners) }
                } else {
                    with(binding?.firstName) { this?.setBackgroundResource(R.drawable.rectangular_back_grey_corners_pink) }
                }
            }
        })

        // Same background switch as for the first name, applied to the last name.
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

        // Hides the phone error label as soon as the field has text; nothing here shows it again
        // once text is cleared.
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

                if (charSequence?.length!! > 0) {
                    binding?.error?.visibility = View.GONE
                }
            }
        })

        // Same behaviour for the work number, using its own error label.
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

        // Same behaviour for email, hiding the third error label.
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

        // Submission only starts when isValid passes. With location permission, a successful
        // location check calls getLatestLocationFromServer(true). A failed check shows a snackbar,
        // hides the loader and still submits. Without permission it only requests it, and nothing
        // is sent on this tap.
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
                               Snackbar.LENGTH_LONG
                           ).show()
                           }
                           hideLoader()

                           // In add mode the location fields are blanked before addLead; edit mode
                           // sends whatever location createLeadDTO already holds.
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

        // Each error message from the lead view model is shown as a long snackbar on the root
        // view.
        addLeadViewModel.getErrorMsg().observe(this, Observer { msg ->
            binding?.root?.let {
            Snackbar.make(
                it,
                msg,
                Snackbar.LENGTH_LONG
            ).show()
            }
        })

        addLeadViewModel.getLeadAddedResponse().observe(this, Observer { leadAddedResponse ->
            val leadId = leadAddedResponse.getData()?.getLead_id()!!
            val encrypted_lead_id = leadAddedResponse.getData()?.getEncrypted_lead_id()!!

            binding?.let {
                // Joins first and last name with a space, for example "Ana" and "Ruiz" become "Ana
                // Ruiz", for the notes screen title.
                val lead_msg=it.firstName.text.toString()+" "+it.lastName.text.toString()!!
                localVal(this@AddLeadActivity, "LEAD_ID", leadId)
             // When the IS_LEAD_MN extra was true, the notes screen opens for the new lead with
             // its name and both ids; the form finishes in either case.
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

        // In add mode only a true value finishes the screen. In edit mode any emission shows the
        // loader and reloads the lead by its plain id, so fillData runs again with the saved
        // values.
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
            onpauseLocationManager()
            finish()
        }
    }



    /**
     * Observes custom field definitions and the task view model's progress and value responses.
     * The CustomFieldAdapter is rebuilt each time definitions arrive. In edit mode the lead's
     * saved custom values are first matched to the definitions and copied into
     * createLeadDTO.custom_text_values, which the adapter then shares.
     */
    private fun setupViewModel() {
        taskViewModel.customFieldResponse.observe(this) {
            Log.i("Custom fields", "received")
            customFieldListData = it
            // The section stays hidden unless the list is non-empty and at least one field is
            // visible; three fields that are all invisible still leave it GONE.
            if (customFieldListData.isNotEmpty()) {
                binding.customFieldLayout.visibility = View.GONE
                if (customFieldListData.any { it.visible == true }) {
                    binding.customFieldLayout.visibility = View.VISIBLE
                }
            } else {
                binding.customFieldLayout.visibility = View.GONE
            }
            if (actionType == Constant.EDIT_LEAD) {
                // Edit mode merges the lead's saved values into the fresh definitions before the
                // adapter is built.
                if (createLeadDTO.custom_fields?.isNotEmpty() == true && createLeadDTO.custom_fields.size > 0) {
                    Log.d("customFields", createLeadDTO.custom_fields.toString())
                }
                // For each saved value, the definition with the same cf_id is marked selected and
                // given the matching option's id and text; with no matching option, selectedId
                // falls back to 0.
                for (i in createLeadDTO.custom_fields) {
                    val customFieldsModel = customFieldListData.find { model ->
                        model.cf_id == i.cf_id
                    }
                    val cfDataModel = customFieldsModel?.data?.find { model ->
                        model.id.toDouble().toString() == i.cfv_id.toString().replace("[", "").replace("]", "")
                    }
                    customFieldListData.find { model ->
                        model.cf_id == i.cf_id
                    }?.isValueSelected = true
                    customFieldListData.find { model ->
                        model.cf_id == i.cf_id
                    }?.selectedId = cfDataModel?.id?.toInt() ?: 0
                    customFieldListData.find { model ->
                        model.cf_id == i.cf_id
                    }?.selectedValue = cfDataModel?.text
                }

                // A second pass rebuilds the submit entries. Plain-text types take the saved text
                // plus the definition's min, max and validation. Multi-select adds one entry per
                // chosen value with its id, and date adds the text with zero bounds. The
                // multi-select test reads the saved value's type, while the others read the
                // definition's.
                for (custom in createLeadDTO.custom_fields) {
                    val cf = customFieldListData.find { model -> model.cf_id == custom.cf_id }
                    // A saved value whose cf_id matches no definition adds nothing in this branch.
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
                                    isRequired = if (cf.visible) cf.required else 0,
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

            // The adapter shares customFieldListData and createLeadDTO.custom_text_values, so
            // changes made in the callbacks below show up after each updateList.
            customFieldAdapter =
                CustomFieldAdapter(
                    this,
                    onItemClickListener = object : CustomFieldAdapter.OnItemClickListener {
                        override fun onItemClick(position: Int) {

                            // Dropdown fields open a bottom sheet. Picking an option stores its id
                            // (also as the Int reqId) and text on the field. For select fields it
                            // also appends a submit entry. If any required value is null, the
                            // lambda returns before updateList and the list is not refreshed.
                            if (customFieldListData[position].hasdropdown == true && customFieldListData[position].hasdropdown != null) {

                                val dialog = RecyclerViewBottomSheetFragment(customFieldListData[position]) {
                                    customFieldListData[position].selectedId = it.id
                                    customFieldListData[position].selectedValue = it.text
                                    customFieldListData[position].reqId = it.id.toInt()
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
                                // A multi-select field without a dropdown stores its options and
                                // position, then opens the multi-select screen for a result under
                                // the customFieldTaskList request code.
                                if (customFieldListData[position].cf_type == "multi_select") {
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
                            // Stores the position in cfId and actionCustom_values; the
                            // customFieldValue observer later uses actionCustom_values to find
                            // which field gets the new option.
                            cfId = position
                            actionCustom_values = position
                            cfIdToDelAdd = customFieldListData[position].cf_id
                            val dialog = CustomTaskFragment(customFieldListData[position]) {
                                // Turns on the progress bar before addCustomString, and progress
                                // observers below turn it off when a response arrives.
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
                        override fun onEditClick(position: Int) {
                            // Copies the field's ids, options and selected id into activity
                            // fields, then opens the edit screen for a result under CUSTOM_FIELD
                            // with the options, selection, type, ids and key as extras.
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
                        override fun onDeleteClick(position: Int) {
                            // Records the field's ids and selection, then asks for confirmation in
                            // a bottom dialog. On confirm, the selected id and value are copied
                            // into the task view model, its selected flag is cleared and
                            // deleteCustomFields runs; the result reaches setEditedResponse
                            // through valDeleted.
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
                                    taskViewModel.isValueSelected = false
                                    taskViewModel.deleteCustomFields(position)

                                }
                            bottomDialog.show(
                                supportFragmentManager,
                                CustomFieldAdapter.TAG_ACTION_BOTTOM
                            )
                        }

                    },
                    onTextField = object : CustomFieldAdapter.OnTextField {
                        override fun onTextField(
                            custom_id: Int?,
                            cf_type: String?,
                            cf_name: String?,
                            text: String?,
                            index: Int
                        ) {

                            // Each edit replaces the field's earlier entry, removing only the
                            // first entry with that cf_id. For example, typing "ab" after "a"
                            // leaves one entry holding "ab".
                            if (custom_id != null) {
                                if (createLeadDTO.custom_text_values.any { it.cf_id == custom_id }) {
                                    createLeadDTO.custom_text_values.removeAt(
                                        createLeadDTO.custom_text_values.indexOfFirst { it.cf_id == custom_id }
                                    )
                                }

                                // Checkbox values are always added, even with empty text. Other
                                // types are added only when the text is non-empty, so clearing a
                                // text field just removes its entry. A visible field whose
                                // required value is null returns after the removal and sends
                                // nothing.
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

                            // Date fields open the details popup for that position with the shared
                            // field list.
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
            // Attaches the rebuilt adapter to the expense list and hides the progress bar.
            binding.expense.adapter = customFieldAdapter
            progressBarVisibility(false)
        }
        // Every progressBar emission hides the progress bar, whatever its value.
        taskViewModel.progressBar.observe(this) {
            progressBarVisibility(false)
        }

        // Handles a newly added option: it shows the success toast and appends the option to the
        // field at actionCustom_values, marking it selected with that option's text and id. For
        // multi-select fields it also adds a submit entry, and then the adapter is refreshed. It
        // relies on actionCustom_values still holding the position set by the add or multi-select
        // callback.
        taskViewModel.customFieldValue.observe(this) { cfDataModel ->
            progressBarVisibility(false)
            Toast.makeText(
                this,
                taskViewModel.getCustomSuccessMessage(),
                Toast.LENGTH_SHORT
            )
                .show()
            customFieldListData[actionCustom_values].data.add(
                cfDataModel
            )
            customFieldListData[actionCustom_values].isValueSelected = true
            customFieldListData[actionCustom_values].selectedValue = cfDataModel.text
            customFieldListData[actionCustom_values].selectedId = cfDataModel.id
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
            customFieldAdapter.updateList(customFieldListData, createLeadDTO.custom_text_values)
        }

    }

}
