/*
 * Shows one customer passed in the intent as a serialized CustomerListItem, and offers editing and
 * deletion. The logged-in user is read as JSON from preferences to supply the company and user ids
 * for the delete request sent through CustomerlistViewModel. Deletion goes through a confirmation
 * dialog. The ViewModel's LiveData result either closes the screen after setting the
 * refresh_customer_list preference or shows the server's message. Editing opens
 * AddCustomerListActivity, and onResume reloads the assignee and address from preferences whenever
 * that refresh flag is true.
 */
package com.sytaria.ui.customer

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.google.gson.GsonBuilder
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.UserDetails
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.getValue
import com.sytaria.data.preference.setValue
import com.sytaria.databinding.ActivityCustomerListDetailBinding
import com.sytaria.ui.customer.model.CustomerListItem
import com.sytaria.ui.leads.model.CreateLeadModel
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.customviews.MyTextViewSemiBold

class CustomerListDetailActivity : BaseActivity() {

    private lateinit var binding: ActivityCustomerListDetailBinding
    private var customerListDetail: CustomerListItem? = null
    private lateinit var customerListViewModel: CustomerlistViewModel
    private var leadModel: CreateLeadModel? = null
    private var mAlertDialog: Dialog? = null
    /**
     * Holds only the current customer's id, because deleteCustomerListDetails takes a list of ids.
     */
    private val customer_id: ArrayList<String> = ArrayList()
    var userData: UserDetails? = null
    private var isEditClicked = false
    val preference = PreferenceHelper(BaseApplication.baseApplication)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,R.layout.activity_customer_list_detail)
        customerListViewModel = ViewModelProviders.of(this)[CustomerlistViewModel::class.java]
        binding.viewGroup.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE

        // The non-null cast throws if the "customer_data" extra is missing, so this screen needs
        // it to start.
        customerListDetail = intent.getSerializableExtra("customer_data") as CustomerListItem
        customer_id.clear()
        customer_id.add(customerListDetail!!.customer_id)

        val userValue = preference.getValue("user_data", "")
        val gsonBuilder = GsonBuilder().create()
        userData = gsonBuilder.fromJson("" + userValue, UserDetails::class.java)

        binding.CreatedOn.text = customerListDetail?.added_date
        // An empty address is shown as "-".
        binding.address.text = if (customerListDetail?.customer_address != "") customerListDetail?.customer_address else "-"
        binding.assignedTo.text = customerListDetail?.assigned_name
        binding.deleteLead.setOnClickListener {
            showDialog(customerListDetail!!)
        }
        // A responseCode of "1" counts as success. The screen then sets the refresh flag so a
        // screen that reads it can reload, and finishes. Any other code keeps the screen open and
        // shows the response message.
        customerListViewModel.customerDeletedData().observe(this) {
            if (it.responseCode == "1") {
                mAlertDialog?.dismiss()
                Toast.makeText(this, R.string.customer_deleted, Toast.LENGTH_SHORT).show()

                preference.setValue("refresh_customer_list", true)
                finish()
            } else {
                mAlertDialog?.dismiss()
                CommonUtils.showAlert(
                    this,
                    "View Customer Detail",
                    it.responseMessage,
                    false,
                    "Ok",
                    true
                )
                {
                }
            }
        }
        binding.editLead.setOnClickListener {
            // The spinner stays visible until onResume hides it when this screen returns to the
            // front.
            binding.progressBar.visibility = View.VISIBLE
            val intent = Intent(this, AddCustomerListActivity::class.java)
            intent.putExtra("actionType", "edit")
            intent.putExtra("customer_id", customerListDetail!!.customer_id)


            startActivity(intent)
        }
        binding.dateTxt.setOnClickListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        binding.progressBar.visibility = View.GONE
        // Only when the refresh flag is true are the assignee and address replaced from the
        // "assign_to" and "address" preferences. An empty stored address again shows "-".
        if (preference.getValue("refresh_customer_list", false)==true){
            binding.assignedTo.setText(preference.getValue("assign_to", "").toString())
           if (preference.getValue("address", "").toString()!=""){
               binding.address.text = preference.getValue("address", "").toString()
           }
            else{
                binding.address.text = "-"
           }

        }
    }

    private fun showDialog(CustomerListDetail: CustomerListItem) {
        // Any earlier dialog is dismissed first, so only one confirmation is open at a time.
        mAlertDialog?.dismiss()
        mAlertDialog = CommonUtils.showConfirmationDialog(
            this, "Delete Lead",
            "Are you sure you want to delete?", 0, "yes"
        ) {
        }
        mAlertDialog?.show()

        // The buttons are looked up on CommonUtils.confirmDialog, not on mAlertDialog. If
        // showConfirmationDialog has not set it, the non-null assertion throws.
        CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.accept)
            .setOnClickListener {
                binding.progressBar.visibility = View.VISIBLE
                // The list of customer ids is sent with the company and user ids taken from the
                // stored user. The result arrives through the observer set up in onCreate.
                customerListViewModel.deleteCustomerListDetails(
                    userData?.cmp_id.toString(),
                    customer_id,
                    userData?.user_id.toString()
                )

                mAlertDialog?.dismiss()

            }
        CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.reject).setOnClickListener {
            mAlertDialog?.dismiss()

        }
        val desc = CommonUtils.confirmDialog!!.findViewById<TextView>(R.id.desc)
        desc.text = getString(R.string.delete_msg)+"?"
        // This replaces the text set on the line above, so the message ends with the customer's
        // name.
        desc.setText(getString(R.string.delete_msg) + " " + CustomerListDetail?.customer_name + "?")

    }

    /**
     * Back simply finishes, with no result and no refresh flag.
     */
    override fun onBackPressed() {
        finish()
    }
}
