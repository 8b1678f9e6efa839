/*
 * Shows the signed-in user's account screen. It rebuilds a UserDetails from the JSON stored under
 * "user_data" in preferences and fills in the user's name, company, profile picture and
 * reporting-manager card, then registers that user with Freshchat for support chat. Most menu rows
 * check connectivity first, then open settings, help chat, web pages or the sign-out flow. Tapping
 * the picture asks for storage permissions through Dexter and starts a square crop screen.
 * LiveData observers on MapsViewModel and SettingsViewModel apply profile updates back into
 * preferences and, on a successful sign-out, wipe preferences and open the intro screen.
 */
package com.sytaria.ui.account

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.bumptech.glide.Glide
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageView
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatConfig
import com.google.gson.GsonBuilder
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.UserDetails
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.clearAll
import com.sytaria.data.preference.getValue
import com.sytaria.data.preference.setValue
import com.sytaria.databinding.FragmentAccountBinding
import com.sytaria.ui.help.WebViewActivity
import com.sytaria.ui.home.MapsActivity
import com.sytaria.ui.home.MapsViewModel
import com.sytaria.ui.introscreen.IntroActivity
import com.sytaria.ui.notify.Notify
import com.sytaria.ui.settings.NewSettingsActivity
import com.sytaria.ui.settings.SettingsViewModel
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.makeStatusBarTransparent
import com.sytaria.utils.boardcast.InternetConnectionReceiver
import com.sytaria.utils.customviews.MyTextViewSemiBold

class AccountActivity : BaseActivity() {

    /**
     * Preference store built on the application context; every getValue, setValue and clearAll
     * call in this class goes through this one helper.
     */
    private val preference = PreferenceHelper(BaseApplication.baseApplication)
    private var mActivityBinding: FragmentAccountBinding? = null
    private var mapViewModel: MapsViewModel? = null
    private var viewModel: SettingsViewModel? = null
    /**
     * Parsed once in onCreate. The profile observer then changes its picture field and writes it
     * back as JSON, so later reads of "user_data" see the new picture.
     */
    private var userData: UserDetails? = null
    private var mContext: Context? = null
    /**
     * Set only when the reporting manager is contactable; read later by the call button's click
     * handler and by callAction.
     */
    private var mRpPhoneNumber: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivityBinding = DataBindingUtil.setContentView(this, R.layout.fragment_account)
        makeStatusBarTransparent(this, 1)
        mContext = this
        mapViewModel = ViewModelProviders.of(this).get(MapsViewModel::class.java)
        viewModel = ViewModelProviders.of(this).get(SettingsViewModel::class.java)

        // The stored JSON is read with an empty-string default, and the "" + data concatenation
        // turns it into a String for Gson.
        val data = getValue(preference, "user_data", "")
        // This MapsActivity instance is used below only for closeAttendance() and for the offline
        // showMessage(isConnected = false) calls.
        val fMap = MapsActivity()
        val gson = GsonBuilder().create()
        userData = gson.fromJson(
            "" + data,
            UserDetails::class.java
        )
        //LOAD USER IMAGE
        Glide.with(this)
            .load(
                getValue(
                    preference,
                    "profilePic",
                    ""
                )
            )
            .placeholder(R.drawable.user_default)
            .into(mActivityBinding!!.profileImage)


        //LOAD REPORTING MANAGER IMAGE
        Glide.with(this)
            .load(userData?.reporting_manager_img)
            .placeholder(R.drawable.user_default)
            .into(mActivityBinding!!.reportingManagerImage)

        // Safe calls leave a field's text empty when userData or that field is null.
        mActivityBinding?.userName?.text = userData?.name
        mActivityBinding?.rpName?.text = userData?.reporting_manager_name
        mActivityBinding?.companyName?.text = userData?.cmp_name

        // Only a stored value of exactly 0 hides the call button. Any other value takes the else
        // branch, and so does a null userData, because null == 0 is false. For example,
        // contactable 0 gives GONE, and 1 gives VISIBLE with a click listener.
        if (userData?.reporting_manager_contactable == 0) {
            mActivityBinding?.rpCallButton?.isEnabled = false
            mActivityBinding?.rpCallButton?.visibility = View.GONE
        } else {
            mActivityBinding?.rpCallButton?.isEnabled = true
            mRpPhoneNumber = userData?.reporting_manager_phone
            mActivityBinding?.rpCallButton?.visibility = View.VISIBLE
            mActivityBinding?.rpCallButton?.setOnClickListener {
                // The number is read from mRpPhoneNumber when the button is clicked, not when the
                // listener is attached.
                CommonUtils.callFeature(
                    this,
                    mRpPhoneNumber!!,
                    userData?.reporting_manager_name!!
                )
            }
        }
        // Trimming first means a blank name such as "   " becomes empty and hides the manager
        // card, just as a null name does.
        if (!userData?.reporting_manager_name?.trim().isNullOrEmpty())
            mActivityBinding?.relativeLayout4?.visibility = View.VISIBLE
        else
            mActivityBinding?.relativeLayout4?.visibility = View.GONE


        // FRESHCHAT
        val freshChat = FreshchatConfig(
            "YOUR_FRESHCHAT_APP_ID",
            "YOUR_FRESHCHAT_APP_KEY"
        )
        // Freshchat has to be initialised with the config before its user object is fetched and
        // filled below.
        Freshchat.getInstance(mContext!!).init(freshChat)
        fMap.closeAttendance()
        // The user's name and email come from userData, while the phone gets a fixed country code
        // and number. identifyUser links the Freshchat session to user_id before setUser sends the
        // filled-in fields.
        val freshUser = Freshchat.getInstance(mContext!!).user
        freshUser.firstName = userData!!.first_name
        freshUser.lastName = userData!!.last_name
        freshUser.email = userData!!.email
        freshUser.setPhone("+91", "0000000000")
        Freshchat.getInstance(mContext!!).identifyUser(userData!!.user_id, null)
        Freshchat.getInstance(mContext!!).setUser(freshUser)

        // A responseCode of 0 is ignored. Only 1 clears all preferences and notifications and
        // opens IntroActivity; any other code does nothing here.
        viewModel?.signoutData()?.observe(this, Observer {
            if (it.responseCode != 0) {
                if (it.responseCode == 1) {
                    clearAll(preference)
                    Notify().clearAllNotification(this)
                    startActivity(Intent(this, IntroActivity::class.java))
                }
            }

        })

        // The null check pairs with the reset further down. Once a success has been handled, the
        // LiveData holds null, so a later delivery of the same value produces no second toast or
        // write.
        mapViewModel?.getProfileResponse()?.observe(this, Observer {
            if (it != null) {
                if (it.responseCode == 1) {
                    mActivityBinding?.loader?.visibility = View.GONE
                    // The new picture source is saved in two places, the "profilePic" key and
                    // user_profile_img inside the stored user JSON, so both readers stay in step.
                    setValue(preference, "profilePic", it.response.profile_src)
                    userData?.user_profile_img = it.response.profile_src
                    setValue(
                        preference,
                        "user_data",
                        gson.toJson(userData)
                    )

                    // The picture is reloaded from the preference just written, not from the
                    // response, so the screen shows what a later launch will load.
                    Glide.with(this)
                        .load(
                            getValue(
                                preference,
                                "profilePic",
                                ""
                            )
                        )
                        .placeholder(R.drawable.user_default)
                        .into(mActivityBinding!!.profileImage)
                    Toast.makeText(this, "" + it.responseMessage, Toast.LENGTH_SHORT).show()
                    // Clearing the value after success is what the null check at the top of this
                    // observer relies on.
                    mapViewModel?.profileResponseData?.value = null
                } else {
                    // On a non-1 response only the message is shown; the loader is changed here
                    // only on success, or by the getLoader observer.
                    Toast.makeText(this, "" + it.responseMessage, Toast.LENGTH_SHORT).show()
                }

            }
        })

        // Every error from SettingsViewModel is shown as a toast and also hides the loader, so a
        // failed call does not leave the spinner running.
        viewModel?.getError()?.observe(this, Observer {
            Toast.makeText(this, "" + it, Toast.LENGTH_SHORT).show()
            mActivityBinding?.loader?.visibility = View.GONE
        })
        // The loader's visibility follows the Boolean that MapsViewModel posts: true shows it,
        // false hides it.
        mapViewModel?.getLoader()?.observe(this, Observer {
            if (it)
                mActivityBinding?.loader?.visibility = View.VISIBLE
            else
                mActivityBinding?.loader?.visibility = View.GONE
        })
        // The picture and the edit button below share one path. requestStoragePermission checks
        // connectivity again before asking for permissions.
        mActivityBinding?.profileImage?.setOnClickListener(View.OnClickListener {
            if (InternetConnectionReceiver.isConnected())
                requestStoragePermission()
            else
                fMap.showMessage(isConnected = false)

        })
        mActivityBinding?.profileEditButton?.setOnClickListener(View.OnClickListener {
            if (InternetConnectionReceiver.isConnected())
                requestStoragePermission()
            else
                fMap.showMessage(isConnected = false)

        })

        // Settings opens only when online; offline, the shared "not connected" message is shown.
        mActivityBinding?.menuSettings?.setOnClickListener(View.OnClickListener {
            if (InternetConnectionReceiver.isConnected())
                startActivity(
                    Intent(
                        mContext,
                        NewSettingsActivity::class.java
                    )
                )
            else
                fMap.showMessage(isConnected = false)

        })

        // Opens the Freshchat conversation list, using the config and user set up earlier in
        // onCreate.
        mActivityBinding?.menuHelp?.setOnClickListener(View.OnClickListener {
            if (InternetConnectionReceiver.isConnected())
                Freshchat.showConversations(mContext!!)
            else
                fMap.showMessage(isConnected = false)

        })

        // WebViewActivity reads the page address from "Url", a progress flag from "showProgress"
        // and the title from "tag". The terms row below uses the same extras.
        mActivityBinding?.menuFaq?.setOnClickListener(View.OnClickListener {
            if (InternetConnectionReceiver.isConnected()) {
                val i = Intent(mContext, WebViewActivity::class.java)
                i.putExtra("Url", "https://www.vendor.example/faq")
                i.putExtra("showProgress", 1)
                i.putExtra("tag", "FAQ")
                startActivity(i)
            } else
                fMap.showMessage(isConnected = false)

        })

        mActivityBinding?.menuTc?.setOnClickListener(View.OnClickListener {
            if (InternetConnectionReceiver.isConnected()) {
                val i = Intent(mContext, WebViewActivity::class.java)
                i.putExtra("Url", "https://www.vendor.example/terms-conditions")
                i.putExtra("showProgress", 1)
                i.putExtra("tag", "Terms & Conditions")
                startActivity(i)
            } else
                fMap.showMessage(isConnected = false)

        })


        // Unlike the other rows, the log upload has no connectivity check. The dialog's own
        // callback is empty, and the work is attached to its accept button instead.
        mActivityBinding?.appInfoSection?.setOnClickListener(View.OnClickListener {
            val dialog = CommonUtils.showConfirmationDialog(this, "Send Logs",
                "Are you sure to send logs to server for debugging?",
                0,
                "Send") {
            }
            // This lookup relies on CommonUtils.confirmDialog being the dialog that
            // showConfirmationDialog has just built, so it must come after that call.
            val acceptButton = CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(
                R.id.accept
            )
            acceptButton.setOnClickListener {
                CommonUtils.sendLog(mContext!!)
                dialog?.dismiss()
            }
            dialog?.show()
        })

        mActivityBinding?.menuSignout?.setOnClickListener {
            if (InternetConnectionReceiver.isConnected()) {
                // Sign-out is blocked only when both conditions hold. For example,
                // attendance_active true with live_tracking "1" opens the attendance prompt, while
                // attendance_active false goes to the normal confirmation even when live tracking
                // is "1".
                if (getValue(
                        preference,
                        "attendance_active",
                        false
                    ) == true && userData?.live_tracking == "1"
                ) {
                    val dialog = CommonUtils.showConfirmationDialog(this, "Sign out",
                        "To sign out, logout your attendance and then try again!",
                        0,
                        "Open Attendance") {
                    }
                    val acceptButton = CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(
                        R.id.accept
                    )
                    acceptButton.setOnClickListener {
                        // The attendance notification flag is reset to "0" before the attendance
                        // screen opens. The map below this screen is brought back and opens its
                        // attendance tab.
                        setValue(
                            preference,
                            "attendance_notification",
                            "0"
                        )

                        startActivity(Intent(this, MapsActivity::class.java).putExtra("tag", "open_Attendance")
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
                        dialog?.dismiss()
                    }
                    dialog?.show()
                } else {
                    // Connectivity is checked again inside the callback, because the user may go
                    // offline while the dialog is open. The signout request uses user_id and
                    // cmp_id from the stored user.
                    val dialog = CommonUtils.showConfirmationDialog(this, "Sign out",
                        "Are you sure you want to sign out?",
                        3,
                        "Yes") {
                        if (InternetConnectionReceiver.isConnected()) {
                            viewModel?.signout(
                                userData!!.user_id,
                                userData!!.cmp_id
                            )
                        } else {
                            fMap.showMessage(isConnected = false)
                        }
                    }
                    dialog?.show()
                }
            } else
                fMap.showMessage(isConnected = false)

        }

        // The version label is built from CommonUtils.getAppVersion with a "Version: v" prefix.
        mActivityBinding?.version?.text = "Version: v" + CommonUtils.getAppVersion(mContext!!)
    }


    /**
     * ACTION_DIAL only fills the dialer with the tel: URI built from mRpPhoneNumber; the user
     * still places the call.
     */
    private fun callAction() {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:${mRpPhoneNumber}")
        startActivity(intent)
    }

    /**
     * Requesting the storage permissions at once
     * This uses multiple permission model from dexter
     * On permanent denial opens settings dialog
     */
    private fun requestStoragePermission() {
        if (InternetConnectionReceiver.isConnected()) {
            // Both storage permissions are asked for together. If all are granted, the square crop
            // screen starts, with its result going back to this activity. If any is permanently
            // denied, the settings dialog is shown. A plain denial that is not permanent leads to
            // neither.
            Dexter.withActivity(this)
                .withPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        // check if all permissions are granted or not

                        if (report.areAllPermissionsGranted()) {
                            CropImage.activity()
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .setAspectRatio(1, 1)
                                .start(this@AccountActivity)
                        }

                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied) {
                            // show alert dialog navigating to Settings
                            showSettingsDialog()
                        }
                    }

                    // The rationale step is skipped by continuing the request at once, so the
                    // system prompt appears again without any explanation from the app.
                    override fun onPermissionRationaleShouldBeShown(
                        permissions: List<PermissionRequest>,
                        token: PermissionToken
                    ) {
                        token.continuePermissionRequest()
                    }
                }).withErrorListener {
                    // Dexter request errors end with a generic toast; no crop or settings dialog
                    // follows.
                    Toast.makeText(this, "Error occurred! ", Toast.LENGTH_SHORT).show()
                }
                .onSameThread()
                .check()
        }
    }

    // navigating user to app settings
    private fun openSettings() {
        // The "package" URI with this app's package name opens this app's own details page in
        // system settings, started with request code 101.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri: Uri = Uri.fromParts("package", BaseApplication.baseApplication.packageName, null)
        intent.data = uri
        startActivityForResult(intent, 101)
    }

    /**
     * Shown after a permanent denial. The positive button closes the dialog and then opens app
     * settings, and Cancel only closes it.
     */
    private fun showSettingsDialog() {
        val builder =
            AlertDialog.Builder(this)
        builder.setTitle("Need Permission")
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.")
        builder.setPositiveButton(
            "GOTO SETTINGS"
        ) { dialog, _ ->
            dialog.cancel()
            openSettings()
        }
        builder.setNegativeButton(
            "Cancel"
        ) { dialog, _ -> dialog.cancel() }
        builder.show()
    }
}
