package com.sytaria.ui.leads.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hbb20.CountryCodePicker
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.UserDetails
import com.sytaria.databinding.ActivityEditLeadBinding
import com.sytaria.ui.leads.adapter.CountryAdapter
import com.sytaria.ui.leads.adapter.DataPickerAdapter
import com.sytaria.ui.leads.model.CountryModel
import com.sytaria.ui.leads.model.CreateLeadModel
import com.sytaria.ui.leads.model.DataModel
import com.sytaria.ui.leads.view_model.EditLeadViewModel
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.boardcast.InternetConnectionReceiver
import com.sytaria.utils.customviews.MyTextViewSemiBold
import java.util.Locale

class EditLeadActivity : BaseActivity() {

    private var mAlertDialog: Dialog? = null
    private var dialog: Dialog? = null
    private lateinit var editLeadViewModel: EditLeadViewModel
    lateinit var createLeadDTO: CreateLeadModel
    private var userData: UserDetails? = null

    lateinit var ccp: CountryCodePicker
    lateinit var ccp2: CountryCodePicker
    lateinit var binding: ActivityEditLeadBinding

    /**
     * Starts as "Direct" and is replaced whenever a source is picked in the data dialog.
     */
    var newSource: String? = "Direct"


    /**
     * Type 1 picks the lead owner; any other type picks the source, though only type 2 hides item
     * images.
     */
    private fun showDataDialog(dataModels: ArrayList<DataModel>, type: Int) {
        //creating a dialog
        val dialog =
            Dialog(this@EditLeadActivity, android.R.style.ThemeOverlay_Material_ActionBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back press and outside touches do nothing; the dialog closes only on
        // an item pick or the cancel button.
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
                        // Owner uid, name and emp id are set together so they always describe the
                        // same owner.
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
                        createLeadDTO.lead_src_name = item.name
                        // cmp_id is stored as a String on the lead model.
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
            dataAdapter.setShowImage(false)
        }
        mMultipleSubRecycelerView.adapter = dataAdapter

        //setting up the cancel button to dismiss dialog
        val cancelButton = dialog.findViewById<TextView>(R.id.cancelButton)
        cancelButton.setOnClickListener {
            // Clearing the text fires afterTextChanged, which filters with "" before the dialog
            // closes.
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
                // The query is lowercased with the default locale before it reaches the adapter
                // filter.
                val text = s.toString().toLowerCase(Locale.getDefault())
                dataAdapter.filter(text)
                // The clear icon is set back to hidden after every edit.
                clearSearch.visibility = View.GONE
            }
        })


    }


    /**
     * Type 1 sets the residence country, type 2 the mobile country id, and any other type the
     * landline country id.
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

                        // The capitalized iso_name is both shown in edtCountryRes and passed to
                        // both pickers as the name code, so one value drives the text and the
                        // phone prefixes.
                        val country_name = item.iso_name.capitalize()

                        binding.edtCountryRes.setText(country_name)

                        // Picking a residence country also resets the mobile and landline country
                        // ids to the same cid, so both phone fields follow it; types 2 and 3
                        // change only their own id.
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


    private lateinit var countryListData: ArrayList<CountryModel>


    /**
     * Matches iso_name case-insensitively and returns the first match's cid, or null if none.
     * countryListData is lateinit, so calling this before it is assigned throws.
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
     * Despite its name this returns the iso_name for an exact, case-sensitive cid match, or null
     * when no entry has that cid.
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
     * A cid with no matching country leaves that picker as it was instead of clearing it.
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
        // Centred on screen instead of the default bottom position.
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    fun View.hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * Without a call to super, back press goes only to showDialog and the activity is not finished
     * here.
     */
    override fun onBackPressed() {
        showDialog()
    }

    /**
     * Drops every non-digit, e.g. "+1 (555) 010-2" gives "15550102"; input with no digits gives
     * "".
     */
    fun String.digitsOnly(): String = Regex("[^0-9]").replace(this, "")


    /**
     * Appends "*" and colours only the star: for "Name" the text becomes "Name*" and the span
     * covers 4..5.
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


    /**
     * Edit and delete icons appear only for a source whose cmp_id is not 0.
     */
    fun visibiltyOfSourceEditDeleteIcons(item: DataModel){
       if(item.cmp_id!=0){
           binding.editSource.visibility=View.VISIBLE
           binding.deleteSource.visibility=View.VISIBLE
       } else{
           binding.editSource.visibility=View.GONE
           binding.deleteSource.visibility=View.GONE
       }
    }

    fun sourceSetUp() {
        binding.addSource.setOnClickListener {
            // getUserData() must not be null here or the !! throws.
            val permission = CommonUtils.checkPermission("CreateSource", getUserData()!!)
            if (permission.value == 1) {
                showSourceCrudDialog("", 1)
            } else {
                showErrorDialog(permission.errorMessage)
            }
        }
        binding.editSource.setOnClickListener {
            val permission = CommonUtils.checkPermission("EditDeleteSource", getUserData()!!)
            if (permission.value == 1) {
                // Mode 2 edits the source currently shown; mode 1 above starts from an empty name.
                showSourceCrudDialog(taskTypeToBeEdited = binding.sourceText.text.toString(), 2)
            } else {
                showErrorDialog(permission.errorMessage)
            }
        }
        binding.deleteSource.setOnClickListener {
            val permission = CommonUtils.checkPermission("EditDeleteSource", getUserData()!!)
            if (permission.value == 1) {
                showDeleteSourceDialog()
            } else {
                // A delete refusal always shows the fixed string resource, not
                // permission.errorMessage.
                val message = getString(R.string.delete_source_permission)
                showErrorDialog(message)
            }
        }
    }

    /**
     * Any earlier confirmation dialog is dismissed first so only one is open; when offline nothing
     * is shown at all.
     */
    private fun showDeleteSourceDialog() {
        if (mAlertDialog != null)
            mAlertDialog!!.dismiss()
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

            // The buttons are wired through CommonUtils.confirmDialog, not mAlertDialog; if
            // confirmDialog is null the !! throws here.
            CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.accept)
                .setOnClickListener {
                    // The register button is disabled as soon as accept is pressed, before the
                    // delete request goes out.
                    CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.register)
                        .isEnabled = false
                    // The request deletes by the text shown in sourceText; newSource is only
                    // checked for null.
                    if (newSource != null) {
                        val userDetails = getUserData()!!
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

            CommonUtils.confirmDialog!!.findViewById<TextView>(R.id.desc).text =
                getString(R.string.delete_msg_source) + " " + newSource + "?"
        }
    }

}
