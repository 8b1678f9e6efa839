/*
 * Runs as a WorkManager job that revives location tracking by scheduling an Alarm instead of
 * starting the service itself. If LocationUpdateService is running, it is stopped and the alarm is
 * set 7 seconds out; otherwise the alarm is set 1 second out. AlarmReceiver then does the actual
 * start.
 */
package com.sytaria.utils.services.tracking

import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.hypertrack.hyperlog.HyperLog
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.Constant
import com.sytaria.utils.DeviceUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class BackgroundWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    var serviceRunning = false
    companion object {
        //unique name of this work
        val UNIQUE_WORK_NAME = BackgroundWorker::class.java.simpleName
    }
    private val mContext = context

    override fun doWork(): Result {
        HyperLog.d("BG-DEBUG", "WorkManager - Doing Work")
        val timeString = Date().time.toString()
        val notificationId = timeString.substring(timeString.length - 5).toInt()
        CommonUtils.fbDebug("worker", "Work Manager doing the work "+getDate())
        val intent = Intent(mContext, LocationUpdateService::class.java)
        intent.putExtra(Constant.FROM_MY_WORKER, true)
        startService(intent,mContext)
        // The work reports success whether or not the service comes back.
        val result: Result = Result.success()

        return result
    }

    private fun startService(intent: Intent, mContext: Context) {
        HyperLog.d("BG-DEBUG", "ForegroundService - Start Req")
        // This is a count of seconds, passed to Alarm.setAlarm.
        var time = 1
        if (DeviceUtils.isMyServiceRunning(LocationUpdateService::class.java)) {
            //if service is alrady running when we get a start request, we stop it the service first and restart it after 7 secs
            HyperLog.d("BG-DEBUG", "ForegroundService - Service Running - Restarting in 7 secs")
            val mIntent = Intent(mContext, LocationUpdateService::class.java)
            mContext.stopService(mIntent)
            time = 7
        }
        // A fresh Alarm works here because setAlarm cancels by rebuilding the same PendingIntent.
        val alarm = Alarm()
        alarm.setAlarm(mContext,time)
    }

    private fun getDate(): String {
        // Formats as day-month, then 12-hour time with an AM/PM marker, using the US locale so the
        // output does not vary with device language.
        val sdf = SimpleDateFormat("dd-MM", Locale.US);
        val date = sdf.format(Calendar.getInstance().time);
        val time = SimpleDateFormat("hh:mm:ss aa", Locale.US).format(Calendar.getInstance().time);
        return "$date $time"
    }


}
