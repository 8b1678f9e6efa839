/*
 * Runs as a WorkManager task. When the device is online, it starts OfflineDataForegroundService if
 * live tracking rows are waiting and the service is not already running, then sends waiting marker
 * rows through DBSync. The service start happens on a launched IO coroutine, while the waiting
 * marker upload runs on the worker's own thread.
 */
package com.sytaria.utils.services.tracking

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.sytaria.data.db.LiveTracking.LiveTrackingDao
import com.sytaria.data.db.LiveTracking.LiveTrackingDatabase
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.DeviceUtils
import com.sytaria.utils.boardcast.InternetConnectionReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DBSyncWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    private val TAG = "DBSyncWorker"
    private val mContext: Context = context

    companion object {
        val UNIQUE_WORK_NAME = DBSyncWorker::class.java.simpleName
    }

    private val liveTrackingDao: LiveTrackingDao by lazy {
        LiveTrackingDatabase.getDatabase(mContext).liveTrackingDao()
    }

    override fun doWork(): Result {
        if (InternetConnectionReceiver.isConnected()) {
            // The coroutine is not awaited, so doWork reaches its return before the row check or
            // service start has run.
            CoroutineScope(Dispatchers.IO).launch {
                if (!DeviceUtils.isMyServiceRunning(OfflineDataForegroundService::class.java) && !liveTrackingDao.all.isEmpty()) {
                    CommonUtils.logData("DoWork() Offline data : " + liveTrackingDao.all.size + " - " + "Start Service")
                    val serviceIntent = Intent(mContext, OfflineDataForegroundService::class.java)
                    // From Android O on, a background start has to use startForegroundService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        CommonUtils.logData("DoWork() OfflineDataForegroundService - startForegroundService")
                        mContext.startForegroundService(serviceIntent)
                    } else {
                        CommonUtils.logData("DoWork() OfflineDataForegroundService - startService")
                        mContext.startService(serviceIntent)
                    }
                }
            }

            var dbSync = DBSync(mContext)
            dbSync.waitingMarkerData()

        } else {
            CommonUtils.logData("DoWork() No Internet to Start Service")
        }
        // Success is returned in both branches, including offline, so WorkManager does not retry
        // this run.
        return Result.success()
    }
}
