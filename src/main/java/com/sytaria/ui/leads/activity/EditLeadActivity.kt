/*
 * Edits an existing lead: onCreate parses the stored user JSON, reads the lead ids from the
 * intent, requests the lead and copies the reply into the form and the shared createLeadDTO, which
 * later handlers change before an update is sent. Custom fields live in customFieldListData;
 * listener classes, picker dialogs and TaskViewModel callbacks write choices into
 * createLeadDTO.custom_text_values, with actionCustom_values and actionCustom_values_SelectedId
 * naming the field and value a pending request targets. Sources, owners and countries come from
 * LiveData and are picked in searchable dialogs. Observers set up in onCreate may touch
 * createLeadDTO because LiveData delivers only after onCreate returns.
 */
package com.sytaria.ui.leads.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.google.gson.GsonBuilder
import com.hbb20.CountryCodePicker
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.UserDetails
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.getValue
import com.sytaria.databinding.ActivityEditLeadBinding
import com.sytaria.ui.leads.model.CountryModel
import com.sytaria.ui.leads.model.CreateLeadModel
import com.sytaria.ui.leads.view_model.EditLeadViewModel
import com.sytaria.ui.task.TaskViewModel
import com.sytaria.ui.task.adapter.CustomFieldAdapter
import com.sytaria.ui.task.model.Custom_values
import com.sytaria.utils.Constant
import org.json.JSONObject
import java.util.Calendar
import com.sytaria.ui.leads.model.DataModel
import com.sytaria.ui.task.model.Data
import com.sytaria.ui.task.model.SentDataCustomForTextFieldDTO
import com.sytaria.utils.CommonUtils
import java.util.ArrayList
import android.content.Intent
import android.util.Log
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sytaria.ui.task.model.SentDataCustomFieldDTO
import java.util.Locale
import android.location.Geocoder
import com.sytaria.ui.leads.utils.MyPreferences2
import com.sytaria.utils.customviews.MyTextViewSemiBold
import java.io.IOException
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.sytaria.ui.leads.adapter.CountryAdapter
import com.sytaria.ui.leads.adapter.DataPickerAdapter
import com.sytaria.utils.boardcast.InternetConnectionReceiver
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.CheckBox
import android.widget.RelativeLayout
import com.sytaria.ui.customer.adapter.CustomerCustomFieldMultipleDataAdapter
import com.sytaria.ui.leads.adapter.CustomFieldDataPickerAdapter
import kotlin.jvm.internal.Ref
import android.widget.LinearLayout

/**
 * Silences deprecation warnings for the older APIs the class calls, such as ViewModelProviders.of,
 * the no-argument Handler constructor, startActivityForResult and String.capitalize.
 */
@Suppress("DEPRECATION")
@SuppressLint("NotifyDataSetChanged")
class EditLeadActivity:BaseActivity() {
    /**
     * Built from the application object when the activity is constructed, so it can be read in
     * onCreate before any view exists; it is read once, for the "user_data" JSON.
     */
    val preference: PreferenceHelper = PreferenceHelper(BaseApplication.baseApplication)
    /**
     * Single slot for the confirmation and error dialogs; each method that fills it dismisses the
     * previous dialog first, so at most one dialog from this slot is open at a time.
     */
    private var mAlertDialog: Dialog? = null

    private lateinit var workMobileNumberEdittext: EditText
    /**
     * Holds the cancel-confirmation dialog built by showDialog; it is dismissed before being
     * replaced, so repeated back presses do not stack dialogs.
     */
    private  var dialog: Dialog? = null

    /**
     * ccp is tied to the personal phone field and ccp2 to the work phone field in onCreate; their
     * isValidFullNumber values decide whether either submit path accepts a number.
     */
    lateinit var ccp: CountryCodePicker
    lateinit var ccp2: CountryCodePicker
    /**
     * Blocks a second update request: onUpdateLeadClicked sets it just before calling editLead,
     * and only a failed result in onLeadUpdateResult clears it again.
     */
    private var iseditLeadClicked=false
    private lateinit var mobileNumberEdittext: EditText
    /**
     * Reused for two purposes: the "Add_Task" key passed when custom field dropdowns are reloaded,
     * and the trimmed text of a custom field value being added or edited.
     */
    private var taskType: String? = null
    /**
     * Plain lead id from the intent, used by loadFormData; the encrypted id below is the one
     * passed to getLead.
     */
    private lateinit var lead_id_val: String
    private lateinit var  encrypted_lead_id_val: String
    lateinit var binding: ActivityEditLeadBinding
    private lateinit var editLeadViewModel: EditLeadViewModel
    private lateinit var taskViewModel: TaskViewModel
    var userData: UserDetails? = null

    /**
     * The one mutable model that collects everything sent on update; it is assigned in onCreate
     * after the observers that write into it are registered, and onCreateLeadLoaded may replace it
     * entirely.
     */
    lateinit var createLeadDTO: CreateLeadModel
    /**
     * Empty until onCountryListLoaded runs; while it is empty, getCID and getCountryPhoneCodeByCID
     * both return null.
     */
    private lateinit var countryListData: ArrayList<CountryModel>


    /**
     * Rebuilt by setCountrySpinner with "Select Country" at index 0 followed by each country's
     * nicename; it serves only as a membership check before createLeadDTO.country is written into
     * the form.
     */
    var countryNamesArrayList:ArrayList<String> = arrayListOf()
    lateinit var customFieldAdapter: CustomFieldAdapter
    /**
     * Replaced wholesale by onCustomFieldLoaded; its indexes match the adapter rows, and
     * actionCustom_values indexes into it.
     */
    lateinit var customFieldListData: ArrayList<Custom_values>

    /**
     * Display name of the current source; set from the add and edit dialogs, reset to "Direct"
     * when the source is deleted, and shown in the delete confirmation text.
     */
    var newSource: String? = "Direct"

    /**
     * Option ids chosen in the multi-select dialog; it is cleared and reseeded from
     * custom_text_values each time that dialog opens, and the select-all handlers change it in
     * place.
     */
    var defaultMultipleData= arrayListOf<Int>()
    /**
     * Supplies the year, month and day that seed the date picker opened from dateTxt.
     */
    var cal: Calendar = Calendar.getInstance()
    var todayCal: Calendar = Calendar.getInstance()

    /**
     * Index into customFieldListData of the field that a pending add, edit or delete request
     * targets; it must be set before the request so the completion handlers update the right row.
     */
    var actionCustom_values=0
    /**
     * Id of the option that the pending edit or delete request targets; onCustomValueUpdated and
     * resetCancel use it to find that option in the field's data.
     */
    var actionCustom_values_SelectedId=0
    var customdate=""

    @SuppressLint("UseCompatLoadingForDrawables", "ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Data binding inflates the layout and sets it as the content view; every later view
        // access goes through this binding.
        binding= DataBindingUtil.setContentView(this, R.layout.activity_edit_lead)


        // Keeps the keyboard closed when the screen opens, even if a text field would otherwise
        // take focus.
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )

        // Hides the keyboard while the form is scrolled
        binding.scrollView.setOnTouchListener(object : View.OnTouchListener {
            // Hides the keyboard on every touch of the scroll view; returning false leaves the
            // event unconsumed, so scrolling still works.
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v?.windowToken, 0)
                return false
            }
        })


        // ViewModelProviders scopes both view models to this activity, so their LiveData survives
        // configuration changes along with the observers registered below.
        editLeadViewModel= ViewModelProviders.of(this).get(EditLeadViewModel::class.java)
        taskViewModel= ViewModelProviders.of(this).get(TaskViewModel::class.java)

        countryListData= arrayListOf()




        // The user record is stored as a JSON string and parsed with Gson once here; every later
        // userData!! assumes this parse produced an object.
        val userData1=preference.getValue("user_data","")
        val gson = GsonBuilder().create()
        userData = gson.fromJson("" + userData1, UserDetails::class.java)


        // Both ids are required extras; the !! throws at once if the launching intent did not
        // supply them.
        encrypted_lead_id_val=intent.getStringExtra(Constant.ENCRYPTED_LEAD_ID)!!
        lead_id_val=intent.getStringExtra(Constant.LEAD_ID)!!





        // Starts loading the lead before its observer is attached; the reply reaches the
        // getleadModel observer once the activity is started.
        editLeadViewModel.getLead(encrypted_lead_id_val,userData!!)


        ccp =binding.ccp
        ccp2=binding.ccp2

        mobileNumberEdittext=binding.phoneNumber
        workMobileNumberEdittext=binding.workPhoneNumber
        // Registering each field with its picker lets the picker check the typed number, which
        // feeds isValidFullNumber and the validity listeners below.
        ccp.registerCarrierNumberEditText(mobileNumberEdittext)
        ccp2.registerCarrierNumberEditText(workMobileNumberEdittext)





        // After a delete succeeds, the form falls back to the Direct label and
        // createLeadDTO.source is overwritten with a fixed id, so the lead never keeps a removed
        // source.
        editLeadViewModel.sourceDeleted.observe(this){
            if(it){
                newSource="Direct"
                createLeadDTO.source="4"
                binding.sourceText.text="Direct"

                Toast.makeText(this@EditLeadActivity, getString(R.string.source_deleted), Toast.LENGTH_SHORT).show()

            }
        }


        editLeadViewModel.sourceUpdated.observe(this) {
            if (it) {
                Toast.makeText(this@EditLeadActivity, getString(R.string.source_updated), Toast.LENGTH_SHORT).show()
            }
        }

        // Stores the id of the newly created source in createLeadDTO.source; a null emission is
        // ignored.
        editLeadViewModel.sourceAdded.observe(this){
            if (it != null) {
                createLeadDTO.source=it.id.toString()
                Toast.makeText(this@EditLeadActivity, getString(R.string.source_created), Toast.LENGTH_SHORT).show()

            }
        }

        // Clears the error once the number becomes valid; nothing here sets an error when it
        // becomes invalid, that is left to the submit checks.
        ccp.setPhoneNumberValidityChangeListener { isValidNumber ->
            if (isValidNumber) {
                mobileNumberEdittext.error=null



            }
        }

        ccp2.setPhoneNumberValidityChangeListener { isValidNumber ->
            if (isValidNumber) {
                workMobileNumberEdittext.error=null


            }
        }

        // Any edit clears the error shown on the field, so a message from the last submit attempt
        // disappears as soon as the user types.
        binding.phoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.phoneNumber.error = null
            }
        })
        binding. workPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.workPhoneNumber.error = null
            }
        })

        // Shows the default avatar, cropped to a circle, until the loaded lead supplies the owner
        // image.
        Glide.with(this)
            .load(R.drawable.user_default)
            .transform( CircleCrop()).into(binding.leadOwnerImage)
        // Each label gets an asterisk marking a required field; the `as String` cast requires the
        // layout text to be plain, not styled, text.
        binding.label1.text = formLabel(binding.label1.text as String)
        binding.label12.text = formLabel(binding.label12.text as String)
        binding.label14.text = formLabel(binding.label14.text as String)

        // Any error emission from EditLeadViewModel shows the generic error message; a false
        // emission is ignored.
        val observer = Observer { hasError: Boolean ->
            if (hasError){
                showLong(this, getString(R.string.error_msg))
            }
        }

        // Subscribe to the emitter
        editLeadViewModel.getIsErrorOccurred().observe(this@EditLeadActivity, observer)
        // Mirrors EditLeadViewModel's in-progress flag onto the shared loader, showing it on true
        // and dismissing it on false.
        val observer1=Observer<Boolean>{ result:Boolean ->

            if (result){
                loader.show()
            }
            else{
                loader.dismiss()
            }
        }


        editLeadViewModel.getIsApiCallInProgress().observe(this@EditLeadActivity, observer1)

        createLeadDTO= CreateLeadModel()

        // Cancel closes the screen without asking, whereas the back key goes through the
        // confirmation in showDialog.
        binding.cancel.setOnClickListener {

            finish()
        }
        // Main load handler: binds the lead to the layout, fills the phone fields, reloads the
        // source list for this lead's source, sets country pickers and seeds createLeadDTO with
        // the loaded values. A null lead is skipped entirely.
        editLeadViewModel.getleadModel().observe(this, androidx.lifecycle.Observer {
            it ?.let {
                binding.leadDetails=it
                loadLeadCircularImage(binding.leadOwnerImage,binding.leadOwnerImage.context,it.lead_owner_image)


                // Phone fields are set explicitly so that a lead without a number shows an empty
                // field.
                if (it.lead_phone == null) {
                    binding.phoneNumber.setText("")
                } else {
                    binding.phoneNumber.setText(it.lead_phone)
                }
                if (it.lead_work_phone == null) {
                    binding.workPhoneNumber.setText("")
                } else {
                    binding.workPhoneNumber.setText(it.lead_work_phone)
                }
                // Forces the pending bindings into the views now, so the field reads that follow
                // see the loaded lead rather than the previous values.
                binding.executePendingBindings()

                createLeadDTO.countryCode=it.country_id
                binding.attachmentTxt.text=it.lead_attachment
                binding.noteTxt.text=it.lead_notes

                // The close date is converted by Utils.getISOToAttendanceTimeStamp and then passed
                // as a string to getDateTimeFormat.
                val selectedFromDateTime = Utils.getISOToAttendanceTimeStamp(it.expected_close_date)


                getDateTimeFormat(selectedFromDateTime.toString())


                var source_id=it.lead_source




                // lead_source must be a numeric string; toInt throws NumberFormatException
                // otherwise, which ends this handler before createLeadDTO is seeded.
                editLeadViewModel.setSourceModel(this,userData!!,source_id.toInt())


                // The picker's country is set only when a number exists, using the name code
                // stored with the lead.
                if(binding.phoneNumber.text.toString().isNotEmpty()){

                    binding.ccp.setCountryForNameCode(it.lead_phone_code)

                    // post runs the selection after the pending view updates, so the caret ends up
                    // at the end of whatever text the field holds by then.
                    binding.phoneNumber.post {
                        Selection.setSelection(binding.phoneNumber.text, binding.phoneNumber.text!!.length);

                    }
                }

                if(binding.workPhoneNumber.text.toString().isNotEmpty()){
                    binding.ccp2.setCountryForNameCode(it.lead_work_phone_code)


                    binding.workPhoneNumber.post {
                        Selection.setSelection(binding.workPhoneNumber.text, binding.workPhoneNumber.text!!.length);

                    }
                }




                // lead_org_address must hold a JSON object string; JSONObject throws on anything
                // else, and the copies below would then be skipped.
                val jsonStr = it.lead_org_address
                val jsonObj = JSONObject(jsonStr)


                // Copies every loaded value into createLeadDTO, so an update sent without any
                // edits carries the lead's current data rather than empty fields.
                createLeadDTO.lead_first_name=it.lead_first_name
                createLeadDTO.lead_last_name=it.lead_last_name
                createLeadDTO.lead_phone=it.lead_phone
                createLeadDTO.lead_phone_code=it.lead_phone_code
                createLeadDTO.lead_work_phone=it.lead_work_phone
                createLeadDTO.lead_work_phone_code=it.lead_work_phone_code
                createLeadDTO.lead_org_address=jsonObj
                createLeadDTO.lead_addr=it.lead_addr
                createLeadDTO.lead_email=it.lead_email
                createLeadDTO.lead_tags=it.lead_tags
                createLeadDTO.lead_notes=it.lead_notes
                createLeadDTO.stage_id=it.stage_id
                createLeadDTO.expected_close_date=it.expected_close_date
                createLeadDTO.expected_price_amount=it.expected_price_amount
                createLeadDTO.expected_price_currency=it.expected_price_currency
                createLeadDTO.lead_attachment=it.lead_attachment
                createLeadDTO.lead_source_id=it.lead_source
                createLeadDTO.lead_owner_user_id=it.lead_owner_user_id.toString()
                createLeadDTO.lead_custom_values=it.lead_custom_values


            }
        })


        // After a new custom field is added, the dropdown list is requested again under the
        // "Add_Task" key.
        taskViewModel.getIsNewCustomFieldAdded().observe(this) {
            if (it) {
                taskType = "Add_Task"
                taskViewModel.getCustomFieldDropDownList(taskType, userData!!)
            }
        }


        // Keeps only the first model of the reply in customFieldListData and hands it to addData
        // along with the current target indexes; models[0] requires a non-empty list.
        taskViewModel.data.observe(this@EditLeadActivity, Observer {
            if (customFieldListData!= null){
                it?.let { models ->
                    customFieldListData!!.clear()
                    customFieldListData!!.add(models[0])
                    addData(customFieldListData!!,actionCustom_values,actionCustom_values_SelectedId)

                }
            }else{
                showLong(this@EditLeadActivity, "Something went wrong")
            }

        })



        // Same handling as the data observer, for replies to an edit request.
        taskViewModel.editedData.observe(this@EditLeadActivity, Observer {
            if (customFieldListData!= null){
                it?.let { models ->
                    customFieldListData!!.clear()
                    customFieldListData!!.add(models[0])
                    addData(customFieldListData!!,actionCustom_values,actionCustom_values_SelectedId)

                }
            }else{
                showLong(this@EditLeadActivity, "Something went wrong")
            }
        })

        // After a value is deleted, the dropdown list is requested again so the removed option
        // disappears.
        taskViewModel.valDeleted.observe(this) {
            if (it) {
                taskType = "Add_Task"
                taskViewModel.getCustomFieldDropDownList(taskType, userData!!)
            }
        }

        taskViewModel.getIsErrorOccurred().observe(this) { result: Boolean ->

            if (result) {
                showLong(this@EditLeadActivity,resources.getString(R.string.something_went_wrong))
            }



        }


        // Each custom field list from EditLeadViewModel goes to addData together with the current
        // target field index and value id.
        editLeadViewModel.customList.observe(this@EditLeadActivity, Observer {
           addData(it, actionCustom_values,actionCustom_values_SelectedId)


        })



       binding.addLocation.setOnClickListener {

           locationDialog()
                      }

        binding.firstName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.firstName.error = null
            }
        })
        binding.lastName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.lastName.error = null
            }
        })
        binding.email.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.email.error = null
            }
        })


        // Checks run in order and the first failure shows its message and stops: first name, last
        // name, email presence, email pattern, then each phone only when it holds text. For
        // example, a filled form with an empty last name shows only the last-name message. callAPI
        // runs only when every check passes.
        binding.updateLead .setOnClickListener {

          if (binding.firstName.text.isEmpty()){
              showLong(this,"Please enter valid first name")

          }else if(binding.lastName.text.isEmpty()){
              showLong(this,"Please enter valid last name")
          }

        else if(binding.email.text.isEmpty()){
            showLong(this,"Please enter your email address")
        }


                    else if ((! binding.email.text.isEmpty()) && (!(binding.email.text.matches(Regex(Constant.PATTERN))))) {
              showLong(this,"Please enter valid Email ID")

          } else if(binding.phoneNumber.text.isNotEmpty() &&  !ccp.isValidFullNumber){
              showLong(this,"Invalid phone number")


            }else if(binding.workPhoneNumber.text.isNotEmpty() && !ccp2.isValidFullNumber){
              showLong(this,"Invalid work phone number")


          } else{
              callAPI()
          }


        }


        // A successful update shows the confirmation text and closes the screen; a false value
        // leaves the form open.
        editLeadViewModel.leadUpdated.observe(this) {
            if (it) {
                showLong(this@EditLeadActivity, getString(R.string.lead_updated))
                finish()
            }
        }

        // A non-empty list becomes the country spinner's adapter; an empty or null list triggers
        // getCountries, whose reply comes back through this same observer.
        editLeadViewModel.countryList.observe(this) {
            if (!it.isNullOrEmpty()) {
                binding.countrySpinner.adapter = it.let { it1 ->
                    CustomCountriesAdapter(
                        this@EditLeadActivity,
                        R.layout.spinner_item_list,
                        it1
                    )
                }


            }else{
                editLeadViewModel.getCountries()

            }

        }


        editLeadViewModel.leadOwnersList.observe(this) {
            if (!it.isNullOrEmpty()) {
                binding.leadOwnerSpinner.adapter = it.let { it1 ->
                    CustomLeadOwnerAdapter(
                        this@EditLeadActivity,
                        R.layout.spinner_item_list,
                        it1
                    )
                }

            }

        }
        // A placeholder "Select Source" entry is put at index 0, so spinner positions are one more
        // than positions in the received list. An empty reply asks setSourceArray to load the
        // sources again.
        editLeadViewModel.sourcesList.observe(this) {
            if (!it.isNullOrEmpty()) {

                var SourceData= arrayListOf<SourcesModel>()
                SourceData.add(0,SourcesModel(null,"Select Source",null))
                SourceData.addAll(it)

                binding.sourceSpinner.adapter = CustomSourceAdapter(

                    this@EditLeadActivity,R.layout.spinner_item_list,
                    SourceData)


            }else{
                editLeadViewModel.setSourceArray(this,userData!!)

            }

        }





            // After a one-second delay on the main thread, both buttons are shown and the
            // createLead listener is attached, so that button cannot be tapped before then.
            Handler().postDelayed({
                binding.createLead.visibility = View.VISIBLE
                binding.updateLead.visibility = View.VISIBLE


                // Copies the current text of the name, email, notes, tags and price fields into
                // createLeadDTO before callAPI, since these fields are not written into the model
                // as the user types.
                binding.createLead .setOnClickListener {
                    createLeadDTO.lead_first_name= binding.firstName.text.toString()
                    createLeadDTO.lead_last_name= binding.lastName.text.toString()
                    createLeadDTO.lead_email= binding.email.text.toString()
                    createLeadDTO.lead_notes=binding.note.text.toString()
                    createLeadDTO.lead_tags=binding.tags.text.toString()
                    createLeadDTO.expected_price_amount=binding.priceTxt.text.toString()
                    callAPI()
                }



            }, 1000)


        binding.dateTxt.setOnClickListener {

            // The picker opens on the date held in cal.
            showDatePickerAlert(cal.get(Calendar.YEAR),cal.get(Calendar.MONTH),cal.get(Calendar.DAY_OF_MONTH))
        }

        }

    /**
     * On focus the error is cleared; on losing focus any non-empty number is marked with
     * error_mobile, and the number's validity is not checked here.
     */
    private fun onPhoneFocusChanged(hasFocus: Boolean) {
        // Handle the phone number edit text focus change
        if (hasFocus) {
            binding.phoneNumber.error = null
        } else if (binding.phoneNumber.text?.toString() != null) {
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
        // A dialog appears only when the view model reports a non-empty message, with a fixed
        // fallback text when that message is null.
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

    /**
     * Replaces the shared createLeadDTO with the given model and then fills every form field from
     * it, so changes made to the previous model are dropped.
     */
    private fun onCreateLeadLoaded(createLeadDTO: CreateLeadModel) {
        // Fill the form with the loaded lead
        this.createLeadDTO = createLeadDTO

        // Set the lead data to the corresponding UI elements
        binding.apply {
            // && binds tighter than ||, so this reads as (countries loaded and a mobile number
            // present) or a work number present.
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

            // Country pickers are set again whenever the country list has arrived, independent of
            // the phone numbers.
            if (countryListData.size > 0) {
                setMobileCountryCode()
            }
            if (createLeadDTO.country != null) {
                // The country text is shown only when it matches a name in countryNamesArrayList;
                // an empty country instead shows the "Choose Country" hint.
                if (countryNamesArrayList.contains(createLeadDTO.country!!)) {
                    country.setText(createLeadDTO.country)
                }
            }
            if (createLeadDTO.country == "") {
                country.hint = "Choose Country"
            }

            leadOwnerText.setText(createLeadDTO.lead_owner_name)
            // Load the lead owner's image as a circle using Glide
            Glide.with(this@EditLeadActivity).load(createLeadDTO.lead_owner_img).transform(CircleCrop())
                .into(leadOwnerImage)

            sourceText.setText(createLeadDTO.lead_source_text)
            newSource = createLeadDTO.lead_source_text
            // source must be a numeric string for toInt; the DataModel built here only decides,
            // through cmp_id, whether the source edit and delete icons are shown.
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

    /**
     * Completion of an add request: the returned value is appended to the targeted field's options
     * and becomes its selection, and for a multi_select field it also joins custom_text_values
     * with zero bounds and empty validation. actionCustom_values must already point at the field,
     * as showAddCustomFieldDialog sets it.
     */
    private fun onCustomValueAdded(response: Data) {
        // Handle the completion of custom value addition
        progressBarVisibility(false)
        Toast.makeText(
            this,
            taskViewModel.getCustomSuccessMessage(),
            Toast.LENGTH_SHORT
        ).show()
        this.customFieldListData[actionCustom_values].data.add(response)
        this.customFieldListData[actionCustom_values].isValueSelected = true
        this.customFieldListData[actionCustom_values].selectedValue = response.text
        this.customFieldListData[actionCustom_values].selectedId = response.id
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

        customFieldAdapter.updateList(this.customFieldListData, this.createLeadDTO.custom_text_values)
    }

    /**
     * Completion of an edit request: the option whose id equals actionCustom_values_SelectedId
     * takes the new text, and the field's selection becomes the returned value.
     */
    private fun onCustomValueUpdated(response: Data) {
        // Handle the completion of custom value update
        progressBarVisibility(false)
        Toast.makeText(
            this,
            taskViewModel.getCustomSuccessMessage(),
            Toast.LENGTH_SHORT
        ).show()
        this.customFieldListData[actionCustom_values].data.firstOrNull {
            it.id == actionCustom_values_SelectedId
        }?.apply {
            text = response.text
        }
        this.customFieldListData[actionCustom_values].isValueSelected = true
        this.customFieldListData[actionCustom_values].selectedValue = response.text
        this.customFieldListData[actionCustom_values].selectedId = response.id

        if (this.customFieldListData[actionCustom_values].cf_type == "multi_select") {
            // Any entry with the returned id is removed before the fresh one is added, so the
            // multi_select list holds that value once, with its new text.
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

    // Drops the selected value from the current custom field and clears its selection
    private val resetCancel: (Boolean) -> Unit = {
        progressBarVisibility(showProgressBar = false)
        Toast.makeText(this, taskViewModel.getCustomSuccessMessage(), Toast.LENGTH_SHORT).show()
        if (customFieldListData[actionCustom_values].data.size > 0) {
            var i = 0
            while(i < customFieldListData[actionCustom_values].data.size) {
                if (customFieldListData[actionCustom_values].data[i].id == actionCustom_values_SelectedId) {
                    customFieldListData[actionCustom_values].data.removeAt(i)
                    if(customFieldListData[actionCustom_values].cf_type == "multi_select") {
                        createLeadDTO.custom_text_values.removeIf {
                            (it.cfv_id == actionCustom_values_SelectedId)
                        }

                    }
                }
                i++
            }
        }
        customFieldListData[actionCustom_values].isValueSelected = false
        customFieldListData[actionCustom_values].selectedValue = ""
        customFieldListData[actionCustom_values].selectedId = 0
        customFieldAdapter.updateList(
            customFieldListData,
            createLeadDTO.custom_text_values
        )
    }

    /**
     * Hides the progress bar and shows the TaskViewModel error message in a dialog, unless that
     * message is empty.
     */
    private val onFailure: (Boolean) -> Unit = {
        progressBarVisibility(showProgressBar = false)
        if (taskViewModel.fetchErrorMessage() != "")
            CommonUtils.showDialog(
                this,
                "Error",
                taskViewModel.fetchErrorMessage() ?: "Something went wrong !",
                "Ok",
                true
            )
    }

    /**
     * Makes the custom field section visible only when at least one field is visible. Each saved
     * value in createLeadDTO.custom_fields then marks its field, matched by cf_name, as selected,
     * using the option whose text matches with a case-sensitive comparison; with no such option
     * selectedId becomes 0 and selectedValue null.
     */
    private val onCustomFieldLoaded: (ArrayList<Custom_values>) -> Unit = { it ->
        Log.i("Custom fields", "received")
        customFieldListData = it
        if (customFieldListData.size > 0) {
            binding.customFieldLayout.visibility = View.GONE
            if (customFieldListData.any { it.visible }) {
                binding.customFieldLayout.visibility = View.VISIBLE
            }
        } else binding.customFieldLayout.visibility = View.GONE

        if (!createLeadDTO.custom_fields.isNullOrEmpty()) {
            if (createLeadDTO.custom_fields.size > 0) {
                createLeadDTO.custom_fields.forEach {
                    val index = customFieldListData.find { obj -> obj.cf_name == it.cf_name }
                    val data =
                        index?.data?.find { obj ->
                            obj.text.equals(it.text, false)
                        }
                    customFieldListData.find { obj -> obj.cf_name == it.cf_name }
                        ?.isValueSelected = true
                    customFieldListData.find { obj -> obj.cf_name == it.cf_name }
                        ?.selectedId = data?.id ?: 0
                    customFieldListData.find { obj -> obj.cf_name == it.cf_name }?.selectedValue =
                        data?.text
                }
            }
        }

        createLeadDTO.custom_fields.forEach { it ->
            val index = customFieldListData.find { obj -> obj.cf_name == it.cf_name }
            // select, multi_select and date fields are handled in this branch and then skip the
            // generic add: multi_select adds one entry per saved option, date adds its text, and a
            // plain select adds nothing, since onUpdateLeadClicked sends it from selectedId.
            // Entries are appended to whatever custom_text_values already holds.
            if (index?.cf_type == "select" || index?.cf_type == "multi_select" || index?.cf_type == "date") {
                if(it.cf_type == "multi_select") {
                    for ((indexValue, _) in it.value.withIndex()) {
                        createLeadDTO.custom_text_values.add(
                            SentDataCustomForTextFieldDTO(
                                it.value[indexValue].id,
                                index!!.cf_id,
                                index.cf_key,
                                it.value[indexValue].text,
                                index.cf_type,
                                index.cf_name,
                                if (index.visible) index.required else 0,
                                0,
                                0,
                                ""
                            )
                        )
                    }
                }
                else if (index?.cf_type == "date") {
                    createLeadDTO.custom_text_values.add(
                        SentDataCustomForTextFieldDTO(
                            0,
                            index!!.cf_id,
                            index.cf_key,
                            it.text,
                            index.cf_type,
                            index.cf_name,
                            index.required,
                            0,
                            0,
                            ""
                        )
                    )
                }
                return@forEach
            }
            // Every other field type with a known definition adds its saved text together with its
            // min, max and validation, which CommonUtils.validateCustom reads before the update is
            // sent.
            if (index != null) {
                createLeadDTO.custom_text_values.add(
                    SentDataCustomForTextFieldDTO(
                        0,
                        index.cf_id,
                        index.cf_key,
                        it.text,
                        index.cf_type,
                        index.cf_name,
                        index.required,
                        index.min.toInt(),
                        index.max.toInt(),
                        index.validation ?: ""
                    )
                )
            }
        }
        customFieldAdapter = CustomFieldAdapter(
            this,
            CustomFieldItemClickListener(this),
            CustomFieldAddClickListener(this),
            CustomFieldEditClickListener(this),
            CustomFieldDeleteClickListener(this),
            CustomFieldTextFieldListener(this),
            CustomFieldDateClickListener(this),
            customFieldListData,
            createLeadDTO.custom_text_values,
            true
        )
        binding.expense.adapter = customFieldAdapter
        progressBarVisibility(showProgressBar = false)
    }

    /**
     * Passes the lead's geofence bounds to the location picker; the chosen place returns through
     * onActivityResult under REQUEST_SELECT_LOCATION.
     */
    private val openLocation: (View) -> Unit = {
        val intent = Intent(this, SelectLocationActivity::class.java)
        intent.putExtra(Constant.MAX_GEOFENCE, createLeadDTO.maxGeoFence)
        intent.putExtra(Constant.MIN_GEOFENCE, createLeadDTO.minGeoFence)
        startActivityForResult(intent, Constant.REQUEST_SELECT_LOCATION)
    }

    /**
     * Checks inline text typed into a custom field and stores it in custom_text_values. Both index
     * fields are set to -1, so no pending request is tied to this field.
     */
    private class CustomFieldAddClickListener(private val activity: EditLeadActivity) :
        CustomFieldAdapter.OnAddClickListener {
        override fun onClick(view: View, position: Int, text: String) {
            activity.actionCustom_values = -1
            activity.customFieldAdapter.actionCustom_values = -1

            activity.customFieldListData[position].taxRate = ""
            var isValid = false
            // A required field with min above 0 needs at least min characters: with min 3, "ab"
            // fails and sets the message "(Minimum characters required : 3)", while "abc" passes.
            // Optional fields and fields with min 0 pass this step.
            if (activity.customFieldListData[position].required.toString() == "1") {
                if (activity.customFieldListData[position].min.toInt() > 0) {
                    if (text.isNotEmpty() && text.length >= activity.customFieldListData[position].min.toInt()) {
                        isValid =
                            (text.isNotEmpty() && text.length >= activity.customFieldListData[position].min.toInt())
                    } else {
                        activity.customFieldListData[position].errorMessage =
                            "(Minimum characters required : ${activity.customFieldListData[position].min.toInt()})"
                    }
                } else {
                    isValid = true
                }

            } else {
                isValid = true
            }
            if (!activity.customFieldListData[position].required.toString().isNullOrEmpty()) {
                // A field with email validation only needs an "@" in non-empty text; this
                // overrides the result of the length check.
                if (!activity.customFieldListData[position].validation.isNullOrEmpty() && text.isNotEmpty() && activity.customFieldListData[position].validation == "email") {
                    if (!text.contains("@")) {
                        isValid = false
                        activity.customFieldListData[position].errorMessage =
                            "(Enter valid email address)"
                    } else {
                        isValid = true
                    }
                }
            }
            if (isValid) {
                // An existing entry for the same field is removed before the new text entry is
                // added.
                var index =
                    activity.createLeadDTO.custom_text_values.indexOfFirst { it.cf_id == activity.customFieldListData[position].cf_id }
                // indexOfFirst returns -1 when the field has no entry yet, so nothing is removed
                // in that case and the new entry is simply added.
                if (index > -1)
                    activity.createLeadDTO.custom_text_values.removeAt(index)
                activity.createLeadDTO.custom_text_values.add(
                    SentDataCustomForTextFieldDTO(
                        0,
                        activity.customFieldListData[position].cf_id,
                        activity.customFieldListData[position].cf_key,
                        text,
                        activity.customFieldListData[position].cf_type,
                        activity.customFieldListData[position].cf_name,
                        activity.customFieldListData[position].required,
                        activity.customFieldListData[position].min.toInt(),
                        activity.customFieldListData[position].max.toInt(),
                        activity.customFieldListData[position].validation ?: ""
                    )
                )
                // getViewByPosition must return the row view, because the !! throws when the row
                // is not laid out; the field's tax_rate text is cleared along with the error.
                activity.customFieldAdapter.getViewByPosition(position, activity.binding.expense)!!
                    .findViewById<TextView>(R.id.tax_rate).text = ""
                activity.customFieldAdapter.updateErrorMessage(
                    activity.customFieldAdapter.getViewByPosition(position, activity.binding.expense), ""
                )
            } else {
                activity.customFieldAdapter.updateErrorMessage(
                    activity.customFieldAdapter.getViewByPosition(position, activity.binding.expense),
                    activity.customFieldListData[position].errorMessage.toString()
                )
            }
        }
    }

    private class CustomFieldItemClickListener(activity: EditLeadActivity) :
        CustomFieldAdapter.OnItemClickListener {
        override fun onClick(view: View, holder: RecyclerView.ViewHolder?, position: Int) {

        }

    }

    /**
     * Opens InputActivity for the tapped field with its id, type, current value, bounds and key,
     * plus its options unless it is a date field. actionCustom_values is set first so the reply
     * can be matched to the field.
     */
    private class CustomFieldEditClickListener(private val activity: EditLeadActivity) :
        CustomFieldAdapter.OnEditClickListener {
        override fun onClick(view: View, position: Int) {
            activity.actionCustom_values = position

            val intent = Intent(activity, InputActivity::class.java)
            intent.putExtra(
                Constant.INTENT_CUSTOM_FIELD_ID, activity.customFieldListData[position].cf_id
            )
            if (activity.customFieldListData[position].cf_type
                != "date"
            ) intent.putParcelableArrayListExtra(
                Constant.CUSTOM_FIELD_VALUE,
                activity.customFieldListData[position].data
            )
            intent.putExtra("field_type", activity.customFieldListData[position].cf_type)
            intent.putExtra("from_expense", true)
            intent.putExtra("field_validation", "EcText")

            intent.putExtra("field_required", activity.customFieldListData[position].required)
            intent.putExtra("field_value",
                activity.customFieldListData[position].selectedValue)
            intent.putExtra(
                "from_create_lead",
                true
            )
            intent.putExtra("field_min", activity.customFieldListData[position].min.toInt())
            intent.putExtra("field_max", activity.customFieldListData[position].max.toInt())
            intent.putExtra("cf_key", activity.customFieldListData[position].cf_key)
            activity.startActivityForResult(intent, Constant.REQUEST_INPUT_VALUE)
        }
    }

    private class CustomFieldDateClickListener(private val activity: EditLeadActivity) :
        CustomFieldAdapter.OnDateClickListener {
        /**
         * The date picker is shown through the support fragment manager, with the tapped view,
         * holder and row position passed to showDatePicker.
         */
        override fun onClick(view: View, holder: RecyclerView.ViewHolder?, position: Int) {
            val dialogFragment = DatePickerFragment()
            dialogFragment.showDatePicker(activity, view, holder, position).show(
                activity.supportFragmentManager!!,
                "DatePickerFragment"
            )
        }

    }

    private class CustomFieldTextFieldListener(activity: EditLeadActivity) :
        CustomFieldAdapter.OnTextField {
        override fun onClick(view: View, holder: RecyclerView.ViewHolder?, position: Int) {

        }

    }

    /**
     * Clears the tapped field's options and its first entry in custom_text_values, then clears its
     * selection and error. When the field has no entry, removeAt(-1) throws and the empty catch
     * swallows it, so only the selection reset takes effect.
     */
    private class CustomFieldDeleteClickListener(private val activity: EditLeadActivity) :
        CustomFieldAdapter.OnDeleteClickListener {
        override fun onClick(view: View, position: Int) {
            activity.actionCustom_values = -1
            activity.customFieldAdapter.actionCustom_values = -1
            try {
                (activity.customFieldListData[position].data.clear())
                var index =
                    activity.createLeadDTO.custom_text_values.indexOfFirst { it.cf_id == activity.customFieldListData[position].cf_id }
                activity.createLeadDTO.custom_text_values.removeAt(index)
            } catch (_: java.lang.Exception) {
            }
            activity.customFieldListData[position].isValueSelected = false
            activity.customFieldListData[position].selectedValue = ""
            activity.customFieldAdapter.updateErrorMessage(
                activity.customFieldAdapter.getViewByPosition(
                    position,
                    activity.binding.expense
                )!!.findViewById(R.id.textFieldEdit), ""
            )
            activity.customFieldAdapter.updateList(
                activity.customFieldListData,
                activity.createLeadDTO.custom_text_values
            )
        }
    }

    // Handler for the update button: checks the form, builds the custom field
    // values and sends the lead to the view model.
    private fun onUpdateLeadClicked(activity: EditLeadActivity, view: View) {
        with(activity) { binding.updateLead.hideKeyboard() }

        // While a request is pending the checks are skipped and only "Already in progress" is
        // shown.
        if (!activity.iseditLeadClicked) {
            // The checks run in order: trimmed first name, lead owner and source not left at "-1",
            // email format when the email field holds text, then each phone number when its field
            // holds text. The first failure shows a centred toast and moves focus to the field at
            // fault.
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
                // A non-empty string from CommonUtils.validateCustom is shown as the message and
                // stops the update before any custom value is added.
                if (activity.createLeadDTO.custom_text_values.isNotEmpty()) {
                    val s = CommonUtils.validateCustom(
                        activity,
                        activity.createLeadDTO.custom_text_values,
                        customFieldListData
                    )
                    if (s != "") {
                        showTopToast(activity, s)
                        return
                    }
                }
                // Each selected single-select field is sent as its chosen option id with an empty
                // value.
                for (item in customFieldListData){

                    if (item.cf_type == "select") {
                        if (item.isValueSelected){
                            val create= SentDataCustomFieldDTO(item.selectedId, item.cf_id, item.cf_key, "")
                            activity.createLeadDTO.custom_values.add(create)
                        }
                    }

                }

                // Entries in custom_text_values are converted for sending: multi_select entries
                // are grouped by cf_id, and every other entry is added to custom_values one by
                // one.
                if (activity.createLeadDTO.custom_text_values.isNotEmpty()) {
                    var multi_select_item: Data?
                    val newlist = ArrayList<Data>()
                    val multi_select_list = ArrayList<SentDataCustomFieldDTO>()
                    for (item in activity.createLeadDTO.custom_text_values) {
                        if (item.cf_type == "multi_select") {
                            // Only the first entry of each multi_select field creates its group
                            // entry; the options found for each entry are collected in newlist,
                            // each tagged with the user's company id.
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
                                                    activity.userData?.cmp_id.toString()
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
                                activity.createLeadDTO.custom_values.add(SentDataCustomFieldDTO(item.cfv_id,item.cf_id, item.cf_key,String.format(Locale.ENGLISH,"%.2f",item.value.toDouble())))
                            }else {
                                activity.createLeadDTO.custom_values.add(SentDataCustomFieldDTO(item.cfv_id,item.cf_id, item.cf_key,item.value))
                            }
                        }
                    }

                    // One entry per multi-select field, holding all of its chosen options
                    for (item in multi_select_list){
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
                    // Date and single-select fields get an empty string and multi_select fields an
                    // empty list, so each of these fields appears in the request even without a
                    // value. custom_values is added to, not cleared, on each run.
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
                // Set before the request so a second tap while it is pending only shows "Already
                // in progress".
                activity.iseditLeadClicked = true

                activity.createLeadDTO.apply {
                    // Names are trimmed, lowercased with the default locale and given a capital
                    // first letter: " mARY " becomes "Mary", and "mc donald" becomes "Mc donald".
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
                    // Each picker's country name code is mapped to a country cid through
                    // countryListData, ignoring case; an unknown code, or a country list not yet
                    // loaded, gives an empty string.
                    lead_mobile_cid =
                        getCID(activity.binding.ccp.selectedCountryNameCode) ?: ""
                    lead_landline_cid =
                        getCID(activity.binding.ccp2.selectedCountryNameCode) ?: ""
                }
                // The button stays disabled until onLeadUpdateResult reports the outcome.
                activity.editLeadViewModel.editLead(activity.createLeadDTO,activity.userData!!)
                activity.binding.updateLead.isEnabled = false
            }
        } else {
            Toast.makeText(activity, "Already in progress", Toast.LENGTH_SHORT).show()
        }

    }

    // Result of the lead update request
    private fun onLeadUpdateResult(isUpdated: Boolean) {
        if (isUpdated) {
            // A successful update stores the "lead_edited" flag in MyPreferences2 before the
            // screen closes.
            MyPreferences2.storeValueToSharedPreference(this, "lead_edited", true)
            Toast.makeText(this, "Lead Updated Successfully!", Toast.LENGTH_SHORT).show()
            finish()
        } else {
            // On failure both the guard and the button are reset, so the user can correct the form
            // and submit again.
            iseditLeadClicked = false
            binding.updateLead.isEnabled = true
        }
    }

    private fun onCountryListLoaded(countries: ArrayList<CountryModel>) {
        countryListData = countries
        setCountrySpinner(countries)
        // Same grouping as in onCreateLeadLoaded: a work number alone is enough to set the
        // pickers.
        if (countryListData.size > 0 && !createLeadDTO.lead_number.isNullOrEmpty()
            || !createLeadDTO.lead_work_number.isNullOrEmpty()
        ) {
            setMobileCountryCode()
        }
    }

    private fun onLeadOwnersLoaded(list: ArrayList<DataModel>) {
        setLeadOwnersSpinner(list)
    }

    private fun onSourcesLoaded(list: ArrayList<DataModel>) {
        setSourcesSpinner(list)
        // The geofence bounds arrive with the sources and are stored for openLocation to pass to
        // the location picker.
        createLeadDTO.maxGeoFence = editLeadViewModel.maxGeoFence()
        createLeadDTO.minGeoFence = editLeadViewModel.minGeoFence()
    }

    private fun loadFormData() {
        // Both calls require stored user data; a null from userData throws here.
        editLeadViewModel.getCountryListModel(userData?.user_id!!)
        // The spinner data is requested with the plain lead id, not the encrypted one.
        editLeadViewModel.fetchSpinnerData(userData!!, lead_id_val)
    }

    private fun onCancelClicked(view: View) {
        showDialog()
    }

    fun setLeadOwnersSpinner(dataModels: ArrayList<DataModel>) {
        // Every entry whose id matches createLeadDTO.lead_owner writes its name and image, so with
        // duplicate ids the last one wins.
        for (i in 0 until dataModels.size) {
            if (dataModels[i].id.toString() == createLeadDTO.lead_owner) {
                binding.leadOwnerText.setText(dataModels[i].text)
                Glide.with(this@EditLeadActivity).load(dataModels[i].image).transform(CircleCrop())
                    .into(binding.leadOwnerImage)
            }
        }

        // Each call replaces the click listener, so the owner dialog always opens with the most
        // recent list.
        binding.leadOwnerLay.setOnClickListener(View.OnClickListener {
            showDataDialog(dataModels, 1)
        })
    }

    fun setSourcesSpinner(dataModels: ArrayList<DataModel>) {
        for (i in 0 until dataModels.size) {
            // The matching source's name goes into the label, and its cmp_id decides whether the
            // edit and delete icons are shown.
            if (dataModels[i].id.toString() == createLeadDTO.source) {
                binding.sourceText.setText(dataModels[i].text)
                visibiltyOfSourceEditDeleteIcons(dataModels[i])
            }
        }

        binding.sourceLay.setOnClickListener(View.OnClickListener {
            showDataDialog(dataModels, 2)
        })

        // Add, edit and delete listeners for sources are wired again on each call.
        sourceSetUp()
    }

    fun setCountrySpinner(countries: ArrayList<CountryModel>) {

        countryNamesArrayList.clear()
        countryNamesArrayList.add("Select Country")

        for (model in countries) {
            var countryName = model.nicename
            countryNamesArrayList.add(countryName)
        }

        // The country text is written only when it is one of the names in the list just built.
        if (createLeadDTO.country != null) {
            if (countryNamesArrayList.contains(createLeadDTO.country)) {
                binding.country.setText(createLeadDTO.country)
            }
        }

        binding.country.setOnClickListener(View.OnClickListener {
            showCountryDialog(countries, 1)
        })

    }

    private fun showDialog() {
        // Any earlier confirmation is dismissed first, so repeated back presses leave a single
        // dialog.
        dialog?.dismiss()
        dialog = CommonUtils.showConfirmationDialog(
            this,
            "Cancel",
            getString(R.string.cancel_edit_lead),
            0,
            "yes",
            { }
        )
        dialog?.show()
        // The buttons are reached through CommonUtils.confirmDialog, so they act on whatever
        // dialog that field holds once showConfirmationDialog has returned; accept closes the
        // screen and decline only closes the dialog.
        CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.accept).setOnClickListener {
            dialog?.dismiss()
            finish()
        }
        CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.decline).setOnClickListener {
            dialog?.dismiss()
        }
        (CommonUtils.confirmDialog!!.findViewById<TextView>(R.id.desc))
            .setText(getString(R.string.cancel_edit_lead))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs only when the location screen answers with the same constant as its result code and
        // sends data; the place name and address go into createLeadDTO and the address field.
        if ((requestCode == Constant.REQUEST_SELECT_LOCATION) && (resultCode == Constant.REQUEST_SELECT_LOCATION) && (data != null)) {
            createLeadDTO.lead_address = data?.getStringExtra("meeting_location").toString()
            createLeadDTO.customer_address = data?.getStringExtra("meeting_location").toString()
            createLeadDTO.customer_name = data?.getStringExtra("name").toString()
            createLeadDTO.geo_fence_range = data?.getStringExtra("geo_radius").toString()
            if (!data?.getStringExtra("meeting_location").isNullOrEmpty()) {
                binding.address.setText(data?.getStringExtra("meeting_location"))
            }
            if (!data?.getStringExtra("latitude").isNullOrEmpty()) {
                if (!data?.getStringExtra("longitude").isNullOrEmpty()) {
                    val lat = data?.getStringExtra("latitude")
                    val lng = data?.getStringExtra("longitude")
                    val latDouble = lat?.toDouble()
                    val lngDouble = lng?.toDouble()

                    getMyAddress(latDouble, lngDouble)
                }
            }
        }
    }

    /**
     * Looks up the first address for the coordinates with Locale.US and copies city
     * (subAdminArea), state (adminArea) and postal code into createLeadDTO and the form, skipping
     * any part that is null. The coordinates are stored as strings once an address is found. It
     * returns null in every case, and an IOException is only printed.
     */
    fun getMyAddress(latitude: Double?, longitude: Double?): String? {
        Log.i("LatLong", "$latitude $longitude")
        val mContex = this@EditLeadActivity
        val geocoder = Geocoder(mContex, Locale.US)
        try {

            val addressList = geocoder.getFromLocation(latitude!!, longitude!!, 1)
            if (addressList != null && addressList.size != 0) {
                Log.i("Target Addr", addressList.get(0).toString())
                val postalCode = addressList.get(0).postalCode
                val city = addressList.get(0).subAdminArea
                val addressLine = addressList.get(0).getAddressLine(0)
                val state = addressList.get(0).adminArea
                val country = addressList.get(0).countryName
                val featurename = addressList.get(0).featureName
                if (city != null) {
                    createLeadDTO.city = city
                    binding.city.setText(city)
                }
                if (state != null) {
                    createLeadDTO.state = state
                    binding.state.setText(state)
                }
                if (postalCode != null) {
                    createLeadDTO.zip_code = postalCode
                    binding.zipcode.setText(postalCode)
                }
                createLeadDTO.lat = latitude.toString()
                createLeadDTO.lng = longitude.toString()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Searchable picker shared by lead owners (type 1) and sources (type 2). It cannot be
     * cancelled from outside, so it closes only on an item tap or the cancel button.
     */
    private fun showDataDialog(dataModels: ArrayList<DataModel>, type: Int) {
        //creating a dialog
        val dialog =
            Dialog(this@EditLeadActivity, android.R.style.ThemeOverlay_Material_ActionBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_data_load2);

        //initializing views
        val et = dialog.findViewById<EditText>(R.id.search)
        val title = dialog.findViewById<TextView>(R.id.formTitle)
        val mMultipleSubRecycelerView = dialog.findViewById<RecyclerView>(R.id.mMultipleSubRecycelerView)
        title.visibility = View.VISIBLE
        title.setText("Choose")
        if(type == 1)
            title.setText("Choose Lead Owner")
        else
            title.setText("Choose Source")
        et.visibility = View.VISIBLE
        et.imeOptions = EditorInfo.IME_ACTION_DONE
        val emptySerchContainer = dialog.findViewById<Group>(R.id.emptySerchContainer)
        val clearSearch = dialog.findViewById<ImageView>(R.id.clearSearch)
        clearSearch.visibility = View.GONE
        clearSearch.setOnClickListener {
            et.setText("")
        }
        emptySerchContainer.visibility = View.GONE

        val mLayoutManager1 =
            LinearLayoutManager(BaseApplication.baseApplication.applicationContext)

        mMultipleSubRecycelerView.setHasFixedSize(true)
        mMultipleSubRecycelerView.setLayoutManager(mLayoutManager1)

        dialog.show()

        val dataAdapter = DataPickerAdapter(
            this,
            type,
            emptySerchContainer,
            object : DataPickerAdapter.OnItemClickListener {
                @SuppressLint("SetTextI18n")
                override fun itemClicked(item: DataModel) {
                    //close the dialog when an item is clicked
                    if(type == 1) {
                        createLeadDTO.lead_owner_uid = item.uid
                        createLeadDTO.lead_owner_name = item.name
                        createLeadDTO.lead_owner_empid = item.emp_id
                        binding.leadsOwner.setText(item.name)

                        binding.leadsOwner.setTextColor(
                            ContextCompat.getColor(
                                this@EditLeadActivity,
                                R.color.black
                            )
                        )
                    }
                    else
                    {
                        // A chosen source sets its name and company id in createLeadDTO, updates
                        // the label and newSource, and refreshes the edit and delete icons.
                        createLeadDTO.lead_src_name = item.name
                        createLeadDTO.lead_src_cmpid = item.cmp_id.toString()
                        newSource = item.name
                        binding.sourceText.setText(item.name)
                        visibiltyOfSourceEditDeleteIcons(item)

                    }
                    dialog.dismiss()
                }
            },
            dataModels
        )

        if (type == 2) {
            // Source entries are listed without images.
            dataAdapter.setShowImage(false)
        }
        mMultipleSubRecycelerView.adapter = dataAdapter

        //setting up the cancel button to dismiss dialog
        val cancelButton = dialog.findViewById<TextView>(R.id.cancelButton)
        cancelButton.setOnClickListener {
            et.setText("")
            dialog.dismiss()
        }

        et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {
                // Each change filters the list with the lowercased search text.
                val text = s.toString().toLowerCase(Locale.getDefault())
                dataAdapter.filter(text)
                clearSearch.visibility = View.GONE
            }
        })

    }

    /**
     * Country picker; type 1 sets the country of residence and applies it to both phone pickers,
     * type 2 only the mobile cid, and any other value only the landline cid.
     */
    @SuppressLint("ResourceType", "SetTextI18n")
    private fun showCountryDialog(dataModels: ArrayList<CountryModel>, type: Int) {
        //creating a dialog
        val dialog =
            Dialog(this@EditLeadActivity, android.R.style.ThemeOverlay_Material_ActionBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_data_load2);

        //initializing views
        val et = dialog.findViewById<EditText>(R.id.search)
        val title = dialog.findViewById<TextView>(R.id.formTitle)
        val mMultipleSubRecycelerView =
            dialog.findViewById<RecyclerView>(R.id.mMultipleSubRecycelerView)
        title.setText("Choose Country")
        title.visibility = View.VISIBLE
        et.visibility = View.VISIBLE
        et.imeOptions = EditorInfo.IME_ACTION_DONE
        val emptySerchContainer = dialog.findViewById<Group>(R.id.emptySerchContainer)
        val clearSearch = dialog.findViewById<ImageView>(R.id.clearSearch)
        clearSearch.visibility = View.GONE
        clearSearch.setOnClickListener {
            et.setText("")
        }
        emptySerchContainer.visibility = View.GONE

        val mLayoutManager1 =
            LinearLayoutManager(BaseApplication.baseApplication.applicationContext)

        mMultipleSubRecycelerView.setHasFixedSize(true)
        mMultipleSubRecycelerView.setLayoutManager(mLayoutManager1)

        dialog.show()

        val dataAdapter = CountryAdapter(
            this,
            emptySerchContainer,
            object : CountryAdapter.OnItemClickListener {
                @SuppressLint("SetTextI18n")
                override fun itemClicked(item: CountryModel) {
                    //close the dialog when a country is clicked
                    if (type == 1) {

                        // iso_name with a capital first letter becomes the shown residence text
                        // and the code given to both pickers.
                        val country_name = item.iso_name.capitalize()

                        binding.edtCountryRes.setText(country_name)

                        createLeadDTO.lead_cry_cid = item.cid
                        createLeadDTO.lead_mobile_cid = item.cid
                        createLeadDTO.lead_landline_cid = item.cid
                        binding.edtCountryRes.setTextColor(ContextCompat.getColor(this@EditLeadActivity, R.color.black))
                        ccp.setCountryForNameCode(country_name)
                        ccp2.setCountryForNameCode(country_name)
                    } else if (type == 2) {
                        createLeadDTO.lead_mobile_cid = item.cid
                    } else {
                        createLeadDTO.lead_landline_cid = item.cid
                    }
                    dialog.dismiss()
                }
            },
            dataModels
        )
        mMultipleSubRecycelerView.adapter = dataAdapter

        //setting up the cancel button to dismiss dialog
        val cancelButton = dialog.findViewById<TextView>(R.id.cancelButton)
        cancelButton.setOnClickListener {
            et.setText("")
            dialog.dismiss()
        }

        et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {
                val text = s.toString().toLowerCase(Locale.getDefault())
                dataAdapter.filter(text)
                clearSearch.visibility = View.GONE
            }
        })

    }

    /**
     * Linear search ignoring case; the first country whose iso_name matches gives its cid, and no
     * match or an empty list gives null.
     */
    fun getCID(country: String): String? {
        countryListData.forEach {
            if (country.toLowerCase() == it.iso_name.toLowerCase()) {
                return it.cid
            }
        }

        return null
    }

    /**
     * Reverse of getCID: the first country whose cid matches exactly gives its iso_name.
     */
    fun getCountryPhoneCodeByCID(cid: String): String? {
        countryListData.forEach {
            if (cid == it.cid) {
                return it.iso_name
            }
        }

        return null
    }

    /**
     * A picker is changed only when its stored cid maps to a known country, so an unknown cid
     * leaves the picker as it is.
     */
    fun setMobileCountryCode() {

        val mobileCountryName = getCountryPhoneCodeByCID(createLeadDTO.lead_mobile_cid)
        val lendLineCountryName = getCountryPhoneCodeByCID(createLeadDTO.lead_landline_cid)
        if (mobileCountryName != null) {
            ccp.setCountryForNameCode(mobileCountryName)
        }
        if (lendLineCountryName != null) {
            ccp2.setCountryForNameCode(lendLineCountryName)
        }

    }

    private fun showTopToast(context: Context, msg: String) {
        val toast: Toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
        // The toast is centred on screen.
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    /**
     * Declared as a member extension, so it can be called on any view inside this class or inside
     * with(activity) blocks.
     */
    fun View.hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * The back key never closes the screen directly; it opens the cancel confirmation, whose
     * accept button calls finish.
     */
    override fun onBackPressed() {
        showDialog()
    }

    /**
     * Keeps only the ASCII digits 0-9: "+12-34 5" becomes "12345".
     */
    fun String.digitsOnly(): String = Regex("[^0-9]").replace(this, "")

    /**
     * Appends an asterisk and colours only that character: for "Name" the text becomes "Name*" and
     * the span covers positions 4 to 5.
     */
    private fun formLabel(text: String): SpannableStringBuilder {
        val ss2: SpannableStringBuilder = SpannableStringBuilder("$text*")
        ss2.setSpan(
            // use ForegroundColorSpan so that you can set your desired color
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.logout_background)),
            text.length,
            ss2.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return ss2

    }

    fun visibiltyOfSourceEditDeleteIcons(item: DataModel){
       // A source with cmp_id 0 hides both icons, so it cannot be edited or deleted here.
       if(item.cmp_id!=0){
           binding.editSource.visibility=View.VISIBLE
           binding.deleteSource.visibility=View.VISIBLE
       } else{
           binding.editSource.visibility=View.GONE
           binding.deleteSource.visibility=View.GONE
       }
    }

    /**
     * Each action first asks CommonUtils.checkPermission and goes ahead only when the value is 1;
     * otherwise the permission's message, or for delete a fixed string, is shown in the error
     * dialog.
     */
    fun sourceSetUp() {
        binding.addSource.setOnClickListener {
            // userData must not be null here or the !! throws.
            val permission = CommonUtils.checkPermission("CreateSource", userData!!)
            if (permission.value == 1) {
                showSourceCrudDialog("", 1)
            } else {
                showErrorDialog(permission.errorMessage)
            }
        }
        binding.editSource.setOnClickListener {
            val permission = CommonUtils.checkPermission("EditDeleteSource", userData!!)
            if (permission.value == 1) {
                showSourceCrudDialog(taskTypeToBeEdited = binding.sourceText.text.toString(), 2)
            } else {
                showErrorDialog(permission.errorMessage)
            }
        }
        binding.deleteSource.setOnClickListener {
            val permission = CommonUtils.checkPermission("EditDeleteSource", userData!!)
            if (permission.value == 1) {
                showDeleteSourceDialog()
            } else {
                val message = getString(R.string.delete_source_permission)
                showErrorDialog(message)
            }
        }
    }

    private fun showDeleteSourceDialog() {
        if (mAlertDialog != null)
            mAlertDialog!!.dismiss()
        // Without a connection no dialog is shown and nothing happens.
        if (InternetConnectionReceiver.isConnected()) {

            mAlertDialog = CommonUtils.showConfirmationDialog(
                this,
                "Delete Source",
                "Are you sure to delete source?",
                0,
                "yes"
            ) {

            }

            if (mAlertDialog != null)
                mAlertDialog!!.show()

            CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.accept)
                .setOnClickListener {
                    // The accept tap disables the register view, deletes the source named by the
                    // current label text and shows the progress bar; the reply arrives through the
                    // sourceDeleted observer.
                    CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.register)
                        .isEnabled = false
                    if (newSource != null) {
                        val userDetails = userData!!
                        editLeadViewModel.deleteSource(
                            userDetails,
                            binding.sourceText.text.toString()
                        )
                    }
                    progressBarVisibility(true)
                    if (mAlertDialog != null)
                        mAlertDialog!!.dismiss()
                }

            CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.register)
                .setOnClickListener {
                    if (mAlertDialog != null)
                        mAlertDialog!!.dismiss()
                }

            // The description is replaced with the delete message followed by the current source
            // name.
            CommonUtils.confirmDialog!!.findViewById<TextView>(R.id.desc).text =
                getString(R.string.delete_msg_source) + " " + newSource + "?"
        }
    }

    /**
     * Dialog for adding (type 1) or renaming (type 2) a source; it is sized to 80 percent of the
     * screen width, so 1080 pixels give 864, with the background dimmed to half.
     */
    private fun showSourceCrudDialog(
        taskTypeToBeEdited: String, type: Int
    ) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_create_task_type)
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val lp = dialog.window!!.attributes
        lp.width = (resources.displayMetrics.widthPixels * 0.8).toInt()
        lp.dimAmount = 0.5f
        dialog.window!!.attributes = lp
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val inputField = dialog.findViewById<EditText>(R.id.new_task_type)
        val formTitle = dialog.findViewById<TextView>(R.id.formTitle)

        val heading = dialog.findViewById<TextView>(R.id.title)

        formTitle.visibility = View.VISIBLE
        inputField.visibility = View.VISIBLE
        inputField.imeOptions = EditorInfo.IME_ACTION_DONE
        heading.text = "Source Name"

        if (type == 1) {
            formTitle.text = "Add Source"
        }
        if (type == 2) {
            formTitle.text = "Edit Source"
            // In edit mode the field is prefilled with the source label currently shown.
            if (taskTypeToBeEdited != binding.sourceText.text)
                inputField.setText(binding.sourceText.text as String)
            else
                inputField.setText(taskTypeToBeEdited)
        }
        dialog.show()
        dialog.findViewById<TextView>(R.id.cancel_button).setOnClickListener {
            inputField.hideKeyboard()
            inputField.setText("")
            progressBarVisibility(false)
            dialog.dismiss()
        }

        val submitButton = dialog.findViewById<TextView>(R.id.create_button)
        if (type == 2) submitButton.text = "UPDATE"
        submitButton.setOnClickListener {
            when (type) {
                1 -> {
                    // Add mode needs non-empty text; the trimmed name is stored in newSource and
                    // sent, and the reply comes back through sourceAdded.
                    if (inputField.text.toString() != null &&
                        inputField.text.toString().length > 0
                    ) {
                        newSource = inputField.text.toString()
                        newSource = newSource!!.trim()
                        progressBarVisibility(true)
                        editLeadViewModel.addSource(userData!!, newSource!!)
                        inputField.hideKeyboard()
                        dialog.dismiss()
                    } else {
                        inputField.setText("")
                        showTopToast(this, "Please enter source")
                    }
                }
                2 -> {
                    // Edit mode trims first, so whitespace-only input is refused; the old name and
                    // the new name are both sent to editSource.
                    newSource = inputField.text.toString()
                    newSource = newSource!!.trim()
                    if (newSource != null && newSource!!.isNotEmpty()) {
                        progressBarVisibility(true)
                        editLeadViewModel.editSource(userData!!, taskTypeToBeEdited, newSource!!)
                        inputField.hideKeyboard()
                        dialog.dismiss()
                    } else {
                        inputField.setText("")
                        showTopToast(this, "Please enter source")
                    }

                }
            }
        }
    }

    /**
     * Shows an error dialog with the given message.
     * @param error_message error message
     */
    private fun showErrorDialog(error_message: String) {
        if (mAlertDialog != null) mAlertDialog!!.dismiss()
        mAlertDialog =
            CommonUtils.showConfirmationDialog(this, "Error", error_message, 0, "ok") {
            }

        if (mAlertDialog != null) mAlertDialog!!.show()

        CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold?>(R.id.accept)
            .setOnClickListener {
                if (mAlertDialog != null) mAlertDialog!!.dismiss()
            }
        // Hiding the decline button leaves OK as the only way out, and INVISIBLE keeps its space
        // in the layout.
        CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold?>(R.id.decline).visibility =
            View.INVISIBLE
    }

    //Show and Hide Progressbar in Middle of the Screen
    fun progressBarVisibility(showProgressBar: Boolean) {
        if (showProgressBar) {
            binding.progressBar.visibility = View.VISIBLE
            // FLAG_NOT_TOUCHABLE makes the whole window ignore touches while the bar shows, so
            // each path that shows it must later call this with false or the screen stays
            // unresponsive.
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
        val inputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // toggleSoftInput switches the keyboard's current state, so what happens depends on
        // whether the keyboard is open when this is called.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
    }

    /*
    *  Shows the multi-select dialog for the data of a custom field, with search and select all
    * */
    fun showCustomFieldMultiDataDialog(
        customField: Custom_values,
        position: Int,
    ) {

        val dialog = Dialog (this, android.R.style.ThemeOverlay_Material_ActionBar)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.multi_sub_main_layout)

        val inputField = dialog.findViewById<EditText>(R.id.search)
        val formTitle = dialog.findViewById<TextView>(R.id.formTitle)
        val mSubTaskListRecyclerView = dialog.findViewById<RecyclerView>(R.id.mMultipleSubRecycelerView);
        formTitle.visibility = View.VISIBLE
        formTitle.text = "Choose ${customField.cf_name}"
        inputField.visibility = View.VISIBLE
        inputField.imeOptions = EditorInfo.IME_ACTION_DONE
        val emptyGroup = dialog.findViewById<Group>(R.id.emptySerchContainer)
        val clearSerchText = dialog.findViewById<ImageView>(R.id.clearSearch)
        clearSerchText.visibility = View.GONE
        emptyGroup.visibility = View.GONE

        val tagItemListLayout = LinearLayoutManager(BaseApplication.baseApplication.applicationContext)

        mSubTaskListRecyclerView.setHasFixedSize(true);
        mSubTaskListRecyclerView.layoutManager = tagItemListLayout

        dialog.show()

        // clear the pre selected data
        defaultMultipleData.clear()

        // Every saved entry with this field's cf_id seeds defaultMultipleData, which the adapter
        // receives as its selection list.
        val updatedAddedTextData = createLeadDTO.custom_text_values

        var currentSelectedDataListTemp = updatedAddedTextData.filter {
            it.cf_id == customField.cf_id
        }
        currentSelectedDataListTemp.forEach {
            defaultMultipleData.add(it.cfv_id)
        }
        var searchdatalist = arrayListOf<com.sytaria.ui.task.model.Data>()
        var isSelectAll = false

        val selectAllText = dialog.findViewById<TextView>(R.id.select_all_text_view)
        val select_all_list = dialog.findViewById<CheckBox>(R.id.select_all_list)

        val select_all_layout = dialog.findViewById<RelativeLayout>(R.id.select_all_layout)
        val line_spliter = dialog.findViewById<View>(R.id.line_spliter)
        select_all_layout.visibility = View.VISIBLE
        line_spliter.visibility = View.VISIBLE

        // only set the check box, if the selected custom fields items and fetched custom data items are same
        if (customField.data.size == currentSelectedDataListTemp.size) {
            select_all_list.isChecked = true
            select_all_list.buttonTintList =
                ColorStateList.valueOf(this@EditLeadActivity.resources.getColor(R.color.theme_blue))
        } else {
            select_all_list.isChecked = false
            select_all_list.buttonTintList =
                ColorStateList.valueOf(this@EditLeadActivity.resources.getColor(R.color.checkbox_color))
        }

        clearSerchText.setOnClickListener {
            select_all_layout.visibility = View.VISIBLE
            line_spliter.visibility = View.VISIBLE
            inputField.setText("")
        }

        // items picked through the adapter and whether the last pick added or removed an item

        var selectedDataList = arrayListOf<com.sytaria.ui.task.model.Data>()
        var actionType = false

        val subTaskListAdapter = CustomerCustomFieldMultipleDataAdapter(
            this,
            emptyGroup,
            defaultMultipleData,
            object : CustomerCustomFieldMultipleDataAdapter.OnItemClickListener {
                override fun onItemClick(data: Data, isChecked: Boolean) {
                    isSelectAll = false
                    actionType = isChecked
                    if (isChecked) {
                        selectedDataList.add(data)
                    } else {
                        selectedDataList.remove(data)
                    }
                    // After each pick, the box follows whether defaultMultipleData, the list
                    // shared with the adapter, now holds as many ids as the field has options.
                    if (defaultMultipleData.size == customField.data.size) {
                        select_all_list.isChecked = true
                        select_all_list.buttonTintList =
                            ColorStateList.valueOf(resources.getColor(R.color.theme_blue))
                    } else {
                        select_all_list.isChecked = false
                        select_all_list.buttonTintList =
                            ColorStateList.valueOf(resources.getColor(R.color.checkbox_color))
                    }
                }
            },
            object : CustomerCustomFieldMultipleDataAdapter.SearchListListener {
                // Select-all is hidden when the search finds nothing, and is shown checked only
                // when every item found is already selected.
                override fun onSearchList(list: ArrayList<Data>) {
                    searchdatalist = list
                    if (list.isEmpty()) {
                        select_all_layout.visibility = View.GONE
                        line_spliter.visibility = View.GONE
                    } else {
                        select_all_layout.visibility = View.VISIBLE
                        line_spliter.visibility = View.VISIBLE
                    }
                    if (list.isNotEmpty() && list.all { defaultMultipleData.contains(it.id) }) {
                        select_all_list.isChecked = true
                        select_all_list.buttonTintList =
                            ColorStateList.valueOf(resources.getColor(R.color.theme_blue))
                    } else {
                        select_all_list.isChecked = false
                        select_all_list.buttonTintList =
                            ColorStateList.valueOf(resources.getColor(R.color.checkbox_color))
                    }
                }
            },
            customField.data
        )
        subTaskListAdapter.setShowImage(false)

        mSubTaskListRecyclerView.adapter = subTaskListAdapter

        dialog.findViewById<TextView>(R.id.cancelButton).setOnClickListener {
            inputField.hideKeyboard()
            inputField.setText("")
            dialog.dismiss()
        }

        // Tapping the text toggles the box itself. The clear-search icon's visibility stands for
        // an active search: with no search, select-all replaces the selection with every option,
        // and during a search it adds only the items found that are not yet chosen. For example,
        // with 5 options and 2 found, only those 2 ids are added.
        selectAllText.setOnClickListener {
            isSelectAll = true
            if (!select_all_list.isChecked) {
                select_all_list.isChecked = true

                var idsToAdd = arrayListOf<Int>()

                if (clearSerchText.visibility == View.GONE) {
                    defaultMultipleData.clear()

                    for (i in customField.data) {
                        idsToAdd.add(i.id)
                    }
                } else {
                    for (i in searchdatalist) {
                        if (defaultMultipleData.contains(i.id)) {
                            continue
                        }
                        idsToAdd.add(i.id)
                    }
                }

                defaultMultipleData.addAll(idsToAdd)

                select_all_list.buttonTintList = ColorStateList.valueOf(
                    resources
                        .getColor(R.color.theme_blue)
                )
            } else {

                // Unselecting clears everything with no search, or during a search removes only
                // the ids of the items found.
                if (clearSerchText.visibility == View.GONE) {
                    defaultMultipleData.clear()
                } else {
                    for (i in searchdatalist) {
                        defaultMultipleData.removeIf { it == i.id }
                    }
                }
                select_all_list.isChecked = false
                select_all_list.buttonTintList = ColorStateList.valueOf(
                    resources
                        .getColor(R.color.checkbox_color)
                )
            }
            subTaskListAdapter.updateSeletedList(defaultMultipleData)
        }
        // The checkbox has already toggled when its click listener runs, so isChecked here is the
        // new state; the same add and remove rules apply as for the text.
        select_all_list.setOnClickListener {

            isSelectAll = true
            if (select_all_list.isChecked) {

                var idsToAdd = arrayListOf<Int>()

                if (clearSerchText.visibility == View.GONE) {
                    defaultMultipleData.clear()

                    for (i in customField.data) {
                        idsToAdd.add(i.id)
                    }
                } else {
                    for (i in searchdatalist) {
                        if (defaultMultipleData.contains(i.id)) {
                            continue
                        }
                        idsToAdd.add(i.id)
                    }
                }

                defaultMultipleData.addAll(idsToAdd)

                select_all_list.buttonTintList = ColorStateList.valueOf(
                    resources
                        .getColor(R.color.theme_blue)
                )
            } else {

                if (clearSerchText.visibility == View.GONE) {
                    defaultMultipleData.clear()
                } else {
                    for (i in searchdatalist) {
                        defaultMultipleData.removeIf { it == i.id }
                    }
                }
                select_all_list.buttonTintList = ColorStateList.valueOf(
                    resources
                        .getColor(R.color.checkbox_color)
                )
            }
            subTaskListAdapter.updateSeletedList(defaultMultipleData)
        }

        // Confirming replaces every entry for this field in custom_text_values with one entry per
        // selected id, and stores the ids as field_values joined with ", ", so ids 3 and 8 give
        // "3, 8". Cancel leaves custom_text_values unchanged, and the next opening reseeds the
        // selection from it.
        dialog.findViewById<TextView>(R.id.okButton).setOnClickListener {
            inputField.hideKeyboard()

            // handle the custom creatlead dto to update the values
            var currentDatas = arrayListOf<SentDataCustomForTextFieldDTO>()

            defaultMultipleData.forEach {
                currentDatas.add(
                    SentDataCustomForTextFieldDTO(
                        customField.cf_id, customField.cf_type, it, "", 0
                    )
                )
            }

            createLeadDTO.custom_text_values.removeIf {
                it.cf_id == customField.cf_id
            }
            createLeadDTO.custom_text_values.addAll(currentDatas)
            customField.field_values =
                currentDatas.filter { it.cf_id == customField.cf_id }.joinToString {
                    it.cfv_id.toString()
                }
            dialog.dismiss()
        }

        inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

                // The adapter filters its list with the typed text on each change.
                subTaskListAdapter.filter.filter(s)

                // The clear icon shows only while there is search text; selectAllText is hidden on
                // any change, leaving the checkbox as the select-all control.
                if (s.toString().length > 0) {

                    clearSerchText.visibility = View.VISIBLE

                    selectAllText.visibility = View.GONE

                } else {
                    clearSerchText.visibility = View.GONE

                    selectAllText.visibility = View.GONE

                }
            }
        })

    }

// This file shows part of the class EditLeadActivity: the custom field dialogs that
// select values and sync them into the lead. Members declared in other parts and used here:
//   var defaultMultipleData: ArrayList<Int>
//   fun hideKeyboard(view: View)

    internal fun showCustomFieldDataDialog(customField: Custom_values, position: Int) {
        //initilize dialog box
        val dialog = Dialog(
            this,
            android.R.style.ThemeOverlay_Material_ActionBar
        )
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        // Uses the same layout as the owner and source pickers; a tap on an option is handled by
        // CustomFieldDataItemClickListener, which receives the row position, the search field and
        // the dialog.
        dialog.setContentView(R.layout.dialog_data_load2)
        val search = dialog.findViewById<EditText>(R.id.search)
        val titleView = dialog.findViewById<TextView>(R.id.formTitle)
        val mSubRecyclerView =
            dialog.findViewById<RecyclerView>(R.id.mMultipleSubRecycelerView)
        titleView.visibility = View.VISIBLE
        titleView.text = "Choose " + customField.cf_name

        search.visibility = View.VISIBLE
        search.imeOptions = EditorInfo.IME_ACTION_DONE
        val emptySerchContainer =
            dialog.findViewById<Group>(R.id.emptySerchContainer)
        val clearSearch =
            dialog.findViewById<ImageView>(R.id.clearSearch)
        clearSearch.visibility = View.GONE
        clearSearch.setOnClickListener { //clear search box
            search.setText("")
        }
        emptySerchContainer.visibility = View.GONE
        val mSearchLayoutManager =
            LinearLayoutManager(BaseApplication.getBaseApplication().applicationContext)
        mSubRecyclerView.setHasFixedSize(true)
        mSubRecyclerView.layoutManager = mSearchLayoutManager
        dialog.show()
        //initialize adapter for the custom field's data options
        val countrySearchAdapter = CustomFieldDataPickerAdapter(
            this,
            emptySerchContainer,
            CustomFieldDataItemClickListener(
                this,
                position,
                search,
                dialog
            ),
            customField.data
        )
        // Custom field options are listed without images.
        countrySearchAdapter.setShowImage(false)
        mSubRecyclerView.adapter = countrySearchAdapter
        val clickedView = dialog.findViewById<TextView>(R.id.cancelButton)
        clickedView.setOnClickListener {
            search.hideKeyboard()
            search.setText("")
            dialog.dismiss()
        }
        //Perform search every time changes on edit text
        search.addTextChangedListener(
            CustomFieldDataTextWatcher(
                clearSearch,
                countrySearchAdapter
            )
        )
    }
    /**
     * The Ref parameters are Kotlin's boxes for captured local variables, so this reads the
     * current selection and flags kept by the dialog.
     */
    private fun dialogDoneClicked(
        activity: EditLeadActivity,
        search: EditText,
        multipleData: Ref.ObjectRef<ArrayList<Int>>,
        isExiststAlready: Ref.BooleanRef,
        customField: Custom_values,
        isSelectAll: Ref.BooleanRef,
        dialog: Dialog,
        clickedView: View?
    ) {
        with(activity) { search.hideKeyboard() }
        // Runs when something is selected, or when the field already had values; the second case
        // covers clearing every choice. defaultMultipleData then points to the dialog's list
        // object instead of a copy.
        if (multipleData.element.size > 0 || isExiststAlready.element) {
            search.setText("")
            activity.defaultMultipleData = multipleData.element
            // actionCustom_values must point at this field's row before this runs, because it
            // indexes customFieldListData and -1 would throw.
            activity.createLeadDTO.custom_text_values.removeIf { obj: SentDataCustomForTextFieldDTO -> obj.cf_id == customField.cf_id }
            activity.customFieldListData[activity.actionCustom_values].isValueSelected = false
            activity.customFieldListData[activity.actionCustom_values].selectedValue = ""
            activity.customFieldListData[activity.actionCustom_values].selectedId = 0
            // Each selected id that matches an option adds one entry; the last match becomes
            // selectedValue, selectedId and actionCustom_values_SelectedId. For example, ids [5,
            // 9] with options 5 "A" and 9 "B" add two entries and show "B".
            if (activity.defaultMultipleData.size > 0) {
                for (x in 0 until activity.defaultMultipleData.size) {
                    for (y in customField.data.indices) {
                        if (customField.data[y].id == activity.defaultMultipleData[x]) {
                            activity.createLeadDTO.custom_text_values.add(
                                SentDataCustomForTextFieldDTO(
                                    activity.defaultMultipleData[x],
                                    customField.cf_id,customField.cf_key,
                                    customField.data[y].text,
                                    customField.cf_type,
                                    customField.cf_name,
                                    customField.required,
                                    0,
                                    0,
                                    ""
                                )
                            )
                            activity.customFieldListData[activity.actionCustom_values].isValueSelected =
                                true
                            activity.customFieldListData[activity.actionCustom_values].selectedValue =
                                customField.data[y].text
                            activity.customFieldListData[activity.actionCustom_values].selectedId =
                                activity.defaultMultipleData[x]
                            activity.actionCustom_values_SelectedId =
                                activity.defaultMultipleData[x]
                        }
                    }
                }
            }
            activity.customFieldAdapter.updateList(
                activity.customFieldListData,
                activity.createLeadDTO.custom_text_values
            )
        } else {
            // With nothing selected and no values before, only a select-all action rebuilds the
            // field from the current defaultMultipleData; otherwise nothing changes, and the
            // dialog still closes.
            if (isSelectAll.element) {
                activity.createLeadDTO.custom_text_values.removeIf { obj: SentDataCustomForTextFieldDTO -> obj.cf_id == customField.cf_id }
                activity.customFieldListData[activity.actionCustom_values].isValueSelected = false
                activity.customFieldListData[activity.actionCustom_values].selectedValue = ""
                activity.customFieldListData[activity.actionCustom_values].selectedId = 0
                if (activity.defaultMultipleData.size > 0) {
                    for (x in 0 until activity.defaultMultipleData.size) {
                        for (y in customField.data.indices) {
                            if (customField.data[y].id == activity.defaultMultipleData[x]) {
                                activity.createLeadDTO.custom_text_values.add(
                                    SentDataCustomForTextFieldDTO(
                                        activity.defaultMultipleData[x],
                                        customField.cf_id, customField.cf_key,
                                        customField.data[y].text,
                                        customField.cf_type,
                                        customField.cf_name,
                                        customField.required,
                                        0,
                                        0,
                                        ""
                                    )
                                )
                                activity.customFieldListData[activity.actionCustom_values].isValueSelected =
                                    true
                                activity.customFieldListData[activity.actionCustom_values].selectedValue =
                                    customField.data[y].text
                                activity.customFieldListData[activity.actionCustom_values].selectedId =
                                    activity.defaultMultipleData[x]
                                activity.actionCustom_values_SelectedId =
                                    activity.defaultMultipleData[x]
                            }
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

    private fun selectAllDataListClicked(
        isSelectAll: Ref.BooleanRef,
        selectAllDataList: CheckBox,
        clearSearch: ImageView,
        activity: EditLeadActivity,
        customField: Custom_values,
        searchDataList: Ref.ObjectRef<ArrayList<Data>>,
        dataAdapter: CustomerCustomFieldMultipleDataAdapter,
        clickedView: View?
    ) {
        // The checkbox has already toggled when this runs; checked means add and unchecked means
        // remove.
        isSelectAll.element = true
        if (selectAllDataList.isChecked) {
            selectAllDataList.isChecked = true
            val newList: MutableList<Int> = ArrayList()
            // A hidden clear-search icon means no active search, so the selection becomes every
            // option; during a search only the items found and not yet chosen are added.
            if (clearSearch.visibility == View.GONE) {
                activity.defaultMultipleData.clear()
                for (data in customField.data) {
                    newList.add(
                        data.id
                    )
                }
            } else {
                for (data in searchDataList.element) {
                    if (!activity.defaultMultipleData
                            .contains(data.id)
                    ) {
                        newList.add(
                            data.id
                        )
                    }
                }
            }
            activity.defaultMultipleData.addAll(newList)
            selectAllDataList.buttonTintList = ColorStateList.valueOf(
                activity.resources.getColor(R.color.theme_blue)
            )
        } else {
            // Unchecking clears everything with no search, or removes only the ids of the items
            // found during a search.
            if (clearSearch.visibility == View.GONE) {
                activity.defaultMultipleData.clear()
            } else {
                for (data in searchDataList.element) {
                    activity.defaultMultipleData.removeIf { id: Int -> id == data.id }
                }
            }
            selectAllDataList.isChecked = false
            selectAllDataList.buttonTintList = ColorStateList.valueOf(
                activity.resources.getColor(R.color.checkbox_color)
            )
        }
        // The adapter is handed the updated list so its checkmarks match.
        dataAdapter.updateSeletedList(activity.defaultMultipleData)
    }

    /**
     * Dialog for adding (actionType 1) or editing (actionType 2) one option of a custom field; it
     * reuses the task-type layout, hides its phone and description parts, and uses 80 percent of
     * the screen width.
     */
    fun showAddCustomFieldDialog(
        fieldToBeEdited: String,
        position: Int,
        custom_val: Custom_values,
        actionType: Int
    ) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_create_task_type)
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val params = dialog.window!!.attributes
        params.width = (resources.displayMetrics.widthPixels * 0.80).toInt()
        params.dimAmount = 0.5f
        dialog.window!!.attributes = params
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val createTaskType = dialog.findViewById<View>(R.id.new_task_type) as EditText
        val title2 = dialog.findViewById<View>(R.id.title2) as TextView
        // This title view is looked up with an id from the country picker library's R class.
        val title = dialog.findViewById<View>(com.hbb20.R.id.title) as TextView
        val mobileNumberEdittext = dialog.findViewById<View>(R.id.phone_number) as EditText
        val ccp: CountryCodePicker = dialog.findViewById(R.id.ccp)
        // The dialog's own picker is registered with its phone field, a section that stays hidden
        // here.
        ccp.registerCarrierNumberEditText(mobileNumberEdittext)
        val phone_lay = dialog.findViewById<View>(R.id.phone_lay) as LinearLayout
        val dec_title = dialog.findViewById<View>(R.id.dectitle) as LinearLayout
        phone_lay.visibility = View.GONE
        dec_title.visibility = View.GONE
        val formTitle = dialog.findViewById<TextView>(R.id.formTitle)
        formTitle.visibility = View.VISIBLE
        createTaskType.visibility = View.VISIBLE
        title2.visibility = View.GONE
        createTaskType.imeOptions = EditorInfo.IME_ACTION_DONE
        if (actionType == 2)
            formTitle.text = "Edit " + custom_val.cf_name
        else
            formTitle.text = "Add " + custom_val.cf_name
        title.text = "Enter " + custom_val.cf_name
        dialog.show()
        dialog.findViewById<TextView>(R.id.cancel_button)
            .setOnClickListener { view: View? ->
                createTaskType.hideKeyboard()
                createTaskType.setText("")
                progressBarVisibility(false)
                dialog.dismiss()
            }
        val createTab = dialog.findViewById<TextView>(R.id.create_button)

        if (actionType == 2) {
            createTab.text = "UPDATE"
            createTaskType.setText(fieldToBeEdited)
        }
        createTab.setOnClickListener {
            when (actionType) {
                1 -> {
                    //adding data
                    if (createTaskType.text.toString() != null && createTaskType.text.toString().trim().isNotEmpty()) {
                        actionCustom_values = position
                        actionCustom_values_SelectedId = custom_val.selectedId
                        taskType = createTaskType.text.toString().trim()
                        progressBarVisibility(true)
                        taskViewModel.addCustomFieldData(
                            userData!!,
                            taskType!!, custom_val.cf_id, custom_val.cf_key, "lead"
                        )
                        createTaskType.hideKeyboard()
                        dialog.dismiss()
                    } else {
                        createTaskType.setText("")
                        // The toast repeats the field title, for example "Please enter Enter
                        // Region" for a field named Region.
                        showTopToast(this, "Please enter " + title.text)
                    }
                }

                2 -> {
                    //editing data
                    taskType = createTaskType.text.toString().trim()
                    if (taskType != null && taskType!!.isNotEmpty()) {
                        progressBarVisibility(true)
                        actionCustom_values = position
                        actionCustom_values_SelectedId = custom_val.selectedId
                        taskViewModel.editCustomFieldData(
                            userData!!,
                            taskType!!, custom_val.cf_id, custom_val.cf_key, custom_val.selectedId, "lead"
                        )
                        createTaskType.hideKeyboard()
                        dialog.dismiss()

                    } else {
                        createTaskType.setText("")
                        showTopToast(this, "Please enter " + title.text)
                    }
                }
            }
        }
    }

    fun showDeleteCustomFieldConfirmationDialog(
        custom_val: Custom_values,
        cf_name: String,
        cfv_key: String,
        position: Int
    ) {

        if (mAlertDialog != null)
            mAlertDialog!!.dismiss()

        // Without a connection no dialog is shown and nothing happens.
        if (InternetConnectionReceiver.isConnected()) {
            mAlertDialog = CommonUtils.showConfirmationDialog(
                this@EditLeadActivity,
                "Delete $cf_name",
                "Are you sure to delete $cf_name $cfv_key?",
                0,
                "yes"
            ) {
                // nothing to do here; the accept button gets its own listener below
            }
            mAlertDialog?.show()
            // The accept button disables itself so a second tap sends no second request; the index
            // and value id are stored before deleteCustomFieldData so the completion handler can
            // remove the right option.
            mAlertDialog?.findViewById<MyTextViewSemiBold>(R.id.accept)?.setOnClickListener {
                mAlertDialog?.findViewById<MyTextViewSemiBold>(R.id.accept)?.isEnabled = false
                actionCustom_values = position
                actionCustom_values_SelectedId = custom_val.selectedId
                taskViewModel.deleteCustomFieldData(
                    userData!!,
                    custom_val.cf_id, custom_val.cf_key, actionCustom_values_SelectedId, "lead"
                )
                progressBarVisibility(true)
                mAlertDialog?.dismiss()
            }

            // The decline button is reached through CommonUtils.confirmDialog and only closes the
            // dialog held in mAlertDialog.
            val alertDialog = CommonUtils.confirmDialog!!
            alertDialog.findViewById<MyTextViewSemiBold>(R.id.decline).setOnClickListener {
                mAlertDialog?.dismiss()

            }

            mAlertDialog?.findViewById<TextView>(R.id.desc)?.apply {
            }
        }

    }
}
