/*
 * Sends three POST requests used at splash time and publishes their parsed results through
 * LiveData fields that the screen observes. deviceStatus, trackList and getAPIToken each build a
 * JSON body, post it with high priority through AndroidNetworking, and on success assign the
 * parsed model to their own LiveData. All three share errorResponse, so an observer of getError
 * can tell which request failed only from the message text. The getter methods return the same
 * LiveData objects as the public fields, and the calls can run in any order because each result
 * arrives on its own.
 */
package com.sytaria.ui.splash

import android.os.Build

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.CommonModel
import com.sytaria.data.model.DeviceStatusModel
import com.sytaria.data.model.TrackListResponse
import com.sytaria.utils.CommonUtils.addLog
import com.sytaria.utils.CommonUtils.fbDebug
import com.sytaria.utils.CommonUtils.getAppVersion
import com.sytaria.utils.CommonUtils.getAppVersionCode
import com.sytaria.utils.CommonUtils.logApiError
import com.sytaria.utils.CommonUtils.logEvent
import com.sytaria.utils.Constant.ADMIN_PANEL_REWRITE_BASE_URL
import com.sytaria.utils.Constant.API_BASE_URL

import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

class SplashViewModel : ViewModel() {
  /**
   * Set only when the device status response has both a non-null responseStatus and a non-null
   * response.
   */
  var getLeadResponse = MutableLiveData<DeviceStatusModel>()
  var errorResponse = MutableLiveData<String>()
  var getTrackListResponse = MutableLiveData<TrackListResponse>()
  var getAPIToken = MutableLiveData<CommonModel>()

  fun deviceStatus(phone: String, userId: String, device_id:String,version:String,build:String,cmp_id:String) {

    val jsonObject = JSONObject()
    // A failed put is printed and swallowed, so the request is still sent with whatever keys were
    // added before the failure.
    try {
      jsonObject.put("user_id",userId)
      jsonObject.put("cmp_id",cmp_id)
      jsonObject.put("phone", phone)
      jsonObject.put("device_id",device_id)
      jsonObject.put("platform", "android")
      jsonObject.put("version",version)
      jsonObject.put("app_build",build)
      // Lowercasing with Locale.ROOT keeps the brand value the same whatever the device language
      // is, for example under a Turkish locale.
      jsonObject.put("device_brand",Build.BRAND.toString().lowercase(Locale.ROOT))
    } catch (e: JSONException) {
      e.printStackTrace()
    }

    logEvent("SplashActivity - Device Status API - $jsonObject")
    logEvent("SplashActivity - Device Status API - Calling API")
    AndroidNetworking.post(API_BASE_URL + "device/status")
      .addJSONObjectBody(jsonObject)
      .setPriority(Priority.HIGH)
      .build()
      .getAsObject(DeviceStatusModel::class.java, object : ParsedRequestListener<DeviceStatusModel> {
        override fun onResponse(response: DeviceStatusModel?) {
          // If response, responseStatus or response.response is null, the let chain yields null
          // and the run block below reports "Api error" instead of updating getLeadResponse.
          response?.responseStatus?.let { _ ->
            response.response?.let { it1 ->
              logEvent("SplashActivity - Device Status API - Success")
              getLeadResponse.value = response
              fbDebug("app_open", "App - Opening")
              addLog("LL-GENERAL", it1.toString())
            } }?:kotlin.run {
            logEvent("SplashActivity - Device Status API - Response Empty")
            errorResponse.value = "Api error"
          }
        }

        override fun onError(anError: ANError) {
          logEvent("SplashActivity - Device Status API - Error")
          logApiError("SplashActivity - Device Status API - Error - $anError")
          // The error's string form becomes the message that observers of getError receive.
          errorResponse.value = anError.toString()
        }
      })
  }

  /**
   * Posts an empty JSON body, so the track list does not depend on any caller input.
   */
  fun trackList() {
    AndroidNetworking.post(API_BASE_URL + "tracking/track_list")
      .addJSONObjectBody(JSONObject())
      .setPriority(Priority.HIGH)
      .build()
      .getAsObject(
        TrackListResponse::class.java,
        object : ParsedRequestListener<TrackListResponse> {
          override fun onResponse(response: TrackListResponse?) {
            // A null parsed body is posted as is, so observers of getTrackData must handle null.
            getTrackListResponse.value = response
          }

          override fun onError(anError: ANError) {
            errorResponse.value = anError.toString()
          }
        })
  }

  fun getAPIToken(userId: String, cmp_id: String) {
    // Unlike deviceStatus, these puts are not wrapped in a try, so a JSONException from put would
    // reach the caller.
    val jsonObject = JSONObject()
    jsonObject.put("user_id",userId)
    jsonObject.put("cmp_id",cmp_id)
    jsonObject.put("admin_id","0")
    jsonObject.put("version_code",getAppVersion(BaseApplication.baseApplication))
    jsonObject.put("version",getAppVersion(BaseApplication.baseApplication))
    jsonObject.put("app_build", getAppVersionCode(BaseApplication.baseApplication))
    jsonObject.put("platform","android")
    // Posts to ADMIN_PANEL_REWRITE_BASE_URL, while the other two requests use API_BASE_URL.
    AndroidNetworking.post(ADMIN_PANEL_REWRITE_BASE_URL + "generateToken")
      .addJSONObjectBody(jsonObject)
      .setPriority(Priority.HIGH)
      .build()
      .getAsObject(
        CommonModel::class.java,
        object : ParsedRequestListener<CommonModel> {
          override fun onResponse(response: CommonModel?) {
            // As in trackList, a null body is passed through to observers unchanged.
            getAPIToken.value = response
          }

          override fun onError(anError: ANError) {
            errorResponse.value = anError.toString()
          }
        })
  }

  /**
   * Returns the same instance as getLeadResponse, so observing either one sees the same updates.
   */
  fun getUserData(): MutableLiveData<DeviceStatusModel> {
    return getLeadResponse
  }
  fun getAPITokenResponse(): MutableLiveData<CommonModel> {
    return getAPIToken
  }
  fun getTrackData(): MutableLiveData<TrackListResponse> {
    return getTrackListResponse
  }
  fun getError(): MutableLiveData<String> {
    return errorResponse
  }
}
