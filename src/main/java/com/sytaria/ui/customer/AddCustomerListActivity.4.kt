/*
 * Creates a customer, or loads one for editing, from a form with name, code, address and other
 * details. The record is submitted through the customer view model, and the screen then closes.
 * onCreate reads launch extras to choose the mode and which fields are hidden, wires the click
 * listeners, and subscribes to LiveData for code checks, errors, filter data, edit data and custom
 * fields. The listeners and observers share state through fields such as addCustomer, customer_id,
 * isDiscard, isCustCodeSuccess and mAlertDialog. A submit goes out only after a successful code
 * check and while no close dialog is held. After a successful add, custom field values are posted
 * on a background thread and the activity finishes.
 */
package com.sytaria.ui.customer

import com.sytaria.data.BaseActivity
import com.sytaria.ui.task.adapter.CustomFieldAdapter
import com.sytaria.ui.task.model.Custom_values

class AddCustomerListActivity : BaseActivity() {

    /**
     * Rebuilt each time custom field data or edited data arrives, and set to null when an error is
     * reported, a value is deleted or edited data comes back null.
     */
    internal var customFieldAdapter: CustomFieldAdapter? = null

    /**
     * Custom values for this customer. The first non-empty batch from the task view model fills
     * it, edited data replaces it, and after a successful add it is sent with the new customer id.
     */
    internal var customFieldListData: ArrayList<Custom_values>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_customer_list)
        customerListViewModel = ViewModelProviders.of(this).get(CustomerlistViewModel::class.java)
        taskViewModel = ViewModelProviders.of(this).get(TaskViewModel::class.java)
        // Shows progress and disables create and back until a filter data, error or add response
        // observer enables them again.
        progressBarVisibility(true)
        binding.createCustomer.isEnabled = false
        binding.backArrow.isEnabled = false

        if (intent.extras != null) {
            // A missing actionType turns into the text "null", which matches neither edit nor
            // modify, so the screen falls back to add mode further down.
            actionType = intent.extras?.getString("actionType").toString()
            // An absent or non-Boolean extra counts as false.
            isCustomer_MN = intent?.extras?.get("isCustomer_MN") as? Boolean == true
            is_cf_visible = intent?.extras?.get("custom_value_visible") as? Boolean == true

        }
        binding.backArrow?.let { CommonUtils.viewRTL(this, it) }
        userData = GsonBuilder().create().fromJson("${getValue(preference, "user_data", "")}", UserDetails::class.java)

        // The results are handled by the customerListFilterData observer below.
        getCustomerFilterData()
        userlistdata= ArrayList()
        modifiedCustomValues = ArrayList()
        // Empty model that the create and location handlers fill in before calling customerAdd.
        addCustomer = AddCustomerModel()

        addCustomer.set_custom_fields_visible(is_cf_visible)
        Glide.with(this)
            .load(R.drawable.user_default)
            .transform(CircleCrop())
            .into(binding.assignedToImage)
        // In this mode only the name is shown, prefilled from the launch extras; address, other
        // details, location, labels and assignment are hidden.
        if (isCustomer_MN) {
            binding.addLocation.visibility = View.GONE
            binding.customerName.setText(intent.extras?.getString("customer_name").toString())
            binding.address.visibility = View.GONE
            binding.other.visibility = View.GONE
            binding.label4.visibility = View.GONE
            binding.label5.visibility = View.GONE
            binding.label3.visibility = View.GONE
            binding.assignedToLay.visibility = View.GONE
        }

        binding.customerName.setOnClickListener {
            if (!isCustomerNameEditable) {
                showTopToast(this, this@AddCustomerListActivity.getString(R.string.name_cannot_edited))
            }
        }

        binding.customerId.setOnClickListener {
            if (!isCustomerCodeEditable) {
                showTopToast(this, this@AddCustomerListActivity.getString(R.string.code_cannot_edited))
            }
        }

        // A customer_id of "0" still means a new customer; any other id locks the name field, and
        // tapping the name then shows the cannot-edit toast.
        if (actionType == "edit" || actionType == "modify") {
            customer_id = intent.extras?.getString("customer_id").toString()
            progressBarVisibility(true)
            if (customer_id == "0") {
                binding.titleMeetingNotes.text = getString(R.string.add_customer)
                binding.createCustomer.text = getString(R.string.create)
            } else {
                isCustomerNameEditable = false
                binding.customerName.isFocusable = false
                binding.titleMeetingNotes.text = getString(R.string.edit_customer)
                binding.createCustomer.text = getString(R.string.open_play_store)
            }
        } else {
            // In plain add mode nothing has been entered yet, so back and cancel close the screen
            // without asking.
            customer_id = "0"
            isDiscard = true
        }

        binding.label2.text=formLabel(binding.label2.text as String)
        binding.label3.text=formLabel(binding.label3.text as String)

        // Works only for a new customer and needs a non-empty code and no held dialog. The name,
        // code and approver are submitted only when the code check has already succeeded.
        binding.addLocation.setOnClickListener {
            if (customer_id == "0") {
                if (!binding.customerId.text.toString().isEmpty() && mAlertDialog == null) {
                    if (isCustCodeSuccess) {
                        // Marks the create as requested, so a later successful code response also
                        // submits the customer.
                        Thread { isCreateCustomerClicked = true }.start()
                        addCustomer.name = binding.customerName.text.toString().trim()
                        if (binding.customerId.text.toString() != null)
                            addCustomer.cust_code = binding.customerId.text.toString().trim()
                        if (userData?.email.toString() != null)
                            addCustomer.apporvers_id =
                                userData?.email.toString()
                        addCustomer.status = 1
                        addCustomer.visible = true
                        progressBarVisibility(true)
                        customerListViewModel.customerAdd(this)
                        isDiscard = false
                    }
                } else
                    CommonUtils.showTopToast(
                        this,
                        getString(R.string.customer_name_code_cannot_be_empty)
                    )
            } else {
                CommonUtils.showTopToast(
                    this,
                    getString(R.string.open_play_store)
                )
            }
        }

        // Once edits are possible, back closes the screen directly only when no one is assigned
        // and no custom field data is open; otherwise it asks for confirmation.
        binding.backArrow.setOnClickListener {
            CommonUtils.hideKeyboard(this)
            if (isDiscard) {
                finish()
            } else {
                if (binding.assignedTo.text.toString().isEmpty() && taskViewModel.getCurrentlyOpenedCustomFieldData().isNullOrEmpty()) {
                    finish()
                } else {
                    openAlertDialog()
                }
            }
        }

        // For an existing customer, cancel only shows a toast and does not close the screen.
        binding.cancel.setOnClickListener {

            CommonUtils.hideKeyboard(this)
            if (customer_id == "0") {
                if (isDiscard) {
                    finish()
                } else
                    openAlertDialog()
            } else {
                CommonUtils.showTopToast(this, getString(R.string.open_play_store))
            }
        }


        binding.createCustomer.setOnClickListener {
            CommonUtils.hideKeyboard(this)
            if (customer_id == "0") {

                // Submission needs a successful code check, a non-empty code, no held close dialog
                // and an initialised list of modified values; otherwise a single toast covers
                // every missing condition.
                if (isCustCodeSuccess && !binding.customerId.text.toString().isNullOrEmpty() && mAlertDialog == null && modifiedCustomValues != null) {
                    addCustomer.name = binding.customerName.text.toString().trim()
                    if (binding.customerId.text.toString() != null)
                        addCustomer.cust_code = binding.customerId.text.toString().trim()
                    addCustomer.address1 = binding.address.text.toString().trim()
                    if (userData?.email.toString() != null)
                        addCustomer.apporvers_id =
                            userData?.email.toString()
                    addCustomer.other_details = binding.other.text.toString().trim()
                    // Custom fields are validated before the add request is sent.
                    addCustomer.validateCustomFields(this)
                    progressBarVisibility(true)
                    customerListViewModel.customerAdd(this)
                    isDiscard = false
                } else {
                        CommonUtils.showTopToast(
                            this,
                            getString(R.string.add_customer_fields_cannot_kept_empty)
                        )
                }
            } else {
                CommonUtils.showTopToast(this, getString(R.string.open_play_store))
            }
        }

        // Any code response unlocks the code field. A success clears the error and, if create was
        // requested earlier, submits at once.
        customerListViewModel.customerCodeResponse()
            .observe(this, androidx.lifecycle.Observer {
                isCustomerCodeEditable = true
                progressBarVisibility(false)
                if (it.status == "success") {
                    isCustCodeSuccess = true
                    binding.codeError.visibility = View.GONE
                    if (isCreateCustomerClicked) {
                        addCustomer.validateCustomFields(this)
                        progressBarVisibility(true)
                        customerListViewModel.customerAdd(this)
                        isDiscard = false
                    }
                }
            })
        // Only edits to the name trigger revalidation, and each check also enables create and back
        // again.
        binding.customerName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                checkCustomerIdAndName(this@AddCustomerListActivity)
            }
        })
        // Any error marks the code as unusable, and the message depends on the code length. For
        // example, "A" has length 1, below 2, so it gets the character-count message, while "AB12"
        // gets not-available. Clearing the create flag stops a later success from submitting on
        // its own.
        customerListViewModel.errorResponse?.observe(this, androidx.lifecycle.Observer {
            binding.codeError.visibility = View.VISIBLE
            progressBarVisibility(false)
            binding.createCustomer.isEnabled = true
            binding.backArrow.isEnabled = true
            if (binding.customerId.text.toString().length < 2) {
                isCustCodeSuccess = false
                binding.codeError.text = getString(R.string.customer_id_characters)
            } else {
                isCustCodeSuccess = false
                binding.codeError.text = getString(R.string.customer_id_not_available)
            }
            isCreateCustomerClicked = false
        })

        // Keeps the filter data for the assignment picker and shares it through CommonUtils, then
        // enables create and back again.
        customerListViewModel.customerListFilterData()
            .observe(this, androidx.lifecycle.Observer {
                progressBarVisibility(false)

                if (it != null) {
                    this.customerFilterList = it.data
                    if (customerFilterList != null)
                        CommonUtils.multipleFilterObj = customerFilterList
                    binding.createCustomer.isEnabled = true
                    binding.backArrow.isEnabled = true
                }
            })

        // Opens a single-choice, searchable sheet of managers once filter data has provided
        // manager ids.
        binding.assignedToLay.setOnClickListener {
            if (customerFilterList?.manager_ids.isNullOrEmpty()) {
                Toast.makeText(this, "Assigned data not found", Toast.LENGTH_SHORT).show()
            } else {
                progressBarVisibility(true)
                if (defaultMultipleData.isNotEmpty()) {
                    // A fresh list replaces any earlier selection before the defaults are copied
                    // into it.
                    CommonUtils.multiName = ArrayList()
                    CommonUtils.multiName?.clear()
                    CommonUtils.multiName?.addAll(defaultMultipleData)
                }

                val intent = Intent(this, BottomSheetTest::class.java)
                intent.putExtra("type", "Radio")
                //Parse Multiple data
                intent.putExtra(
                    "datamodel",
                    filterData(customerFilterList?.manager_ids?.toMutableList()) as java.io.Serializable?
                )
                intent.putExtra("search", true)
                startActivity(intent)
            }
        }

        // On success, fills the form from the loaded customer, locks the code field, switches the
        // title and button to edit and save, and shows the completeness score.
        customerListViewModel.editCustomerData.observe(this, Observer {
            taskViewModel.isNewCustomFieldAdded.postValue(false)
            if (!it?.status.isNullOrEmpty() && it?.status == CommonKeys.KEY_SUCCESS) {
                binding.titleMeetingNotes.text = getString(R.string.edit_customer)
                binding.createCustomer.text = getString(R.string.save)
                binding.customerId.setText(it.data.cust_code)
                binding.customerId.isFocusable = false
                isCustomerCodeEditable = false
                editCustomerData = it.data
                binding.customerName.setText(it.data.name)
                binding.assignedTo.setText(it.data.assigned)
                Glide.with(this)
                    .load(it.data.assingedIdImage)
                    .transform(CircleCrop())
                    .into(binding.assignedToImage)
                calculatePercentage(it.data)
                binding.address.setText(editCustomerData?.address1)
                binding.other.setText(editCustomerData?.other_details)
                val bundle = intent.extras!!
                bundle.clear()
                progressBarVisibility(false)
            }
        })

        taskViewModel.isNewCustomFieldAdded.observe(this, Observer { })

        // Only the first non-empty batch is used; later emissions are ignored while the list still
        // holds values.
        taskViewModel.data.observe(this, Observer {
            if (customFieldListData == null || customFieldListData!!.isEmpty()) {
                customFieldListData = ArrayList()
                customFieldListData!!.addAll(it.custom_values)
                if (customFieldAdapter != null) {
                    customFieldAdapter = null
                }
                customFieldAdapter = CustomFieldAdapter(this, customFieldListData!!, customer_id)

            }
        })

        taskViewModel.isErrorOccurred.observe(this, Observer {
            if (it) {
                customFieldAdapter = null
            }
        })

        // Edited data replaces the list as a whole and rebuilds the adapter, and a null value
        // drops the adapter.
        taskViewModel.editedData.observe(this, Observer {
            if (it != null) {
                customFieldListData = it.custom_values
                if (customFieldAdapter != null) {
                    customFieldAdapter = null
                }
                customFieldAdapter = CustomFieldAdapter(this, customFieldListData!!, customer_id)

            } else {
                customFieldAdapter = null
            }
        })

        taskViewModel.valDeleted.observe(this, Observer {
            if (it) {
                customFieldAdapter = null
            }
        })

        // Any add response enables create and back again. On success, custom values are posted for
        // the new id only when custom fields are visible and present, then the screen closes
        // without asking.
        customerListViewModel.customerAddData.observe(this, Observer {
            progressBarVisibility(false)
            binding.createCustomer.isEnabled = true
            binding.backArrow.isEnabled = true
            if (!it?.status.isNullOrEmpty() && it?.status == "success") {
                if (is_cf_visible && customFieldListData != null && !customFieldListData!!.isEmpty()) {
                    Thread { customerListViewModel.updateCustomAttributesData(customFieldListData!!,"${it.data.id}") }.start()

                }
                customer_id = it.data.id
                isDiscard = true
                finish()
            }

        })
        binding.noInternetRetry.setOnClickListener {
            progressBarVisibility(true)
        }
    }

    /**
     * Each non-blank field adds 50, so the score is 0, 50 or 100. For example, a filled address
     * with blank other details gives 50, shown as "50/100" with the second drawable.
     */
    private fun calculatePercentage(customerList: EditCustomerList) {
        var totalPriority = 0
        if (customerList.address1.trim().isNotEmpty()) totalPriority += 50
        if (customerList.other_details.trim().isNotEmpty()) totalPriority += 50
        binding.progressBar.progress = totalPriority
        binding.percentage.text = "$totalPriority/100"
        setProgressColor(totalPriority)
    }

    /**
     * The ranges overlap at 50 and at 25, and `when` takes the first match, so 50 picks value2. A
     * score of 75 falls in 50..75 and picks value3, and 76 or more picks value4.
     */
    private fun setProgressColor(totalPriority: Int) {
        when {
            totalPriority < 25 -> {
                binding.progressBar.progressDrawable =
                    resources.getDrawable(R.drawable.circular_progress_value1)
            }
            totalPriority in 25..50 -> {
                binding.progressBar.progressDrawable =
                    resources.getDrawable(R.drawable.circular_progress_value2)
            }
            totalPriority in 50..75 -> {
                binding.progressBar.progressDrawable =
                    resources.getDrawable(R.drawable.circular_progress_value3)
            }
            totalPriority > 75 -> {
                binding.progressBar.progressDrawable =
                    resources.getDrawable(R.drawable.circular_progress_value4)
            }
        }
    }

    // Validates the name and code inputs and shows the matching field errors
    private fun checkCustomerIdAndName(activity: AddCustomerListActivity) {
        // Both buttons are enabled again on every name change, whatever the state of the filter
        // data.
        activity.binding.createCustomer.isEnabled = true
        activity.binding.backArrow.isEnabled = true

        val name = activity.binding.customerName.text.toString().trim()
        val code = activity.binding.customerId.text.toString().trim()
        // The length checks run first and set or clear the over-limit errors. The combined check
        // below then adds empty and minimum-length errors.
        rebindName(activity, name)
        rebindCode(activity, code)
        // With both values present, any open close dialog is dismissed and released, so the create
        // and location handlers can submit again.
        if (name.isNotEmpty() && code.isNotEmpty()) {
            if (activity.mAlertDialog != null && activity.mAlertDialog!!.isShowing) {
                activity.mAlertDialog!!.dismiss()
                activity.mAlertDialog = null
            }

            if (name.length > 30) {
                rebindNameOrCode(activity, "name", name)
            } else if (code.length > 12 || code.length < 2) {
                rebindNameOrCode(activity, "code", code)
            }

        } else {
            // When either value is empty, both are passed on, and only an empty one gets the
            // cannot-be-empty error.
            rebindNameOrCode(activity, "name", name)
            rebindNameOrCode(activity, "code", code)
        }
    }

    private fun rebindName(activity: AddCustomerListActivity, name: String?) {

        // Names over 30 characters get the error that includes the length; anything shorter turns
        // the name error off.
        if (name!!.length > 30 )
            rebindNameOrCode(activity, "name", name)
        else
            activity.binding.name.isErrorEnabled = false
    }

    private fun rebindCode(activity: AddCustomerListActivity, code: String?) {

        // Only codes over 12 characters get an error here; the minimum length is checked by the
        // caller.
        if (code!!.length > 12 )
            rebindNameOrCode(activity, "code", code)
        else
            activity.binding.code.isErrorEnabled = false
    }

    private fun rebindNameOrCode(activity: AddCustomerListActivity, type: String, it: String) {
        // Any type other than "name" is treated as the code. Errors are only set here, never
        // cleared, so clearing is left to rebindName and rebindCode.
        if (type.equals("name")) {
            if (it.isEmpty()) {
                activity.binding.name.error =
                    activity.getString(R.string.name_cannot_be_empty)
            } else if (it.length > 30) {
                activity.binding.name.error =
                    activity.getString(R.string.customer_name_characters, it.length)
            }
        } else {
            if (it.isEmpty()) {
                activity.binding.code.error =
                    activity.getString(R.string.code_cannot_be_empty)
            } else if (activity.toast == null && (it.length > 12 || it.length < 2)) {
                activity.binding.code.error =
                    activity.getString(R.string.customer_id_characters)
            }
        }
    }

    /**
     * Builds a confirmation dialog that cannot be dismissed by tapping outside it. Cancel closes
     * only the dialog, and the delete button finishes the activity for every action type.
     */
    private fun openAlertDialog() {
        try {
            val dialogBuilder = AlertDialog.Builder(this)
            val inflater = this.layoutInflater
            val dialogView = inflater.inflate(R.layout.close_dailog, null)
            dialogBuilder.setView(dialogView)
            val alertDialog = dialogBuilder.create()
            (dialogView.findViewById<View>(R.id.cancel) as TextView).setOnClickListener { alertDialog.dismiss() }
            alertDialog.setCancelable(false)
            (dialogView.findViewById<View>(R.id.delete_log) as TextView).setOnClickListener {
                when (actionType) {
                    CommonKeys.KEY_ADD -> {

                        finish()
                        alertDialog.dismiss()
                    }
                    CommonKeys.KEY_EDIT -> {

                        alertDialog.dismiss()
                        finish()
                    }

                    CommonKeys.KEY_MODIFY -> {

                        alertDialog.dismiss()
                        finish()
                    }

                    else -> {

                        finish()
                    }
                }


            }
            alertDialog.show()
            // Storing the dialog blocks the create and location handlers until
            // checkCustomerIdAndName dismisses it and clears this field.
            mAlertDialog = alertDialog
        } catch (e: Exception) {
        }
    }

    /**
     * Changes the entries in place. An entry with an empty name takes its first_name as the name,
     * unless that first_name is empty or the text "null".
     */
    private fun filterData(managerIds: MutableList<DataModel>?): MutableList<DataModel>? {
        for (itr in managerIds!!) {
            if (itr.name.isNullOrEmpty()) {
                if (!itr.first_name.isNullOrEmpty() && itr.first_name != "null") {
                    itr.name = "${itr.first_name}"
                }
            }
        }
        return managerIds
    }
}
