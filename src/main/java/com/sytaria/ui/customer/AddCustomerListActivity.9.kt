package com.sytaria.ui.customer

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.UserDetails
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.getValue
import com.sytaria.databinding.ActivityAddCustomerListBinding
import com.sytaria.ui.customer.model.AddCustomerModel
import com.sytaria.ui.task.TaskViewModel
import com.sytaria.ui.task.model.Custom_values
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.Constant
import com.sytaria.utils.boardcast.InternetConnectionReceiver
import com.sytaria.utils.customviews.MyTextViewSemiBold

class AddCustomerListActivity : BaseActivity() {
    internal lateinit var binding: ActivityAddCustomerListBinding
    private lateinit var taskViewModel: TaskViewModel
    internal lateinit var addCustomer: AddCustomerModel
    private lateinit var actionType: String
    private val preference = PreferenceHelper(BaseApplication.baseApplication)
    private var userData: UserDetails? = null
    private var mAlertDialog: Dialog? = null
    private var toast: Toast? = null
    internal var actionCustom_values:Int=0
    internal var actionCustom_values_SelectedId:Int=0

    // Add or edit custom field from dialog after validation
    internal fun showAddCustomFieldDialog(fieldToBeEdited: String, position: Int, custom_val: Custom_values, actionType: Int) {
        // The dialog is only built when a connection is available; otherwise a no-internet toast
        // is shown and nothing changes.
        if (InternetConnectionReceiver.isConnected()) {
            val dialogCreateFolder = Dialog(this)
            dialogCreateFolder.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Not cancelable, so back or outside taps do nothing and only the cancel or create
            // button closes the dialog.
            dialogCreateFolder.setCancelable(false)
            dialogCreateFolder.setContentView(R.layout.dialog_create_task_type)

            val window = dialogCreateFolder.window
            window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val layoutParams = window.attributes
            // The dialog takes 80% of the screen width, for example 1080 px gives 864 px.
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
            btnDialogCancel.setOnClickListener {
                et_new_task_type.setText("")
                progressBarVisibility(false)
                dialogCreateFolder.dismiss()
            }
            var strt = ""
            var btnDialogAdd = dialogCreateFolder.findViewById<TextView>(R.id.create_button)
            // In edit mode the button reads UPDATE and the field is prefilled with the current
            // value.
            if (actionType == 2) {
                btnDialogAdd.text = "UPDATE"
                et_new_task_type.setText(fieldToBeEdited)
            }
            btnDialogAdd.setOnClickListener {
                if (actionType == 1) {
                    // In add mode the untrimmed text is checked for emptiness, and trimming
                    // happens only afterwards.
                    if (et_new_task_type.text.toString() == null || et_new_task_type.text.toString().length <= 0) {
                        et_new_task_type.setText("")
                        showTopToast(this@AddCustomerListActivity, "Please enter " + title.text)
                    } else {
                        strt = et_new_task_type.getText().toString()
                        strt = strt.trim()
                        // The position and selectedId of the field being changed are kept on the
                        // activity, so they always hold the values of the most recent add, edit or
                        // delete.
                        actionCustom_values=position
                        actionCustom_values_SelectedId=custom_val.selectedId
                        // This blocks touches on the activity until progressBarVisibility(false)
                        // is called, and the dialog is dismissed before the request returns.
                        progressBarVisibility(true)
                        taskViewModel.addCustomFieldData(
                            getUserData()!!,
                            strt,
                            custom_val.cf_id,
                            custom_val.cf_key,
                            "customer"
                        )
                        dialogCreateFolder.dismiss()

                    }
                } else if (actionType == 2) {
                    strt = et_new_task_type.getText().toString()
                    strt = strt.trim()
                    // In edit mode the text is trimmed first, so whitespace-only input is rejected
                    // here.
                    if (strt == null || strt.length <= 0) {
                        et_new_task_type.setText("")
                        showTopToast(this@AddCustomerListActivity, "Please enter " + title.text)
                        return@setOnClickListener
                    }
                    actionCustom_values=position
                    actionCustom_values_SelectedId=custom_val.selectedId
                    progressBarVisibility(true)
                    taskViewModel.editCustomFieldData(
                        getUserData()!!,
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
        // Any earlier confirmation is dismissed first so that only one is open at a time.
        if (mAlertDialog != null) {
            mAlertDialog!!.dismiss()
        }
        if (InternetConnectionReceiver.isConnected()) {
            mAlertDialog = CommonUtils.showConfirmationDialog(this, "Delete " + cf_name, "Are you sure to delete " + cf_name + " " + cfv_key + "?", 0, "yes") {
                null
            }
            if (mAlertDialog != null) {
                mAlertDialog!!.show()
            }
            val btnDialogAccept = mAlertDialog?.findViewById<MyTextViewSemiBold>(R.id.accept)
            btnDialogAccept?.setOnClickListener {
                var btnDialogAccept1 = mAlertDialog?.findViewById<MyTextViewSemiBold>(R.id.accept)
                // The accept button is disabled on the first tap so repeated taps cannot send a
                // second delete.
                btnDialogAccept1?.isEnabled = false
                actionCustom_values=position
                actionCustom_values_SelectedId=custom_val.selectedId
                taskViewModel.deleteCustomFieldData(
                    getUserData()!!,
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
        // Because && binds tighter than ||, a matching requestCode is enough on its own, even with
        // null data. A matching resultCode also needs non-null data.
        if (requestCode == Constant.REQUEST_SELECT_LOCATION || resultCode == Constant.REQUEST_SELECT_LOCATION && data != null) {
            // Results are applied only while the "load_data" preference is true, and it defaults
            // to false.
            if (getValue(preference, "load_data", false) == true) {
                // A missing extra or null data becomes the string "null" through toString().
                addCustomer.customer_address = data?.getStringExtra("meeting_location").toString()
                addCustomer.customer_address_short = data?.getStringExtra("name").toString()
                // geo_radius must be an integer string, because toInt() throws
                // NumberFormatException on "null" or any other non-numeric text.
                addCustomer.geo_fence_range = data?.getStringExtra("geo_radius").toString().toInt()
                addCustomer.latitude = data?.getStringExtra("latitude").toString()
                addCustomer.longitude = data?.getStringExtra("longitude").toString()
                // The address text and button label change only when a location string is present.
                // The model fields above are assigned either way.
                if (!(data?.getStringExtra("meeting_location")
                        .isNullOrEmpty())
                ) {
                    binding.address.text = data?.getStringExtra("meeting_location").toString()
                    binding.addLocation.text = "Edit Location"
                }
            }
        }
    }

    private fun showTopToast(context: Context, msg: String) {
        // The previous toast is cancelled so that a new message replaces it instead of queueing
        // behind it.
        if (toast != null)
            toast?.cancel()
        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
        toast?.setGravity(Gravity.CENTER, 0, 0)
        toast?.show()
    }

    /**
     * A "*" is appended and only that character is coloured, for example "Name" gets the span [4,
     * 5).
     */
    private fun formLabel(text: String) = SpannableStringBuilder("$text*").apply {
        setSpan(ForegroundColorSpan(ContextCompat.getColor(this@AddCustomerListActivity, R.color.logout_background)), text.length, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun progressBarVisibility(showProgressBar: Boolean) {
        if (showProgressBar) {
            binding.progressBar.visibility = View.VISIBLE
            // FLAG_NOT_TOUCHABLE makes the whole window ignore touches while the progress bar
            // shows. Every true call needs a matching false, or the screen stays unresponsive.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            binding.progressBar.visibility = View.GONE
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    // Update UI to display the no internet or server error layout in place of the form.
    // @param - type
    fun showNoData(type: Int, serverErrorOnly: String) {
        // Type 1 shows the no-internet layout and type 2 shows the server error with
        // serverErrorOnly as its text. Any other value leaves the form as it is.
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
