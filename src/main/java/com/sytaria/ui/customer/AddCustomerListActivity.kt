/*
 * Collects a customer's code, name, assignee, address, notes and custom field values, then either
 * posts them to the server or hands them back to the calling screen. Startup requests the filter
 * data, which holds the custom field definitions and the user list. Its handler builds the custom
 * field adapter. For "edit" it then requests the customer's details, while "modify" fills the form
 * from intent extras. Saving validates the form, may first run a delayed server check of the
 * customer code, and then createCustomer turns the shared addCustomer model into the request.
 * Option dialogs set actionCustom_values before calling TaskViewModel, whose observers use that
 * index to update customFieldListData and the adapter, and the progress bar blocks touches until a
 * handler turns it off.
 */
package com.sytaria.ui.customer

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.UserDetails
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.getValue
import com.sytaria.databinding.ActivityAddCustomerListBinding
import com.sytaria.ui.customer.model.AddCustomerModel
import com.sytaria.ui.customer.model.CustomerFilter
import com.sytaria.ui.customer.model.EditCustomerList
import com.sytaria.ui.leads.model.DataModel
import com.sytaria.ui.task.TaskViewModel
import com.sytaria.ui.task.adapter.CustomFieldAdapter
import com.sytaria.ui.task.model.Custom_values
import com.sytaria.ui.task.model.SentDataCustomFieldDTO
import com.sytaria.utils.CommonKeys
import com.sytaria.utils.CommonUtils
import com.androidnetworking.error.ANError
import com.sytaria.ui.leads.activity.SelectLocationActivity
import com.sytaria.ui.leads.model.ParentResponseModel
import com.sytaria.utils.Constant
import com.sytaria.utils.boardcast.InternetConnectionReceiver
import com.sytaria.ui.customer.model.CustomerListFilterModel
import com.sytaria.ui.task.model.SentDataCustomForTextFieldDTO
import com.sytaria.ui.customer.model.EditCustomerModel
import androidx.core.content.ContextCompat
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.sytaria.data.preference.setValue
import com.sytaria.ui.task.model.Data
import android.content.Context
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sytaria.ui.leads.adapter.DataPickerAdapter
import kotlin.jvm.internal.Ref
import android.content.res.ColorStateList
import android.widget.CheckBox
import android.widget.RelativeLayout
import com.sytaria.ui.customer.adapter.CustomerCustomFieldMultipleDataAdapter
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import com.sytaria.ui.leads.adapter.CustomFieldDataPickerAdapter
import android.view.Gravity
import android.widget.LinearLayout
import com.sytaria.utils.customviews.MyTextViewSemiBold

/**
 * Creates a customer when customer_id is "0" (actionType "add"), or loads and updates an existing
 * one (actionType "edit" with its customer_id).
 */
class AddCustomerListActivity : BaseActivity() {
    lateinit var binding: ActivityAddCustomerListBinding
    /**
     * Request model shared by every step. The load handlers fill it and its old_* snapshot, and
     * the text watchers and dialogs add to custom_text_values. createCustomer copies the form text
     * into it and rebuilds custom_values before sending.
     */
    lateinit var addCustomer: AddCustomerModel
    private lateinit var customerListViewModel: CustomerlistViewModel
    private lateinit var taskViewModel: TaskViewModel
    /**
     * Index into customFieldListData of the field a dialog or request is working on. The
     * TaskViewModel observers read it when a response arrives, so it must be set before
     * addCustomFieldData, editCustomFieldData or deleteCustomFieldData is called.
     */
    var actionCustom_values: Int = 0
    /**
     * Id of the option being edited or deleted; onCustomOptionEdited renames the option with this
     * id and onCustomOptionDeleted removes it.
     */
    var actionCustom_values_SelectedId: Int = 0

    private var toast: Toast? = null
    /**
     * mHandler and mRunnable hold the pending customer code check, so getCustomerCode can cancel a
     * queued check before posting a new one.
     */
    private val mHandler = Handler()
    private var mRunnable: Runnable? = null
    lateinit var customFieldAdapter: CustomFieldAdapter
    /**
     * Assigned only when the filter response succeeds. Code that reads it, such as createCustomer
     * and the dialogs, can run only after that, which is one reason the save button starts
     * disabled.
     */
    lateinit var customFieldListData: ArrayList<Custom_values>
    /**
     * Set by createCustomer and cleared when the create request fails or its alert is dismissed.
     * While it is set, onSaveClick only reports that a save is in progress.
     */
    private var isCreateCustomerClicked = false
    private var mAlertDialog: Dialog? = null
    /**
     * Set once custom options or selections change or a code check returns. When true, back shows
     * the discard dialog; when false, back returns the original values at once.
     */
    var isDiscard: Boolean = false
    /**
     * Custom field values passed in for "modify". handleCustomerFilterResponse reads them once to
     * mark selections and add stored values.
     */
    private var modifiedCustomValues: ArrayList<SentDataCustomFieldDTO>? = null
    /**
     * "0" when adding; otherwise the customer_id extra as text.
     */
    lateinit var customer_id                                 : String
    private var editCustomerData: EditCustomerList? = null
    /**
     * Cleared when the customer already has a code. That locks the code field and makes
     * onSaveClick skip the server check.
     */
    private var isCustomerCodeEditable: Boolean = true
    private var isCustomerNameEditable: Boolean = true
    /**
     * Outcome of the last customer code check as recorded by onSaveResponse.
     */
    private var isCustCodeSuccess: Boolean = true
    private lateinit var actionType: String
    /**
     * When true, no assignee is required. createCustomer then returns the data to the caller
     * through setResultForCustomerData instead of posting it.
     */
    private var isCustomer_MN: Boolean = false
    private var is_cf_visible: Boolean = false
    private var customerFilterList: CustomerFilter? = null
    /**
     * Users for the assignee dialog, built from the filter response.
     */
    private var userlistdata:ArrayList<DataModel>? = null
    var userData:UserDetails? = null
    /**
     * Option ids selected in the open multi-select dialog. It is refilled from custom_text_values
     * each time the dialog opens, and it is the same list that the dialog's adapter and select-all
     * handlers change.
     */
    var defaultMultipleData: ArrayList<Int> = ArrayList()
    /**
     * Preferences read for user_data and load_data and written after a successful create.
     */
    val preference = PreferenceHelper(BaseApplication.baseApplication)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_customer_list)
        // Both view models are scoped to this activity, so their LiveData survives a configuration
        // change.
        customerListViewModel = ViewModelProviders.of(this).get(CustomerlistViewModel::class.java)
        taskViewModel = ViewModelProviders.of(this).get(TaskViewModel::class.java)
        // Save and back stay disabled until the form data or an error arrives.
        progressBarVisibility(true)
        binding.createCustomer.isEnabled = false
        binding.backArrow.isEnabled = false
        // A missing extra becomes the text "null" through toString(). That matches neither "edit"
        // nor "modify", so the add branch runs.
        actionType = intent.extras?.getString("actionType").toString()
        // The safe cast makes a missing or non-Boolean extra count as false.
        isCustomer_MN = intent?.extras?.get("isCustomer_MN") as? Boolean == true
        // The cmp_id and user_id of this parsed user are sent with the requests below.
        userData = GsonBuilder().create().fromJson("${getValue(preference, "user_data", "")}", UserDetails::class.java)
        userlistdata = ArrayList()
        modifiedCustomValues = ArrayList()
        addCustomer = AddCustomerModel()
        // Both "edit" and "modify" take the customer_id extra, but only "edit" later fetches the
        // customer from the server; "modify" uses the other extras instead.
        if (actionType == "edit" || actionType == "modify") {
            customer_id = intent.extras?.getString("customer_id").toString()
            binding.titleMeetingNotes.text = getString(R.string.edit_customer)
            binding.createCustomer.text = getString(R.string.save)
        } else {
            customer_id = "0"
            binding.titleMeetingNotes.text = getString(R.string.add_customer)
            binding.createCustomer.text = getString(R.string.create)
        }
        // Labels 2 and 3 get a red trailing asterisk, marking those fields as required.
        binding.label2.text = formLabel(binding.label2.text.toString())
        binding.label3.text = formLabel(binding.label3.text.toString())

        // Each LiveData has its own handler. From the customer view model come filter data, edit
        // details, code check, request errors and the create result; from the task view model come
        // option added, option error, option edited and option deleted.
        customerListViewModel.customerListFilterData().observe(this, Observer { handleCustomerFilterResponse(it) })
        customerListViewModel.getEditCustomerData().observe(this, Observer { onEditCustomerResponse(this, it) })
        customerListViewModel.customerCodeResponse().observe(this, Observer { onSaveResponse(this, it) })
        customerListViewModel.getError().observe(this, Observer { onSaveError(this, it) })
        customerListViewModel.getCustomerAddData().observe(this, Observer { onCustomerAddResponse(this, it) })
        taskViewModel.getData().observe(this, Observer { onCustomOptionAdded(this, it) })
        taskViewModel.getIsErrorOccurred().observe(this, Observer { onCustomOptionError(this, it) })
        taskViewModel.getEditedData().observe(this, Observer { onCustomOptionEdited(this, it) })
        taskViewModel.getValDeleted().observe(this, Observer { onCustomOptionDeleted(this, it) })

        binding.noInternetRetry.setOnClickListener { onNoInternetRetryClick(this, it) }
        binding.addLocation.setOnClickListener { onSelectLocationClick(this, it) }
        binding.backArrow.setOnClickListener { onBackArrowClick(this, it) }
        binding.cancel.setOnClickListener { onBackPressedClick(this, it) }
        binding.createCustomer.setOnClickListener { onSaveClick(this, it) }
        binding.assignedToLay.setOnClickListener { onUserListClicked(it) }

        // Starts the load chain: the filter response first, then for "edit" the details response.
        getCustomerFilterData()
    }


    /**
     * Offline, the form is replaced by the no-internet layout (type 1) with back enabled. The
     * retry button calls this again once the connection returns.
     */
    private fun getCustomerFilterData() {
        if (InternetConnectionReceiver.isConnected()) {
            customerListViewModel.customerFilterDataList(userData?.cmp_id, userData?.user_id)
        } else {
            progressBarVisibility(false)
            binding.backArrow.isEnabled = true
            showNoData(1,"")
        }
    }


    @RequiresApi(Build.VERSION_CODES.N)
    private fun formLabel(text: String): SpannableStringBuilder {
        val ssb = SpannableStringBuilder(text + "*")
        val ss1 = ForegroundColorSpan(this.getColor(R.color.red))
        ssb.setSpan(ss1, text.length, text.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ssb
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the whole activity window ignore touches while loading. Each call
     * with true therefore needs a later call with false, or the screen stays frozen.
     */
    fun progressBarVisibility(showProgressBar: Boolean) {
        if (showProgressBar) {
            binding.progressBar.visibility = View.VISIBLE
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            binding.progressBar.visibility = View.GONE
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    /**
     * Opens the location picker with geofence bounds 1000 and 300. Its result comes back in
     * onActivityResult under REQUEST_SELECT_LOCATION.
     */
    private fun onSelectLocationClick(activity: AddCustomerListActivity, view: View) {
        val i = Intent(activity, SelectLocationActivity::class.java)
        i.putExtra(Constant.MAX_GEOFENCE, 1000)
        i.putExtra(Constant.MIN_GEOFENCE, 300)
        // When editing a customer that already has an address, preselect it
        if (activity.actionType == "edit" && activity.addCustomer.customer_address != "") {
            i.putExtra("fromPage", "edit_customer")
            i.putExtra("longitude", activity.addCustomer.longitude.toString())
            i.putExtra("name", activity.addCustomer.customer_address_short.toString())
            i.putExtra("latitude", activity.addCustomer.latitude.toString())
            i.putExtra("geofence", activity.addCustomer.geo_fence_range.toString())
            i.putExtra("meetingLocation", activity.addCustomer.customer_address.toString())
        }
        activity.startActivityForResult(i, Constant.REQUEST_SELECT_LOCATION)
    }

    private fun onBackPressedClick(activity: AddCustomerListActivity, view: View) {
        activity.onBackPressed()
    }
    private fun onBackArrowClick(activity: AddCustomerListActivity, view: View) {
        activity.onBackPressed()
    }
    /**
     * Checks run in order: non-empty name, no code-like fragment in the name or code, an assignee,
     * then custom field validation. The first failure shows a centred toast, focuses the field and
     * stops. Only after all pass does it check the code on the server or create directly.
     */
    private fun onSaveClick(activity: AddCustomerListActivity, view: View) {
        if(!activity.isCreateCustomerClicked && InternetConnectionReceiver.isConnected()) {
            if (activity.binding.customerName.text.toString().trim().isEmpty()) {
                activity.showTopToast(
                    activity,
                    activity.getString(R.string.valid_customer_name)
                )
                activity.binding.customerName.requestFocus()
                return
            }
            // Reject code-like fragments such as "{ ... ;" in the name and code
            if (Regex("[{;]\\s*[^{}]+?\\s*[{;]").containsMatchIn(activity.binding.customerName.text.toString())){
                activity.showTopToast(
                    activity,
                    activity.getString(R.string.invalid_customer_name)
                )
                activity.binding.customerName.requestFocus()
                return
            }
            if (Regex("[{;]\\s*[^{}]+?\\s*[{;]").containsMatchIn(activity.binding.customerId.text.toString())){
                activity.showTopToast(
                    activity,
                    activity.getString(R.string.invalid_customer_code)
                )
                activity.binding.customerId.requestFocus()
                return
            }

            // An assigned_to of -1 means no assignee was picked. The check is skipped when
            // isCustomer_MN is set.
            if (activity.addCustomer.assigned_to == -1 && !activity.isCustomer_MN) {

                activity.showTopToast(activity, activity.getString(R.string.select_assign_to))
                activity.binding.assignedToText.requestFocus()
                return
            }

            if (activity.addCustomer.custom_text_values.isNotEmpty()) {
                // validateCustom returns an empty string when the values pass and a message
                // otherwise.
                val customValidation = CommonUtils.validateCustom(activity,activity.addCustomer.custom_text_values,activity.customFieldListData)
                if (customValidation != ""){
                    activity.showTopToast(activity,customValidation)
                    return
                }
            }

                // A non-empty editable code is checked on the server before creating
                if (activity.binding.customerId.text.toString().trim().length > 0
                    && activity.isCustomerCodeEditable
                )
                {
                    // The code check goes through getCustomerCode, and onSaveResponse calls
                    // createCustomer only when the server accepts the code. A locked or empty code
                    // goes straight to createCustomer.
                    activity.binding.customerId.clearFocus()
                    activity.getCustomerCode()
                }
                else activity.createCustomer(true)

        }
        else {
            // This branch covers being offline or a save already under way, and shows the matching
            // message.
            if (!InternetConnectionReceiver.isConnected()){
                CommonUtils.showToast(activity, activity.getString(R.string.no_internet))
            }
            else
            Toast.makeText(activity,"Already in progress",Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Result of the customer code check. Response code "0" means the code was rejected: an alert
     * is shown and the form stays open. Any other code goes on to createCustomer.
     */
    private fun onSaveResponse(activity: AddCustomerListActivity, model: ParentResponseModel) {
        activity.progressBarVisibility(false)
        // Set before the branch, so back asks to discard changes after any code check.
        activity.isDiscard = true
        if (model.responseCode == "0") {
            activity.isCustCodeSuccess = false
            CommonUtils.showAlert(
                activity,
                "Customer Code",
                model.responseMessage,
                false,
                "Ok",
                true
            ) { v -> activity.onCustomerCodeAlertOk(v) }
            activity.binding.customerId.requestFocus()

        } else {
            activity.isCustCodeSuccess = true

            activity.createCustomer(true)
        }
    }

    /**
     * Error LiveData of the customer view model, so a failure of any of its requests lands here.
     * The form is replaced by the server error layout (type 2), with back enabled.
     */
    private fun onSaveError(activity: AddCustomerListActivity, error: ANError) {
        var errMsg = CommonUtils.errorHandlingCall(error, "Customer",activity
        )
        activity.binding.backArrow.isEnabled = true
        activity.progressBarVisibility(false)
        activity.showNoData(2, errMsg)
    }

    /**
     * On success it stores the filter data and decides whether the custom section shows. It loads
     * the customer for "edit" or "modify", builds the assignee list and the custom field adapter,
     * then reveals the form and enables save. On failure it shows the error layout and a toast.
     */
    private fun handleCustomerFilterResponse(response: CustomerListFilterModel) {
        val activity: AddCustomerListActivity = this
        if (response.responseCode == 1) {
            val customer_filter_list: CustomerFilter? = response.response
            this.customerFilterList = customer_filter_list;
            // custom_values must be present in a successful response; the !! throws otherwise.
            val customField: ArrayList<Custom_values> = customer_filter_list?.custom_values!!
            this.customFieldListData = customField;
            if (customField.size > 0) {
                // The section appears only when the model's is_custom_fields_visible flag is set
                // and at least one field is visible; both views start hidden.
                if (this.addCustomer.is_custom_fields_visible) {
                    this.binding.CustomLayout.visibility = View.GONE
                    this.binding.customFieldLayout.visibility = View.GONE
                    val customFieldListData2: ArrayList<Custom_values> = this.customFieldListData
                    // Show the custom field section only when at least one field is visible
                    if (customFieldListData2.any { it.visible }) {

                        this.binding.CustomLayout.visibility = View.VISIBLE
                        this.binding.customFieldLayout.visibility = View.VISIBLE
                    }
                } else {
                    this.binding.CustomLayout.visibility = View.GONE
                    this.binding.customFieldLayout.visibility = View.GONE
                }
            } else {
                this.binding.CustomLayout.visibility = View.GONE
                this.binding.customFieldLayout.visibility = View.GONE
            }

            // For "edit" the progress bar stays on until onEditCustomerResponse; "modify" and
            // "add" turn it off here.
            if (activity.actionType == "edit") {
                activity.customerListViewModel.editCustomerDetails(
                    activity.userData?.cmp_id,
                    activity.customer_id,
                    activity.userData?.user_id
                )
            } else if (activity.actionType == "modify"){

                // parseInt throws NumberFormatException when the customer_id extra is not a whole
                // number.
                this.addCustomer.customer_id = Integer.parseInt(this.customer_id)
                this.addCustomer.custom_id = this.intent.extras?.getString("custom_id").toString()
                this.addCustomer.edit_custom_id = this.intent.extras?.getString("old_custom_id").toString()
                // When both the current and the original code are present, the code field is
                // locked and the server check is skipped on save.
                if (this.addCustomer.custom_id != ""  && this.addCustomer.edit_custom_id != ""){
                    isCustomerCodeEditable = false
                    this.binding.customerId.isFocusable = false
                }
                this.addCustomer.customer_name = this.intent.extras?.getString("customer_name").toString()
                // The extra must be an ArrayList of SentDataCustomFieldDTO; a missing extra makes
                // the non-null cast throw.
                this.modifiedCustomValues = this.intent.extras?.getSerializable("CUSTOM_VALUES_Modify") as ArrayList<SentDataCustomFieldDTO>
                // The old_* fields snapshot the incoming values.
                // setExistingValuesResultForCustomerData returns them when back is pressed with no
                // changes.
                this.addCustomer.old_customer_name = this.addCustomer.customer_name
                this.addCustomer.old_custom_id = this.addCustomer.custom_id
                this.addCustomer.old_customer_id = this.addCustomer.customer_id
                this.addCustomer.old_custom_values.addAll(this.modifiedCustomValues!!)

                this.binding.customerId.setText(this.addCustomer.custom_id)
                this.binding.customerName.setText(this.addCustomer.customer_name)

                progressBarVisibility(false)
            } else {
                progressBarVisibility(false)
            }
            // Adds one DataModel per user, tagged with the company id, and nothing when cmp_id is
            // missing. userList must be present or the !! throws, and parseInt needs a numeric
            // cmp_id.
            for (index in 0 until this.customerFilterList?.userList?.size!!) {
                if (activity.userData != null && activity.userData?.cmp_id != null) {
                    val userdata: DataModel = DataModel(
                        Integer.parseInt(activity.userData?.cmp_id!!),
                        this.customerFilterList?.userList!![index].id,
                        this.customerFilterList?.userList!![index].text.orEmpty(),
                        this.customerFilterList?.userList!![index].image.orEmpty()
                    )
                    this.userlistdata?.add(userdata)
                }
            }
            // Item clicks store the row position in actionCustom_values at once and open the
            // single or multi-select picker. Add, edit and delete open dialogs that set the index
            // only when submitted.
            this.customFieldAdapter = CustomFieldAdapter(
                activity,
                object : CustomFieldAdapter.OnItemClickListener {
                    override fun onItemClick(data: Custom_values, position: Int) {
                        activity.actionCustom_values = position
                        if (data.cf_type == "select") activity.showCustomFieldDataDialog(data, position)
                        else if (data.cf_type == "multi_select") activity.showCustomFieldMultiDataDialog(data, position)
                    }
                },
                object : CustomFieldAdapter.OnAddClickListener {
                    override fun onItemClick(data: Custom_values, position: Int) {
                        activity.showAddCustomFieldDialog("", position, data, 1)
                    }
                },
                object : CustomFieldAdapter.OnEditClickListener {
                    override fun onItemClick(data: Custom_values, position: Int) {
                        // Edit and delete need a current selection; with a null selectedValue the
                        // click does nothing.
                        data.selectedValue?.let { activity.showAddCustomFieldDialog(it, position, data, 2) }
                    }
                },
                object : CustomFieldAdapter.OnDeleteClickListener {
                    override fun onItemClick(data: Custom_values, position: Int) {
                        data.selectedValue?.let { activity.showDeleteCustomFieldConfirmationDialog(data, data.cf_name, it, position) }
                    }
                },
                object : CustomFieldAdapter.OnTextField {
                    override fun onItemClick(view: EditText, data: Custom_values, position: Int) {
                        // Typed text is kept as this field's text value.
                        view.addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                                // Every stored entry for this cf_id gets the new text, with
                                // trailing spaces dropped. If there is none, a new entry with
                                // option id 0 and the field's min, max and validation is added.
                                val stored = activity.addCustomer.custom_text_values.filter { it.cf_id == data.cf_id }
                                if (stored.isNotEmpty()) stored.forEach { it.value = s.toString().trimEnd() }
                                else activity.addCustomer.custom_text_values.add(SentDataCustomForTextFieldDTO(0, data.cf_id, data.cf_key, s.toString().trimEnd(), data.cf_type, data.cf_name, data.required, data.min, data.max, data.validation))
                            }
                            override fun afterTextChanged(s: Editable?) {}
                        })
                    }
                },
                object : CustomFieldAdapter.OnDateClickListener {
                    // Date clicks have no action here.
                    override fun onItemClick(view: TextView, data: Custom_values, position: Int) {
                    }
                },
                this.customFieldListData,
                this.addCustomer?.custom_text_values,
                true
            )
            this.binding.expense.adapter  = this.customFieldAdapter
            // Save is first enabled here, once customFieldListData and the adapter exist.
            this.binding.createCustomer.isEnabled=true
            // The first "modify" pass marks the field of each incoming value with a non-zero
            // cfv_id as selected, with that option's id and text. For cf_id 7 and cfv_id 12, field
            // 7 gets selectedId 12 and option 12's text. If option 12 is absent, selectedId
            // becomes 0 and selectedValue null, while isValueSelected is still true.
            if (this.actionType == "modify" && this.modifiedCustomValues?.isNullOrEmpty() != true && (this.modifiedCustomValues?.size ?: 0) > 0) {

                activity.modifiedCustomValues?.forEach { customFieldValue ->
                    val customField = activity.customFieldListData.find { it.cf_id == customFieldValue.cf_id }
                    if(customFieldValue.cfv_id != 0) {
                        val customValue = customField?.data?.find { it.id == customFieldValue.cfv_id }
                        activity.customFieldListData.find { it.cf_id == customFieldValue.cf_id }?.isValueSelected =
                            true
                        activity.customFieldListData.find { it.cf_id == customFieldValue.cf_id }?.selectedId =
                            customValue?.id ?: 0
                        activity.customFieldListData.find { it.cf_id == customFieldValue.cf_id }?.selectedValue =
                            customValue?.text
                    }

                }
            }
            // The second "modify" pass rebuilds custom_text_values. Option fields add one entry
            // per matching option, with min and max 0 and validation "", and multi_select also
            // matches cf_id. Other fields add the incoming value, which must be a String or the
            // cast throws. required is kept only for visible fields.
            if (this.actionType == "modify") this.modifiedCustomValues?.forEach { customFieldValue ->
                val customField = activity.customFieldListData.find { it.cf_id == customFieldValue.cf_id }
                if (customField != null) {
                    if (customField.cf_type == "select" || customField.cf_type == "multi_select") {
                        if (customField.cf_type == "multi_select") {
                            val customFieldList =
                                customField.data?.filter { it.id == customFieldValue.cfv_id && it.cf_id == customFieldValue.cf_id }
                            for (j in 0..customFieldList!!.size - 1) {
                                activity.addCustomer.custom_text_values.add(
                                    SentDataCustomForTextFieldDTO(customFieldList.get(j).id,
                                        customField.cf_id,
                                        customField.cf_key,
                                        customFieldList.get(j).text,
                                        customField.cf_type,
                                        customField.cf_name,
                                        if (customField.visible) customField.required else 0,
                                        0,
                                        0,
                                        "")
                                )
                            }
                        } else {
                            val customFieldList =
                                customField.data?.filter { it.id == customFieldValue.cfv_id }
                            for (j in 0..customFieldList!!.size-1) {
                                activity.addCustomer.custom_text_values.add(
                                    SentDataCustomForTextFieldDTO(customFieldList.get(j).id,
                                        customField.cf_id,
                                        customField.cf_key,
                                        customFieldList.get(j).text,
                                        customField.cf_type,
                                        customField.cf_name,
                                        if (customField.visible) customField.required else 0,
                                        0,
                                        0,
                                        "")
                                )
                            }
                        }
                    } else {
                        activity.addCustomer.custom_text_values.add(
                            SentDataCustomForTextFieldDTO(
                                0,
                                customField.cf_id,
                                customField.cf_key,
                                customFieldValue.value as String,
                                customField.cf_type,
                                customField.cf_name,
                                if (customField.visible) customField.required else 0,
                                customField.min,
                                customField.max,
                                if (customField.validation != null) customField.validation else ""
                            )
                        )
                    }
                }
            }
            // Only "modify" refreshes here; "edit" refreshes at the end of onEditCustomerResponse.
            if(this.actionType == "modify")
                this.customFieldAdapter.updateList(this.customFieldListData, this.addCustomer?.custom_text_values)

            // The form fields stay hidden until the filter data has loaded.
            this.binding.label1.visibility=View.VISIBLE
            this.binding.label2.visibility=View.VISIBLE
            this.binding.customerId.visibility=View.VISIBLE
            this.binding.customerName.visibility=View.VISIBLE
            this.binding.cancel.visibility=View.VISIBLE
            this.binding.createCustomer.visibility=View.VISIBLE
            this.binding.backArrow.isEnabled=true

        } else {
            // Failure leaves the form hidden, so back is enabled to let the user leave.
            progressBarVisibility(false)
            binding.backArrow.isEnabled = true
            showNoData(2, response?.responseMessage)
            Toast.makeText(this, response?.responseMessage, Toast.LENGTH_SHORT).show()
        }
    }
    private fun onUserListClicked(view: View) {
        val activity: AddCustomerListActivity = this
        // userlistdata is set in onCreate, so the !! holds; the list may still be empty if the
        // filter data has not loaded.
        showUserDataDialog(activity.userlistdata!!)
    }

    // Loads an existing customer into the form and fills the custom fields.
    private fun onEditCustomerResponse(
        editCustomerListActivity: AddCustomerListActivity,
        model: EditCustomerModel
    ) {
        // Fills the model and its old_* snapshot, locks the code if one exists, and sets the form
        // text and assignee. It then marks custom field selections and builds custom_text_values
        // and old_custom_values. The progress bar is turned off only after all of this.
        if (model.responseCode == 1) {
            editCustomerData = model.response
            binding.titleMeetingNotes.text = getString(R.string.edit_customer)

            addCustomer.customer_name = editCustomerData?.customer_name.toString()
            // A null custom_id turns into the text "null" through toString(), so that text is
            // mapped back to an empty code here. Absent notes, coordinates and address below
            // become empty text.
            if (editCustomerData?.custom_id.toString() == "null") {
                addCustomer.custom_id = ""
            } else {
                addCustomer.custom_id = editCustomerData?.custom_id.toString()
            }
            // geo_fence_range, customer_id and assigned_id must be present in the response; the !!
            // throws otherwise.
            addCustomer.geo_fence_range = editCustomerData?.geo_fence_range!!
            addCustomer.customer_id = editCustomerData?.customer_id!!
            addCustomer.others = editCustomerData?.others?.toString() ?: ""
            addCustomer.latitude = editCustomerData?.latitude?.toString() ?: ""
            addCustomer.longitude = editCustomerData?.longitude?.toString() ?: ""
            addCustomer.assigned_to = editCustomerData?.assigned_id!!
            addCustomer.customer_address = editCustomerData?.customer_address?.toString() ?: ""

            if (addCustomer.custom_id != "") {
                isCustomerCodeEditable = false
                binding.customerId.isFocusable = false
            }
            // edit_custom_id keeps the loaded code and is returned as old_custom_id in both result
            // intents.
            addCustomer.edit_custom_id = addCustomer.custom_id
            addCustomer.old_customer_name = addCustomer.customer_name
            addCustomer.old_custom_id = addCustomer.custom_id
            addCustomer.old_customer_id = addCustomer.customer_id

            binding.customerId.setText(addCustomer.custom_id)
            binding.customerName.setText(addCustomer.customer_name)
            binding.other.setText(addCustomer.others)

            binding.address.setText(addCustomer.customer_address)
            // The location button reads "Edit Location" once an address exists.
            if (addCustomer.customer_address != "") {
                binding.addLocation.text = "Edit Location"
            }

            addCustomer.assigned_to_name =
                editCustomerData?.assigned_name.toString()
            binding.assignedToText.text = editCustomerData?.assigned_name

            // Glide loads the assignee image with a circle crop.
            Glide.with(editCustomerListActivity)
                .load(editCustomerData?.assigned_img)
                .transform(CircleCrop())
                .into(binding.assignedToImage)

            /*Grid list edit data*/
            if (!editCustomerData?.custom_fields.isNullOrEmpty()) {
                if (editCustomerData?.custom_fields?.size!! > 0) {

                    for (list in editCustomerData?.custom_fields!!) {
                        val customValues =
                            customFieldListData.find { it.cf_name == list.cf_name }
                        val selectedData =
                            customValues?.data?.find { it.text == list.text }
                        customValues?.isValueSelected = true
                        customValues?.selectedId = selectedData?.id ?: 0
                        customValues?.selectedValue = list.text
                    }
                }
            }

            // The second pass builds custom_text_values. Select fields add nothing here, because
            // createCustomer sends their value from selectedId. multi_select adds one entry per
            // chosen id, and other types add their text.
            for (list in editCustomerData?.custom_fields.orEmpty()) {
                val customFields = customFieldListData.find { it.cf_name == list.cf_name }

                if (customFields?.cf_type == "select" || customFields?.cf_type == "multi_select") {
                    // Multi-select logic
                    if (customFields.cf_type == "multi_select") {
                        // For multi_select fields, list.id must hold a list or the cast throws.
                        // Each id is read as a Number and truncated, so 5.0 becomes 5. The one-id
                        // branch and the loop add the same entries.
                        val selectedIds = list.id as ArrayList<*>
                        if (selectedIds.size == 1) {
                                val relatedData = customFields.data?.filter { it.id == (selectedIds[0] as Number).toDouble().toInt()}

                                for (j in 0..relatedData!!.size.minus(1)) {
                                    addCustomer.custom_text_values.add(
                                        SentDataCustomForTextFieldDTO(
                                            relatedData[j].id,
                                            customFields.cf_id, customFields.cf_key,
                                            relatedData[j].text,
                                            customFields.cf_type,
                                            customFields.cf_name,
                                            if (customFields.visible) customFields.required else 0, 0,0,""
                                        )
                                    )
                                }
                        }else{
                            for (i in 0..selectedIds.size.minus(1)) {
                                val selectedId = selectedIds[i]
                                val relatedData = customFields.data?.filter { it.id == (selectedId as Number).toDouble().toInt()}

                                for (j in 0..relatedData!!.size.minus(1)) {
                                    addCustomer.custom_text_values.add(
                                        SentDataCustomForTextFieldDTO(
                                            relatedData[j].id,
                                            customFields.cf_id, customFields.cf_key,
                                            relatedData[j].text,
                                            customFields.cf_type,
                                            customFields.cf_name,
                                            if (customFields.visible) customFields.required else 0, 0,0,""
                                        )
                                    )
                                }
                            }
                        }

                    }
                }else{
                    // Values whose field is not found by cf_name are skipped.
                    customFields?.let {
                        addCustomer.custom_text_values.add(
                            SentDataCustomForTextFieldDTO(
                                0,
                                it.cf_id, it.cf_key,
                                list.text,
                                it.cf_type,
                                it.cf_name,
                                if (it.visible) it.required else 0, it.min, it.max,
                                it.validation ?: ""
                            )
                        )
                    }
                }
            }
            // old_custom_values is the snapshot returned on back without changes. It holds one
            // entry per selected select field from selectedId, followed by every non-select stored
            // value below, including each multi_select choice.
            for (i in 0..customFieldListData.size.minus(1)) {
                when (customFieldListData[i].cf_type) {
                    "select" -> {
                        if (customFieldListData[i].isValueSelected) {
                            addCustomer.old_custom_values.add(
                                SentDataCustomFieldDTO(
                                    customFieldListData[i].selectedId,
                                    customFieldListData[i].cf_id,
                                    customFieldListData[i].cf_key, ""
                                )
                            )
                        }
                    }
                }
            }

            if (!addCustomer.custom_text_values.isNullOrEmpty()) {
                for (i in addCustomer.custom_text_values) {
                    if (i.cf_type != "select") {
                        addCustomer.old_custom_values.add(
                            SentDataCustomFieldDTO(
                                i.cfv_id, i.cf_id, i.cf_key,
                                i.value
                            )
                        )
                    }
                }
            }

            // The adapter is refreshed once after all values are in place.
            customFieldAdapter.updateList(customFieldListData, addCustomer.custom_text_values)
            progressBarVisibility(false)
        } else {
            progressBarVisibility(false)
            showNoData(2, model.responseMessage)
        }
    }

    /**
     * The new option is appended to the field at actionCustom_values and becomes its selection.
     * For multi_select it is also added to custom_text_values; for select, createCustomer sends it
     * through selectedId.
     */
    private fun onCustomOptionAdded(activity: AddCustomerListActivity, data: Data) {
        activity.isDiscard = true
        Toast.makeText(activity, activity.taskViewModel.getCustomSuccessMessage(), Toast.LENGTH_SHORT)
            .show()
        activity.progressBarVisibility(false)
        activity.customFieldListData[activity.actionCustom_values].data.add(data)
        activity.customFieldListData[activity.actionCustom_values].isValueSelected = true
        activity.customFieldListData[activity.actionCustom_values].selectedValue = data.text
        activity.customFieldListData[activity.actionCustom_values].selectedId = data.id
        activity.customFieldAdapter.updateList(activity.customFieldListData,activity.addCustomer.custom_text_values)
        if (activity.customFieldListData[activity.actionCustom_values].cf_type == "multi_select") {
            activity.addCustomer.custom_text_values.add(
                SentDataCustomForTextFieldDTO(
                    data.id,
                    data.cf_id,
                    data.cf_key,
                    data.text,
                    activity.customFieldListData[activity.actionCustom_values].cf_type,
                    activity.customFieldListData[activity.actionCustom_values].cf_name,
                    if (activity.customFieldListData[activity.actionCustom_values].visible) activity.customFieldListData[activity.actionCustom_values].required else 0,
                    0,
                    0,
                    ""
                )
            )
        }
    }

    private fun onCustomOptionError(activity: AddCustomerListActivity, b: Boolean) {
        activity.progressBarVisibility(false)
        // No dialog is shown when the message is empty. A null message shows the dialog with the
        // fallback text, since null differs from "".
        if (activity.taskViewModel.fetchErrorMessage() != "") {
            CommonUtils.showDialog(
                activity,
                "Error",
                activity.taskViewModel.fetchErrorMessage() ?: "Something went wrong !",
                "Ok",
                true
            )
        }
    }

    /**
     * Renames the option whose id is actionCustom_values_SelectedId and makes the edited option
     * the field's selection.
     */
    private fun onCustomOptionEdited(activity: AddCustomerListActivity, data: Data) {
        activity.isDiscard = true
        activity.progressBarVisibility(false)
        Toast.makeText(activity, activity.taskViewModel.getCustomSuccessMessage(), Toast.LENGTH_SHORT)
            .show()
        activity.customFieldListData[activity.actionCustom_values].data.firstOrNull { it.id == activity.actionCustom_values_SelectedId }?.text = data.text
        activity.customFieldListData[activity.actionCustom_values].isValueSelected = true
        activity.customFieldListData[activity.actionCustom_values].selectedValue = data.text
        activity.customFieldListData[activity.actionCustom_values].selectedId = data.id
        activity.customFieldAdapter.updateList(activity.customFieldListData,activity.addCustomer.custom_text_values)
    }

    private fun onCustomOptionDeleted(activity: AddCustomerListActivity, b: Boolean) {
        activity.progressBarVisibility(false)
        Toast.makeText(activity, activity.taskViewModel.getCustomSuccessMessage(), Toast.LENGTH_SHORT)
            .show()
        var filterList =
            mutableListOf<SentDataCustomForTextFieldDTO>()
        // Remove the deleted option and remember the text values stored for its field
        if (activity.customFieldListData[activity.actionCustom_values].data.size > 0) {
            for (i in 0 until activity.customFieldListData[activity.actionCustom_values].data.size) {
                // removeAt shrinks the list during the loop, so this check keeps later indices
                // inside it.
                if (activity.customFieldListData[activity.actionCustom_values].data.size > i) {
                    if (activity.customFieldListData[activity.actionCustom_values].data[i].id == activity.actionCustom_values_SelectedId) {
                        // Only the stored values of the deleted option are kept in filterList, and
                        // the first of them is removed below.
                        filterList = activity.addCustomer.custom_text_values.filter {
                            it.cf_id == activity.customFieldListData[activity.actionCustom_values].data[i].cf_id &&
                                it.cfv_id == activity.customFieldListData[activity.actionCustom_values].data[i].id
                        } as MutableList<SentDataCustomForTextFieldDTO>
                        activity.customFieldListData[activity.actionCustom_values].data.removeAt(
                            i
                        )
                    }
                }
            }
        }
        if (filterList.isNotEmpty()) {
            // Removes the first stored value equal to this rebuilt DTO. The trailing 0, 0 and ""
            // match what onCustomOptionAdded adds, and required is copied from the stored entry, so a
            // value added there can match here.
            activity.addCustomer.custom_text_values.remove(SentDataCustomForTextFieldDTO(filterList[0].cfv_id, filterList[0].cf_id,filterList[0].cf_key,filterList[0].value,filterList[0].cf_type,filterList[0].cf_name,filterList[0].required, 0, 0, ""))
        }
        // The field is left with no selection afterwards, whichever option was deleted.
        activity.customFieldListData[activity.actionCustom_values].isValueSelected = false
        activity.customFieldListData[activity.actionCustom_values].selectedValue = ""
        activity.customFieldListData[activity.actionCustom_values].selectedId = 0
        activity.customFieldAdapter.updateList(activity.customFieldListData,activity.addCustomer.custom_text_values)
    }

    /**
     * Response code "1" means created: preferences are set and the activity finishes. Otherwise
     * save is enabled again and the failure alert is shown.
     */
    private fun onCustomerAddResponse(activity: AddCustomerListActivity, model: ParentResponseModel) {
        activity.progressBarVisibility(false)
        if (model.responseCode == "1") {
            Toast.makeText(activity, R.string.customer_created, Toast.LENGTH_SHORT).show()
            // refresh_customer_list, assign_to and address stay in preferences for screens that
            // read them after this one closes.
            setValue(activity.preference, "refresh_customer_list", true)
            setValue(activity.preference, "assign_to", activity.addCustomer.assigned_to_name)
            setValue(activity.preference, "address", activity.addCustomer.customer_address)
            activity.finish()
        } else {
            activity.binding.createCustomer.isEnabled = true
            activity.isCreateCustomerClicked = false
            CommonUtils.showAlert(
                activity,
                "Add Customer",
                model.responseMessage,
                false,
                "Ok",
                true
            ) { onAddCustomerAlertOk(it) }
        }
    }

    /**
     * Online, the form is shown again and the user list is cleared, so the reloaded filter data
     * does not add duplicates. Offline, the retry button animates for 3000 ms and then reverts.
     */
    private fun onNoInternetRetryClick(activity: AddCustomerListActivity, view: View) {
        if (InternetConnectionReceiver.isConnected()) {
            activity.binding.scrollView.visibility = View.VISIBLE
            activity.binding.noInternet.visibility = View.GONE
            activity.userlistdata?.clear()
            activity.progressBarVisibility(true)
            activity.getCustomerFilterData()
        } else {
            val buttonActor: CircularProgressButton = activity.binding.noInternetRetry
            buttonActor.startAnimation()
            Handler().postDelayed(
                { revertRetryButton(activity) }, 3000
            )
        }

    }

    private fun revertRetryButton(activity: AddCustomerListActivity) {
        activity.binding.noInternetRetry.revertAnimation()
        // The button background is set again after revertAnimation.
        activity.binding.noInternetRetry.background =
            ContextCompat.getDrawable(activity, R.drawable.button_full_rounded)
    }

    /**
     * Does nothing when createCustomer is false. It clears and rebuilds addCustomer.custom_values,
     * adding selected select fields first, then non-select text values, then empty
     * placeholders.
     */
    private fun createCustomer(createCustomer: Boolean) {
        if (createCustomer) {
            addCustomer.custom_values.clear()
            // Selected select fields send their selectedId with an empty value.
            for (i in customFieldListData) {
                if (i.cf_type == "select" && i.isValueSelected == true) {
                    addCustomer.custom_values.add(
                        SentDataCustomFieldDTO(
                            i.selectedId, i.cf_id, i.cf_key, ""
                        )
                    )
                }
            }
            // Each non-select stored value is sent with its cfv_id, so each chosen multi_select
            // option and each text field becomes its own entry.
            if (addCustomer.custom_text_values.isNotEmpty()) {
                for (i in addCustomer.custom_text_values) {
                    if (i.cf_type != "select")
                        addCustomer.custom_values.add(
                            SentDataCustomFieldDTO(i.cfv_id, i.cf_id, i.cf_key, i.value)
                        )
                }
            }
            // Add an empty entry for every select / multi-select field that has no value yet
            for (i in customFieldListData) {
                // Example: a select field with cf_id 9 and no choice has no entry yet, so (0, 9,
                // key, "") is added. Text fields without a value get no placeholder.
                var isAlreadyContains = false
                for (j in addCustomer.custom_values) {
                    if (j.cf_id == i.cf_id) {
                        isAlreadyContains = true
                        break
                    } else isAlreadyContains = false

                }
                if (!isAlreadyContains) {
                    if (i.cf_type == "multi_select") {
                        addCustomer.custom_values.add(
                            SentDataCustomFieldDTO(
                                0, i.cf_id, i.cf_key, ""
                            )
                        )
                    }
                    if (i.cf_type == "select") {
                        addCustomer.custom_values.add(
                            SentDataCustomFieldDTO(
                                0, i.cf_id, i.cf_key, ""
                            )
                        )
                    }
                }
            }
            // Save is disabled and flagged before the request, so a second tap cannot submit
            // twice.
            binding.createCustomer.isEnabled = false
            isCreateCustomerClicked = true
            // The form's text is copied into the model at submit time, so edits typed after
            // loading are sent.
            addCustomer.customer_name = binding.customerName.text.toString()
            addCustomer.custom_id = binding.customerId.text.toString()
            addCustomer.customer_address = binding.address.text.toString()
            addCustomer.others = binding.other.text.toString()
            progressBarVisibility(true)
            // With isCustomer_MN no request is made; the activity finishes with the result intent.
            if (isCustomer_MN) {
                setResultForCustomerData()

            } else {
                customerListViewModel.addCustomer(
                    userData?.user_id,
                    userData?.cmp_id,
                    addCustomer
                )
            }

        }
    }

    /**
     * Returns the current values to the caller under MEETING_NOTES_CUSTOMER_DATA and finishes.
     * "edit" is set to "1" only when editing or modifying a customer with a non-zero id.
     */
    private fun setResultForCustomerData() {
        val data = Intent()
        data.putExtra("customer_id", addCustomer.customer_id.toString())
        data.putExtra("custom_id", addCustomer.custom_id)
        data.putExtra("old_custom_id", addCustomer.edit_custom_id)
        data.putExtra("customer_name", addCustomer.customer_name)
        data.putExtra("other", addCustomer.others)
        data.putExtra("custom_value_visible", addCustomer.is_custom_fields_visible)
        if (actionType == "edit" || actionType == "modify") {
            if (addCustomer.customer_id != 0) {
                data.putExtra("edit", "1")
            }
        }
        val b = Bundle()
        // The custom values list is passed through a Bundle as a Serializable.
        b.putSerializable("CUSTOM_VALUES_ARRAYLIST", addCustomer.custom_values)
        data.putExtras(b)
        setResult(Constant.MEETING_NOTES_CUSTOMER_DATA, data)
        finish()
    }

    /**
     * Uses the same result keys as setResultForCustomerData but fills them from the old_* snapshot
     * and old_custom_values, so the caller gets back what it had. others still comes from the
     * current model.
     */
    private fun setExistingValuesResultForCustomerData() {
        val data = Intent()
        data.putExtra("customer_id", addCustomer.old_customer_id.toString())
        data.putExtra("custom_id", addCustomer.old_custom_id)
        data.putExtra("old_custom_id", addCustomer.edit_custom_id)
        data.putExtra("customer_name", addCustomer.old_customer_name)
        data.putExtra("other", addCustomer.others)
        data.putExtra("custom_value_visible", addCustomer.is_custom_fields_visible)
        if (actionType == "edit" || actionType == "modify") {
            if (addCustomer.old_customer_id != 0) {
                data.putExtra("edit", "1")
            }
        }
        val b = Bundle()
        b.putSerializable("CUSTOM_VALUES_ARRAYLIST", addCustomer.old_custom_values)
        data.putExtras(b)
        setResult(Constant.MEETING_NOTES_CUSTOMER_DATA, data)
        finish()
    }

    /**
     * Shows a full-screen, non-cancelable assignee picker with search. The adapter sits in a
     * Ref.ObjectRef shared with the search watcher. Item picks go to
     * AddCustomerListActivityDataAdapterClickListener along with this dialog.
     */
    private fun showUserDataDialog(dataModels: ArrayList<DataModel>) {
        val context: Context = this
        val dialog = Dialog(context, android.R.style.ThemeOverlay_Material_ActionBar)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_data_load2)

        val editSearch = dialog.findViewById<View>(R.id.search) as EditText
        val titleTV = dialog.findViewById<TextView>(R.id.formTitle)
        val mRecycelrView = dialog.findViewById<View>(R.id.mMultipleSubRecycelerView) as RecyclerView
        titleTV.visibility = View.VISIBLE
        titleTV.text = "Assign To"
        editSearch.visibility = View.VISIBLE
        editSearch.imeOptions = EditorInfo.IME_ACTION_DONE
        val emptySerchContainer: Group = dialog.findViewById(R.id.emptySerchContainer)
        val clearSearch = dialog.findViewById<ImageView>(R.id.clearSearch)
        clearSearch.visibility = View.GONE
        clearSearch.setOnClickListener {
            editSearch.setText("")

        }
        emptySerchContainer.visibility = View.GONE
        val linearLayoutManager = LinearLayoutManager(
            BaseApplication.baseApplication.applicationContext
        )
        mRecycelrView.setHasFixedSize(true)
        mRecycelrView.layoutManager = linearLayoutManager
        dialog.show()
        val dispatchDataPickerAdapter = Ref.ObjectRef<DataPickerAdapter>()
        dispatchDataPickerAdapter.element = DataPickerAdapter(
            context,
            0,
            emptySerchContainer,
            AddCustomerListActivityDataAdapterClickListener(this, dialog),
            dataModels
        )
        dispatchDataPickerAdapter.element.setShowImage(true)
        mRecycelrView.adapter = dispatchDataPickerAdapter.element
        val doneTV = dialog.findViewById<TextView>(R.id.cancelButton)
        // Done clears the search before closing.
        doneTV.setOnClickListener {
            editSearch.setText("")
            dialog.dismiss()
        }
        editSearch.addTextChangedListener(
            AddCustomerListActivityUserDataTextWatcher(
                clearSearch,
                dispatchDataPickerAdapter
            )
        )
    }

    /**
     * Opens a full-screen picker for a multi_select field. The adapter, select-all text,
     * select-all box and OK button share defaultMultipleData and Ref holders. OK hands the chosen
     * items to onMultiSelectOkClick.
     */
    fun showCustomFieldMultiDataDialog(customField: Custom_values, position: Int) {
        val dialog = Dialog(
            this, android.R.style.ThemeOverlay_Material_ActionBar
        )
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.multi_sub_main_layout)
        val searchEditText = dialog.findViewById(R.id.search) as EditText
        val formTitle = dialog.findViewById<TextView>(R.id.formTitle)
        val recySubData = dialog.findViewById(R.id.mMultipleSubRecycelerView) as RecyclerView
        formTitle.visibility = View.VISIBLE
        formTitle.text = "Choose ${customField.cf_name}"
        searchEditText.imeOptions = EditorInfo.IME_ACTION_DONE
        val singleEmptySerchContainer: Group = dialog.findViewById(R.id.emptySerchContainer)
        val emptySearchContent = dialog.findViewById<TextView>(R.id.emptySearchContent)
        val clearSearchText = dialog.findViewById<ImageView>(R.id.clearSearch)
        clearSearchText.visibility = View.GONE
        recySubData.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(BaseApplication.baseApplication.applicationContext)
        recySubData.layoutManager = layoutManager
        dialog.show()
        // Example: if the field has stored entries with cfv_id 3 and 8, the dialog opens with 3
        // and 8 checked.
        defaultMultipleData.clear()
        addCustomer.custom_text_values.filter {
            it.cf_id == customField.cf_id
        }.forEach {
            defaultMultipleData.add(it.cfv_id)
        }
        // shared with the adapter listeners, which may replace or update them
        val searchArray = Ref.ObjectRef<ArrayList<Data>>()
        searchArray.element = ArrayList()
        val selcetAllManual = Ref.BooleanRef()
        val selcetAllText = dialog.findViewById<TextView>(R.id.select_all_text_view)
        val selcetAllCheck = dialog.findViewById(R.id.select_all_list) as CheckBox
        val select_all_layout = dialog.findViewById<RelativeLayout>(R.id.select_all_layout)
        val line_spliter = dialog.findViewById<View>(R.id.line_spliter)
        val okButton = dialog.findViewById<TextView>(R.id.okButton)
        select_all_layout.visibility = View.VISIBLE
        line_spliter.visibility = View.VISIBLE
        // Only the counts are compared. With 3 options and 3 stored ids the box starts checked
        // with the theme_blue tint.
        if (customField.data.size == defaultMultipleData.size) {
            selcetAllCheck.isChecked = true
            selcetAllCheck.buttonTintList = ColorStateList.valueOf(this.resources.getColor(R.color.theme_blue))
        } else {
            selcetAllCheck.isChecked = false
            selcetAllCheck.buttonTintList = ColorStateList.valueOf(this.resources.getColor(R.color.checkbox_color))
        }

        // With no options, the search, select-all and OK are hidden and only the empty message
        // shows.
        if (customField.data.size == 0) {
            searchEditText.visibility = View.GONE
            singleEmptySerchContainer.visibility = View.VISIBLE
            emptySearchContent.text = getString(R.string.no_data_found)
            select_all_layout.visibility = View.GONE
            line_spliter.visibility = View.GONE
            okButton.visibility = View.GONE
        } else {
            searchEditText.visibility = View.VISIBLE
            singleEmptySerchContainer.visibility = View.GONE
            emptySearchContent.text = "No result found!"
        }
        clearSearchText.setOnClickListener {
            // Clearing the search shows the select-all row again.
            select_all_layout.visibility = View.VISIBLE
            line_spliter.visibility = View.VISIBLE
            searchEditText.setText("")
        }
        // Filled through the item click listener and read by onMultiSelectOkClick when OK is
        // pressed.
        val multiDataKeysSelcted = Ref.ObjectRef<ArrayList<Data>>()
        multiDataKeysSelcted.element = ArrayList()
        // Passed to the confirm step as the flag saying the selection changed.
        val itemSelectionChanged = Ref.BooleanRef()

        // set adapte to the listt
        val subDataAdapter = CustomerCustomFieldMultipleDataAdapter(
            this@AddCustomerListActivity,
            singleEmptySerchContainer,
            defaultMultipleData,
            CustomFieldMultiSelectClickListener(
                multiDataKeysSelcted,
                customField,
                selcetAllCheck,
                this,
                selcetAllManual,
                itemSelectionChanged
            ),
            CustomFieldSearchListListener(
                searchArray,
                select_all_layout,
                line_spliter,
                this,
                selcetAllCheck
            ),
            customField.data
        )
        subDataAdapter.setShowImage(false)
        recySubData.adapter = subDataAdapter

        val cancelButton = dialog.findViewById<TextView>(R.id.cancelButton)
        cancelButton.setOnClickListener {
            hideKeyboard(searchEditText)
            searchEditText.setText("")
            dialog.dismiss()
        }

        // When clearSearchText is GONE there is taken to be no active search, so the whole list is
        // selected or cleared; otherwise only ids in searchArray change. Example: options 1, 2 and
        // 3, a search showing 2 and 3, and selection {1}. Select all gives {1, 2, 3}, and deselect
        // then leaves {1}.
        selcetAllText.setOnClickListener {
            // Marks that select-all was used, which lets the confirm step apply an emptied
            // selection.
            selcetAllManual.element = true

            if (selcetAllCheck.isChecked) {
                selcetAllCheck.isChecked = false
                selcetAllCheck.buttonTintList = ColorStateList.valueOf(this.resources.getColor(R.color.checkbox_color))

                if (clearSearchText.visibility == View.GONE) {
                    defaultMultipleData.clear()
                } else {
                    searchArray.element.forEach { search ->
                        defaultMultipleData.removeIf { it == search.id }
                    }
                }
            } else {
                selcetAllCheck.isChecked = true
                //to avoid  duplicate entry
                val tempArrayList = ArrayList<Int>()
                if (clearSearchText.visibility == View.GONE) {
                    defaultMultipleData.clear()
                    customField.data.forEach { data ->
                        tempArrayList.add(data.id)
                    }
                } else {
                    searchArray.element.forEach { search ->
                        if (defaultMultipleData.contains(search.id)) {
                        } else {
                            tempArrayList.add(search.id)
                        }
                    }
                }
                defaultMultipleData.addAll(tempArrayList)
                selcetAllCheck.buttonTintList = ColorStateList.valueOf(this.resources.getColor(R.color.theme_blue))
            }
            // The adapter gets the shared list, so its checks follow the change.
            subDataAdapter.updateSeletedList(defaultMultipleData)
        }

        // The click has already toggled the box when this runs, so the branch follows the new
        // state. It uses the same select and clear rules as the select-all text.
        selcetAllCheck.setOnClickListener {
            selcetAllManual.element = true
            if (selcetAllCheck.isChecked) {
                selcetAllCheck.isChecked = true
                val tempArrayList = ArrayList<Int>()
                if (clearSearchText.visibility == View.GONE) {
                    defaultMultipleData.clear()
                    customField.data.forEach { data ->
                        tempArrayList.add(data.id)
                    }
                } else {
                    searchArray.element.forEach { search ->
                        if (defaultMultipleData.contains(search.id)) {
                        } else {
                            tempArrayList.add(search.id)
                        }
                    }
                }
                defaultMultipleData.addAll(tempArrayList)
                selcetAllCheck.buttonTintList = ColorStateList.valueOf(this.resources.getColor(R.color.theme_blue))

            } else {
                selcetAllCheck.isChecked = false
                selcetAllCheck.buttonTintList = ColorStateList.valueOf(this.resources.getColor(R.color.checkbox_color))
                //remove item
                if (clearSearchText.visibility == View.GONE) {
                    defaultMultipleData.clear()
                } else {
                    //removed only the corresponding ids
                    searchArray.element.forEach { search ->
                        defaultMultipleData.removeIf { it == search.id }
                    }
                }
            }
            subDataAdapter.updateSeletedList(defaultMultipleData)
        }

        okButton.setOnClickListener {
            onMultiSelectOkClick(
                searchEditText,
                multiDataKeysSelcted,
                itemSelectionChanged,
                customField,
                selcetAllManual,
                dialog
            )
        }

        searchEditText.addTextChangedListener(
            CustomFieldSearchTextWatcher(
                clearSearchText,
                selcetAllText,
                subDataAdapter
            )
        )
    }

    // Confirms the multi-select dialog: rebuilds the stored values of this custom field from the chosen ids
    private fun showCustomFieldMultiDataDialog_confirm(
        activity: AddCustomerListActivity,
        searchEditText: EditText,
        multipleData: Ref.ObjectRef<ArrayList<Int>>,
        selected: Ref.BooleanRef,
        customField: Custom_values,
        isSelectAll: Ref.BooleanRef,
        dialog: Dialog,
        view: View
    ) {
        activity.isDiscard = true
        activity.hideKeyboard(searchEditText)
        // Runs when ids were chosen or the selection changed. All stored values of this field are
        // dropped, and one is added per chosen id in list order. Example: options 4 "Red" and 5
        // "Blue" with ids [5, 4] give two entries, and the field ends with selectedId 4 and "Red",
        // the last match.
        if (multipleData.element.size > 0 || selected.element) {
            searchEditText.setText("")

            // defaultMultipleData now points at the confirmed list instead of the one the dialog's
            // adapter was given.
            activity.defaultMultipleData = multipleData.element

            activity.addCustomer.custom_text_values.removeIf { isSameCustomField(customField,it) }
            // The field's selection is reset first and set again only for ids that match an
            // option, so ids with no match leave it unselected.
            activity.customFieldListData[activity.actionCustom_values].isValueSelected = false
            activity.customFieldListData[activity.actionCustom_values].selectedValue = ""
            activity.customFieldListData[activity.actionCustom_values].selectedId = 0

            if (activity.defaultMultipleData.size > 0) {

                for (i in 0 until activity.defaultMultipleData.size) {

                    for (i2 in 0 until customField.data.size) {

                        if (customField.data[i2].id == activity.defaultMultipleData[i]) {
                            activity.addCustomer.custom_text_values.add(
                                SentDataCustomForTextFieldDTO(
                                    activity.defaultMultipleData[i],
                                    customField.cf_id,
                                    customField.cf_key,
                                    customField.data[i2].text,
                                    customField.cf_type,
                                    customField.cf_name,
                                    if (customField.visible) customField.required
                                    else 0,
                                    0,
                                    0,
                                    ""
                                )
                            )

                            activity.customFieldListData[activity.actionCustom_values].isValueSelected =
                                true
                            activity.customFieldListData[activity.actionCustom_values].selectedValue =
                                customField.data[i2].text

                            activity.customFieldListData[activity.actionCustom_values].selectedId =
                                activity.defaultMultipleData[i]
                            activity.actionCustom_values_SelectedId =
                                activity.defaultMultipleData[i]
                        }
                    }
                }
            }
            activity.customFieldAdapter.updateList(
                activity.customFieldListData,
                activity.addCustomer.custom_text_values
            )

        } else {
            // With nothing chosen and no change, values are rebuilt only if select-all was used,
            // and then the current defaultMultipleData decides. Clearing everything with
            // select-all therefore removes every stored value of the field.
            if (isSelectAll.element) {
                activity.addCustomer.custom_text_values.removeIf { isSameCustomField(customField,it) }
                activity.customFieldListData[activity.actionCustom_values].isValueSelected = false
                activity.customFieldListData[activity.actionCustom_values].selectedValue = ""
                activity.customFieldListData[activity.actionCustom_values].selectedId = 0

                if (activity.defaultMultipleData.size > 0) {

                    for (i in 0 until activity.defaultMultipleData.size) {

                        for (i2 in 0 until customField.data.size) {
                            if (customField.data[i2].id == activity.defaultMultipleData[i]) {
                                activity.addCustomer.custom_text_values.add(
                                    SentDataCustomForTextFieldDTO(
                                        activity.defaultMultipleData[i],
                                        customField.cf_id,
                                        customField.cf_key,
                                        customField.data[i2].text,
                                        customField.cf_type,
                                        customField.cf_name,
                                        if (customField.visible) customField.required else 0,
                                        0,
                                        0,
                                        ""
                                    )
                                )

                                activity.customFieldListData[activity.actionCustom_values].isValueSelected =
                                    true
                                activity.customFieldListData[activity.actionCustom_values].selectedValue =
                                    customField.data[i2].text

                                activity.customFieldListData[activity.actionCustom_values].selectedId =
                                    activity.defaultMultipleData[i]
                                activity.actionCustom_values_SelectedId =
                                    activity.defaultMultipleData[i]
                            }
                        }
                    }
                }
                activity.customFieldAdapter.updateList(
                    activity.customFieldListData,
                    activity.addCustomer.custom_text_values
                )
            }
        }
        // The dialog closes in every case.
        dialog.dismiss()
    }

    /**
     * Fields are matched by cf_id only. cf_key and cf_type are not compared.
     */
    // OK of the multi-select dialog: confirms the ids of the options chosen in it.
    private fun onMultiSelectOkClick(
        searchEditText: EditText,
        selectedData: Ref.ObjectRef<ArrayList<Data>>,
        itemSelectionChanged: Ref.BooleanRef,
        customField: Custom_values,
        isSelectAll: Ref.BooleanRef,
        dialog: Dialog
    ) {
        val multipleData = Ref.ObjectRef<ArrayList<Int>>()
        // The chosen items are reduced to their ids in a new list.
        multipleData.element = ArrayList(selectedData.element.map { it.id })
        showCustomFieldMultiDataDialog_confirm(
            this, searchEditText, multipleData, itemSelectionChanged, customField, isSelectAll,
            dialog, dialog.findViewById(R.id.okButton)
        )
    }

    // Ok of the rejected customer code alert: back to the code field.
    fun onCustomerCodeAlertOk(view: View) {
        binding.customerId.requestFocus()
    }

    // Ok of the failed create alert: the customer can be submitted again.
    private fun onAddCustomerAlertOk(view: View) {
        isCreateCustomerClicked = false
    }

    private fun isSameCustomField(customField: Custom_values, it: SentDataCustomForTextFieldDTO):Boolean {
        return it.cf_id == customField.cf_id
    }

    /**
     * Hides the soft keyboard through the given view's window token.
     */
    fun hideKeyboard(view: View) {
        val inputMethodManager =
            view.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0)
    }

    @SuppressLint("SetTextI18n")
    @Suppress("DEPRECATION")
    internal fun showCustomFieldDataDialog(customField: Custom_values, position: Int) {

        val dialogData = Dialog(this, android.R.style.ThemeOverlay_Material_ActionBar)
        dialogData.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogData.setCancelable(false)

        dialogData.setContentView(R.layout.dialog_data_load2)
        val searchEditText: EditText = dialogData.findViewById(R.id.search)
        val formTitle: TextView = dialogData.findViewById(R.id.formTitle)
        val mMultipleSubRecycelerView: RecyclerView =
            dialogData.findViewById(R.id.mMultipleSubRecycelerView)
        formTitle.visibility = View.VISIBLE
        formTitle.text = "Choose ${customField.cf_name}"

        searchEditText.visibility = View.VISIBLE
        searchEditText.imeOptions = EditorInfo.IME_ACTION_DONE

        val emptySerchContainer: Group = dialogData.findViewById(R.id.emptySerchContainer)
        val clearSearch: ImageView = dialogData.findViewById(R.id.clearSearch)
        clearSearch.visibility = View.GONE

        clearSearch.setOnClickListener {
            searchEditText.setText("")

        }
        val emptySearchContent: TextView = dialogData.findViewById(R.id.emptySearchContent)
        // With no options, the search is hidden and the no-data text shows. Otherwise the empty
        // view is given the text for searches that find nothing.
        if (customField.data.size == 0) {
            searchEditText.visibility = View.GONE
            emptySerchContainer.visibility = View.VISIBLE
            emptySearchContent.text = getString(R.string.no_data_found)
        } else {
            searchEditText.visibility = View.VISIBLE
            emptySerchContainer.visibility = View.GONE
            emptySearchContent.text = "No result found!"
        }

        val mLayoutManager = LinearLayoutManager(BaseApplication.baseApplication.applicationContext)

        mMultipleSubRecycelerView.setHasFixedSize(true)
        mMultipleSubRecycelerView.layoutManager = mLayoutManager

        dialogData.show()
        val adapterSearched = CustomFieldDataPickerAdapter(
            this, emptySerchContainer,
            CustomFieldItemClickListener(
                this,
                position,
                dialogData
            ),
            customField.data
        )
        adapterSearched.setShowImage(false)
        mMultipleSubRecycelerView.adapter = adapterSearched

        val cancelButton = dialogData.findViewById<TextView>(R.id.cancelButton)
        cancelButton.setOnClickListener {
            searchEditText.setText("")
            dialogData.dismiss()

        }

        searchEditText.addTextChangedListener(SearchTextWatcher(clearSearch, adapterSearched))

    }

    /**
     * Two calls within 300 ms send one request, since each call removes the queued runnable. The
     * connection is checked when the runnable runs. The result arrives in onSaveResponse and
     * failures in onSaveError.
     */
    fun getCustomerCode() {
        mRunnable?.let { mHandler.removeCallbacks(it) }
        mRunnable = Runnable {
            if (InternetConnectionReceiver.isConnected()) {
                progressBarVisibility(true)
                customerListViewModel.getcustomerCode(
                    userData?.cmp_id,
                    binding.customerId.text.toString().trim()
                )
            } else {
                CommonUtils.showToast(this, getString(R.string.no_internet))
            }
        }

        // Run the customer code check after a 300ms delay
        mHandler.postDelayed(mRunnable!!, 300)
    }

    /**
     * Back does nothing while backArrow is disabled, as during the first load. With changes it
     * asks first; otherwise it returns the original values and finishes.
     */
    override fun onBackPressed() {
        if (binding.backArrow.isEnabled) {
            if (isDiscard) {
                cancelDialog()
            } else {
                setExistingValuesResultForCustomerData()
            }

        }
    }

    /**
     * Shows the discard confirmation at 80% of screen width, for example 864 px on a 1080 px
     * screen. Accept clears isDiscard and calls onBackPressed again, which then returns the
     * original values. Exceptions while building the dialog are printed, and no dialog shows.
     */
    private fun cancelDialog() {
        val dialog = Dialog(this)
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.default_alert_layout)
            dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val window = dialog.window
            val layoutParams = window!!.attributes
            layoutParams.width = (resources.displayMetrics.widthPixels * 0.8).toInt()
            layoutParams.dimAmount = 0.5f
            dialog.window!!.attributes = layoutParams
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The title view is looked up with the id from the com.hbb20 library's R class.
            val title = dialog.findViewById<TextView>(com.hbb20.R.id.title)
            val desc = dialog.findViewById<TextView>(R.id.desc)
            val decline = dialog.findViewById<View>(R.id.decline)
            val accept = dialog.findViewById<View>(R.id.accept)
            decline.visibility = View.VISIBLE
            title.visibility = View.VISIBLE
            title.text = "Discard"
            desc.text = "Are you sure you want to discard changes?"
            accept.setOnClickListener {
                dialog.dismiss()
                isDiscard = false
                onBackPressed()
            }
            decline.setOnClickListener { view: View? -> dialog.dismiss() }
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Add or edit custom field from dialog after validation
    internal fun showAddCustomFieldDialog(fieldToBeEdited: String, position: Int, custom_val: Custom_values, actionType: Int) {
        if (InternetConnectionReceiver.isConnected()) {
            val dialogCreateFolder = Dialog(this)
            dialogCreateFolder.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogCreateFolder.setCancelable(false)
            dialogCreateFolder.setContentView(R.layout.dialog_create_task_type)

            val window = dialogCreateFolder.window
            window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val layoutParams = window.attributes
            layoutParams.width = (resources.displayMetrics.widthPixels * 0.80).toInt()
            layoutParams.dimAmount = 0.5f
            window.attributes = layoutParams
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val et_new_task_type = dialogCreateFolder.findViewById<EditText>(R.id.new_task_type)
            val title2 = dialogCreateFolder.findViewById<TextView>(R.id.title2)
            val title = dialogCreateFolder.findViewById<TextView>(R.id.title)
            val phoneNoLyt = dialogCreateFolder.findViewById<LinearLayout>(R.id.phone_lay)
            val dectitle = dialogCreateFolder.findViewById<LinearLayout>(R.id.dectitle)
            phoneNoLyt.visibility = View.GONE
            dectitle.visibility = View.GONE

            val tv0 = dialogCreateFolder.findViewById<TextView>(R.id.formTitle)
            tv0.visibility = View.VISIBLE
            et_new_task_type.visibility = View.VISIBLE
            title2.visibility = View.GONE
            et_new_task_type.imeOptions = EditorInfo.IME_ACTION_DONE
            if (actionType == 2) {
                tv0.text = "Edit ${custom_val.cf_name}"
            } else {
                tv0.text = "Add ${custom_val.cf_name}"
            }
            title.text = custom_val.cf_name + " Name"
            dialogCreateFolder.show()

            var btnDialogCancel = dialogCreateFolder.findViewById<TextView>(R.id.cancel_button)
            // Cancel also turns off the progress bar before closing.
            btnDialogCancel.setOnClickListener {
                et_new_task_type.setText("")
                progressBarVisibility(false)
                dialogCreateFolder.dismiss()
            }
            var strt = ""
            var btnDialogAdd = dialogCreateFolder.findViewById<TextView>(R.id.create_button)
            if (actionType == 2) {
                btnDialogAdd.text = "UPDATE"
                et_new_task_type.setText(fieldToBeEdited)
            }
            btnDialogAdd.setOnClickListener {
                // In add mode, actionCustom_values and actionCustom_values_SelectedId are set
                // before the request so that onCustomOptionAdded updates the right field. The
                // option is created under the "customer" section.
                if (actionType == 1) {
                    // In add mode the trimmed text is checked for emptiness.
                    if (et_new_task_type.text.toString() == null || et_new_task_type.text.toString().trim().length <= 0) {
                        et_new_task_type.setText("")
                        showTopToast(this@AddCustomerListActivity, "Please enter " + title.text)
                    } else {
                        strt = et_new_task_type.getText().toString()
                        strt = strt.trim()
                        actionCustom_values=position
                        actionCustom_values_SelectedId=custom_val.selectedId
                        progressBarVisibility(true)
                        taskViewModel.addCustomFieldData(
                            userData!!,
                            strt,
                            custom_val.cf_id,
                            custom_val.cf_key,
                            "customer"
                        )
                        dialogCreateFolder.dismiss()

                    }
                } else if (actionType == 2) {
                    // Edit trims first, so text made only of spaces is rejected the same way.
                    strt = et_new_task_type.getText().toString()
                    strt = strt.trim()
                    if (strt == null || strt.length <= 0) {
                        et_new_task_type.setText("")
                        showTopToast(this@AddCustomerListActivity, "Please enter " + title.text)
                        return@setOnClickListener
                    }
                    actionCustom_values=position
                    actionCustom_values_SelectedId=custom_val.selectedId
                    progressBarVisibility(true)
                    // The current selectedId is sent as the option to rename.
                    taskViewModel.editCustomFieldData(
                        userData!!,
                        strt,
                        custom_val.cf_id,
                        custom_val.cf_key,
                        custom_val.selectedId,
                        "customer"
                    )
                    dialogCreateFolder.dismiss()
                }
            }
        } else {
            CommonUtils.showToast(this, getString(R.string.no_internet))
        }
    }

    // Delete custom field from dialog after confirmation
    internal fun showDeleteCustomFieldConfirmationDialog(custom_val: Custom_values, cf_name: String, cfv_key: String, position: Int) {
        if (mAlertDialog != null) {
            mAlertDialog!!.dismiss()
        }
        if (InternetConnectionReceiver.isConnected()) {
            // The callback passed here does nothing; the accept and reject listeners set below
            // handle the buttons.
            mAlertDialog = CommonUtils.showConfirmationDialog(this, "Delete " + cf_name, "Are you sure to delete " + cf_name + " " + cfv_key + "?", 0, "yes") {
                null
            }
            if (mAlertDialog != null) {
                mAlertDialog!!.show()
            }
            val btnDialogAccept = mAlertDialog?.findViewById<MyTextViewSemiBold>(R.id.accept)
            btnDialogAccept?.setOnClickListener {
                // Accept is disabled at once, so one confirmation sends one delete request. The
                // index and option id are set before the request for onCustomOptionDeleted.
                var btnDialogAccept1 = mAlertDialog?.findViewById<MyTextViewSemiBold>(R.id.accept)
                btnDialogAccept1?.isEnabled = false
                actionCustom_values=position
                actionCustom_values_SelectedId=custom_val.selectedId
                taskViewModel.deleteCustomFieldData(
                    userData!!,
                    custom_val.cf_id,
                    custom_val.cf_key,
                    actionCustom_values_SelectedId,
                    "customer"
                )
                progressBarVisibility(true)
                if (mAlertDialog != null) {
                    mAlertDialog!!.dismiss()
                }
            }
            // Reject is looked up on CommonUtils.confirmDialog, which must be non-null here or the
            // !! throws.
            CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.reject).setOnClickListener {
                if (mAlertDialog != null) {
                    mAlertDialog!!.dismiss()
                }
            }
            var mContent = mAlertDialog?.findViewById<TextView>(R.id.desc)
        } else {
            CommonUtils.showToast(this, getString(R.string.no_internet))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picked location is copied only when both the request and result codes are
        // REQUEST_SELECT_LOCATION and the load_data preference is true.
        if (requestCode == Constant.REQUEST_SELECT_LOCATION && resultCode == Constant.REQUEST_SELECT_LOCATION && data != null) {
            if (getValue(preference, "load_data", false) == true) {
                // Missing extras become the text "null" through toString().
                addCustomer.customer_address = data?.getStringExtra("meeting_location").toString()
                addCustomer.customer_address_short = data?.getStringExtra("name").toString()
                // geo_radius must be an integer string, because toInt() throws
                // NumberFormatException on any other text.
                addCustomer.geo_fence_range = data?.getStringExtra("geo_radius").toString().toInt()
                addCustomer.latitude = data?.getStringExtra("latitude").toString()
                addCustomer.longitude = data?.getStringExtra("longitude").toString()
                // The address field and button label change only when a location name came back.
                if (!(data?.getStringExtra("meeting_location")
                        .isNullOrEmpty())
                ) {
                    binding.address.setText(data?.getStringExtra("meeting_location").toString())
                    binding.addLocation.text = "Edit Location"
                }
            }
        }
    }

    /**
     * Cancels the previous toast, so quick messages replace each other instead of queuing; the new
     * one shows at screen centre.
     */
    private fun showTopToast(context: Context, msg: String) {
        if (toast != null)
            toast?.cancel()
        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
        toast?.setGravity(Gravity.CENTER, 0, 0)
        toast?.show()
    }

    // Update UI to display the no internet or server error layout in place of the form.
    // @param - type
    fun showNoData(type: Int, serverErrorOnly: String) {
        // Type 1 shows the fixed no-internet texts and type 2 the server message; any other type
        // changes nothing.
        when (type) {
            1 -> {
                binding.scrollView.visibility = View.GONE
                binding.noInternet.visibility = View.VISIBLE
                binding.noInternetText1.text = getString(R.string.no_internet_title)
                binding.noInternetText2.text = getString(R.string.no_internet_text)
                binding.noInternetImg.setImageResource(R.drawable.ic_no_internet)
            }
            2 -> {
                binding.scrollView.visibility = View.GONE
                binding.noInternet.visibility = View.VISIBLE
                binding.noInternetText1.text = getString(R.string.atten_status_error_title)
                binding.noInternetText2.text = serverErrorOnly
                binding.noInternetImg.setImageResource(R.drawable.ic_servererror_img)
            }
        }
    }
}
