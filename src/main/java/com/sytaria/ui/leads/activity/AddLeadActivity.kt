/*
 * Runs the screen that creates a new lead or edits a saved one, driven by the ACTION_TYPE extra.
 * onCreate wires the form, registers observers on AddLeadViewModel and TaskViewModel, and starts
 * loading: in edit mode it fetches the lead first, and fetchAllData runs only once the lead is in
 * createLeadDTO. Owners, sources, countries, required labels and custom fields then arrive through
 * observers that fill the form. Adding, renaming or deleting a custom field value goes through
 * TaskViewModel, and its observers find the field again through actionCustom_values and
 * actionCustom_values_SelectedId, so both must be set before each call. onCreateLeadClick checks
 * the form, rebuilds createLeadDTO.custom_values, copies the form into createLeadDTO and calls
 * createLead; onLeadSaved then finishes the screen or returns the lead to the caller.
 */
package com.sytaria.ui.leads.activity

import android.app.Dialog
import android.widget.EditText
import com.hbb20.CountryCodePicker
import com.sytaria.data.BaseActivity
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.UserDetails
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.databinding.ActivityAddLeadBinding
import com.sytaria.ui.leads.model.CountryModel
import com.sytaria.ui.leads.model.CreateLeadModel
import com.sytaria.ui.leads.view_model.AddLeadViewModel
import com.sytaria.ui.task.TaskViewModel
import com.sytaria.ui.task.adapter.CustomFieldAdapter
import com.sytaria.ui.task.model.Custom_values
import java.util.ArrayList
import java.util.Calendar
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
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.google.android.material.snackbar.Snackbar
import com.google.gson.GsonBuilder
import com.sytaria.R
import com.sytaria.data.preference.getValue
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.Constant
import android.util.Log
import com.sytaria.ui.leads.model.DataModel
import com.sytaria.ui.task.model.SentDataCustomForTextFieldDTO
import android.app.Activity
import com.sytaria.ui.task.model.Data
import com.sytaria.ui.task.model.SentDataCustomFieldDTO
import java.util.Locale
import com.sytaria.ui.leads.model.AddLeadResponseModel
import com.sytaria.ui.leads.model.CountryListResponseModel
import com.sytaria.ui.leads.utils.MyPreferences2
import android.location.Geocoder
import com.sytaria.ui.leads.adapter.CustomDropDownAdapter
import gr.escsoft.michaelprimez.searchablespinner.SearchableSpinner
import gr.escsoft.michaelprimez.searchablespinner.interfaces.OnItemSelectedListener
import java.io.IOException
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sytaria.ui.leads.adapter.CountryAdapter
import com.sytaria.ui.leads.adapter.DataPickerAdapter
import com.sytaria.utils.boardcast.InternetConnectionReceiver
import com.sytaria.utils.customviews.MyTextViewSemiBold
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.CheckBox
import android.widget.RelativeLayout
import com.sytaria.ui.customer.adapter.CustomerCustomFieldMultipleDataAdapter
import kotlin.jvm.internal.Ref
import android.widget.LinearLayout
import com.sytaria.ui.leads.adapter.CustomFieldDataPickerAdapter
import kotlin.text.trim

/**
 * Activity for adding or editing one lead; createLeadDTO is the single object the form reads from
 * and the submit writes to.
 */
class AddLeadActivity : BaseActivity() {

    lateinit var binding: ActivityAddLeadBinding
    private lateinit var addLeadViewModel: AddLeadViewModel
    private lateinit var taskViewModel: TaskViewModel
    lateinit var customFieldAdapter: CustomFieldAdapter
    /**
     * Custom field definitions shown by customFieldAdapter. onCustomFieldsLoaded replaces the
     * whole list, and the value callbacks index into it with actionCustom_values.
     */
    lateinit var customFieldListData: ArrayList<Custom_values>
    /**
     * The lead being built. In edit mode onLeadLoaded swaps in the loaded object; fetchAllData
     * runs after that, so the owner, source and geofence observers write into the loaded lead.
     */
    lateinit var createLeadDTO: CreateLeadModel
    private lateinit var countryListData: ArrayList<CountryModel>
    /**
     * Country names offered for display, with "Select Country" at index 0. setCountrySpinner fills
     * it only in edit mode; onLeadLoaded shows the lead's country only if its name is in this
     * list.
     */
    var countryNamesArrayList: ArrayList<String> = ArrayList()
    /**
     * Set only when ACTION_TYPE is EDIT_LEAD; reading it in add mode throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var encrypted_lead_id_val: String
    private lateinit var lead_id_val: String
    /**
     * Trimmed text typed into the add or edit custom value dialog, passed to TaskViewModel.
     */
    private var taskType: String? = null
    private lateinit var actionType: String
    private lateinit var mobileNumberEdittext: EditText
    private lateinit var workMobileNumberEdittext: EditText
    var userData: UserDetails? = null
    /**
     * Index into customFieldListData of the field that a pending TaskViewModel call or the
     * multi-select dialog is acting on. It is written before each call and read by
     * onCustomValueAdded, handleCustomValueSaved, handleCustomValueCleared and onDoneClick.
     */
    var actionCustom_values: Int = 0
    /**
     * Id of the custom value being renamed or deleted. The edit observer uses it to find the old
     * entry, and the delete observer uses it to find what to remove.
     */
    var actionCustom_values_SelectedId: Int = 0
    /**
     * When true, a successful save hands the lead back through setResultForLeadData instead of
     * only finishing.
     */
    private var isLead_MN = false
    val preference: PreferenceHelper =
        PreferenceHelper(BaseApplication.baseApplication)
    /**
     * Decides whether cancel and back ask for confirmation (true) or just finish (false). Custom
     * value adds and single-select picks set it.
     */
    var isDataEdited: Boolean = false
    /**
     * Name of the current source. setSourcesSpinner preselects the source with this name in add
     * mode, the delete message shows it, and the add and edit dialogs overwrite it before calling
     * the view model.
     */
    var newSource: String = "Direct"
    /**
     * Guards against a double submit. It is set just before createLead, and cleared by a non-empty
     * error message or a save result of false.
     */
    private var iscreateLeadClicked: Boolean = false
    lateinit var ccp: CountryCodePicker
    lateinit var ccp2: CountryCodePicker
    ////////////////////////////// custom fields   ////////////////////////////////////////////////////////
    var defaultMultipleData: ArrayList<Int> = ArrayList()
    /**
     * Names of required form fields from onLabelsLoaded, checked in order by onCreateLeadClick.
     * Entries are only ever appended.
     */
    var leadValidation: ArrayList<String> = ArrayList()

    /**
     * One confirmation dialog shared by the delete-source, error and delete-custom-value flows;
     * each flow dismisses the previous dialog before replacing it.
     */
    private var mAlertDialog: Dialog? = null


    /**
     * The cancel-confirmation dialog built by showDialog.
     */
    private var dialog: Dialog? = null


    var cal: Calendar = Calendar.getInstance()
    var todayCal: Calendar = Calendar.getInstance()

    var customdate: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_lead)
        // The form opens without the soft keyboard showing.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        addLeadViewModel = ViewModelProviders.of(this).get(AddLeadViewModel::class.java)
        taskViewModel = ViewModelProviders.of(this).get(TaskViewModel::class.java)
        binding.scrollView.setOnTouchListener(AddLeadTouchListener(this))

        // ACTION_TYPE is ADD_LEAD from the lead list's "+", EDIT_LEAD (with both lead ids) from a
        // row or the details screen.
        actionType = intent.getStringExtra("ACTION_TYPE")!!
        isLead_MN = intent.getBooleanExtra("IS_LEAD_MN", false)
        CommonUtils.viewRTL(this, binding.backArrow)
        // Edit mode relabels the title and button and reads both lead ids; a missing id extra
        // makes the !! throw.
        if (actionType == Constant.EDIT_LEAD) {
            binding.titleMeetingNotes.text = getText(R.string.edit_lead)
            binding.createLead.text = getText(R.string.edit)
            encrypted_lead_id_val = intent.getStringExtra(Constant.ENCRYPTED_LEAD_ID)!!
            lead_id_val = intent.getStringExtra(Constant.LEAD_ID)!!
        }
        // Placeholder avatar shown until an owner is loaded.
        Glide.with(this).load(R.drawable.user_default).transform(CircleCrop()).into(binding.leadOwnerImage)

        // The logged-in user is parsed from the JSON stored under "user_data". Every later
        // userData!! depends on this having produced an object.
        userData = GsonBuilder().create().fromJson("" + getValue(preference, "user_data", ""), UserDetails::class.java)
        createLeadDTO = CreateLeadModel()
        countryListData = ArrayList()
        customFieldListData = ArrayList()

        ccp = binding.ccp
        ccp2 = binding.ccp2
        mobileNumberEdittext = binding.phoneNumber
        workMobileNumberEdittext = binding.workPhoneNumber
        // Each picker checks the number typed in its field against the chosen country.
        ccp.registerCarrierNumberEditText(mobileNumberEdittext)
        ccp2.registerCarrierNumberEditText(workMobileNumberEdittext)
        binding.phoneNumber.setOnFocusChangeListener { _, hasFocus -> onPhoneFocusChanged(hasFocus) }
        binding.workPhoneNumber.setOnFocusChangeListener { _, hasFocus -> onWorkPhoneFocusChanged(hasFocus) }
        binding.firstName.addTextChangedListener(AddLeadFirstNameTextWatcher(this))
        binding.lastName.addTextChangedListener(AddLeadLastNameTextWatcher(this))
        // One Rect is shared by all scroll callbacks; getLocalVisibleRect inside
        // processingErrorPopupsWhenScrolling overwrites it on each call.
        val scrollBounds = Rect()
        binding.scrollView.getHitRect(scrollBounds)
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener { processScrollErrors(scrollBounds) }

        addLeadViewModel.getIsApiCallInProgress().observe(this, Observer { onProgressVisibilityChanged(it) })
        // A value of true hides the progress bar and may show the fetch error dialog.
        addLeadViewModel.getIsErrorOccurred().observe(this, Observer { onLoadingFinished(it) })
        // The create and save results come from three separate streams: error text, the response
        // body and a success flag.
        addLeadViewModel.getErrorMsg().observe(this, onLeadCreateError)
        addLeadViewModel.getLeadAddedResponse().observe(this, onLeadCreated)
        addLeadViewModel.getLeadAdded().observe(this, onLeadSaved)
        addLeadViewModel.getCountryList().observe(this, onCountriesLoaded)
        addLeadViewModel.getLeadOwnersList().observe(this, onLeadOwnersLoaded)
        addLeadViewModel.leadValidation().observe(this, onLabelsLoaded)
        addLeadViewModel.getSourcesList().observe(this, onSourcesLoaded)
        addLeadViewModel.getSourceAdded().observe(this, Observer { onSourceCreated(it) })
        addLeadViewModel.getSourceUpdated().observe(this, Observer { onSourceUpdated(it) })
        addLeadViewModel.getSourceDeleted().observe(this, Observer { onSourceDeleted(it) })
        addLeadViewModel.getCustomList().observe(this, Observer { onCustomFieldsLoaded(it) })
        // In edit mode the form's data is fetched once the lead is in createLeadDTO, so the owner,
        // source, country and custom fields are matched against the saved lead.
        addLeadViewModel.getleadModel().observe(this, Observer {
            onLeadLoaded(it)
            // fetchAllData runs each time the lead stream emits, after the lead has replaced
            // createLeadDTO.
            addLeadViewModel.fetchAllData(userData!!)
        })
        // These four observers finish the add, rename and delete calls for custom values; each one
        // reads actionCustom_values to find its field.
        taskViewModel.getData().observe(this, Observer { onCustomValueAdded(it) })
        taskViewModel.getEditedData().observe(this, Observer { handleCustomValueSaved(it) })
        taskViewModel.getValDeleted().observe(this, Observer { handleCustomValueCleared(it) })
        taskViewModel.getIsErrorOccurred().observe(this, Observer { showFetchError(it) })

        // Cancel and the back arrow share the confirm-or-finish logic of showDialog, as does
        // onBackPressed.
        binding.cancel.setOnClickListener(onShowDialogClicked)
        binding.backArrow.setOnClickListener(onShowDialogClicked)
        binding.addLocation.setOnClickListener { openSelectLocation(it) }
        binding.createLead.setOnClickListener { onCreateLeadClick(it) }

        // Edit mode loads the lead first, and its observer then calls fetchAllData; add mode loads
        // the form's data right away.
        if (actionType == Constant.EDIT_LEAD) {
            addLeadViewModel.getLead(encrypted_lead_id_val, userData!!)
        } else {
            addLeadViewModel.fetchAllData(userData!!)
        }
    }

    /**
     * Each list of custom fields replaces the form's fields; in edit mode the lead's saved values
     * are put on them first.
     */
    private fun onCustomFieldsLoaded(list: ArrayList<Custom_values>) {
        customFieldListData = list
        // The custom field section is shown only if at least one field is visible; for example,
        // three fields that are all hidden give GONE.
        binding.customFieldLayout.visibility = if (customFieldListData.any { it.visible }) View.VISIBLE else View.GONE
        if (actionType == Constant.EDIT_LEAD) {
            // Saved values are put back only in edit mode. A saved cf_id with no matching
            // definition is skipped.
            for (saved in createLeadDTO.custom_fields) {
                val field = customFieldListData.find { it.cf_id == saved.cf_id } ?: continue
                // A hidden field is sent as not required whatever its own flag says; the same rule
                // is used wherever entries are built.
                val required = if (field.visible) field.required else 0
                when (field.cf_type) {
                    "select" -> {
                        field.isValueSelected = true
                        // cfv_id is read through Number, so integer and floating-point values both
                        // become an Int id, for example 12.0 becomes 12.
                        field.selectedId = (saved.cfv_id as Number).toInt()
                        field.selectedValue = saved.text
                    }
                    "multi_select" -> saved.value.forEach {
                        createLeadDTO.custom_text_values.add(
                            SentDataCustomForTextFieldDTO(it.id, field.cf_id, field.cf_key, it.text, field.cf_type, field.cf_name, required, 0, 0, "")
                        )
                    }
                    else -> createLeadDTO.custom_text_values.add(
                        SentDataCustomForTextFieldDTO(0, field.cf_id, field.cf_key, saved.text, field.cf_type, field.cf_name, required, field.min, field.max, field.validation ?: "")
                    )
                }
            }
        }
        // The adapter gets both the definitions and the list of text entries. Every later change
        // goes through updateList with the same two lists.
        customFieldAdapter = CustomFieldAdapter(
            this,
            AddLeadCustomItemClickListener(this),
            AddLeadCustomAddClickListener(this),
            AddLeadCustomEditClickListener(this),
            AddLeadCustomDeleteClickListener(this),
            AddLeadCustomTextFieldListener(this),
            AddLeadDateClickListener(this),
            customFieldListData,
            createLeadDTO.custom_text_values,
            true
        )
        binding.expense.adapter = customFieldAdapter
    }

    /**
     * A value added to the field at actionCustom_values becomes its selection; a multi_select
     * field also sends it.
     */
    private fun onCustomValueAdded(element: Data) {
        progressBarVisibility(false)
        Toast.makeText(this, taskViewModel.getCustomSuccessMessage(), Toast.LENGTH_SHORT).show()
        // The field is found through actionCustom_values, which showAddCustomFieldDialog set
        // before calling addCustomFieldData.
        val field = customFieldListData[actionCustom_values]
        field.data.add(element)
        field.isValueSelected = true
        field.selectedValue = element.text
        field.selectedId = element.id
        // A select field needs only selectedId, which the submit reads. A multi_select field also
        // needs an entry in custom_text_values, or the new value would not be sent.
        if (field.cf_type == "multi_select") {
            createLeadDTO.custom_text_values.add(
                SentDataCustomForTextFieldDTO(element.id, element.cf_id, element.cf_key, element.text, field.cf_type, field.cf_name, if (field.visible) field.required else 0, 0, 0, "")
            )
        }
        isDataEdited = true
        customFieldAdapter.updateList(customFieldListData, createLeadDTO.custom_text_values)
    }

    private fun processScrollErrors(scrollBounds: Rect) {
        // Only these four fields get their error popups hidden or refocused while the form
        // scrolls.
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
            // On losing focus a non-empty number the picker rejects gets the error and an empty one
            // keeps its current state. Regaining focus clears it.
            if (binding.phoneNumber.text?.toString() != null && binding.phoneNumber.text.toString().length > 0 && !ccp.isValidFullNumber) {
                binding.phoneNumber.error = getString(R.string.error_mobile)
            }
        } else {
            binding.phoneNumber.error = null
        }
        Log.i("Validator", hasFocus.toString())

    }

    /**
     * Same rule as the mobile field, judged by ccp2.
     */
    private fun onWorkPhoneFocusChanged(hasFocus: Boolean) {
        if (hasFocus.not()) {
            if (binding.workPhoneNumber.text?.toString() != null && binding.workPhoneNumber.text.toString().length > 0 && !ccp2.isValidFullNumber) {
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

        // The loaded object replaces the form's lead, so the submit later sends its ids and source
        // along with the edited fields.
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

        // If the countries have not arrived yet, onCountriesLoaded sets the picker countries when
        // they do.
        if (countryListData.size > 0) {
            setMobileCountryCode()
        }

        // countryNamesArrayList is filled by setCountrySpinner, which also sets the country text
        // itself when the countries arrive after the lead.
        if (leadData.country != null && countryNamesArrayList.contains(leadData.country)) {
            binding.country.setText(leadData.country)
        }

        // A null country leaves the hint as it is; only an empty string gets "Choose Country".
        if (leadData.country.equals("")) {
            binding.country.hint = "Choose Country"
        }

        binding.leadOwnerText.setText(leadData.lead_owner_name)
        Glide.with(this).load(leadData.lead_owner_img).transform(CircleCrop())
            .into(binding.leadOwnerImage)

        binding.sourceText.setText(leadData.lead_source_text)
        // newSource follows the saved source's name, which the delete confirmation shows.
        newSource = leadData.lead_source_text

    }

    private fun onSourceDeleted(newSourceSelected: Boolean) {
        // After a delete the form falls back to "Direct" and to the source id that this code pairs
        // with it.
        if (newSourceSelected) {
            newSource = "Direct"
            createLeadDTO.source = "4"
            binding.sourceText.setText("Direct")
            Toast.makeText(this, getString(R.string.source_deleted), Toast.LENGTH_SHORT).show()
        }

    }

    private fun onSourceCreated(newSourceSelected: DataModel?) {
        // A null result leaves the source unchanged. Otherwise only the id is stored; newSource
        // was already set by the add dialog.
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
        // The stream sends true when loading has finished, so its value is inverted to hide the
        // progress bar.
        progressBarVisibility(!finishLoading)
        if (addLeadViewModel.fetchErrorMessage() != "") {

            CommonUtils.showDialog(
                this,
                "Error",
                addLeadViewModel.fetchErrorMessage() ?: "Something went wrong !",
                "Ok",
                true
            )
            addLeadViewModel.errorMessage = "Error Occurred"
        }
    }
    private fun handleCustomValueSaved(element: Data) {
        progressBarVisibility(false)
        Toast.makeText(this, taskViewModel.getCustomSuccessMessage(), Toast.LENGTH_SHORT).show()
        // The old entry is found by actionCustom_values_SelectedId and renamed to the new text,
        // and the field then shows the new value as its selection.
        customFieldListData[actionCustom_values].data.find { it.id == actionCustom_values_SelectedId }?.text = element.text
        customFieldListData[actionCustom_values].isValueSelected = true
        customFieldListData[actionCustom_values].selectedValue = element.text
        customFieldListData[actionCustom_values].selectedId = element.id
        if(customFieldListData[actionCustom_values].cf_type == "multi_select"){
            // Entries are matched by value id alone. For example, renaming value 7 from "A" to "B"
            // removes the entry with cfv_id 7 and adds a new one with text "B"; the entry is added
            // even when none was removed.
            createLeadDTO.custom_text_values.removeIf { isSameCustomValue(element,it)}
            createLeadDTO.custom_text_values.add(
                SentDataCustomForTextFieldDTO(
                    element.id,
                    element.cf_id,
                    element.cf_key,
                    element.text,
                    customFieldListData[actionCustom_values].cf_type,
                    customFieldListData[actionCustom_values].cf_name,
                    if (customFieldListData[actionCustom_values].visible == true){
                        customFieldListData[actionCustom_values].required
                    }else{
                        0
                    },
                    0,
                    0,
                    ""
                )
            )
        }
        customFieldAdapter.updateList(customFieldListData,createLeadDTO.custom_text_values)
    }

    /**
     * Matches only on the value id and does not compare cf_id.
     */
    private fun isSameCustomValue(element: Data,dto: SentDataCustomForTextFieldDTO) :Boolean{
        return (dto.cfv_id == element.id)
    }

    private fun handleCustomValueCleared(value : Boolean){
        progressBarVisibility(false)
        Toast.makeText(this, taskViewModel.getCustomSuccessMessage(), Toast.LENGTH_SHORT).show()
        // The scan is bounded by the length before any removal. For example, with len 3 and a
        // match at i 0, the list shrinks to 2 and the size check stops the read at i 2.
        val len = customFieldListData[actionCustom_values].data.size
        var i = 0
        if (len > 0)
        {
            while (true)
            {
                if (customFieldListData[actionCustom_values].data.size > i)
                {
                    if (customFieldListData[actionCustom_values].data[i].id ==
                        actionCustom_values_SelectedId)
                    {
                        val removed = customFieldListData[actionCustom_values].data.removeAt(i)

                        // A deleted multi_select value must also leave custom_text_values, or the
                        // submit would still send it.
                        if(customFieldListData[actionCustom_values].cf_type == "multi_select"){
                            createLeadDTO.custom_text_values.removeIf {
                                (it.cfv_id == removed.id)
                            }
                        }
                    }
                }

                i++

                if (i >= len)
                    break
            }
        }

        // The field's selection is cleared whichever of its values was deleted.
        customFieldListData[actionCustom_values].isValueSelected = false
        customFieldListData[actionCustom_values].selectedValue = ""
        customFieldListData[actionCustom_values].selectedId = 0

        customFieldAdapter.updateList(customFieldListData,createLeadDTO.custom_text_values)

    }

    /**
     * Ends a TaskViewModel call that failed: the progress bar is hidden, and the error dialog is
     * shown only when a message is present.
     */
    private fun showFetchError(value: Boolean?) {
        progressBarVisibility(false)
        if (taskViewModel.fetchErrorMessage() != "") {
            CommonUtils.showDialog(
                this as Activity, "Error",
                taskViewModel.fetchErrorMessage() ?: "Something went wrong !", "Ok", true
            )
        }
    }

    private fun openSelectLocation(view: View) {
        val i = Intent(this, SelectLocationActivity::class.java)
        // The geofence limits come from onSourcesLoaded. The screen's result is read in
        // onActivityResult under the same code.
        i.putExtra(Constant.MAX_GEOFENCE, createLeadDTO.maxGeoFence)
        i.putExtra(Constant.MIN_GEOFENCE, createLeadDTO.minGeoFence)
        startActivityForResult(i, Constant.REQUEST_SELECT_LOCATION)
    }

    // Click on "create lead": checks the form fields, adds the custom field values,
    // fills the lead data and then asks the view model to create the lead.
    private fun onCreateLeadClick(view: View) {
        // The keyboard is closed before any toast, so the toast is not hidden behind it.
        binding.createLead.hideKeyboard()

        // A submit that is already running shows a toast instead of sending again.
        if(!iscreateLeadClicked){
        // Only the fields named by leadValidation are required. They are checked in list
        // order, and the first empty one stops the submit.
        if (leadValidation.isNotEmpty()) {

            // forEach is inline, so each return below leaves onCreateLeadClick itself and not just
            // the lambda; the first failing field stops the submit.
            leadValidation.listIterator().forEach {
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
                            // Only letters, digits, underscore and space are accepted. For
                            // example, "Anne Marie" passes and "Anne-Marie" fails.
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

        // This name check runs even when First Name is not in leadValidation, as long as something
        // was typed.
        if (binding.firstName.text.toString().trim().isNotEmpty()) {
            if (!binding.firstName.text.toString().matches("[a-zA-Z0-9_ ]+".toRegex())) {
                showTopToast(this, "Please enter valid First Name")
                binding.firstName.requestFocus()
                return
            }
        }

        // The owner is set by setLeadOwnersSpinner in add mode, by the loaded lead in edit mode,
        // or by a pick in the owner dialog.
        if (createLeadDTO.lead_owner == "") {
            showTopToast(this, "Please select Lead Owner")
            binding.leadOwnerText.requestFocus()
            return
        }

        // Email is optional, and only a non-empty value is checked.
        if (binding.email.text.toString().trim().isNotEmpty()) {
            if (!CommonUtils.isEmailValid(binding.email.text.toString().trim())) {
                showTopToast(this, getString(R.string.error_email))
                binding.email.requestFocus()
                return
            }
        }
        // An empty number passes even though the picker calls it invalid; only typed numbers must
        // be valid for the chosen country.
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

        // validateCustom runs only when at least one text or multi_select entry exists, and a
        // non-empty message stops the submit.
        if (createLeadDTO.custom_text_values.isNotEmpty()) {
            val errorMessage = CommonUtils.validateCustom(this, createLeadDTO.custom_text_values, customFieldListData)
            if (errorMessage != "") {
                showTopToast(this, errorMessage)
                return
            }
        }

        // custom_values is rebuilt from scratch on each attempt, so a retry after a failed save
        // does not add the same fields twice.
        createLeadDTO.custom_values.clear()
        // Each chosen select field is sent as its selectedId with an empty value.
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

        // Text entries are split here: each multi_select entry feeds a per-field group, and every
        // other entry becomes one custom_values item.
        if (createLeadDTO.custom_text_values.isNotEmpty()){

            val custom_fields_ptrDTOList = ArrayList<Data>()
            val customFieldDTO: ArrayList<SentDataCustomFieldDTO> = ArrayList()
            createLeadDTO.custom_text_values.forEach { customForTextFieldDTO ->

                if (customForTextFieldDTO.cf_type== "multi_select"){
                    // Only one entry is kept per multi_select cf_id. For example, three chosen
                    // values of field 9 give one entry for field 9.
                    val alreadyCustom = customFieldDTO.any { it -> it.cf_id ==customForTextFieldDTO.cf_id }
                    if (!alreadyCustom)
                        customFieldDTO.add(SentDataCustomFieldDTO(0,customForTextFieldDTO.cf_id,customForTextFieldDTO.cf_key,""))

                    var data: Data? = null
                    // The chosen value's text is looked up in the field definition. A chosen id
                    // that is no longer in the definition gets no Data and is not sent.
                    customFieldListData.forEach{
                        if (it.cf_type == "multi_select" && it.cf_id == customForTextFieldDTO.cf_id)
                            data = it.data?.firstOrNull{it.id == customForTextFieldDTO.cfv_id}
                        if (data != null)
                            custom_fields_ptrDTOList.add(Data(customForTextFieldDTO.cfv_id,customForTextFieldDTO.cf_id,userData?.cmp_id.toString().toInt(),data!!.text,0,customForTextFieldDTO.cf_key))
                        data = null
                    }
                } else {
                    // Decimal text is sent with two places in English format. For example, "3.5"
                    // becomes "3.50" and "1234.567" becomes "1234.57".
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

            // Each multi_select field is sent once, with cfv_id 0 and the list of its chosen Data;
            // a field whose values were all dropped sends an empty list.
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

        // Fields with nothing chosen are still sent: date and select with an empty value, and
        // multi_select with an empty list. Other types with no entry are left out.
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

        // The button and the flag are locked before the call. onLeadSaved with false unlocks both,
        // and a non-empty error message unlocks only the flag.
        binding.createLead.isEnabled = false
        iscreateLeadClicked = true
        createLeadDTO.lead_number = binding.phoneNumber.text!!.trim().toString()
        createLeadDTO.lead_work_number = binding.workPhoneNumber.text!!.trim().toString()
        createLeadDTO.lead_email = binding.email.text!!.trim().toString()
        createLeadDTO.city = binding.city.text!!.trim().toString()
        createLeadDTO.state = binding.state.text!!.trim().toString()
        createLeadDTO.zip_code = binding.zipcode.text!!.trim().toString()
        createLeadDTO.lead_address = binding.address.text!!.trim().toString()
        // Names are lowercased and then get a capital first letter. For example, "mcDONALD"
        // becomes "Mcdonald".
        createLeadDTO.lead_last_name = binding.lastName.text!!.trim().toString().toLowerCase().capitalize()
        createLeadDTO.lead_first_name = binding.firstName.text!!.trim().toString().toLowerCase().capitalize()
        createLeadDTO.job_title = binding.jobTitle.text!!.trim().toString()
        createLeadDTO.cmp_name = binding.company.text!!.trim().toString()

        // A country id is sent only with a number. The picker's ISO code is mapped to the server's
        // cid through countryListData, and an unknown code becomes an empty string.
        if (createLeadDTO.lead_number != "") {
            val english = binding.ccp.getSelectedCountryNameCode()
            createLeadDTO.lead_mobile_cid = getCID(english) ?: ""
        }else{
            createLeadDTO.lead_mobile_cid = ""
        }

        if (createLeadDTO.lead_work_number != "") {
            val english = binding.ccp2.getSelectedCountryNameCode()
            createLeadDTO.lead_landline_cid = getCID(english) ?: ""
        }else{
            createLeadDTO.lead_landline_cid = ""
        }
        addLeadViewModel.createLead(createLeadDTO,userData!!,actionType)
    }else{
            Toast.makeText(this,"Already in progress",Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * An empty message is ignored. Otherwise the submit flag is cleared so the user can try again,
     * but the button's enabled state is left to onLeadSaved.
     */
    private val onLeadCreateError = Observer<String> { message -> if(message!="") {
        iscreateLeadClicked=false
        CommonUtils.showDialog(this, "Error", message, "Ok",true)
    } }

    private val onLeadCreated = Observer<AddLeadResponseModel> { data ->
        if (data.responseCode == "1") {
            createLeadDTO.lead_id = data.response.lead_id.toInt()
            createLeadDTO.lead_name = data.response.lead_name
            createLeadDTO.unique_id=data.response.unique_id
            createLeadDTO.encrypted_lead_id=data.response.encrypted_lead_id
        }
    }

    private val onLeadSaved = Observer<Boolean> { boolean ->
                if (boolean) {
                    // The "lead_added" flag is stored in shared preferences whenever a save
                    // succeeds, in both add and edit mode.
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
                    if (isLead_MN) {
                        setResultForLeadData()
                    } else {
                        finish()
                    }
                } else {
                    iscreateLeadClicked=false
                    binding.createLead.isEnabled=true
                }
    }

    /**
     * Country codes are chosen in this order: the lead's cids in edit mode when it has a number,
     * otherwise the user's own country from the response.
     */
    private val onCountriesLoaded = Observer<CountryListResponseModel> { data ->
        countryListData = data.countries
        setCountrySpinner(countryListData)
        if (actionType == Constant.EDIT_LEAD) {
            // A lead with only a work number still takes the second branch, so its saved cids are
            // applied instead of the default.
            if (countryListData.size > 0 && !createLeadDTO.lead_number.isNullOrEmpty()) {
                setMobileCountryCode()
            } else if (!createLeadDTO.lead_work_number.isNullOrEmpty()) {
                setMobileCountryCode()
            } else {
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

    /**
     * A non-empty list names the required fields. Each name equal to one of five labels gets a red
     * asterisk; after that the label ends in "*", so a second delivery of the same name no longer
     * matches.
     */
    private val onLabelsLoaded = Observer<ArrayList<String>> { list ->
        if (list.isNotEmpty()) {
            leadValidation.addAll(list)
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
            // With an empty list, three labels still get the asterisk, but leadValidation stays
            // empty, so onCreateLeadClick runs none of its required-field checks.
            binding.label1.text = formLabel(binding.label1.text as String)
            binding.label12.text = formLabel(binding.label12.text as String)
            binding.label14.text = formLabel(binding.label14.text as String)
        }
    }

    private val onSourcesLoaded = Observer<ArrayList<DataModel>> {
            list ->
        setSourcesSpinner(list)
        // The geofence limits arrive with the sources and are later passed on to the location
        // picker.
        createLeadDTO.maxGeoFence = addLeadViewModel.maxGeoFence()
        createLeadDTO.minGeoFence = addLeadViewModel.minGeoFence()
    }
    private val onShowDialogClicked = View.OnClickListener {
        showDialog()
    }

    /**
     * Returns the new or edited lead to the caller with result code
     * Constant.MEETING_NOTES_LEAD_DATA rather than RESULT_OK, so the caller must check for that
     * code.
     */
    fun setResultForLeadData(){
        val data = Intent()
        data.apply {
            // Activity finished ok, return the data
            data.putExtra("LEAD_NAME", createLeadDTO.lead_name)
            data.putExtra("LEAD_UNIQE", createLeadDTO.unique_id)
            data.putExtra("LEAD_ID", createLeadDTO.lead_id)
            data.putExtra(Constant.ENCRYPTED_LEAD_ID, createLeadDTO.encrypted_lead_id)
        }
        setResult(Constant.MEETING_NOTES_LEAD_DATA, data)
        finish()
    }

  /**
   * In add mode the owner defaults to the owner whose id matches the logged-in user_id; in edit
   * mode the list only refreshes the name and image of the lead's owner. Either way, the row opens
   * the picker as type 1.
   */
  fun setLeadOwnersSpinner(dataModels: ArrayList<DataModel>) {
    for (model in dataModels) {
      if (actionType == Constant.ADD_LEAD) {
        if (model.id.toString() == userData?.user_id) {
          createLeadDTO.lead_owner = model.id.toString()
          createLeadDTO.lead_owner_img = model.image
          createLeadDTO.lead_owner_name = model.text
          binding.leadOwnerText.setText(model.text)
          Glide.with(this).load(model.image).transform(CircleCrop())
              .into(binding.leadOwnerImage)
        }
      } else {
        if (model.id.toString() == createLeadDTO.lead_owner) {
          binding.leadOwnerText.setText(model.text)
          Glide.with(this).load(model.image).transform(CircleCrop())
              .into(binding.leadOwnerImage)
        }
      }
    }
    binding.leadOwnerLay.setOnClickListener {
      showDataDialog(dataModels, 1)
    }
  }

  /**
   * Maps a picker ISO code to the server's cid, matching case-insensitively, so "US" matches "us".
   * It returns null when nothing matches, including when the countries have not loaded.
   */
  fun getCID(country: String): String? {
    for (model in countryListData) {
      if (country.lowercase(Locale.getDefault()) == model.iso_name!!.lowercase(Locale.getDefault())) {
        return model.cid
      }
    }
    return null
  }

  /**
   * Reverse of getCID: turns a cid into the ISO name that setCountryForNameCode accepts, or null
   * when the cid is unknown or the list is empty.
   */
  fun getCountryPhoneCodeByCID(cid: String): String? {
    for (model in countryListData) {
      if (model.cid == cid) {
        return model.iso_name
      }
    }
    return null
  }

  fun setSourcesSpinner(dataModels: ArrayList<DataModel>) {
    val adapter = CustomDropDownAdapter(this, dataModels)
    val spinner = findViewById<SearchableSpinner>(R.id.source)
    spinner.adapter = adapter
    // The searchable spinner gets an adapter but a listener that does nothing; picks go through
    // the sourceLay dialog below.
    spinner.setOnItemSelectedListener(object : OnItemSelectedListener {
      override fun onItemSelected(view: View?, position: Int, id: Long) {
      }

      override fun onNothingSelected() {
      }
    })
    for (model in dataModels) {
      if (actionType == Constant.ADD_LEAD) {
        // In add mode the default source (newSource, "Direct" unless changed) is preselected only
        // when "Source" is a required field.
        if (leadValidation.isNotEmpty()) {
          for (value in leadValidation.listIterator()) {
            if (value == "Source") {
              if (model.text.equals(newSource, true)) {
                createLeadDTO.source = model.id.toString()
                binding.sourceText.setText(model.text)
                visibiltyOfSourceEditDeleteIcons(model)
              }
              // The scan stops at the "Source" entry whether or not this model matched.
              break
            }
          }
        }
      } else {
        // In edit mode the saved source's name is shown. A model that does not match only sets the
        // hint, which does not replace text already set.
        if (model.id.toString() == createLeadDTO.source) {
          binding.sourceText.setText(model.text)
          visibiltyOfSourceEditDeleteIcons(model)
        } else {
          binding.sourceText.hint = "Choose lead source"
        }
      }
    }
    binding.sourceLay.setOnClickListener {
      showDataDialog(dataModels, 2)
    }
    // The add, edit and delete source buttons are wired again each time sources load.
    sourceSetUp()
  }

  fun setCountrySpinner(countries: ArrayList<CountryModel>) {
    // The names list is built only in edit mode, where it is used to show the saved country.
    if (actionType == Constant.EDIT_LEAD) {
      countryNamesArrayList.clear()
      countryNamesArrayList.add("Select Country")
      for (model in countries) {
        countryNamesArrayList.add(model.nicename)
      }
      if (createLeadDTO.country != null && countryNamesArrayList
              .contains(createLeadDTO.country)) {
        binding.country.setText(createLeadDTO.country)
      }
    }
    binding.country.setOnClickListener {
      showCountryDialog(countries, 1)
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // The location screen returns REQUEST_SELECT_LOCATION as its result code as well, so both
    // codes must match.
    if (requestCode == Constant.REQUEST_SELECT_LOCATION && resultCode == Constant.REQUEST_SELECT_LOCATION && data != null) {
      createLeadDTO.lead_address = data?.getStringExtra("meeting_location").toString()
      createLeadDTO.customer_address = data?.getStringExtra("meeting_location").toString()
      createLeadDTO.customer_name = data?.getStringExtra("name").toString()
      createLeadDTO.geo_fence_range = data?.getStringExtra("geo_radius").toString()
      // The address field changes only when a location text came back.
      if (data?.getStringExtra("meeting_location")?.isNotEmpty() == true) {
        binding.address.setText(data.getStringExtra("meeting_location"))
      }

      // When coordinates came back, they are reverse geocoded to fill city, state and zip.
      if (data?.getStringExtra("latitude")?.isNotEmpty() == true && data.getStringExtra("longitude")?.isNotEmpty() == true) {
        getMyAddress(
            data.getStringExtra("latitude")?.toDouble(),
            data.getStringExtra("longitude")?.toDouble()
        )
      }
    }
  }

  /**
   * Takes the first reverse-geocoded match in the US locale. Only the parts that are not null
   * overwrite the form and the lead, and lat and lng are stored only when a match exists. It
   * returns null in every case, and an IOException is only logged.
   */
  fun getMyAddress(latitude: Double?, longitude: Double?): String? {
    Log.i("LatLong", "$latitude $longitude")
    var geoCoder = Geocoder(this, Locale.US)
    try {
      val address = geoCoder.getFromLocation(
          latitude!!, longitude!!, 1
      )
      if (!address.isNullOrEmpty()) {
        Log.i("Target Addr", address[0].toString())
        val pincode = (address[0]).postalCode
        val city = (address[0]).subAdminArea   //For City
        val address_1 = (address[0]).getAddressLine(0)
        val state = (address[0]).adminArea
        val dist = (address[0]).countryName
        val code = (address[0]).featureName

        if (city != null) {
          createLeadDTO.city = city
          binding.city.setText(city)
        }
        if (state != null) {
          createLeadDTO.state = state
          binding.state.setText(state)
        }
        if (pincode != null) {
          createLeadDTO.zip_code = pincode
          binding.zipcode.setText(pincode)
        }

        createLeadDTO.lat = latitude.toString()
        createLeadDTO.lng = longitude.toString()

        return null
      } else {
        return null
      }
    } catch (e: IOException) {
      e.printStackTrace()
    }
    return null
  }

// Dialogs for cancelling the screen, choosing data and countries, hiding the keyboard,
// handling error popups while scrolling, showing toasts, and the source add, edit and
// delete flows.
// Members used here that are declared elsewhere in the class:
//   fun userData: UserDetails?
//   private fun showSourceCrudDialog(taskTypeToBeEdited: String, type: Int)
//   private fun showErrorDialog(error_message: String)
//   fun progressBarVisibility(showProgressBar: Boolean)
//   private fun onDeleteDialogClick(view: View)
//   private fun onCancelDialogClick(view: View)

    private fun showDialog() {

        // Any earlier cancel dialog is dismissed before a new one replaces it.
        dialog?.dismiss()
        dialog = CommonUtils.showConfirmationDialog(
            this, "Cancel",
            getString(R.string.cancel_create_lead), 0, "yes"
        ) { onCancelDialogClick(it) }
        // An unedited form closes at once; an edited one asks first.
        if (isDataEdited) {
            dialog?.show()
        } else {
            finish()
        }

        // CommonUtils.confirmDialog is the dialog that showConfirmationDialog just built, so these
        // listeners must be set after that call and replace its defaults.
        CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.accept).setOnClickListener {
            onCancelDialogClick(it)
        }

        CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.reject)
            .setOnClickListener {
                dialog?.dismiss()
            }

        CommonUtils.confirmDialog!!.findViewById<TextView>(R.id.desc)
            .setText(getString(R.string.cancel_create_lead))
    }

    /**
     * One searchable picker serves two lists: type 1 for lead owners and type 2 for sources.
     * DataItemClickListener receives the type and the dialog to handle the pick.
     */
    private fun showDataDialog(dataModels: ArrayList<DataModel>, type: Int) {
        val dialog = Dialog(this, android.R.style.ThemeOverlay_Material_ActionBar)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_data_load2)
        val edSearch = dialog.findViewById<View>(R.id.search) as EditText
        val header = dialog.findViewById<TextView>(R.id.formTitle)
        val recycle = dialog.findViewById<View>(R.id.mMultipleSubRecycelerView) as RecyclerView
        header.visibility = View.VISIBLE
        header.text = "Choose"
        if (type == 1) {
            header.text = "Choose Lead Owner"
        } else {
            header.text = "Choose Source"
        }
        edSearch.visibility = View.VISIBLE
        edSearch.imeOptions = EditorInfo.IME_ACTION_DONE
        val emptySearchContainer: Group = dialog.findViewById(R.id.emptySerchContainer)
        val ivClearSearch = dialog.findViewById<ImageView>(R.id.clearSearch)
        ivClearSearch.visibility = View.GONE
        ivClearSearch.setOnClickListener { v: View? -> edSearch.setText("") }
        emptySearchContainer.visibility = View.GONE
        val simpleLayoutManager = LinearLayoutManager(BaseApplication.getBaseApplication().applicationContext)
        recycle.setHasFixedSize(true)
        recycle.layoutManager = simpleLayoutManager
        dialog.show()
        var adapter = DataPickerAdapter(
            this, type, emptySearchContainer,
            DataItemClickListener(this, type, dialog), dataModels
        )

        // Sources have no images, so their rows hide them.
        if (type == 2) {
            adapter.setShowImage(false)
        }

        recycle.adapter = adapter
        val txt_cancel_btn = dialog.findViewById<TextView>(R.id.cancelButton)
        txt_cancel_btn.setOnClickListener { v: View? ->
            edSearch.setText("")
            dialog.dismiss()
        }
        edSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Each text change shows or hides the clear icon and filters the adapter.
            override fun afterTextChanged(s: Editable?) {
                ivClearSearch.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                adapter.search(s.toString())
            }
        })
    }

    /**
     * Country picker with the same layout as showDataDialog. Header and search are hidden and then
     * shown again, so both end up visible.
     */
    private fun showCountryDialog(dataModels: ArrayList<CountryModel>, type: Int) {
        val dialog = Dialog(this, android.R.style.ThemeOverlay_Material_ActionBar)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_data_load2)
        val edSearch = dialog.findViewById<View>(R.id.search) as EditText
        val header = dialog.findViewById<TextView>(R.id.formTitle)
        val recycle = dialog.findViewById<View>(R.id.mMultipleSubRecycelerView) as RecyclerView
        header.visibility = View.GONE
        edSearch.visibility = View.GONE
        header.text = "Choose Country"
        header.visibility = View.VISIBLE
        edSearch.visibility = View.VISIBLE
        edSearch.imeOptions = EditorInfo.IME_ACTION_DONE
        val emptySearchContainer: Group = dialog.findViewById(R.id.emptySerchContainer)
        val ivClearSearch = dialog.findViewById<ImageView>(R.id.clearSearch)
        ivClearSearch.visibility = View.GONE
        ivClearSearch.setOnClickListener { v: View? -> edSearch.setText("") }
        emptySearchContainer.visibility = View.GONE
        val simpleLayoutManager = LinearLayoutManager(BaseApplication.getBaseApplication().applicationContext)
        recycle.setHasFixedSize(true)
        recycle.layoutManager = simpleLayoutManager
        dialog.show()
        var adapter = CountryAdapter(
            this, emptySearchContainer,
            CountryItemClickListener(this, type, dialog), dataModels
        )
        recycle.adapter = adapter
        val txt_cancel_btn = dialog.findViewById<TextView>(R.id.cancelButton)
        txt_cancel_btn.setOnClickListener { v: View? ->
            edSearch.setText("")
            dialog.dismiss()
        }
        edSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                ivClearSearch.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                adapter.search(s.toString())
            }
        })
    }

    /**
     * Extension on View that closes the keyboard for the view's window. As a member it is only
     * usable inside this activity or inside with(activity) in the companion.
     */
    fun View.hideKeyboard() {
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * Back goes through the same confirm-or-finish path as Cancel.
     */
    override fun onBackPressed() {
        showDialog()
    }

    private fun processingErrorPopupsWhenScrolling(scrollBounds: Rect, vararg editTexts: EditText) {

        // Only the first visible field with an error takes focus
        var first = 1

        for (element in editTexts) {
            // A field with an error that is inside the visible area is shown, and the first such
            // field takes focus. A field with an error that has scrolled out is made INVISIBLE,
            // and fields without errors are left alone.
            if (element.error != null && element.getLocalVisibleRect(scrollBounds)) {
                element.visibility = View.VISIBLE
                if (first == 1){
                    element.requestFocus()
                    first = 0
                }
            } else if (element.error != null) {
                element.visibility = View.INVISIBLE
            }
        }

    }

    /**
     * Toast shown in the middle of the screen; the submit checks use it for every message.
     */
    private fun showTopToast(context: Context, msg: String) {
        val toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    /**
     * Appends a star coloured with logout_background. For example, "First Name" has length 10, so
     * the span covers only position 10 to 11, the star.
     */
    private fun formLabel(text: String): SpannableStringBuilder {
        var starColor = R.color.logout_background
        val builder = SpannableStringBuilder(text + "*")
        builder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, starColor)),
            text.length, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return builder
    }

    /**
     * Edit and delete are shown for a source with a non-zero cmp_id and hidden when it is 0.
     */
    fun visibiltyOfSourceEditDeleteIcons(item: DataModel) {

        if (item.cmp_id!=0){
            binding.editSource.visibility = View.VISIBLE
            binding.deleteSource.visibility = View.VISIBLE
        }else{
            binding.editSource.visibility = View.GONE
            binding.deleteSource.visibility = View.GONE
        }

    }

    fun sourceSetUp(){

        binding.addSource.setOnClickListener {
            // Each action is allowed only when checkPermission returns value 1; otherwise the
            // returned message is shown. Delete shows its own fixed message instead.
            val permission = CommonUtils.checkPermission("CreateSource", userData!!)
            if (permission.value==1){
                showSourceCrudDialog("",1)
            }else
                showErrorDialog(permission.errorMessage)
        }

        binding.editSource.setOnClickListener {
            val permission = CommonUtils.checkPermission("EditDeleteSource", userData!!)
            if (permission.value==1){
                showSourceCrudDialog(binding.sourceText.text.toString(),2)
            }else
                showErrorDialog(permission.errorMessage)
        }

        binding.deleteSource.setOnClickListener {
            if (CommonUtils.checkPermission("EditDeleteSource", userData!!).value==1){
                showDeleteSourceDialog()
            }else
                showErrorDialog(getString(R.string.delete_source_permission))
        }

    }

    private fun showDeleteSourceDialog() {

        mAlertDialog?.dismiss()
        // Without a connection nothing is shown at all.
        if (InternetConnectionReceiver.isConnected()) {
            mAlertDialog = CommonUtils.showConfirmationDialog(
                this, "Delete Source",
                "Are you sure to delete source?", 0, "yes"
            ) { onDeleteDialogClick(it) }
            mAlertDialog?.show()

            CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.accept).setOnClickListener {
                onDeleteDialogClick(it)
            }

            CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.reject)
                .setOnClickListener {
                    mAlertDialog?.dismiss()
                }

            // The question names newSource, the source currently shown.
            CommonUtils.confirmDialog!!.findViewById<TextView>(R.id.desc).text =
                getString(R.string.delete_msg_source) + " " + newSource+"?"
        }
    }

    // Yes of the cancel confirmation: leaves the screen without saving.
    private fun onCancelDialogClick(view: View) {
        dialog?.dismiss()
        finish()
    }

    // Yes of the delete-source confirmation.
    private fun onDeleteDialogClick(view: View) {
        // Reject is disabled so the dialog cannot be closed halfway. The source is deleted by its
        // displayed name, and onSourceDeleted resets the form to "Direct".
        CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.reject).isEnabled = false
        if (newSource != null) {
            addLeadViewModel.deleteSource(userData!!, binding.sourceText.text.toString())
        }
        progressBarVisibility(true)
        mAlertDialog?.dismiss()
    }

    /**
     * Type 1 adds a source and type 2 renames the displayed one. The dialog is 80 percent of the
     * screen width with the background dimmed to half.
     */
    private fun showSourceCrudDialog(taskTypeToBeEdited: String, type: Int) {
        // Init the dialog
        val alertDialog = Dialog(this)
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.setCancelable(false)
        alertDialog.setContentView(R.layout.dialog_create_task_type)
        alertDialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        // Set dialog width
        val layoutParams = alertDialog.window!!.attributes
        val displayMetrics = resources.displayMetrics
        layoutParams.width = (displayMetrics.widthPixels * 0.80).toInt()
        layoutParams.dimAmount = 0.5f
        alertDialog.window!!.attributes = layoutParams

        // Clear background
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // bind widgets
        val newTaskType = alertDialog.findViewById<EditText>(R.id.new_task_type)
        val title = alertDialog.findViewById<TextView>(R.id.title)
        val formTitle = alertDialog.findViewById<TextView>(R.id.formTitle)
        formTitle.visibility = View.VISIBLE
        newTaskType.visibility = View.VISIBLE

        newTaskType.imeOptions = EditorInfo.IME_ACTION_DONE

        // Set title
        title.text = "Source Name"
        if (type == 1) {
            formTitle.text = "Add Source"
        }
        if (type == 2) {
            formTitle.text = "Edit Source"
            if (taskTypeToBeEdited != binding.sourceText.text) {
                newTaskType.setText(binding.sourceText.text as String)
            } else {
                newTaskType.setText(taskTypeToBeEdited)
            }
        }

        // Show dialog
        alertDialog.show()

        // Hide dialog on CANCEL
        val cancelBtn = alertDialog.findViewById<TextView>(R.id.cancel_button)
        cancelBtn.setOnClickListener {
            newTaskType.hideKeyboard()
            newTaskType.setText("")
            progressBarVisibility(false)
            alertDialog.dismiss()
        }

        // On CREATE
        val createBtn = alertDialog.findViewById<TextView>(R.id.create_button)
        // In edit mode the button reads UPDATE, and the field starts with the current source name.
        if (type == 2) {
            createBtn.text = "UPDATE"
        }
        createBtn.setOnClickListener {
            if (type == 1) {
                if (newTaskType.text.toString() != null
                    && (newTaskType.text.toString().trim().length > 0)
                ) {
                    // newSource is set before the call, so the delete message and the default
                    // match use the new name.
                    newSource = newTaskType.text.toString()
                    newSource = newSource.trim()
                    progressBarVisibility(true)
                    // Call this if type is add
                    addLeadViewModel.addSource(
                        userData!!,
                        newSource
                    )

                    // Hide keyboard
                    newTaskType.hideKeyboard()

                    // Closing the dialog
                    alertDialog.dismiss()
                } else {
                    newTaskType.setText("")

                    showTopToast(this, "Please enter source")
                }
            } else {
                if (type == 2) {
                    //call this function for edit

                    if (newTaskType.text.toString() != null) {
                        newSource = newTaskType.text.toString()
                        newSource = newSource.trim()
                        // A blank rename stays in the dialog and shows a toast; a valid one sends
                        // the old and new names.
                        if (newSource.length > 0) {

                            progressBarVisibility(true)

                            addLeadViewModel.editSource(
                                userData!!,
                                taskTypeToBeEdited,
                                newSource
                            )

                            newTaskType.hideKeyboard()
                            alertDialog.dismiss()
                            return@setOnClickListener
                        }
                    }
                    newTaskType.setText("")
                    showTopToast(this, "Please enter source")
                }
            }
        }
    }

    private fun showErrorDialog(error_message: String) {
        if (mAlertDialog != null) mAlertDialog!!.dismiss()
        mAlertDialog = CommonUtils.showConfirmationDialog(this, "Error", error_message, 0, "ok") {
        }
        mAlertDialog?.show()
        val confirmDialog = CommonUtils.confirmDialog
        val primaryButton = confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.accept)
        primaryButton.setOnClickListener {
            if (mAlertDialog != null) mAlertDialog!!.dismiss()
        }
        // Only the accept button stays visible; it dismisses the dialog.
        val secondaryButton = CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.decline)
        secondaryButton.visibility = View.INVISIBLE
    }

    fun progressBarVisibility(showProgressBar: Boolean) {
        if (showProgressBar) {
            binding.progressBar.visibility = View.VISIBLE
            // FLAG_NOT_TOUCHABLE blocks every touch while the spinner shows, so each call with
            // true needs a matching call with false, including on error paths.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            binding.progressBar.visibility = View.GONE
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    fun hideKeyBoard_() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
    }
    /**
     * Multi-select picker for one custom field. Checked ids start from the field's entries in
     * custom_text_values, and the select-all box starts checked only when the counts match; for
     * example, 4 values with 4 chosen give a checked box.
     */
    internal fun showCustomFieldMultiDataDialog(customField: Custom_values, position: Int) {

        val mDialog = Dialog(
            this@AddLeadActivity,
            android.R.style.ThemeOverlay_Material_ActionBar
        )
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDialog.setCancelable(false)
        mDialog.setContentView(R.layout.multi_sub_main_layout)

        val searchEditText = mDialog.findViewById<EditText>(R.id.search)
        val titleText = mDialog.findViewById<TextView>(R.id.formTitle)
        val dialogRecyeler = mDialog.findViewById<RecyclerView>(R.id.mMultipleSubRecycelerView)
        titleText.visibility = View.VISIBLE
        titleText.text = "Choose" + " " + customField.cf_name

        searchEditText.imeOptions = EditorInfo.IME_ACTION_DONE

        val emptySearchContainer = mDialog.findViewById<Group>(R.id.emptySerchContainer)

        val clearSearch = mDialog.findViewById<ImageView>(R.id.clearSearch)

        clearSearch.visibility = View.GONE
        val emptyTextView = mDialog.findViewById<TextView>(R.id.emptySearchContent)
        val linearLayoutManager =
            LinearLayoutManager(BaseApplication.baseApplication.applicationContext)
        dialogRecyeler.setHasFixedSize(true)
        dialogRecyeler.layoutManager = linearLayoutManager
        mDialog.show()

        defaultMultipleData.clear()

        val filIds = createLeadDTO.custom_text_values.filter { it.cf_id == customField.cf_id }
        for (item in filIds) {
            defaultMultipleData.add(item.cfv_id)
        }

        var fragmentList = ArrayList<Any>()
        var selectAllStatus = false
        val selectAllText = mDialog.findViewById<TextView>(R.id.select_all_text_view)
        val selectAllIcon = mDialog.findViewById<CheckBox>(R.id.select_all_list)
        val selectAllFrameLayout = mDialog.findViewById<RelativeLayout>(R.id.select_all_layout)
        val lineSplitter = mDialog.findViewById<View>(R.id.line_spliter)
        val okButton = mDialog.findViewById<TextView>(R.id.okButton)
        selectAllFrameLayout.visibility = View.VISIBLE
        lineSplitter.visibility = View.VISIBLE

        if (customField.data.size == filIds.size) {
            selectAllIcon.isChecked = true

            selectAllIcon.buttonTintList =
                ColorStateList.valueOf(resources.getColor(R.color.theme_blue))
        } else {
            selectAllIcon.isChecked = false
            selectAllIcon.buttonTintList =
                ColorStateList.valueOf(resources.getColor(R.color.checkbox_color))
        }
        // A field with no values shows "no data" and hides search, select-all and OK.
        if (customField.data.size == 0) {
            searchEditText.visibility = View.GONE

            emptySearchContainer.visibility = View.VISIBLE
            emptyTextView.text = getString(R.string.no_data_found)
            selectAllFrameLayout.visibility = View.GONE
            lineSplitter.visibility = View.GONE
            okButton.visibility = View.GONE
        } else {
            searchEditText.visibility = View.VISIBLE

            emptySearchContainer.visibility = View.GONE

            emptyTextView.text = "No result found!"
        }

        clearSearch.setOnClickListener {

            selectAllFrameLayout.visibility = View.VISIBLE
            lineSplitter.visibility = View.VISIBLE
            searchEditText.setText("")
        }

        // selectedList and itemChanged are filled only by row clicks in the adapter; OK reads
        // both.
        var selectedList = ArrayList<Any>()
        var itemChanged = false
        val customFieldMulitpleDataAdapter = CustomerCustomFieldMultipleDataAdapter(
            this as Context,
            emptySearchContainer,
            defaultMultipleData,
            object : CustomerCustomFieldMultipleDataAdapter.OnItemClickListener {
                override fun onItemClick(selectedIds: ArrayList<Int>) {
                    // Keep the picked ids and sync the select-all checkbox with them
                    selectedList = ArrayList(selectedIds)
                    itemChanged = true
                    selectAllStatus = selectedList.size == customField.data.size
                    selectAllIcon.isChecked = selectAllStatus
                    selectAllIcon.buttonTintList = ColorStateList.valueOf(
                        resources.getColor(
                            if (selectAllStatus) R.color.theme_blue else R.color.checkbox_color
                        )
                    )
                }
            },
            CustomFieldSearchListListener(
                fragmentList,
                selectAllFrameLayout,
                lineSplitter,
                this@AddLeadActivity,
                selectAllIcon
            ),
            customField.data
        )
        customFieldMulitpleDataAdapter.setShowImage(false)
        dialogRecyeler.adapter = customFieldMulitpleDataAdapter

        val cancelButton = mDialog.findViewById<TextView>(R.id.cancelButton)
        cancelButton.setOnClickListener {
            searchEditText.hideKeyboard()
            searchEditText.setText("")
            mDialog.dismiss()
        }

        // Select-all and OK go through the companion handlers, which keep defaultMultipleData (the
        // list the adapter shows as checked) and the lead's values for this field in step.
        val isSelectAll = Ref.BooleanRef()
        val searchdatalist = Ref.ObjectRef<List<Data>>()
        selectAllText.setOnClickListener {
            // Select-all acts on whatever Data the search listener has put in fragmentList, that
            // is, the rows currently matched by the search.
            searchdatalist.element = fragmentList.filterIsInstance<Data>()
            onSelectAllClick(isSelectAll, selectAllIcon, clearSearch, this, customField, searchdatalist, customFieldMulitpleDataAdapter, it)
        }

        selectAllIcon.setOnClickListener {
            searchdatalist.element = fragmentList.filterIsInstance<Data>()
            onSelectAllClickAlt(isSelectAll, selectAllIcon, clearSearch, this, customField, searchdatalist, customFieldMulitpleDataAdapter, it)
        }

        okButton.setOnClickListener {
            val multipleData = Ref.ObjectRef<ArrayList<Int>>()
            // If only select-all was used, selectedList is empty and itemChanged is false, so
            // onDoneClick takes its select-all branch and reads defaultMultipleData.
            multipleData.element = ArrayList(selectedList.filterIsInstance<Int>())
            val selected = Ref.BooleanRef()
            selected.element = itemChanged
            onDoneClick(this, searchEditText, multipleData, selected, customField, isSelectAll, mDialog, it)
        }

        searchEditText.addTextChangedListener(
            CustomFieldSearchTextWatcher(
                clearSearch,
                selectAllText,
                customFieldMulitpleDataAdapter
            )
        )
    }

    // Click handlers of the custom field multi-data dialog: select-all handling and the done action
    // that copies the chosen values into the lead and refreshes the custom field adapter.
    companion object {

        /**
         * Handler for the select-all text, which does not toggle the box itself. With no search
         * text (clear icon GONE) it selects all values or clears the list; with search text it
         * adds or removes only the matched rows. For example, with ids 1, 2, 3, rows 2 and 3
         * matched and [1] checked, select gives [1, 2, 3] and unselect then gives [1].
         */
        private fun onSelectAllClick(
            isSelectAll: Ref.BooleanRef,
            selectAllDataList: CheckBox,
            imageView: ImageView,
            activity: AddLeadActivity,
            customField: Custom_values,
            searchdatalist: Ref.ObjectRef<List<Data>>,
            dataAdapter: CustomerCustomFieldMultipleDataAdapter,
            clickedView: View
        ) {
            isSelectAll.element = true
            if (!selectAllDataList.isChecked) {
                selectAllDataList.isChecked = true
                val selectedList: ArrayList<Int> = ArrayList()

                if (imageView.visibility == View.GONE) {
                    activity.defaultMultipleData.clear()

                    for (i in customField.data) {
                        selectedList.add(i.id)
                    }
                } else {
                    for (i in searchdatalist.element) {
                        if (!activity.defaultMultipleData.contains(i.id)){
                        selectedList.add(i.id)
                    }}
                }

                activity.defaultMultipleData.addAll(selectedList)

                selectAllDataList.buttonTintList =
                    ColorStateList.valueOf(activity.getResources().getColor(R.color.theme_blue))

            } else {

                if (imageView.visibility == View.GONE) {
                    activity.defaultMultipleData.clear()
                } else {
                    for (i in searchdatalist.element) {
                        activity.defaultMultipleData.removeIf { it == i.id }
                    }
                }

                selectAllDataList.isChecked = false
                selectAllDataList.buttonTintList =
                    ColorStateList.valueOf(activity.getResources().getColor(R.color.checkbox_color))
            }

            dataAdapter.updateSeletedList(activity.defaultMultipleData)
        }

        /**
         * Handler for the checkbox itself. The box has already toggled before onClick runs, so the
         * test is the reverse of onSelectAllClick, while the selection rules are the same.
         */
        private fun onSelectAllClickAlt(
            isSelectAll: Ref.BooleanRef,
            selectAllDataList: CheckBox,
            imageView: ImageView,
            activity: AddLeadActivity,
            customField: Custom_values,
            searchdatalist: Ref.ObjectRef<List<Data>>,
            dataAdapter: CustomerCustomFieldMultipleDataAdapter,
            clickedView: View
        ) {
            isSelectAll.element = true
            if (selectAllDataList.isChecked) {
                selectAllDataList.isChecked = true
                val selectedList: ArrayList<Int> = ArrayList()

                if (imageView.visibility == View.GONE) {
                    activity.defaultMultipleData.clear()

                    for (i in customField.data) {
                        selectedList.add(i.id)
                    }
                } else {
                    for (i in searchdatalist.element) {
                        if (!activity.defaultMultipleData.contains(i.id)) {
                            selectedList.add(i.id)
                        }
                    }
                }

                activity.defaultMultipleData.addAll(selectedList)

                selectAllDataList.buttonTintList =
                    ColorStateList.valueOf(activity.getResources().getColor(R.color.theme_blue))

            } else {

                if (imageView.visibility == View.GONE) {
                    activity.defaultMultipleData.clear()
                } else {
                    for (i in searchdatalist.element) {
                        activity.defaultMultipleData.removeIf { it == i.id }
                    }
                }

                selectAllDataList.isChecked = false
                selectAllDataList.buttonTintList =
                    ColorStateList.valueOf(activity.getResources().getColor(R.color.checkbox_color))
            }

            dataAdapter.updateSeletedList(activity.defaultMultipleData)
        }

        /**
         * Writes the dialog's choice into the lead. It updates the field at actionCustom_values,
         * which must point at customField before OK is pressed.
         */
        private fun onDoneClick(
            activity: AddLeadActivity,
            searchEditText: EditText,
            multipleData: Ref.ObjectRef<ArrayList<Int>>,
            selected: Ref.BooleanRef,
            customField: Custom_values,
            isSelectAll: Ref.BooleanRef,
            dialog: Dialog,
            clickedView: View
        ) {

            with(activity) { searchEditText.hideKeyboard() }

            // This branch runs when OK has picks or any row was clicked. A click that left nothing
            // checked still removes all of the field's entries and clears its selection.
            if (multipleData.element.size > 0 || selected.element) {

                searchEditText.setText("")
                activity.defaultMultipleData = multipleData.element

                activity.createLeadDTO.custom_text_values.removeIf { it.cf_id == customField.cf_id }

                activity.customFieldListData[activity.actionCustom_values].isValueSelected = false
                activity.customFieldListData[activity.actionCustom_values].selectedValue = ""
                activity.customFieldListData[activity.actionCustom_values].selectedId = 0

                for (s1 in activity.defaultMultipleData.indices) {

                    for (s in 0 until customField.data.size) {

                        // Entries are added in the order of defaultMultipleData, and the last
                        // match sets the shown value. For example, picks [5, 2] add 5 and then 2,
                        // and the field shows value 2's text.
                        if (customField.data[s].id == activity.defaultMultipleData[s1]) {

                            activity.createLeadDTO.custom_text_values.add(
                                SentDataCustomForTextFieldDTO(
                                    activity.defaultMultipleData[s1],
                                    customField.cf_id,
                                    customField.cf_key,
                                    customField.data[s].text,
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
                                customField.data[s].text
                            activity.customFieldListData[activity.actionCustom_values].selectedId =
                                activity.defaultMultipleData[s1]
                            activity.actionCustom_values_SelectedId =
                                activity.defaultMultipleData[s1]

                        }
                    }
                }

                activity.customFieldAdapter.updateList(
                    activity.customFieldListData,
                    activity.createLeadDTO.custom_text_values
                )

            } else {
                // Without row clicks, only a select-all use rebuilds the entries, from
                // defaultMultipleData; otherwise OK just closes the dialog.
                if (isSelectAll.element) {
                    activity.createLeadDTO.custom_text_values.removeIf { it.cf_id == customField.cf_id }

                    activity.customFieldListData[activity.actionCustom_values].isValueSelected = false
                    activity.customFieldListData[activity.actionCustom_values].selectedValue = ""
                    activity.customFieldListData[activity.actionCustom_values].selectedId = 0

                    for (s1 in activity.defaultMultipleData.indices) {

                        for (s in 0 until customField.data.size) {

                            if (customField.data[s].id == activity.defaultMultipleData[s1]) {

                                activity.createLeadDTO.custom_text_values.add(
                                    SentDataCustomForTextFieldDTO(
                                        activity.defaultMultipleData[s1],
                                        customField.cf_id,
                                        customField.cf_key,
                                        customField.data[s].text,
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
                                    customField.data[s].text
                                activity.customFieldListData[activity.actionCustom_values].selectedId =
                                    activity.defaultMultipleData[s1]
                                activity.actionCustom_values_SelectedId =
                                    activity.defaultMultipleData[s1]

                            }
                        }
                    }

                    activity.customFieldAdapter.updateList(
                        activity.customFieldListData,
                        activity.createLeadDTO.custom_text_values
                    )
                }

            }

            dialog.dismiss()
        }
    }

    /**
     * Single-select picker. A pick updates the field at position, not at actionCustom_values, and
     * adds no entry to custom_text_values; the submit sends it from isValueSelected and
     * selectedId.
     */
    internal fun showCustomFieldDataDialog(customField: Custom_values, position: Int) {
        val activity = this

        val dialog = Dialog(this, android.R.style.ThemeOverlay_Material_ActionBar)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_data_load2)

        val search = dialog.findViewById(R.id.search) as EditText
        val formTitle = dialog.findViewById<TextView>(R.id.formTitle)
        val mRecycelerView = dialog.findViewById(R.id.mMultipleSubRecycelerView) as RecyclerView
        formTitle.visibility= View.VISIBLE
        formTitle.text = "Choose ${customField.cf_name}"
        search.imeOptions = EditorInfo.IME_ACTION_DONE
        // EmptySearch
        val emptySerchContainer: Group = dialog.findViewById(R.id.emptySerchContainer)
        val clearSearch = dialog.findViewById<ImageView>(R.id.clearSearch)
        clearSearch.visibility = View.GONE
        clearSearch.setOnClickListener {
            search.setText("")
        }
        val emptySearchContent = dialog.findViewById<TextView>(R.id.emptySearchContent)
        if(customField.data.size==0){
            search.visibility = View.GONE
            emptySerchContainer.visibility = View.VISIBLE
            emptySearchContent.text = getString(R.string.no_data_found)

        }else{
            search.visibility = View.VISIBLE
            emptySerchContainer.visibility = View.GONE
            emptySearchContent.text = "No result found!"
        }

        val linearLayoutManager = LinearLayoutManager(BaseApplication.getBaseApplication().applicationContext)
        mRecycelerView.setHasFixedSize(true)
        mRecycelerView.layoutManager = linearLayoutManager
        dialog.show()

        var customFieldDataPickerAdapter = CustomFieldDataPickerAdapter(this, emptySerchContainer,
                object : CustomFieldDataPickerAdapter.OnItemClickListener {
                    override fun onItemClick(selectedPosition: Data) {
                        customFieldListData[position].isValueSelected = true
                        customFieldListData[position].selectedId = selectedPosition.id
                        customFieldListData[position].selectedValue = selectedPosition.text
                        customFieldAdapter.updateList(customFieldListData, createLeadDTO.custom_text_values)
                        isDataEdited = true
                        with(activity) { search.hideKeyboard() }
                        search.setText("")
                        dialog.dismiss()
                    }
                },
                customField.data)
        customFieldDataPickerAdapter.setShowImage(false)
        mRecycelerView.adapter = customFieldDataPickerAdapter
        val cancelButton = dialog.findViewById<TextView>(R.id.cancelButton)

        cancelButton.setOnClickListener {
            with(activity) { search.hideKeyboard() }
            search.setText("")

            dialog.dismiss()
        }
        // Shows the clear icon while there is search text and filters the list
        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                clearSearch.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                // Filtering runs on every change through the adapter's Filter.
                customFieldDataPickerAdapter.filter.filter(s)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

    }
    /**
     * Sets each picker from the lead's saved cid. An unknown or missing cid leaves that picker on
     * its current country.
     */
    fun setMobileCountryCode() {
        val getCountryFromCID_mobile =
            getCountryPhoneCodeByCID(createLeadDTO.lead_mobile_cid)
        val getCountryFromCID_landline =
            getCountryPhoneCodeByCID(createLeadDTO.lead_landline_cid)
        if (getCountryFromCID_mobile != null) {
            ccp.setCountryForNameCode(getCountryFromCID_mobile)
        }
        if (getCountryFromCID_landline != null) {
            ccp2.setCountryForNameCode(getCountryFromCID_landline)
        }
    }

    /**
     * Puts both pickers on the same country, the user's own cid from the country response.
     */
    fun setdefaultMobileCountryCode(cid: String) {
        val getCountryFromCID_mobile =
            getCountryPhoneCodeByCID(cid)
        val getCountryFromCID_landline =
            getCountryPhoneCodeByCID(cid)
        if (getCountryFromCID_mobile != null) {
            ccp.setCountryForNameCode(getCountryFromCID_mobile)
        }
        if (getCountryFromCID_landline != null) {
            ccp2.setCountryForNameCode(getCountryFromCID_landline)
        }
    }
    /**
     * The actionType parameter hides the activity's field of the same name: 1 adds a value and 2
     * renames custom_val.selectedId. The layout's phone row and description are hidden, so only
     * the text box is used.
     */
    internal fun showAddCustomFieldDialog(fieldToBeEdited: String?, position: Int,custom_val: Custom_values,actionType:Int) {

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_create_task_type)
        (dialog.window)!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val lp = dialog.window!!.attributes
        lp.width = (resources.displayMetrics.widthPixels * 0.8).toInt()
        lp.dimAmount = 0.5f
        dialog.window!!.attributes = lp
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val new_task_type = dialog.findViewById(R.id.new_task_type) as EditText
        val title2 = dialog.findViewById(R.id.title2) as TextView
        val title = dialog.findViewById(com.hbb20.R.id.title) as TextView
        val mobileNumberEdittext = dialog.findViewById(R.id.phone_number) as EditText
        // The dialog's own picker; the form's ccp stays on the form.
        val ccp: CountryCodePicker = dialog.findViewById(R.id.ccp)
        ccp.registerCarrierNumberEditText(mobileNumberEdittext)
        val phone_lay = dialog.findViewById(R.id.phone_lay) as LinearLayout
        val dectitle = dialog.findViewById(R.id.dectitle) as LinearLayout
        phone_lay.visibility = View.GONE
        dectitle.visibility = View.GONE
        val formTitle = dialog.findViewById<TextView>(R.id.formTitle)
        formTitle.visibility= View.VISIBLE
        new_task_type.visibility= View.VISIBLE
        title2.visibility= View.GONE
        new_task_type.imeOptions = EditorInfo.IME_ACTION_DONE
        if (actionType==2){
            formTitle.text = "Edit ${custom_val.cf_name}"
        }else{
            formTitle.text = "Add ${custom_val.cf_name}"
        }
        title.text = "Enter ${custom_val.cf_name}"

        dialog.show()

        val cancelButton = dialog.findViewById<TextView>(R.id.cancel_button)

        cancelButton.setOnClickListener {
            new_task_type.hideKeyboard()
            new_task_type.setText("")
            progressBarVisibility(false)
            dialog.dismiss()
        }

        val createButton = dialog.findViewById<TextView>(R.id.create_button)
        if (actionType==2){
            createButton.text = "UPDATE"
            new_task_type.setText(fieldToBeEdited)
        }

        createButton.setOnClickListener {
            if (actionType == 1) {

                if (new_task_type.text.toString()!=null && new_task_type.text.toString().trim().isNotEmpty()) {
                    // position and the current selectedId are stored before the call, so
                    // onCustomValueAdded updates this field.
                    actionCustom_values = position
                    actionCustom_values_SelectedId = custom_val.selectedId
                    taskType = new_task_type.text.toString().trim()
                    progressBarVisibility(true)
                    taskViewModel.addCustomFieldData(
                        userData!!,
                        taskType!!,
                        custom_val.cf_id,
                        custom_val.cf_key,
                        "lead"
                    )
                    new_task_type.hideKeyboard()
                    dialog.dismiss()
                } else {
                    new_task_type.setText("")
                    showTopToast(this,"Please enter ${title.text}")
                }
            } else if (actionType == 2) {
                taskType = new_task_type.text.toString().trim()
                if (taskType != null && taskType!!.isNotEmpty()) {
                    progressBarVisibility(true)
                    // The rename targets custom_val.selectedId, and handleCustomValueSaved finds
                    // the old entry through actionCustom_values_SelectedId.
                    actionCustom_values = position
                    actionCustom_values_SelectedId = custom_val.selectedId

                    taskViewModel.editCustomFieldData(userData!!,taskType!!,custom_val.cf_id,custom_val.cf_key,custom_val.selectedId,"lead")
                    new_task_type.hideKeyboard()
                    dialog.dismiss()
                } else {
                    new_task_type.setText("")
                    showTopToast(this,"Please enter ${title.text}")
                }
            }
        }
    }

    /**
     * Asks before deleting the field's selected value, and only when a connection exists. Accept
     * stores position and selectedId so that handleCustomValueCleared can remove the value from
     * the field and from the lead's entries.
     */
    internal fun showDeleteCustomFieldConfirmationDialog(custom_val:Custom_values,cf_name:String,cfv_key:String, position:Int) {

        mAlertDialog?.dismiss()
        if (InternetConnectionReceiver.isConnected()) {
             mAlertDialog = CommonUtils.showConfirmationDialog(
                this,
                "Delete $cf_name",
                "Are you sure to delete $cf_name $cfv_key?", 0, "yes"
            ) {}
            mAlertDialog?.show()

             mAlertDialog?.findViewById<MyTextViewSemiBold>(R.id.accept)?.setOnClickListener {
                 val noButton =  mAlertDialog?.findViewById<MyTextViewSemiBold>(R.id.no)
                // The no button is disabled so the dialog cannot be dismissed while the delete is
                // under way.
                noButton?.isEnabled = false
                actionCustom_values = position
                actionCustom_values_SelectedId = custom_val.selectedId
                taskViewModel.deleteCustomFieldData(userData!!,custom_val.cf_id,custom_val.cf_key,actionCustom_values_SelectedId,"lead")
                progressBarVisibility(true)
                mAlertDialog?.dismiss()
            }
            val cancelButton = CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.no)
            cancelButton.setOnClickListener {
                mAlertDialog?.dismiss()
            }
            val msg = mAlertDialog?.findViewById<TextView>(R.id.desc)
        }
    }
}
