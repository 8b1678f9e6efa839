/*
 * On boot, resumes tracking if the stored start_service flag shows it was active and
 * LocationUpdateService is not running. It does this by scheduling an Alarm one second out, whose
 * receiver starts the service.
 */
package com.sytaria.utils.services.tracking

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.sytaria.data.BaseApplication
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.getValue
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.DeviceUtils

/**
 * Restarts live tracking after the device boots.
 */
class BootupReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        // Other broadcast actions are ignored.
        if (Intent.ACTION_BOOT_COMPLETED == intent.action) {
            // isLoggable keeps the debug line off unless this tag is enabled at DEBUG level.
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "ACTION_BOOT_COMPLETED")
            }
            CommonUtils.logData("Device Restarted - Sytaria & Checking for Live Tracking")
            //Checking if tracking was in progress when device was restarted.
            val preference = PreferenceHelper(BaseApplication.baseApplication)
            // A missing flag reads as false, so tracking resumes only when it was recorded as
            // started.
            val trackingInProgress = preference.getValue("start_service", false)
            if (trackingInProgress == true && !DeviceUtils.isMyServiceRunning(LocationUpdateService::class.java)) {
                CommonUtils.logData("Device Restarted - Restarting Live Tracking")
                Alarm().setAlarm(context, 1)
            } else {
                CommonUtils.logData("Device Restarted - No active tracking to restart")
            }
        }
    }

    companion object {
        private val TAG = "LT - BootReceiver"
    }
}
