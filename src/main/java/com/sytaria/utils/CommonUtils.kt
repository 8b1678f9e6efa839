/*
 * Shared Android helpers that the screens and services call directly: dialogs for permissions,
 * location mode and confirmations, reads of device state, conversions between server UTC strings
 * and local display text, image compression, and the paths that send logs to HyperLog, Firebase
 * and the server. Most server times use the pattern "yyyy/MM/dd HH:mm:ss" in UTC, and the helpers
 * turn them into device-zone text or relative phrases. Two dialog fields hold state across calls.
 * callFeature and showSettingsDialog depend on showConfirmationDialog having just filled
 * confirmDialog, and the two location dialog builders share and clear location_mode_dialog. Many
 * methods also share one PreferenceHelper and read user_data from it as JSON, parsed into
 * UserDetails.
 */
package com.sytaria.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.media.ExifInterface
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.PowerManager
import android.os.SystemClock
import android.provider.MediaStore
import android.provider.Settings
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.androidnetworking.interfaces.ParsedRequestListener
import com.bugsnag.android.Bugsnag
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.hypertrack.hyperlog.HyperLog
import com.sytaria.R
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.Permission
import com.sytaria.data.model.UserDetails
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.clearAll
import com.sytaria.data.preference.getValue
import com.sytaria.data.preference.setValue
import com.sytaria.ui.account.AccountActivity
import com.sytaria.ui.home.MapsActivity
import com.sytaria.ui.introscreen.IntroActivity
import com.sytaria.ui.notify.Notify
import com.sytaria.ui.permission.NoPermissionActivity
import com.sytaria.ui.task.model.Custom_values
import com.sytaria.ui.task.model.SentDataCustomForTextFieldDTO
import com.sytaria.ui.timeline.AutoLogoutModel
import com.sytaria.utils.customviews.MyTextViewSemiBold
import com.sytaria.utils.services.tracking.LiveTracking
import com.sytaria.utils.services.tracking.MessageEvent

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * A singleton, so every field below is process-wide, and a dialog held in a field stays referenced
 * after its activity is gone until a later call replaces it or sets the field to null.
 */
object CommonUtils {

    /**
     * Reassigned on each showConfirmationDialog call. callFeature and showSettingsDialog look up
     * the accept button through this field straight after that call, so they find the dialog that
     * call has just built.
     */
    var confirmDialog: Dialog? = null
    /**
     * The one offline Snackbar that showMessage creates, dismisses, or dismisses later from a
     * delayed task.
     */
    private var mSnackBar: Snackbar? = null
    /**
     * Shared by settingsLocationModeAlert and showPermissionDisclosure. Their button handlers,
     * dismiss listener and catch blocks set it back to null, so the next call builds a fresh
     * dialog.
     */
    var location_mode_dialog: Dialog? = null

    /**
     * Int millisecond units used by calculateTime and getHourUntilFromNow. DAY_MILLIS is
     * 86,400,000, which still fits in an Int, and Kotlin widens these to Long when comparing them
     * with a Long difference.
     */
    private const val SECOND_MILLIS = 1000
    private const val MINUTE_MILLIS = 60 * SECOND_MILLIS
    private const val HOUR_MILLIS = 60 * MINUTE_MILLIS
    private const val DAY_MILLIS = 24 * HOUR_MILLIS

    /**
     * Same values as the upper-case set above: 1,000, 60,000, 3,600,000 and 86,400,000 ms.
     */
    private const val secondMillis = 1000
    private const val minuteMillis = 60 * secondMillis
    private const val hourMillis = 60 * minuteMillis
    private const val dayMillis = 24 * hourMillis

    /**
     * Created when CommonUtils is first touched, so BaseApplication.baseApplication must already
     * be set by then, or the helper wraps whatever that property holds at that moment.
     */
    private val preference = PreferenceHelper(BaseApplication.baseApplication)

    /**
     * Reads two secure settings with a default of 0. Either one equal to 1 makes the result
     * Constant.dev_options_check, so the outcome also depends on that constant. When both are off,
     * or reading throws, the result is false.
     */
    fun checkDeveloperOption(context: Context): Boolean {
        try {
            val devOptions = Settings.Secure.getInt(context.contentResolver, "development_settings_enabled", 0)
            val adbEnabled = Settings.Secure.getInt(context.contentResolver, "adb_enabled", 0)
            return if (devOptions == 1 || adbEnabled == 1) Constant.dev_options_check else false
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Returns the platform ANDROID_ID string for this app and device.
     */
    fun getDeviceID(activity: Activity): String {
        return Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * Ignores its argument and asks the package manager about BaseApplication's own package. On
     * NameNotFoundException the result stays 0.
     */
    fun getAppVersionCode(context: Context?): Int {
        val app = BaseApplication.baseApplication
        var versionCode = 0
        if (app != null) {
            try {
                versionCode = app.packageManager.getPackageInfo(app.packageName, 0).versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }
        return versionCode
    }

    /**
     * Looks the package up the same way as getAppVersionCode but returns null on failure. log()
     * puts the value into a string template, so a failure is sent as the text "null".
     */
    fun getAppVersion(context: Context): String? {
        val app = BaseApplication.baseApplication
        var versionName: String?
        try {
            versionName = app.packageManager.getPackageInfo(app.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            versionName = null
        }
        return versionName
    }

    /**
     * The window token comes from the focused view, so with nothing focused this does nothing and
     * the keyboard stays open.
     */
    fun hideSoftKeyboard(activity: Activity) {
        val inputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (activity.currentFocus != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
        }
    }

    /**
     * Sends ACTION_VIEW for the store listing URI, and whichever installed app handles it opens
     * the page.
     */
    fun gotoPlayStore(context: Context) {
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.sytaria")
            )
        )
    }

    /**
     * Always passes confirmation=false. With onlyDismiss the only visible button is decline,
     * showing buttonLabel and dismissing. Without it, accept shows buttonLabel but runs the empty
     * listener given here.
     */
    fun showDialog(activity: Activity,title:String,message:String,buttonLabel:String,onlyDismiss:Boolean){
      showAlert(activity,title,message,false,buttonLabel,onlyDismiss){}
    }

    /**
     * Shows a reminder to switch to high accuracy location mode for the user currently focused on
     * the map. The wording and the Call button depend on whether MapsActivity.focusingUserID
     * equals the stored t_user_id. dialog_width is applied in pixels as the width of the warning
     * container.
     */
    fun settingsLocationModeAlert(mContext: Context, dialog_width:Int, message:String, userName:String?, mMobileNumber: String
                                  ) {
        try {
            // A local helper that hides the object-level preference. Both wrap the same
            // application instance.
            val preference = PreferenceHelper(BaseApplication.baseApplication)

            // The dialog is reused only while the field holds one built for this same activity.
            // Another context gets a new dialog, and the field is cleared once it is dismissed.
            // The catch block and showPermissionDisclosure reset the field so that it gets rebuilt.
            if (location_mode_dialog == null || location_mode_dialog!!.ownerActivity !== mContext) {
                location_mode_dialog?.dismiss()
                location_mode_dialog = Dialog(mContext)
                (mContext as? Activity)?.let { location_mode_dialog!!.setOwnerActivity(it) }
                location_mode_dialog!!.setOnDismissListener {
                    if (location_mode_dialog === it) location_mode_dialog = null
                }
                location_mode_dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                location_mode_dialog!!.setCancelable(false)
                location_mode_dialog!!.setContentView(R.layout.settings_location_mode_alert_layout)
            }
            // The window flags and dim amount of 0.7 are reapplied on each call, including when
            // the dialog is reused from the field.
            location_mode_dialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val params: WindowManager.LayoutParams = location_mode_dialog!!.window!!.attributes
            params.dimAmount = 0.7f
            location_mode_dialog!!.window!!.attributes = params
            location_mode_dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val warning_alert_container =
                location_mode_dialog!!.findViewById<FrameLayout>(R.id.warning_container)
            // Built fresh on each call. The MATCH_PARENT width given here is replaced by
            // dialog_width two lines below, and the 8s given to setMargins are raw pixels, not dp.
            val layoutParamsalerts = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParamsalerts.setMargins(8, 8, 8, 8)

            layoutParamsalerts.width = dialog_width
            warning_alert_container!!.layoutParams = layoutParamsalerts
            val warning_title = location_mode_dialog!!.findViewById<TextView>(R.id.title)
            val mode_popup_calling = location_mode_dialog!!.findViewById<TextView>(R.id.accept)
            val warning_desc = location_mode_dialog!!.findViewById<TextView>(R.id.desc)
            warning_title.text =
                "Remind $userName to turn ON High Accuracy Location Mode!"
            val title =
                " location mode must be changed as High Accuracy in Settings to continue track the attendance and accurate route!"
            var owner = ""

            // owner becomes "Your" when the focused user is the signed-in one, with t_user_id
            // defaulting to "0", and "<name>'s" otherwise. A null or empty userName leaves owner
            // empty, so the description is the bare sentence with its leading space.
            if (userName != null && userName != "") {

                if (MapsActivity.focusingUserID == getValue(
                        preference,
                        "t_user_id",
                        "0"
                    )
                        .toString()
                ) {
                    owner = "Your"
                } else {
                    owner = "$userName's"
                }
            }
            warning_desc.text = if (owner != "") "$owner $title" else title
            val close_img = location_mode_dialog!!.findViewById<ImageView>(R.id.mode_close_icon)

            mode_popup_calling.setText("Call " + userName)
            // Same comparison as above: the Call button appears only when someone other than the
            // signed-in user is focused.
            if (MapsActivity.focusingUserID != getValue(
                    preference,
                    "t_user_id",
                    "0"
                )
                    .toString()
            ) {
                mode_popup_calling.visibility = View.VISIBLE
            } else {
                mode_popup_calling.visibility = View.GONE
            }
            mode_popup_calling.setOnClickListener {
                location_mode_dialog!!.dismiss()
                // With an empty number the button still dismisses the dialog but opens no dialer.
                // ACTION_DIAL only pre-fills the number and needs no call permission.
                if (mMobileNumber != "") {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:$mMobileNumber")
                    mContext.startActivity(intent)
                }
            }
            close_img.setOnClickListener { location_mode_dialog!!.dismiss() }
            // Returning true consumes every key event. Back still closes the dialog here even
            // though setCancelable(false) is set.
            location_mode_dialog!!.setOnKeyListener { arg0, keyCode, arg2 ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    location_mode_dialog!!.dismiss()
                }
                true
            }
            location_mode_dialog!!.show()
        } catch (e: Exception) {
            // Clearing the field makes the next call build a new dialog rather than reuse one that
            // failed partway through setup.
            location_mode_dialog = null
            e.printStackTrace()
        }
    }

    /**
     * A disclosure dialog shown before a runtime permission request. The first when picks the
     * title, images and HTML text from type. The second when wires the buttons to an EventBus
     * request, a LiveTracking call or a follow-up dialog. status "1" selects the background ("all
     * the time") wording for location. activity is force-unwrapped only in the live_tracking
     * handlers. A type matched by neither when shows empty content and buttons with no listeners.
     */
    fun showPermissionDisclosure(mContext: Context, status: String?, type: String, activity: Activity?) {
        try {
            location_mode_dialog?.dismiss()
            // Dismisses whatever the shared field holds first, including a dialog from
            // settingsLocationModeAlert, so only one dialog built here is ever tracked.
            location_mode_dialog = Dialog(mContext, android.R.style.ThemeOverlay_Material_ActionBar)
            location_mode_dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            location_mode_dialog!!.setCancelable(false)
            location_mode_dialog!!.setContentView(R.layout.location_permission_layout)
            val title_text = location_mode_dialog!!.findViewById<TextView>(R.id.title_text)
            val content_text = location_mode_dialog!!.findViewById<TextView>(R.id.content_text)
            val image = location_mode_dialog!!.findViewById<ImageView>(R.id.image)
            val icon_top = location_mode_dialog!!.findViewById<ImageView>(R.id.icon_top)
            var content = ""
            when (type) {
                "account_storage", "meeting_notes" -> {
                    title_text.text = "Allow Fieldly to access your camera and storage!"
                    icon_top.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_storage))
                    image.setImageResource(R.drawable.ic_storage_image)
                    content =
                        "Fieldly needs the permission to access your camera, photos and storage on your device to upload the photos or files and change the profile image in accordance with our <font color=#0076F1><a href=\"https://www.fieldly.example/privacy\">privacy policy</a></font>."
                }
                "live_tracking_location", "location" -> {
                    // The title is replaced only on API 29 and above. Below that the layout's own
                    // title text stays. The precise case below does the same on API 31 and above.
                    if (status == "1") {
                        if (Build.VERSION.SDK_INT >= 29) {
                            title_text.text = "Allow Fieldly to access your location \"all the time\""
                        }
                        content =
                            "Fieldly needs the permission to access location at an active session when the app is open or closed which will be shared only with your Admin in accordance with our <font color=#0076F1><a href=\"https://www.fieldly.example/privacy\">privacy policy</a></font>."
                    } else {
                        content =
                            "Fieldly needs the permission to access location at an active session, which will be shared only with your Admin in accordance with our <font color=#0076F1><a href=\"https://www.fieldly.example/privacy\">privacy policy</a></font>."
                    }
                    icon_top.setImageResource(R.drawable.ic_location_permission)
                    image.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.permission_location_image))
                }
                "live_tracking_pa", "physical_activity" -> {
                    title_text.text = "Allow Fieldly to access your physical activity"
                    content =
                        "Fieldly access physical activity to identify your movement accurately to track your actions automatically in real-time in accordance with our <font color=#0076F1><a href=\"https://www.fieldly.example/privacy\">privacy policy</a></font>."
                    icon_top.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_physical_activity))
                    image.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.permission_activity_image))
                }
                "location_precise", "live_tracking_precise" -> {
                    if (Build.VERSION.SDK_INT >= 31) {
                        title_text.text = "Allow Fieldly to access your precise location "
                    }
                    content =
                        "Fieldly needs the permission to access accurate location. Enable precise location permission to mark your attendance.."
                    icon_top.setImageResource(R.drawable.ic_location_permission)
                    image.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.permission_location_image))
                }
            }
            // Parses the font and anchor tags into spans, and LinkMovementMethod makes the privacy
            // link tappable inside the TextView.
            val spannable = Html.fromHtml(content) as Spannable
            content_text.movementMethod = LinkMovementMethod.getInstance()
            content_text.text = spannable
            val no_thanks = location_mode_dialog!!.findViewById<TextView>(R.id.no_thanks)
            val turn_on = location_mode_dialog!!.findViewById<TextView>(R.id.turn_on)
            // The location, physical activity and storage types post a MessageEvent string for an
            // EventBus subscriber to act on, while the live tracking types call LiveTracking
            // directly. Each handler dismisses the dialog and then clears the shared field.
            when (type) {
                "location_precise", "location" -> {
                    turn_on.setOnClickListener {
                        location_mode_dialog!!.dismiss()
                        EventBus.getDefault().post(MessageEvent("requestLocationPermissions"))
                        location_mode_dialog = null
                    }
                    // Covers both "location_precise" and "location". It stores the later flag as 1
                    // and clears the field before the recursive call, so that call's own dismiss
                    // finds nothing and the next dialog takes the field.
                    no_thanks.setOnClickListener {
                        setValue(preference, Define.LOCATION_PERMISSION_LATER, 1)
                        location_mode_dialog!!.dismiss()
                        location_mode_dialog = null
                        // Ask for physical activity next
                        showPermissionDisclosure(mContext, "", "physical_activity", null)
                    }
                }
                "live_tracking_location", "live_tracking_precise" -> {
                    // activity!! throws when this type is shown with a null activity. The throw
                    // happens inside the click handler, outside this method's try block.
                    turn_on.setOnClickListener {
                        location_mode_dialog!!.dismiss()
                        LiveTracking().checkLTLocationPermission(mContext, activity!!)
                        location_mode_dialog = null
                    }
                    no_thanks.setOnClickListener {
                        location_mode_dialog!!.dismiss()
                        location_mode_dialog = null
                    }
                }
                "physical_activity" -> {
                    turn_on.setOnClickListener {
                        location_mode_dialog!!.dismiss()
                        EventBus.getDefault().post(MessageEvent("requestPAPermissions"))
                        location_mode_dialog = null
                    }
                    // Only records the later flag. Unlike declining location, no further dialog
                    // follows.
                    no_thanks.setOnClickListener {
                        setValue(preference, Define.PACTIVITY_PERMISSION_LATER, 1)
                        location_mode_dialog!!.dismiss()
                        location_mode_dialog = null
                    }
                }
                "live_tracking_pa" -> {
                    turn_on.setOnClickListener {
                        location_mode_dialog!!.dismiss()
                        LiveTracking().checkARPermission(activity!!, mContext)
                        location_mode_dialog = null
                    }
                    no_thanks.setOnClickListener {
                        location_mode_dialog!!.dismiss()
                        location_mode_dialog = null
                    }
                }
                "account_storage" -> {
                    turn_on.setOnClickListener {
                        location_mode_dialog!!.dismiss()
                        EventBus.getDefault().post(MessageEvent("requestStoragePermission"))
                        location_mode_dialog = null
                    }
                    no_thanks.setOnClickListener {
                        location_mode_dialog!!.dismiss()
                        location_mode_dialog = null
                    }
                }
                "meeting_notes" -> {
                    turn_on.setOnClickListener {
                        location_mode_dialog!!.dismiss()
                        EventBus.getDefault().post(MessageEvent("requestMNStoragePermission"))
                        location_mode_dialog = null
                    }
                    no_thanks.setOnClickListener {
                        location_mode_dialog!!.dismiss()
                        location_mode_dialog = null
                    }
                }
            }
            location_mode_dialog!!.show()
        } catch (e: Exception) {
            location_mode_dialog = null
            e.printStackTrace()
        }
    }

    /**
     * Builds the dialog, stores it in confirmDialog and returns it without showing it, so the
     * caller calls show(). The width is 80% of the screen: a 1080-pixel-wide display gives 864.
     * type selects the accept behaviour in the when below. A type none of its branches cover, such
     * as the 0 used by callFeature, leaves accept without a listener.
     */
    fun showConfirmationDialog(activity: Activity, title: String ,message: String, type:Int, btnText: String,listener:View.OnClickListener):Dialog?{
        confirmDialog = Dialog(activity)
        confirmDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        confirmDialog!!.setCancelable(false)
        confirmDialog!!.setContentView(R.layout.default2_alert_layout)
        confirmDialog!!.getWindow()!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        confirmDialog!!.getWindow()!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val params = confirmDialog!!.getWindow()!!
            .getAttributes()
        val width = activity.resources.displayMetrics.widthPixels.toDouble()
        params.width = (width * 0.80).toInt()
        params.dimAmount = 0.5f
        confirmDialog!!.getWindow()!!.setAttributes(params)
        confirmDialog!!.getWindow()!!
            .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val loader = confirmDialog!!.findViewById<ProgressBar>(R.id.loader)
        val accept = confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.accept)
        val decline =
            confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.decline)
        decline.setTextColor(activity.resources.getColor(R.color.text_color))
        val warning_title = confirmDialog!!.findViewById<TextView>(R.id.title)
        val warning_desc = confirmDialog!!.findViewById<TextView>(R.id.desc)
        warning_title.text = title
        warning_desc.text = message
        decline.visibility = View.VISIBLE
        loader.visibility = View.GONE
        accept.text = btnText
        // 1 logs out: it clears all preferences, sets showWelcomeScreen to "0", clears
        // notifications and starts IntroActivity. 2 opens the maps app, 3 runs the caller's
        // listener, 6 only relabels decline as "Cancel", and 4 sets the listener and then calls
        // dismiss on the dialog before it has been shown.
        when (type) {
            1 -> accept.setOnClickListener {
                confirmDialog!!.dismiss()
                clearAll(preference)
                setValue(preference, "showWelcomeScreen", "0")
                val logout_page =
                    Intent(activity, IntroActivity::class.java)
                Notify().clearAllNotification(activity)
                activity.startActivity(logout_page)
            }
            2 -> accept.setOnClickListener {
                confirmDialog!!.dismiss()
                openMapApp(activity)
            }
            3 -> accept.setOnClickListener(listener)
            6 -> decline.text="Cancel"
            4 -> {
                accept.setOnClickListener(listener)
                confirmDialog!!.dismiss()
            }
        }
        decline.setOnClickListener { confirmDialog!!.dismiss() }
        // Returning false lets key events continue to default handling. Together with
        // setCancelable(false), this explicit dismiss is what closes the dialog on back.
        confirmDialog!!.setOnKeyListener { arg0, keyCode, arg2 ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                confirmDialog!!.dismiss()
            }
            false
        }
        return confirmDialog
    }

    /**
     * Returns the raw Settings.Secure.LOCATION_MODE value, to be compared with the platform
     * LOCATION_MODE_* constants. 99 is the value used when the setting could not be read.
     */
    fun detectSettingsLocationMode(): Int {
        val locationMode: Int
        try {
            locationMode = getLocationMode(BaseApplication.baseApplication)
            return locationMode
        } catch (e: Settings.SettingNotFoundException) {
            Log.d("LASTLOCATION_MODE", "SettingNotFoundException - $e")
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 99;
    }

    /**
     * Catches everything itself, so the declared SettingNotFoundException never leaves this
     * method, and a failed read returns the starting value 99.
     */
    @Throws(Settings.SettingNotFoundException::class)
     private fun getLocationMode(context: Context): Int {
        var mode = 99
        try {
            mode = Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return mode
    }

    /**
     * Gives 1 when the app is still subject to battery optimization, 0 when exempt, -1 below API
     * 23 where the check does not exist, and 99 if reading throws.
     */
    fun detectBatteryOptimized():Int {
        var temp = -1
        try {
            val powerManager =
                BaseApplication.baseApplication.getSystemService(Context.POWER_SERVICE) as PowerManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!powerManager.isIgnoringBatteryOptimizations(BaseApplication.baseApplication.getPackageName())) {
                    temp = 1
                } else if (powerManager.isIgnoringBatteryOptimizations(BaseApplication.baseApplication.getPackageName())) {
                    temp = 0
                }
            }
            return temp
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 99
    }

    /**
     * Gives 1 when battery saver is on, 0 when off, -1 below API 21, and 99 on an exception.
     */
    fun detectPowerSaverEnableStatus():Int {
        var temp = -1
        try {
            val powerManager =
                BaseApplication.baseApplication.getSystemService(Context.POWER_SERVICE) as PowerManager
            if (Build.VERSION.SDK_INT >= 21) {
                temp = if (powerManager.isPowerSaveMode) 1 else 0
            }
            return temp
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 99
    }

    /**
     * Location.distanceTo gives the ellipsoidal distance in metres as a Float, widened here. The
     * provider names passed to the constructors play no part in the result.
     */
    fun calDistance(l1: LatLng, l2: LatLng): Double {
        val locationA = Location("point A")
        locationA.latitude = l1.latitude
        locationA.longitude = l1.longitude
        val locationB = Location("point B")
        locationB.latitude = l2.latitude
        locationB.longitude = l2.longitude
        return locationA.distanceTo(locationB)
            .toDouble()
    }

    /**
     * Starts the activity only when the package set below resolves, so without that app installed
     * nothing opens. A throw switches to the catch path, which tries again with a fixed geo point.
     */
    fun openMapApp(context: Context) {
        try {
            val gmmIntentUri = Uri.parse("geo:0,0")
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            mapIntent.setPackage("com.google.android.apps.maps")
            if (mapIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(mapIntent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val gmmIntentUri = Uri.parse("geo:40.76793169992044,-73.98180484771729")
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            mapIntent.setPackage("com.google.android.apps.maps")
            if (mapIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(mapIntent)
            }
        }
    }

    /**
     * Keeps the bar from being rebuilt while it is up. A second offline call during the 4 seconds
     * skips the inner branch and reaches the dismiss at the end, so that call hides the bar.
     */
    private var isSnackbarVisible = false
    fun showMessage(context: Context,view:View,isConnected: Boolean) {

        if (!isConnected) {
            if (!isSnackbarVisible) {
                val messageToUser = context.getString(R.string.no_internet)
                mSnackBar =
                    Snackbar.make(view, messageToUser, Snackbar.LENGTH_LONG)
                // The duration set with make is replaced by INDEFINITE, so the only automatic
                // removal is the delayed task below, 4000 ms later.
                mSnackBar?.setDuration(Snackbar.LENGTH_INDEFINITE)
                isSnackbarVisible = true
                mSnackBar?.setActionTextColor(ContextCompat.getColor(context, R.color.blue_theme))
                mSnackBar?.show()
                // A no-argument Handler binds to the calling thread's Looper, so showMessage must
                // be called from a thread that has one, normally the main thread.
                Handler().postDelayed({
                    mSnackBar?.dismiss()
                    isSnackbarVisible = false
                }, 4000)
                return
            }
        }
        isSnackbarVisible = false
        mSnackBar?.dismiss()
    }


    /**
     * Builds and shows a dialog with the same layout as showConfirmationDialog. The local
     * confirmDialog hides the field of the same name, so the field is not changed. Any exception
     * during setup is printed, and then no dialog appears.
     */
    fun showAlert(
        context: Context,
        stitle: String,
        smsg: String,
        confirmation: Boolean,
        confirmation_bt_text: String,
        onlyDismiss: Boolean,
        onClickListener: View.OnClickListener
    ) {
        try {
            val confirmDialog = Dialog(context)
            confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            confirmDialog.setCancelable(false)
            confirmDialog.setContentView(R.layout.default2_alert_layout)
            confirmDialog.getWindow()!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val params: WindowManager.LayoutParams =
                confirmDialog.getWindow()!!.getAttributes()
            val width = context.getResources().getDisplayMetrics().widthPixels.toDouble()
            params.width = (width * 0.80).toInt()
            params.dimAmount = 0.5f
            confirmDialog.getWindow()!!.setAttributes(params)
            confirmDialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val linearLayout1: LinearLayout = confirmDialog.findViewById(R.id.container)
            val warning_title: TextView = confirmDialog.findViewById(R.id.title)
            val warning_desc: TextView = confirmDialog.findViewById(R.id.desc)
            val Accept: TextView = confirmDialog.findViewById(R.id.accept)
            val decline: TextView = confirmDialog.findViewById(R.id.decline)
            if (confirmation_bt_text != "") {
                Accept.setText(confirmation_bt_text)
            }
            if (confirmation) {
                decline.setVisibility(View.VISIBLE)
            } else {
                decline.setVisibility(View.GONE)
            }
            warning_title.setVisibility(View.VISIBLE)
            warning_desc.setText(smsg)
            warning_title.setText(stitle)
            // The accept listener set here is replaced at the next Accept.setOnClickListener call.
            // Accept then runs only the caller's listener and closes the dialog only if that
            // listener dismisses it.
            Accept.setOnClickListener { confirmDialog.dismiss() }
            decline.setOnClickListener { confirmDialog.dismiss() }
            confirmDialog.dismiss()
            Accept.setOnClickListener(onClickListener)
            // onlyDismiss turns decline into the single button: it shows confirmation_bt_text, or
            // "Ok" when that is empty, and still dismisses through the listener set above.
            if (onlyDismiss) {
                decline.visibility = View.VISIBLE
                Accept.visibility = View.GONE
                decline.setText(if (confirmation_bt_text != "") confirmation_bt_text else "Ok")
            }
            confirmDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The same setup as showAlert, but it returns the dialog unshown so the caller can show and
     * dismiss it later.
     */
    fun warmLocationDialog(context: Context,stitle: String, smsg: String, confirmation: Boolean, confirmation_bt_text: String, onlyDismiss: Boolean,
        onClickListener: View.OnClickListener):Dialog{
        val confirmDialog = Dialog(context)
        try {
            confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            confirmDialog.setCancelable(false)
            confirmDialog.setContentView(R.layout.default2_alert_layout)
            confirmDialog.getWindow()!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val params: WindowManager.LayoutParams =
                confirmDialog.getWindow()!!.getAttributes()
            val width = context.getResources().getDisplayMetrics().widthPixels.toDouble()
            params.width = (width * 0.80).toInt()
            params.dimAmount = 0.5f
            confirmDialog.getWindow()!!.setAttributes(params)
            confirmDialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val linearLayout1: LinearLayout = confirmDialog.findViewById(R.id.container)
            val warning_title: TextView = confirmDialog.findViewById(R.id.title)
            val warning_desc: TextView = confirmDialog.findViewById(R.id.desc)
            val Accept: TextView = confirmDialog.findViewById(R.id.accept)
            val decline: TextView = confirmDialog.findViewById(R.id.decline)
            if (confirmation_bt_text != "") {
                Accept.setText(confirmation_bt_text)
            }
            if (confirmation) {
                decline.setVisibility(View.VISIBLE)
            } else {
                decline.setVisibility(View.GONE)
            }
            warning_title.setVisibility(View.VISIBLE)
            warning_desc.setText(smsg)
            warning_title.setText(stitle)
            Accept.setOnClickListener { confirmDialog.dismiss() }
            decline.setOnClickListener { confirmDialog.dismiss() }
            confirmDialog.dismiss()
            Accept.setOnClickListener(onClickListener)
            if (onlyDismiss) {
                decline.visibility = View.VISIBLE
                Accept.visibility = View.GONE
                decline.setText(if (confirmation_bt_text != "") confirmation_bt_text else "Ok")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached even when setup threw part way, in which case the returned dialog is only partly
        // configured.
        return confirmDialog

    }

    /**
     * Resolves the URI to a file path and reads only the image bounds first. It fits the size
     * inside 612x816 keeping the aspect ratio, decodes, and draws through a scaling matrix into a
     * new bitmap. Then it rotates by the EXIF orientation and writes an 80-quality JPEG to a new
     * path from getFilename, which it returns. Portrait 3000x4000 gives a ratio of exactly 0.75,
     * so the equal case sets 612x816. A 1000x3000 image has ratio 0.33, which fixes the height at
     * 816 and scales the width by 816/3000 to 272.
     */
    fun compressImage(context: Context, imageUri: String): String {
        val filePath: String = getRealPathFromURI(context, imageUri)
        var scaledBitmap: Bitmap? = null
        val options: BitmapFactory.Options = BitmapFactory.Options()

//      by setting this field as true, the actual bitmap pixels are not loaded in the memory. Just the bounds are loaded. If
//      you try the use the bitmap here, you will get null.
        options.inJustDecodeBounds = true
        // Returns null in bounds-only mode. Only options.outWidth and outHeight are filled.
        var bmp: Bitmap? = BitmapFactory.decodeFile(filePath, options)
        var actualHeight: Int = options.outHeight
        var actualWidth: Int = options.outWidth

//      max Height and width values of the compressed image is taken as 816x612
        val maxHeight = 816.0f
        val maxWidth = 612.0f
        // The ratio is a Float division. For a 4000x3000 image it is about 1.33, which is above
        // maxRatio 0.75. The width is then capped to 612 and the height scaled
        // by 612/4000 to 459.
        var imgRatio = actualWidth.toFloat() / actualHeight
        val maxRatio = maxWidth / maxHeight

//      width and height values are set maintaining the aspect ratio of the image
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            if (imgRatio < maxRatio) {
                imgRatio = maxHeight / actualHeight
                actualWidth = (imgRatio * actualWidth).toInt()
                actualHeight = maxHeight.toInt()
            } else if (imgRatio > maxRatio) {
                imgRatio = maxWidth / actualWidth
                actualHeight = (imgRatio * actualHeight).toInt()
                actualWidth = maxWidth.toInt()
            } else {
                actualHeight = maxHeight.toInt()
                actualWidth = maxWidth.toInt()
            }
        }

//      inJustDecodeBounds set to false to load the actual bitmap
        options.inJustDecodeBounds = false

//      this options allow android to claim the bitmap memory if it runs low on memory
        options.inPurgeable = true
        options.inInputShareable = true
        // A 16 KB scratch buffer that the decoder uses while reading the file.
        options.inTempStorage = ByteArray(16 * 1024)
        try {
//          load the bitmap from its path
            bmp = BitmapFactory.decodeFile(filePath, options)
        } catch (exception: OutOfMemoryError) {
            exception.printStackTrace()
        }
        try {
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888)
        } catch (exception: OutOfMemoryError) {
            exception.printStackTrace()
        }
        // For 4000x3000 the target is 612x459, so both ratios are about 0.153. Scaling about the
        // centre (306, 229.5) maps the bitmap, drawn centred there, exactly onto the 612x459
        // canvas.
        val ratioX: Float = actualWidth / options.outWidth.toFloat()
        val ratioY: Float = actualHeight / options.outHeight.toFloat()
        val middleX: Float = actualWidth / 2.0f
        val middleY: Float = actualHeight / 2.0f
        val scaleMatrix = Matrix()
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY)
        // If either allocation above failed with OutOfMemoryError, or the file could not be
        // decoded, one of these !! throws and compressImage ends with a NullPointerException.
        val canvas = Canvas(scaledBitmap!!)
        canvas.setMatrix(scaleMatrix)
        canvas.drawBitmap(bmp!!, middleX - bmp.width / 2, middleY - bmp.height / 2, Paint(Paint.FILTER_BITMAP_FLAG))

//      check the rotation of the image and display it properly
        val exif: ExifInterface
        try {
            exif = ExifInterface(filePath)
            // 6, 3 and 8 are the ExifInterface values for rotations of 90, 180 and 270 degrees. A
            // missing tag reads as 0 and gets no rotation. A 90 or 270 rotation swaps the output
            // width and height.
            val orientation: Int = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
            Log.d("EXIF", "Exif: " + orientation)
            val matrix = Matrix()
            if (orientation == 6) {
                matrix.postRotate(90f)
                Log.d("EXIF", "Exif: " + orientation)
            } else if (orientation == 3) {
                matrix.postRotate(180f)
                Log.d("EXIF", "Exif: " + orientation)
            } else if (orientation == 8) {
                matrix.postRotate(270f)
                Log.d("EXIF", "Exif: " + orientation)
            }
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.width, scaledBitmap.height, matrix, true)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        var out: FileOutputStream? = null
        val filename = getFilename()
        try {
            out = FileOutputStream(filename)

//          write the compressed bitmap at the destination specified by filename.
            scaledBitmap!!.compress(Bitmap.CompressFormat.JPEG, 80, out)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } finally {
            try {
                out?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return filename
    }

    /**
     * A null cursor makes the URI path itself the result. Otherwise the result is the MediaStore
     * DATA column of the first row.
     */
    private fun getRealPathFromURI(context: Context, contentURI: String): String {
        val contentUri = Uri.parse(contentURI)
        val cursor: Cursor? = context.contentResolver.query(contentUri, null, null, null, null)
        return if (cursor == null) {
            contentUri.path!!
        } else {
            cursor.moveToFirst()
            val idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            val path = cursor.getString(idx)
            cursor.close()
            path
        }
    }

    /**
     * The folder under external storage is created on first use, and each file is named after the
     * current millisecond, so two calls in the same millisecond get the same path.
     */
    fun getFilename(): String {
        val file = File(Environment.getExternalStorageDirectory().path, "MyFolder/Images")
        if (!file.exists()) {
            file.mkdirs()
        }
        return file.absolutePath + "/" + System.currentTimeMillis() + ".jpg"
    }

    /**
     * ColorStateList uses the first state set that matches, so the button is tinted uncheckedColor
     * whenever state_checked is absent and checkedColor when it is present.
     */
    fun setCheckBoxColor(radioButton: AppCompatRadioButton, uncheckedColor: Int, checkedColor: Int) {

        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),  // unchecked
            intArrayOf(android.R.attr.state_checked)  // checked
        )

        val colors = intArrayOf(
            uncheckedColor,
            checkedColor
        )

        radioButton.supportButtonTintList = ColorStateList(states, colors)
    }

    /**
     * Formats with the device zone in the US locale, giving two-digit day, abbreviated month and
     * four-digit year. yesterdayDate uses the same pattern one calendar day earlier.
     */
    fun todayDate(): String {
        val currentDate = Calendar.getInstance().time
        val date = SimpleDateFormat("dd MMM yyyy", Locale.US)
        return date.format(currentDate)
    }

    fun yesterdayDate(): String {
        val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.US)
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, -1)
        return dateFormat.format(calendar.time)
    }

    /**
     * Only the GPS provider is checked, so a device with just network location on reports false,
     * and any exception also gives false.
     */
    fun isLocationEnabled(context: Context): Boolean {
        val locationManager: LocationManager = context.getSystemService(
            Context.LOCATION_SERVICE
        ) as LocationManager
        var gps_enabled = false
        try {
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ex: Exception) {
        }
        return gps_enabled
    }

    /**
     * Formats the instant as UTC wall-clock text and parses that text back in the device zone,
     * which moves the value by the zone offset. On a UTC+5:30 device the result is time minus
     * 19,800,000 ms, with milliseconds dropped by the pattern. A failure returns 0.
     */
    fun localToUTC(time: Long):Long{
        try {
            val date: String
            val format = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
            val dateObj: Date = Date(time)
            format.timeZone = TimeZone.getTimeZone("UTC")
            date = format.format(dateObj)
            return SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).parse(date).time
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }
    }

    /**
     * elapsedRealtime counts from boot including deep sleep, and hours are not wrapped at 24:
     * 90,061,000 ms formats as "25:01:01".
     */
    fun deviceStandBy():String{
        val millis = SystemClock.elapsedRealtime()
       return String.format(
           "%02d:%02d:%02d",
           TimeUnit.MILLISECONDS.toHours(millis),
           TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(
               TimeUnit.MILLISECONDS.toHours(
                   millis
               )
           ),
           TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(
               TimeUnit.MILLISECONDS.toMinutes(
                   millis
               )
           )
       )
    }

    /**
     * Both branches read the same key name and treat any nonzero value as on. Below API 17 the key
     * is read from the System table.
     */
    fun isAirplaneModeOn(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT < 17) {
            Settings.System.getInt(
                context.contentResolver,
                Settings.Global.AIRPLANE_MODE_ON, 0
            ) != 0
        } else {
            Settings.Global.getInt(
                context.contentResolver,
                Settings.Global.AIRPLANE_MODE_ON, 0
            ) != 0
        }
    }

    /**
     * A null receiver only reads the sticky ACTION_BATTERY_CHANGED broadcast and registers
     * nothing. The raw EXTRA_LEVEL is returned without dividing by scale, and -1 means the intent
     * or the extra was missing.
     */
    fun getBatteryLevel(context: Context): Int {
        var batteryLevel = -1
        try {
            val batteryIntent = context.registerReceiver(
                null,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            )
            if (batteryIntent != null) {
                val level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                val scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 1)
                batteryLevel = level
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return batteryLevel
    }


    /**
     * The slash pattern matches the server strings parsed elsewhere in this file. getUTC gives the
     * same instant with dashes.
     */
    fun getCurrentUTC(): String {
        val time = Calendar.getInstance().time
        val formatter = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        return formatter.format(time)
    }

    fun getUTC(): String{
        val time = Calendar.getInstance().getTime()
        val outputFmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        outputFmt.timeZone = TimeZone.getTimeZone("UTC")
        return outputFmt.format(time)
    }

    /**
     * Device-zone time down to milliseconds. The Firebase writers below use it as a key segment,
     * and the pattern contains none of the characters Firebase forbids in keys ('.', '$', '#',
     * '[', ']', '/').
     */
    fun getCurrentLocal(): String  {
        val time = Calendar.getInstance().time
        val formatter = SimpleDateFormat("yyyy-MM-dd-HH:mm:ss:SSS",  Locale.US)
        return formatter.format(time)
    }

    fun showToast(context: Context,msg:String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Turns a server UTC time into relative text. null, "" and "false" give "Unknown". Text that
     * cannot be parsed leaves the result "". Example traces: 90 minutes gives "an hr ago", 150
     * minutes "2 hrs ago", 50 hours "2 days ago", and ten days or more the start date as "dd MMM
     * yyyy".
     */
    fun calculateTime(StartTime:String?): String {
        var time = ""
       if (StartTime != null && StartTime != "" && StartTime != "false") {
           var fixedGMT1: String
           val date = Date()

           val cal = Calendar.getInstance()

           /* date formatter in local timezone */
           val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)

           // The Calendar's UTC zone does not affect the Date it returns, and sdf has no zone set,
           // so formattedTime is the current time as device-zone wall-clock text.
           cal.timeZone = TimeZone.getTimeZone("UTC")
           cal.time = date
           val d = cal.time
           val formattedTime = sdf.format(d)
           val sdf2 = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
           sdf2.timeZone = TimeZone.getTimeZone("UTC")
           var date1: Date? = null
           try {
               // Parses StartTime as UTC and reformats it in the device zone, so both strings
               // compared below are local. A ParseException leaves fixedGMT1 empty, and parsing
               // that empty string below throws into the outer catch.
               date1 = sdf2.parse(StartTime)
               sdf2.timeZone = TimeZone.getDefault()
               fixedGMT1 = sdf2.format(date1!!)
           } catch (e: ParseException) {
               fixedGMT1 = ""
               e.printStackTrace()
           }
           try {
               var now1 = formattedTime
               var sdf3 = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
               val startDate = sdf3.parse(fixedGMT1)
               val currentDate = sdf3.parse(now1)
               // Both strings are parsed in the same zone, so the difference is the real elapsed
               // time at one-second precision. A start in the future gives a negative diff, which
               // falls into "Just Now".
               val diff = currentDate.time - startDate.time
               if (diff < MINUTE_MILLIS) {
                   Log.e("---", "---justnow")

                   time = "Just Now"
               } else if (diff < 2 * MINUTE_MILLIS) {
                   Log.e("---", "---min")

                   time = "1 min ago"
               } else if (diff < 60 * MINUTE_MILLIS) {
                   Log.e("---", "---" + diff / MINUTE_MILLIS + " mins ago")

                   // Integer division truncates: 59 minutes 59 seconds gives "59 mins ago".
                   time = (diff / MINUTE_MILLIS).toString() + " mins ago"
               } else if (diff < 120 * MINUTE_MILLIS) {
                   Log.e("---", "---an hr ago")

                   time = "an hr ago"
               } else if (diff < 24 * HOUR_MILLIS) {
                   Log.e("---", "---" + diff / HOUR_MILLIS + "hrs ago")

                   time = (diff / HOUR_MILLIS).toString() + " hrs ago"
               } else if (diff < 48 * HOUR_MILLIS) {
                   Log.e("---", "---Yesterday")

                   time = "1 day ago"
               } else {
                   // From 48 hours on, diff / DAY_MILLIS is at least 2. Values 2 to 9 give "N days
                   // ago", and anything larger falls to the date branch.
                   Log.e("---", "---" + diff / DAY_MILLIS + " days ago")
                   time = if (diff / DAY_MILLIS == 1L) {
                       (diff / DAY_MILLIS).toString() + " day ago"
                   } else if (diff / DAY_MILLIS in 2..9) {
                       (diff / DAY_MILLIS).toString() + " days ago"
                   } else {
                       // The shown date comes from date1, formatted in the device default zone, so
                       // a UTC start just before midnight can show the following local day.
                       val inputDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH)
                       val useDateformat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                       inputDateFormat.parse(StartTime)
                       useDateformat.format(date1!!)
                   }
               }
           } catch (e: Exception) {
               e.printStackTrace()
           }
       }else{
           time = "Unknown"
       }
        return time
    }

    /**
     * Maps three HTTP codes from ANError to fixed messages. Every other code, including a request
     * that got no response, gets the generic message. fromPage is only written to logcat.
     */
    fun errorHandlingCall(it: ANError, fromPage: String ,mContext: Context): String {
        var msg = "Something went wrong, please try again!"

        when(it.getErrorCode())
        {
            403-> msg = "Missing Authentication Token"
            500-> msg = "Server Error"
            502-> msg = "Internal Server Error"
        }


        Log.d("fromPage", fromPage)

        return msg
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and places no call itself.
     */
    fun callAction(activity: Activity, number: String) {
        val callIntent = Intent(Intent.ACTION_DIAL)
        callIntent.data = Uri.parse("tel:$number")
        activity.startActivity(callIntent)
    }

    /**
     * An empty number shows nothing. Type 0 leaves accept unwired in showConfirmationDialog, so
     * the dial action is attached here through confirmDialog, which that call has just set to this
     * same dialog.
     */
    fun callFeature(activity: Activity,number: String,name:String){
        if (number.length > 0)  {
            val dialogue = showConfirmationDialog(
                activity,
                "Call",
                "Are you sure to call $name?",
                0,
                "Yes",
                {}
            )
            val okBtn =
                confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.accept)
            okBtn.setOnClickListener { view ->
                dialogue?.dismiss()
                callAction(activity, number)
            }
            dialogue?.show()
        }
    }

    /**
     * On API 23 and above it returns false while the app is still battery-optimized, after opening
     * the request screen if showPopup is set. It returns true once the app is exempt. Below API
     * 23, or when starting the screen throws, it returns true.
     */
    fun powerOptimization(context: Context?, showPopup: Boolean): Boolean {
        val intent = Intent()
        val packageName: String = BaseApplication.baseApplication.getPackageName()
        val pm = context!!.getSystemService(Context.POWER_SERVICE) as PowerManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (pm.isIgnoringBatteryOptimizations(packageName)) intent.action =
                Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
            else {
                intent.action =
                    Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                intent.data = Uri.parse("package:$packageName")
            }
            // The settings-list action chosen above for an exempt app is never started, because
            // the launch only happens inside this not-ignoring branch.
            if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                if (showPopup) {
                    try {
                        context.startActivity(intent)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        return true
                    }
                }
                return false
            }
        } else {
            if (showPopup) {
                try {
                    context.startActivity(intent)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            return true
        }
        return true
    }

    /**
     * Compares year, month and day of month against today, tomorrow and yesterday. Any other day
     * gives "", never null despite the return type.
     */
    fun dataCustomizationMethod(selectedDate: Calendar): String? {
        var time: String? = ""
        val currentCal = Calendar.getInstance()

        val tomorrow = Calendar.getInstance()
        tomorrow.add(Calendar.DATE, 1)

        val yesterday = Calendar.getInstance()
        yesterday.add(Calendar.DATE, -1)

        if (selectedDate[Calendar.YEAR] == currentCal[Calendar.YEAR]
            && selectedDate[Calendar.MONTH] == currentCal[Calendar.MONTH]
            && selectedDate[Calendar.DATE] == currentCal[Calendar.DATE]
        ) time = "Today" else if (selectedDate[Calendar.YEAR] == tomorrow[Calendar.YEAR]
            && selectedDate[Calendar.MONTH] == tomorrow[Calendar.MONTH]
            && selectedDate[Calendar.DATE] == tomorrow[Calendar.DATE]
        ) time = "Tomorrow" else if (selectedDate[Calendar.YEAR] == yesterday[Calendar.YEAR]
            && selectedDate[Calendar.MONTH] == yesterday[Calendar.MONTH]
            && selectedDate[Calendar.DATE] == yesterday[Calendar.DATE]
        ) time = "Yesterday"
        return time

    }

    /**
     * Re-enables the view 500 ms later through the view's own message queue, so a quick second tap
     * lands on a disabled view.
     */
    fun preventTwoClick(view: View) {
        view.isEnabled = false
        view.postDelayed(object : Runnable {
            override fun run() {
                view.isEnabled = true
            }
        }, 500)
    }



    /**
     * Matching on YEAR together with DAY_OF_YEAR keeps year boundaries right: on the first day of
     * a year, the last day of the previous year still matches yesterday's calendar.
     */
    @Throws(ParseException::class)
    fun formatDateTime(dateTime: Date): String? {
        val startCalendar = Calendar.getInstance()
        startCalendar.time = dateTime

        val today = Calendar.getInstance()
        val tomorrow = Calendar.getInstance()
        tomorrow.add(Calendar.DATE, 1)
        val yesterday = Calendar.getInstance()
        yesterday.add(Calendar.DATE, -1)
        val doubleyesterday = Calendar.getInstance()
        doubleyesterday.add(Calendar.DATE, -2)
        val tripleyesterday = Calendar.getInstance()
        tripleyesterday.add(Calendar.DATE, -3)
        val fouryesterday = Calendar.getInstance()
        fouryesterday.add(Calendar.DATE, -4)

        val otherDateFormat = SimpleDateFormat("hh:mm aaa", Locale.US)
        val dateFormat = SimpleDateFormat("d MMM hh:mm aaa", Locale.US)

        // Today and yesterday get a word plus the 12-hour time. Every other date, future ones
        // included, gets day, month and time without a year.
        return if (startCalendar[Calendar.YEAR] == today[Calendar.YEAR] && startCalendar[Calendar.DAY_OF_YEAR] == today[Calendar.DAY_OF_YEAR]) {
            "Today " + otherDateFormat.format(dateTime)
        } else if (startCalendar[Calendar.YEAR] == yesterday[Calendar.YEAR] && startCalendar[Calendar.DAY_OF_YEAR] == yesterday[Calendar.DAY_OF_YEAR]
        ) {
            "Yesterday " + otherDateFormat.format(dateTime)
        } else {
            dateFormat.format(dateTime)
        }
    }

    /**
     * Converts the UTC text to local text and parses that locally. The round trip gives the epoch
     * milliseconds of the original UTC instant. Any failure ends as 0, never null.
     */
    fun ConvertDateToMilliSeconds(hc: String): Long? {
        val current = ConvertUTCtoLocalTime(hc)
        val c = System.currentTimeMillis()

        val sf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        var milliseconds: Long = 0
        try {
            val d = sf.parse(current!!)
            milliseconds = d!!.time
            println("Date in milli :: $milliseconds")
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return milliseconds

    }

    /**
     * One formatter parses in UTC and then formats in the device zone, so the output keeps the
     * input pattern. A parse failure returns "".
     */
    fun ConvertUTCtoLocalTime(UTCtime: String): String? {
        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        var destination = ""
        try {
            val gmt = sdf.parse(UTCtime)
            // The zone must change only after parsing. Changing it first would read the input as
            // local time and output it unchanged.
            sdf.timeZone = TimeZone.getDefault()
            destination = sdf.format(gmt)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
        return destination
    }

    /**
     * Crashlytics gets the user id and company keys only when Constant.enableFirebaseCrash is set,
     * but the Bugsnag user is set on every call.
     */
    fun setUpLogging(userData: UserDetails) {
        if(Constant.enableFirebaseCrash) {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.setUserId(userData.user_id)
            crashlytics.setCustomKey("User id", userData?.user_id)
            crashlytics.setCustomKey("Cmp id", userData?.cmp_id)
            crashlytics.setCustomKey("Cmp Name", userData?.cmp_name)
            crashlytics.setCustomKey("User Name", "${userData.first_name} ${userData.last_name}")
        }
        Bugsnag.setUser(userData?.user_id,userData?.cmp_id,"${userData.first_name} ${userData.last_name} - ${userData.cmp_name}")
    }

    fun logEvent(logString: String) {
        if(!Constant.logEvents && Constant.release == true){
        }
    }

    /**
     * Sends one event to the server log endpoint, and only when the stored user_data parses and
     * is_logs_enabled is 1. Gson returns null for empty input, so with no stored user nothing is
     * sent.
     */
    fun log(desc: String) {
        val preference = PreferenceHelper(BaseApplication.baseApplication)

        val convertedObject: UserDetails? = GsonBuilder().create()
            .fromJson("" + getValue(preference, "user_data", ""), UserDetails::class.java)
        if(convertedObject != null) {

            if (convertedObject.is_logs_enabled == 1) {

                val request = HashMap<String, String>()
                request.put("user_id",getValue(preference, "t_user_id","0").toString())
                request.put("activity_id",getValue(preference, "parent_activity_id","").toString())
                request.put("cmp_id",getValue(preference, "t_cmp_id","0").toString())
                request.put("screen_name","-")
                request.put("action","-")
                request.put("description", desc)
                request.put("button","-")
                request.put("notes","-")
                request.put("app_version","${getAppVersion(BaseApplication.baseApplication)}")
                request.put("app_build","${getAppVersionCode(BaseApplication.baseApplication)}")
                request.put("platform","android")
                request.put("device_name","-")
                request.put("device_brand","-")
                request.put("os_version","-")
                request.put("device_model","-")
                // Sent as epoch seconds, for example 1,700,000,000,123 ms becomes "1700000000".
                // Fields the request has no data for are filled with "-".
                request.put("device_timestamp","${TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())}")

                Log.d("logeventFrag","request $request")

                // Fire-and-forget: both callbacks are empty, so a failed upload leaves no trace.
                AndroidNetworking.post(Constant.API_BASE_URL + "log/events")
                    .addJSONObjectBody(JSONObject(request as Map<*, *>?))
                    .setTag("logevent").setPriority(Priority.HIGH)
                    .build().getAsObject(
                        AutoLogoutModel::class.java,
                        object : ParsedRequestListener<AutoLogoutModel> {
                            override fun onResponse(response: AutoLogoutModel?) {
                            }

                            override fun onError(anError: ANError?) {
                            }
                        }
                    )

            }
        }
    }

    /**
     * Opens this app's system details page. Request code 101 comes back in the calling activity's
     * onActivityResult.
     */
    fun openSettings(activity: Activity) {
        var intent: Intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", BaseApplication.baseApplication.getPackageName(), null)
        intent.data = uri
        activity.startActivityForResult(intent, 101);
    }

    fun showSettingsDialog(activity: Activity,type:String) {
        // Type "storage" has its own title, but its description falls to the else branch. Types
        // with no title case, "location" and "location_q" among them, get the default location
        // title.
        val tittle = when(type) {
            "physical_activity" -> activity.getString(R.string.ar_deined_title)
            "storage" -> activity.getString(R.string.storage_perm_title)
            "location_precise" -> "Location Permission Denied!"
            else -> activity.getString(R.string.location_permission_title)
        }
        val desc = when(type) {
            "location" -> activity.getString(R.string.location_permission_text)
            "location_q" -> activity.getString(R.string.location_permission_text_Q)
            "physical_activity" -> activity.getString(R.string.ar_deined_text)
            "location_precise" -> "The location permission to Fieldly is denied. Enable precise location permission to mark your attendance. App info --> Permissions --> Location --> Enable Use Precise Location"
            else -> activity.getString(R.string.storage_perm_text)
        }
        // Type 6 only renames decline to "Cancel". The accept button is wired right below through
        // the confirmDialog field that this call has just set.
        val dialogue = showConfirmationDialog(
            activity,
            tittle,
            desc,
            6,
            "Go to Settings",
            {}
        )
        val okBtn =
            confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.accept)
        okBtn.setOnClickListener { view ->
            dialogue?.dismiss()
            openSettings(activity)
        }
        dialogue?.show()
    }

    /**
     * logData and savelog both write under the fixed tag "LT-DEBUG". addLog is the one that keeps
     * the caller's tag.
     */
    fun logData(text: String){
        HyperLog.d("LT-DEBUG", text)

    }

    fun savelog(tag: String,text: String) {
        HyperLog.d("LT-DEBUG", text)
    }

    fun addLog(tag: String,text: String) {
      HyperLog.d(tag, text)
    }

    /**
     * Device idle (Doze) mode exists only on API 23 and above, so older devices always report
     * false.
     */
    fun isDozing(context: Context): Boolean {
        var temp = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            if (powerManager.isDeviceIdleMode) {
                temp = true
            }
        }
        return temp
    }

    /**
     * Writes {timestamp, data} to debug/<user_id>/<trip_id>/<node>/<timestamp> in the Realtime
     * Database. Nothing is written without a stored user_id, and exceptions go to HyperLog under
     * "LL-GENERAL".
     */
    fun fbDebug(node: String, mode: String) {
        val messageMap: MutableMap<String, Any> = HashMap()
        messageMap["timestamp"] = getCurrentLocal()
        messageMap["data"] = mode

        val firebaseDatabase =
            FirebaseDatabase.getInstance()
        val ref = firebaseDatabase.getReference("debug")

        // An unset trip_id becomes "0", so writes made outside a trip all go under that key.
        var tripId = getValue(preference, "trip_id","").toString()
        if(tripId == ""){
            tripId = "0"
        }
        try{
            val convertedObject: UserDetails? = GsonBuilder().create()
                .fromJson("" + getValue(preference, "user_data", ""), UserDetails::class.java)
            if(convertedObject != null && convertedObject.user_id != null) {
                ref.child("${convertedObject.user_id}/$tripId/$node/${messageMap["timestamp"]}")
                    .setValue(messageMap) { _, _ -> }
            }
        }catch (e:Exception){
            addLog("LL-GENERAL",e.message.toString())
        }

    }  

    /**
     * Reads attendance_latest/<user_id>/data once. addListenerForSingleValueEvent detaches itself
     * after the first result.
     */
    fun isActiveAttendance(user_id: String,context: Context){
        val firebaseDatabase =
            FirebaseDatabase.getInstance()
        val ref = firebaseDatabase.getReference("attendance_latest").child("$user_id/data")
        val lastAttendanceListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
            }

            override fun onCancelled(databaseError: DatabaseError) {
            }
        }
            ref.addListenerForSingleValueEvent(lastAttendanceListener)
    }

    fun sendLogFolder(context:Context) {
        // With no external files directory the string becomes "null/LogFiles". listFiles then
        // returns null and the method returns at once.
        val dir = "" + context.getExternalFilesDir(null)?.absolutePath + "/LogFiles"

        savelog("Files", "Path: $dir")
        val directory = File(dir)
        val files: Array<File>? = directory.listFiles()
        // Each file found is uploaded separately through sendLog(context, file), which tags it
        // with trip_id "Other".
        if (files == null || files.size < 1)
            return
        savelog("Files", "Size: " + files.size)
        for (i in files.indices) {
            sendLog(context, files.get(i))
            savelog("Files", "FileName:" + files[i].name)
        }
    }

    /**
     * HyperLog writes its stored entries into one file, which is uploaded as the multipart part
     * "image" along with the stored trip_id and user_id. Both callbacks are empty.
     */
    fun sendLog(context: Context) {
        val logFile = HyperLog.getDeviceLogsInFile(context)
        val requestBuilder =
            AndroidNetworking.upload("${Constant.API_BASE_URL}save/log/")
                .addMultipartFile("image", logFile)
        requestBuilder.addMultipartParameter("trip_id",getValue(preference, "trip_id", "0").toString())
        requestBuilder.addMultipartParameter("user_id",getValue(preference, "t_user_id","0").toString())
            .setTag("uploadTest")
            .setPriority(Priority.HIGH)
            .build().getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                }

                override fun onError(anError: ANError?) {
                }
            })
    }

    /**
     * The same endpoint and part name as the other overload, but for a file that already exists,
     * with trip_id fixed to "Other".
     */
    fun sendLog(context: Context,file: File) {
        val requestBuilder =
            AndroidNetworking.upload("${Constant.API_BASE_URL}save/log/")
                .addMultipartFile("image", file)
        requestBuilder.addMultipartParameter("trip_id","Other")
        requestBuilder.addMultipartParameter("user_id",getValue(preference, "t_user_id","0").toString())
            .setTag("uploadTest")
            .setPriority(Priority.HIGH)
            .build().getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                }

                override fun onError(anError: ANError?) {
                }
            })
    }

    /**
     * Always logs to HyperLog first, then writes to debug/api_error/<user_id>/<timestamp>. The
     * user_data parse is not wrapped in try, so malformed stored JSON throws to the caller.
     */
    fun logApiError(s: String) {
        addLog("LL-GENERAL",s)

        val messageMap: MutableMap<String, Any> = HashMap()
        messageMap["timestamp"] = getCurrentLocal()
        messageMap["data"] = s
        val firebaseDatabase =
            FirebaseDatabase.getInstance()
        val ref = firebaseDatabase.getReference("debug")

        val convertedObject: UserDetails? = GsonBuilder().create()
            .fromJson("" + getValue(preference, "user_data", ""), UserDetails::class.java)

        // Without stored user data there is no user_id to file the entry under.
        val userId = convertedObject?.user_id ?: return
        ref.child("api_error/$userId/${messageMap["timestamp"]}")
            .setValue(messageMap) { _, _ -> }

    }

    fun fbGeneralDebug(node: String, mode: String) {
        val messageMap: MutableMap<String, Any> = HashMap()
        messageMap["timestamp"] = getCurrentLocal()
        messageMap["data"] = mode
        try{
            val convertedObject: UserDetails? = GsonBuilder().create()
                .fromJson("" + getValue(preference, "user_data", ""), UserDetails::class.java)
            // The "image_upload" node is written only for users with is_logs_enabled of 1. Every
            // other node is written for any user with a user_id. The path is
            // debug/<node>/<user_id>/<timestamp>.
            if((node == "image_upload" && convertedObject != null && convertedObject?.is_logs_enabled == 1) || node != "image_upload"){
                if(convertedObject?.user_id != null) {
                    val firebaseDatabase =
                        FirebaseDatabase.getInstance()
                    val ref = firebaseDatabase.getReference("debug")
                    ref.child("$node/${convertedObject?.user_id}/${messageMap["timestamp"]}")
                        .setValue(messageMap) { _, _ -> }
                }
            }
        }catch (e:Exception){
            addLog("LL-GENERAL",e.message.toString())
        }

    }

    /**
     * The same pattern as fbGeneralDebug without the logs flag, under the separate ping root:
     * ping/<node>/<user_id>/<timestamp>.
     */
    fun fbPing(node: String, mode: String) {
        val messageMap: MutableMap<String, Any> = HashMap()
        messageMap["timestamp"] = getCurrentLocal()
        messageMap["data"] = mode
        try{
            val convertedObject: UserDetails? = GsonBuilder().create()
                .fromJson("" + getValue(preference, "user_data", ""), UserDetails::class.java)
            if(convertedObject?.user_id != null) {
                val firebaseDatabase =
                    FirebaseDatabase.getInstance()
                val ref = firebaseDatabase.getReference("ping")
                ref.child("$node/${convertedObject?.user_id}/${messageMap["timestamp"]}")
                    .setValue(messageMap) { _, _ -> }
            }
        }catch (e:Exception){
            addLog("LL-GENERAL",e.message.toString())
        }

    }

    fun isEmailValid(email: String): Boolean {
        // The local part allows word characters, dots and hyphens. The domain is one or more
        // labels each ending in a dot, then a final part of 2 to 4 letters in any case, so a
        // five-letter ending fails.
        val EMAIL_ADDRESS_PATTERN: Pattern = Pattern.compile(
            "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$",
            Pattern.CASE_INSENSITIVE
        )
        return EMAIL_ADDRESS_PATTERN.matcher(email).matches()
    }

    /**
     * The message travels in the "error_message" extra. A non-Activity context would also need
     * FLAG_ACTIVITY_NEW_TASK to start this.
     */
    fun openNoPermission(context: Context, erMsg:String) {

        val noPermission =
            Intent(context, NoPermissionActivity::class.java)

        noPermission.putExtra("error_message",erMsg);
        context.startActivity(noPermission)
    }

    /**
     * Returns the first permission whose name equals perName, from uData or else from stored
     * user_data. No user, no list or no match all give the fallback object built on the first
     * line.
     */
    fun checkPermission(perName: String,uData: UserDetails?): Permission {

        var un_permission = Permission(0,"",0,"Something went wrong")
        var permission:List<Permission>? = null
        var userData: UserDetails? = uData
        if(userData == null) {
            val convertedObject: UserDetails? = GsonBuilder().create()
                .fromJson(
                    "" + getValue(
                        preference,
                        "user_data",
                        ""
                    ), UserDetails::class.java
                )
            userData = convertedObject
        }
        if(userData != null){
            permission = userData.permissions
            if(permission != null){
                for(per in permission) {
                    if(per.name == perName) {
                        return per
                    }
                }
            }


        }

        return un_permission
    }

    /**
     * Only statuses 1, 2, 4 and 5 set a colour, taken from the resources of matching name. Any
     * other value leaves the TextView's current colour, which matters when list rows are recycled.
     */
    fun setRemStatusColor(mContext: Context, status:Int, view: TextView) {
        when(status){
            1 ->{
                view.setTextColor(ContextCompat.getColor(mContext,R.color.rem_pending));
            }
            2 ->{
                view.setTextColor(ContextCompat.getColor(mContext,R.color.rem_approved));
            }
            4 ->{
                view.setTextColor(ContextCompat.getColor(mContext,R.color.rem_rejected));
            }
            5 ->{
                view.setTextColor(ContextCompat.getColor(mContext,R.color.rem_auto_approval));
            }
        }
    }

    /**
     * Converts between the server form "yyyy-MM-dd" and the view form "dd MMM yyyy". Text that
     * does not match makes parse throw ParseException to the caller, and dFViewToServer below does
     * the reverse.
     */
    fun dFServerToView(date:String):String{
        val serverFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val viewFormat = SimpleDateFormat("dd MMM yyyy", Locale.US)
        return viewFormat.format(serverFormat.parse(date))
    }

    fun dFViewToServer(date:String):String{
        val viewFormat = SimpleDateFormat("dd MMM yyyy", Locale.US)
        val serverFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        return serverFormat.format(viewFormat.parse(date))
    }

    /**
     * Stored as Gson JSON in the default SharedPreferences, a different store from the
     * PreferenceHelper used elsewhere in this file.
     */
    fun saveArrayList(list: java.util.ArrayList<Int>, key: String?, context: Context) {
        val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val editor: SharedPreferences.Editor = prefs.edit()
        val gson = Gson()
        val json: String = gson.toJson(list)
        editor.putString(key, json)
        editor.apply()
    }

    fun getArrayList(key: String?, context: Context): java.util.ArrayList<Int> {
        val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val gson = Gson()
        val json: String? = prefs.getString(key, null)
        val type: Type = object : TypeToken<java.util.ArrayList<Int>?>() {}.getType()
        // A missing key gives null JSON, which Gson parses to null, so the result is an empty
        // list, never null.
        return gson.fromJson<java.util.ArrayList<Int>?>(json, type) ?: java.util.ArrayList()
    }

    /**
     * Read through toString().toLong(), so whatever type PreferenceHelper stored under the key is
     * read back as a Long. 0 means it was never set.
     */
    fun getLastApiOfflineTime(): Long {
        return getValue(preference, Define.LAST_OFFLINE_API_TIME, 0L).toString().toLong()
    }

    fun setLastApiOfflineTime(time: Long) {
         setValue(preference, Define.LAST_OFFLINE_API_TIME, time)
    }

    /**
     * Day precision only: formatting and parsing back this pattern gives local midnight, which
     * checkDateWithCurrentDate relies on.
     */
    private fun getCurrentDate(): String {
        val c: Calendar = Calendar.getInstance()
        var dateFormat =  "dd-MMM-yyyy"
        return SimpleDateFormat(dateFormat, Locale.US).format(c.time)

    }

    /**
     * True when date is today or later, compared at day precision because both sides are parsed to
     * midnight. Today itself gives true by the equals test. Text not in "dd-MMM-yyyy" gives false.
     */
    fun checkDateWithCurrentDate(date: String): Boolean {
        val  now = getCurrentDate()
         var dateFormat =  "dd-MMM-yyyy"
        val sdf:SimpleDateFormat =  SimpleDateFormat(dateFormat, Locale.US)
        var b = false
       try {
          val test1: Date = sdf.parse(now)
          val test2: Date = sdf.parse(date)
          b = test1.before(test2) || test1.equals(test2)
          Log.i("b value", b.toString())
       } catch ( e:Exception) {
           e.printStackTrace()
           Log.i("Exception", Unit.toString())
           e.printStackTrace()
       }
       return b
    }

    fun getCountryName(context: Context, latitude: Double, longitude: Double): String {
        var countryName = ""
        val geocoder = Geocoder(context, Locale.US)
        try {
            // Geocoder.getFromLocation blocks on network I/O, so this should run off the main
            // thread. No result or an IOException gives "".
            val addresses = geocoder.getFromLocation(latitude, longitude, 1)
            if (addresses != null && !addresses.isEmpty()) {
                countryName = addresses[0].getCountryName() ?: ""
            }
        } catch (ignored: IOException) {
        }
        return countryName
    }

    /**
     * Checks the visible field definitions in list order and returns the first error text, or ""
     * when every field passes. Hidden fields are skipped. Text values are matched to their
     * definition by cf_id.
     */
    fun validateCustom(
        context: Context,
        custom_text_values: ArrayList<SentDataCustomForTextFieldDTO>,
        customFieldListData: ArrayList<Custom_values>
    ): String {
        // cf_types not listed below pass without any check.
        for(data in customFieldListData)
        {
            val cf_id = data.cf_id
            // Select fields are judged by the definition's own isValueSelected flag, not by
            // entries in custom_text_values.
            if(data.cf_type == "select" && data.required == 1 && data.visible) {
                if (!data.isValueSelected) {
                    return "${data.cf_name} is required"
                }
            }else if(data.cf_type == "date" && data.visible) {
                // For dates, required means an entry with this cf_id exists. Every non-empty date
                // must also be today or later according to checkDateWithCurrentDate.
                if(data.required == 1) {
                    if(!custom_text_values.any { item -> item.cf_id == cf_id}) {
                        return "${data.cf_name} is required"
                    }
                }
                for (custom in custom_text_values) {
                    if(custom.value != "") {
                        if(custom.cf_type == "date" && cf_id == custom.cf_id) {
                            if(!checkDateWithCurrentDate(custom.value)) {
                                return "Invalid ${custom.cf_name}, choose right Date"
                            }
                        }
                    }
                }
            } else if(data.cf_type == "multi_select" && data.visible) {
                // Multi-select only needs an entry with this cf_id. How many values it holds is
                // not checked.
                if(data.required == 1) {
                    if(!custom_text_values.any { it.cf_id == cf_id}) {
                        return "${data.cf_name} is required"
                    }
                }
            } else if(data.cf_type == "text_all" && data.visible) {
                // Required fails only when an entry for the field exists with an empty value. A
                // field with no entry at all passes this check. The text types below use the same
                // rule.
                if(data.required == 1) {
                    if (custom_text_values.any() { item -> item.cf_id == cf_id && item.value == "" }) {
                        return "${data.cf_name} is required"
                    }
                }
                for(custom in custom_text_values) {
                    if(custom.value != "" && cf_id == custom.cf_id) {
                        // A leading space is rejected before any length check. The min and max
                        // limits then apply to the trimmed length.
                        if(custom.value.startsWith(" ")) {
                            return "Please enter valid ${custom.cf_name}"
                        }
                        if (custom.validation != null && custom.cf_type == "text_all") {
                            if(custom.validation == "character") {
                                // Only the "character" validation has limits here. A value with
                                // another validation name passes after the leading-space check.
                                if(custom.value.trim().length < custom.min) {
                                    return "${custom.cf_name} - Minimum character length is ${custom.min}"
                                } else if(custom.value.trim().length > custom.max) {
                                    return "${custom.cf_name} - Maximum character length is ${custom.max}"
                                }
                            }
                        }
                    }
                }
            } else if(data.cf_type == "text_default" && data.visible) {
                if(data.required == 1) {
                    if (custom_text_values.any() { item -> item.cf_id == cf_id && item.value == "" }) {
                        return "${data.cf_name} is required"
                    }
                }
                for(custom in custom_text_values) {
                    if(custom.value != "" && cf_id == custom.cf_id) {
                        if(custom.value.startsWith(" ")) {
                            return "Please enter valid ${custom.cf_name}"
                        }
                        if (custom.validation != null && custom.cf_type == "text_default") {
                            // Letters, digits, underscore and space only. The character check
                            // applies only when validation is set, so without it any characters
                            // pass.
                            if (custom.value.matches("[a-zA-Z0-9_ ]+".toRegex())) {
                                if(custom.validation == "character") {
                                    if(custom.value.trim().length < custom.min) {
                                        return "${custom.cf_name} - Minimum character length is ${custom.min}"
                                    } else if(custom.value.trim().length > custom.max) {
                                        return "${custom.cf_name} - Maximum character length is ${custom.max}"
                                    }
                                }
                            } else {
                                return "${custom.cf_name} - Only alpha numeric values are allowed"
                            }
                        }
                    }
                }
            } else if(data.cf_type == "text_num" && data.visible) {
                if(data.required == 1) {
                    if (custom_text_values.any() { item -> item.cf_id == cf_id && item.value == "" }) {
                        return "${data.cf_name} is required"
                    }
                }
                for(custom in custom_text_values) {
                    // "digit" counts the characters of the raw string, so "0042" has four digits.
                    // "value" converts with toLong, and non-numeric text throws
                    // NumberFormatException out of validateCustom.
                    if(custom.value != "" && custom.cf_type == "text_num" && cf_id == custom.cf_id) {
                        if (custom.validation != null) {
                            if(custom.validation == "digit") {
                                if(custom.value.length < custom.min) {
                                    return "${custom.cf_name} - Should have minimum ${custom.min} digits"
                                }
                                if(custom.value.length > custom.max) {
                                    return "${custom.cf_name} - Should have maximum ${custom.max} digits"
                                }
                            } else if(custom.validation == "value") {
                                if(custom.value.toLong() < custom.min) {
                                    return "${custom.cf_name} - Minimum value should be ${custom.min}"
                                } else if(custom.value.toLong() > custom.max) {
                                    return "${custom.cf_name} - Maximum value should be ${custom.max}"
                                }
                            }
                        }
                    }
                }
            } else if(data.cf_type == "text_decimal" && data.visible) {
                if(data.required == 1) {
                    if (custom_text_values.any() { item -> item.cf_id == cf_id && item.value == "" }) {
                        return "${data.cf_name} is required"
                    }
                }
                for(custom in custom_text_values) {
                    if(custom.value != "" && custom.cf_type == "text_decimal" && cf_id == custom.cf_id) {
                        if(custom.validation == "digit") {
                            // Counts only the digits before the decimal point: "123.45" becomes
                            // 123.45, then 123, then "123", which is three digits.
                            if(custom.value.toDouble().toLong().toString().length < custom.min) {
                                return "${custom.cf_name} - Should have minimum ${custom.min} digits"
                            }
                            if(custom.value.toDouble().toLong().toString().length > custom.max) {
                                return "${custom.cf_name} - Should have maximum ${custom.max} digits"
                            }
                        } else if(custom.validation == "value") {
                            // Compared as doubles, and the message shows the limit with two
                            // decimals, so a min of 5 reads "5.00".
                            if(custom.value.toDouble() < custom.min.toString().toDouble()) {
                                return "${custom.cf_name} - Minimum value should be ${String.format(Locale.ENGLISH,"%.2f",custom.min.toString().toDouble())}"
                            } else if(custom.value.toDouble() > custom.max.toString().toDouble()) {
                                return "${custom.cf_name} - Maximum value should be ${String.format(Locale.ENGLISH,"%.2f",custom.max.toString().toDouble())}"
                            }
                        }
                    }
                }
            } else if(data.cf_type == "text_email" && data.visible) {
                if(data.required == 1) {
                    if (custom_text_values.any() { item -> item.cf_id == cf_id && item.value == "" }) {
                        return "${data.cf_name} is required"
                    }
                }
                for(custom in custom_text_values) {
                    if(custom.value != "" && custom.cf_type == "text_email" && cf_id == custom.cf_id) {
                        // Empty values skip this format check. Requiredness was handled just
                        // above.
                        if (!isEmailValid(custom.value)) {
                            return "Please enter a valid Email ID in ${custom.cf_name}"
                        }
                    }
                }
            }
        }
        return ""
    }

    fun formLabel(context:Context,text:String):SpannableStringBuilder{
        val aColor: Int =
            ContextCompat.getColor(context, R.color.logout_background)
        // The span covers only the appended asterisk: "Name" has length 4, so the colour runs from
        // 4 to 5.
        val startLen: Int = text.length
        val endLen = "$text*".length
        val ssBuilder = SpannableStringBuilder("$text*")
        ssBuilder.setSpan(
            ForegroundColorSpan(aColor),
            startLen,
            endLen,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return ssBuilder
    }

    fun sendLogByCount(context: Context,type: String) {
        val logCount = HyperLog.getDeviceLogsCount();
        // Uploads once HyperLog holds more than 10,000 entries. Otherwise it only logs the count.
        if(logCount > 10000) {
            addLog("log","Log Sended Max no of records - $logCount and Logs updated from - $type")
            sendLog(context)
        } else {
            addLog("log","logcount $logCount")

        }

    }

    /**
     * A 180-degree Y rotation mirrors the view horizontally in right-to-left layouts, and 0 resets
     * it when the direction changes back.
     */
    fun viewRTL(context: Context,view: View) {
        val configuration = context.resources.configuration
        if(configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            view.rotationY= 180f;
        } else {
            view.rotationY= 0f;
        }
    }

    /**
     * Strictly greater, so an equal version code does not force an update.
     */
    fun forceUpdateValidation(serverVersionCode: Int, mobileAppVersionCode: Int): Boolean {
        return serverVersionCode > mobileAppVersionCode
    }

    /**
     * map_style 2 is the plain Google map, in the stored map_type (2 satellite, otherwise normal).
     * Any other style is the app's own style from res/raw/map_style.
     */
    fun loadMapStyle(context: Context, map: GoogleMap) {
        // Both keys default to 1 when unset, so a user who never chose a style gets the
        // raw-resource style branch.
        if (getValue(preference, "map_style", 1).toString() == "2") {
            map.setMapStyle(null)
            map.mapType = if (getValue(preference, "map_type", 1).toString() == "2") GoogleMap.MAP_TYPE_SATELLITE else GoogleMap.MAP_TYPE_NORMAL
        } else {
            map.mapType = GoogleMap.MAP_TYPE_NORMAL
            map.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style))
        }
    }

    /**
     * The zoom level that shows a circle of this radius in metres: 16 for 500 m, one level less
     * each time the radius doubles.
     */
    fun getZoomLevel(radius: Double): Int {
        // 2000 m gives a scale of 4 and log2 of 2, so the level is 14. 300 m gives about 16.74,
        // which truncates to 16. A radius of 0 makes the logarithm negative infinity and toInt
        // gives Int.MAX_VALUE, while a negative radius gives NaN, which becomes 0.
        val scale = radius / 500
        return (16 - Math.log(scale) / Math.log(2.0)).toInt()
    }

    /**
     * A server UTC time ("yyyy/MM/dd HH:mm:ss") as local "hh:mm aa"; text in another form is
     * returned as it is.
     */
    fun displayActiveHour(time: String): String {
        // Trims first, because surrounding spaces would make the strict pattern fail and the text
        // would be returned as it is.
        return convertTimeFormat(time.trim())
    }

    fun convertTimeFormat(time: String): String {
        return try {
            val utcFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
            utcFormat.timeZone = TimeZone.getTimeZone("UTC")
            val localFormat = SimpleDateFormat("hh:mm aa", Locale.US)
            localFormat.timeZone = TimeZone.getDefault()
            // "yyyy/MM/dd 14:05:00" in UTC shows as "04:05 PM" on a UTC+2 device. Any parse
            // failure returns the input unchanged.
            localFormat.format(utcFormat.parse(time)!!)
        } catch (e: Exception) {
            time
        }
    }

    /**
     * How long the user has been checked in: from the login time until the logout time, or until
     * now while there is no logout ("0" or empty). Both are server UTC times.
     */
    fun getHourUntilFromNow(lastLogin: String, lastLogout: String, context: Context): String {
        // A login at 08:00 with a logout at 17:45 is 585 minutes, giving "Checked out after 9 hrs
        // 45 mins". A negative span is clamped to 0, and an unparseable login gives "".
        val utcFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        utcFormat.timeZone = TimeZone.getTimeZone("UTC")
        return try {
            val start = utcFormat.parse(lastLogin)!!.time
            val checkedOut = lastLogout != "" && lastLogout != "0"
            val end = if (checkedOut) utcFormat.parse(lastLogout)!!.time else System.currentTimeMillis()
            val minutes = Math.max(0L, (end - start) / MINUTE_MILLIS)
            val duration = "${minutes / 60} hrs ${minutes % 60} mins"
            if (checkedOut) "Checked out after $duration" else "Checked in for $duration"
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Always goes to HyperLog under "LL-CRASH". Crashlytics breadcrumbs are added only when
     * Constant.enableFirebaseCrash is set.
     */
    fun addCrashLog(text: String) {
        addLog("LL-CRASH", text)
        if (Constant.enableFirebaseCrash) {
            FirebaseCrashlytics.getInstance().log(text)
        }
    }

    /**
     * Opens the signed-in user's profile.
     */
    fun setProfileDetailFragment(activity: Activity) {
        activity.startActivity(Intent(activity, AccountActivity::class.java))
    }

}
