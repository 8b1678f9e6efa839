/*
 * Builds the account screen inside MapsActivity from the user JSON cached in preferences, and
 * wires every menu action, the profile-picture change and sign-out. onCreateView does all the
 * setup: it parses userData, fills the header and initialises Freshchat for the help chat. It also
 * observes LiveData on the activity-scoped SettingsViewModel and MapsViewModel, so sign-out
 * results, profile uploads, errors and loader state arrive through those observers rather than as
 * return values. Most menu items check InternetConnectionReceiver first and otherwise ask
 * MapsActivity to show a network error. A picture change goes through checkStoragePermission, and
 * a requestStoragePermission message on EventBus, handled between onStart and onStop, triggers the
 * runtime permission request and then a square crop.
 */
package com.sytaria.ui.account

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.bumptech.glide.Glide
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageView
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatConfig
import com.freshchat.consumer.sdk.FreshchatUser
import com.google.gson.GsonBuilder
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.sytaria.R
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.CommonModel
import com.sytaria.data.model.UpdateProfileResponse
import com.sytaria.data.model.UserDetails
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.clearAll
import com.sytaria.data.preference.getValue
import com.sytaria.data.preference.setValue
import com.sytaria.databinding.FragmentAccountBinding
import com.sytaria.ui.checkinapproval.CheckinApprovalActivity
import com.sytaria.ui.customer.CustomerListActivity
import com.sytaria.ui.help.WebViewActivity
import com.sytaria.ui.home.MapsActivity
import com.sytaria.ui.home.MapsViewModel
import com.sytaria.ui.introscreen.IntroActivity
import com.sytaria.ui.notify.Notify
import com.sytaria.ui.reimbursement.ReimbursementActivity
import com.sytaria.ui.settings.NewSettingsActivity
import com.sytaria.ui.settings.SettingsViewModel
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.boardcast.InternetConnectionReceiver
import com.sytaria.utils.customviews.MyTextViewSemiBold
import com.sytaria.utils.services.tracking.MessageEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Argument keys; onCreate and newInstance spell the same strings as literals, so a rename must
 * change all three places.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [AccountFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class AccountFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Host callback, set in onAttach and cleared in onDetach, so onButtonPressed does nothing
     * while the fragment is detached.
     */
    private var listener: OnFragmentInteractionListener? = null
    private var mFragmentBinding: FragmentAccountBinding? = null
    private var mContext: Context? = null
    /**
     * Built from the application object, so it can be used before the fragment is attached.
     */
    val preference = PreferenceHelper(BaseApplication.getBaseApplication())
    private var mapViewModel: MapsViewModel? = null
    private var viewModel: SettingsViewModel? = null
    /**
     * Parsed again on each onCreateView; the profile observer updates its image field and writes
     * the whole object back under user_data.
     */
    var userData: UserDetails? = null
    /**
     * Set only when the manager is contactable; read by the call button and by callAction.
     */
    private var mRpPhoneNumber: String? = null
    /**
     * Attendance-blocking dialog from the sign-out flow, kept in a field so its accept handler can
     * dismiss it.
     */
    private var dialog: Dialog? = null
    /**
     * Sign-out confirmation; the sign-out and error observers dismiss it and reset it to null, and
     * their null checks make a second dismissal harmless.
     */
    private var signoutdialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    /**
     * EventBus throws if the same object registers twice, hence the isRegistered guard; paired
     * with the unregister in onStop, messages are handled only while the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)
        ) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // activity!! throws if the fragment is not attached, which it always is while onCreateView
        // runs.
        mContext = activity!!
        mFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_account, container, false)
        val rootView: View = mFragmentBinding!!.root
        // Both ViewModels are scoped to the activity, so their LiveData outlives this view and is
        // shared with the activity; this is why a handled profile result is cleared below, so it
        // is not replayed.
        mapViewModel = ViewModelProviders.of(activity!!).get(MapsViewModel::class.java)
        viewModel = ViewModelProviders.of(activity!!).get(SettingsViewModel::class.java)
        val userDataStr: String? = getValue(preference, "user_data", "") as String?
        val mapsActivity = activity as MapsActivity
        // With nothing stored, "" + null gives the text null and Gson returns null, so the !!
        // calls in the Freshchat block throw; this setup needs a stored user.
        userData = GsonBuilder().create().fromJson("" + userDataStr, UserDetails::class.java)

        //Load user profile image
        Glide.with(this).load(getValue(preference, "profilePic", ""))
            .circleCrop().placeholder(R.drawable.user_default).into(mFragmentBinding?.profileImage!!);
        //Load Reporting manager profile image
        Glide.with(this).load(userData?.reporting_manager_img)
            .placeholder(R.drawable.user_default)
            .circleCrop().into(mFragmentBinding?.reportingManagerImage!!);


        mFragmentBinding?.userName?.text = userData?.name  //Assign user name
        mFragmentBinding?.rpName?.text = userData?.reporting_manager_name   //Assign reporting manager of user
        mFragmentBinding?.companyName?.text = userData?.cmp_name   //Assign company name
        //Hide call button to call to reporting manager if it's not callable
        if (userData?.reporting_manager_contactable == 0) {
            // A contactable value of 0 both disables and hides the button; any other value,
            // including a missing user, takes the else branch.
            mFragmentBinding?.rpCallButton?.isEnabled = false
            mFragmentBinding?.rpCallButton?.visibility = View.GONE
        } else {
            //Assign reporting manager's phone number
            mFragmentBinding?.rpCallButton?.isEnabled = true
            mRpPhoneNumber = userData?.reporting_manager_phone
            mFragmentBinding?.rpCallButton?.visibility = View.VISIBLE
            mFragmentBinding?.rpCallButton?.setOnClickListener {
                // The phone number and manager name must both be non-null at tap time, or !!
                // throws.
                CommonUtils.callFeature(activity!!, mRpPhoneNumber!!, userData?.reporting_manager_name!!)
            }
        }
        // The manager section shows only for a non-blank name: "  " trims to length 0 and is
        // hidden, as is a null name or a null user.
        if (userData?.reporting_manager_name != null && userData?.reporting_manager_name?.trim().toString().length != 0) {
            mFragmentBinding?.relativeLayout4?.visibility = View.VISIBLE
        } else {
            mFragmentBinding?.relativeLayout4?.visibility = View.GONE
        }


        // To initialize Freshchat
        val freshchatConfig = FreshchatConfig(
            "YOUR_FRESHCHAT_APP_ID",
            "YOUR_FRESHCHAT_APP_KEY"
        )
        // Freshchat must be initialised before the user calls below and before menuHelp opens
        // conversations; this runs again on every view creation.
        Freshchat.getInstance(mContext!!).init(freshchatConfig)
        mapsActivity.closeAttendance()

        val user: FreshchatUser = Freshchat.getInstance(mContext!!).getUser()
        user.setFirstName(userData!!.first_name)
        user.setLastName(userData!!.last_name)
        user.setEmail(userData!!.email)
        user.setPhone("", userData!!.phone)
        // Links the chat identity to the server's user_id with no restore id, then setUser pushes
        // the name, email and phone set above.
        Freshchat.getInstance(mContext!!).identifyUser(userData!!.user_id, null)
        Freshchat.getInstance(mContext!!).setUser(user)


        // Sign-out result: code 0 is a refusal, so the message is shown and the dialog closed
        // while the user stays signed in; code 1 wipes local state and restarts at IntroActivity;
        // any other code is ignored and leaves the dialog as it is.
        viewModel?.signoutData()?.observe(viewLifecycleOwner, androidx.lifecycle.Observer<CommonModel> { response ->

            if (response.responseCode == 0) {
                Toast.makeText(activity!!, "" + response.responseMessage, Toast.LENGTH_SHORT).show()
                mFragmentBinding?.loader?.visibility = View.GONE
                if (signoutdialog != null) {
                    signoutdialog?.dismiss()
                    signoutdialog = null
                }

            } else if (response.responseCode == 1) {
                if (signoutdialog != null) {
                    signoutdialog?.dismiss()
                    signoutdialog = null
                }
                // clearAll runs first and showWelcomeScreen is written after it, so that one flag
                // survives the wipe.
                clearAll(preference)
                setValue(preference, "showWelcomeScreen", "0")
                (activity as MapsActivity).finishAffinity()

                val intent = Intent(activity, IntroActivity::class.java)
                intent.putExtra("finish", true)
                // NEW_TASK with CLEAR_TOP starts the intro screen as a fresh task after
                // finishAffinity has closed the current activities.
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                val notify = Notify()
                notify.clearAllNotification(this.activity!!)

                if (activity != null) {
                    activity?.startActivity(intent)
                }

                if (activity != null) {
                    activity?.finish()
                }
            }

        })

        // Profile upload result. On code 1 the new image URL is stored under profilePic and inside
        // the cached user JSON, so later parses of user_data see it. The value is then reset to
        // null so the activity-scoped LiveData does not replay the toast when this view is
        // recreated, and the null check skips that reset value.
        mapViewModel?.getProfileResponse()?.observe(viewLifecycleOwner, androidx.lifecycle.Observer<UpdateProfileResponse> {
            if (it != null) {
                if (it.responseCode == 1) {
                    mFragmentBinding?.loader?.visibility = View.GONE
                    setValue(preference, "profilePic", it.response.profile_src);

                    if (userData != null) {
                        userData?.user_profile_img = it.response.profile_src
                    }
                    setValue(preference, "user_data", GsonBuilder().create().toJson(userData))

                    Glide.with(this).load(getValue(preference, "profilePic", ""))
                        .placeholder(R.drawable.user_default)
                        .circleCrop().into(mFragmentBinding?.profileImage!!);

                    Toast.makeText(activity!!, "" + it.responseMessage, Toast.LENGTH_SHORT).show()
                    mapViewModel?.profileResponseData?.value = null
                } else {
                    Toast.makeText(activity!!, "" + it.responseMessage, Toast.LENGTH_SHORT).show()
                }
            }
        })

        // Any error from SettingsViewModel also ends a pending sign-out by hiding the loader and
        // closing the confirmation dialog.
        viewModel?.getError()?.observe(viewLifecycleOwner, androidx.lifecycle.Observer<String> {
            Toast.makeText(activity!!, "" + it, Toast.LENGTH_SHORT).show()
            mFragmentBinding?.loader?.visibility = View.GONE
            if (signoutdialog != null) {
                signoutdialog?.dismiss()
                signoutdialog = null
            }
        })
        // The loader follows MapsViewModel, although the sign-out and error observers also hide it
        // directly.
        mapViewModel?.getLoader()?.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            if (it) {
                mFragmentBinding?.loader?.visibility = View.VISIBLE
            } else {
                mFragmentBinding?.loader?.visibility = View.GONE
            }
        })




        // The image and the edit button take the same path; offline taps only show the network
        // error.
        mFragmentBinding?.profileImage?.setOnClickListener {
            if (InternetConnectionReceiver.isConnected()) {

                checkStoragePermission(activity!!, mContext!!)
            } else {
                mapsActivity.showNetworkError(false)
            }
        }
        mFragmentBinding?.profileEditButton?.setOnClickListener {
            if (InternetConnectionReceiver.isConnected()) {

                checkStoragePermission(activity!!, mContext!!)
            } else {
                mapsActivity.showNetworkError(false)
            }
        }
        // Menu items gated by server flags: only the exact value 1 shows them, while 0, any other
        // number or a missing user hides them.
        if (userData != null && userData?.reimbmt_enabled == 1) {
            mFragmentBinding?.menuReimbursement?.visibility = View.VISIBLE
        } else {
            mFragmentBinding?.menuReimbursement?.visibility = View.GONE
        }

        mFragmentBinding?.menuReimbursement?.setOnClickListener {
            if (InternetConnectionReceiver.isConnected()) {

                startActivity(Intent(mContext, ReimbursementActivity::class.java))
            } else {
                mapsActivity.showNetworkError(false)
            }
        }


        mFragmentBinding?.menuCustomerList?.setOnClickListener {
            if (InternetConnectionReceiver.isConnected()) {

                startActivity(Intent(mContext, CustomerListActivity::class.java))
            } else {
                mapsActivity.showNetworkError(false)
            }
        }

        if (userData != null && userData?.checkin_approval_enabled == 1) {
            mFragmentBinding?.menuCheckinApproval?.visibility = View.VISIBLE
        } else {
            mFragmentBinding?.menuCheckinApproval?.visibility = View.GONE
        }
        mFragmentBinding?.menuCheckinApproval?.setOnClickListener {
            if (InternetConnectionReceiver.isConnected()) {
                startActivity(Intent(mContext, CheckinApprovalActivity::class.java))
            } else {
                mapsActivity.showNetworkError(false)
            }
        }



        mFragmentBinding?.menuSettings?.setOnClickListener {
            if (InternetConnectionReceiver.isConnected()) {
                startActivity(Intent(mContext, NewSettingsActivity::class.java))
            } else {
                mapsActivity.showNetworkError(false)
            }
        }


        // Opens the system app-details page; unlike the other menu items, it does not check
        // connectivity.
        mFragmentBinding?.appSettings?.setOnClickListener {
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:com.sytaria")
            )
            startActivity(intent)
        }
        mFragmentBinding?.menuHelp?.setOnClickListener {

            if (InternetConnectionReceiver.isConnected()) {
                // Relies on the Freshchat init and the user identity set up earlier in
                // onCreateView.
                Freshchat.showConversations(mContext!!)
            } else {
                mapsActivity.showNetworkError(false)
            }
        }

        mFragmentBinding?.menuFaq?.setOnClickListener {
            if (InternetConnectionReceiver.isConnected()) {
                // FAQ, terms and privacy all open WebViewActivity and differ only in the Url and
                // tag extras.
                val intent = Intent(mContext, WebViewActivity::class.java)
                intent.putExtra("Url", "https://www.trackwise.example/faq")
                intent.putExtra("showProgress", 1)
                intent.putExtra("tag", "FAQ")
                startActivity(intent)
            } else {
                mapsActivity.showNetworkError(false)
            }
        }
        mFragmentBinding?.menuTc?.setOnClickListener {
            if (InternetConnectionReceiver.isConnected()) {
                val intent = Intent(mContext, WebViewActivity::class.java)
                intent.putExtra("Url", "https://www.trackwise.example/terms-conditions")
                intent.putExtra("showProgress", 1)
                intent.putExtra("tag", "Terms & Conditions")
                startActivity(intent)
            } else {
                mapsActivity.showNetworkError(false)
            }
        }
        mFragmentBinding?.menuPrivacyPolicy?.setOnClickListener {
            if (InternetConnectionReceiver.isConnected()) {
                val intent = Intent(mContext, WebViewActivity::class.java)
                intent.putExtra("Url", "https://www.trackwise.example/privacy")
                intent.putExtra("showProgress", 1)
                intent.putExtra("tag", "Privacy Policy")
                startActivity(intent)
            } else {
                mapsActivity.showNetworkError(false)
            }
        }

        mFragmentBinding?.appInfoSection?.setOnClickListener {
            // The empty lambda does nothing; the send action is the listener set on the accept
            // button found in CommonUtils.confirmDialog right after the dialog is built, so it
            // binds to whatever dialog that field holds at that moment.
            val dialog =
                CommonUtils.showConfirmationDialog(
                    activity!!,
                    "Send Logs",
                    "Are you sure to send logs to server for debugging?",
                    0,
                    "Send",
                    {  }
                )
            val acceptbtn: MyTextViewSemiBold? = CommonUtils.confirmDialog!!.findViewById(R.id.accept)
            acceptbtn!!.setOnClickListener {
                dialog?.dismiss()
                CommonUtils.sendLog(mContext!!)
            }
            if (dialog != null) {
                dialog?.show()
            }
        }
        mFragmentBinding?.menuSignout?.setOnClickListener {
            if (InternetConnectionReceiver.isConnected()) {

                // Sign-out is blocked only when attendance is active and live_tracking is exactly
                // "1"; for example, active attendance with live_tracking "0" goes straight to the
                // normal confirmation.
                if (getValue(
                        preference,
                        "attendance_active", false
                    ) == true && userData?.live_tracking == "1"
                ) {
                    dialog = CommonUtils.showConfirmationDialog(
                        activity!!,
                        "Sign out",
                        "To sign out, logout your attendance and then try again!",
                        0,
                        "Open Attendance",
                        {

                        }
                    )

                    var dialog1: MyTextViewSemiBold? = null
                    dialog1 = CommonUtils.confirmDialog!!.findViewById(R.id.accept)
                    // Accepting sends the user to attendance instead of signing out.
                    dialog1!!.setOnClickListener {
                        (activity!! as MapsActivity).openAttendance()
                        dialog?.dismiss()
                    }
                    // Nothing is shown if the helper returned no dialog.
                    if (dialog == null)
                        return@setOnClickListener
                    dialog?.show()


                } else {
                    signoutdialog = CommonUtils.showConfirmationDialog(
                        activity!!,
                        "Sign out",
                        "Are you sure you want to sign out?",
                        3,
                        "Yes",
                        {}
                    )

                    var dialog: MyTextViewSemiBold? = null
                    dialog = CommonUtils.confirmDialog!!.findViewById(R.id.accept)
                    // Connectivity is checked again at tap time because the dialog may stay open
                    // for a while. A tap switches the dialog to its spinner (sloader shown, normal
                    // text and accept hidden) and requests signout; the sign-out or error observer
                    // closes the dialog later, not this handler.
                    dialog!!.setOnClickListener {
                        if (InternetConnectionReceiver.isConnected()) {

                            CommonUtils.confirmDialog!!.findViewById<ProgressBar>(R.id.sloader).visibility =
                                View.VISIBLE
                            CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.normal).visibility =
                                View.GONE

                            dialog!!.visibility = View.GONE
                            viewModel?.signout(userData!!.user_id, userData!!.cmp_id)
                        } else {
                            mapsActivity.showNetworkError(false)
                        }
                    }
                    if (signoutdialog == null)
                        return@setOnClickListener
                    signoutdialog?.show()
                }

            } else {
                mapsActivity.showNetworkError(false)
            }
        }
        mFragmentBinding?.version?.text = "Version: v" + CommonUtils.getAppVersion(mContext!!)
        mFragmentBinding?.versioncode?.text = "Build: " + CommonUtils.getAppVersionCode(mContext!!)
        return rootView
    }


    /**
     * Bottom-sheet confirmation for calling the manager: cancelOnTouchOutside(false) means only
     * close or the action button dismiss it, and the action dismisses the sheet before handing off
     * to callAction.
     */
    private fun callConfirmationDialog(stitle: String, smsg: String) {
        val dialog = MaterialDialog(activity!!, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
            customView(R.layout.dialog_custom_view)
            cancelOnTouchOutside(false)
        }
        val layout = dialog.getCustomView()
        val title: TextView = layout.findViewById(R.id.title)
        val message: TextView = layout.findViewById(R.id.message)
        val close: TextView = layout.findViewById(R.id.close)
        val action: TextView = layout.findViewById(R.id.btnaction)
        title.text = stitle
        message.text = smsg

        action.text = "Ok"
        close.setOnClickListener { dialog.dismiss() }
        action.visibility = View.VISIBLE
        action.setOnClickListener {
            dialog.dismiss()
            callAction()
        }
        dialog.show()
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed; the number is the mRpPhoneNumber set in onCreateView.
     */
    private fun callAction() {
        val callIntent = Intent(Intent.ACTION_DIAL)
        callIntent.data = Uri.parse("tel:$mRpPhoneNumber")
        startActivity(callIntent)

    }

    /**
     * Delivered on the main thread, which the permission UI and dialogs need; only the
     * requestStoragePermission message is acted on and any other is ignored. In this class this is
     * the only route to requestStoragePermission, since checkStoragePermission only shows a
     * disclosure when permissions are missing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        val message = event.message.toString()

        when {
            message.equals("requestStoragePermission") -> {
                requestStoragePermission()
            }
        }
    }

    private fun requestStoragePermission() {

        // Offline calls return silently, with no error shown.
        if (InternetConnectionReceiver.isConnected()) {
            Dexter.withActivity(activity!!)
                .withPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                )
                .withListener(object : MultiplePermissionsListener {
                    // The two checks are independent: full grant opens a 1:1 crop with guidelines,
                    // any permanent denial offers the settings dialog, and a partial denial that
                    // is not permanent does nothing.
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            // Started against the activity, so the crop result is delivered to the
                            // hosting activity rather than to this fragment.
                            CropImage.activity()
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .setAspectRatio(1, 1)
                                .start(activity!!)
                        }
                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied) { // show alert dialog navigating to Settings
                            showSettingsDialog()
                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permissions: List<PermissionRequest?>?,
                        token: PermissionToken
                    ) {
                        // No custom rationale is shown; the request just continues to the system
                        // prompt.
                        token.continuePermissionRequest()
                    }
                })
                .withErrorListener { error ->
                    Toast.makeText(
                        activity!!,
                        "Error occurred! ",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
                .onSameThread()
                .check()
        }
    }

    // navigating user to app settings
    private fun openSettings() {
        // Builds a package: URI from the running app's package name, and starts it with request
        // code 101.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri: Uri =
            Uri.fromParts("package", BaseApplication.getBaseApplication().getPackageName(), null)
        intent.data = uri
        startActivityForResult(intent, 101)
    }

    /**
     * Showing Alert Dialog with Settings option
     * Navigates user to app settings
     */

    private fun showSettingsDialog() {
        // Same pattern as the other confirmations: the accept button in CommonUtils.confirmDialog
        // is rebound to dismiss the dialog and open settings.
        val dialog =
            CommonUtils.showConfirmationDialog(
                activity!!,
                "Need Permission",
                "Trackwise needs storage permission to update your profile picture. You can allow this permission in app settings.",
                6,
                "Go to Settings",
                {

                }
            )
        var acceptbtn: MyTextViewSemiBold? = null
        acceptbtn = CommonUtils.confirmDialog!!.findViewById(R.id.accept)
        acceptbtn!!.setOnClickListener {

            dialog?.dismiss()
            openSettings()
        }
        if (dialog != null) {
            dialog?.show()
        }


    }


    fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }

    /**
     * Hosts must implement OnFragmentInteractionListener, or attaching fails with a
     * RuntimeException; onCreateView also casts the host to MapsActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    /**
     * If any of the three permissions is missing, only the disclosure is shown and nothing is
     * requested here; if all are granted, the 1:1 crop starts at once.
     */
    fun checkStoragePermission(activity: Activity, context: Context) {
        if (!isStoragePermissionAvailable(context)) {
            CommonUtils.showPermissionDisclosure(context, "", "account_storage", activity)
        } else {
            CropImage.activity()
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAspectRatio(1, 1)
                .start(requireActivity())
        }

    }

    /**
     * True only when camera, write storage and read storage are all granted; a single missing
     * permission makes it false.
     */
    fun isStoragePermissionAvailable(context: Context): Boolean {
        return (ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
                &&
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) ==
                PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Packs both strings under the param keys that onCreate reads back.
     */
    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment AccountFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            AccountFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
