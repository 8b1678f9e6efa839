package com.sytaria.ui.customer

import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.BaseApplication
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.setValue
import com.sytaria.databinding.ActivityAddCustomerListBinding
import com.sytaria.ui.customer.model.AddCustomerModel
import com.sytaria.ui.leads.model.ParentResponseModel
import com.sytaria.ui.task.TaskViewModel
import com.sytaria.ui.task.adapter.CustomFieldAdapter
import com.sytaria.ui.task.model.Custom_values
import com.sytaria.ui.task.model.Data
import com.sytaria.ui.task.model.SentDataCustomForTextFieldDTO
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.boardcast.InternetConnectionReceiver

class AddCustomerListActivity : BaseActivity() {
    lateinit var binding: ActivityAddCustomerListBinding
    private lateinit var taskViewModel: TaskViewModel
    private lateinit var addCustomer: AddCustomerModel
    private val preference = PreferenceHelper(BaseApplication.baseApplication)
    private lateinit var customFieldAdapter: CustomFieldAdapter
    private var isCreateCustomerClicked: Boolean = false

    private lateinit var customFieldListData: ArrayList<Custom_values>

    private var actionCustom_values: Int = 0
    private var actionCustom_values_SelectedId: Int = 0
    private var isDiscard: Boolean = false

    private fun onCreateLambda32(activity: AddCustomerListActivity, data: Data) {
        activity.isDiscard = true
        Toast.makeText(activity, activity.taskViewModel.getCustomSuccessMessage(), Toast.LENGTH_SHORT)
            .show()
        activity.progressBarVisibility(false)
        activity.customFieldListData[activity.actionCustom_values].data.add(data)
        activity.customFieldListData[activity.actionCustom_values].valueSelected = true
        activity.customFieldListData[activity.actionCustom_values].selectedValue = data.text
        activity.customFieldListData[activity.actionCustom_values].selectedId = data.id
        activity.customFieldAdapter.updateList(activity.customFieldListData,activity.addCustomer.custom_text_values)
        // Only multi_select fields also record the new option in custom_text_values. Other field
        // types keep it only as the field's selection.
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

    private fun onCreateLambda33(activity: AddCustomerListActivity, b: Boolean) {
        activity.progressBarVisibility(false)
        // A null message is not equal to "", so the dialog still shows, with the fallback text.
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

    private fun onCreateLambda35(activity: AddCustomerListActivity, data: Data) {
        activity.isDiscard = true
        activity.progressBarVisibility(false)
        Toast.makeText(activity, activity.taskViewModel.getCustomSuccessMessage(), Toast.LENGTH_SHORT)
            .show()
        // Renames the option whose id matches the edited one. If none matches, no option text
        // changes, but the field still shows the new text and id.
        activity.customFieldListData[activity.actionCustom_values].data.firstOrNull { it.id == activity.actionCustom_values_SelectedId }?.text = data.text
        activity.customFieldListData[activity.actionCustom_values].valueSelected = true
        activity.customFieldListData[activity.actionCustom_values].selectedValue = data.text
        activity.customFieldListData[activity.actionCustom_values].selectedId = data.id
        activity.customFieldAdapter.updateList(activity.customFieldListData,activity.addCustomer.custom_text_values)
    }

    private fun onCreateLambda37(activity: AddCustomerListActivity, b: Boolean) {
        activity.progressBarVisibility(false)
        Toast.makeText(activity, activity.taskViewModel.getCustomSuccessMessage(), Toast.LENGTH_SHORT)
            .show()
        var filterList =
            mutableListOf<SentDataCustomForTextFieldDTO>()
        // Remove the deleted option and remember the text values stored for its field
        if (activity.customFieldListData[activity.actionCustom_values].data.size > 0) {
            for (i in 0 until activity.customFieldListData[activity.actionCustom_values].data.size) {
                // The loop bound is fixed before any removeAt, so this check stops an index past
                // the end once an option has been removed.
                if (activity.customFieldListData[activity.actionCustom_values].data.size > i) {
                    if (activity.customFieldListData[activity.actionCustom_values].data[i].id == activity.actionCustom_values_SelectedId) {
                        // Only the matching stored values are kept in filterList. If several share
                        // the cf_id, only the first is removed below.
                        filterList = activity.addCustomer.custom_text_values.filter {
                            it.cf_id == activity.customFieldListData[activity.actionCustom_values].data[i].cf_id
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
            // match what onCreateLambda32 adds, and required is copied from the stored entry, so a
            // value added there can match here.
            activity.addCustomer.custom_text_values.remove(SentDataCustomForTextFieldDTO(filterList[0].cfv_id, filterList[0].cf_id,filterList[0].cf_key,filterList[0].value,filterList[0].cf_type,filterList[0].cf_name,filterList[0].required, 0, 0, ""))
        }
        // The field's selection is cleared after any delete, even when the deleted option was not
        // the selected one.
        activity.customFieldListData[activity.actionCustom_values].valueSelected = false
        activity.customFieldListData[activity.actionCustom_values].selectedValue = ""
        activity.customFieldListData[activity.actionCustom_values].selectedId = 0
        activity.customFieldAdapter.updateList(activity.customFieldListData,activity.addCustomer.custom_text_values)
    }

    private fun onCreateLambda39(activity: AddCustomerListActivity, model: ParentResponseModel) {
        activity.progressBarVisibility(false)
        // Only responseCode "1" counts as success. The preferences are written before finish() so
        // the refresh flag and last values are already stored when this screen closes.
        if (model.responseCode == "1") {
            Toast.makeText(activity, R.string.customer_created, Toast.LENGTH_SHORT).show()
            setValue(activity.getPreference(), "refresh_customer_list", true)
            setValue(activity.getPreference(), "assign_to", activity.addCustomer.assigned_to_name)
            setValue(activity.getPreference(), "address", activity.addCustomer.customer_address)
            activity.finish()
        } else {
            // Re-enables the button and resets the click flag so the user can submit again after
            // the alert.
            activity.binding.createCustomer.isEnabled = true
            activity.isCreateCustomerClicked = false
            CommonUtils.showAlert(
                activity,
                "Add Customer",
                model.responseMessage,
                false,
                "Ok",
                true
            ) { onCreateLambda39Lambda38(it) }
        }
    }

    private fun onCreateLambda41(activity: AddCustomerListActivity, view: View) {
        if (InternetConnectionReceiver.isConnected()) {
            activity.getCustomerFilterData()
        } else {
            // With no connection, the retry button animates for 3000 ms and then reverts. Data is
            // only fetched when connected.
            val buttonActor: CircularProgressButton = activity.binding.noInternetRetry
            buttonActor.startAnimation()
            Handler().postDelayed(
                { onCreateLambda41Lambda40(activity) }, 3000
            )
        }

    }

    private fun onCreateLambda41Lambda40(activity: AddCustomerListActivity) {
        activity.binding.noInternetRetry.revertAnimation()
        // revertAnimation alone is not relied on to bring back the rounded background, so it is
        // set again here.
        activity.binding.noInternetRetry.background =
            ContextCompat.getDrawable(activity, R.drawable.button_full_rounded)
    }
}
