/*
 * Builds a notification that opens SplashActivity when tapped. It either hands the builder back
 * unposted or loads an image with Glide and posts the notification once the image loads or fails.
 * On API 26 and later the channel is created before the builder is configured. Exceptions thrown
 * while building are swallowed, and the builder is returned either way. The two clear methods
 * cancel notifications by id or all at once.
 */
package com.sytaria.ui.notify

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Context.NOTIFICATION_SERVICE
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.sytaria.R
import com.sytaria.ui.splash.SplashActivity

import java.util.Random

/**
 * Builds and posts local notifications on the single channel "SYTARIA", and cancels them by id.
 */
class Notify {

    /**
     * isBuildReturn stops before any image load or posting. notifyId above zero fixes the id,
     * otherwise a random one is used. isCancelable chooses between auto-cancel and ongoing.
     * highImportance picks the importance passed when the channel is created.
     */
    fun showNotification(
        context: Context,
        title: String,
        desc: String,
        ticker: String,
        imageUrl: String,
        isBuildReturn: Boolean,
        notifyId: Int,
        isCancelable : Boolean,
        highImportance : Boolean
    ): NotificationCompat.Builder {
        // Both channel blocks and the builder use this id, so the notifications all land on one
        // channel.
        val CHANNEL_ID = "SYTARIA"
        val mBuilder = NotificationCompat.Builder(context, CHANNEL_ID)
        try {
            val notificationManager = context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val CHANNEL_NAME = context.getString(R.string.channel_name)
                val CHANNEL_DESC = context.getString(R.string.channel_description)
                val importance = if (highImportance) NotificationManager.IMPORTANCE_HIGH else NotificationManager.IMPORTANCE_LOW
                val mChannel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance)
                mChannel.description = CHANNEL_DESC
                notificationManager.createNotificationChannel(mChannel)
            }
            // The launcher icon is the default large icon, and it stays if the Glide load fails.
            val bitmapNoti = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
            val clickIntent = Intent(context, SplashActivity::class.java)
            // The next line adds BROUGHT_TO_FRONT to these flags, keeping them.
            clickIntent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            clickIntent.flags = clickIntent.flags or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
            // Masking the millis to 28 bits keeps the request code a non-negative Int (at most
            // 268435455) that differs between calls, so successive PendingIntents don't overwrite
            // each other. Android 12 requires an explicit mutability flag, hence FLAG_IMMUTABLE
            // from S onward.
            val clickPendingIntent = PendingIntent.getActivity(
                context,
                (System.currentTimeMillis() and 0xfffffff).toInt(),
                clickIntent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            )

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = if (highImportance) NotificationManager.IMPORTANCE_HIGH else NotificationManager.IMPORTANCE_LOW
                var mChannel: NotificationChannel?
                mChannel = notificationManager.getNotificationChannel(CHANNEL_ID)

                if (mChannel == null) {
                    mChannel = NotificationChannel(CHANNEL_ID, context.getString(R.string.channel_name), importance)
                    mChannel.description = context.getString(R.string.channel_description)
                    mChannel.enableVibration(true)
                    mChannel.lightColor = Color.GREEN
                    notificationManager.createNotificationChannel(mChannel)
                }
                // The later setContentText(desc) replaces the app name, so the collapsed text
                // shows desc. setOngoing(!isCancelable) makes a non-cancelable notification one
                // the user cannot swipe away.
                mBuilder.setContentTitle(title)
                    .setContentText(context.getString(R.string.app_name))
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(isCancelable)
                    .setOngoing(!isCancelable)
                    .setContentIntent(clickPendingIntent)
                    .setTicker(ticker)
                    .setContentText(desc)
                    .setLargeIcon(bitmapNoti)
                    .setColor(
                        ContextCompat.getColor(
                            context,
                            R.color.theme_blue
                        )
                    )
                    .setSmallIcon(R.drawable.notify_logo)
                    .setStyle(
                        NotificationCompat.BigTextStyle()
                            .bigText(desc)
                            .setSummaryText(ticker)
                    )
                    .setVibrate(longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400))
            } else {
                // Below API 26 there are no channels, so this branch sets no defaults and
                // highImportance has no effect.
                mBuilder.setContentTitle(title).setLargeIcon(bitmapNoti)
                    .setSmallIcon(R.drawable.notify_logo)
                    .setContentText(context.getString(R.string.app_name))
                    .setAutoCancel(isCancelable)
                    .setOngoing(!isCancelable)
                    .setContentIntent(clickPendingIntent)
                    .setColor(ContextCompat.getColor(context, R.color.theme_blue))
                    .setTicker(ticker)
                    .setContentText(desc)
                    .setStyle(
                        NotificationCompat.BigTextStyle()
                            .bigText(desc)
                            .setSummaryText(ticker)
                    )
                    .setVibrate(longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400))
            }
            // The caller then owns posting; no id is chosen and no image is loaded.
            if (isBuildReturn) {
                return mBuilder
            }
            val r = Random()
            // nextInt(15) gives 0 to 14, so id falls between 65 and 79; for example 0 becomes 65.
            // A repeated random id replaces the earlier notification with that id.
            var id = r.nextInt(15) + 65
            if (notifyId > 0) {
                id = notifyId
            }


            // submit() loads in the background, so showNotification usually returns before
            // anything is posted; the image is circle-cropped before use.
            Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .circleCrop()
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: com.bumptech.glide.request.target.Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // On failure the notification is still posted, with the launcher bitmap.
                        // Returning false leaves Glide's normal failure handling in place.
                        val notification = mBuilder.build()
                        notificationManager.notify(id, notification)
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any?,
                        target: com.bumptech.glide.request.target.Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The loaded bitmap replaces the launcher icon before the same builder is
                        // built and posted.
                        mBuilder.setLargeIcon(resource)
                        val notification = mBuilder.build()
                        notificationManager.notify(id, notification)
                        return false
                    }
                })
                .submit()
        } catch (e: Exception) {
        }
        // Reached after the load is scheduled or after a swallowed exception; the returned builder
        // may be posted later by the listener.
        return mBuilder
    }

    /**
     * Cancels every notification this app has posted, whatever its id; failures are ignored
     * silently.
     */
    fun clearAllNotification(context: Context) {

        try {
            val notifyManager = context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notifyManager.cancelAll()
        } catch (e: Exception) {
        }
    }

    /**
     * Only ids the caller knows can be cancelled, such as a positive notifyId passed to
     * showNotification; random ids are never returned.
     */
    fun clearNotification(context: Context, notifyId: Int) {
        try {
            val notifyManager = context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notifyManager.cancel(notifyId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
