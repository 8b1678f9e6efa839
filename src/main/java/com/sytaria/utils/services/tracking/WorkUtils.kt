/*
 * Schedules and cancels the periodic WorkManager jobs: BackgroundWorker every 16 minutes after a
 * 16-minute delay, and DBSyncWorker every 18 minutes. Each start first cancels the matching work
 * by tag and by unique name. Stopping the background worker also stops LocationUpdateService and
 * the DB sync worker. WorkManager is always taken from BaseApplication.instance; the context
 * arguments serve only to stop the service.
 */
package com.sytaria.utils.services.tracking

import android.content.Context
import android.content.Intent

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import com.hypertrack.hyperlog.HyperLog
import com.sytaria.data.BaseApplication
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.utils.Constant

import java.util.concurrent.TimeUnit

public class WorkUtils() {
    private val preference = PreferenceHelper(BaseApplication.baseApplication)

    fun startBackgroundWorker(context: Context) {
        stopBackgroundWorker(context)
        HyperLog.d("BG-DEBUG", "WorkManager - Start Req")
        val instance = WorkManager.getInstance(BaseApplication.instance)
        var request =
            PeriodicWorkRequest.Builder(BackgroundWorker::class.java, 16, TimeUnit.MINUTES)
                .addTag(Constant.FROM_MY_WORKER!!)
                .setInitialDelay(16, TimeUnit.MINUTES).build()
        instance.enqueueUniquePeriodicWork(
            BackgroundWorker.UNIQUE_WORK_NAME,
            ExistingPeriodicWorkPolicy.REPLACE, request
        )
        // The DB sync worker is restarted here because stopBackgroundWorker above cancelled it.
        startDBSyncWorker(context)
    }

    fun startDBSyncWorker(context: Context) {
        stopDBSyncWorker(context)
        HyperLog.d("BG-DEBUG", "WorkManager DBSyncWorker - Start Req")
        val instance2 = WorkManager.getInstance(BaseApplication.instance)
        val request2 =
            PeriodicWorkRequest.Builder(DBSyncWorker::class.java, 18, TimeUnit.MINUTES)
                .addTag(Constant.FROM_DB_WORKER!!).build()
        instance2.enqueueUniquePeriodicWork(
            DBSyncWorker.UNIQUE_WORK_NAME,
            ExistingPeriodicWorkPolicy.REPLACE, request2
        )
    }

    //Stops the current background worker
    fun stopBackgroundWorker(mContext: Context) {
        mContext.stopService(Intent(mContext, LocationUpdateService::class.java))
        WorkManager.getInstance(BaseApplication.instance).cancelAllWorkByTag(Constant.FROM_MY_WORKER!!)
        WorkManager.getInstance(BaseApplication.instance).cancelUniqueWork(BackgroundWorker.UNIQUE_WORK_NAME)
        stopDBSyncWorker(mContext)
    }

    fun stopDBSyncWorker(mContext: Context) {
        WorkManager.getInstance(BaseApplication.instance).cancelAllWorkByTag(Constant.FROM_DB_WORKER!!)
        WorkManager.getInstance(BaseApplication.instance).cancelUniqueWork(DBSyncWorker.UNIQUE_WORK_NAME)
    }

}
