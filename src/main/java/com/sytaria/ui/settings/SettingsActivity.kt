/*
 * A settings screen shows the stored user's photo, name and company, and hosts a preference
 * fragment that mirrors the user's notification settings and default screen held on the server.
 * The activity parses the saved "user_data" JSON into UserDetails. Each time the network comes
 * back, it asks SettingsViewModel to fetch settings for that user_id. The fragment gets the same
 * ViewModel by using the activity as owner, so it receives the fetched settings, the error stream
 * and the connection status. Every switch or list change rebuilds one JSON payload with all three
 * flags and the default view, then sends it back through the ViewModel.
 */
package com.sytaria.ui.settings

import android.Manifest
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat

import com.bumptech.glide.Glide
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageView
import com.google.gson.GsonBuilder
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.AppScreen
import com.sytaria.data.model.UserDetails
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.getValue
import com.sytaria.databinding.SettingsActivityBinding
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.makeStatusBarTransparent
import com.sytaria.utils.boardcast.InternetConnectionReceiver

import org.json.JSONObject

class SettingsActivity : BaseActivity() {
    var mDataBinding: SettingsActivityBinding? = null
    private var viewModel: SettingsViewModel? = null
    var userData: UserDetails? = null

    /**
     * Built from the application object rather than the activity, so it can run as a field
     * initializer before onCreate.
     */
    val preference = PreferenceHelper(BaseApplication.baseApplication)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = DataBindingUtil.setContentView(this@SettingsActivity, R.layout.settings_activity)
        viewModel = ViewModelProviders.of(this).get(SettingsViewModel::class.java)


        val preferenceUserDetails = preference.getValue("user_data", "")
        // The string template turns a null stored value into the text "null". Every later read of
        // userData uses safe calls, so a missing record gives null name, company and user_id
        // rather than a crash.
        userData = GsonBuilder().create().fromJson("$preferenceUserDetails", UserDetails::class.java)

        this.makeStatusBarTransparent(3)

        // The non-null assertion depends on the setContentView call above having produced the
        // binding.
        Glide.with(this@SettingsActivity)
                .load(userData?.user_profile_img)
                .circleCrop()
                .into(mDataBinding?.profileImage!!)
        mDataBinding?.userName?.text = userData?.name
        mDataBinding?.companyName?.text = userData?.cmp_name
        // The fragment is attached after the ViewModel is created, and it resolves to this same
        // instance.
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.settings, SettingsFragment())
                .commit()
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        // The photo and the edit icon start the same permission and crop flow.
        mDataBinding?.profileImage?.setOnClickListener {
            requestStoragePermission()
        }
        mDataBinding?.editIcon?.setOnClickListener {
            requestStoragePermission()
        }
        // Any error from the ViewModel is shown as a toast and also hides the loader.
        viewModel?.getError()?.observe(this, { t ->
            Toast.makeText(this@SettingsActivity, "$t", Toast.LENGTH_SHORT).show()
            mDataBinding?.loader?.visibility = View.GONE

        })
    }

    /**
     * Permissions are requested only while connected; offline, the inherited showMessage(false)
     * runs instead.
     */
    private fun requestStoragePermission() {
        if (InternetConnectionReceiver.isConnected()) {
            val activity = this@SettingsActivity
            Dexter.withActivity(activity)
                    .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(object : com.karumi.dexter.listener.multi.MultiplePermissionsListener {
                        // No rationale is shown; the request just continues, so the system prompt
                        // appears again.
                        override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
                            token.continuePermissionRequest()
                        }

                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            // The crop screen, with guidelines on, opens only when both storage
                            // permissions are granted.
                            if (report.areAllPermissionsGranted()) {
                                CropImage.activity()
                                        .setGuidelines(CropImageView.Guidelines.ON)
                                        .start(this@SettingsActivity)
                            }
                            // check for permanent denial of any permission
                            if (report.isAnyPermissionPermanentlyDenied) {
                            }
                        }
                    }).withErrorListener { error -> Toast.makeText(activity.applicationContext, "Error occurred! ", Toast.LENGTH_SHORT).show() }
                    .onSameThread()
                    .check()
        } else {
            showMessage(false)
        }
    }

    /**
     * Each reconnect fetches settings again before it publishes the new status. The fragment then
     * gets fresh data and re-enabled controls together.
     */
    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        super.onNetworkConnectionChanged(isConnected)
        if (isConnected){
            val jsonObject = JSONObject()
            jsonObject.put("user_id", userData?.user_id)
            viewModel?.getSettingsData(jsonObject)
            viewModel?.isConnecected(isConnected)

        }else{
            showMessage(false)
            viewModel?.isConnecected(false)
        }
    }
    class SettingsFragment : PreferenceFragmentCompat() {
        /**
         * The fields below mirror the last server state, plus the user's edits since then. Flags
         * hold 0 or 1, and mAppScreenId holds the chosen screen id as a string.
         */
        private var viewModel: SettingsViewModel? = null
        val preference = PreferenceHelper(BaseApplication.baseApplication)
        var mAppScreenList: ArrayList<AppScreen> = ArrayList()
        var mAppScreenId: String = "0"
        var mDefaultValue : Int = 0
        var userData: UserDetails? = null
        var mAttendanceFlag = 0
        var mCheckInFlag = 0
        var mIdleFlag = 0

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.root_preferences, rootKey)
            mAppScreenList.clear()

            // These keys come from root_preferences. A missing key gives null, which the safe
            // calls skip.
            val reply: ListPreference? = findPreference("reply")
            val attendance: SwitchPreferenceCompat? = findPreference("attendance")
            val checkin: SwitchPreferenceCompat? = findPreference("checkin")
            val idle: SwitchPreferenceCompat? = findPreference("idle")


            val preferenceUserDetails = preference.getValue("user_data", "")
            userData = GsonBuilder().create().fromJson("$preferenceUserDetails", UserDetails::class.java)
            // Scoping to the activity shares the data that SettingsActivity triggers; activity!!
            // assumes the fragment is attached.
            viewModel = ViewModelProviders.of(activity!!).get(SettingsViewModel::class.java)
            // The cast throws if the fragment is hosted by any other activity.
            val mainActivity =
                    activity as SettingsActivity
            // The reply list and all three switches are enabled together only while connected.
            viewModel?.getInternetStatus()?.observe(this, { connection ->
                if (connection){
                    attendance?.isEnabled = true
                    checkin?.isEnabled = true
                    idle?.isEnabled = true
                    reply?.isEnabled = true
                }else{
                    attendance?.isEnabled = false
                    checkin?.isEnabled = false
                    idle?.isEnabled = false
                    reply?.isEnabled = false
                }
            })
            // Only the value 1 means on. For example, attendance_notify 1 checks the switch and
            // stores flag 1, while 0 or any other number unchecks it and stores 0.
            viewModel?.getSetSettings()?.observe(this, { t ->
                if (t.response.attendance_notify == 1){
                    attendance?.isChecked = true
                    mAttendanceFlag = 1
                }else{
                    attendance?.isChecked = false
                    mAttendanceFlag = 0
                }

                if (t.response.checkin_notify == 1){
                    checkin?.isChecked = true
                    mCheckInFlag = 1
                }else{
                    checkin?.isChecked = false
                    mCheckInFlag = 0
                }

                if (t.response.location_notify == 1){
                    idle?.isChecked = true
                    mIdleFlag = 1
                }else{
                    idle?.isChecked = false
                    mIdleFlag = 0
                }
                // The default view is kept both as an Int and as its string, for example 3 and
                // "3". The string matches the id.toString() entry values.
                mDefaultValue = t.response.default_view
                mAppScreenId = mDefaultValue.toString()

                // The list is cleared first so that repeated emissions don't pile up duplicate
                // screens.
                mAppScreenList.clear()
                mAppScreenList.addAll(t.response.app_screens)
                setListPreferenceData(reply!!)
                // The entries are rebuilt on every click. Returning false lets the normal list
                // dialog still open.
                reply?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                    setListPreferenceData(reply!!)
                    false
                }
            })

            // The server's responseMessage is shown in an "Ok" alert whatever the responseCode is.
            viewModel?.getSendSettings()?.observe(this,{t ->
                if (t.responseCode == 1){
                    CommonUtils.showAlert(
                            this?.activity!!,
                            "Settings",
                            t.responseMessage,
                            false,
                            "Ok",
                            true
                    ) {}
                }else{
                    CommonUtils.showAlert(
                            this?.activity!!,
                            "Settings",
                            t.responseMessage,
                            false,
                            "Ok",
                            true
                    ) {}
                }

            })


            // The payload is sent only when online, but true is always returned, so the list keeps
            // the new selection even offline.
            reply?.onPreferenceChangeListener = object : Preference.OnPreferenceChangeListener {
                override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
                    if (InternetConnectionReceiver.isConnected()) {
                        mAppScreenId = newValue.toString()
                        setSendingDate()
                        Log.d("onPreferenceChange", "onPreferenceChange$newValue")
                    }else{
                        mainActivity?.showMessage(false)
                    }
                    return true
                }
            }
            // This listener runs before the switch changes, so isChecked is still the old state
            // and the flag takes its opposite. For example, a checked switch being turned off
            // gives mAttendanceFlag 0.
            attendance?.onPreferenceChangeListener  =
                    Preference.OnPreferenceChangeListener { preference2, newValue2 ->
                        if (attendance!!.isChecked) {
                            mAttendanceFlag = 0
                        } else {
                            mAttendanceFlag = 1
                        }
                        setSendingDate()
                        true
                    }


            // Listen checkbox change lister
            checkin?.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference2, newValue2 ->
                // newValue is the new Is Checked value
                if (checkin!!.isChecked) {
                    // As with attendance, the flag is the inverse of the checked state before the
                    // change, and it is sent at once.
                    mCheckInFlag = 0
                } else {
                    mCheckInFlag = 1
                }

                setSendingDate()
                true
            }

            // The same before-change inversion sets mIdleFlag, which is sent as location_notify.
            idle?.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference2, newValue2 ->
                // newValue is the new Is Checked value
                if (idle!!.isChecked) {
                    mIdleFlag = 0
                } else {
                    mIdleFlag = 1
                }

                setSendingDate()
                true
            }
        }

        /**
         * This fills parallel arrays from mAppScreenList: names become entries and ids become
         * entry values. For example, screens with ids 4 and 7 give entry values "4" and "7". An
         * empty list leaves the preference with no choices.
         */
        fun setListPreferenceData(defaultData: ListPreference) {
            val lEntries: Array<CharSequence?> = arrayOfNulls(mAppScreenList.size)
            val lEntryValues: Array<CharSequence?> = arrayOfNulls(mAppScreenList.size)
              for (index in 0 until mAppScreenList.size) {
                lEntries[index] = mAppScreenList[index].screen_name
                lEntryValues[index] = mAppScreenList[index].id.toString()
            }
            defaultData.entries = lEntries
            defaultData.entryValues = lEntryValues

            // The default only matters when the preference has no stored value of its own.
            defaultData.setDefaultValue(mDefaultValue)
        }

        /**
         * Every field is sent on each call, so a single change resends the current state of the
         * other flags too.
         */
        private fun setSendingDate() {
            val jsonObject = JSONObject()
            jsonObject.put("attendance_notify", mAttendanceFlag)
            jsonObject.put("checkin_notify", mCheckInFlag)
            jsonObject.put("location_notify", mIdleFlag)
            jsonObject.put("user_id", userData?.user_id)
            // This holds the server's default view until the user picks from the reply list.
            // Toggling a switch before that resends the server's value as default_view.
            jsonObject.put("default_view", mAppScreenId)
            // The reply arrives through getSendSettings, where the alert above shows it.
            viewModel?.sendSettingsDate(jsonObject)
        }
    }
}
