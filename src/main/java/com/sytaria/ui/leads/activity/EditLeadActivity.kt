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

class EditLeadActivity:BaseActivity() {
    val preference: PreferenceHelper = PreferenceHelper(BaseApplication.baseApplication)
    private var mAlertDialog: Dialog? = null

    private lateinit var workMobileNumberEdittext: EditText
    private  var dialog: Dialog? = null

    lateinit var ccp: CountryCodePicker
    lateinit var ccp2: CountryCodePicker
    private var iseditLeadClicked=false
    private lateinit var mobileNumberEdittext: EditText
    private var taskType: String? = null
    private lateinit var lead_id_val: String
    private lateinit var  encrypted_lead_id_val: String
    lateinit var binding: ActivityEditLeadBinding
    private lateinit var editLeadViewModel: EditLeadViewModel
    private lateinit var taskViewModel: TaskViewModel
    var userData: UserDetails? = null

    lateinit var createLeadDTO: CreateLeadModel
    private lateinit var countryListData: ArrayList<CountryModel>


    var countryNamesArrayList:ArrayList<String> = arrayListOf()
    var customFieldAdapter: CustomFieldAdapter?=null
    var customFieldListData: ArrayList<Custom_values>?= null

    var newSource="Direct"

    var defaultMultipleData= arrayListOf<Int>()
    var cal: Calendar = Calendar.getInstance()
    var todayCal: Calendar = Calendar.getInstance()

    var actionCustom_values=0
    var actionCustom_values_SelectedId=0
    var customdate=""

    @SuppressLint("UseCompatLoadingForDrawables", "ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        binding= DataBindingUtil.setContentView(this, R.layout.activity_edit_lead)


        // The keyboard stays hidden when the screen opens, even though edit fields take focus.
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )

        // Hides the keyboard while the form is scrolled
        binding.scrollView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v?.windowToken, 0)
                // Returning false leaves the touch unconsumed, so the scroll view still scrolls.
                return false
            }
        })


        editLeadViewModel= ViewModelProviders.of(this).get(EditLeadViewModel::class.java)
        taskViewModel= ViewModelProviders.of(this).get(TaskViewModel::class.java)

        countryListData= arrayListOf()




        val userData1=preference.getValue("user_data","")
        val gson = GsonBuilder().create()
        userData = gson.fromJson("" + userData1, UserDetails::class.java)


        // Both lead id extras are required to open this screen. The !! throws if the caller omits
        // either one.
        encrypted_lead_id_val=intent.getStringExtra(Constant.ENCRYPTED_LEAD_ID)!!
        lead_id_val=intent.getStringExtra(Constant.LEAD_ID)!!





        // The lead is fetched with the user data parsed above, so that data must already be
        // stored. Otherwise the !! throws here.
        editLeadViewModel.getLead(encrypted_lead_id_val,userData!!)


        ccp =binding.ccp
        ccp2=binding.ccp2

        mobileNumberEdittext=binding.phoneNumber
        workMobileNumberEdittext=binding.workPhoneNumber
        // Registering the field lets the picker judge the full number, including the country code.
        // Both the validity listener and the update checks rely on this.
        ccp.registerCarrierNumberEditText(mobileNumberEdittext)
        ccp2.registerCarrierNumberEditText(workMobileNumberEdittext)





        editLeadViewModel.sourceDeleted.observe(this){
            if(it){
                newSource="Direct"
                // This resets to the same default as newSource, so the label, the local value and
                // the request stay in step.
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

        editLeadViewModel.sourceAdded.observe(this){
            if (it != null) {
                // The created source's id replaces the current one, so the next save uses it.
                createLeadDTO.source=it.id.toString()
                Toast.makeText(this@EditLeadActivity, getString(R.string.source_created), Toast.LENGTH_SHORT).show()

            }
        }

        // The error is cleared only when a number becomes valid. Turning invalid sets nothing
        // here.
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

        // Any edit clears the error shown on the field, and validation sets it again on the next
        // attempt.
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

        Glide.with(this)
            .load(R.drawable.user_default)
            .transform( CircleCrop()).into(binding.leadOwnerImage)
        // The layout text must be a plain String. If it is styled text, the cast throws
        // ClassCastException.
        binding.label1.text = formLabel(binding.label1.text as String)
        binding.label12.text = formLabel(binding.label12.text as String)
        binding.label14.text = formLabel(binding.label14.text as String)

        val observer = Observer { hasError: Boolean ->
            if (hasError){
                showLong(this, getString(R.string.error_msg))
            }
        }

        // Subscribe to the emitter
        editLeadViewModel.getIsErrorOccurred().observe(this@EditLeadActivity, observer)
        // The loader is shown while a lead request is running and dismissed when it ends.
        val observer1=Observer<Boolean>{ result:Boolean ->

            if (result){
                loader.show()
            }
            else{
                loader.dismiss()
            }
        }


        editLeadViewModel.getIsApiCallInProgress().observe(this@EditLeadActivity, observer1)

        // The observers registered above already write to createLeadDTO. They are safe only
        // because LiveData delivers values once the activity is at least started, which happens
        // after onCreate has assigned this field.
        createLeadDTO= CreateLeadModel()

        binding.cancel.setOnClickListener {

            finish()
        }
        editLeadViewModel.getleadModel().observe(this, androidx.lifecycle.Observer {
            it ?.let {
                binding.leadDetails=it
                loadLeadCircularImage(binding.leadOwnerImage,binding.leadOwnerImage.context,it.lead_owner_image)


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
                // This applies leadDetails to the bound views immediately instead of on the next
                // frame.
                binding.executePendingBindings()

                createLeadDTO.countryCode=it.country_id
                binding.attachmentTxt.text=it.lead_attachment
                binding.noteTxt.text=it.lead_notes

                // The stored close date is converted before being formatted for display.
                val selectedFromDateTime = Utils.getISOToAttendanceTimeStamp(it.expected_close_date)


                getDateTimeFormat(selectedFromDateTime.toString())


                var source_id=it.lead_source




                // lead_source must be a numeric string, because toInt throws NumberFormatException
                // on anything else.
                editLeadViewModel.setSourceModel(this,userData!!,source_id.toInt())


                // The country is set only for a non-empty number. An empty field keeps the
                // picker's current country.
                if(binding.phoneNumber.text.toString().isNotEmpty()){

                    binding.ccp.setCountryForNameCode(it.lead_phone_code)

                    // This is posted so it runs after the current pass, once the new text and
                    // country have been applied. The cursor then ends up after the last digit.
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




                val jsonStr = it.lead_org_address
                // lead_org_address must hold a JSON object string. JSONObject throws on null or
                // malformed text, and that exception escapes this observer.
                val jsonObj = JSONObject(jsonStr)


                // Every loaded field is copied into the request model. An update then resends the
                // current values for fields the user did not touch.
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


        // After a custom field is added, the dropdown list is fetched again. The new list arrives
        // through taskViewModel.data.
        taskViewModel.getIsNewCustomFieldAdded().observe(this) {
            if (it) {
                taskType = "Add_Task"
                taskViewModel.getCustomFieldDropDownList(taskType, userData!!)
            }
        }


        taskViewModel.data.observe(this@EditLeadActivity, Observer {
            // This only works if customFieldListData was set elsewhere. Only the first returned
            // item is kept, so an empty result list throws IndexOutOfBounds.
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

        // After a value is deleted, the dropdown list is also refetched so the deleted entry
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


        // Checks run in order, and only the first failure is shown. Email is required, while the
        // phone numbers are checked only when they are non-empty, so either can be left blank.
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


        // The screen closes only after the update is confirmed. On failure it stays open with the
        // user's input intact.
        editLeadViewModel.leadUpdated.observe(this) {
            if (it) {
                showLong(this@EditLeadActivity, getString(R.string.lead_updated))
                finish()
            }
        }

        editLeadViewModel.countryList.observe(this) {
            // A null or empty list starts a fetch, and the fetched list comes back through this
            // same observer.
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
        editLeadViewModel.sourcesList.observe(this) {
            if (!it.isNullOrEmpty()) {

                var SourceData= arrayListOf<SourcesModel>()
                // A placeholder sits at index 0 so the spinner opens on a prompt. Real sources
                // therefore start at index 1.
                SourceData.add(0,SourcesModel(null,"Select Source",null))
                SourceData.addAll(it)

                CustomSourceAdapter(

                    this@EditLeadActivity,R.layout.spinner_item_list,
                    SourceData)


            }else{
                editLeadViewModel.setSourceArray(this,userData!!)

            }

        }





            // For the first second, both buttons stay hidden and createLead has no click handler.
            Handler().postDelayed({
                binding.createLead.visibility = View.VISIBLE
                binding.updateLead.visibility = View.VISIBLE


                // This path copies the edited text fields into the request before sending.
                // updateLead sends after validation only, using whatever the model already holds.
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

            // The picker opens on the date held in cal, which starts as the current date.
            showDatePickerAlert(cal.get(Calendar.YEAR),cal.get(Calendar.MONTH),cal.get(Calendar.DAY_OF_MONTH))
        }

        }
}
