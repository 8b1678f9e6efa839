/*
 * Keeps offline tracking data syncing from a foreground service. Each start command registers a
 * notification channel and posts an ongoing notification. It promotes the service to the
 * foreground with that notification, then launches an IO coroutine that logs how many
 * live-tracking rows are stored and hands off to DBSync.prepareData(true). Row access goes through
 * a DAO that is opened lazily on first use. The service returns no binder and is not restarted by
 * the system after being killed unless new start intents are pending.
 */
package com.sytaria.utils.services.tracking

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.sytaria.R
import com.sytaria.data.BaseApplication
import com.sytaria.data.db.LiveTracking.LiveTrackingDao
import com.sytaria.data.db.LiveTracking.LiveTrackingDatabase
import com.sytaria.data.model.UserDetails
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.ui.attendance.offline_data_list.OfflineDataLoadActivity
import com.sytaria.ui.home.MapsActivity
import com.sytaria.utils.CommonUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OfflineDataForegroundService : Service() {

    private var notifManager: NotificationManager? = null
    private var OfflineDataCount = 0
    private val preference = PreferenceHelper(BaseApplication.baseApplication)
    var userData: UserDetails? = null

    /**
     * Opened on first access; both users reach it from Dispatchers.IO coroutines, so the database
     * is never opened on the main thread here.
     */
    private val liveTrackingDao: LiveTrackingDao by lazy {
        LiveTrackingDatabase.getDatabase(this).liveTrackingDao()
    }


    companion object {
        /**
         * This is the channel registered by createNotificationChannel; the notification posted in
         * showNotification uses a different channel id.
         */
        const val CHANNEL_ID = "OfflineImageUploadServiceChannel"
        const val IMAGE_UPLOAD_INFO = "image_info"
    }

    override fun onCreate() {
        super.onCreate()
        Log.i("Service", "Launched")
        // Counts stored rows off the main thread; the result lands in OfflineDataCount
        // asynchronously, so it may not be set yet when onStartCommand runs.
        CoroutineScope(Dispatchers.IO).launch {
            //Offline Data Count
            OfflineDataCount = liveTrackingDao.getAll().size
        }

    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        createNotificationChannel()
        val notificationIntent = Intent(this, OfflineDataLoadActivity::class.java)
        showNotification()
        // Runs after startForeground, so the service is already in the foreground when the sync
        // coroutine starts; the coroutine runs asynchronously and onStartCommand returns at once.
        offlineLiveDataSync()
        // If the process is killed, the system does not recreate the service unless new start
        // intents are pending.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val serviceChannel = NotificationChannel(
                CHANNEL_ID, "Offline Sync",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            val manager = getSystemService(
                NotificationManager::class.java
            )
            manager.createNotificationChannel(serviceChannel)
        }
    }


    private fun showNotification() {
        val bundle = Bundle()
        var pendingIntent: PendingIntent? = null
        if (notifManager == null) {
            notifManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        try {
            val intent = Intent(application, MapsActivity::class.java)
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
            // Keeps the low 28 bits of the clock so the request code is a non-negative Int in
            // 0..268435455; calls in different milliseconds usually get distinct request codes and
            // thus distinct PendingIntents.
            val requestID = (System.currentTimeMillis() and 0xfffffff).toInt()
            pendingIntent =
                PendingIntent.getActivity(
                    application,
                    requestID,
                    intent,
                    if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        val largeIcon = BitmapFactory.decodeResource(
            BaseApplication.baseApplication.resources,
            R.mipmap.ic_launcher
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channel settings are fixed once created, so the importance, vibration and light
            // colour apply only when the channel does not exist yet.
            if (notifManager!!.getNotificationChannel("track_list_user_notifications") == null) {
                val notificationChannel = NotificationChannel(
                    "track_list_user_notifications",
                    "Track List Users",
                    NotificationManager.IMPORTANCE_HIGH
                )
                notificationChannel.description =
                    "Notification of your track list users"
                notificationChannel.enableVibration(true)
                notificationChannel.lightColor = Color.GREEN

                notifManager!!.createNotificationChannel(notificationChannel)
            }

            val notificationBuilder = NotificationCompat.Builder(
                this,
                "track_list_user_notifications"
            )

            // The second setContentText overrides the first, so the progress message is shown;
            // setOngoing stops the user from swiping it away.
            notificationBuilder
                .setContentTitle("Syncing Offline Data")
                .setContentText(getString(R.string.app_name)).setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(pendingIntent)
                .setContentText("Data sync is in progress")
                .setLargeIcon(largeIcon).setColor(
                    ContextCompat.getColor(
                        this@OfflineDataForegroundService,
                        R.color.theme_blue
                    )
                )
                .setSmallIcon(R.drawable.notify_logo).setPriority(Notification.PRIORITY_DEFAULT)
                .setCategory(Notification.CATEGORY_MESSAGE)
                .setOngoing(true).setAutoCancel(true)

            val notification = notificationBuilder.build()
            // Promotes the service with notification id 1, which stays shown until the service
            // leaves the foreground or stops.
            startForeground(1, notification)
        } else {
            // Before API 26 there are no channels, so the builder takes no channel id and the text
            // shows the app name.
            val notificationBuilder =
                NotificationCompat.Builder(this@OfflineDataForegroundService)
            notificationBuilder
                .setContentTitle("Syncing Offline Data")
                .setLargeIcon(largeIcon)
                .setSmallIcon(R.drawable.notify_logo).setLargeIcon(largeIcon)
                .setContentText(getString(R.string.app_name))

                .setAutoCancel(true).setColor(
                    ContextCompat.getColor(
                        this@OfflineDataForegroundService,
                        R.color.theme_blue
                    )
                )
            val notification = notificationBuilder.build()
            startForeground(1, notification)
        }

    }


    private fun offlineLiveDataSync() {
        CoroutineScope(Dispatchers.IO).launch {
            //Offline Only Data Count
            CommonUtils.logData("Offline - Live Tracking - Checking no of records :" + liveTrackingDao.getAll().size)
            // prepareData(true) runs inside the IO coroutine after the row count is logged, so it
            // stays off the main thread.
            DBSync(this@OfflineDataForegroundService).prepareData(true)
        }
    }


}
