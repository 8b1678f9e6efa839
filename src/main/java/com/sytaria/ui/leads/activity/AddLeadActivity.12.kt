package com.sytaria.ui.leads.activity

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hbb20.CountryCodePicker
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.UserDetails
import com.sytaria.ui.leads.adapter.CustomFieldDataPickerAdapter
import com.sytaria.ui.leads.model.CreateLeadModel
import com.sytaria.ui.task.TaskViewModel
import com.sytaria.ui.task.model.Custom_values
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.boardcast.InternetConnectionReceiver
import com.sytaria.utils.customviews.MyTextViewSemiBold
import kotlin.text.trim

class AddLeadActivity : BaseActivity() {

    private var dialog: Dialog? = null
    private lateinit var taskViewModel: TaskViewModel
    private var userData: UserDetails? = null
    var actionCustom_values_SelectedId=0
    private var mAlertDialog: Dialog? = null
    var actionCustom_values=0
    private var taskType: String? = null
    private lateinit var mobileNumberEdittext: EditText
    lateinit var ccp: CountryCodePicker
    lateinit var ccp2: CountryCodePicker
    lateinit var createLeadDTO: CreateLeadModel

    /**
     * Opens a full-screen picker listing customField.data, with a search box that filters the list
     * as the user types. The position argument is not used here.
     */
    internal fun showCustomFieldDataDialog(customField: Custom_values, position: Int) {
        val activity = this

        val dialog = Dialog(this, android.R.style.ThemeOverlay_Material_ActionBar)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The dialog cannot be cancelled by back or an outside touch, so it only closes through
        // the cancel button or an item click.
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
        // When there is no data at all, the search box is hidden and the empty state shows "no
        // data found". Otherwise the empty state stays hidden and keeps the "No result found!"
        // text for filters that match nothing.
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

        // The adapter receives the empty-state container together with the list it filters.
        var customFieldDataPickerAdapter = CustomFieldDataPickerAdapter(this, emptySerchContainer,
                object : CustomFieldDataPickerAdapter.OnItemClickListener {
                    override fun onItemClick(selectedPosition: Int) {
                        activity.hideKeyboard(search)
                        // The search is cleared before dismissing, so a filter is not left applied
                        // to this adapter.
                        search.setText("")
                        dialog.dismiss()
                    }
                },
                customField.data)
        customFieldDataPickerAdapter.setShowImage(false)
        mRecycelerView.adapter = customFieldDataPickerAdapter
        val cancelButton = dialog.findViewById<TextView>(R.id.cancelButton)

        cancelButton.setOnClickListener {
            activity.hideKeyboard(search)
            search.setText("")

            dialog.dismiss()
        }
        // Shows the clear icon while there is search text and filters the list
        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                clearSearch.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                customFieldDataPickerAdapter.filter.filter(s)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

    }
    /**
     * Requires createLeadDTO, ccp and ccp2 to be initialised, or the lateinit access throws. A CID
     * with no matching country leaves that picker unchanged.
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
     * Applies the same CID to both the mobile and landline pickers.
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
     * actionType 1 adds a value and 2 edits the one passed as fieldToBeEdited. For any other value
     * the create button does nothing.
     */
    internal fun showAddCustomFieldDialog(fieldToBeEdited: String?, position: Int,custom_val: Custom_values,actionType:Int) {

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_create_task_type)
        (dialog.window)!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val lp = dialog.window!!.attributes
        // The dialog is 80% of the screen width, e.g. 864 px on a 1080 px wide display.
        lp.width = (resources.displayMetrics.widthPixels * 0.8).toInt()
        lp.dimAmount = 0.5f
        dialog.window!!.attributes = lp
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val new_task_type = dialog.findViewById(R.id.new_task_type) as EditText
        val title2 = dialog.findViewById(R.id.title2) as TextView
        val title = dialog.findViewById(com.hbb20.R.id.title) as TextView
        mobileNumberEdittext = dialog.findViewById(R.id.phone_number) as EditText
        // This reassigns ccp to this dialog's picker, so later country-code calls act on it.
        ccp = dialog.findViewById(R.id.ccp)
        ccp.registerCarrierNumberEditText(mobileNumberEdittext)
        val phone_lay = dialog.findViewById(R.id.phone_lay) as LinearLayout
        val dectitle = dialog.findViewById(R.id.dectitle) as LinearLayout
        // The phone row is hidden, so only the plain text field is used for the value.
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
            hideKeyboard(new_task_type)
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
                    // The field position and selected id are stored before the request, so they
                    // describe the field being added. Each new add, edit or delete overwrites
                    // them.
                    actionCustom_values = position
                    actionCustom_values_SelectedId = custom_val.selectedId
                    taskType = new_task_type.text.toString().trim()
                    progressBarVisibility(true)
                    taskViewModel.addCustomFieldData(
                        getUserData()!!,
                        taskType!!,
                        custom_val.cf_id,
                        custom_val.cf_key,
                        "lead"
                    )
                    hideKeyboard(new_task_type)
                    dialog.dismiss()
                } else {
                    // A blank or whitespace-only entry is rejected. The field is cleared and the
                    // user is prompted.
                    new_task_type.setText("")
                    showTopToast(this,"Please enter ${title.text}")
                }
            } else if (actionType == 2) {
                // The edit path trims the input the same way the add path does, so surrounding
                // spaces are never sent.
                taskType = new_task_type.text.toString().trim()
                if (taskType != null && taskType!!.isNotEmpty()) {
                    progressBarVisibility(true)
                    actionCustom_values = position
                    actionCustom_values_SelectedId = custom_val.selectedId

                    // Editing sends custom_val.selectedId so that the existing value is changed
                    // rather than a new one created.
                    taskViewModel.editCustomFieldData(getUserData()!!,taskType!!,custom_val.cf_id,custom_val.cf_key,custom_val.selectedId,"lead")
                    hideKeyboard(new_task_type)
                    dialog.dismiss()
                } else {
                    new_task_type.setText("")
                    showTopToast(this,"Please enter ${title.text}")
                }
            }
        }
    }

    /**
     * Does nothing while offline. Otherwise it asks for confirmation before sending the delete
     * request.
     */
    internal fun showDeleteCustomFieldConfirmationDialog(custom_val:Custom_values,cf_name:String,cfv_key:String, position:Int) {

        // Any earlier confirmation dialog is dismissed first, so only one is shown at a time.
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
                // The "no" button is disabled once the delete is accepted, so it cannot act on a
                // request already sent.
                noButton?.isEnabled = false
                actionCustom_values = position
                // Stores the row being deleted, and the same id is passed in the request.
                actionCustom_values_SelectedId = custom_val.selectedId
                taskViewModel.deleteCustomFieldData(getUserData()!!,custom_val.cf_id,custom_val.cf_key,actionCustom_values_SelectedId,"lead")
                progressBarVisibility(true)
                mAlertDialog?.dismiss()
            }
            val cancelButton = CommonUtils.getConfirmDialog()!!.findViewById<MyTextViewSemiBold>(R.id.no)
            cancelButton.setOnClickListener {
                mAlertDialog?.dismiss()
            }
            val msg = mAlertDialog?.findViewById<TextView>(R.id.desc)
        }
    }
}
