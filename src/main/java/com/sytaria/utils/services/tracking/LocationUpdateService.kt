/*
 * Each start command re-shows the foreground notification, reloads configuration from the
 * user_data preference, then either ends tracking or registers one fused-location callback in
 * place of any earlier one. Every fix passes through onNewLocation to recordLocation, which builds
 * one map for Firebase and the HTTP API, falling back to the offline queue. The stop_service
 * preference is the shared stop signal, read on each start and each fix and settable by a server
 * response. stopWithLastPost then sends one map marked last and stops the service once that post
 * resolves, at once when offline, or without posting when no last fix is stored.
 */
package com.sytaria.utils.services.tracking

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.IBinder
import android.os.Looper

import androidx.core.app.NotificationCompat

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.GsonBuilder
import com.sytaria.R
import com.sytaria.data.BaseApplication
import com.sytaria.data.db.LiveTracking.LiveTrackingDao
import com.sytaria.data.db.LiveTracking.LiveTrackingDatabase
import com.sytaria.data.model.LiveTrackingModel
import com.sytaria.data.model.UserDetails
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.getValue
import com.sytaria.data.preference.setValue
import com.sytaria.ui.home.MapsActivity
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.Constant
import com.sytaria.utils.boardcast.InternetConnectionReceiver

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * The foreground live-tracking service. It takes location fixes at the interval of the current
 * mode (still or moving), posts each one to tracking/record, queues it in the live-tracking
 * database when offline (DBSync sends the queue later), and writes it to the realtime database
 * under live_tracking/<user_id>/0. When stop_service is set it makes a last post and stops itself.
 */
class LocationUpdateService : Service() {

    val preference = PreferenceHelper(BaseApplication.baseApplication)
    val locationUtils = LocationUtils()
    /**
     * Lazy, so the database is not requested during construction, before the service has its base
     * context.
     */
    val liveTrackingDao: LiveTrackingDao by lazy {
        LiveTrackingDatabase.getDatabase(this).liveTrackingDao()
    }

    private var mFusedLocationClient: FusedLocationProviderClient? = null
    private var mLocationCallback: LocationCallback? = null
    /**
     * Parsed again on every start command; a null value or missing configuration falls back to the
     * defaults in requestLocationUpdates.
     */
    private var userData: UserDetails? = null

    override fun onCreate() {
        super.onCreate()
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Runs before the stop check too, so a stop request is also handled with the notification
        // shown.
        startForeground(Constant.ATT_LT_NOTIFICATION_ID, buildNotification())
        // With an empty user_data string Gson returns null here, leaving userData null.
        userData = GsonBuilder().create()
            .fromJson("" + getValue(preference, "user_data", ""), UserDetails::class.java)

        // Checked before any registration, so a start command that arrives after a stop request
        // registers no updates.
        if (getValue(preference, "stop_service", false) == true) {
            CommonUtils.logData("LocationUpdateService - Stop requested")
            stopWithLastPost()
            return START_NOT_STICKY
        }
        CommonUtils.logData("LocationUpdateService - Started - Mode ${locationUtils.mode}")
        requestLocationUpdates()
        // The alarm restarts the service if the system kills it.
        Alarm().setAlarm(this, Constant.AlarmIntervalTime * 60)
        return START_STICKY
    }

    @SuppressLint("MissingPermission")
    private fun requestLocationUpdates() {
        // Drops the previous callback first; without this every start command would add one more
        // callback and each fix would be handled several times.
        removeLocationUpdates()
        val configurations = userData?.configurations
        // Example: still mode with no configuration gives 300 s, so interval 300000 ms and fastest
        // 150000 ms; a configured moving interval of 0 is kept here and becomes 60 s below.
        val intervalSecs = if (locationUtils.mode == Constant.MODE_STILL) {
            configurations?.still_location_interval ?: 300
        } else {
            configurations?.moving_location_interval ?: 60
        }
        val locationRequest = LocationRequest()
        locationRequest.interval = (if (intervalSecs > 0) intervalSecs else 60) * 1000L
        locationRequest.fastestInterval = locationRequest.interval / 2
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        // Zero or negative leaves the request with no distance filter.
        val displacement = configurations?.location_displacement ?: 0
        if (displacement > 0) {
            locationRequest.smallestDisplacement = displacement.toFloat()
        }
        mLocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                // A result without a last location is ignored.
                val location = locationResult.lastLocation ?: return
                onNewLocation(location)
            }
        }
        try {
            // Callbacks run on the main looper, so fixes are handled on the main thread.
            mFusedLocationClient?.requestLocationUpdates(locationRequest, mLocationCallback, Looper.getMainLooper())
        } catch (e: SecurityException) {
            CommonUtils.logData("LocationUpdateService - Location permission missing: $e")
        }
    }

    private fun removeLocationUpdates() {
        mLocationCallback?.let { mFusedLocationClient?.removeLocationUpdates(it) }
        mLocationCallback = null
    }

    private fun onNewLocation(location: Location) {
        // Read per fix, so a stop set after registration ends tracking on the next fix rather than
        // the next start.
        if (getValue(preference, "stop_service", false) == true) {
            stopWithLastPost()
            return
        }
        // Saved before sending, so stopWithLastPost can resend this fix as the final one.
        locationUtils.saveLastLocation(location)
        locationUtils.saveCurrentLocation(location)
        locationUtils.saveLastLocationTime(location.time.toString())
        recordLocation(location, false)
    }

    /**
     * Builds the fix's request body, writes it to the realtime database and posts it, or queues it
     * when there is no connection.
     */
    private fun recordLocation(location: Location, last: Boolean) {
        val map = HashMap<String, Any?>()
        // Ids are read per fix, so a trip_id replaced by an earlier response is carried from the
        // next fix on.
        map["trip_id"] = getValue(preference, "trip_id", "").toString()
        map["user_id"] = getValue(preference, "t_user_id", "0").toString()
        map["cmp_id"] = getValue(preference, "t_cmp_id", "0").toString()
        map["lat"] = location.latitude
        map["lng"] = location.longitude
        map["accuracy"] = location.accuracy
        map["speed"] = location.speed
        map["bearing"] = location.bearing
        map["provider"] = location.provider
        map["mode"] = locationUtils.mode
        map["actual_mode"] = locationUtils.actualMode
        map["battery"] = CommonUtils.getBatteryLevel(this)
        map["gps"] = if (CommonUtils.isLocationEnabled(this)) 1 else 0
        // Time of sending in UTC, not the fix's own time, which goes only to LocationUtils.
        map["time"] = CommonUtils.getCurrentUTC()
        map["platform"] = Constant.api_platform_name
        map["version"] = CommonUtils.getAppVersion(this)
        map["last"] = if (last) 1 else 0

        // Child 0 is overwritten every time, so it holds only the newest map, and the write
        // happens even when offline.
        val userId = map["user_id"].toString()
        FirebaseDatabase.getInstance().getReference(Constant.LIVE_TRACKING_FB_NODE)
            .child(userId).child("0").setValue(map)

        // Offline, the map is queued on an IO coroutine; for a last post the service stops
        // straight away without waiting for the write.
        if (!InternetConnectionReceiver.isConnected()) {
            CoroutineScope(Dispatchers.IO).launch { saveLocOfflineData(map, this@LocationUpdateService) }
            if (last) stopSelf()
            return
        }
        AndroidNetworking.post(Constant.API_BASE_URL + "tracking/record")
            .addJSONObjectBody(JSONObject(map as Map<*, *>))
            .setPriority(Priority.HIGH)
            .setTag("LT-API")
            .build()
            .getAsObject(LiveTrackingModel::class.java, object : ParsedRequestListener<LiveTrackingModel> {
                override fun onResponse(response: LiveTrackingModel?) {
                    locationUtils.saveLastAPILocation(location)
                    locationUtils.lastApiTime = System.currentTimeMillis() / 1000
                    // The first accepted post moves a started trip to running.
                    if (getValue(preference, "trip_status", "") == "started") {
                        setValue(preference, "trip_status", "running")
                    }
                    // A non-empty activity_id from the server becomes the trip_id for later fixes.
                    if (response?.response?.activity_id != null && response.response.activity_id != "") {
                        setValue(preference, "trip_id", response.response.activity_id)
                    }
                    // A server stop ends tracking the same way a local stop request does.
                    if (!last && response?.response?.stop == 1) {
                        // Persisted so the next fix or start command also stops; the !last guard
                        // keeps the final post from starting another final post.
                        setValue(preference, "stop_service", true)
                        stopWithLastPost()
                    }
                    // For the final post, the service stops only after the server has answered.
                    if (last) stopSelf()
                }

                override fun onError(anError: ANError) {
                    CommonUtils.logData("LocationUpdateService - Post failed, queued: $anError")
                    // The same map is queued, so a failed post is handled like an offline one.
                    CoroutineScope(Dispatchers.IO).launch { saveLocOfflineData(map, this@LocationUpdateService) }
                    if (last) stopSelf()
                }
            })
    }

    /**
     * Stops the updates, posts the last known fix once more, then stops the service.
     */
    private fun stopWithLastPost() {
        // Updates stop first so no new fix arrives while the last one is being sent.
        removeLocationUpdates()
        val lastLocation = locationUtils.getLastLocation()
        setValue(preference, "service_stopped", true)
        // A stored fix of exactly 0,0 counts as none, so the service stops without a final post.
        if (lastLocation.latitude != 0.0 || lastLocation.longitude != 0.0) {
            recordLocation(lastLocation, true)
        } else {
            stopSelf()
        }
    }

    private fun buildNotification(): android.app.Notification {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The channel is created only once; later calls find it and skip creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            manager.getNotificationChannel(Constant.LT_CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                NotificationChannel(Constant.LT_CHANNEL_ID, "Live Tracking", NotificationManager.IMPORTANCE_LOW)
            )
        }
        val intent = Intent(this, MapsActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // API 31 is S, from which a PendingIntent must state its mutability; before that the flag
        // updates any existing intent.
        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent,
            if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )
        return NotificationCompat.Builder(this, Constant.LT_CHANNEL_ID)
            .setContentTitle(getString(R.string.app_name))
            .setContentText("Live tracking is on")
            .setSmallIcon(R.drawable.notify_logo)
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            .build()
    }

    override fun onDestroy() {
        removeLocationUpdates()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
