/*
 * Sends an auto-logout update for a user and activity and reports the outcome through LiveData.
 * getAutoLogoutAPI raises the loading flag, builds a JSON body from the ids, platform, app
 * version, build code and device time zone, and posts it. The parsed reply or the error goes to
 * its own LiveData, and loading is cleared in both cases, so observers watch all three.
 */
package com.sytaria.ui.timeline

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.sytaria.data.BaseApplication
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.Constant

import java.util.HashMap
import java.util.TimeZone

import org.json.JSONObject

class AutoLogoutViewModel : ViewModel() {


    internal var mAutoLogoutResponse = MutableLiveData<AutoLogoutModel>()
    internal var mAutoLogoutErrorResponse = MutableLiveData<ANError>()
    var mAutoLogoutLoading = MutableLiveData<Boolean>()


    //timeline auto logout api

    internal fun getAutoLogoutAPI(user_id: String, activity_id: String){

        // setValue is used here, which LiveData permits only on the main thread, so this must be
        // called from it.
        mAutoLogoutLoading.value = true

        val jsonObject = HashMap<String, String>()
        jsonObject["activity_id"] = activity_id
        jsonObject["user_id"] = user_id
        jsonObject["platform"] = "android"
        jsonObject["version"] = "" + CommonUtils.getAppVersion(BaseApplication.getBaseApplication())
        jsonObject["app_build"] = "" + CommonUtils.getAppVersionCode(BaseApplication.getBaseApplication())

        // Sends the device's default zone ID, so the server can read the request in the user's
        // local time.
        val timezone = TimeZone.getDefault()
        val id = timezone.id
        jsonObject["timezone"] = id

        Log.d("mAutoLogoutFrag", ""+jsonObject)

        AndroidNetworking.post(
            Constant.API_BASE_URL + "attendance/autologout/update"
        )
            .addJSONObjectBody(JSONObject(jsonObject as Map<*, *>))
            .setTag("autoLogout")
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(AutoLogoutModel::class.java, object : ParsedRequestListener<AutoLogoutModel> {

                override fun onResponse(mAutoLogoutmodel: AutoLogoutModel) {

                    Log.d("mAutoLogoutFrag", "onResponse "+mAutoLogoutmodel)

                    mAutoLogoutLoading.value = false

                    // postValue delivers later on the main thread, so observers see loading turn
                    // false before the response value arrives.
                    mAutoLogoutResponse.postValue(mAutoLogoutmodel)
                }

                override fun onError(anError: ANError) {

                    Log.d("mAutoLogoutFrag", "anError "+anError)

                    mAutoLogoutLoading.value = false

                    mAutoLogoutErrorResponse.postValue(anError)
                }

            })

    }
}
