/*
 * Decides which screen follows app launch. onCreate copies notification extras into fields that
 * are later forwarded to MapsActivity. onResume runs developerOptionsCheck, either at once or,
 * when offline, after one second. That check sends a rooted device to DeviceIncompatibleActivity,
 * asks SplashViewModel for device status when a stored user exists and the device is online, or
 * routes from the saved UserDetails when offline. Observers on the view model's user-data and
 * error LiveData are attached once and route the result to the map, force update, device PIN,
 * intro or internet-check screens; most of these routes finish this activity.
 */
package com.sytaria.ui.splash

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.gson.GsonBuilder
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.UserDetails
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.clearAll
import com.sytaria.data.preference.getValue
import com.sytaria.data.preference.setValue
import com.sytaria.ui.EventLog.EventLogViewModel
import com.sytaria.ui.applogin.DevicePinActivity
import com.sytaria.ui.applogin.ForceUpdateActivity
import com.sytaria.ui.home.MapsActivity
import com.sytaria.ui.internet.CheckInternetActivity
import com.sytaria.ui.introscreen.IntroActivity
import com.sytaria.ui.meetingnotes.MNActivity
import com.sytaria.ui.notify.Notify
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.Constant
import com.sytaria.utils.RootUtil
import com.sytaria.utils.boardcast.InternetConnectionReceiver
import com.sytaria.utils.services.tracking.LiveTracking

class SplashActivity : BaseActivity() {

    /**
     * Created in onCreate. developerOptionsCheck uses it both to call deviceStatus and to attach
     * the observers, so it relies on onCreate having run first.
     */
    private var viewModel: SplashViewModel? = null
    var loader: ContentLoadingProgressBar? = null
    private var mContext: Context? = null
    /**
     * Keys read or written here are user_data, t_user_id, t_phone, t_cmp_id, device_setup and
     * profilePic.
     */
    private val preference =  PreferenceHelper(BaseApplication.baseApplication)
    private var eventLogViewModel: EventLogViewModel? = null

    /**
     * Filled from the notify_type extra and handed to MapsActivity unchanged as auto_logout_text.
     */
    private var auto_logout_text:String=""

    @SuppressLint("HardwareIds")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_activty)
        mContext = this
        viewModel =
            ViewModelProviders.of(this).get(SplashViewModel::class.java)

        eventLogViewModel =
            ViewModelProviders.of(this).get(EventLogViewModel::class.java)

        loader = findViewById(R.id.loader)
        // Resets the shared static filter on MNActivity to 0 at every launch.
        MNActivity.selectedFilter=0

        // Only show the loader if the splash lingers
        Handler().postDelayed({
            loader?.visibility=View.VISIBLE
        }, 5000)

        // getString with a default gives "" when the key is missing. When the intent has no extras
        // at all, calling toString on the null result stores the text "null".
        reimbmt_id=intent.extras?.getString("reimbmt_id","").toString()
        auto_logout_text=intent.extras?.getString("notify_type","").toString()

        val bundle = intent.extras
        bundle?.let {
            // Only a bundle that has a type key is treated as a notification tap.
            // notificationNavigation only sets fields; the actual navigation happens later in
            // gotoMap.
            if (it.containsKey("type")) {
                notificationNavigation(it)
            }
        }

        CommonUtils.logData("App Opening....")
      // The window bar colors exist from API 21. Any exception is swallowed, and the default
      // colors remain.
      if (Build.VERSION.SDK_INT >= 21) {
            try {
                window.navigationBarColor = ContextCompat.getColor(this, R.color.theme_blue_dark)
                window.statusBarColor = ContextCompat.getColor(this, R.color.theme_blue_dark)
            } catch (e: Exception) {

            }
        }

        LiveTracking().warmUpLocation("splash")

    }

    override fun onResume() {
        CommonUtils.logEvent("SplashActivity - onResume")

        // The check runs on every resume, so returning to this screen, for example from
        // CheckInternetActivity, repeats the whole routing decision.
        if(InternetConnectionReceiver.isConnected()){
            CommonUtils.addLog("LL-Internet","App Open - Internet On")
            developerOptionsCheck()
        } else{
            CommonUtils.addLog("LL-Internet","App Open - Internet Off")
            Handler().postDelayed({
                developerOptionsCheck()
            },1000)
        }

        super.onResume()
    }

    /**
     * Left empty, so a connectivity change while the splash is open triggers nothing; only
     * onResume starts the routing.
     */
    override fun onNetworkConnectionChanged(isConnected: Boolean) {

    }

    /**
     * These four fields are set before routing and passed as they are to MapsActivity by gotoMap.
     * The values "0" and "" mean no pending notification action.
     */
    private var leadActivityId=""
    private var reimbmt_id=""
    private var reimbmt="0"
    private var auto_logout="0"
    private fun notificationNavigation(bundle:Bundle){
        // For example, type "reimbmt" sets reimbmt to "1", and "open_task" copies task_id into
        // leadActivityId. The "attendance" type and unknown types only log.
        when(bundle.getString("type")) {
            "open_task" -> {
                leadActivityId=intent.extras?.getString("task_id","").toString()
            }
            "auto_logout" -> {
                CommonUtils.logEvent("Notification - Click - Auto Logout Popup")
                auto_logout="1"
            }
            "reimbmt" -> {
                CommonUtils.logEvent("Notification - Click - Auto Logout Popup")
                reimbmt="1"
            }
            "attendance" -> {
                CommonUtils.logEvent("Notification - Click - Open Attendance")
            }
            else -> {
                CommonUtils.logEvent("Notification - Click - Else - Nothing Matched")
            }
        }
    }

    private var msg :String? = null
    /**
     * developerOptionsCheck runs on every resume. This flag stops a second set of observers from
     * being registered on the same LiveData.
     */
    private var observersAdded = false
    private fun developerOptionsCheck(){
        // Constant.skipRooted bypasses this test. Type 2 selects the rooted-device text and the
        // close-app button on DeviceIncompatibleActivity.
        if(RootUtil.isDeviceRooted() && !Constant.skipRooted) {
            CommonUtils.addLog("LL-GENERAL","App Open - Rooted Device")
            deviceIncompatible(2)
            finish()
        } else {
                // Parsed before the connectivity test, but only the offline branch uses it, and
                // that branch null-checks it before any access.
                val useDetails = GsonBuilder().create().fromJson(
                    "${getValue(
                        preference,
                        "user_data",
                        ""
                    )}", UserDetails::class.java
                )
                if (InternetConnectionReceiver.isConnected()) {
                    // Each key defaults to "0", so a missing value fails the != "0" test below.
                    // For example, on a fresh install t_user_id reads "0" and the else branch
                    // runs.
                    val user_id =
                        getValue(preference, "t_user_id", "0").toString()
                    val mobile_no =
                        getValue(preference, "t_phone", "0").toString()
                    val cmp_id =
                        getValue(preference, "t_cmp_id", "0").toString()
                    // The server is asked only when user id, phone and stored user data are all
                    // present. The answer comes back through getUserData, which is observed below.
                    if (user_id != "0" && mobile_no != "0" && mContext != null && ("${getValue(
                            preference,
                            "user_data",
                            ""
                        )}" != "")
                    ) {
                        CommonUtils.logEvent("SplashActivity - To - Existing Device - Get data from server")
                        viewModel?.let {
                            it.deviceStatus(
                                mobile_no, user_id,
                                CommonUtils.getDeviceID(this), CommonUtils.getAppVersion(this)!!,
                                CommonUtils.getAppVersionCode(this).toString(), cmp_id
                            )
                        }
                    } else {
                        // Without a stored user, device_setup decides between the PIN screen and
                        // wiping all preferences before the intro.
                        if (getValue(preference, "device_setup", "0") == 0) {
                            devicePin()
                        } else {
                            clearAll(preference)
                            gotoIntro()
                        }
                    }
                } else {
                    // Offline, a saved user with offline_attendance 1 continues to force update or
                    // the map, depending on forceUpdateValidation. Any other case goes to
                    // CheckInternetActivity with type 1.
                    if(useDetails!=null && useDetails.offline_attendance==1 && !InternetConnectionReceiver.isConnected()){
                            CommonUtils.setUpLogging(useDetails)
                            CommonUtils.logEvent("SplashActivity - User Data - Saved - $useDetails")
                            if(useDetails.offline_attendance==0)
                                gotoCheckInternetActivity(1)
                            if (CommonUtils.forceUpdateValidation(
                                    useDetails.force_update_android_version,
                                    CommonUtils.getAppVersionCode(this)
                                )
                            ) {
                                gotoForceUpdateActivity()
                            }else {

                                gotoMap()
                            }
                    } else {
                        gotoCheckInternetActivity(1)
                    }
                }
        }
                // The observers are attached after deviceStatus has been requested. LiveData
                // delivers its latest value to a newly active observer, so a result that arrives
                // first is still seen.
                if (!observersAdded) {
                observersAdded = true
                viewModel?.let {
                    it.getUserData()?.observe(this, Observer { model ->
                        CommonUtils.logEvent("SplashActivity - Device Status API - Response Observed")
                        // Success requires responseCode 1, a non-null response and deviceStatus 1.
                        // In that case the user details and profile picture are stored, then force
                        // update or the map is chosen. return@Observer skips the fallback below.
                        if (model.responseCode == 1) {
                            if (model.response != null) {
                                if (model.response.deviceStatus == 1) {
                                    setValue(
                                        preference, "user_data",
                                        GsonBuilder().create().toJson(model.response.userDetails)
                                    )
                                    setValue(
                                        preference,
                                        "profilePic",
                                        model.response.userDetails.user_profile_img
                                    )
                                    // Reads back the JSON just stored, so routing uses the same
                                    // serialized details that later offline launches will parse.
                                    val userDetails = GsonBuilder().create().fromJson(
                                        "${getValue(
                                            preference,
                                            "user_data",
                                            ""
                                        )}", UserDetails::class.java
                                    )
                                    CommonUtils.setUpLogging(userDetails)
                                    CommonUtils.logEvent("SplashActivity - User Data - Saved - $userDetails")
                                    if (CommonUtils.forceUpdateValidation(
                                            userDetails.force_update_android_version,
                                            CommonUtils.getAppVersionCode(this)
                                        )
                                    ) {
                                        gotoForceUpdateActivity()
                                    } else {
                                        gotoMap()
                                    }
                                    return@Observer
                                }
                            }
                        }
                        // Every other outcome lands here. Code 0 on a set-up device that has saved
                        // user data asks for the PIN and forwards responseMessage via msg.
                        // Anything else is handled as a new device: preferences are cleared and
                        // the intro opens. For example, code 1 with deviceStatus 0 clears all
                        // data.
                        if (model.responseCode == 0 && getValue(
                                preference,
                                "device_setup",
                                "0"
                            ) == "1" && ("${getValue(
                                preference,
                                "user_data",
                                ""
                            )}" != "")
                        ) {
                            CommonUtils.logEvent("SplashActivity - To - Existing Device - Ask Device PIN")
                            msg = model.responseMessage
                            devicePin()
                        } else {
                            CommonUtils.logEvent("SplashActivity - To - New Device - Clear All Data")
                            clearAll(preference)
                            gotoIntro()
                        }
                    })
                }
                viewModel?.let {
                    // Any error reported by the view model opens CheckInternetActivity with type
                    // 2, which separates it from the offline case, type 1.
                    it.getError()?.observe(this, Observer { error ->
                        Log.d("TAG", "Error")
                        CommonUtils.logEvent("SplashActivity - Device Status API - Response Observed - Error - "+error)
                        gotoCheckInternetActivity(2)
                    })
                }
                }
    }

    /**
     * Unlike the other navigation helpers, this one does not finish the splash. The splash stays
     * underneath, and its onResume reruns the check when the user comes back.
     */
    private fun gotoCheckInternetActivity(type:Int){
        try {
            CommonUtils.logEvent("SplashActivity - No Internet")
        }catch (e:Exception){
            e.printStackTrace()
        }

        val intent = Intent(this, CheckInternetActivity::class.java)
        intent.putExtra("type",type)
        startActivity(intent)
    }

    /**
     * The notification tray is emptied before the incompatible-device screen opens.
     */
    private fun deviceIncompatible(type:Int){
        CommonUtils.logEvent("SplashActivity - To - DeviceIncompatibleActivity")
        val intent = Intent(this, DeviceIncompatibleActivity::class.java)
        intent.putExtra("type", type)
        Notify().clearAllNotification(this)
        startActivity(intent)
        finish()
    }

    private fun gotoIntro(){
        CommonUtils.logEvent("SplashActivity - To - IntroActivity")
        val intent = Intent(this, IntroActivity::class.java)
        Notify().clearAllNotification(this)
        startActivity(intent)
        finish()
    }
    /**
     * Only this route forwards the notification fields. The other finishing routes clear all
     * notifications instead.
     */
    private fun gotoMap() {
        CommonUtils.logEvent("SplashActivity - To - MapActivity")
        val intent = Intent(this, MapsActivity::class.java)
        intent.putExtra("leadActivityId",leadActivityId)
        intent.putExtra("reimbmt_id",reimbmt_id)
        intent.putExtra("reimbmt",reimbmt)
        intent.putExtra("auto_logout",auto_logout)
        intent.putExtra("auto_logout_text",auto_logout_text)
        startActivity(intent)
        finish()
    }

    private fun gotoForceUpdateActivity(){
        CommonUtils.logEvent("SplashActivity - Force Update")
        val intent = Intent(this, ForceUpdateActivity::class.java)
        Notify().clearAllNotification(this)
        startActivity(intent)
        finish()
    }

    /**
     * msg is null unless a device-status response with code 0 set it before this call.
     */
    private fun devicePin(){
        CommonUtils.logEvent("SplashActivity - To - DevicePin")
        val intent = Intent(this, DevicePinActivity::class.java)
        intent.putExtra("msg",msg)
        Notify().clearAllNotification(this)
        startActivity(intent)
        finish()
    }
}
