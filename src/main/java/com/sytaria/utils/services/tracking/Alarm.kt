/*
 * Schedules and cancels one wake-up alarm that sends a broadcast to AlarmReceiver a given number
 * of seconds from now. setAlarm cancels the previous alarm first. It then picks an AlarmManager
 * call based on the platform level, the device's doze state and the stored user's allow_idle
 * setting. setAlarm and cancelAlarm build the same PendingIntent, with the same receiver and the
 * same request code. That match is what lets a cancel find an alarm set earlier, even from a fresh
 * Alarm instance.
 */
package com.sytaria.utils.services.tracking

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import com.google.gson.GsonBuilder
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.UserDetails
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.getValue
import com.sytaria.utils.CommonUtils

class Alarm {
    var alarmMgr: AlarmManager? = null
    private var cpuWakeLock: PowerManager.WakeLock? = null
    var pendingIntent: PendingIntent? = null
    private val preference = PreferenceHelper(BaseApplication.baseApplication)

    @Synchronized
    fun setAlarm(context: Context, alarmInterval: Int) {
        // Clears any pending trigger before the new one is set; this nested call re-enters the
        // lock this instance already holds.
        cancelAlarm(context, false)
        CommonUtils.logData("Setting Alarm for $alarmInterval secs")
        alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, AlarmReceiver::class.java)
        pendingIntent = PendingIntent.getBroadcast(context, 46581, intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)
        val json = preference.getValue("user_data", "")
        // A missing preference yields an empty string, for which Gson returns null, so userData
        // may be null below.
        val userData = GsonBuilder().create().fromJson("" + json, UserDetails::class.java)
        // The trigger time is truncated to whole seconds: at 12,345 ms with alarmInterval 7, it
        // becomes (12 + 7) × 1000 = 19,000 ms.
        val interval: Long = (1000 * (System.currentTimeMillis() / 1000 + alarmInterval))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val enabled: Boolean //If whitelists the app or not
            val isDozing: Boolean = CommonUtils.isDozing(context)
            // A null user, or any allow_idle other than 1, counts as not whitelisted and falls
            // through to setAlarmClock when the device is not dozing.
            enabled = userData?.allow_idle == 1
            if (isDozing) {
                alarmMgr?.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, interval, pendingIntent)
            } else if (enabled) {
                alarmMgr?.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, interval, pendingIntent)
            } else {
                alarmMgr?.setAlarmClock(AlarmManager.AlarmClockInfo(interval, pendingIntent), pendingIntent)
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alarmMgr?.setExact(AlarmManager.RTC_WAKEUP, interval, pendingIntent)
        } else {
            alarmMgr?.set(AlarmManager.RTC_WAKEUP, interval, pendingIntent)
        }

    }

    @Synchronized
    fun cancelAlarm(context: Context, stopService: Boolean) {
        CommonUtils.logData("Cancelling alarm")
        try {
            if (alarmMgr == null || pendingIntent == null) {
                alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                pendingIntent = PendingIntent.getBroadcast(context, 46581, Intent(context, AlarmReceiver::class.java), if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)
            }
            alarmMgr?.cancel(pendingIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
