/*
 * Sends one analytics event per call to the log/events endpoint and exposes the outcome as
 * LiveData. getEventLogs rebuilds the signed-in user from the JSON cached under user_data in
 * preferences. Only when that parse gives a user does it build a flat map from preference ids, the
 * caller's screen, action, button, description and notes, the app version and build, and device
 * details. The map is posted as a JSON body. A parsed reply goes to mEventResponse and a failure
 * to mEventErrorResponse, which callers observe.
 */
package com.sytaria.ui.EventLog

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.gson.GsonBuilder
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.UserDetails
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.getValue
import com.sytaria.ui.timeline.AutoLogoutModel
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.Constant
import com.sytaria.utils.DeviceUtils
import org.json.JSONObject
import java.util.HashMap
import java.util.concurrent.TimeUnit

class EventLogViewModel : ViewModel() {

    /**
     * Written with postValue from the network callback, so observers get each reply on the main
     * thread whichever thread it arrives on.
     */
    internal var mEventResponse : MutableLiveData<AutoLogoutModel> = MutableLiveData()
    internal var mEventErrorResponse : MutableLiveData<ANError> = MutableLiveData()
    var userData: UserDetails? = null

    internal fun getEventLogs(context: Context,activity: Activity, screen_name: String,action: String,button: String,desc: String,notes: String){

        val deviceUtils = DeviceUtils(activity)
        val mPreferenceHelper = PreferenceHelper(BaseApplication.baseApplication)
        val user_data = mPreferenceHelper.getValue("user_data", "")
        val gson = GsonBuilder().create()
        // If the stored JSON parses to null, the whole method does nothing: no request is made and
        // neither LiveData changes.
        userData = gson.fromJson(""+user_data,UserDetails::class.java)

        if (userData != null) {
            val hashMap = HashMap<String, Any>()
            val deviceInfo = deviceUtils.getDeviceInfomation()
            // Ids are read as strings with fallbacks, so a missing t_user_id or t_cmp_id is sent
            // as "0" rather than left out.
            val t_user_id = mPreferenceHelper.getValue("t_user_id", "0")
            hashMap["user_id"] = t_user_id.toString()
            val t_activity_id = mPreferenceHelper.getValue("parent_activity_id", "")
            hashMap["activity_id"] = t_activity_id.toString()
            val t_cmp_id = mPreferenceHelper.getValue("t_cmp_id", "0")
            hashMap["cmp_id"] = t_cmp_id.toString()
            hashMap["screen_name"] = screen_name
            hashMap["action"] = action
            hashMap["description"] = desc
            hashMap["button"] = button
            hashMap["notes"] = notes
            hashMap["app_version"] = "" + CommonUtils.getAppVersion(BaseApplication.baseApplication)
            hashMap["app_build"] =
                "" + CommonUtils.getAppVersionCode(BaseApplication.baseApplication)
            hashMap["platform"] = "android"
            // Each of these four keys must be in the map returned by getDeviceInfomation, or !!
            // throws before the request is built.
            hashMap["device_name"] = deviceInfo["device_brand"]!!
            hashMap["device_brand"] = deviceInfo["device_manufacture"]!!
            hashMap["os_version"] = deviceInfo["device_os_version"]!!
            hashMap["device_model"] = deviceInfo["device_model"]!!
            // Whole seconds since the epoch, truncated: 12,345,678 ms becomes "12345".
            hashMap["device_timestamp"] =
                "" + TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
            Log.d("logeventFrag", "request "+hashMap)
            // The tag lets these requests be cancelled as a group through AndroidNetworking, and
            // the reply body is parsed straight into AutoLogoutModel.
            AndroidNetworking.post(Constant.API_BASE_URL + "log/events")
                .addJSONObjectBody(JSONObject(hashMap as Map<*, *>))
                .setTag("logevent")
                .setPriority(Priority.HIGH)
                .build()
                .getAsObject(AutoLogoutModel::class.java, object : ParsedRequestListener<AutoLogoutModel> {
                    override fun onResponse(autoLogoutRes: AutoLogoutModel) {
                        Log.d("logeventFrag", "onResponse "+autoLogoutRes)
                        mEventResponse.postValue(autoLogoutRes)

                    }

                    override fun onError(anError: ANError) {
                        Log.d("logeventFrag", "anError "+anError)
                        mEventErrorResponse.postValue(anError)
                    }
                })
        }
    }
}
