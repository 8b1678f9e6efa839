/*
 * Shows one reimbursement request fetched through ReimbursementViewModel and lets the viewer edit,
 * delete, approve or reject it. onCreate reads the request id from the intent and the user from
 * stored preferences, wires the buttons, asks for details and registers observers. Each network
 * result comes back through a LiveData observer that hides the spinner and then redraws the screen
 * or reloads it. Approve and reject share a two-step confirmation dialog whose tap count lives in
 * a Ref.IntRef that handleDetailClick advances. Preference flags link this screen to others: a
 * delete sets one for the list screen, and onResume reloads when another is set.
 */
package com.sytaria.ui.reimbursement

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.androidnetworking.error.ANError
import com.bumptech.glide.Glide
import com.google.gson.GsonBuilder
import com.sytaria.R
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.DetailsResponseModel
import com.sytaria.data.model.InNotesDetail
import com.sytaria.data.model.Reimbmt_status
import com.sytaria.data.model.UserDetails
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.getValue
import com.sytaria.data.preference.setValue
import com.sytaria.databinding.ActivityReimbursementDetailBinding
import com.sytaria.ui.leads.model.ParentResponseModel
import com.sytaria.ui.meetingnotes.MNActivity
import com.sytaria.ui.meetingnotes.MeetingNotesActivity
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.boardcast.InternetConnectionReceiver.Companion.isConnected
import com.sytaria.utils.customviews.MyTextViewSemiBold

import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * The mutable fields here are shared by the click listeners, the observers and the companion's
 * handleDetailClick, which reaches mActivityBinding, userData, viewModel, remId and mAlertDialog
 * through the activity reference it is given.
 */
class ReimbursementDetailActivity: AppCompatActivity() {
    val preference = PreferenceHelper(BaseApplication.baseApplication)
    var userData: UserDetails? = null
    /**
     * Request id from the intent, used as the title prefix, in the detail, delete and status
     * calls, and inside dialog messages.
     */
    var remId: String? = null
    private var viewModel: ReimbursementViewModel? = null
    private var mActivityBinding: ActivityReimbursementDetailBinding? = null
    /**
     * The delete or approve/reject confirmation that is currently open; each new one dismisses the
     * previous one first, so the two confirmation dialogs do not stack.
     */
    private var mAlertDialog: Dialog? = null
    /**
     * Form entries from the last successful detail response, handed to MeetingNotesActivity by the
     * details button.
     */
    var details: List<InNotesDetail>? = null
    /**
     * Set when a delete is confirmed and cleared by the delete, status and error observers; while
     * it is set, the delete button only shows a toast.
     */
    private var isDeleteInProgress = false

    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    private var assignedToNumber: String = ""

    private var task_title : String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivityBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_reimbursement_detail
        )
        // The content stays hidden until a successful detail response makes it visible at the end
        // of the detail observer.
        mActivityBinding?.scroll?.visibility = View.GONE

        viewModel = ViewModelProviders.of(this).get(ReimbursementViewModel::class.java)
        // Edit and delete start hidden and are shown only when the response marks the request
        // editable or deletable.
        mActivityBinding?.edit?.visibility = View.GONE
        mActivityBinding?.delete?.visibility = View.GONE

        mActivityBinding?.back?.setOnClickListener {
            finish()
        }

        mActivityBinding?.backArrow?.let { it1 -> CommonUtils.viewRTL(this, it1) }

        // Opens the form screen in reimbursement mode with the request id and the user's form id;
        // request code 30030 identifies this launch for a result.
        mActivityBinding?.edit?.setOnClickListener {
            val intent = Intent(this, MNActivity::class.java)
            intent.putExtra("form_id", userData?.reimbmt_form)
            intent.putExtra("isFormAvailable", true)
            intent.putExtra("reimbmt_id", remId)
            intent.putExtra("req_type", "reimbmt")
            intent.putExtra("isReimbmt", true)
            intent.putExtra("isTaskAvailable", false)
            intent.putExtra("pType", 2)
            startActivityForResult(intent, 30030)
        }

        // startDate and endDate are empty strings until a detail response fills them from from_dt
        // and to_dt.
        mActivityBinding?.detailsBtn?.setOnClickListener {
            val intent = Intent(this, MeetingNotesActivity::class.java)
            intent.putExtra("notesList", details as Serializable)
            intent.putExtra("noteDetail", 0)
            intent.putExtra("title", "Details")
            intent.putExtra("reimbmt_id", remId)
            intent.putExtra("startDate", startDate)
            intent.putExtra("endDate", endDate)
            startActivity(intent)
        }

        mActivityBinding?.backArrow?.setOnClickListener {
            finish()
        }

        // Without a connection the tap does nothing here; the dialog opens only when isConnected()
        // reports a connection.
        mActivityBinding?.approve?.setOnClickListener {
            if (isConnected()) {
                showAcceptRejectConfirmationDialog("Approve")
            }
        }

        mActivityBinding?.reject?.setOnClickListener {
            if (isConnected()) {
                showAcceptRejectConfirmationDialog("Reject")
            }
        }

        mActivityBinding?.refresh?.setOnClickListener {
            getReimbmtDetails()
        }

        // A second tap while a delete request is out shows a toast instead of opening another
        // dialog.
        mActivityBinding?.delete?.setOnClickListener {
            if (!isDeleteInProgress) {
                deleteReimbursementDetails()
            } else {
                Toast.makeText(this, "Delete is in progress, Please wait !", Toast.LENGTH_SHORT).show()
            }
        }

        // Kotlin's toString on a null String? returns the text "null", so with no extras remId
        // holds that text rather than null.
        remId = intent.extras?.getString("reimbmt_id", "").toString()

        // The saved user JSON is parsed into UserDetails; the "" + prefix turns the preference
        // value into a String for Gson. If userData ends up null, getReimbmtDetails skips the
        // request.
        val gson = GsonBuilder().create()
        val value =
            getValue(preference, "user_data", "")
        userData = gson.fromJson(
            "" + value,
            UserDetails::class.java
        )

        mActivityBinding?.titleTaskDetailView?.text = "$remId - "+getString(R.string.reimbursement)

        // Requesting before the observers are registered still works, because LiveData hands its
        // latest value to an observer that is added later.
        getReimbmtDetails()

        // Set observers
        viewModel?.reimbmtDeletedData()?.observe(this, Observer<ParentResponseModel> {
            // On the delete result, responseCode arrives as the string "1" on success, unlike the
            // Int in the detail response. Success sets refresh_remibmt_list so the list screen can
            // reload, then closes this screen; any other code shows the server message.
            mActivityBinding?.spinner?.visibility = View.GONE
            isDeleteInProgress = false
            if (it.responseCode == "1") {
                Toast.makeText(this, it.responseMessage, Toast.LENGTH_SHORT).show()
                setValue(preference, "refresh_remibmt_list", true)
                finish()
            } else {
                mActivityBinding?.spinner?.visibility = View.GONE
                isDeleteInProgress = false
                CommonUtils.showAlert(
                    this, getString(R.string.reimbursement), it.responseMessage, false, "Ok", true
                ) {

                }
            }
        })


        // This single error stream serves the detail, delete and status calls, so any failure
        // clears both the spinner and the delete flag, whichever request failed.
        viewModel?.getError()?.observe(this, Observer<ANError> { anError ->
            if (anError != null) {
                mActivityBinding?.spinner?.visibility = View.GONE
                isDeleteInProgress = false
                Toast.makeText(this, "Something went wrong, Please try again.", Toast.LENGTH_SHORT).show()
            }
        })

        // A successful approve or reject reloads the details so the status bar and the approver
        // rows show the new state.
        viewModel?.reimbmtStatusUpdatedData()?.observe(this, Observer<ParentResponseModel> {
            mActivityBinding?.spinner?.visibility = View.GONE
            isDeleteInProgress = false
            if (it.responseCode == "1") {
                Toast.makeText(this, it.responseMessage, Toast.LENGTH_SHORT).show()
                getReimbmtDetails()
            } else {
                CommonUtils.showAlert(this, getString(R.string.reimbursement), it.responseMessage, false, "OK", true
                ) {
                }
            }
        })

        viewModel?.reimbmtDetailData()?.observe(this, Observer<DetailsResponseModel> {
            mActivityBinding?.spinner?.visibility = View.GONE
            // Here responseCode is compared as the Int 1.
            if(it.responseCode == 1) {
                mActivityBinding?.edit?.visibility = if(it.response.is_editable == 1) View.VISIBLE else View.GONE
                mActivityBinding?.delete?.visibility = if(it.response.is_deletable == 1) View.VISIBLE else View.GONE

                mActivityBinding?.userMainImage?.let { it1 ->
                    Glide.with(this).load(it.response.user_img)
                        .placeholder(R.drawable.user_default)
                        .circleCrop().into(
                            it1
                        )
                }
                mActivityBinding?.userMainName?.text = it.response.user_name
                mActivityBinding?.reimbursmentId?.text = it.response.reimbmt_id
                mActivityBinding?.startDate?.text = it.response.from_date
                mActivityBinding?.updatedDate?.text = it.response.submitted_time
                mActivityBinding?.empId?.text = it.response.emp_id
                // The employee id is hidden when the server sends an empty string.
                mActivityBinding?.empId?.visibility = if(it.response.emp_id != "")  View.VISIBLE else View.GONE
                mActivityBinding?.endDate?.text = it.response.to_date
                // from_dt and to_dt are kept apart from the displayed from_date and to_date, and
                // the details button passes them on.
                startDate = it.response.from_dt
                endDate = it.response.to_dt

                mActivityBinding?.totalText?.text = it.response.total_text
                mActivityBinding?.totalAmt?.text = it.response.total_value
                details = it.response.reimbursemet_form

                // When show_auth_buttons is 0 the viewer cannot act, so the read-only status bar
                // replaces the approve/reject bar; any other value shows the buttons instead.
                if (it.response.show_auth_buttons == 0) {
                    mActivityBinding?.acceptRejectBottomBar?.visibility = View.GONE
                    mActivityBinding?.statusBottomBar?.visibility = View.VISIBLE
                    CommonUtils.setRemStatusColor(this, it.response.status_type, mActivityBinding!!.status)
                    mActivityBinding?.status?.text = it.response.status
                    mActivityBinding?.statusDate?.text = it.response.time
                    // Icon by status_type: 1 is pending, 2 and 3 approved, 4 rejected, 5
                    // auto-approval; any other value leaves the previous icon in place.
                    when (it.response.status_type) {
                        1 -> {
                            mActivityBinding?.statusIcon?.let { it1 ->
                                Glide.with(this)
                                    .load(resources.getDrawable(R.drawable.ic_reimbursment_pending))
                                    .into(
                                        it1
                                    )
                            }
                        }
                        2, 3 -> {
                            mActivityBinding?.statusIcon?.let { it1 ->
                                Glide.with(this)
                                    .load(resources.getDrawable(R.drawable.ic_reimbursment_approved))
                                    .into(
                                        it1
                                    )
                            }
                        }
                        4 -> {
                            mActivityBinding?.statusIcon?.let { it1 ->
                                Glide.with(this)
                                    .load(resources.getDrawable(R.drawable.ic_reimbursement_rejected))
                                    .into(
                                        it1
                                    )
                            }
                        }
                        5 -> {
                            mActivityBinding?.statusIcon?.let { it1 ->
                                Glide.with(this)
                                    .load(resources.getDrawable(R.drawable.ic_reimbursement_auto_approval))
                                    .into(
                                        it1
                                    )
                            }
                        }
                    }
                } else {
                    mActivityBinding?.acceptRejectBottomBar?.visibility = View.VISIBLE
                    mActivityBinding?.statusBottomBar?.visibility = View.GONE
                }

                // Only the first three status entries are drawn, into the fixed rows user1 to
                // user3; the when skips any later index. Rows two and three are shown by making
                // lay2 and lay3 visible. For example, a two-entry list fills user1 and user2 and
                // leaves lay3 untouched.
                if (!it.response?.reimbmt_status.isNullOrEmpty() && (it.response?.reimbmt_status?.size ?: 0) > 0) {
                    it.response.reimbmt_status.forEachIndexed { index, item ->
                        when (index) {
                            0 -> {
                                CommonUtils.setRemStatusColor(this,item.reimbmt_status_type, mActivityBinding!!.user1Status)
                                mActivityBinding?.user1Name?.text = item.text
                                mActivityBinding?.user1Time?.text = item.time
                                mActivityBinding?.user1Status?.text = item.reimbmt_status
                                mActivityBinding?.user1Image?.let { it1 ->
                                    Glide.with(this)
                                        .load(item.img).placeholder(R.drawable.user_default)
                                        .circleCrop().into(it1)
                                }
                                // Type 4 labels the link "see why" and other types "view notes".
                                // The link shows only when the entry has feedback, and tapping it
                                // shows that feedback under a title from genTitle.
                                mActivityBinding?.user1Reason?.text = if(item.reimbmt_status_type == 4) getString(R.string.see_why) else getString(R.string.view_notes)
                                mActivityBinding?.user1Reason?.visibility = if(item?.feedback.isNullOrEmpty()) View.GONE else View.VISIBLE
                                mActivityBinding?.user1Reason?.setOnClickListener {
                                    CommonUtils.showAlert(this, genTitle(item), item?.feedback, false, "Ok", true) {}
                                }
                            }
                            1 -> {
                                mActivityBinding?.lay2?.visibility = View.VISIBLE
                                CommonUtils.setRemStatusColor(this,item.reimbmt_status_type, mActivityBinding!!.user2Status)
                                mActivityBinding?.user2Name?.text = item.text
                                mActivityBinding?.user2Time?.text = item.time
                                mActivityBinding?.user2Status?.text = item.reimbmt_status
                                mActivityBinding?.user2Image?.let { it1 ->
                                    Glide.with(this)
                                        .load(item.img).placeholder(R.drawable.user_default)
                                        .circleCrop().into(it1)
                                }
                                mActivityBinding?.user2Reason?.text = if(item.reimbmt_status_type == 4) getString(R.string.see_why) else getString(R.string.view_notes)
                                mActivityBinding?.user2Reason?.visibility = if(item?.feedback.isNullOrEmpty()) View.GONE else View.VISIBLE
                                mActivityBinding?.user2Reason?.setOnClickListener {
                                    CommonUtils.showAlert(this, genTitle(item), item?.feedback, false, "Ok", true) {}
                                }
                            }
                            2 -> {
                                mActivityBinding?.lay3?.visibility = View.VISIBLE
                                CommonUtils.setRemStatusColor(this,item.reimbmt_status_type, mActivityBinding!!.user3Status)
                                mActivityBinding?.user3Name?.text = item.text
                                mActivityBinding?.user3Time?.text = item.time
                                mActivityBinding?.user3Status?.text = item.reimbmt_status
                                mActivityBinding?.user3Image?.let { it1 ->
                                    Glide.with(this)
                                        .load(item.img).placeholder(R.drawable.user_default)
                                        .circleCrop().into(it1)
                                }
                                mActivityBinding?.user3Reason?.text = if(item.reimbmt_status_type == 4) getString(R.string.see_why) else getString(R.string.view_notes)
                                mActivityBinding?.user3Reason?.visibility = if(item?.feedback.isNullOrEmpty()) View.GONE else View.VISIBLE
                                mActivityBinding?.user3Reason?.setOnClickListener {
                                    CommonUtils.showAlert(this, genTitle(item), item?.feedback, false, "Ok", true) {}
                                }
                            }
                        }
                    }
                    mActivityBinding?.statusCard?.visibility = View.VISIBLE
                } else {
                    mActivityBinding?.statusCard?.visibility = View.GONE
                }

                // Each successful load builds a fresh adapter for the expense list, and the scroll
                // content is shown last.
                val adapter = MyAdapter(this, it.response.expense_list)
                mActivityBinding?.expense?.adapter = adapter
                mActivityBinding?.scroll?.visibility = View.VISIBLE
            } else {
                // A failed detail load opens a non-cancelable dialog whose Ok closes this screen.
                showDialog(it.responseMessage)
            }
        })

        // Online, retry reloads. Offline, it plays the button's animation, then after 3000 ms
        // reverts it and resets the background to the rounded drawable.
        mActivityBinding?.noInternetRetry?.setOnClickListener {
            if (isConnected()) {
                getReimbmtDetails()
            } else {
                mActivityBinding?.noInternetRetry?.startAnimation()
                Handler(Looper.myLooper()!!).postDelayed({
                    mActivityBinding?.noInternetRetry?.revertAnimation()
                    mActivityBinding?.noInternetRetry?.background = ContextCompat.getDrawable(
                        this,
                        R.drawable.button_full_rounded
                    )
                }, 3000L)

            }
        }

    }

    /**
     * Builds a titleless, non-cancelable dialog at 80% of the screen width, with a transparent
     * window background and a 0.5 dim. On a 1080 px wide screen, for example, lp.width is 864. The
     * decline button is hidden, so Ok, which dismisses the dialog and finishes the activity, is
     * the only way out. An exception while building it is printed and no dialog appears.
     */
    private fun showDialog(message: String?) {
        try {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.default2_alert_layout)
            dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val lp: WindowManager.LayoutParams = dialog.getWindow()!!.getAttributes()
            lp.width = (resources.displayMetrics.widthPixels * 0.8).toInt()
            lp.dimAmount = 0.5f
            dialog.getWindow()!!.setAttributes(lp)
            dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val container = dialog.findViewById<LinearLayout>(R.id.container)
            val title = dialog.findViewById<TextView>(R.id.title)
            val desc = dialog.findViewById<TextView>(R.id.desc)
            val accept = dialog.findViewById<TextView>(R.id.accept)
            val cancel = dialog.findViewById<TextView>(R.id.decline)
            accept.text = "Ok"
            cancel.visibility = View.GONE
            title.visibility = View.VISIBLE
            desc.text = message
            title.text = getString(R.string.reimbursement)
            accept.setOnClickListener {
                dialog.dismiss()
                finish()
            }
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads the request only when userData is present and the ViewReimbursement permission value
     * is 1. Online, it shows the spinner and passes cmp_id, remId and user_id twice to the view
     * model. Offline, it hides the action bars and the content and shows the no-internet panel.
     * Without permission it opens the no-permission screen. An exception, such as toInt on a
     * non-numeric id or a !! on a null field, is printed and the screen stays as it was.
     */
    fun getReimbmtDetails() {
        try {
            if (userData != null) {
                val permission = CommonUtils.checkPermission("ViewReimbursement", userData!!)
                if (permission.value == 1) {
                    if (isConnected()) {
                        mActivityBinding?.noInternet?.visibility = View.GONE
                        mActivityBinding?.refresh?.visibility = View.VISIBLE
                        mActivityBinding?.spinner?.visibility = View.VISIBLE
                        viewModel?.getReimbursementDetails(
                            userData?.cmp_id!!.toInt(), remId,
                            userData!!.user_id!!.toInt(),
                            userData!!.user_id!!.toInt()
                        )
                    } else {
                        mActivityBinding?.acceptRejectBottomBar?.visibility = View.GONE
                        mActivityBinding?.statusBottomBar?.visibility = View.GONE
                        mActivityBinding?.scroll?.visibility = View.GONE
                        mActivityBinding?.noInternet?.visibility = View.VISIBLE
                        mActivityBinding?.edit?.visibility = View.GONE
                        mActivityBinding?.refresh?.visibility = View.GONE
                        mActivityBinding?.delete?.visibility = View.GONE
                    }
                } else {
                    CommonUtils.openNoPermission(this, permission.errorMessage)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Checks the DeleteReimbursement permission before showing the confirmation; userData must be
     * non-null here or the !! throws.
     */
    fun deleteReimbursementDetails() {
        val permission = CommonUtils.checkPermission("DeleteReimbursement", userData!!)
        if (permission.value == 1) {
            showDeleteDialog()
        } else {
            CommonUtils.openNoPermission(this, permission.errorMessage)
        }
    }

    /**
     * Shows the delete confirmation, then looks up its buttons and text on
     * CommonUtils.confirmDialog after show(). Confirming sets isDeleteInProgress, shows the
     * spinner and sends a one-element list holding remId. The call is skipped when userData,
     * cmp_id or viewModel is null, and the dialog closes either way. The description set last
     * replaces the message passed in with one that names remId.
     */
    private fun showDeleteDialog() {
        if (mAlertDialog != null) {
            mAlertDialog!!.dismiss()
        }
        mAlertDialog = CommonUtils.showConfirmationDialog(
            this, "Delete Request",
            getString(R.string.delete_reimbur_msg)+"?", 0, "yes"
        ) {}
        mAlertDialog?.show()
        val positiveBtn =
            CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.accept)
        val negativeBtn =
            CommonUtils.confirmDialog!!.findViewById<TextView>(R.id.cancel)

        positiveBtn.setOnClickListener {
            isDeleteInProgress = true
             var array = arrayListOf<String>()
            array.add(remId.toString())
            mActivityBinding?.spinner?.visibility = View.VISIBLE
            if (userData != null && userData?.cmp_id != null && viewModel != null) {
                viewModel!!.deleteReimbursementDetails(userData?.cmp_id!!.toInt(), array, userData?.user_id,false, 0,"0")
            }
            mAlertDialog?.dismiss()
        }

        negativeBtn.setOnClickListener {
             mAlertDialog?.dismiss()
        }

        val dMsg = CommonUtils.confirmDialog!!.findViewById<TextView>(R.id.desc)
        dMsg.text = getString(R.string.delete_reimbur_msg)+" "+remId+"?"
    }

    /**
     * Date range from the last detail response, forwarded by the details button.
     */
    private var startDate: String = ""
    private var endDate: String = ""

    /**
     * Opens the shared confirmation for type "Approve" or "Reject". A fresh IntRef for each dialog
     * makes the first accept tap switch to note entry and later taps submit. The notes field gets
     * a text input type with a Done action key. The description is set last and replaces the text
     * given to showConfirmationDialog.
     */
    private fun showAcceptRejectConfirmationDialog(type: String?) {
        if (mAlertDialog != null) {
            mAlertDialog!!.dismiss()
        }
        val clickCount = Ref.IntRef()
        mAlertDialog = CommonUtils.showConfirmationDialog(
            this, type+" Reimbursement",
            "Are you sure to ${type?.lowercase()}reimbursement - $remId ?", 0, "yes"
        ) {}
        mAlertDialog?.show()
        val dMsg = CommonUtils.confirmDialog!!.findViewById<TextView>(R.id.desc)
        val title = CommonUtils.confirmDialog!!.findViewById<TextView>(R.id.title)
        val negativeBtn =
            CommonUtils.confirmDialog!!.findViewById<TextView>(R.id.decline)
        val positiveBtn =
            CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.accept)
        val editText = CommonUtils.confirmDialog!!.findViewById<View>(R.id.notes) as EditText
        editText.imeOptions = EditorInfo.IME_ACTION_DONE
        editText.setRawInputType(InputType.TYPE_CLASS_TEXT)

        // The first tap reveals the note field; later taps submit the status change.
        positiveBtn.setOnClickListener {
            handleDetailClick(clickCount, dMsg, negativeBtn, positiveBtn, title, this, editText, type, it)
        }

        // Cancel only closes the dialog; the click count goes with it, because the next dialog
        // gets a new IntRef.
        negativeBtn.setOnClickListener {
            mActivityBinding?.spinner?.visibility = View.GONE
            mAlertDialog?.dismiss()
        }

        dMsg.text = "Are you sure to ${type!!.lowercase()} reimbursement - $remId?"
    }

    /**
     * The flag is read on every resume and cleared before reloading, so each time another screen
     * sets refresh_remibmt_detail this screen reloads once.
     */
    override fun onResume() {
        super.onResume()
        if (getValue(
                preference,
                "refresh_remibmt_detail",
                false
            ) == true) {
            setValue(preference, "refresh_remibmt_detail", false)
            getReimbmtDetails()
        }
    }

    /**
     * Builds the feedback dialog title from the entry's text and type. For example, text "Manager"
     * gives "Manager's Approval Note" for type 2, "Manager's Rejection Note" for type 4 and
     * "Manager's Note" for any other type.
     */
    fun genTitle(statusData: Reimbmt_status): String {
        return if(statusData.reimbmt_status_type == 2)
            statusData.text+"'s Approval Note"
        else if(statusData.reimbmt_status_type == 4)
            statusData.text+"'s Rejection Note"
        else
            statusData.text+"'s Note"
    }

    companion object {
        /** The positive button's click in showAcceptRejectConfirmationDialog. */
        fun handleDetailClick(
            clickCount: Ref.IntRef,
            dMsg: TextView,
            negativeBtn: TextView,
            positiveBtn: MyTextViewSemiBold,
            title: TextView,
            activity: ReimbursementDetailActivity,
            editText: EditText,
            type: String?,
            view: View?
        ) {
            // The first tap (element 0) hides the message, relabels the buttons CONFIRM and
            // CANCEL, retitles the dialog Add Note and reveals the notes layout; nothing is sent.
            if(clickCount.element == 0) {
                dMsg.visibility = View.GONE
                negativeBtn.text = "CANCEL"
                positiveBtn.text = "CONFIRM"
                title.text = "Add Note"
                CommonUtils.confirmDialog!!.findViewById<View>(R.id.notes_lay).visibility = View.VISIBLE
            } else {
                // Later taps show the spinner and submit. Approve sends status 2 with whatever
                // notes were typed, even none; Reject sends status 4 only when the notes are
                // non-empty and otherwise shows a toast.
                activity.mActivityBinding?.spinner?.visibility = View.VISIBLE
                val notes = editText.text?.toString()
                if (type == "Approve") {
                    // The call is made only when user_id and cmp_id are present; toInt throws on a
                    // non-numeric id.
                    activity.userData?.user_id?.toInt()?.let { userId ->
                        activity.userData?.cmp_id?.toInt()?.let { cmpId ->
                            activity.viewModel?.updateStatusReimbursement(cmpId, notes, activity.remId, userId, 2)
                        }
                    }
                    activity.mAlertDialog?.dismiss()
                } else if (type == "Reject" && !notes.equals("")) {
                    activity.userData?.user_id?.toInt()?.let { userId ->
                        activity.userData?.cmp_id?.toInt()?.let { cmpId ->
                            activity.viewModel?.updateStatusReimbursement(cmpId, notes, activity.remId, userId, 4)
                        }
                        activity.mAlertDialog?.dismiss()
                    }
                } else if (type == "Reject" && notes.equals("")) {
                    CommonUtils.showToast(activity, "Please add notes")
                }
            }
            // The count rises on every tap, including a blank Reject submit, so after the first
            // tap the dialog stays in submit mode.
            clickCount.element += 1
        }
    }
}
