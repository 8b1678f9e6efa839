/*
 * Turns activity-transition broadcasts into delayed tracking-mode changes. onReceive extracts the
 * ActivityTransitionResult, processTransitionResult walks its events, onDetectedTransitionEvent
 * keeps five activity types, and saveTransition does the work. For each kept event, saveTransition
 * sets the shared mode field, picks a delay from stored configuration and trip status, and posts
 * LiveTracking.modeChange to the main looper. It also appends a timestamped line to a transitions
 * log in shared preferences.
 */
package com.sytaria.utils.services.motion

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity
import com.google.gson.GsonBuilder
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.UserDetails
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.getValue
import com.sytaria.data.preference.setValue
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.Define
import com.sytaria.utils.services.tracking.LiveTracking
import com.sytaria.utils.services.tracking.LocationUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TransitionRecognitionReceiver: BroadcastReceiver() {
    lateinit var mContext: Context
    private val preference = PreferenceHelper(BaseApplication.baseApplication)

        var handler = Handler(Looper.getMainLooper())
        var mode = "Moving"
        var runnable = Runnable {
            LiveTracking().modeChange(BaseApplication.instance as Context, mode)
        }
    override fun onReceive(context: Context?, intent: Intent?) {
        // Throws if no Context is given; the stored context later opens the transitions
        // preferences file.
        mContext = context!!
        Log.d("TransitionReceiver", "onReceive")
        if (ActivityTransitionResult.hasResult(intent)) {
            intent?.let{
                val result = ActivityTransitionResult.extractResult(it)
                result?.let { it1 ->
                    processTransitionResult(it1)
                }
            }
        }
    }

    fun processTransitionResult(result: ActivityTransitionResult) {
        // Events are handled in listed order, and each one overwrites mode.
        for (event in result.transitionEvents)
            onDetectedTransitionEvent(event)
    }

    private fun onDetectedTransitionEvent(activity: ActivityTransitionEvent) {
        // Only these five activity types lead to any change; other detected types are dropped.
        if (activity.activityType == DetectedActivity.IN_VEHICLE
            || activity.activityType == DetectedActivity.ON_BICYCLE
            || activity.activityType == DetectedActivity.STILL
            || activity.activityType == DetectedActivity.WALKING
            || activity.activityType == DetectedActivity.RUNNING) {
            saveTransition(activity)
        }
    }

    private fun saveTransition(activity: ActivityTransitionEvent) {
        try {
            CommonUtils.logData("Activity Detected")
            val userdatastring = preference.getValue("user_data", "")
            val gson = GsonBuilder().create()
            // A parse failure jumps to the catch at the end, which skips scheduling and logging
            // for this event.
            val userdata = gson.fromJson("" + userdatastring, UserDetails::class.java)

            var delay = 7000L
            val transitionStr: String = TransitionRecognitionUtils.toActivityString(activity.activityType)
            val transitionTypeStr: String = TransitionRecognitionUtils.toTransitionType(activity.transitionType)
            CommonUtils.logData("Activity Detected - $transitionStr - $transitionTypeStr  --- ${LocationUtils().mode}")
            // Transition type 0 is an enter event, so only entering STILL gives Still; exiting
            // STILL or any other transition counts as Moving.
            if(activity.activityType == DetectedActivity.STILL && activity.transitionType == 0){
                mode = "Still"
            } else {
                mode = "Moving"
            }

            // Delay rules apply in order, with later ones overriding: a 7000 ms default, replaced
            // by a configured nonzero restart delay, then 3000 ms for Still, then 0 while
            // trip_status is started. Example: a configured 10000 with WALKING entered gives
            // 10000; STILL entered gives 3000; with a started trip, both give 0.
            val restartDelay = userdata?.configurations?.service_restart_delay
            if (restartDelay != null && restartDelay != 0) {
                delay =  restartDelay.toLong()
            }

            if(mode != "Moving"){
                delay = 3000L
            }

            if(preference.getValue("trip_status", "") == "started"){
                delay = 0L
            }
            // Entering a vehicle also warms up location at once, ahead of the delayed mode change.
            if(mode == "Moving" && activity.activityType == DetectedActivity.IN_VEHICLE && activity.transitionType == 0){
                LiveTracking().warmUpLocation("Mode Change -> In Vehicle Enter")
            }
            preference.setValue(Define.ACTUAL_DEVICE_MODE, transitionStr)
            preference.setValue(Define.MODE_TRANSITION, transitionTypeStr)

            // The lambda reads the mode property when it runs, not when it is posted.
            Handler(Looper.getMainLooper()).postDelayed({
                LiveTracking().modeChange(BaseApplication.instance as Context, mode)
            },delay)
            val sdf = SimpleDateFormat("HH:mm:ss", Locale.UK)
            val currentDateandTime: String = sdf.format(Date())
            val transitionLog = "Transition: $transitionStr ($transitionTypeStr)   $currentDateandTime"
            CommonUtils.fbDebug("actual_mode", transitionLog)

            val sharedPreferences: SharedPreferences? = mContext?.getSharedPreferences(
                TransitionRecognitionUtils.SHARED_PREFERENCES_FILE_KEY_TRANSITIONS, Context.MODE_PRIVATE)
            var allTransactionsStr: String? = sharedPreferences?.getString(TransitionRecognitionUtils.SHARED_PREFERENCES_KEY_TRANSITIONS, "")
            val editor: SharedPreferences.Editor = sharedPreferences!!.edit()
            // The new entry is added to the end of the stored string, which is empty on first use;
            // commit writes synchronously.
            allTransactionsStr = "$allTransactionsStr$transitionLog"
            editor.putString(TransitionRecognitionUtils.SHARED_PREFERENCES_KEY_TRANSITIONS, allTransactionsStr)
            editor.commit()
        } catch (exc: Exception) {
            exc.printStackTrace()
        }
    }
}
