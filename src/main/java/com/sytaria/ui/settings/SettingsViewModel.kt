/*
 * Holds the LiveData behind the settings screens and runs their server calls. The plain setters
 * copy UI choices (screen id, map style, map type, default view, connectivity) into LiveData. The
 * network methods send JSON with AndroidNetworking, parse the reply into a model and publish it to
 * that call's own LiveData. Every failure from any call goes to the single shared `errorResponse`,
 * so an observer of it cannot tell which request failed except by timing. The getter functions
 * return the same instances as the public properties, so a value set through one is seen through
 * the other.
 */
package com.sytaria.ui.settings

import android.app.Application
import android.content.Context
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.sytaria.data.model.CommonModel
import com.sytaria.data.model.NotificationListModel
import com.sytaria.data.model.NotifyAlertResponse
import com.sytaria.data.model.SettingsModel
import com.sytaria.data.model.UpdateProfileResponse
import com.sytaria.ui.leads.model.ParentResponseModel
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.Constant

import java.util.TimeZone

import org.json.JSONException
import org.json.JSONObject

class SettingsViewModel(application: Application) : AndroidViewModel(application) {

    var  screenData : MutableLiveData<String> = MutableLiveData()
    var  mapStyles : MutableLiveData<Int> = MutableLiveData()
    var  maptype : MutableLiveData<Int> = MutableLiveData()
    var userdata : MutableLiveData<CommonModel> = MutableLiveData()
    var  getsettingsData : MutableLiveData<SettingsModel> = MutableLiveData()
    var  sendSettingsData : MutableLiveData<NotifyAlertResponse> = MutableLiveData()
    var  errorResponse : MutableLiveData<String> = MutableLiveData()
    var updatedSetting : MutableLiveData<ParentResponseModel> = MutableLiveData()
    var  notificationListData : MutableLiveData<NotificationListModel> = MutableLiveData()
    var profileResponseData : MutableLiveData<UpdateProfileResponse> = MutableLiveData()
    /**
     * The application context is used rather than an Activity, so the ViewModel keeps no reference
     * to a screen that may be destroyed while it lives on.
     */
    private val context: Context? = getApplication<Application>().applicationContext
    var  defaultSelectedValue : MutableLiveData<Int> = MutableLiveData()
    var  deleteprofileResponseData : MutableLiveData<UpdateProfileResponse> = MutableLiveData()
    var  internetConnection : MutableLiveData<Boolean> = MutableLiveData()


    /**
     * The setters assign `.value`, which LiveData only allows on the main thread, so they must be
     * called from UI code and not from a background thread.
     */
    fun setScreenId(screenId : String){
        screenData.value = screenId
    }

    fun setDefaultView(defaualtValue : Int){
        defaultSelectedValue.value = defaualtValue
    }

    fun setMapStyle(mapStyleId : Int){
        mapStyles.value = mapStyleId
    }

    fun setMapType(mapTypeId : Int){
        maptype.value = mapTypeId
    }
    fun isConnecected(isconnected : Boolean){
        internetConnection.value = isconnected
    }

    /**
     * Builds the logout body from device and app details plus the given ids, then posts it and
     * publishes the parsed reply to `userdata`.
     */
    fun signout(userID : String , cmpID : String?){
        val params = JSONObject()
        try {
            params.put("timezone",TimeZone.getDefault().id)
            // `version_code` and `version` are both filled from `getAppVersion`, and only
            // `app_build` uses `getAppVersionCode`. The `!!` on `context` throws if it is null.
            params.put("version_code",CommonUtils.getAppVersion(context!!)!!)
            params.put("version",CommonUtils.getAppVersion(context!!)!!)
            params.put("app_build",CommonUtils.getAppVersionCode(context!!))
            params.put("platform","android")
            // With org.json, putting a null value removes the key, so a null `cmpID` sends the
            // body without `cmp_id`.
            params.put("cmp_id",cmpID)
            params.put("user_id",userID)
        }
        catch (e: JSONException) {
            // If a put fails, the request is still sent below with whatever keys were already
            // added.
            e.printStackTrace()
        }
        // Logout uses `REWRITE_API_BASE_URL`, unlike the settings calls, which use `API_BASE_URL`.
        AndroidNetworking.post(Constant.REWRITE_API_BASE_URL+"user/logout")
            .addJSONObjectBody(params)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(CommonModel::class.java, object : ParsedRequestListener<CommonModel> {
                override fun onResponse(response: CommonModel?) {
                    // The result is published with `setValue`, not `postValue`, so this relies on
                    // the listener being invoked on the main thread.
                    userdata.setValue(response)
                }

                override fun onError(anError: ANError?) {
                    // Calling `toString()` on a null `ANError` yields the text "null", so
                    // observers can receive that literal string.
                    errorResponse.setValue(anError.toString())
                    CommonUtils.logApiError("Signout - API - Error - $anError")
                }
            })
    }

    /**
     * The caller builds the whole request body. On success the parsed `SettingsModel` goes to
     * `getsettingsData`.
     */
    fun getSettingsData(input : JSONObject) {
        AndroidNetworking.post(Constant.API_BASE_URL+"user/notify_values")
            .addJSONObjectBody(input)
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(SettingsModel::class.java, object : ParsedRequestListener<SettingsModel> {
                override fun onResponse(response: SettingsModel?) {
                    getsettingsData.setValue(response)
                }

                override fun onError(anError: ANError?) {
                    errorResponse.setValue(anError.toString())
                    CommonUtils.logApiError("Setting Data - API - Error - $anError")
                }
            })
    }

    /**
     * Posts the caller's notification alert choices and publishes the server's
     * `NotifyAlertResponse` to `sendSettingsData`.
     */
    fun sendSettingsDate(input : JSONObject) {
        AndroidNetworking.post(Constant.API_BASE_URL+"update/notify_alert")
            .addJSONObjectBody(input)
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(
                NotifyAlertResponse::class.java,
                object : ParsedRequestListener<NotifyAlertResponse> {
                    override fun onResponse(response: NotifyAlertResponse?) {
                        sendSettingsData.setValue(response)
                    }

                    override fun onError(anError: ANError?) {
                        errorResponse.setValue(anError.toString())
                        CommonUtils.logApiError("Send Setting Data - API - Error - $anError")
                    }
                })
    }

    // delete profile image
    fun deleteProfileImage(params : JSONObject) {
        AndroidNetworking.post(Constant.API_BASE_URL+"delete/profile_img")
            .addJSONObjectBody(params)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(UpdateProfileResponse::class.java, object : ParsedRequestListener<UpdateProfileResponse> {
                override fun onResponse(response: UpdateProfileResponse?) {
                    deleteprofileResponseData.setValue(response)
                }

                // Unlike the other POST calls, a failure here only sets `errorResponse` and is not
                // passed to `logApiError`.
                override fun onError(error : ANError?) {
                    errorResponse.setValue(error.toString())
                }
            })
    }

    /**
     * This is a GET with no body against the admin panel base URL. The parsed list goes to
     * `notificationListData`, and the reply or error is also written to the debug log.
     */
    fun loadNotificationList() {
        AndroidNetworking.get(Constant.ADMIN_PANEL_REWRITE_BASE_URL+"notification/list")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(NotificationListModel::class.java,object :
                ParsedRequestListener<NotificationListModel> {
                override fun onResponse(response: NotificationListModel?) {
                    notificationListData.setValue(response)
                    Log.d("TAG", "PlaceResponseDTO $response")
                }

                override fun onError(error: ANError) {
                    errorResponse.setValue(error.toString())
                    Log.d("TAG", "PlaceResponseDTO $error")
                }

            })
    }

    /**
     * Sends the changed notification settings as a PUT. The HTTP call can succeed while the server
     * still rejects the change.
     */
    fun updateNotificationSetting(map: JSONObject){
        AndroidNetworking.put(Constant.ADMIN_PANEL_REWRITE_BASE_URL+"notification/update")
            .addJSONObjectBody(map)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(
                ParentResponseModel::class.java,
                object : ParsedRequestListener<ParentResponseModel> {
                    override fun onResponse(response: ParentResponseModel?) {
                        // Only a `responseCode` whose text is "1" counts as success. A numeric 1
                        // or the string "1" both pass. A null response gives "null", so it falls
                        // through to the error branch and publishes the text "null".
                        if (response?.responseCode.toString() == "1")
                            updatedSetting.setValue(response)
                        else
                            errorResponse.setValue(response?.responseMessage.toString())
                    }

                    override fun onError(anError: ANError?) {
                        errorResponse.setValue(anError.toString())
                    }

                })
    }

    /**
     * These getters hand out the mutable instances themselves, so any caller can also write to
     * them.
     */
    fun getDeleteProfileResponse() : MutableLiveData<UpdateProfileResponse>{
        return deleteprofileResponseData
    }

    fun getSetSettings() : MutableLiveData<SettingsModel>{
        return getsettingsData
    }

    fun getDefaultValue() : MutableLiveData<Int>{
        return defaultSelectedValue
    }

    fun getSendSettings() : MutableLiveData<NotifyAlertResponse>{
        return sendSettingsData
    }

    fun getError() : MutableLiveData<String>{
        return  errorResponse
    }

    fun getMapStyle() : MutableLiveData<Int>{
        return mapStyles
    }

    fun getScreenId() : MutableLiveData<String>{
        return screenData
    }

    fun getDefaultMapType() : MutableLiveData<Int>{
        return maptype
    }



    fun signoutData() : MutableLiveData<CommonModel>{
        return  userdata
    }

    fun getInternetStatus() : MutableLiveData<Boolean>{
        return  internetConnection
    }

    fun getNotificationData() : MutableLiveData<NotificationListModel>{
        return  notificationListData
    }
}
