/*
 * Drives the device PIN screen that a signed-in user passes before reaching the main screens.
 * onCreate reads the stored user JSON to fill in the company name, logo and greeting. It limits
 * the PIN field to five characters and sends a verify request through DevicePinViewModel as soon
 * as the fifth character is typed. LiveData observers handle the verify, request-new-PIN and error
 * results. showLoader and hideLoader are always called in pairs around each request, so the
 * controls come back once a response or error arrives.
 */
package com.sytaria.ui.applogin

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.bumptech.glide.Glide
import com.google.gson.GsonBuilder
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.UserDetails
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.clearAll
import com.sytaria.data.preference.getValue
import com.sytaria.data.preference.setValue
import com.sytaria.databinding.ActivityDevicePinBinding
import com.sytaria.ui.home.MapsActivity
import com.sytaria.ui.home.WelcomeActivity
import com.sytaria.ui.introscreen.IntroActivity
import com.sytaria.ui.notify.Notify
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.DeviceUtils
import com.sytaria.utils.makeStatusBarTransparent
import com.sytaria.utils.boardcast.InternetConnectionReceiver
import com.sytaria.utils.customviews.MyTextViewSemiBold
import com.sytaria.utils.services.tracking.LiveTracking
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import android.view.View

class DevicePinActivity : BaseActivity() {

    private var viewModel: DevicePinViewModel? = null
    private val preference = PreferenceHelper(BaseApplication.baseApplication)
    private var context: Context? = null
    private var dialog: Dialog? = null
    private var mActivityBinding: ActivityDevicePinBinding? = null
    private var button: CircularProgressButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivityBinding = DataBindingUtil.setContentView(this, R.layout.activity_device_pin)

        makeStatusBarTransparent(this, 1)


        // The handler reads viewModel, which is only assigned further down in onCreate, but a tap
        // can only arrive after onCreate has returned, so viewModel is set by then.
        mActivityBinding?.requestPin?.setOnClickListener {
            CommonUtils.logEvent("DevicePinActivity - Request Device PIN")

            hideKeyBoard()

            // The empty lambda means the helper's own action does nothing, and the accept button's
            // listener is replaced right after the dialog is built.
            dialog = CommonUtils.showConfirmationDialog(
                this,
                "New Device Pin",
                    "Are you sure you want to request new Device Pin?",
                5,
                "Yes",
                {
                }
            )

            // Looks up the accept view inside the dialog's layout. If offline, the dialog stays
            // open and only the connection message is shown.
            dialog!!.findViewById<MyTextViewSemiBold>(R.id.accept).setOnClickListener {
                if (InternetConnectionReceiver.isConnected()) {
                    showLoader()
                    dialog!!.dismiss()
                    val params = HashMap<String, String>()
                    // A missing stored id falls back to "0", and the "" + prefix makes every map
                    // value a String.
                    params["user_id"] = "" + getValue(preference, "t_user_id","0")
                    params["cmp_id"] = "" + getValue(preference, "t_cmp_id","0")
                    viewModel?.requestDevicePin(params)
                } else showMessage(false)
            }

            dialog?.show()
        }

        context = this
        viewModel = ViewModelProviders.of(this).get(DevicePinViewModel::class.java)

        mActivityBinding?.devicePin?.requestFocus()

        val myCustomOtpView = mActivityBinding?.devicePin
        // Appends to the existing filters rather than replacing them, so any filters set in the
        // layout are kept. The length check of 5 in onTextChanged relies on this cap, since input
        // can never go past five characters.
        myCustomOtpView!!.filters = myCustomOtpView.filters.plus(InputFilter.LengthFilter(5))
        // If nothing is stored, the default "" is parsed, which Gson turns into null, so the lines
        // below use safe calls on userDetails.
        val secondaryData = getValue(preference, "user_data","")
        val userDetails = GsonBuilder().create().fromJson(
            "" + secondaryData,
            UserDetails::class.java
        )
        mActivityBinding?.companyName?.text = userDetails?.cmp_name
        mActivityBinding?.userName?.text = "Hey " + userDetails?.name + "!"


        // The request button starts enabled with normal text color, which matches the rule in
        // onTextChanged for an empty field.
        mActivityBinding?.requestPin?.isEnabled = true
        if (!mActivityBinding?.requestPin?.isEnabled!!)
            mActivityBinding?.requestPin?.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_light_gray
                )
            )
        else mActivityBinding?.requestPin?.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.text_color
            )
        )

        mActivityBinding?.logout?.setOnClickListener {
            signout(
                "Sign out",
                "Are you sure you want to sign out?",
                "Yes"
            )
        }


        Glide.with(this)
            .load(userDetails?.cmp_logo.toString())
            .centerCrop()
            .placeholder(R.drawable.ic_holder_number)
           .into(mActivityBinding?.companyLogo!!)

        // Enter pin
        mActivityBinding?.devicePin?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The request-new-PIN button works only while the field is empty. For example,
                // typing "1" disables it and grays its text, and clearing the field to "" turns it
                // back on.
                mActivityBinding?.requestPin?.isEnabled = (s.toString().length == 0)
                if (!mActivityBinding?.requestPin?.isEnabled!!)
                    mActivityBinding?.requestPin?.setTextColor(
                        ContextCompat.getColor(
                            this@DevicePinActivity,
                            R.color.color_light_gray
                        )
                    )
                else mActivityBinding?.requestPin?.setTextColor(
                    ContextCompat.getColor(
                        this@DevicePinActivity,
                        R.color.text_color
                    )
                )

                // This runs once per change that leaves exactly five characters, which is the last
                // digit. Deleting back to 4 sends nothing.
                if (s.toString().length == 5) {
                    if (InternetConnectionReceiver.isConnected()) {
                        showLoader()
                        // The device info map supplies the device_brand, device_manufacture,
                        // device_model and device_os_version values that are read into the JSON
                        // below.
                        val deviceDetails = DeviceUtils(this@DevicePinActivity).getDeviceInfomation()
                        deviceDetails["pin"] = s.toString()
                        deviceDetails["device_id"] = CommonUtils.getDeviceID(this@DevicePinActivity)
                        deviceDetails["user_id"] =
                                "" + getValue(preference, "t_user_id","0")
                        deviceDetails["version_code"] = "" + CommonUtils.getAppVersionCode(context)
                        deviceDetails["app_build"] = "" + CommonUtils.getAppVersionCode(context)
                        deviceDetails["version"] = "" + CommonUtils.getAppVersion(context!!)
                        deviceDetails["phone"] = "" + getValue(preference, "t_phone","0")

                        val jObjP = JSONObject()
                        // If any put throws, the exception is only printed, and whatever was added
                        // so far is still sent at the verify call.
                        try {
                            jObjP.put("timezone", TimeZone.getDefault().getID())
                            jObjP.put("version_code", CommonUtils.getAppVersion(context!!)!!)
                            jObjP.put("version", CommonUtils.getAppVersion(context!!)!!)
                            jObjP.put("app_build", CommonUtils.getAppVersionCode(context!!))
                            jObjP.put("platform", "android")
                            jObjP.put("phone", "" + getValue(preference, "t_phone","0"))
                            jObjP.put("device_brand", Build.BRAND.toString().toLowerCase(
                                    Locale.ROOT))
                            jObjP.put("device_id", CommonUtils.getDeviceID(this@DevicePinActivity))
                            jObjP.put(
                                "cmp_id",
                                    "" + getValue(preference, "t_cmp_id","0")
                            )
                            jObjP.put(
                                "user_id",
                                    "" + getValue(preference, "t_user_id","0")
                            )
                            jObjP.put("device_name", deviceDetails["device_brand"])
                            // JSONObject.put replaces an existing key, so this value overwrites
                            // the lowercased Build.BRAND stored under device_brand above.
                            jObjP.put("device_brand", deviceDetails["device_manufacture"])
                            jObjP.put("device_model", deviceDetails["device_model"])
                            jObjP.put("os_version", deviceDetails.get("device_os_version"))
                            jObjP.put("pin", s.toString())
                            jObjP.put("device_token", getValue(preference, "device_token",""))
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }


                        viewModel?.verifyPin(jObjP)
                    } else {
                        showMessage(false)
                        // When offline, clearing the field lets the user retype the PIN. It also
                        // runs onTextChanged with length 0, which re-enables the request button.
                        mActivityBinding?.devicePin?.text?.clear()
                        hideKeyBoard()
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        viewModel?.getVerifyPinRes()?.observe(this, Observer { response ->
            CommonUtils.logEvent("DevicePinActivity - Verify Device PIN - Response Observed")
            // Success needs both the transport code and the PIN status to equal 1. Any other pair
            // goes to the failure branch.
            if (response.responseCode == 1 && response.response.pinStatus == 1) {
                CommonUtils.logEvent("DevicePinActivity - Device PIN - Success - "+response.response.userDetails)
                // Replaces the stored user JSON with the server's copy, under the same key that
                // onCreate reads for the header.
                setValue(preference, "user_data",
                    GsonBuilder().create().toJson(response.response.userDetails)
                )

                setValue(
                    preference,
                    "device_setup",
                    "1"
                )

                setValue(preference, "profilePic", response.response.userDetails.user_profile_img)

                CommonUtils.setUpLogging(response.response.userDetails)
                hideLoader()

                // Clearing the text fires onTextChanged with length 0, which resets the request
                // button before the next screen is opened.
                mActivityBinding?.devicePin?.setText("")
                mActivityBinding?.devicePin?.setSelection(0)
                hideKeyBoard()

                // An empty flag opens WelcomeActivity. The sign-out path writes "0" after
                // clearAll, so a later successful PIN on this device goes to MapsActivity instead.
                val intent = if (getValue(preference, "showWelcomeScreen","").toString() == "") {
                    CommonUtils.logEvent("DevicePinActivity - To - WelcomeActivity")
                    Intent(this, WelcomeActivity::class.java)
                } else {
                    CommonUtils.logEvent("DevicePinActivity - To - MapsActivity")
                    Intent(this, MapsActivity::class.java)
                }

                // The combined flags clear the task, so pressing back on the next screen cannot
                // return to this PIN screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finish()
            } else {
                CommonUtils.logEvent("DevicePinActivity - Verify Device PIN - Not Valid")
                hideLoader()
                mActivityBinding?.devicePin?.setText("")
                hideKeyBoard()

                // Status 99 forces the sign-out dialog with the server's message. Any other
                // failure only shows an alert and leaves the user here to retry.
                if (response.response.pinStatus == 99)
                    signout("Incorrect Mobile Number", response.responseMessage,"Sign out")
                else
                    CommonUtils.showAlert(
                        this,
                        "Device Pin",
                        response.responseMessage,
                        false,
                    "OK",
                        true,
                        {
                        }
                )
            }
        })

        // A null response is skipped entirely, loader included. An alert appears only for codes 1
        // or 0, but the keyboard is reopened for every non-null response.
        viewModel?.getRequestPinResponse()?.observe(this, Observer { response ->
            CommonUtils.logEvent("DevicePinActivity - Request Device PIN - Response Observed")
            response?.let {
                hideLoader()
                if (response.responseCode == 1 || response.responseCode == 0) {
                    CommonUtils.logEvent("DevicePinActivity - Request Device PIN - API Response - "+response.responseMessage)
                    CommonUtils.showAlert(
                        this,
                        "Request Pin",
                        response.responseMessage,
                        false,
                        "OK",
                        true,
                        {
                        }
                    )
                }

                // The no-argument Handler posts on the current thread's looper, so the keyboard is
                // shown 500 ms later on the UI thread.
                Handler().postDelayed({
                    showKeyboard()
                }, 500)
            }
        })

        // Covers failed requests of either kind. It restores the controls and closes the
        // confirmation dialog in case it is still open.
        viewModel?.getError()?.observe(this, Observer {
            CommonUtils.logEvent("DevicePinActivity - Request Device PIN - API Errorl")
            hideLoader()
            Toast.makeText(
                this,
                "Something went wrong, Please try again.",
                Toast.LENGTH_SHORT
            ).show()


            dialog?.dismiss()
            Handler().postDelayed({
                showKeyboard()
            }, 500)
        })


        // Runs on every creation of this screen, so live tracking is stopped whenever the PIN
        // screen appears.
        CommonUtils.logEvent("DevicePinActivity - LiveTracking - Stop")
        LiveTracking().quitTracking(this)
    }

    /**
     * Called by BaseActivity when connectivity changes, and it reports the new state to the user.
     */
    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        showMessage(isConnected)
    }


    /**
     * The keyboard is hidden on pause and reopened in onResume, so returning to the screen puts
     * focus back on PIN entry.
     */
    override fun onPause() {
        super.onPause()

        hideKeyBoard()
    }

    override fun onResume() {
        super.onResume()

        showKeyboard()
    }

    /**
     * Hides the logout, request and timer controls and disables the PIN field, so no second verify
     * or request can start while one is pending.
     */
    fun showLoader() {
        mActivityBinding?.loader?.visibility = View.VISIBLE
        mActivityBinding?.logout?.visibility = View.GONE
        mActivityBinding?.requestPin?.visibility = View.GONE
        mActivityBinding?.otpTime?.visibility = View.GONE
        mActivityBinding?.devicePin?.setEnabled(false)
    }

    /**
     * Restores exactly what showLoader changed. It is called at the start of every response and
     * error path.
     */
    fun hideLoader() {
        mActivityBinding?.loader?.visibility = View.GONE
        mActivityBinding?.logout?.visibility = View.VISIBLE
        mActivityBinding?.requestPin?.visibility = View.VISIBLE
        mActivityBinding?.otpTime?.visibility = View.VISIBLE
        mActivityBinding?.devicePin?.setEnabled(true)
    }

    /**
     * Shows an alert whose action wipes all preferences, marks the welcome screen as seen, clears
     * notifications and restarts at IntroActivity. Nothing is cleared unless the button is
     * pressed.
     */
    fun signout(title : String, msg : String, btn : String){
        hideKeyBoard()
        CommonUtils.logEvent("DevicePinActivity - Request Device PIN - Signout - Clicked")
        CommonUtils.showAlert(this, title, msg, false, btn, false,
            {
                // The order matters here: clearAll runs first, then showWelcomeScreen is written,
                // so that flag survives the wipe.
                clearAll(preference)
                setValue(preference, "showWelcomeScreen","0")
                hideKeyBoard()
                CommonUtils.logEvent("DevicePinActivity - To - IntroActivity")
                val intent = Intent(this, IntroActivity::class.java)
                Notify().clearAllNotification(this)
                startActivity(intent)
                finish()
            })
    }
}
