/*
 * Displays one check-in/check-out record for review, lets a manager approve or reject it, and lets
 * its owner edit the attached notes. onCreate reads the activity ids from the intent and the
 * logged-in user from preferences, starts a fetch through CheckinApprovalViewModel and registers
 * LiveData observers. The details observer fills the header, status block and bottom bar, then
 * dynamicTextViewIn builds the form rows for both sections. Approve and reject go through a
 * two-step confirmation dialog whose yes button runs handleAcceptClick. The edit buttons open
 * MNActivity, whose result onActivityResult sends back as a notes update; each successful update
 * calls getCheckinDetails again, and upload rows route taps to download or openImageFullScreen.
 */
package com.sytaria.ui.checkinapproval

import android.Manifest
import android.app.Dialog
import android.app.DownloadManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.text.InputType
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.androidnetworking.error.ANError
import com.bumptech.glide.Glide
import com.google.gson.GsonBuilder
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.UploadItem
import com.sytaria.data.model.UserDetails
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.getValue
import com.sytaria.data.preference.setValue
import com.sytaria.databinding.ActivityCheckinDetailBinding
import com.sytaria.ui.checkinapproval.model.CheckinDetailsModel
import com.sytaria.ui.checkinapproval.model.CheckinDetailsResponse
import com.sytaria.ui.fullscreenimageview.FullScreenImageActivity
import com.sytaria.ui.leads.model.ParentResponseModel
import com.sytaria.ui.meetingnotes.MNActivity
import com.sytaria.ui.meetingnotes.UploadListAdapter
import com.sytaria.ui.meetingnotes.UploadListButtonClickListner
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.makeStatusBarTransparent
import com.sytaria.utils.boardcast.InternetConnectionReceiver
import com.sytaria.utils.customviews.MyTextView
import com.sytaria.utils.customviews.MyTextViewSemiBold
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Holds per-screen state in the fields below. The intent values are read once in onCreate, while
 * checklinDetails and the two editable flags are overwritten on every successful details response.
 */
class CheckinApprovalDetail : BaseActivity(), View.OnClickListener {
    /**
     * Assigned in onCreate. Every view access goes through ?., so calls made before that
     * assignment do nothing.
     */
    private var mActivityBinding: ActivityCheckinDetailBinding? = null
    /**
     * Built on the application object. It supplies the stored "user_data" JSON and receives the
     * "LoadCheckinList" flag after a successful approve or reject.
     */
    private val preference = PreferenceHelper(BaseApplication.baseApplication)
    private var viewModel: CheckinApprovalViewModel? = null
    /**
     * Parsed from the stored JSON. Its user_id is compared with activityUserID to decide who may
     * edit notes, and its user_id and cmp_id are sent with the requests.
     */
    private var userData: UserDetails? = null
    /**
     * The confirmation dialog currently open, if any. showAcceptRejectConfirmationDialog dismisses
     * it before creating a new one, and handleAcceptClick dismisses it after submitting.
     */
    private var mAlertDialog: Dialog? = null
    /**
     * Last successful response body, null until the first load. The reason link and the edit
     * buttons read it, so before that load they work with null values.
     */
    private var checklinDetails: CheckinDetailsResponse? = null
    private var activityID = ""
    private var activityUserID = ""
    private var activityUserName = ""
    private var inFormID = ""
    private var outFormID = ""
    /**
     * Copied from the response on each load. A value of 1 lets the activity's own user edit the
     * matching notes.
     */
    private var in_note_editable: Int = 0
    private var out_note_editable: Int = 0
    private var fromPage: String = ""
    private var activity_type: String = ""
    /**
     * True when from_page is USER_TIMELINE or TASK_DETAIL. In that case the bottom bar shows only
     * the close button and the status block is hidden.
     */
    private var closeButton = false

    /**
     * Shared by every UploadListAdapter built in dynamicTextViewIn, so upload rows in both
     * sections report here.
     */
    val uploadListButtonClickListener: UploadListButtonClickListner = object:
        UploadListButtonClickListner {
        // Only type 3 does anything. It passes key as the download URL and name as the destination
        // file name, matching download(link, path). Other types are ignored.
        override fun onClick(type: Int, position: Int, name: String, key: String, file_type: String, uType: Int) {
            when(type){
                3 -> {
                    download(key,name)
                }
            }
        }

        // Video types open an external player and other types open the in-app full-screen viewer;
        // see openImageFullScreen.
        override fun onImageClick(urls: ArrayList<String>, position: Int, type: String) {
            openImageFullScreen(urls,position,type)
        }

        override fun showToast() {
            CommonUtils.showToast(this@CheckinApprovalDetail,"Cannot preview video file, Kindly Download")
        }
    }

    /**
     * Order matters. The binding must exist before any view is touched, and userData and the
     * intent ids must be set before getCheckinDetails sends them. The fetch starts before the
     * observers below are registered; LiveData delivers its current value to an observer once the
     * activity is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivityBinding = DataBindingUtil.setContentView<ViewDataBinding>(this@CheckinApprovalDetail, R.layout.activity_checkin_detail) as ActivityCheckinDetailBinding
        makeStatusBarTransparent(this@CheckinApprovalDetail, 3)
        // The spinner stays up until the details observer, the error observer or showError hides
        // it.
        mActivityBinding?.spinner?.visibility = View.VISIBLE
        // The view model is scoped to this activity, so it survives configuration changes while
        // the activity lives.
        viewModel = ViewModelProviders.of(this@CheckinApprovalDetail).get(
            CheckinApprovalViewModel::class.java)
        val userDetailsJson = preference.getValue("user_data", "")
        // Concatenating with "" hands Gson a String. Every later read of userData uses ?., so a
        // null parse result leaves the user and company ids null in requests.
        userData = GsonBuilder().create().fromJson("" + userDetailsJson, UserDetails::class.java)
        // getStringExtra returns null for a missing extra; every id and flag below holds "" when
        // the caller omits it.
        activityID = intent.getStringExtra("activityId") ?: ""
        activityUserID = intent.getStringExtra("activity_userId") ?: ""
        activityUserName = intent.getStringExtra("activity_userName") ?: ""
        inFormID = intent.getStringExtra("inFormID") ?: ""
        outFormID = intent.getStringExtra("outFormID") ?: ""
        fromPage = intent.getStringExtra("from_page") ?: ""
        activity_type = intent.getStringExtra("activity_type") ?: ""
        mActivityBinding?.backArrow?.let { CommonUtils.viewRTL(this, it) }
        // Sends the first fetch; see getCheckinDetails for the offline path.
        getCheckinDetails()

        // Rebuilds the whole screen from each CheckinDetailsModel. Success here is responseCode 1
        // as an Int, while the two update observers below compare against the string "1".
        viewModel?.checkinDetailsResponseData()
            ?.observe(this@CheckinApprovalDetail, Observer<CheckinDetailsModel> { response ->
                if (response.responseCode == 1) {
                    // from_page sets closeButton, and every bottom-bar branch below checks it.
                    if (fromPage == "USER_TIMELINE" || fromPage == "TASK_DETAIL") {
                        mActivityBinding?.titleMeetingNotes?.text = getString(R.string.meeting_notes)
                        mActivityBinding?.statuslayout?.visibility = View.GONE
                        closeButton = true
                    } else {
                        closeButton = false
                        mActivityBinding?.statuslayout?.visibility = View.VISIBLE
                    }
                    // Stored before any view is filled, because dynamicTextViewIn, the reason link
                    // and the edit buttons read this field.
                    checklinDetails = response.response
                    // A successful load clears the error panel that showError may have shown
                    // earlier.
                    mActivityBinding?.refresh?.visibility = View.VISIBLE
                    mActivityBinding?.titleMeetingNotes?.visibility = View.VISIBLE
                    mActivityBinding?.noInternet?.visibility = View.GONE
                    mActivityBinding?.detialsLayout?.visibility = View.VISIBLE
                    mActivityBinding?.spinner?.visibility = View.GONE
                    // 1 or 2 shows only the check-in section, and 3 or 4 only the check-out
                    // section. Any other value is reset to "". Both sections
                    // are then shown, and the edit buttons fall back to types "2" and "3".
                    if (activity_type == "1" || activity_type == "2") {
                        mActivityBinding?.checkInLayout?.visibility = View.VISIBLE
                        mActivityBinding?.checkOutLayout?.visibility = View.GONE
                    } else if (activity_type == "3" || activity_type == "4") {
                        mActivityBinding?.checkInLayout?.visibility = View.GONE
                        mActivityBinding?.checkOutLayout?.visibility = View.VISIBLE
                    } else {
                        activity_type = ""
                        mActivityBinding?.checkInLayout?.visibility = View.VISIBLE
                        mActivityBinding?.checkOutLayout?.visibility = View.VISIBLE
                    }
                    mActivityBinding?.checkintitle?.text = checklinDetails?.in_label
                    mActivityBinding?.checkouttitle?.text = checklinDetails?.out_label

                    //  BottomBar

                    if (checklinDetails != null && checklinDetails?.actions != null && checklinDetails?.actions
                            ?.approve != null && checklinDetails?.actions
                            ?.approve!!.show == 0 && checklinDetails?.actions != null && checklinDetails?.actions?.reject != null && checklinDetails?.actions!!.reject.show == 0 && !closeButton
                    ) {
                        // The three branches cover the approve/reject show flags (0,0), (1,1), and
                        // approve 1 with any reject value. Other mixes, such as approve 0 with
                        // reject 1, match none and leave the bar as the layout or a previous load
                        // left it.
                        mActivityBinding?.acceptRejectBottomBar?.visibility = View.GONE
                    } else if (checklinDetails != null && checklinDetails?.actions != null && checklinDetails?.actions
                            ?.approve != null && checklinDetails?.actions!!.approve.show == 1 && checklinDetails?.actions != null && checklinDetails?.actions!!.reject != null && checklinDetails?.actions!!.reject.show == 1 && !closeButton) {
                        mActivityBinding?.acceptRejectBottomBar?.visibility = View.VISIBLE
                        mActivityBinding?.reject?.visibility = View.VISIBLE
                        mActivityBinding?.approve?.visibility = View.VISIBLE
                    } else if (checklinDetails != null && checklinDetails?.actions != null && checklinDetails?.actions
                            ?.approve != null && checklinDetails?.actions
                            ?.approve!!.show == 1 && !closeButton
                    ) {
                        // Approve is 1 and reject is not 1, so the bar shows only approve.
                        mActivityBinding?.acceptRejectBottomBar?.visibility = View.VISIBLE
                        mActivityBinding?.reject?.visibility = View.GONE
                        mActivityBinding?.approve?.visibility = View.VISIBLE
                    }

                    // Every branch above requires !closeButton. In the close-button case, only
                    // this block sets the bar, and it hides both actions.
                    if (closeButton) {
                        mActivityBinding?.acceptRejectBottomBar?.visibility = View.VISIBLE
                        mActivityBinding?.reject?.visibility = View.GONE
                        mActivityBinding?.approve?.visibility = View.GONE
                        mActivityBinding?.closeButton?.visibility = View.VISIBLE
                    }
                    // The !! assertions throw if the response body or either flag is null, after
                    // the views above have already been updated.
                    in_note_editable = checklinDetails?.in_note_editable!!
                    out_note_editable = checklinDetails?.out_note_editable!!
                    // Edit buttons are offered only when the logged-in user owns the activity. A
                    // flag of 0 does not hide its button while the other flag is 1: with in 1 and
                    // out 0, editCheckin is shown and editCheckout keeps its previous visibility.
                    // dynamicTextViewIn may still hide either button when its form list is empty.
                    if (userData?.user_id == activityUserID) {
                        if (in_note_editable == 1 || out_note_editable == 1) {
                            if (in_note_editable == 1) mActivityBinding?.editCheckin?.visibility =
                                View.VISIBLE
                            if (out_note_editable == 1) mActivityBinding?.editCheckout?.visibility =
                                View.VISIBLE
                        } else {
                            mActivityBinding?.editCheckin?.visibility = View.GONE
                            mActivityBinding?.editCheckout?.visibility = View.GONE
                        }
                    } else {
                        mActivityBinding?.editCheckin?.visibility = View.GONE
                        mActivityBinding?.editCheckout?.visibility = View.GONE
                    }
                    // Status codes drive the icon, colour and time text: 0 pending, 1 rejected, 2
                    // approved. A null status or code becomes -1 through ?:, which binds tighter
                    // than ==. In that case no branch runs and only the status text is set.
                    val ChecinStatus = checklinDetails?.status
                    mActivityBinding?.status?.text = ChecinStatus?.value
                    if (ChecinStatus?.code ?: -1 == 0) {
                        mActivityBinding?.statusImage?.let {
                            Glide.with(this@CheckinApprovalDetail)
                                .load(resources.getDrawable(R.drawable.ic_reimbursment_pending))
                                .into(it)
                        }
                        mActivityBinding?.reason?.visibility = View.GONE
                        mActivityBinding?.status?.setTextColor(
                            ContextCompat.getColor(
                                this@CheckinApprovalDetail,
                                R.color.rem_pending
                            )
                        )
                        // Pending has no decision time yet, so a dash is shown.
                        mActivityBinding?.statusDateAndTime?.text = "-"
                    } else if (ChecinStatus?.code ?: -1 == 1) {
                        mActivityBinding?.statusImage?.let {
                            Glide.with(this@CheckinApprovalDetail)
                                .load(resources.getDrawable(R.drawable.ic_reimbursement_rejected))
                                .into(it)
                        }
                        // A rejection always shows the reason link, underlined. Its text is not
                        // set here, so it keeps whatever the layout or an earlier approved load
                        // put there.
                        mActivityBinding?.reason?.visibility = View.VISIBLE
                        mActivityBinding?.reason?.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                        mActivityBinding?.status?.setTextColor(
                            ContextCompat.getColor(
                                this@CheckinApprovalDetail,
                                R.color.rem_rejected
                            )
                        )
                        mActivityBinding?.statusDateAndTime?.text = ChecinStatus?.updated_time
                    } else if (ChecinStatus?.code ?: -1 == 2) {
                        mActivityBinding?.statusImage?.let {
                            Glide.with(this@CheckinApprovalDetail)
                                .load(resources.getDrawable(R.drawable.ic_reimbursment_approved))
                                .into(it)
                        }
                        // Only an exactly empty reason hides the link. A null reason takes the
                        // else branch and shows View Notes, but the click handler's let then shows
                        // nothing. DITHER_FLAG replaces the underline set in the rejected case.
                        if (ChecinStatus?.reason == "") {
                            mActivityBinding?.reason?.visibility = View.GONE
                        } else {
                            mActivityBinding?.reason?.text = "View Notes"
                            mActivityBinding?.reason?.visibility = View.VISIBLE
                            mActivityBinding?.reason?.paintFlags = Paint.DITHER_FLAG
                        }
                        mActivityBinding?.status?.setTextColor(
                            ContextCompat.getColor(
                                this@CheckinApprovalDetail,
                                R.color.rem_approved
                            )
                        )
                        mActivityBinding?.statusDateAndTime?.text = ChecinStatus?.updated_time
                    }
                    mActivityBinding?.checkinDate?.text = checklinDetails?.checkInDate
                    mActivityBinding?.checkoutDate?.text = checklinDetails?.checkOutDate
                    mActivityBinding?.checkinAddress?.text = checklinDetails?.checkInLocation
                    mActivityBinding?.checkoutAddress?.text = checklinDetails?.checkOutLocation
                    // Each successful load appends rows again, whether it is the first load, a
                    // refresh, or a reload after a status update or notes edit. Clearing both
                    // containers here keeps the rows from duplicating.
                    mActivityBinding?.CheckInData?.removeAllViews()
                    mActivityBinding?.CheckoutData?.removeAllViews()
                    dynamicTextViewIn()
                } else {
                    // On a server failure the message goes to the full-screen error panel, and the
                    // details layout is left as it was.
                    mActivityBinding?.spinner?.visibility = View.GONE
                    showError(response.responseMessage, 2)
                }
            })

        // Receives the result of updateStatusCheckin from handleAcceptClick. On success the record
        // is reloaded, and that reload's details observer shows the details layout again and
        // recomputes the bottom bar that handleAcceptClick hid.
        viewModel?.checkinAuditStatusUpdated()
            ?.observe(this@CheckinApprovalDetail, Observer<ParentResponseModel>
            { response ->
                if (response.responseCode == "1") {
                    Toast.makeText(this@CheckinApprovalDetail, response.responseMessage, Toast
                        .LENGTH_SHORT).show()
                    getCheckinDetails()
                    preference.setValue("LoadCheckinList", true)
                } else {
                    // On failure no reload happens, so the views hidden at submit time are
                    // restored directly.
                    mActivityBinding?.spinner?.visibility = View.GONE
                    mActivityBinding?.detialsLayout?.visibility = View.VISIBLE
                    mActivityBinding?.acceptRejectBottomBar?.visibility = View.VISIBLE
                    CommonUtils.showAlert(this@CheckinApprovalDetail, getString(R.string.check_ins), response.responseMessage, false, 
                        "OK", true) { }
                }
            })
        // Builds the dialog title from the current status. Code 1 gives a rejection title; any
        // other code, or no status, gives an approval title.
        mActivityBinding?.reason?.setOnClickListener {
            var title: String = ""
            if (checklinDetails?.status != null && checklinDetails?.status
                    ?.code == 1
            ) { // Rejected
                title = checklinDetails?.reporting_manager + "'s Rejection Note"
            } else {
                title = checklinDetails?.reporting_manager + "'s Approval Note"
            }
            // Nothing is shown when the reason is null.
            checklinDetails?.status?.reason?.let { responseMessage ->
                CommonUtils.showAlert(this@CheckinApprovalDetail, title, responseMessage, false, 
                    "OK", true) { }
            }
        }
        mActivityBinding?.backArrow?.setOnClickListener { view -> this@CheckinApprovalDetail.finish() }
        mActivityBinding?.closeButton?.setOnClickListener { view -> this@CheckinApprovalDetail.finish() }
        mActivityBinding?.reject?.setOnClickListener { showAcceptRejectConfirmationDialog("Reject")}
        mActivityBinding?.approve?.setOnClickListener{ showAcceptRejectConfirmationDialog("Approve") }

        // Retry fetches only when connected, but the button animation runs either way. It reverts
        // after 3000 ms, when the background is reset to the rounded drawable.
        mActivityBinding?.noInternetRetry?.setOnClickListener {
            if (InternetConnectionReceiver.isConnected()) {
                getCheckinDetails()
            }
            mActivityBinding?.noInternetRetry?.startAnimation()
            Handler().postDelayed({
                mActivityBinding?.noInternetRetry?.revertAnimation()
                mActivityBinding?.noInternetRetry?.background =
                    ContextCompat.getDrawable(this, R.drawable.button_full_rounded)
            }, 3000)
        }

        // Network-level failures of the view model's calls arrive here.
        // CommonUtils.errorHandlingCall turns the ANError into the message shown on the error
        // panel.
        viewModel?.errorResponse?.observe(this@CheckinApprovalDetail, Observer<ANError>
        { response ->
            var message: String? = CommonUtils.errorHandlingCall(response, "CheckinApprovalDetail", this@CheckinApprovalDetail)
            mActivityBinding?.spinner?.visibility = View.GONE
            showError(message, 2)
        })

        // Receives the result of updateMeetingNotes from onActivityResult. Success reloads the
        // record so the edited notes appear; failure only hides the spinner and shows an alert.
        viewModel?.MNUpdated()?.observe(this@CheckinApprovalDetail, Observer<ParentResponseModel>
        { response ->
            if (response.responseCode == "1") {
                getCheckinDetails()
                Toast.makeText(this@CheckinApprovalDetail, response.responseMessage, Toast
                    .LENGTH_SHORT).show()
            } else {
                mActivityBinding?.spinner?.visibility = View.GONE
                CommonUtils.showAlert(this@CheckinApprovalDetail, getString(R.string.edit_meeting_notes), 
                    response.responseMessage, false, "OK", true) { }
            }
        })
        // Offline taps show the no-internet panel instead of fetching. Online taps go through
        // getCheckinDetails, which checks connectivity again.
        mActivityBinding?.refresh?.setOnClickListener {
            if (InternetConnectionReceiver.isConnected()) {
                getCheckinDetails()
            } else {
                showError("", 1)
            }
        }
        // Opens MNActivity in edit mode for the check-in notes. Connectivity is checked before
        // launching, so no form opens without a connection.
        mActivityBinding?.editCheckin?.setOnClickListener {
            val type: String = if (activity_type == "") "2" else activity_type
            if (InternetConnectionReceiver.isConnected()) {
                val meetingNotesIntent = Intent(
                    this@CheckinApprovalDetail,
                    MNActivity::class.java
                )
                // Both ids come from the loaded response, so this button relies on checklinDetails
                // being set.
                meetingNotesIntent.putExtra("form_id", checklinDetails?.inFormID)
                meetingNotesIntent.putExtra("activity_id", checklinDetails?.activityId)
                meetingNotesIntent.putExtra("isFormAvailable", true)
                meetingNotesIntent.putExtra("reimbmt_id", 0)
                meetingNotesIntent.putExtra("isReimbmt", false)
                meetingNotesIntent.putExtra("editForm", true)
                meetingNotesIntent.putExtra("isTaskAvailable", false)
                meetingNotesIntent.putExtra("form_type", "onCheckin")
                meetingNotesIntent.putExtra("type", type)
                // Both edit buttons use request code 30030; the form_type extra tells check-in
                // from check-out.
                startActivityForResult(
                    meetingNotesIntent,
                    30030
                )
            } else {
                showError("", 1)
            }
        }
        mActivityBinding?.editCheckout?.setOnClickListener {
            // Same launch as the check-in button, but with the check-out form id, form_type
            // onCheckout and a default type of 3.
            val type: String = if (activity_type == "") "3" else activity_type
            if (InternetConnectionReceiver.isConnected()) {
                val meetingNotesIntent = Intent(
                    this@CheckinApprovalDetail,
                    MNActivity::class.java
                )
                meetingNotesIntent.putExtra("form_id", checklinDetails?.outFormID)
                meetingNotesIntent.putExtra("activity_id", checklinDetails?.activityId)
                meetingNotesIntent.putExtra("isFormAvailable", true)
                meetingNotesIntent.putExtra("reimbmt_id", 0)
                meetingNotesIntent.putExtra("isReimbmt", false)
                meetingNotesIntent.putExtra("editForm", true)
                meetingNotesIntent.putExtra("isTaskAvailable", false)
                meetingNotesIntent.putExtra("form_type", "onCheckout")
                meetingNotesIntent.putExtra("type", type)
                startActivityForResult(
                    meetingNotesIntent,
                    30030
                )
            } else {
                showError("", 1)
            }
        }
    }

    /**
     * Only resultCode 300300 is handled, whatever the request code, and data!! throws if that
     * result carries no intent. form_id must be numeric or toInt throws; a missing form_id sends
     * null. The request uses activityID from the launching intent, and the reply arrives at the
     * MNUpdated observer.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 300300) {
            val updatedNotes = data!!.getStringExtra("meeting_notes")?.toString()
            val type = data.getStringExtra("type")?.toString()
            val formId = data.getStringExtra("form_id")?.toString()
            // Shown until the MNUpdated or error observer hides it.
            mActivityBinding?.spinner?.visibility = View.VISIBLE
            viewModel?.updateMeetingNotes(
                userData?.cmp_id,
                updatedNotes,
                formId?.toInt(),
                userData?.user_id,
                activityID,
                type
            )
        }
    }

    /**
     * Single entry point for every reload. Online, it shows the spinner and asks the view model,
     * whose reply reaches the details or error observer. Offline, no request is made and the
     * no-internet panel is shown.
     */
    private fun getCheckinDetails() {
        if (InternetConnectionReceiver.isConnected()) {
            mActivityBinding?.spinner?.visibility = View.VISIBLE
            viewModel?.getCheckinDetails(activityID, userData?.user_id, userData?.cmp_id)
        } else {
            mActivityBinding?.spinner?.visibility = View.GONE
            showError("", 1)
        }
    }

    /**
     * type must be "Approve" or "Reject". count counts taps on the yes option: the first tap turns
     * the dialog into a note form, and every later tap tries to submit. Any earlier dialog is
     * dismissed first. All views are looked up through CommonUtils.confirmDialog, which must
     * return the dialog just created.
     */
    private fun showAcceptRejectConfirmationDialog(type: String) {
        // A fresh counter for each dialog, so each opening starts again at the first-tap step.
        // IntRef lets the click lambda and handleAcceptClick share and change it.
        val count = Ref.IntRef()
        mAlertDialog?.dismiss()
        // The accept view's listener set below replaces any click listener the helper attached to
        // that view.
        mAlertDialog = CommonUtils.showConfirmationDialog(
            this@CheckinApprovalDetail, type + " Checkin", "Are you " +
                    "sure to " + type.lowercase(Locale.getDefault()) + " the checkin of  ?", 0,
            "yes"
        ) { }
        mAlertDialog?.show()
        val desc: TextView = CommonUtils.confirmDialog!!.findViewById(R.id.desc)
        val textView = CommonUtils.confirmDialog!!.findViewById<TextView>(R.id.title)
        // The dialog's visible negative button becomes the cancel control.
        val declineButton = CommonUtils.confirmDialog!!.findViewById<TextView>(R.id.decline)
        val yesOption = CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.accept)
        // The note field sits in notes_lay, which handleAcceptClick makes visible on the first
        // tap.
        val notes = CommonUtils.confirmDialog!!.findViewById<View>(R.id.notes) as EditText
        notes.imeOptions = EditorInfo.IME_ACTION_DONE
        notes.setRawInputType(InputType.TYPE_CLASS_TEXT)

        // First tap reveals the note field, the next one submits
        yesOption.setOnClickListener { v: View ->
            handleAcceptClick(count, desc, textView, yesOption, declineButton, this, notes, type, v)
        }
        // Cancelling sends nothing and leaves the bottom bar as it is.
        declineButton.setOnClickListener { v: View? ->
            mActivityBinding?.spinner?.visibility = View.GONE
            mAlertDialog?.dismiss()
        }
        // Set after the dialog is shown, replacing the helper's message with one that names the
        // activity's user. handleAcceptClick hides it on the first tap.
        desc.text =
            "Are you sure to " + type.lowercase(Locale.getDefault()) + " the checkin of " + activityUserName + "?"
    }

    /**
     * Type 1 is the no-internet panel; type 2 is the server-error panel with text as its body. Any
     * other type changes nothing. The panel is never hidden here; only a successful details load
     * hides it.
     */
    private fun showError(text: String?, type: Int) {
        var dialogTextView: MyTextView? = null
        when (type) {
            1 -> {
                mActivityBinding?.noInternet?.visibility = View.VISIBLE
                mActivityBinding?.noInternetText1?.text = getString(R.string.no_internet_title)
                dialogTextView = mActivityBinding?.noInternetText2
                dialogTextView?.text = getString(R.string.no_internet_text)
                mActivityBinding?.noInternetImg?.setImageResource(R.drawable.ic_no_internet)
            }
            2 -> {
                mActivityBinding?.noInternet?.visibility = View.VISIBLE
                mActivityBinding?.noInternetText1?.text = getString(R.string.atten_status_error_title)
                dialogTextView = mActivityBinding?.noInternetText2
                dialogTextView?.text = text
                mActivityBinding?.noInternetImg?.setImageResource(R.drawable.ic_servererror_img)
            }
        }

    }

    /**
     * Builds rows for both the check-in and the check-out forms, despite its name. For each form
     * entry it adds a name label followed by either a value label or, for upload fields, a
     * RecyclerView of files. Rows are only appended, so callers must empty both containers first,
     * as the details observer does.
     */
    private fun dynamicTextViewIn() {
        val inList = checklinDetails?.checkInNotes?.form
        val outList = checklinDetails?.checkOutNotes?.form

        // With no check-in form, the section and its edit button are hidden, overriding what the
        // editable flag set.
        if (inList == null || inList?.size == 0) {
            mActivityBinding?.CheckInData?.visibility = View.GONE
            mActivityBinding?.editCheckin?.visibility = View.GONE
        } else {
            val size = inList?.size
            for (i in 0 until size!!) {
                val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout
                        .LayoutParams.WRAP_CONTENT
                )
                val lp1 = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout
                        .LayoutParams.WRAP_CONTENT
                )
                val nameTextView = MyTextViewSemiBold(this@CheckinApprovalDetail)
                val valueTextView = MyTextView(this@CheckinApprovalDetail)
                // Margins are raw pixels. The first entry gets a top margin of 10 and later ones
                // 50, to separate entries. child 1 indents both label and value to a left margin
                // of 50, so a nested second entry gets (50, 50, 10, 5).
                if (i == 0) lp.setMargins(10, 10, 10, 5) else lp.setMargins(10, 50, 10, 5)
                lp1.setMargins(10, 5, 10, 2)
                // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from
                // being scaled a second time.
                nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.regular))
                valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.regular)
                )
                nameTextView.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                valueTextView.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                valueTextView.setTextColor(ContextCompat.getColor(this@CheckinApprovalDetail, R.color.text_color))

                nameTextView.setTextColor(ContextCompat.getColor(this@CheckinApprovalDetail, R.color.text_color))
                nameTextView.text = inList!![i].name
                if (inList.get(i)!!.child == 1) {
                    lp.setMargins(50, 50, 10, 5)
                    lp1.setMargins(50, 5, 10, 2)
                }
                nameTextView.layoutParams = lp
                valueTextView.layoutParams = lp1
                // Any field type other than the three upload kinds is shown as value's toString,
                // with a dash when that string is empty.
                if (inList[i]!!.field_type != "file_upload" && inList[i]!!.field_type != "image_upload" && inList[i]!!.field_type != "video_upload") {
                    valueTextView.text = if (inList[i]!!.value.toString().isEmpty()) "-" else inList[i]!!.value.toString()
                    mActivityBinding?.CheckInData?.addView(nameTextView)
                    mActivityBinding?.CheckInData?.addView(valueTextView)
                } else {
                    // Upload fields get their own list: vertical for file_upload, horizontal for
                    // image and video uploads.
                    val recyclerView = RecyclerView(ContextThemeWrapper(this@CheckinApprovalDetail, R.style.ScrollbarRecyclerView))
                    val llm = LinearLayoutManager(this@CheckinApprovalDetail)
                    if (inList[i]!!.field_type == "file_upload") {
                        llm.orientation = LinearLayoutManager.VERTICAL
                    } else {
                        llm.orientation = LinearLayoutManager.HORIZONTAL
                    }

                    recyclerView.layoutManager = llm
                    val uploadBeanArrayList = ArrayList<UploadItem>()
                    // The cast checks only that value is an ArrayList. Element maps are read by
                    // key, and a missing file_name or file_url becomes the text "null" through
                    // toString.
                    val jsonArray = inList[i]!!.value as ArrayList<Map<String, String>>

                    // An empty upload list falls back to a dash, like an empty text value.
                    if (jsonArray.size == 0) {
                        mActivityBinding?.CheckInData?.addView(nameTextView)
                        valueTextView.text ="-"
                        mActivityBinding?.CheckInData?.addView(valueTextView)
                    } else {
                        for (j in 0 until jsonArray.size) {
                            // The kind is "file" for file_upload, "video" for video_upload and
                            // "image" otherwise. file_url fills both URL positions.
                            val uploadBean = UploadItem(
                                jsonArray[j]["file_name"].toString(),
                                if (inList[i]!!.field_type == "file_upload") "file" else if (inList[i]!!.field_type == "video_upload") "video" else "image",
                                jsonArray[j]["file_url"].toString(),
                                "",
                                "",
                                jsonArray[j]["file_url"].toString(),
                                true,
                                false,
                                false,
                                true,
                                false
                            )
                            uploadBeanArrayList.add(uploadBean)
                        }
                        // One adapter per upload field; all of them report to
                        // uploadListButtonClickListener.
                        val uploadListAdapter = UploadListAdapter(this@CheckinApprovalDetail, uploadBeanArrayList,"")
                        uploadListAdapter.setItemClickListener(uploadListButtonClickListener)
                        recyclerView.adapter = uploadListAdapter
                        recyclerView.layoutParams = lp1
                        mActivityBinding?.CheckInData?.addView(nameTextView);
                        mActivityBinding?.CheckInData?.addView(recyclerView);
                    }
                }
            }
        }

        // The check-out block repeats the check-in logic above for CheckoutData and editCheckout.
        // Keep the two loops in step when changing either one.
        if (outList == null || outList?.size == 0) {
            mActivityBinding?.CheckoutData?.visibility = View.GONE
            mActivityBinding?.editCheckout?.visibility = View.GONE
        } else {
            val size = outList?.size
            for (i in 0 until size!!) {
                val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout
                        .LayoutParams.WRAP_CONTENT
                )
                val lp1 = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout
                        .LayoutParams.WRAP_CONTENT
                )
                val nameTextView = MyTextViewSemiBold(this@CheckinApprovalDetail)
                val valueTextView = MyTextView(this@CheckinApprovalDetail)
                if (i == 0) lp.setMargins(10, 10, 10, 5) else lp.setMargins(10, 50, 10, 5)
                lp1.setMargins(10, 5, 10, 2)
                nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.regular))
                valueTextView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.regular)
                )
                nameTextView.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                valueTextView.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                valueTextView.setTextColor(ContextCompat.getColor(this@CheckinApprovalDetail, R.color.text_color))

                nameTextView.setTextColor(ContextCompat.getColor(this@CheckinApprovalDetail, R.color.text_color))
                nameTextView.text = outList!![i]!!.name
                if (outList.get(i)!!.child == 1) {
                    lp.setMargins(50, 50, 10, 5)
                    lp1.setMargins(50, 5, 10, 2)
                }
                nameTextView.layoutParams = lp
                valueTextView.layoutParams = lp1
                if (outList[i]!!.field_type != "file_upload" && outList[i]!!.field_type != "image_upload" && outList[i]!!.field_type != "video_upload"
                ) {
                    valueTextView.text = if (outList[i]!!.value.toString().isEmpty()) "-" else outList[i]!!.value.toString()
                    mActivityBinding?.CheckoutData?.addView(nameTextView)
                    mActivityBinding?.CheckoutData?.addView(valueTextView)
                } else {
                    val recyclerView = RecyclerView(ContextThemeWrapper(this@CheckinApprovalDetail, R.style.ScrollbarRecyclerView))
                    val llm = LinearLayoutManager(this@CheckinApprovalDetail)
                    if (outList[i]!!.field_type == "file_upload") {
                        llm.orientation = LinearLayoutManager.VERTICAL
                    } else {
                        llm.orientation = LinearLayoutManager.HORIZONTAL
                    }
                    recyclerView.layoutManager = llm
                    val uploadBeanArrayList = ArrayList<UploadItem>()
                    val jsonArray = outList[i]!!.value as ArrayList<Map<String, String>>
                    if (jsonArray.size == 0) {
                        mActivityBinding?.CheckoutData?.addView(nameTextView)
                        valueTextView.text = "-"
                        mActivityBinding?.CheckoutData?.addView(valueTextView)
                    } else {
                        for (j in 0 until jsonArray.size) {
                            val uploadBean = UploadItem(
                                jsonArray[j]["file_name"].toString(),
                                 if (outList[i]!!.field_type == "file_upload") "file" else if (outList[i]!!.field_type == "video_upload") "video" else "image" ,
                                jsonArray[j]["file_url"].toString(),
                                "",
                                "",
                                jsonArray[j]["file_url"].toString(),
                                true,
                                false,
                                false,
                                true,
                                false
                            )
                            uploadBeanArrayList.add(uploadBean)
                        }
                        val uploadListAdapter = UploadListAdapter(
                            this@CheckinApprovalDetail,
                            uploadBeanArrayList,
                            ""
                        )
                        uploadListAdapter.setItemClickListener(uploadListButtonClickListener)
                        recyclerView.adapter = uploadListAdapter
                        recyclerView.layoutParams = lp1
                        mActivityBinding?.CheckoutData?.addView(nameTextView);
                        mActivityBinding?.CheckoutData?.addView(recyclerView);
                    }
                }
            }
        }

    }

    /**
     * Asks for both storage permissions through Dexter on the calling thread. If any is denied,
     * the settings dialog is offered; a rationale request just continues, so the system prompt
     * appears. A grant does not resume the download that triggered the request; the user must tap
     * download again.
     */
    fun checkStoragePermission() {
        Dexter.withActivity(this@CheckinApprovalDetail)
            .withPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                    Log.d("ss", "")
                    // check if all permissions are granted
                    if(!report?.areAllPermissionsGranted()!!){
                        CommonUtils.showSettingsDialog(this@CheckinApprovalDetail, "storage")
                    }

                }
                override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>?, token: PermissionToken?) {
                    token?.continuePermissionRequest()
                }
            })
            .withErrorListener {
                Toast.makeText(this@CheckinApprovalDetail, "Error occurred! ", Toast.LENGTH_SHORT).show()
            }
            .onSameThread()
            .check()
    }

    /**
     * Checks this app's own grant. download needs this check and the read check both true before
     * it enqueues anything.
     */
    private fun checkWriteExternalPermission(): Boolean {
        val res = checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return res == PackageManager.PERMISSION_GRANTED
    }

    private fun checkReadExternalPermission(): Boolean {
        val res = checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
        return res == PackageManager.PERMISSION_GRANTED
    }
    /**
     * Enqueues link with the system DownloadManager and saves it as path under the public Pictures
     * directory, whatever the file type. The notification stays after completion. Without both
     * storage permissions nothing is enqueued, and the permission request starts instead.
     */
    fun download(link: String,path:String){
        if (checkWriteExternalPermission() && checkReadExternalPermission()) {

            val request =
                DownloadManager.Request(Uri.parse(link))
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, path)
            request.allowScanningByMediaScanner()
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            val dm =
                getSystemService(DOWNLOAD_SERVICE) as DownloadManager
            dm.enqueue(request)

        } else {
            checkStoragePermission()
        }
    }
    fun openImageFullScreen(urls:ArrayList<String>, position:Int,type:String){
        if (type=="video"){
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urls[position]))
            intent.setDataAndType(Uri.parse(urls[position]), "video/*")
            startActivity(intent)
        }else {
            val intent = Intent(this, FullScreenImageActivity::class.java)
            intent.putStringArrayListExtra("imageUrl", urls)
            intent.putExtra("position", position)
            intent.putExtra("type", type)
            startActivity(intent)
        }
    }
    /**
     * Either id finishes the screen; other views are ignored.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.backArrow,R.id.completedStatus ->{
                finish()
            }
        }
    }

    /**
     * handleAcceptClick lives in the companion, so it takes the activity as detail and reaches its
     * private members through it.
     */
    companion object {
        /** The yes button's click in showAcceptRejectConfirmationDialog. */
        fun handleAcceptClick(
            count: Ref.IntRef,
            desc: TextView,
            textView: TextView,
            yesOption: MyTextViewSemiBold,
            declineButton: TextView,
            detail: CheckinApprovalDetail,
            notes: EditText,
            type: String,
            v: View
        ) {
            // The first tap only reshapes the dialog: the description is hidden, the buttons are
            // relabelled, the title becomes Add Note and notes_lay is shown. No request is sent.
            if (count.element == 0) {
                desc.visibility = View.GONE
                declineButton.text = "CANCEL"
                yesOption.text = "CONFIRM"
                textView.text = "Add Note"
                CommonUtils.confirmDialog!!.findViewById<View>(R.id.notes_lay)
                    .visibility = View.VISIBLE
            } else {
                // The spinner is shown before the type check. Only the empty-reject case hides it
                // here; otherwise a status observer or the error observer does.
                detail.mActivityBinding?.spinner?.visibility = View.VISIBLE
                val note = notes.text?.toString()
                // The status values sent here match the codes the details observer reads: 2
                // approved, 1 rejected. Approve accepts an empty note. Reject needs a non-empty
                // note, and whitespace counts as non-empty. Integer.parseInt throws if
                // activityUserID is not numeric, for example "" from a missing extra.
                if (type == "Approve") {
                    detail.userData?.cmp_id?.let {
                        val cmpId = it.toInt()
                        detail.viewModel?.updateStatusCheckin(
                            cmpId, note, detail.activityID,
                            Integer.parseInt(detail.activityUserID), 2
                        )
                    }
                    // The bar and details stay hidden while the request runs. A successful reload
                    // shows them again, and the status observer's failure branch restores them
                    // directly.
                    detail.mActivityBinding?.acceptRejectBottomBar?.visibility = View.GONE
                    detail.mActivityBinding?.detialsLayout?.visibility = View.GONE
                    detail.mAlertDialog?.dismiss()
                } else if (type == "Reject" && !note.equals("")) {
                    detail.userData?.cmp_id?.let {
                        val cmpId = it.toInt()
                        detail.viewModel?.updateStatusCheckin(
                            cmpId, note, detail.activityID,
                            Integer.parseInt(detail.activityUserID), 1
                        )
                    }
                    detail.mActivityBinding?.acceptRejectBottomBar?.visibility = View.GONE
                    detail.mActivityBinding?.detialsLayout?.visibility = View.GONE
                    detail.mAlertDialog?.dismiss()
                } else if (type == "Reject" && note.equals("")) {
                    CommonUtils.showToast(detail, "Please add notes")
                    detail.mActivityBinding?.spinner?.visibility = View.GONE
                }
            }
            count.element++
        }
    }
}
