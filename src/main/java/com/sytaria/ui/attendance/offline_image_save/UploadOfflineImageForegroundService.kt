/*
 * Uploads every queued offline image in one batch while the service runs in the foreground.
 * onStartCommand posts the ongoing notification, then reads all rows on an IO coroutine and passes
 * them to uploadAll. uploadAll starts one TransferUtility upload per row whose file is on disk and
 * sets pending to the row count. A missing file, or a transfer reaching COMPLETED, FAILED or
 * CANCELED, calls finishOne, which counts down and stops the service at zero. Only missing and
 * completed rows are deleted, each on its own IO coroutine.
 */
package com.sytaria.ui.attendance.offline_image_save

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.sytaria.R
import com.sytaria.ui.image.offline_image_save.OfflineImageDao
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.Constant

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.io.File

/**
 * Foreground service that uploads the images queued while offline to the S3 bucket, each under
 * its file name (the name the saved form refers to), and removes each row once its upload has
 * completed. It stops itself when nothing is left to upload.
 */
class UploadOfflineImageForegroundService : Service() {

    /**
     * Lazy, so the database is first opened inside onStartCommand, when the service already has a
     * usable Context.
     */
    private val offlineImageDao: OfflineImageDao by lazy {
        OfflineImageDatabase.getInstance(this).offlineImageDao()
    }
    /**
     * Uploads of the current batch not yet settled; uploadAll sets it and finishOne counts it
     * down.
     */
    private var pending = 0

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        createNotificationChannel()
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle("Uploading Offline Images")
            .setContentText("Image upload is in progress")
            .setSmallIcon(R.drawable.notify_logo)
            .setOngoing(true)
            .build()
        // The channel is created first because on Android 8.0 and later a notification needs an
        // existing channel.
        startForeground(NOTIFICATION_ID, notification)
        CoroutineScope(Dispatchers.IO).launch {
            uploadAll(offlineImageDao.getAllOfflineDataList())
        }
        // If the process is killed the system does not restart the service; unsent rows stay in
        // the table for the next start.
        return START_NOT_STICKY
    }

    private fun uploadAll(images: List<OfflineImageDTO>) {
        CommonUtils.logData("Offline Images - Uploading ${images.size}")
        // With no rows the service stops without touching pending or building an S3 client.
        if (images.isEmpty()) {
            stopSelf()
            return
        }
        val credentialsProvider = CognitoCachingCredentialsProvider(
            applicationContext, Constant.AWS_COGNITO_POOL_ID, Regions.AP_SOUTH_1
        )
        val transferUtility = TransferUtility.builder()
            .context(applicationContext)
            .s3Client(AmazonS3Client(credentialsProvider))
            .build()
        // Example: three rows, one with a missing file, give pending 3, then 2 at once in the
        // loop, and 0 after both transfers settle.
        pending = images.size
        for (image in images) {
            val file = File(image.url)
            if (!file.exists()) {
                // The file is gone, so the row can never be uploaded.
                CoroutineScope(Dispatchers.IO).launch { offlineImageDao.delete(image) }
                finishOne()
                continue
            }
            val observer = transferUtility.upload(Constant.S3_BUCKET_NAME, image.name, file)
            observer.setTransferListener(object : TransferListener {
                override fun onStateChanged(id: Int, state: TransferState) {
                    // Only a completed upload removes its row, so a failed or canceled one is
                    // tried again on the next start.
                    if (state == TransferState.COMPLETED) {
                        CommonUtils.logData("Offline Images - Uploaded ${image.name}")
                        CoroutineScope(Dispatchers.IO).launch { offlineImageDao.delete(image) }
                        finishOne()
                    } else if (state == TransferState.FAILED || state == TransferState.CANCELED) {
                        finishOne()
                    }
                }

                override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                }

                // Logs only; pending changes only through onStateChanged.
                override fun onError(id: Int, ex: Exception) {
                    // The row stays queued for the next sync.
                    CommonUtils.logData("Offline Images - Upload failed ${image.name}: $ex")
                }
            })
        }
    }

    /**
     * Synchronized because the missing-file path runs on the IO coroutine while transfer callbacks
     * may arrive on another thread.
     */
    @Synchronized
    private fun finishOne() {
        pending--
        if (pending <= 0) {
            // Passing true also removes the notification.
            stopForeground(true)
            stopSelf()
        }
    }

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val serviceChannel = NotificationChannel(
                CHANNEL_ID, "Offline Image Upload", NotificationManager.IMPORTANCE_DEFAULT
            )
            getSystemService(NotificationManager::class.java).createNotificationChannel(serviceChannel)
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    companion object {
        const val CHANNEL_ID = "OfflineImageUploadServiceChannel"
        private const val NOTIFICATION_ID = 2
    }
}
