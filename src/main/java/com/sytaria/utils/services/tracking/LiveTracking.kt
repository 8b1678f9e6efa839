/*
 * Runs the app's live-tracking lifecycle. It walks the user through location, background-location
 * and activity-recognition permissions, then starts LocationUpdateService alongside
 * activity-transition tracking, and later restarts it on mode changes or stops it. The permission
 * flow starts at reStartLiveTracking or checkLTLocationPermission, which pick an SDK-specific
 * Dexter request. Each grant callback moves on to the next step: the background-location dialog,
 * then requestARPermission, and finally startTracking. Most shared state is the PreferenceHelper
 * flags written here, such as trip_status, start_service and stop_service. The instance also holds
 * the TransitionRecognition object and the fused client and callback used by the short warm-up
 * location burst, which ends on accuracy, fix count or timeout.
 */
package com.sytaria.utils.services.tracking

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.androidnetworking.AndroidNetworking
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.gson.GsonBuilder
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.sytaria.R
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.UserDetails
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.getValue
import com.sytaria.data.preference.setValue
import com.sytaria.ui.notify.Notify
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.CommonUtils.addLog
import com.sytaria.utils.CommonUtils.fbDebug
import com.sytaria.utils.CommonUtils.isLocationEnabled
import com.sytaria.utils.CommonUtils.logData
import com.sytaria.utils.CommonUtils.savelog
import com.sytaria.utils.Constant
import com.sytaria.utils.Define
import com.sytaria.utils.DeviceUtils
import com.sytaria.utils.boardcast.InternetConnectionReceiver.Companion.isConnected
import com.sytaria.utils.customviews.MyTextViewSemiBold
import com.sytaria.utils.services.motion.TransitionRecognition

import org.greenrobot.eventbus.EventBus

class LiveTracking {
    private val TAG = "LT - Utils"
    /**
     * Key-value store behind every setValue/getValue call in this class, built on the application
     * context so it does not depend on the Context passed into each method.
     */
    private val preference = PreferenceHelper(BaseApplication.baseApplication)
    var mContext: Context? = null
    /**
     * Created only in startTracking when null and set back to null by stopTracking or modeChange,
     * so one LiveTracking instance never starts a second transition tracker over a running one.
     */
    private var mTransitionRecognition: TransitionRecognition? = null
    /**
     * The client and callback are both kept as fields because stopWarmLocation needs the same pair
     * to unregister the updates that warmUpLocation registered.
     */
    private var mFusedLocationClient: FusedLocationProviderClient? = null
    var mLocationCallback: LocationCallback? = null
    /**
     * Default warm-up limits: accuracy in metres, number of fixes, and timeout in milliseconds.
     * warmUpLocation overwrites each one with the user's configuration value when that value is
     * nonzero.
     */
    var wLocAcc = 25
    var wLocCount = 5
    var wLocTimeout: Long = 6000
    /**
     * Main-looper handler that holds the warm-up timeout. removeCallbacksAndMessages(null) on it
     * clears every pending runnable, not only the timeout.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Fixes received during the current warm-up. It is reset to 0 at each warmUpLocation start and
     * compared against wLocCount.
     */
    var locationCount = 0

    /**
     * Acts only when live_tracking is "1" and the service is not already running. Steps are
     * checked in order: location permissions first, then activity recognition, then the actual
     * start, so tracking never starts with a missing permission.
     */
    fun reStartLiveTracking(userData: UserDetails, context: Context, activity: Activity) {
        mContext = context
        logData("ReStart Live Tracking")
        if (userData.live_tracking == "1") {
            setValue(preference, "trip_status", "running")
            Handler(Looper.getMainLooper()).postDelayed({
            }, 500)

            if (!DeviceUtils.isMyServiceRunning(LocationUpdateService::class.java)) {
                logData("Service Not Running - Request Permission")
                // checkPermissions needs fine, coarse and background together from API 29 up. In
                // the comparisons below, -1 is PERMISSION_DENIED and 0 is PERMISSION_GRANTED.
                // Example on API 30 with fine granted and background denied: the first branch runs
                // and shows the background dialog. On API 31 with only coarse (approximate)
                // granted, the settings dialog for precise location runs. Anything else gets the
                // disclosure.
                if (!checkPermissions(context)) {
                    // location permission
                    if (SDK_INT >= Build.VERSION_CODES.R && ContextCompat.checkSelfPermission(context,
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        ) == -1 && ContextCompat.checkSelfPermission(context,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) == 0) {
                        // This branch also covers API 31 and up, because S is greater than R. The
                        // S branch below is reached only when fine location is denied.
                        showBackgroundLocation(activity, context)
                    } else if (SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(
                            context, Manifest.permission.ACCESS_FINE_LOCATION
                        ) == -1 && ContextCompat.checkSelfPermission(context,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) == 0) {
                       CommonUtils.showSettingsDialog(activity, "location_precise")
                    }
                    else {
                        // mContext was assigned at the top of this method, so the non-null
                        // assertion holds here.
                        CommonUtils.showPermissionDisclosure(mContext!!, userData.live_tracking, "live_tracking_location", activity)
                    }
                } else if (!isARPermissionAvailable(context)) {
                    requestARPermission(activity, context)
                } else {
                    startTracking(context)
                }
            }
        }
    }

    /**
     * Chooses the request flow by SDK, testing the highest level first. Each request method does
     * nothing while isConnected() is false.
     */
    fun checkLTLocationPermission(context: Context, activity: Activity) {
        if (SDK_INT >= Build.VERSION_CODES.S) {
            requestLocationPermissionS(activity, context)
        } else if (SDK_INT >= Build.VERSION_CODES.R) {
            requestLocationPermissionR(activity, context)
        } else if (SDK_INT >= Build.VERSION_CODES.Q) {
            requestLocationPermissionQ(activity, context)
        } else {
            requestLocationPermission(activity, context)
        }
    }

    /**
     * Shows the in-app disclosure rather than the system prompt. Below API 29
     * isARPermissionAvailable is true, so those devices go straight to startTracking.
     */
    fun requestARPermission(activity: Activity, context: Context) {
        if (!isARPermissionAvailable(context)) {
            CommonUtils.showPermissionDisclosure(context, "", "live_tracking_pa", activity)
        } else {
            startTracking(context)
        }
    }

    /**
     * Does nothing if LocationUpdateService is already running. Otherwise it sets the service
     * flags and seeds the device mode before the service is launched, so the service starts with
     * start_service true and a mode value in place.
     */
    fun startTracking(mContext: Context) {
        if (!DeviceUtils.isMyServiceRunning(LocationUpdateService::class.java)) {
            logData("Starting Live Tracking")
            CommonUtils.powerOptimization(mContext, true)
            logData("Request to Start Service")
            setValue(preference, "service_stopped", false)
            setValue(preference, "stop_service", false)
            setValue(preference, "start_service", true)

            // A mode of "-" means no mode has been detected yet, so "Still" is stored as the
            // starting mode.
            if (LocationUtils().mode != "-") {
                setValue(preference, Define.DEVICE_MODE, LocationUtils().mode)
            } else {
                setValue(preference, Define.DEVICE_MODE, "Still")
            }

            if (mTransitionRecognition == null) {
                mTransitionRecognition = TransitionRecognition()
                logData("Starting Activity Transition")

                if (LocationUtils().mode != "-") {
                    setValue(preference, Define.DEVICE_MODE, LocationUtils().mode)
                } else {
                    setValue(preference, Define.DEVICE_MODE, "Still")
                }
                // The actual mode and the mode transition both start as "-" each time a new
                // transition tracker is created.
                setValue(preference, Define.ACTUAL_DEVICE_MODE, "-")
                setValue(preference, Define.MODE_TRANSITION, "-")

                mTransitionRecognition?.startTracking(mContext)
            }
            // The 500 ms delay is followed by a second running check, so a service that came up
            // during the delay is not started twice. From API 26 on it must be started as a
            // foreground service.
            Handler(Looper.getMainLooper()).postDelayed({
                if (!DeviceUtils.isMyServiceRunning(LocationUpdateService::class.java)) {
                    logData("SFS - Inside StartTracking")
                    val startIntent = Intent(mContext, LocationUpdateService::class.java)
                    if (SDK_INT >= Build.VERSION_CODES.O) {
                        mContext.startForegroundService(startIntent)
                    } else {
                        mContext.startService(startIntent)
                    }
                }
            }, 500)
        }
    }

    /**
     * Expects user_data to hold the serialized UserDetails. With no active attendance, tracking is
     * shut down entirely. With a new mode, the stored mode is updated and the service is stopped
     * and restarted so it runs under that mode. The same mode only logs.
     */
    fun modeChange(mContext: Context, mode: String) {
        logData("Mode Change Triggered")
        val userData = preference.getValue("user_data", "")
        val userDetails: UserDetails = GsonBuilder().create().fromJson("" + userData, UserDetails::class.java)
        if (userDetails.live_tracking == "1") {
            val attendanceActive = preference.getValue("attendance_active", false)
            if (attendanceActive == false) {
                savelog(TAG, "Force Stop Mode Change - No Active Attendance")
                quitTracking(mContext)
                if (mTransitionRecognition != null) {
                    logData("Stopping Activity Transition")
                    mTransitionRecognition?.stopTracking()
                    mTransitionRecognition = null
                }
            } else if (LocationUtils().mode != mode) {
                // Going from "Still" while the actual activity is IN_VEHICLE sets forceMove.
                // Example: stored mode "Still", actualMode "IN_VEHICLE", new mode "Walking" gives
                // forceMove true, then mode "Walking" and a restart.
                if (LocationUtils().mode == "Still" && LocationUtils().actualMode == "IN_VEHICLE") {
                    LocationUtils().forceMove = true
                }
                LocationUtils().mode = mode
                fbDebug("device_mode", "Mode Change - $mode")
                logData("Mode Change $mode Triggered")

                // Restart the location service so it picks up the new mode
                val startIntent = Intent(mContext, LocationUpdateService::class.java)
                if (DeviceUtils.isMyServiceRunning(LocationUpdateService::class.java)) {
                    logData("Stopping Running Service")
                    // Pending network calls tagged "LT-API" are cancelled before the running
                    // service is stopped.
                    AndroidNetworking.cancel("LT-API")
                    mContext.stopService(startIntent)
                } else {
                    logData("Service Not Running")
                }

                Alarm().cancelAlarm(mContext, false)
                // The restart is posted 1 s later on the calling thread's looper, so this must be
                // called from a thread that has a Looper. The service is started whether or not it
                // was running before.
                Handler(Looper.myLooper()!!).postDelayed({
                    logData("SFS - Inside Mode Change")
                    if (SDK_INT >= Build.VERSION_CODES.O) {
                        mContext.startForegroundService(startIntent)
                    } else {
                        mContext.startService(startIntent)
                    }
                }, 1000)
            } else {
                logData("Same Mode Triggered")
            }
        } else {
            logData("User data is Null - Mode Trigger")
        }
    }

    /**
     * Stops the background worker, transition tracking, alarms and the service, and sets
     * start_service false and stop_service true. When live_tracking is still "1", the service is
     * started again 1 s later. Otherwise the log is sent instead.
     */
    fun stopTracking(mContext: Context) {
        val userData = preference.getValue("user_data", "")
        val userDetails: UserDetails = GsonBuilder().create().fromJson("" + userData, UserDetails::class.java)
        WorkUtils().stopBackgroundWorker(mContext)
        if (mTransitionRecognition != null) {
            logData("Stopping Activity Transition")
            mTransitionRecognition?.stopTracking()
            mTransitionRecognition = null
        }
        logData("Request to Stop Service")
        Alarm().cancelAlarm(mContext, true)
        setValue(preference, "start_service", false)
        setValue(preference, "stop_service", true)
        val startIntent = Intent(mContext, LocationUpdateService::class.java)
        if (DeviceUtils.isMyServiceRunning(LocationUpdateService::class.java)) {
            mContext.stopService(startIntent)
        }
        if (userDetails.live_tracking == "1") {
            Handler(Looper.getMainLooper()).postDelayed({
                if (SDK_INT >= Build.VERSION_CODES.O) {
                    logData("SFS - Inside Stop Tracking")
                    mContext.startForegroundService(startIntent)
                } else {
                    mContext.startService(startIntent)
                }
            }, 1000)
        }
        if (userDetails.live_tracking != "1") {
            CommonUtils.sendLog(mContext)
        }
    }

    /**
     * Resets trip and location preferences to their empty markers: "0.0" for coordinates, "NAA"
     * for place text, "-" for the gps/internet-off snapshots, and 0 for timers and counters. It
     * writes preferences only and does not stop the service or change start_service.
     */
    fun clearLiveTrackingValues() {
        logData("Clear Live tracking data")
        setValue(preference, "trip_status", "")
        // stop_api is set true and lf_still true here, while stop_service goes back to false.
        setValue(preference, "stop_api", true)
        setValue(preference, "stop_service", false)
        setValue(preference, "trip_id", "")
        setValue(preference, "latitude", "0.0")
        setValue(preference, "longitude", "0.0")
        setValue(preference, "actual_latitude", "0.0")
        setValue(preference, "actual_longitude", "0.0")
        setValue(preference, "speed", "0")
        setValue(preference, "accuracy", "0")
        setValue(preference, "bearing", "0")
        setValue(preference, "provider", "0")
        setValue(preference, "location_long", "NAA")
        setValue(preference, "location_short", "NAA")
        setValue(preference, "mode", "")
        setValue(preference, "actual_motion_detection", "")
        setValue(preference, "c_latitude", "0.0")
        setValue(preference, "c_longitude", "0.0")
        setValue(preference, "stable_location_lat", "0.0")
        setValue(preference, "stable_location_lng", "0.0")
        setValue(preference, "lf_still", true)
        setValue(preference, "lf_still_expire_time", 0L)
        setValue(preference, "idletimeinmins", 0L)
        setValue(preference, Define.LAST_API_TIME, 0L)
        setValue(preference, "idletimeinseconds", 0L)
        setValue(preference, "gpstatus", 0)
        setValue(preference, "gpsofftimeinseconds", 0L)
        setValue(preference, "gpsofftimeinseconds", 0L)
        setValue(preference, "idlefirsttime", 0L)
        setValue(preference, "gpsofftime", 0L)
        setValue(preference, "tag_pid", "0")
        setValue(preference, "waiting_time_from", "0")
        setValue(preference, "tag_gpsid", "")
        setValue(preference, Define.LOCATION_BUG_COUNT, 0)
        setValue(preference, Define.LASTLOCATIONLTAPI, "0.0")
        setValue(preference, "location_time", "")
        setValue(preference, "walked_distance", "")
        setValue(preference, "gps_off", false)
        setValue(preference, "gps_off_lat", "-")
        setValue(preference, "gps_off_lng", "-")
        setValue(preference, "gps_off_loc_long", "-")
        setValue(preference, "gps_off_loc_short", "-")
        setValue(preference, "gps_off_time", "")
        setValue(preference, "internet_off", false)
        setValue(preference, "internet_off_lat", "-")
        setValue(preference, "internet_off_lng", "-")
        setValue(preference, "internet_off_loc_long", "-")
        setValue(preference, "internet_off_loc_short", "-")
        setValue(preference, "internet_off_time", "")
    }

    /**
     * Constant.GPS_NOTIFY_ID is the id used to show and to cancel. A failure while cancelling is
     * ignored.
     */
    fun checkGPS(context: Context) {
        // The notification stays up until a later call finds location enabled, because only the
        // else branch cancels it.
        if (!CommonUtils.isLocationEnabled(context)) {
            Notify().showNotification(context, "Sytaria", "You've turned off location services, which has disabled sytaria. Turn location services on to reconnect.", "", "", false, Constant.GPS_NOTIFY_ID, true, true)
        } else {
            try {
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(Constant.GPS_NOTIFY_ID)
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Flow used below API 29. It asks for fine location only. A grant leads to the
     * activity-recognition step (API 29 and up) or straight to startTracking. A permanent denial
     * opens the matching settings dialog. Both checks run, since they are separate ifs.
     */
    private fun requestLocationPermission(activity: Activity, context: Context) {
        if (isConnected()) {
            Dexter.withActivity(activity).withPermissions(Manifest.permission.ACCESS_FINE_LOCATION).withListener(object :
                MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        if (SDK_INT >= Build.VERSION_CODES.Q) {
                            requestARPermission(activity, context)
                        } else {
                            startTracking(context)
                        }
                    }
                    if (report.isAnyPermissionPermanentlyDenied) {
                        if (SDK_INT >= Build.VERSION_CODES.Q) {
                            CommonUtils.showSettingsDialog(activity, "location_q")
                        } else CommonUtils.showSettingsDialog(activity, "location")
                    }
                }

                // Continues straight to the system dialog without showing a rationale. The same
                // holds in every listener in this class.
                override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
                    token.continuePermissionRequest()
                }
            }).withErrorListener { Toast.makeText(activity, "Error occurred! ", Toast.LENGTH_SHORT).show() }.onSameThread().check()
        }
    }

    /**
     * API 29 flow. It asks for fine and background location in one request. A permanent denial is
     * checked first. A grant moves to the activity-recognition step, and any other partial result
     * also shows the settings dialog.
     */
    private fun requestLocationPermissionQ(activity: Activity, context: Context) {
        if (isConnected()) {
            Dexter.withActivity(activity).withPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION).withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.isAnyPermissionPermanentlyDenied) {
                        CommonUtils.showSettingsDialog(activity, "location_q")
                    } else
                        if (report.areAllPermissionsGranted()) {
                            if (SDK_INT >= Build.VERSION_CODES.Q) {
                                requestARPermission(activity, context)
                            } else {
                                startTracking(context)
                            }
                        } else {
                            CommonUtils.showSettingsDialog(activity, "location_q")
                        }
                }

                override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
                    token.continuePermissionRequest()
                }
            }).withErrorListener { Toast.makeText(activity, "Error occurred! ", Toast.LENGTH_SHORT).show() }.onSameThread().check()
        }
    }

    /**
     * API 31 and up flow. A fine-location grant opens the background-location dialog. On a
     * permanent denial it checks whether fine is still denied: if so the precise-location settings
     * dialog is shown, otherwise the background dialog. A plain denial calls this method again and
     * asks once more.
     */
    private fun requestLocationPermissionS(activity: Activity, context: Context) {
        if (isConnected()) {
            Dexter.withActivity(activity).withPermissions(Manifest.permission.ACCESS_FINE_LOCATION).withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        if (SDK_INT >= Build.VERSION_CODES.R) {
                            showBackgroundLocation(activity, context)
                        } else if (SDK_INT >= Build.VERSION_CODES.Q) {
                            requestARPermission(activity, context)
                        }  else {
                            startTracking(context)
                        }
                    } else if (report.isAnyPermissionPermanentlyDenied) {
                        // On Android 12 a user can grant only approximate location, which leaves
                        // fine denied here even though some location access exists.
                        if (SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == -1) {
                            CommonUtils.showSettingsDialog(activity, "location_precise")
                        } else {
                            showBackgroundLocation(activity, context)
                        }
                    } else {
                        requestLocationPermissionS(activity, context)
                    }
                }

                override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
                    token.continuePermissionRequest()
                }
            }).withErrorListener { Toast.makeText(activity, "Error occurred! ", Toast.LENGTH_SHORT).show() }.onSameThread().check()
        }
    }

    /**
     * API 30 flow. Background location cannot be asked together with fine here, so a fine grant
     * leads to the separate background dialog. A permanent denial shows the settings dialog.
     */
    private fun requestLocationPermissionR(activity: Activity, context: Context) {
        if (isConnected()) {
            Dexter.withActivity(activity).withPermissions(Manifest.permission.ACCESS_FINE_LOCATION).withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        if (SDK_INT >= Build.VERSION_CODES.R) {
                            showBackgroundLocation(activity, context)
                        } else if (SDK_INT >= Build.VERSION_CODES.Q) {
                            requestARPermission(activity, context)
                        } else {
                            startTracking(context)
                        }
                    }
                    if (report.isAnyPermissionPermanentlyDenied) {
                        CommonUtils.showSettingsDialog(activity, "location_q")
                    }
                }

                override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
                    token.continuePermissionRequest()
                }
            }).withErrorListener { Toast.makeText(activity, "Error occurred! ", Toast.LENGTH_SHORT).show() }.onSameThread().check()
        }
    }

    /**
     * Does nothing below API 29, where activity recognition needs no runtime grant, or while
     * offline. A grant starts tracking; a permanent denial shows the physical-activity settings
     * dialog.
     */
    fun checkARPermission(activity: Activity, context: Context) {
        if (SDK_INT >= Build.VERSION_CODES.Q && isConnected()) {
            Dexter.withActivity(activity).withPermissions(Manifest.permission.ACTIVITY_RECOGNITION).withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        startTracking(context)
                    }
                    if (report.isAnyPermissionPermanentlyDenied) {
                        CommonUtils.showSettingsDialog(activity, "physical_activity")
                    }
                }
                override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
                    token.continuePermissionRequest()
                }
            }).withErrorListener { Toast.makeText(activity, "Error occurred! ", Toast.LENGTH_SHORT).show() }.onSameThread().check()
        }
    }

    /**
     * Unlike the other request methods this one runs without the isConnected() check.
     */
    fun requestBackgroundLocation(activity: Activity, context: Context) {
        Dexter.withActivity(activity).withPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION).withListener(object : MultiplePermissionsListener {
            override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                if (report.areAllPermissionsGranted()) {
                    if (SDK_INT >= Build.VERSION_CODES.Q) {
                        requestARPermission(activity, context)
                    } else {
                        startTracking(context)
                    }
                }
                if (report.isAnyPermissionPermanentlyDenied) {
                    CommonUtils.showSettingsDialog(activity, "location_q")
                }
            }

            override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
                token.continuePermissionRequest()
            }
        }).withErrorListener { Toast.makeText(activity, "Error occurred! ", Toast.LENGTH_SHORT).show() }.onSameThread().check()
    }

    /**
     * Runs a short burst of high-accuracy fixes, one per second (fastest 500 ms), to warm up the
     * location provider. It needs coarse or fine permission and stored user data, and it registers
     * nothing when location services are off.
     */
    fun warmUpLocation(from: String) {
        if (isLocationPermissionAvailable(BaseApplication.instance)) {
            if (ActivityCompat.checkSelfPermission(
                    BaseApplication.instance, android.Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(
                    BaseApplication.instance, android.Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            } else {
                mFusedLocationClient =
                    LocationServices.getFusedLocationProviderClient(BaseApplication.instance)
                val mLocationRequest = LocationRequest()
                mLocationRequest.interval = 1000
                mLocationRequest.fastestInterval = 500
                mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                locationCount = 0

                val userData = preference.getValue("user_data", "")
                val userDetails =
                    GsonBuilder().create().fromJson("" + userData, UserDetails::class.java)
                if (userDetails != null) {
                    // Only nonzero configuration values replace the defaults, so a 0 in the
                    // configuration keeps 25 m, 5 fixes and 6000 ms.
                    if (userDetails.configurations?.warm_location_accuracy != 0) {
                        wLocAcc = userDetails.configurations?.warm_location_accuracy!!
                    }
                    if (userDetails.configurations.warm_location_counter != 0) {
                        wLocCount = userDetails.configurations.warm_location_counter
                    }
                    if (userDetails.configurations.warm_location_timeout != 0) {
                        wLocTimeout = userDetails.configurations.warm_location_timeout.toLong()
                    }

                    mLocationCallback = object : LocationCallback() {
                        override fun onLocationAvailability(locationAvailability: LocationAvailability) {
                            super.onLocationAvailability(locationAvailability)
                        }

                        override fun onLocationResult(locationResult: LocationResult) {
                            super.onLocationResult(locationResult)
                            if (locationResult?.lastLocation != null) {
                                val mLastLocation = locationResult?.lastLocation
                                mLastLocation?.let {
                                    var loc = it.accuracy
                                    addLog(
                                        "LL-Location",
                                        "Warm Location : " + mLastLocation + " Time: " + mLastLocation.time + " Acc: " + it.accuracy
                                    )
                                    locationCount++
                                    // Stop once enough fixes arrived or one is accurate enough
                                    if (locationCount >= wLocCount || loc <= wLocAcc) {
                                        if (from == "splash") {
                                            addLog("LL-Location", "App Open - Warm Location - Acc: $loc")
                                        }
                                        if (from == "splash" && loc <= wLocAcc && locationCount > 1) {
                                            addLog("LL-Location", "App Open - Success - Warm Location - Acc: $loc")
                                        }
                                        stopWarmLocation(from)
                                        // Clears the pending timeout so the failure log and a
                                        // second stop do not run after a successful end.
                                        handler.removeCallbacksAndMessages(null)
                                        addLog("LL-Location", "Warm Location End")
                                    }
                                }
                            }
                        }
                    }

                    if (isLocationEnabled(BaseApplication.instance)) {
                        addLog("LL-Location", "Warm Location Start")
                        if (from == "splash") {
                            addLog("LL-Location", "App Open - GPS ON")
                        }
                        // Callbacks are delivered on the calling thread's looper.
                        mFusedLocationClient?.requestLocationUpdates(
                            mLocationRequest,
                            mLocationCallback as LocationCallback,
                            Looper.myLooper()
                        )
                        // Stops the burst after wLocTimeout ms if neither the accuracy nor the
                        // count condition was met first.
                        handler.postDelayed({
                            if (from == "splash") {
                                addLog("LL-Location", "App Open - Failed - Warm Location - Timeout")
                            }
                            stopWarmLocation(from)
                        }, wLocTimeout)
                    } else {
                        if (from == "splash") {
                            addLog("LL-Location", "App Open - GPS OFF")
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes the updates only when a callback exists. After removal completes, the "attendance"
     * caller gets a MessageEvent on the default EventBus, so its subscribers run only after
     * warm-up has fully stopped.
     */
    fun stopWarmLocation(from: String) {
        if (mLocationCallback != null) {
            mFusedLocationClient?.removeLocationUpdates(mLocationCallback!!)!!.addOnCompleteListener {
                logData("Done - Warm Location Stopped  - $from")
                if (from == "attendance") {
                    EventBus.getDefault().post(MessageEvent("Hello everyone!"))
                }
            }
        }
    }

    /**
     * Returns true below API 29, where ACTIVITY_RECOGNITION is not a runtime permission.
     */
    fun isARPermissionAvailable(context: Context): Boolean {
        return SDK_INT < Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Either coarse or fine is enough here, unlike checkPermissions.
     */
    fun isLocationPermissionAvailable(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Stops the service, alarms and worker without touching any preference flag. Any exception
     * from these calls is swallowed.
     */
    fun resetTracking(mContext: Context) {
        try {
            fbDebug("reset_tracking","")
            mContext.stopService(Intent(mContext, LocationUpdateService::class.java))
            Alarm().cancelAlarm(mContext, true)
            WorkUtils().stopBackgroundWorker(mContext)
        } catch (e: Exception) {
        }
    }

    /**
     * Writes stop_service true before stopping the service, then also clears LocationUtils state,
     * which resetTracking does not do. Exceptions are swallowed.
     */
    fun quitTracking(mContext: Context) {
        try {
            fbDebug("quit_tracking","")
            setValue(preference, "stop_service", true)
            mContext.stopService(Intent(mContext, LocationUpdateService::class.java))
            Alarm().cancelAlarm(mContext, true)
            WorkUtils().stopBackgroundWorker(mContext)
            LocationUtils().clearAll()
        } catch (e: Exception) {
        }
    }

    /**
     * Up to API 28 (P), fine or coarse is enough. From API 29 on, fine, coarse and background must
     * all be granted. Example: API 33 with location allowed only while in use returns false.
     */
    fun checkPermissions(context: Context): Boolean {
        return when (SDK_INT) {
            in 1..Build.VERSION_CODES.P -> (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            else -> (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED)
        }
    }

    /**
     * Shows a confirmation dialog and wires its buttons after creation. The buttons are looked up
     * through CommonUtils.confirmDialog, which must be the dialog just built. Reject only
     * dismisses, ending the flow. Accept asks for background location, then moves to activity
     * recognition or startTracking.
     */
    fun showBackgroundLocation(activity: Activity, context: Context) {
        val dialog  = CommonUtils.showConfirmationDialog(activity, "Location Permission", "Sytaria needs location permission to be set as Allow all the time to update your live location. You can allow this permission in app settings.", 6,
        "Go to Settings") {
        }
        val acceptButton = CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.accept)
        val rejectButton  = CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.rejects)
        rejectButton.setOnClickListener {
            dialog?.dismiss()
        }
        acceptButton.setOnClickListener {
            dialog?.dismiss()
            Dexter.withActivity(activity).withPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION).withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        if (SDK_INT >= Build.VERSION_CODES.Q) {
                            requestARPermission(activity, context)
                        } else {
                            startTracking(context)
                        }
                    }
                    if (report.isAnyPermissionPermanentlyDenied) {
                        // A permanent denial here opens the app settings directly rather than an
                        // explanatory dialog.
                        CommonUtils.openSettings(activity)
                    }
                }

                override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
                    token.continuePermissionRequest()
                }
            }).withErrorListener { Toast.makeText(activity, "Error occurred! ", Toast.LENGTH_SHORT).show() }.onSameThread().check()
        }
        // Shown only after both click listeners are set, so neither button can be pressed before
        // it has a handler.
        dialog?.show()
    }
}
