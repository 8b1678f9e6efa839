/*
 * Shows one lead's details fetched through ViewLeadViewModel and lets the user call the lead or
 * its owner, open its location in a map app, edit it or delete it. onCreate reads the encrypted
 * lead id from the intent and the user JSON from preferences, registers observers on the view
 * model's LiveData, wires click listeners, then calls loadLead. Each lead the view model emits
 * fills the views, shows edit and delete, and replaces their listeners. Edit opens AddLeadActivity
 * and sets isEditClicked, which makes onResume reload. Delete goes through a confirmation dialog,
 * and its result arrives through the getIsDeleted observer.
 */
package com.sytaria.ui.leads.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.google.gson.GsonBuilder
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.UserDetails
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.getValue
import com.sytaria.databinding.ActivityLeadDetailsBinding
import com.sytaria.ui.leads.model.CreateLeadModel
import com.sytaria.ui.leads.utils.MyPreferences2
import com.sytaria.ui.leads.view_model.ViewLeadViewModel
import com.sytaria.ui.task.model.EditLeadCustomFieldDTO
import com.sytaria.ui.taskdetail.CustomValueAdapter
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.Constant
import com.sytaria.utils.customviews.MyTextViewSemiBold

class LeadDetailsActivity : BaseActivity() {
    private lateinit var binding: ActivityLeadDetailsBinding
    /**
     * Taken from the intent extra in onCreate and passed unchanged to getLead, deleteLead and the
     * edit screen.
     */
    private lateinit var currentLeadId: String
    /**
     * Assigned only inside the getleadModel observer, and the click handlers read it, so it must
     * be set before any of them runs.
     */
    private lateinit var leadModel: CreateLeadModel
    private lateinit var leadViewModel: ViewLeadViewModel
    /**
     * This same list instance is given to the adapter, so clearing and refilling it, followed by
     * notifyDataSetChanged, is how the adapter gets new rows.
     */
    private var mLeadCustomValueList: MutableList<EditLeadCustomFieldDTO>? = null
    private var mcustomLayoutManager: LinearLayoutManager? = null
    /**
     * Set when the edit screen is launched and cleared in onResume, so a reload happens once per
     * edit trip and not on every resume.
     */
    private var isEditClicked = false

    /**
     * Kept so the delete result observer and showDialog can dismiss the confirmation dialog that
     * is currently open.
     */
    private var mAlertDialog: Dialog? = null
    /**
     * Parsed once in onCreate; permission checks, getLead and deleteLead all read it with !!, so
     * it must be non-null by then.
     */
    var userData: UserDetails? = null
    val preference: PreferenceHelper = PreferenceHelper(BaseApplication.baseApplication)

    private var mLeadDetailCustomValueAdapter: CustomValueAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lead_details)
        leadViewModel = ViewModelProviders.of(this).get(ViewLeadViewModel::class.java)
        // Edit, delete and custom fields stay hidden until a lead model arrives, so no action runs
        // without leadModel being set.
        binding.customValueLayout.visibility = View.GONE
        binding.editLead.visibility = View.GONE
        binding.deleteLead.visibility = View.GONE

        binding.viewGroup.visibility = View.GONE
        // The !! throws if the activity is started without this extra.
        currentLeadId = intent.getStringExtra(Constant.ENCRYPTED_LEAD_ID)!!
        CommonUtils.viewRTL(this, binding.backArrow)
        //          Get UserDetail//
        val jsonType = getValue(preference, "user_data", "")
        val gson = GsonBuilder().create()
        // Prefixing "" makes the argument a non-null String even when the stored value is null.
        userData = gson.fromJson("" + jsonType, UserDetails::class.java)
        mcustomLayoutManager = LinearLayoutManager(this)
        binding.customValueList.layoutManager = mcustomLayoutManager
        mLeadCustomValueList = ArrayList<EditLeadCustomFieldDTO>()
        // Created here but attached to the RecyclerView only once a lead with custom fields
        // arrives.
        mLeadDetailCustomValueAdapter = CustomValueAdapter(mLeadCustomValueList!!)
        // When the view model reports that the lead is not found, the screen closes after a toast.
        leadViewModel.isLeadExists.observe(this) { exists ->
            if (!exists) {
                Toast.makeText(this, "Lead doesnot exist", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
        // Content and spinner are swapped so that only one of them is visible at a time.
        leadViewModel.getIsApiCallInProgress().observe(this) { inProgress ->
            if (inProgress) {
                binding.viewGroup.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
            } else {
                binding.viewGroup.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            }
        }
        leadViewModel.getIsDeleted().observe(this) {
            // A response code of "1" is treated as a successful delete; any other code keeps the
            // screen open.
            if (it.responseCode == "1") {
                if (mAlertDialog != null) {
                    mAlertDialog!!.dismiss()
                }
                Toast.makeText(this, R.string.lead_deleted, Toast.LENGTH_SHORT).show()
                MyPreferences2.storeValueToSharedPreference(this, "lead_edited", true)
                finish()
            } else {
                // Posting false triggers the progress observer above, which brings the content
                // back before the server message is shown.
                leadViewModel.isApiCallInProgress.postValue(false)
                if (mAlertDialog != null) {
                    mAlertDialog!!.dismiss()
                }
                CommonUtils.showAlert(
                    this,
                    "Lead",
                    it.responseMessage,
                    false,
                    "Ok",
                    true
                )
                { }

            }
        }
        // Any error message ends the screen: the dialog cannot be cancelled, and its only button
        // dismisses it and then calls finish.
        leadViewModel.errorMessage().observe(this) {
            try {
                val dialog = Dialog(this)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.default2_alert_layout) //layout for dialog
                dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                val lp = dialog.window!!.attributes
                // The dialog takes 80% of the screen width, so a 1080 px wide display gives 864
                // px.
                val width = (resources.displayMetrics.widthPixels * 0.80).toInt()
                lp.width = width
                lp.dimAmount = 0.5f
                dialog.window!!.attributes = lp
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val container = dialog.findViewById<LinearLayout>(R.id.container)
                val title = dialog.findViewById<TextView>(R.id.title)
                val desc = dialog.findViewById<TextView>(R.id.desc)
                val tv_ok = dialog.findViewById<TextView>(R.id.accept)
                val tv_clear = dialog.findViewById<TextView>(R.id.reject)
                tv_ok.text = "Ok"
                tv_clear.visibility = View.GONE
                title.visibility = View.VISIBLE
                desc.text = it
                title.text = "Lead"
                tv_ok.setOnClickListener {
                    dialog.dismiss()
                    finish()
                }
                dialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        // Runs on every emission, including the reload after an edit, so the list is cleared first
        // to avoid duplicate custom field rows.
        leadViewModel.getleadModel().observe(this) {
            leadModel = it
            mLeadCustomValueList?.clear()
            binding.editLead.visibility = View.VISIBLE
            binding.deleteLead.visibility = View.VISIBLE
            binding.deleteLead.setOnClickListener {
                var userDetailPermission =
                    CommonUtils.checkPermission("LeadDelete", userData!!)
                // A permission value of 1 allows the action; any other value shows the error
                // message from checkPermission.
                if (userDetailPermission.value == 1) {
                    showDialog(currentLeadId)
                } else
                    CommonUtils.openNoPermission(this, userDetailPermission.errorMessage)
            }
            binding.editLead.setOnClickListener {
                var userDetailPermission =
                    CommonUtils.checkPermission("LeadEdit", userData!!)
                if (userDetailPermission.value == 1) {
                    isEditClicked = true
                    val intent = Intent(this, AddLeadActivity::class.java)
                    intent.putExtra(Constant.ENCRYPTED_LEAD_ID, currentLeadId)
                    // The edit screen gets both the encrypted id and the lead's numeric lead_id as
                    // a string.
                    intent.putExtra(Constant.LEAD_ID, leadModel.lead_id.toString())
                    intent.putExtra("ACTION_TYPE", Constant.EDIT_LEAD)
                    startActivity(intent)
                } else
                    CommonUtils.openNoPermission(this, userDetailPermission.errorMessage)

            }
            // Header text is "unique_id - name", with "-" standing in for a missing name, so
            // unique_id "L12" with an empty name gives "L12 - -".
            binding.leadName.text =
                "${it.unique_id} - ${if (it.lead_name.isNullOrEmpty()) "-" else it.lead_name}"
            binding.titleLeadView.text = binding.leadName.text
            binding.companyName.text = if (it.cmp_name.isNullOrEmpty()) "-" else it.cmp_name
            binding.leadEmail.text = if (it.lead_email.isNullOrEmpty()) "-" else it.lead_email
            binding.sourceText.text =
                if (it.lead_source_text.isNullOrEmpty()) "-" else it.lead_source_text
            binding.leadPhone.text =
                if (it.lead_owner_number.isNullOrEmpty()) "-" else it.lead_owner_number
            binding.leadLocation.text =
                if (it.lead_address.isNullOrEmpty()) "-" else it.lead_address
            binding.createdLead.text = if (it.created_ts.isNullOrEmpty()) "-" else it.created_ts
            binding.updatedLead.text = if (it.updated_ts.isNullOrEmpty()) "-" else it.updated_ts
            binding.leadOwner.text =
                if (it.lead_owner_name.isNullOrEmpty()) "-" else it.lead_owner_name
            binding.jobTitle.text = if (it.job_title.isNullOrEmpty()) "-" else it.job_title
            Glide.with(this).load(it.lead_owner_img).transform(CircleCrop())
                .into(binding.leadOwnerImage)

            // Rows are added only when the lead has custom fields; otherwise the section stays
            // hidden and the list stays empty after the clear above.
            if (leadModel.custom_fields.isNotEmpty()) {
                binding.customValueLayout.visibility = View.VISIBLE
                mLeadCustomValueList?.addAll(leadModel.custom_fields)
                binding.customValueList.adapter = mLeadDetailCustomValueAdapter
                mLeadDetailCustomValueAdapter?.notifyDataSetChanged()
            } else
                binding.customValueLayout.visibility = View.GONE


            // The owner call button appears only when the lead's owner differs from the logged-in
            // user, compared as strings.
            if (leadModel.lead_owner.toString() != userData?.user_id) {
                binding.assignedByCall.visibility = View.VISIBLE
            } else
                binding.assignedByCall.visibility = View.GONE
            // Coordinates count as usable unless either one is "0.00" or empty; other zero
            // spellings such as "0" still pass this string check.
            if (leadModel.latitude != "0.00" && leadModel.longitude != "0.00" && leadModel.latitude != ""
                && leadModel.longitude != ""
            ) {
                binding.locationMapLayout.isEnabled = true
                binding.locationMapLayout.alpha = 1f
            } else {
                binding.locationMapLayout.isEnabled = false
                // A disabled layout is dimmed to 30% opacity instead of being hidden.
                binding.locationMapLayout.alpha = .3f
            }
            if (leadModel.mobile_number != "") {
                binding.callLayout.isEnabled = true
                binding.callLayout.alpha = 1f
            } else {
                binding.callLayout.isEnabled = false
                binding.callLayout.alpha = .3f
            }
        }

        binding.backArrow.setOnClickListener {
            finish()
        }
        binding.callLayout.setOnClickListener {
            // Repeats the check that enabled the layout, so no call starts with an empty number.
            if (leadModel.mobile_number != "") {
                CommonUtils.callFeature(
                    this,
                    leadModel.mobile_number,
                    leadModel.lead_name
                )
            }
        }
        binding.locationMapLayout.setOnClickListener {
            if (leadModel.latitude != "0.00" && leadModel.longitude != "0.00" && leadModel.latitude != ""
                && leadModel.longitude != ""
            ) {
                // With latitude "12.9", longitude "77.6" and name "Acme", the query becomes
                // "geo:0,0?q=12.9,77.6 (Acme)", a pin with a label.
                val gmmIntentUri: Uri =
                    Uri.parse("geo:0,0?q=" + leadModel.latitude + ',' + leadModel.longitude + " (" + leadModel.lead_name + ")")
                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                startActivity(mapIntent)
            }
        }
        binding.assignedByCall.setOnClickListener {
            // Calls the owner's number, not the lead's mobile_number, and only when the owner is
            // someone else.
            if (leadModel.lead_owner.toString() != userData?.user_id) {
                CommonUtils.callFeature(
                    this,
                    leadModel.lead_owner_number,
                    leadModel.lead_owner_name
                )
            }
        }

        // Called after every observer is registered, so the first results are already observed
        // when the request starts.
        loadLead()
    }

    override fun onResume() {
        super.onResume()
        // On return from the edit screen, lead-specific controls are hidden again until the fresh
        // model arrives and shows them.
        if (isEditClicked) {
            isEditClicked = false
            binding.customValueLayout.visibility = View.GONE
            binding.editLead.visibility = View.GONE
            binding.deleteLead.visibility = View.GONE
            loadLead()
        }
    }

    fun loadLead() {
        // The !! throws if no user details could be parsed from preferences.
        leadViewModel.getLead(currentLeadId, userData!!)
    }

    override fun onBackPressed() {
        finish()
    }

    /**
     * Any earlier confirmation dialog is dismissed first, so only one is open at a time.
     */
    private fun showDialog(encrypted_lead_id: String) {
        if (mAlertDialog != null) {
            mAlertDialog!!.dismiss()
        }
        mAlertDialog = CommonUtils.showConfirmationDialog(
            this,
            "Delete Lead",
            "Are you sure you want to delete?", 0, "yes"
        ) {

        }
        mAlertDialog?.show()
        // The buttons are looked up on CommonUtils.confirmDialog, so that field must refer to the
        // dialog just created above; otherwise the listeners attach to a different dialog.
        CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.accept).setOnClickListener {
            // The outcome is handled by the getIsDeleted observer in onCreate, which also closes
            // the screen on success.
            leadViewModel.deleteLead(encrypted_lead_id, userData!!)
            mAlertDialog?.dismiss()
        }
        CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.reject).setOnClickListener {
            mAlertDialog?.dismiss()
        }
        val desc = CommonUtils.confirmDialog!!.findViewById<TextView>(R.id.desc)
        desc.text = "${getString(R.string.delete_msg)}?"
        // This assignment replaces the one above, so the shown message ends with the lead's name.
        desc.text = "${getString(R.string.delete_msg)} ${leadModel.lead_name}?"
    }
}
