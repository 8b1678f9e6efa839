/*
 * Restarts LocationUpdateService when the alarm set by Alarm fires. If the service is running, it
 * is stopped and the restart waits for the configured service_restart_delay, or 7000 ms. If it is
 * not running, the start is posted with no delay. The start goes through the main looper and uses
 * a foreground start on Android O and later.
 */
package com.sytaria.utils.services.tracking

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.gson.GsonBuilder
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.UserDetails
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.getValue
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.DeviceUtils

//This broadcastreceiver will start service again when for some reason its killed
class AlarmReceiver : BroadcastReceiver() {

    /**
     * These fields are read once, when the receiver is constructed, not on each onReceive call.
     */
    private val preference = PreferenceHelper(BaseApplication.baseApplication)
    val json = preference.getValue("user_data", "")
    val userData = GsonBuilder().create().fromJson("" + json, UserDetails::class.java) //userDetail object

    override fun onReceive(context: Context, intent: Intent) {
        Log.d(TAG, "Set Time - 15")
        val mIntent = Intent(context, LocationUpdateService::class.java) //location service
        var time: Long = 0
        if (DeviceUtils.isMyServiceRunning(LocationUpdateService::class.java)) {
            CommonUtils.logData("SFS - Inside Alarm Receiver - Service Running - Restarting in 7 secs")
            context.stopService(mIntent)
            time = 7000 //We wait for 7 seconds for service to stop
            //If delay is set, we stop the service first and then start it again after that delay
            if (userData?.configurations?.service_restart_delay == 0) time = 7000
            else time = userData?.configurations?.service_restart_delay?.toLong() ?: 7000
        }
        // This is checked again right after stopService; if the service still reports running, no
        // restart is posted.
        if (!DeviceUtils.isMyServiceRunning(LocationUpdateService::class.java)) {
            CommonUtils.logData("SFS - Inside Alarm Receiver - Service Not Running")
            // When the service was not running, time stays 0, so the start runs on the next
            // main-loop pass.
            Handler(Looper.getMainLooper()).postDelayed({
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Log.d(TAG, "Service Re-Start >= O")
                    CommonUtils.logData("SFS - Inside Alarm Receiver - Starting Service")
                    context.startForegroundService(mIntent)
                } else {
                    Log.d(TAG, "Service Re-Start < O")
                    context.startService(mIntent)
                }
            }, time)
        } else {
            CommonUtils.logData("SFS - Inside Alarm Receiver - Service Running - Not Restarting")
        }
    }

    companion object {
        private const val TAG = "LT - AlarmReceiver"
    }
}
