/*
 * Runs a two-step phone login: the user enters a number, requests a one-time code, then types the
 * code to verify the device. The country picker and libphonenumber check each edit to enable the
 * send button, and validateMobileNumber builds the request JSON and hands it to
 * LoginViewModel.requestOtp. The request observer stores t_user_id and t_cmp_id, which the OTP
 * completion listener later reads along with t_phone and device_token to build the verifyOtp
 * request. The verify observer stores user data and ends the login task by opening the welcome,
 * maps, force-update or device-PIN screen. The preference keys and the isResendOTPVisible flag are
 * the state shared between these steps, so the number must be validated and stored before any code
 * can be verified.
 */
package com.sytaria.ui.applogin

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.GsonBuilder
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.hbb20.CountryCodePicker
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.DeviceStatusModel
import com.sytaria.data.model.RequestOTPModel
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.getValue
import com.sytaria.data.preference.setValue
import com.sytaria.databinding.ActivityLoginBinding
import com.sytaria.ui.help.WebViewActivity
import com.sytaria.ui.home.MapsActivity
import com.sytaria.ui.home.WelcomeActivity
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.DeviceUtils
import com.sytaria.utils.FontUtils
import com.sytaria.utils.boardcast.InternetConnectionReceiver
import com.sytaria.utils.makeStatusBarTransparent

import org.json.JSONException
import org.json.JSONObject

import java.util.TimeZone

class LoginActivity : BaseActivity() {

    /*-------------------------------------Variables------------------------------------*/

    private var mActivityBinding: ActivityLoginBinding? = null
    /**
     * Assigned to this in onCreate; being lateinit, any read before that assignment throws.
     */
    private lateinit var context: Context
    private var viewModel: LoginViewModel? = null
    /**
     * Set to true by showOTPContainer and to false by hideOTPContainer, recording which of the two
     * containers is on screen.
     */
    private var isOTPShowing = false
    /**
     * Set to true only by enableReSendOTP and to false by hideSendOTP, hideReSendOTP and
     * showOTPContainer. hideReSendOTP clears it while leaving the button visible, so it tracks
     * whether resend is enabled rather than strictly whether it shows. showLoader,
     * hideVerifyOtpLoader and the verify error branch read it to decide which controls to restore.
     */
    private var isResendOTPVisible = false
    private var token = ""
    /**
     * Built on the application context, so stored values outlive this activity. The keys used here
     * are t_phone, t_phone_display, t_user_id, t_cmp_id, device_token, device_setup, user_data,
     * profilePic and showWelcomeScreen.
     */
    private val preference = PreferenceHelper(BaseApplication.baseApplication)

    /*-------------------------------------LifeCycle------------------------------------*/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before everything below. Every later access goes through ?., so a
        // null binding makes those UI calls silently do nothing.
        mActivityBinding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        context = this
        // ViewModelProviders.of(this) scopes the view model to this activity, so it survives
        // configuration changes and the observers below re-attach to the same LiveData.
        viewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        makeStatusBarTransparent(this, 1)
        // Order matters here. hideOTPContainer calls enableReSendOTP, which shows the resend
        // button and sets the flag. hideSendOTP then hides it again, clears the flag and disables
        // send, leaving only number entry active.
        hideOTPContainer()
        hideSendOTP()
        enableMobileNumber()
        mActivityBinding?.mobileNumber?.requestFocus()
        mActivityBinding?.termsConditions?.setText(R.string.terms_and_conditions)
        // validateMobileNumber both checks the number and issues the request-OTP call.
        mActivityBinding?.btnSendOtp?.setOnClickListener {
            CommonUtils.logEvent("LoginActivity - SendOTP - Clicked")
            validateMobileNumber()
        }
        // Both buttons start animating before validation runs. Clearing the OTP view stops a stale
        // partial code from being completed and submitted later. If the device is offline,
        // validateMobileNumber reverts only the resend animation.
        mActivityBinding?.btnResendOtp?.setOnClickListener {
            CommonUtils.logEvent("LoginActivity - ReSendOTP - Clicked")
            mActivityBinding?.btnSendOtp?.startAnimation()
            mActivityBinding?.btnResendOtp?.startAnimation()
            mActivityBinding?.otpView?.setText("")
            validateMobileNumber()
        }
        mActivityBinding?.termsConditions?.setOnClickListener {
            CommonUtils.logEvent("LoginActivity - T&C - Clicked")
            val intent = Intent(this@LoginActivity, WebViewActivity::class.java).apply {
                putExtra("Url", "https://www.app-vendor.example/terms-conditions")
                putExtra("showProgress", 1)
                putExtra("tag", "Terms and Conditions")
            }
            startActivity(intent)
        }
        // The first watcher swaps the icon and shows or hides the send button by emptiness alone.
        // Only text longer than 6 characters is tested for validity. For example, "12345" shows
        // the button but leaves its enabled state unchanged, which is disabled at start.
        mActivityBinding?.mobileNumber?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    mActivityBinding?.loginIcon?.setImageDrawable(resources.getDrawable(R.drawable.mobile_otp))
                    mActivityBinding?.btnSendOtp?.visibility = View.VISIBLE
                } else if (s.isEmpty()) {
                    mActivityBinding?.loginIcon?.setImageDrawable(resources.getDrawable(R.drawable.mobile_number))
                    mActivityBinding?.btnSendOtp?.visibility = View.GONE
                }
                // The picker's own check comes first. If it rejects the number, the text is
                // re-parsed with libphonenumber, using the selected country's region code (such as
                // "GB") as the default region.
                if (s.isNotEmpty() && s.length > 6) {
                    if (mActivityBinding?.countryCode?.isValidFullNumber == true) {
                        enableSendOTP()
                    } else {
                        val phone = mActivityBinding?.mobileNumber?.text
                        val phoneNumber = phone.toString().trim()
                        // parse throws for text it cannot read. The catch below treats that the
                        // same as an invalid number by disabling send.
                        val phoneNumberUtil = PhoneNumberUtil.getInstance()
                        try {
                            val code =
                                mActivityBinding?.countryCode?.selectedCountryNameCode
                            if (phoneNumberUtil.isValidNumber(
                                    phoneNumberUtil.parse(
                                        phoneNumber,
                                        code
                                    )
                                )
                            ) {
                                enableSendOTP()
                            } else {
                                hideSendOTP()
                            }
                        } catch (e: Exception) {
                            hideSendOTP()
                            e.printStackTrace()
                        }
                    }
                }
            }
        })
        // Linking the picker to the number field is what makes isValidFullNumber reflect the typed
        // text.
        mActivityBinding?.countryCode?.registerCarrierNumberEditText(mActivityBinding?.mobileNumber)
        mActivityBinding?.countryCode?.setTypeFace(FontUtils.getFontTypeRegular(context))
        // The FCM token arrives asynchronously and is saved under device_token, which both request
        // builders read. If the user sends before this completes, the request carries whatever
        // value was stored before, or "" when none was stored.
        FirebaseMessaging.getInstance().isAutoInitEnabled = true
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(OnCompleteListener { task: Task<String> ->
                if (!task.isSuccessful) {
                    // On failure nothing is written, so any previously stored device_token stays
                    // in use.
                    Log.w("", "Fetching FCM registration token failed", task.exception)
                    return@OnCompleteListener
                }
                val result = task.result
                preference.setValue("device_token", result.toString())
                Unit.toString()
                CommonUtils.logEvent("LoginActivity - FCM Token - $result")
            })
        // This second watcher runs after the first on each edit and disables send when the text is
        // blank. Text such as "   " counts as non-empty to the first watcher, which shows the
        // button, but is blank here, so the button stays disabled.
        mActivityBinding?.mobileNumber?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrBlank()) {
                    hideSendOTP()
                }
            }
        })
        // Fires once the OTP view is fully filled. When offline, the entry is cleared and the
        // keyboard hidden, so no verify request is made and the user has to type the code again.
        mActivityBinding?.otpView?.setOtpCompletionListener { otp ->
            if (InternetConnectionReceiver.isConnected()) {
                showLoader()
                val deviceUtils = DeviceUtils(this)
                // This is a copy of the device-info map. Only its device_brand,
                // device_manufacture, device_os_version and device_model entries are read into the
                // JSON body below.
                val postParam = HashMap<String, String?>(deviceUtils.deviceInfomation)
                postParam["otp"] = otp
                postParam["device_id"] = CommonUtils.getDeviceID(this@LoginActivity)
                // t_user_id and t_cmp_id are written by the request-OTP observer. The "0" default
                // applies if they were never stored.
                postParam["user_id"] =
                    preference.getValue("t_user_id", "0").toString()
                postParam["cmp_id"] =
                    preference.getValue("t_cmp_id", "0").toString()
                postParam["skip_pin"] = "0"
                postParam["phone"] =
                    preference.getValue("t_phone", "0").toString()
                postParam["version_code"] = "${CommonUtils.getAppVersionCode(context)}"
                postParam["app_build"] = "${CommonUtils.getAppVersionCode(context)}"
                postParam["version"] = "${CommonUtils.getAppVersion(context)}"
                // This JSON object, not postParam, is what verifyOtp receives.
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("timezone", TimeZone.getDefault().id)
                    // The !! calls require getAppVersion to return non-null. A null raises
                    // NullPointerException, which the JSONException catch below does not handle.
                    jsonObject.put("version_code", CommonUtils.getAppVersion(this@LoginActivity)!!)
                    jsonObject.put("version", CommonUtils.getAppVersion(this@LoginActivity)!!)
                    jsonObject.put("app_build", CommonUtils.getAppVersionCode(this@LoginActivity))
                    jsonObject.put("platform", "android")
                    jsonObject.put("device_brand", Build.BRAND.toString().lowercase())
                    jsonObject.put("otp", otp)
                    jsonObject.put("device_id", CommonUtils.getDeviceID(this@LoginActivity))
                    jsonObject.put("device_token", preference.getValue("device_token", ""))
                    jsonObject.put(
                        "phone",
                        preference.getValue("t_phone", "0").toString()
                    )
                    jsonObject.put("skip_pin", "0")
                    jsonObject.put(
                        "cmp_id",
                        preference.getValue("t_cmp_id", "0").toString()
                    )
                    jsonObject.put(
                        "user_id",
                        preference.getValue("t_user_id", "0").toString()
                    )
                    jsonObject.put("device_name", postParam["device_brand"])
                    // JSONObject.put replaces an existing key, so this overwrites the Build.BRAND
                    // value put earlier. With org.json, putting a null value removes the key
                    // altogether.
                    jsonObject.put("device_brand", postParam["device_manufacture"])
                    jsonObject.put("os_version", postParam["device_os_version"])
                    // A missing device_model entry makes !! throw NullPointerException outside the
                    // JSONException catch.
                    jsonObject.put("device_model", postParam["device_model"]!!)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // After a JSONException the partly filled object is still sent, because the catch
                // only prints the trace.
                viewModel?.verifyOtp(jsonObject)
            } else {
                mActivityBinding?.otpView?.text?.clear()
                hideKeyBoard()
            }
        }
        // A responseCode of 1 means success. user_type 4 then shows the server message and resets
        // the send button and picker instead of moving to code entry. Any other user type switches
        // to the OTP container.
        viewModel?.getRequestOtpResponse()?.observe(this@LoginActivity,
            Observer { getResponse: RequestOTPModel ->
                CommonUtils.logEvent("LoginActivity - RequestOTP - Response Observed")
                if (getResponse.responseCode == 1) {
                    if (getResponse.response.user_type == 4) {
                        CommonUtils.logEvent("LoginActivity - RequestOTP - Consumer Account")
                        hideKeyBoard()
                        CommonUtils.showAlert(
                            this@LoginActivity,
                            "Mobile Number",
                            getResponse.responseMessage,
                            false,
                            "Ok",
                            true
                        ) {
                        }
                        mActivityBinding?.btnSendOtp?.revertAnimation()
                        mActivityBinding?.countryCode?.setCcpClickable(true)
                    } else {
                        CommonUtils.logEvent("LoginActivity - RequestOTP - Corporate Account")
                        // The no-argument Handler posts to the current thread's looper, which is
                        // the main thread here. The ids are stored inside the same delayed block
                        // that shows the OTP container, so they are in place before the OTP view
                        // can be filled.
                        Handler().postDelayed({
                            mActivityBinding?.btnSendOtp?.revertAnimation()
                            mActivityBinding?.btnResendOtp?.revertAnimation()
                            showOTPContainer()
                            preference.setValue(
                                "t_user_id",
                                "" + getResponse.response.user_id
                            )
                            preference.setValue("t_cmp_id", "" + getResponse.response.cmp_id)
                        }, 500)
                    }
                } else {
                    // On an error response the send button and picker are restored, and the OTP
                    // entry is cleared for another attempt.
                    CommonUtils.logEvent("LoginActivity - RequestOTP - API Error Response " + getResponse.responseMessage)
                    mActivityBinding?.btnSendOtp?.revertAnimation()
                    mActivityBinding?.countryCode?.setCcpClickable(true)
                    CommonUtils.showAlert(
                        this@LoginActivity,
                        "Mobile Number",
                        getResponse.responseMessage,
                        false,
                        "OK",
                        true
                    ) {
                    }
                    mActivityBinding?.otpView?.setText("")
                }
            })
        // Any failure from either view-model call lands here. It reverts the send animation but
        // not the resend one.
        viewModel?.getError()?.observe(this, Observer {
            Toast.makeText(this, "Something went wrong, Please try again.", Toast.LENGTH_SHORT)
                .show()
            CommonUtils.logEvent("LoginActivity - API Error")
            hideKeyBoard()
            hideLoader()
            mActivityBinding?.btnSendOtp?.revertAnimation()
            mActivityBinding?.countryCode?.setCcpClickable(true)
        })
        viewModel?.getVerifyOtpResponse()?.observe(this@LoginActivity,
            Observer { getResponse: DeviceStatusModel ->
                CommonUtils.logEvent("LoginActivity - VerifyOTP - Response Observed")
                if (getResponse.responseCode == 1) {
                    // deviceStatus 1 completes the login directly and stores the user JSON and
                    // profile picture. An empty showWelcomeScreen, which is also the default when
                    // the key is unset, sends the user to WelcomeActivity; any other value sends
                    // them to MapsActivity.
                    if (getResponse.response.deviceStatus == 1) {
                        CommonUtils.logEvent("LoginActivity - VerifyOTP - No Need Device PIN " + getResponse.response.userDetails)
                        preference.setValue("device_setup", "1")
                        preference.setValue(
                            "user_data",
                            GsonBuilder().create().toJson(getResponse.response.userDetails)
                        )
                        preference.setValue(
                            "profilePic",
                            getResponse.response.userDetails.user_profile_img
                        )
                        CommonUtils.setUpLogging(getResponse.response.userDetails)
                        hideKeyBoard()
                        val intent =
                            if (preference.getValue("showWelcomeScreen", "")
                                    .toString() == ""
                            ) {
                                CommonUtils.logEvent("LoginActivity - To - WelcomeActivity")
                                Intent(this, WelcomeActivity::class.java)
                            } else {
                                CommonUtils.logEvent("LoginActivity - To - MapsActivity")
                                Intent(this, MapsActivity::class.java)
                            }
                        startActivity(intent)
                        // finishAffinity removes this activity and the ones below it in the task,
                        // so Back cannot return to the login screen.
                        finishAffinity()
                    } else {
                        // The force-update check runs only on this path, where deviceStatus is not
                        // 1. When it passes, the method returns before any user data is stored.
                        if (getResponse.responseCode == 1) {
                            if (CommonUtils.forceUpdateValidation(
                                    getResponse.response.userDetails
                                        .force_update_android_version,
                                    CommonUtils.getAppVersionCode(context)
                                )
                            ) {
                                CommonUtils.logEvent("LoginActivity - VerifyOTP - ForceUpdate")
                                val intent = Intent(context, ForceUpdateActivity::class.java)
                                startActivity(intent)
                                finishAffinity()
                                return@Observer
                            }
                        }
                        // Unlike the direct-login path, this one saves no profilePic before
                        // opening the PIN screen.
                        preference.setValue("device_setup", "1")
                        preference.setValue(
                            "user_data",
                            GsonBuilder().create().toJson(getResponse.response.userDetails)
                        )
                        CommonUtils.setUpLogging(getResponse.response.userDetails)
                        CommonUtils.logEvent("LoginActivity - VerifyOTP - Need Device PIN")
                        val intent = Intent(this, DevicePinActivity::class.java)
                        startActivity(intent)
                        finishAffinity()
                    }
                } else {
                    // The error branch chooses which loader helper to undo. hideVerifyOtpLoader
                    // brings back the resend button, while hideLoader brings back the help text
                    // and timer.
                    if (isResendOTPVisible) {
                        hideVerifyOtpLoader()
                    } else {
                        hideLoader()
                    }
                    hideKeyBoard()
                    CommonUtils.logEvent("LoginActivity - VerifyOTP - Error Response - " + getResponse.responseMessage)
                    CommonUtils.showAlert(
                        this,
                        "OTP Verification",
                        getResponse.responseMessage,
                        false,
                        "Ok",
                        true
                    ) {
                    }
                    mActivityBinding?.otpView?.setText("")
                }
            })
    }

    /**
     * Validates the entered number and, when it is usable, stores it and sends the request-OTP
     * call. The picker is made unclickable before the checks and only the response observers turn
     * it back on. A null country code therefore does nothing and leaves the picker locked.
     */
    private fun validateMobileNumber() {
        CommonUtils.logEvent("LoginActivity - Validate - Mobile Number")
        if (InternetConnectionReceiver.isConnected()) {
            try {
                showMessage(true)
                mActivityBinding?.countryCode?.setCcpClickable(false)
                val phoneNumber = mActivityBinding?.mobileNumber?.text.toString()
                    .trim()
                if (phoneNumber.isNotEmpty()) {
                    val phoneNumberNew = mActivityBinding?.mobileNumber?.text.toString()
                        .trim()
                    val selectedCountryCodeWithPlus =
                        mActivityBinding?.countryCode?.selectedCountryCodeWithPlus
                    val selectedCountryCodeAsInt =
                        mActivityBinding?.countryCode?.selectedCountryCodeAsInt
                    if (selectedCountryCodeAsInt != null) {
                        if (selectedCountryCodeAsInt > 0) {
                            // For example, "+44" and "7700900123" give "+447700900123" to send and
                            // "+44 7700900123" to display.
                            val finalPhoneNumber = selectedCountryCodeWithPlus + phoneNumberNew
                            val finalPhoneNumberDisplay =
                                "$selectedCountryCodeWithPlus $phoneNumberNew"
                            if (InternetConnectionReceiver.isConnected()) {
                                // t_phone is read later by the verify request, and t_phone_display
                                // by the prompt in showOTPContainer.
                                preference.setValue("t_phone", finalPhoneNumber)
                                preference.setValue("t_phone_display", finalPhoneNumberDisplay)
                                CommonUtils.hideSoftKeyboard(this@LoginActivity)
                                mActivityBinding?.btnSendOtp?.startAnimation()
                                // The request carries the phone, FCM token, timezone id, app
                                // version, build code, platform and lowercased brand.
                                val jsonObject = JSONObject()
                                try {
                                    jsonObject.put("phone", finalPhoneNumber)
                                    jsonObject.put(
                                        "device_token",
                                        preference.getValue("device_token", "")
                                    )
                                    jsonObject.put("timezone", TimeZone.getDefault().id)
                                    jsonObject.put("version", CommonUtils.getAppVersion(this@LoginActivity)!!)
                                    jsonObject.put("app_build", CommonUtils.getAppVersionCode(this@LoginActivity))
                                    jsonObject.put("platform", "android")
                                    jsonObject.put("device_brand", Build.BRAND.toString().lowercase())
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                                viewModel?.requestOtp(jsonObject)
                            }
                        } else {
                            CommonUtils.logEvent("LoginActivity - Validate - Invalid Country Code $selectedCountryCodeWithPlus $phoneNumberNew")
                            CommonUtils.showAlert(
                                this,
                                "Invalid Country",
                                "Please choose Country Code",
                                false,
                                "OK",
                                true
                            ) {}
                        }
                    }
                } else {
                    CommonUtils.logEvent("LoginActivity - Validate - Invalid Number")
                    hideKeyBoard()
                    CommonUtils.showAlert(
                        this,
                        "Invalid Number",
                        "Enter Mobile number",
                        false,
                        "OK",
                        true
                    ) {}
                    hideSendOTP()
                }
            } catch (e: Exception) {
                CommonUtils.logEvent("LoginActivity - Validate - Exception - $e")
                Log.d("ERROR", "$e")
            }
        } else {
            // When offline, only the connectivity message is shown, the resend animation reverted
            // and any entered code cleared.
            showMessage(false)
            mActivityBinding?.btnResendOtp?.revertAnimation()
            mActivityBinding?.otpView?.text?.clear()
            hideKeyBoard()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    private fun enableMobileNumber() {
        mActivityBinding?.countryCode?.isEnabled = true
        mActivityBinding?.mobileNumber?.isEnabled = true
        mActivityBinding?.countryCode?.setCcpClickable(true)
    }

    /**
     * Locks both the picker and the number field while a code is pending.
     */
    private fun disableMobileNumber() {
        mActivityBinding?.countryCode?.isEnabled = false
        mActivityBinding?.countryCode?.setCcpClickable(false)
        mActivityBinding?.mobileNumber?.isEnabled = false
    }

    /**
     * Switches to code entry, starts a 30000 ms countdown and locks the number input. The timer is
     * not kept in a field, so each call, including one after a resend, starts its own independent
     * countdown.
     */
    private fun showOTPContainer() {
        isOTPShowing = true
        mActivityBinding?.otpView?.requestFocus()
        showKeyboard()
        mActivityBinding?.mobileViewContainer?.visibility = View.GONE
        mActivityBinding?.otpViewContainer?.visibility = View.VISIBLE
        mActivityBinding?.loginText?.text = "Enter the OTP sent to ${
            preference.getValue("t_phone_display", "")
        }"
        mActivityBinding?.otpHelpText?.visibility = View.VISIBLE
        mActivityBinding?.otpHelpContainer?.visibility = View.VISIBLE
        mActivityBinding?.otpTime?.visibility = View.VISIBLE
        mActivityBinding?.otpHelpText?.text = "${getText(R.string.otp_help_text)} ${
            getText(R.string.string_in)
        }"
        mActivityBinding?.loginIcon?.setImageDrawable(resources.getDrawable(R.drawable.mobile_otp))
        mActivityBinding?.bg?.setImageDrawable(resources.getDrawable(R.drawable.bg_mobile_auth_pin))
        object : CountDownTimer(30000, 1000) {
            // Each tick keeps resend disabled. The first tick reports about 30000 ms, shown as "
            // 30s". A final tick below 1000 ms gives sec 0, which hides the help text and timer.
            override fun onTick(millisUntilFinished: Long) {
                hideReSendOTP()
                val sec = (millisUntilFinished / 1000).toInt()
                if (sec >= 1) {
                    mActivityBinding?.otpTime?.text = " ${sec}s"
                } else {
                    mActivityBinding?.otpHelpText?.visibility = View.GONE
                    mActivityBinding?.otpTime?.visibility = View.GONE
                }
            }

            // Resend becomes available only once the countdown ends.
            override fun onFinish() {
                enableReSendOTP()
                mActivityBinding?.otpTime?.text = " "
                mActivityBinding?.otpHelpText?.text = ""
            }
        }.start()
        hideReSendOTP()
        disableMobileNumber()
        // Resend stays hidden until the countdown's onFinish makes it visible through
        // enableReSendOTP.
        mActivityBinding?.btnResendOtp?.visibility = View.GONE
        isResendOTPVisible = false
        mActivityBinding?.btnSendOtp?.visibility = View.GONE
        mActivityBinding?.termsConditions?.visibility = View.GONE
        mActivityBinding?.agree?.visibility = View.GONE
        // The country picker dialog is closed right away while the OTP is shown
        mActivityBinding?.countryCode?.setDialogEventsListener(object :
            CountryCodePicker.DialogEventsListener {
            override fun onCcpDialogOpen(dialog: Dialog?) {
                if (dialog?.isShowing!!) {
                    dialog.dismiss()
                }
            }

            override fun onCcpDialogDismiss(dialogInterface: DialogInterface?) {}
            override fun onCcpDialogCancel(dialogInterface: DialogInterface?) {}
        })
    }

    /**
     * Called only from onCreate. It restores the number-entry layout, and its enableReSendOTP call
     * leaves resend visible unless hideSendOTP follows.
     */
    private fun hideOTPContainer() {
        isOTPShowing = false
        enableMobileNumber()
        enableReSendOTP()
        mActivityBinding?.loginIcon?.setImageDrawable(resources.getDrawable(R.drawable.mobile_number))
        mActivityBinding?.mobileViewContainer?.visibility = View.VISIBLE
        mActivityBinding?.otpViewContainer?.visibility = View.GONE
        // INVISIBLE keeps the help container's space in the layout, unlike the GONE used for the
        // OTP containers.
        mActivityBinding?.otpHelpContainer?.visibility = View.INVISIBLE
        mActivityBinding?.otpContainer?.visibility = View.GONE
        mActivityBinding?.loginIcon?.visibility = View.VISIBLE
        mActivityBinding?.loginText?.visibility = View.VISIBLE
        mActivityBinding?.btnSendOtp?.visibility = View.VISIBLE
        mActivityBinding?.bg?.setImageDrawable(resources.getDrawable(R.drawable.bg_mobile_auth))
    }

    private fun enableSendOTP() {
        mActivityBinding?.btnSendOtp?.isEnabled = true
        mActivityBinding?.btnSendOtp?.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.theme_blue
            )
        )
    }

    /**
     * Resets both buttons: it hides resend and clears its flag, then disables and greys out send.
     */
    private fun hideSendOTP() {
        mActivityBinding?.btnResendOtp?.visibility = View.GONE
        isResendOTPVisible = false
        mActivityBinding?.btnSendOtp?.isEnabled = false
        mActivityBinding?.btnSendOtp?.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.text_gray
            )
        )
    }

    private fun enableReSendOTP() {
        mActivityBinding?.btnResendOtp?.visibility = View.VISIBLE
        isResendOTPVisible = true
        mActivityBinding?.btnResendOtp?.isEnabled = true
        mActivityBinding?.btnResendOtp?.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.theme_blue
            )
        )
    }

    /**
     * Unlike hideSendOTP, this leaves the resend button's visibility alone and only disables it
     * and greys its text.
     */
    private fun hideReSendOTP() {
        mActivityBinding?.btnResendOtp?.isEnabled = false
        isResendOTPVisible = false
        mActivityBinding?.btnResendOtp?.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.text_gray
            )
        )
    }

    /*-----------------------------BroadCast Events For Network Change-------------------------------------------*/

    public override fun onNetworkConnectionChanged(isConnected: Boolean) {
        // Any connectivity change stops both button animations, whether the connection was gained
        // or lost.
        mActivityBinding?.btnSendOtp?.revertAnimation()
        mActivityBinding?.btnResendOtp?.revertAnimation()
        showMessage(isConnected)
    }

    override fun onPause() {
        super.onPause()
        hideKeyBoard()
    }

    /**
     * Disabling the OTP view while a verify request is in flight stops a second completion from
     * sending another request.
     */
    fun showLoader() {
        if (isResendOTPVisible) {
            mActivityBinding?.btnResendOtp?.visibility = View.GONE
        }
        mActivityBinding?.loader?.visibility = View.VISIBLE
        mActivityBinding?.otpHelpText?.visibility = View.GONE
        mActivityBinding?.otpHelpContainer?.visibility = View.VISIBLE
        mActivityBinding?.otpTime?.visibility = View.GONE
        mActivityBinding?.otpView?.isEnabled = false

    }

    /**
     * This shows the help text and timer again, even if the countdown had already hidden them.
     */
    fun hideLoader() {
        mActivityBinding?.loader?.visibility = View.GONE
        mActivityBinding?.otpHelpText?.visibility = View.VISIBLE
        mActivityBinding?.otpTime?.visibility = View.VISIBLE
        mActivityBinding?.otpView?.isEnabled = true
    }

    /**
     * Hides the help container rather than individual views while the loader is shown.
     */
    fun showVerifyOtpLoader() {
        mActivityBinding?.otpHelpContainer?.visibility = View.INVISIBLE
        mActivityBinding?.loader?.visibility = View.VISIBLE
    }

    /**
     * Resend reappears only if its flag is still set. The OTP view is re-enabled for another
     * attempt.
     */
    fun hideVerifyOtpLoader() {
        if (isResendOTPVisible) {
            mActivityBinding?.btnResendOtp?.visibility = View.VISIBLE
        }
        mActivityBinding?.otpView?.isEnabled = true
        mActivityBinding?.otpHelpContainer?.visibility = View.VISIBLE
        mActivityBinding?.loader?.visibility = View.GONE
    }
}
