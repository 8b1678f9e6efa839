/*
 * Sends JSON POST requests for a user's timeline and route, and publishes the outcome through
 * LiveData. Each call sets its loading flags to true and sends the body with AndroidNetworking. On
 * a reply it clears the flags and posts either the parsed model or the ANError to the matching
 * LiveData. getUserRoute also raises and clears isTimeLineLoading, so when both calls are in
 * flight, whichever reply comes first drops that flag. Both requests read the focused user from
 * MapsActivity, and the route request also takes its date from there.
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
import java.util.HashMap
import java.util.TimeZone
import org.json.JSONObject

class TimeLineViewModel : ViewModel() {

    /**
     * Parsed replies, delivered with postValue so observers receive them on the main thread.
     */
    internal var mTimelineResponse: MutableLiveData<TimelineModel> = MutableLiveData()
    internal var mTimelineRouteResponse: MutableLiveData<TimeLineRouteModel> = MutableLiveData()
    internal var mTimelineMarkerResponse: MutableLiveData<TimeLineMarkerModel> = MutableLiveData()
    internal var mTimelineTaskResponse: MutableLiveData<TimeLineMarkerModel> = MutableLiveData()
    /**
     * Network failures, kept in a separate holder for each request kind.
     */
    internal var mTimelineErrorResponse: MutableLiveData<ANError> = MutableLiveData()
    internal var mTimelineRouteErrorResponse: MutableLiveData<ANError> = MutableLiveData()
    internal var mTimelineMarkerErrorResponse: MutableLiveData<ANError> = MutableLiveData()
    /**
     * Loading flags, written with setValue, so every writer must run on the main thread.
     */
    var isTimeLineLoading: MutableLiveData<Boolean> = MutableLiveData()
    var isRouteLoading: MutableLiveData<Boolean> = MutableLiveData()
    var isMarkerLoading: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Takes the date and ids as strings and puts them into the body unchanged.
     */
    internal fun getUserTimeline(date: String, user_id: String, cmp_id: String) {
        isTimeLineLoading.value = true
        val map = HashMap<String, Any>()
        map.put("focus_user", MapsActivity.focusingUserID)
        map.put("date", date)
        map.put("trip_id", "0")
        map.put("loggedin_user", user_id)
        map.put("platform", "android")
        // Concatenating with "" turns the version name and code into strings in the JSON body.
        map.put("version", "" + CommonUtils.getAppVersion(BaseApplication.baseApplication))
        map.put("app_build", "" + CommonUtils.getAppVersionCode(BaseApplication.baseApplication))
        // Sends the device's default time zone ID, for example "Europe/Berlin".
        val tz = TimeZone.getDefault()
        val zoneid = tz.id
        map.put("timezone", zoneid)
        map.put("cmp_id", cmp_id)

        Log.d("TimeLineFrag", "" + map)

        // The body is a JSON object built from the map above. Both requests share the tag
        // "userTrack", so cancelling by that tag affects either one.
        AndroidNetworking.post(Constant.API_BASE_URL + "tracking/timeline")
                .addJSONObjectBody(JSONObject(map))
                .setTag("userTrack")
                .setPriority(Priority.HIGH)
                .build()
                .getAsObject(TimelineModel::class.java, object : ParsedRequestListener<TimelineModel> {
                    override fun onResponse(timelinemodel: TimelineModel) {
                        Log.d("TimeLineFrag", "onResponse " + timelinemodel)
                        // The flag clears at once while postValue delivers the model later, so an
                        // observer can see loading end just before the data arrives.
                        isTimeLineLoading.value = false
                        mTimelineResponse.postValue(timelinemodel)
                    }

                    override fun onError(anError: ANError) {
                        Log.d("TimeLineFrag", "anError " + anError)
                        isTimeLineLoading.value = false
                        mTimelineErrorResponse.postValue(anError)
                    }
                })
    }

    internal fun getUserRoute(user_id: String, cmp_id: String, isTaskEnabled: Int) {
        try {
            isRouteLoading.value = true
            isTimeLineLoading.value = true
            val map = HashMap<String, Any>()
            // parseInt throws NumberFormatException for a non-numeric id such as "12a", and the
            // catch below turns that into an error.
            map["focus_user"] = Integer.parseInt(MapsActivity.focusingUserID)
            map["date"] = MapsActivity.mDate
            map["trip_id"] = "0"
            map["loggedin_user"] = Integer.parseInt(user_id)
            map["platform"] = "android"
            // Passed through as an Int, unlike the string-typed ids in getUserTimeline.
            map["is_task_enabled"] = isTaskEnabled
            map["version"] = "" + CommonUtils.getAppVersion(BaseApplication.baseApplication)
            map["app_build"] = "" + CommonUtils.getAppVersionCode(BaseApplication.baseApplication)
            val tz = TimeZone.getDefault()
            val zoneid = tz.id
            map["timezone"] = zoneid
            map["cmp_id"] = Integer.parseInt(cmp_id)

            // Here the ids parsed above go into the JSON as numbers rather than strings.
            AndroidNetworking.post(Constant.API_BASE_URL + "tracking/route")
                    .addJSONObjectBody(JSONObject(map))
                    .setTag("userTrack")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsObject(TimeLineRouteModel::class.java, object : ParsedRequestListener<TimeLineRouteModel> {
                        override fun onResponse(timelinemodel: TimeLineRouteModel) {
                            mTimelineRouteResponse.postValue(timelinemodel)
                            // Both flags clear on either outcome, so the shared timeline flag can
                            // drop while a getUserTimeline request is still pending.
                            isRouteLoading.value = false
                            isTimeLineLoading.value = false
                        }

                        override fun onError(anError: ANError) {
                            mTimelineRouteErrorResponse.postValue(anError)
                            isRouteLoading.value = false
                            isTimeLineLoading.value = false
                        }
                    })
        } catch (e: Exception) {
            // Reached when building or sending the request fails, mainly from id parsing. The
            // flags are reset and the exception is wrapped as an ANError with PARSE_ERROR, so
            // observers handle it like a network failure.
            e.printStackTrace()
            isRouteLoading.value = false
            isTimeLineLoading.value = false
            mTimelineRouteErrorResponse.postValue(ANError(e, ANError.PARSE_ERROR))
        }

    }

}
