/*
 * Sends one POST request for the user's notifications and publishes the outcome through two
 * LiveData holders: the parsed NotificationModel on success, the ANError on failure. Observers
 * should subscribe through notificationData() and getError() before calling getNotificationList,
 * because the result arrives later in the networking callback. The request body carries the device
 * time zone id, app version details, the platform string and the two ids.
 */
package com.sytaria.ui.notification

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.sytaria.data.model.NotificationModel
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.Constant

import java.util.TimeZone

import org.json.JSONException
import org.json.JSONObject

class NotificationViewModel (application: Application) : AndroidViewModel(application) {

    //region Declaration
    private val context: Context? = getApplication<Application>().applicationContext
    var notificationList: MutableLiveData<NotificationModel> = MutableLiveData()
    var errorResponse = MutableLiveData<ANError>()
    //endregion

    //region getNotificationList
    fun getNotificationList(userID: String, cmpID: String?) {

        val obj = JSONObject()
        // A JSONException is only printed, so the request is still sent with whichever keys were
        // added before the failure.
        try {
            obj.put("timezone", TimeZone.getDefault().id)
            obj.put("version_code", CommonUtils.getAppVersion(context!!)!!)
            obj.put("version", CommonUtils.getAppVersion(context!!)!!)
            obj.put("app_build", CommonUtils.getAppVersionCode(context!!))
            obj.put("platform", "android")
            // org.json removes the key when the value is null, so a null cmpID sends no "cmp_id"
            // at all.
            obj.put("cmp_id", cmpID)
            obj.put("user_id", userID)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        AndroidNetworking.post(Constant.REWRITE_API_BASE_URL+"user/notifications")
            .addJSONObjectBody(obj)
            .setPriority(Priority.MEDIUM).build()
            .getAsObject(NotificationModel::class.java, object : ParsedRequestListener<NotificationModel> {
                override fun onResponse(response: NotificationModel) {
                    // Setting value rather than calling postValue requires this callback to run on
                    // the main thread.
                    notificationList.value = response
                }

                override fun onError(anError: ANError) {
                    errorResponse.value = anError
                    CommonUtils.logApiError("Notification List - API - Error - $anError")
                }

            })
    }
    //endregion

    //region getter setter
    fun notificationData(): MutableLiveData<NotificationModel> {
        // Returns the same instance each time, so one observer sees every later response.
        return notificationList
    }

    fun getError(): MutableLiveData<ANError> {
        return errorResponse
    }
    //endregion

}
