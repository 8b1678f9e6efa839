/*
 * Fetches timeline marker details from the tracking/markers endpoint and exposes the outcome
 * through LiveData. getTimelineMarkers cancels any earlier request with the same tag, then sets
 * the loading flag. It builds a JSON body from its arguments plus MapsActivity's shared
 * focusingUserID and mDate, and posts it. On completion, the listener clears the loading flag and
 * posts either the parsed model or the ANError to separate LiveData fields for observers.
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
import com.sytaria.ui.home.MapsActivity
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.Constant
import com.telvevo.timeline.WhiteStripeUserDetailsModel
import org.json.JSONObject
import java.util.HashMap
import java.util.TimeZone

class WhiteStripeDetailViewModel : ViewModel() {

    /**
     * Receives the parsed model on success through postValue, so observers see it once the main
     * thread handles the post.
     */
    internal var mTimelineMarkerResponse = MutableLiveData<WhiteStripeUserDetailsModel>()
    internal var mTimelineDetailsErrorResponse = MutableLiveData<ANError>()
    var isTimeLineDetailLoading = MutableLiveData<Boolean>()

    /**
     * Call this on the main thread, because isTimeLineDetailLoading is set with .value, which
     * LiveData only permits there.
     */
    internal fun getTimelineMarkers(user_id: String, cmp_id : String,is_task_enabled : Int) {

        // Cancelling by the tag used below drops an in-flight marker request, so an older call's
        // result is not posted after a newer call starts.
        AndroidNetworking.forceCancel("userDetailsTimeLine")

        isTimeLineDetailLoading.value = true

        val param = HashMap<String, Any?>()
        param["focus_user"] = MapsActivity.focusingUserID
        param["loggedin_user"] = user_id
        param["date"] = MapsActivity.mDate
        param["trip_id"] = "0"
        param["lat"] = "12.9059879"
        param["lng"] = "80.1424414"
        param["cmp_id"] = cmp_id
        param["is_task_enabled"] = is_task_enabled.toString()
        // Sends the device's default zone id, such as Asia/Kolkata, rather than a numeric offset.
        val tz = TimeZone.getDefault()
        param["timezone"] = tz.id
        param["platform"] = "android"
        param["version"] = "" + CommonUtils.getAppVersion(BaseApplication.getBaseApplication())
        param["app_build"] = "" + CommonUtils.getAppVersionCode(BaseApplication.getBaseApplication())

        Log.d("userDetailsTimeLine", "Request called " + param.toString())

        AndroidNetworking.post(Constant.API_BASE_URL + "tracking/markers")
            .addJSONObjectBody(JSONObject(param))
            .setTag("userDetailsTimeLine")
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(
                WhiteStripeUserDetailsModel::class.java,
                object : ParsedRequestListener<WhiteStripeUserDetailsModel> {

                    override fun onResponse(timelinemodel: WhiteStripeUserDetailsModel) {

                        Log.d("userDetailsTimeLine", "response called " + timelinemodel.response)
                        isTimeLineDetailLoading.value = false
                        mTimelineMarkerResponse.postValue(timelinemodel)
                    }

                    override fun onError(anError: ANError) {

                        Log.d("userDetailsTimeLine", "ANError called " + anError.errorBody + "\n" + anError.errorDetail)
                        isTimeLineDetailLoading.value = false
                        mTimelineDetailsErrorResponse.postValue(anError)
                    }
                }
            )
    }
}
