package com.sytaria.ui.customer

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.androidnetworking.error.ANError
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.databinding.ActivityAddCustomerListBinding
import com.sytaria.ui.customer.model.AddCustomerModel
import com.sytaria.ui.leads.activity.SelectLocationActivity
import com.sytaria.ui.leads.model.ParentResponseModel
import com.sytaria.ui.task.model.Custom_values
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.Constant
import com.sytaria.utils.boardcast.InternetConnectionReceiver

class AddCustomerListActivity : BaseActivity() {

    lateinit var addCustomer: AddCustomerModel
    private lateinit var actionType: String
    lateinit var binding: ActivityAddCustomerListBinding
    lateinit var customFieldListData : ArrayList<Custom_values>


    var isDiscard: Boolean = false
    private  var isCreateCustomerClicked = false
    private var isCustomer_MN = false
    private var isCustomerCodeEditable = true
    private var isCustCodeSuccess = true


    private fun onSelectLocationClick(activity: AddCustomerListActivity, view: View) {
        val i = Intent(activity, SelectLocationActivity::class.java)
        // The location picker gets a geofence range of 300 to 1000.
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
    private fun onSaveClick(activity: AddCustomerListActivity, view: View) {
        // Saving starts only when no create is in progress and the device is online. Otherwise the
        // else branch reports which of the two blocked it.
        if(!activity.isCreateCustomerClicked && InternetConnectionReceiver.isConnected()) {
            // Because of the trim, a name of only spaces counts as empty.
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
                val customValidation = CommonUtils.validateCustom(activity,activity.addCustomer.custom_text_values,activity.customFieldListData)
                // An empty string means every custom value passed. Any other value is the message
                // to show.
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
                    activity.binding.customerId.clearFocus()
                    activity.getCustomerCode()
                }
                else activity.createCustomer(true)

        }
        else {
            if (!InternetConnectionReceiver.isConnected()){
                CommonUtils.showToast(activity, activity.getString(R.string.no_internet))
            }
            else
            Toast.makeText(activity,"Already in progress",Toast.LENGTH_SHORT).show()
        }
    }

    private fun onSaveResponse(activity: AddCustomerListActivity, model: ParentResponseModel) {
        activity.progressBarVisibility(false)
        // This is set on every response, whether or not the code was accepted.
        activity.isDiscard = true
        // A "0" response code means the server rejected the code. The alert is shown, focus goes
        // back to the code field and no customer is created.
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
            // Only a response code other than "0" lets creation continue.
            activity.isCustCodeSuccess = true

            activity.createCustomer(true)
        }
    }

    private fun onSaveError(activity: AddCustomerListActivity, error: ANError) {
        var errMsg = CommonUtils.errorHandlingCall(error, "Customer",activity
        )
        // Enabled here so the screen can still be left after a failed request.
        activity.binding.backArrow.isEnabled = true
        activity.progressBarVisibility(false)
        activity.showNoData(2, errMsg)
    }

}
