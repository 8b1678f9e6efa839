/*
 * Holds app-wide settings as one Kotlin object: backend base URLs, storage and Firebase node
 * names, notification IDs, log tags, user-facing strings and Intent keys. The base URLs are
 * mutable. When the JVM system property sytaria.server is set, the init block rewrites them once
 * so every endpoint points at that server and keeps its own path. The upload bucket, the Cognito
 * pool and the release and crash flags are picked from BuildConfig.Prod at initialization. Const
 * vals are inlined into callers at compile time, while the var fields can be reassigned by any
 * code at runtime.
 */
package com.sytaria.utils

import com.sytaria.BuildConfig

/**
 * As a Kotlin object this is initialized on first access, so sytaria.server is read at that
 * moment; setting the property after Constant has been touched changes nothing.
 */
object Constant {

    var ADMIN_BASE_URL = "https://admin.api.fieldtrack.example/task-v5/"
    var ADMIN_REWRITE_BASE_URL = "https://admin.api.fieldtrack.example/admin-rewrite/"
    var ADMIN_PANEL_REWRITE_BASE_URL = "https://admin.api.fieldtrack.example/admin-panel-rewrite/"
    var API_BASE_URL = "https://mobile.api.fieldtrack.example/mobile-v5/"
    var REWRITE_API_BASE_URL = "https://mobile.api.fieldtrack.example/rewrite-v3/"
    var ADMIN_API_URL_V3 = "https://admin.api.fieldtrack.example/admin-v3/"

    /**
     * Initializers and init blocks run in source order, so this block must stay below the six URL
     * fields; placed above them, their initializers would run afterwards and undo the rewrite. The
     * anchored pattern replaces only the leading scheme and host, so a server value of scheme,
     * host and port takes that place and paths such as /mobile-v5/ stay as they are. The value is
     * used as a regex replacement template, so a $ or backslash in it is read specially.
     */
    init {
        // The one setting of the start: -Dsytaria.server=http://127.0.0.1:PORT points every base URL
        // at that server, keeping its path.
        System.getProperty("sytaria.server")?.let { server ->
            val host = Regex("^https?://[^/]+")
            ADMIN_BASE_URL = ADMIN_BASE_URL.replace(host, server)
            ADMIN_REWRITE_BASE_URL = ADMIN_REWRITE_BASE_URL.replace(host, server)
            ADMIN_PANEL_REWRITE_BASE_URL = ADMIN_PANEL_REWRITE_BASE_URL.replace(host, server)
            API_BASE_URL = API_BASE_URL.replace(host, server)
            REWRITE_API_BASE_URL = REWRITE_API_BASE_URL.replace(host, server)
            ADMIN_API_URL_V3 = ADMIN_API_URL_V3.replace(host, server)
        }
    }
    const val api_platform_name = "android"
    /**
     * Chosen once when the object initializes; since it is a var, a later assignment elsewhere
     * overrides the BuildConfig choice.
     */
    var S3_BUCKET_NAME = if(BuildConfig.Prod) "prod-sytaria-mobile-uploads" else "dev-sytaria-mobile-uploads"
    val AWS_COGNITO_POOL_ID = if(BuildConfig.Prod)"YOUR_PROD_COGNITO_POOL_ID" else "YOUR_DEV_COGNITO_POOL_ID"
    val logEvents = true
    const val CONFIG_UPDATE_FB_NODE = "config_update"
    const val ATTENDANCE_NOTIFICATION_FB_NODE = "notification"
    const val LIVE_TRACKING_FB_NODE = "live_tracking"
    const val DEBUG_FB_NODE = "debug"
    const val PING_FB_NODE = "ping"
    const val LAST_ATTENDANCE_FB_NODE = "attendance_latest"
    const val FAQ_URL = "https://www.fieldtrack.example/faq"

    val CHECK_LOGS=false
    val dev_options_check=true
    const val ATT_LT_NOTIFICATION_ID = 122222
    const val ATT_NOTIFICATION_ID = 122223
    val skipRooted =false
    /**
     * Declared nullable, but it is set from BuildConfig.Prod just like isProdEnv and
     * enableFirebaseCrash, so all three always carry the same value.
     */
    val release: Boolean? = BuildConfig.Prod
    const val HELP_URL = "https://www.fieldtrack.example/faq"
    const val SYTARIA_URL = "https://www.fieldtrack.example/account/register"
    const val attendance_message_view=2500L
    const val TERMS_CONDITIONS="https://www.fieldtrack.example/terms-conditions"
    const val ANDROID_KEY_STORE = "AndroidKeyStore"
    const val DEFAULT_KEY_NAME = "default_key"
    const val KEY_NAME_NOT_INVALIDATED = "key_not_invalidated"
    const val DELETE_CONFIRMMSG = "Are you sure to delete profile picture?"
    const val MODE_MOVING = "Moving"
    const val MODE_STILL = "Still"
    const val MODE_DEFAULT = "Still"
    const val LOCATION_DATA_EXTRA = "com.google.android.gms.location.sample.locationaddress.LOCATION_DATA_EXTRA"
    const val CHANNEL_ID = "SYTARIA"
    const val GPS_NOTIFY_ID = 1234567
    const val CHECKOUT_REMIDER_ID = 1234568
    const val REPORTING_ATTENDANCE_ID = 1234567
    const val NOTIFICATION_DESC = "FieldTrack"
    const val SECRET_MESSAGE = "Very secret message"
    const val DELETE_TAG = "Delete"
    const val CALL_TAG = "Call"
    const val CALL_CONFIRMMSG = "Are you sure to call?"
    const val DIALOG_FRAGMENT_TAG = "myFragment"
    const val TERMS_AND_CONDITIONS_TAG = "Terms and Conditions"
    const val SIGNUP_TAG = "Sign Up"
    const val TAG = "MainActivity"
    const val T_AND_C="Terms & Conditions"
    const val P_AND_P ="Privacy Policy"
    const val FAQ="FAQ"
    const val DEBUG_LOCATION = "LL-Location"
    const val DEBUG_ATTENDANCE = "LL-Attendance"
    const val DEBUG_INTERNET = "LL-Internet"
    const val DEBUG_WAKELOCK = "LL-WAKELOCK"
    const val DEBUG_LIVE_TRACKING = "LL-LiveTracking"
    const val internetRetry = 5000L
    const val BACK_PRESS_MESSAGE = "Press once again to close app"
    const val PRIVACY_POLICY = "https://www.fieldtrack.example/privacy"
    const val HELP_TAG = "Help"
    const val ROOTED_TAG = "rooted"
    const val ROOTED_URL = "https://www.fieldtrack.example/faq?rooted"
    const val DEVICE_PIN = "Device Pin"
    const val PLAY_STORE_LINK = "https://play.google.com/store/apps/details?id=com.sytaria"
    const val PLEASE_ALLOW_LOCATION = "Location must be ON at all times to give you accurate safety updates."
    const val WHITELIST = "Whitelisting Help"
    const val LT_CHANNEL_ID = "live_tracking"
    const val AlarmIntervalTime = 15
    const val DEBUG_GENERAL = "LL-GENERAL"
    const val DEBUG_API = "LL-GENERAL"
    const val SYTARIA_ERROR_MSG = "Something went wrong, Please try again."
    const val REIMBMT_BULK_APPROVER = "reimbmt_bulk_approver"
    const val REIMBMT_BULK_DELETE = "reimbmt_bulk_delete"
    val NOTIFICATION_CHANNEL = "lyst_notification_channel"
    const val FORCE_UPDATE_FB_NODE = "force_update"
    val isProdEnv: Boolean = BuildConfig.Prod


    /**
     * From here down most fields are var, so unlike the const values above they are read at
     * runtime and a reassignment is seen by every later reader.
     */
    var AUTOLOGGEDOUT_NOTIFICATION_ID = 2001
    var LEAD_ID: String? = "lead_id"
    var ENCRYPTED_LEAD_ID = "encrypted_lead_id"
    val enableFirebaseCrash: Boolean = BuildConfig.Prod
    var REQUEST_SELECT_LOCATION =1234
    var MEETING_NOTES_CUSTOMER_DATA=2222
    var MEETING_NOTES_LEAD_DATA=2224
    var REIMBURSEMENT_KMCLAIM=2223
    var  MAX_COUNTS=25
    var LIST_LEAD: String = "LIST_LEAD"
    var ADD_LEAD: String = "ADD_LEAD"
    var LOAD_LEAD: String = "LOAD_LEAD"
    var EDIT_LEAD: String = "EDIT_LEAD"
    var DELETE_LEAD: String = "DELETE_LEAD"
    var LOAD_DATA: String = "LOAD_DATA"
    var MAX_GEOFENCE: String = "MAX_GEOFENCE"
    var MIN_GEOFENCE: String = "MIN_GEOFENCE"

    val BROADCAST_DETECTED_ACTIVITY = "sytaria_activity_intent"

    var trackloadMorePrevState= false
    val FROM_MY_WORKER = "Sytaria_BG_Worker"
    val FROM_DB_WORKER = "Sytaria_DB_Worker"
    var taskListPageCount= 10

    private const val PACKAGE_NAME = "com.google.android.gms.location.sample.locationaddress"
    /**
     * String templates over a private const stay compile-time constants, so each of these three
     * keys is the private prefix, a dot and its suffix, and callers can use them without seeing
     * the prefix.
     */
    const val RECEIVER = "$PACKAGE_NAME.RECEIVER"
    const val RESULT_ADDRESS_SHORT = "$PACKAGE_NAME.RESULT_ADDRESS_SHORT"
    const val RESULT_ADDRESS_FULL = "$PACKAGE_NAME.RESULT_ADDRESS_FULL"
    const val RESULT_COUNTRY = ""

    const val DEFAULT_VISIBLE_TIME = 7000L

    /**
     * The order for a success Intent or successful resultCode return is always set to 0.
     */
    const val SUCCESS_RESULT = 0

    /**
     * The order for a failure Intent or failure resultCode return is always set to 1.
     */
    const val FAILURE_RESULT = 1
}
