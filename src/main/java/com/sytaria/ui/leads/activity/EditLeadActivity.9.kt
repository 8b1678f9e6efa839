package com.sytaria.ui.leads.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.hbb20.CountryCodePicker
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.model.UserDetails
import com.sytaria.ui.task.TaskViewModel
import com.sytaria.ui.task.model.Custom_values
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.boardcast.InternetConnectionReceiver
import com.sytaria.utils.customviews.MyTextViewSemiBold

@SuppressLint("NotifyDataSetChanged")
class EditLeadActivity : BaseActivity() {

    private var userData: UserDetails? = null
    private lateinit var taskViewModel: TaskViewModel
    private var mAlertDialog: Dialog? = null
    private var dialog: Dialog? = null
    lateinit var ccp: CountryCodePicker
    private lateinit var mobileNumberEdittext: EditText
    private var taskType: String? = null

    var actionCustom_values = 0
    var actionCustom_values_SelectedId = 0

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
        // The dialog is 80% of the screen width, e.g. 1080 px wide gives 864 px.
        params.width = (resources.displayMetrics.widthPixels * 0.80).toInt()
        params.dimAmount = 0.5f
        dialog.window!!.attributes = params
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val createTaskType = dialog.findViewById<View>(R.id.new_task_type) as EditText
        val title2 = dialog.findViewById<View>(R.id.title2) as TextView
        // This id comes from the country code picker library's R class, not the app's.
        val title = dialog.findViewById<View>(com.hbb20.R.id.title) as TextView
        mobileNumberEdittext = dialog.findViewById<View>(R.id.phone_number) as EditText
        ccp = dialog.findViewById(R.id.ccp)
        ccp.registerCarrierNumberEditText(mobileNumberEdittext)
        val phone_lay = dialog.findViewById<View>(R.id.phone_lay) as LinearLayout
        val dec_title = dialog.findViewById<View>(R.id.dectitle) as LinearLayout
        // The phone and description rows stay hidden, so only the single text field is used here.
        phone_lay.visibility = View.GONE
        dec_title.visibility = View.GONE
        val formTitle = dialog.findViewById<TextView>(R.id.formTitle)
        formTitle.visibility = View.VISIBLE
        createTaskType.visibility = View.VISIBLE
        title2.visibility = View.GONE
        createTaskType.imeOptions = EditorInfo.IME_ACTION_DONE
        // An actionType of 2 means edit. Any other value shows "Add", but only 1 sends an add
        // request on click.
        if (actionType == 2)
            formTitle.text = "Edit " + custom_val.cf_name
        else
            formTitle.text = "Add " + custom_val.cf_name
        title.text = "Enter " + custom_val.cf_name
        dialog.show()
        dialog.findViewById<TextView>(R.id.cancel_button)
            .setOnClickListener { view: View? ->
                hideKeyboard(createTaskType)
                createTaskType.setText("")
                progressBarVisibility(false)
                dialog.dismiss()
            }
        val createTab = dialog.findViewById<TextView>(R.id.create_button)

        if (actionType == 2) {
            createTab.text = "UPDATE"
            // In edit mode the field is prefilled with the current value.
            createTaskType.setText(fieldToBeEdited)
        }
        createTab.setOnClickListener {
            when (actionType) {
                1 -> {
                    //adding data
                    if (createTaskType.text.toString() != null && createTaskType.text.toString().trim().isNotEmpty()) {
                        // These record which item the request targets. Each add, edit or delete
                        // overwrites them.
                        actionCustom_values = position
                        actionCustom_values_SelectedId = custom_val.selectedId
                        taskType = createTaskType.text.toString().trim()
                        progressBarVisibility(true)
                        taskViewModel.addCustomFieldData(
                            getUserData()!!,
                            taskType!!, custom_val.cf_id, custom_val.cf_key, "lead"
                        )
                        hideKeyboard(createTaskType)
                        dialog.dismiss()
                    } else {
                        // Blank or whitespace-only input clears the field and keeps the dialog
                        // open.
                        createTaskType.setText("")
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
                            getUserData()!!,
                            taskType!!, custom_val.cf_id, custom_val.cf_key, custom_val.selectedId, "lead"
                        )
                        hideKeyboard(createTaskType)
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

        // Any earlier confirmation is closed first, so only one is shown at a time.
        if (mAlertDialog != null)
            mAlertDialog!!.dismiss()

        // Without a connection nothing is shown and no delete is attempted.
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
            mAlertDialog?.findViewById<MyTextViewSemiBold>(R.id.accept)?.setOnClickListener {
                // The accept button is disabled on the first tap, so repeated taps cannot send a
                // second delete.
                mAlertDialog?.findViewById<MyTextViewSemiBold>(R.id.accept)?.isEnabled = false
                actionCustom_values = position
                actionCustom_values_SelectedId = custom_val.selectedId
                // The delete uses the selectedId that was just stored from custom_val.
                taskViewModel.deleteCustomFieldData(
                    getUserData()!!,
                    custom_val.cf_id, custom_val.cf_key, actionCustom_values_SelectedId, "lead"
                )
                progressBarVisibility(true)
                mAlertDialog?.dismiss()
            }

            val alertDialog = CommonUtils.confirmDialog!!
            alertDialog.findViewById<MyTextViewSemiBold>(R.id.accept).setOnClickListener {
                mAlertDialog?.dismiss()

            }

            mAlertDialog?.findViewById<TextView>(R.id.desc)?.apply {
            }
        }

    }
}
