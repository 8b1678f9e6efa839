/*
 * Loads the signed-in user's settings from the server, shows them, and writes the user's changes
 * back. onCreate reads the stored user JSON, shows a blocking spinner, requests an API token if
 * none is stored, and asks SettingsViewModel for settings by user_id. The settings observer fills
 * the labels and the notification switch, mirrors map_style and map_type into preferences, and
 * posts "updatemap". Later screen, map-style and map-type values arrive through view-model
 * streams. Screen and style changes call setSendingData, which posts the full settings; map type
 * is only stored locally.
 */
package com.sytaria.ui.settings

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.gson.GsonBuilder
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.AppScreen
import com.sytaria.data.model.CommonModel
import com.sytaria.data.model.NotifyAlertResponse
import com.sytaria.data.model.SettingsModel
import com.sytaria.data.model.UserDetails
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.getValue
import com.sytaria.data.preference.setValue
import com.sytaria.databinding.ActivityNewSettingsBinding
import com.sytaria.ui.splash.SplashViewModel
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.makeStatusBarTransparent
import com.sytaria.utils.boardcast.InternetConnectionReceiver
import com.sytaria.utils.services.tracking.MessageEvent

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Keeps the most recent server or user values in fields, because setSendingData always resends
 * default_view and map_style together from these fields.
 */
class NewSettingsActivity : BaseActivity() {
    private var mDataBinding: ActivityNewSettingsBinding? = null
    private var viewModel: SettingsViewModel? = null
    private var userData: UserDetails? = null
    private var mDefaultValue: Int = 0
    private var mapStyle: Int = 0
    private var mapType: Int = 0
    /**
     * Holds the default_view id as a string. It stays "0" until the settings response or a screen
     * choice sets it.
     */
    private var mAppScreenId: String = "0"
    /**
     * The four notify flags use 1 for on. The single switch shows as checked only when all four
     * are 1.
     */
    private var mAttendanceFlag: Int = 0
    private var mCheckInFlag: Int = 0
    private var mIdleFlag: Int = 0
    private var mGpsNotifyFlag: Int = 0
    private val preference = PreferenceHelper(BaseApplication.baseApplication)
    /**
     * Filled from the settings response and used only to turn a screen id into its screen_name
     * label.
     */
    private val mAppScreenList: java.util.ArrayList<AppScreen> = java.util.ArrayList<AppScreen>()
    private var splashViewModel: SplashViewModel? = null
    private var isAttendenceTouch: Boolean? = false
    /**
     * Set to true when the switch is touched while online, and reset to false in setSendingData.
     */
    private var notifcationTouch: Boolean = false
    private var isCheckInTouch: Boolean? = false
    private var isWaitingTouch: Boolean? = false
    private var isGpsTouch: Boolean? = false

    override fun onCreate(savedInstanceState: Bundle?) {
        Intent(this , ChangeMapType::class.java) as Intent
        super.onCreate(savedInstanceState)
        mDataBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_new_settings
        )
        viewModel = ViewModelProviders.of(this).get(SettingsViewModel::class.java)
        splashViewModel = ViewModelProviders.of(this).get(SplashViewModel::class.java)

        // The stored user_data string is parsed into UserDetails. For empty input Gson yields
        // null, so userData can be null from here on.
        userData = GsonBuilder().create().fromJson(
            "${getValue(preference, "user_data", "")}",
            UserDetails::class.java) as UserDetails?

        mDataBinding?.backArrow?.let { CommonUtils.viewRTL(this, it) }
        // Touches stay blocked until either the settings observer or an error observer calls
        // progressBarVisibility(false).
        progressBarVisibility(true)
        checkAPIToken()
        setOnClickListeners()
        makeStatusBarTransparent(this,3)
        viewModel?.getSetSettings()?.observe(this, object : Observer<SettingsModel?> {
            override fun onChanged(settingsModel: SettingsModel?) {
                if (settingsModel != null) {
                    progressBarVisibility(false)
                    mDefaultValue = settingsModel.response.default_view
                    mAppScreenId = mDefaultValue.toString()
                    viewModel?.setDefaultView(mDefaultValue)
                    mAppScreenList.clear()
                    mAppScreenList.addAll(settingsModel.response.app_screens)
                    // Scans every screen and labels the one whose id equals default_view. If none
                    // matches, the label is left unchanged; if several match, the last one wins.
                    for (i in mAppScreenList.indices) {
                        if (mAppScreenList.get(i).id == mDefaultValue) {
                            mDataBinding?.defaultselection?.text = mAppScreenList.get(i).screen_name
                        }
                    }
                    // Only map_style 2 is labelled Google. Every other value shows Sytaria.
                    if (settingsModel.response.map_style == 2) {
                        mDataBinding?.mapSettingselection?.text = "Google"
                    } else {
                        mDataBinding?.mapSettingselection?.text = "Sytaria"
                    }
                    // map_style is written both as its own preference and inside the user_data
                    // JSON, so readers of either key see the same value.
                    setValue(preference,"map_style" , settingsModel.response.map_style)
                    mapStyle = settingsModel.response.map_style
                    userData?.map_style = mapStyle
                    setValue(preference,"user_data" ,GsonBuilder().create().toJson(userData))
                    mAttendanceFlag = settingsModel.response.attendance_notify
                    mCheckInFlag = settingsModel.response.checkin_notify
                    mIdleFlag = settingsModel.response.location_notify
                    mGpsNotifyFlag = settingsModel.response.gps_notify
                    // For example, flags 1,1,0,1 leave the switch unchecked, because one off flag
                    // is enough.
                    mDataBinding?.notificationOnSwitch?.setChecked(mAttendanceFlag == 1 && mCheckInFlag == 1 && mIdleFlag == 1 && mGpsNotifyFlag == 1)
                    // The map-type row is shown only for style 2. For any other style the stored
                    // map_type is forced to 1, which is labelled Default.
                    if (settingsModel.response.map_style == 2) {
                        mDataBinding?.mapType?.visibility = View.VISIBLE
                        if ( getValue(preference,"map_type", 0) == 2) {
                            mDataBinding?.mapTypeSelection?.text = "Satellite"
                        } else {
                            mDataBinding?.mapTypeSelection?.text = "Default"
                        }
                    } else {
                        setValue(preference,"map_type" , 1)
                    }
                    // Posted after the preferences are written, so receivers that read them get
                    // the new values.
                    EventBus.getDefault().post(MessageEvent("updatemap"))
                }
            }
        })
        // The value must be a numeric string, because it is compared to ids with toInt(). It is
        // stored before setSendingData so the post carries the new default_view.
        viewModel?.getScreenId()?.observe(this, object : Observer<String?> {
            override fun onChanged(value: String?) {
                if (value != null) {
                    mAppScreenId = value
                    setSendingData()
                    for (i in mAppScreenList.indices) {
                        if (mAppScreenList[i].id == value.toInt()) {
                            mDataBinding?.defaultselection?.text = mAppScreenList[i].screen_name
                        }
                    }
                    viewModel?.screenData?.value = null
                }
            }
        })
        // Style 1 selects Sytaria and any other value selects Google. Both branches reset map_type
        // to 1, so changing style always returns to the Default type.
        viewModel?.getMapStyle()?.observe(this, object : Observer<Int?> {
            override fun onChanged(value: Int?) {
                if (value != null) {
                    mapStyle = value
                    setSendingData()
                    if (value == 1) {
                        mDataBinding?.mapSettingselection?.text = "Sytaria"
                        mDataBinding?.mapType?.visibility = View.GONE
                        setValue(preference,"map_type" , 1)
                        setValue(preference,"map_style" , 1)
                        userData?.map_style = 1
                    } else {
                        mDataBinding?.mapSettingselection?.text = "Google"
                        mDataBinding?.mapTypeSelection?.text = "Default"
                        mDataBinding?.mapType?.visibility = View.VISIBLE
                        setValue(preference,"map_type" , 1)
                        setValue(preference,"map_style" , 2)
                        userData?.map_style = 2
                    }
                    setValue(preference,"user_data" ,GsonBuilder().create().toJson(userData))
                    EventBus.getDefault().post(MessageEvent("updatemap"))
                }
            }
        })
        // Unlike style and screen, the map type is only saved to preferences and announced with
        // "updatemap". It is not sent to the server.
        viewModel?.getDefaultMapType()?.observe(this, object : Observer<Int?> {
            override fun onChanged(value: Int?) {
                if (value != null) {
                    mapType = value
                    if (value == 1) {
                        mDataBinding?.mapTypeSelection?.text = "Default"
                    } else {
                        mDataBinding?.mapTypeSelection?.text = "Satellite"
                    }
                    setValue(preference,"map_type" , mapType)
                    EventBus.getDefault().post(MessageEvent("updatemap"))
                }
            }
        })
        // A toast appears only when the send fails, meaning responseCode is not 1. A success is
        // silent.
        viewModel?.getSendSettings()?.observe(this, object : Observer<NotifyAlertResponse?> {
            override fun onChanged(value: NotifyAlertResponse?) {
                if (value!!.responseCode != 1) Toast.makeText(
                    this@NewSettingsActivity,
                    "${value.responseMessage}",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })

        // Hiding the spinner here also clears FLAG_NOT_TOUCHABLE, so a failed load does not leave
        // the screen frozen.
        viewModel?.getError()?.observe(this, object : Observer<String?> {
            override fun onChanged(s: String?) {
                Toast.makeText(this@NewSettingsActivity, "$s", Toast.LENGTH_SHORT).show()
                progressBarVisibility(false)
            }
        })

        // The token is saved only when responseCode is 1. Otherwise API_TOKEN stays empty and the
        // next checkAPIToken call requests it again.
        splashViewModel?.getAPITokenResponse()?.observe(this, object : Observer<CommonModel?> {
            override fun onChanged(value: CommonModel?) {
                value!!.let {
                    if (it.responseCode == 1) {
                        setValue(preference,"API_TOKEN" , value.response.toString())
                    }
                }
            }
        })

        splashViewModel?.getError()?.observe(this, object : Observer<String?> {
            override fun onChanged(s: String?) {
                Toast.makeText(this@NewSettingsActivity, "$s", Toast.LENGTH_SHORT).show()
                progressBarVisibility(false)
            }
        })

        // The first fetch sends only user_id. With a null userData, org.json's put with a null
        // value removes the key, so the request goes out without user_id.
        val postdata = JSONObject()

        postdata.put("user_id", userData?.user_id)

        viewModel?.getSettingsData(postdata)
    }

    private fun setOnClickListeners() {

        mDataBinding?.backArrow?.setOnClickListener {
            finish()
        }
        mDataBinding?.notificationHolder?.setOnClickListener {
            val startnotiactivity = Intent(this,NotificationListPageActivity::class.java)
            startActivity(startnotiactivity)
        }

        // The fragments are shown as dialogs. Choices made in them reach this activity only
        // through the view-model observers above.
        mDataBinding?.defaultPage?.setOnClickListener {
            val changeDefaultFragment = ChangeDefaultFragment()
            changeDefaultFragment.show(supportFragmentManager , "some tag")
        }

        mDataBinding?.mapSetting?.setOnClickListener {
            val changeMapStyle = ChangeMapStyle()
            changeMapStyle.show(supportFragmentManager ,"some tag")
        }

        mDataBinding?.mapType?.setOnClickListener {
            val changeMapType = ChangeMapType()
            changeMapType.show(supportFragmentManager ,"some tag")
        }


        // Returning false lets the switch still handle the touch and toggle itself. The listener
        // only records the touch when online, or shows the offline message when not.
        mDataBinding?.notificationOnSwitch?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (InternetConnectionReceiver.isConnected()) {
                    notifcationTouch = true
                }else {
                    showMessage(false)
                }
                return false
            }
        })
    }



    /**
     * FLAG_NOT_TOUCHABLE stops the window from receiving touches, so the whole screen is locked
     * while the spinner shows.
     */
    fun progressBarVisibility(showProgressBar: Boolean) {
        if (showProgressBar) {
            mDataBinding?.spinner?.visibility = View.VISIBLE
            this.window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            mDataBinding?.spinner?.visibility = View.GONE
            this.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    /**
     * The two conditions are exact complements, so exactly one branch re-syncs the switch with the
     * four flags. The payload then carries the current default_view, map_style and app version
     * details.
     */
    private fun setSendingData() {

        if (mAttendanceFlag == 1 && mCheckInFlag == 1 && mIdleFlag == 1 && mGpsNotifyFlag == 1) {
            mDataBinding?.notificationOnSwitch?.isChecked = true
            notifcationTouch = false
        }
        if (mAttendanceFlag == 0 || mCheckInFlag == 0 || mIdleFlag == 0 || mGpsNotifyFlag == 0) {
            mDataBinding?.notificationOnSwitch?.isChecked = false
            notifcationTouch = false
        }
        val postdata = JSONObject()

        // Needs userData to be non-null, meaning user_data must have parsed successfully in
        // onCreate.
        postdata.put("user_id", userData!!.user_id)
        postdata.put("default_view", mAppScreenId)
        postdata.put("map_style", mapStyle)


        postdata.put("version_code", CommonUtils.getAppVersion(BaseApplication.baseApplication))

        postdata.put("version", CommonUtils.getAppVersion(BaseApplication.baseApplication))
        postdata.put("app_build", CommonUtils.getAppVersionCode(BaseApplication.baseApplication))
        postdata.put("platform", "android")

        Log.d("attendance_notify", "attendance_notify$postdata")

        viewModel?.sendSettingsDate(postdata)
    }

    /**
     * Both branches pass the state to the view model. Only the default-page row follows
     * connectivity; the offline branch also shows the message.
     */
    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        super.onNetworkConnectionChanged(isConnected)

        if (isConnected) {
            viewModel?.isConnecected(isConnected)
            setEnabledViews(isConnected)
        } else {
            showMessage(false)
            viewModel?.isConnecected(false)
            setEnabledViews(false)
        }
    }

    /**
     * Requests a token only when API_TOKEN falls back to its empty default, meaning nothing has
     * been saved yet. The ids default to "0" when absent.
     */
    private fun checkAPIToken() {
        if ( getValue(preference,"API_TOKEN","") == "") {
            val t_user_id: String =
                getValue(preference,"t_user_id", "0").toString()
            val t_cmp_id: String = getValue(preference,"t_cmp_id", "0").toString()
            splashViewModel?.getAPIToken(t_user_id, t_cmp_id)
        }
    }

    /**
     * Only the default-page row is toggled. The map and notification rows stay enabled while
     * offline.
     */
    private fun setEnabledViews(isConnected: Boolean) {
        mDataBinding?.defaultPage?.isEnabled = isConnected
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }
}
