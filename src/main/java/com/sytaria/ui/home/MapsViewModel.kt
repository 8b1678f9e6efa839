/*
 * Keeps the map screen's observable state as LiveData: location-setting result, attendance
 * position, permission flag, task count and a track-reload flag. Each is written by a setter and
 * read through a getter that returns the same LiveData instance, so observers attach once and see
 * later writes. It also posts a JSON body to the profile image endpoint and reports the outcome
 * through three more LiveData: the parsed response, an error string and a loader flag.
 */
package com.sytaria.ui.home

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.android.gms.maps.model.LatLng
import com.sytaria.data.model.UpdateProfileResponse
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.Constant
import org.json.JSONObject

class MapsViewModel :ViewModel() {

    var locationSettingResult=MutableLiveData<Boolean>()
    var attendanceLocation=MutableLiveData<LatLng>()
    var locationPerimission=MutableLiveData<Boolean>()
    var taskCount=MutableLiveData<Int>()
    var profileResponseData = MutableLiveData<UpdateProfileResponse>()
    var errorResponse=MutableLiveData<String>()
    var showLoader = MutableLiveData<Boolean>()
    var trackReload=MutableLiveData<Boolean>()

    fun setTrackReloadNotify(value:Boolean){
        // postValue hands the write to the main thread, so this setter can be called from a
        // background thread; the other setters assign value directly and need the main thread.
        trackReload.postValue(value)
    }
    fun getTrackReloadNotify():MutableLiveData<Boolean>{
        return trackReload
    }
    fun getLocationSettingResultValue():MutableLiveData<Boolean>{
        return locationSettingResult
    }
    fun setLocationSettingResultValue(value:Boolean){
        locationSettingResult.value=value
    }


    fun setAttenLocation(latlng:LatLng){
        attendanceLocation.value=latlng
    }
    fun getAttenLocation():MutableLiveData<LatLng>{
        return attendanceLocation
    }

    fun setTodayTaskCount(count:Int){
        Log.d("count","Set Count"+count)
        taskCount.value=count
    }
    fun getTodayTaskCount():MutableLiveData<Int>{
        Log.d("count","get Count")
        return taskCount
    }

    //----- Permission --------
    fun setPermissions(values:Boolean){
        locationPerimission.value=values
    }
    fun getPermissions():MutableLiveData<Boolean>{
        return locationPerimission
    }




    //------profile image upload------------------profile image upload---------------------//
    fun profileImageUpload(params: JSONObject) {
        val url = Constant.API_BASE_URL + "update/profile_img"
        // The loader is raised before the request and lowered in both callbacks, so it clears on
        // success and on failure.
        showLoader.value=true
        AndroidNetworking.post(url)
            .addJSONObjectBody(params)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(UpdateProfileResponse::class.java, object : ParsedRequestListener<UpdateProfileResponse> {
                override fun onResponse(response: UpdateProfileResponse?) {
                    // A null response is stored as it is, so observers of profileResponseData must
                    // accept null.
                    profileResponseData.value = response
                    showLoader.value=false
                }

                override fun onError(anError: ANError?) {
                    // Kotlin's toString on a null error yields the text "null", so an error string
                    // is always posted here.
                    errorResponse.value = anError.toString()
                    showLoader.value=false
                    CommonUtils.logApiError("ProfileImage Upload - API - Error - $anError")
                }
            })
    }

    fun getProfileResponse(): MutableLiveData<UpdateProfileResponse> {
        return profileResponseData
    }

    fun getError(): MutableLiveData<String> {
        return errorResponse
    }

    fun getLoader(): MutableLiveData<Boolean> {
        return showLoader
    }
}
