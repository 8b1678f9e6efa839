/*
 * Drives the check-in and check-out tab. onCreateView builds the view and shows the stored state;
 * onViewCreated registers for EventBus messages, observes the view model and asks for fresh
 * status. A completed press goes to attendanceAttempt, which checks the location setting,
 * permission and connectivity, then asks LiveTracking to warm up location. The warm-up message
 * continues in onLocationWarmedUp, which stores the attempt offline, opens the meeting-notes form
 * first, or posts it. Replies return through LiveData observers. The preference keys
 * attendance_active, parent_activity_id and task_id carry the open session between these steps and
 * across restarts, and the offline sync rewrites them with the server's ids.
 */
package com.sytaria.ui.attendance

import android.Manifest
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.hardware.fingerprint.FingerprintManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.bumptech.glide.Glide
import com.example.android.fingerprintdialog.FingerprintAuthenticationDialogFragment
import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringConfig
import com.facebook.rebound.SpringSystem
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.gson.GsonBuilder
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.sytaria.R
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.AttendanceApiResponse
import com.sytaria.data.model.AttendanceStatusModel
import com.sytaria.data.model.UserDetails
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.getValue
import com.sytaria.data.preference.setValue
import com.sytaria.databinding.FragmentAttendanceBinding
import com.sytaria.ui.attendance.offfline_contact.OfflineContactsDataRepository
import com.sytaria.ui.attendance.offfline_contact.OfflineContactsDbModel
import com.sytaria.ui.attendance.offline_attendance.OfflineDataDTO
import com.sytaria.ui.attendance.offline_attendance.OfflineDataFetchService
import com.sytaria.ui.attendance.offline_attendance.OfflineLoginDataRepository
import com.sytaria.ui.home.MapsActivity
import com.sytaria.ui.home.MapsViewModel
import com.sytaria.ui.meetingnotes.MNActivity
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.Constant
import com.sytaria.utils.boardcast.InternetConnectionReceiver
import com.sytaria.utils.services.tracking.LiveTracking
import com.sytaria.utils.services.tracking.MessageEvent
import com.sytaria.utils.services.tracking.WorkUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

import java.security.KeyStore
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/**
 * The Attendance tab: shows today's status from attendance/status and marks check-in or check-out
 * when the button is held until the donut is full (AttendanceButtonAnimatorListener takes over
 * there). Offline, with offline attendance enabled, the attempt is stored in offline_data_table
 * and sent later through offline/checkins.
 */
class AttendanceFragment : Fragment(), FingerprintAuthenticationDialogFragment.Callback {
    /**
     * Set in onAttach, which throws if the host does not implement the interface, and cleared in
     * onDetach.
     */
    private var listener: OnFragmentInteractionListener? = null
    var mFragmentBinding: FragmentAttendanceBinding? = null
    var fragmentView: View? = null
    private var mContext: Context? = null
    /**
     * Built from the application object when the fragment is constructed, so it can be used before
     * onAttach.
     */
    val preference = PreferenceHelper(BaseApplication.baseApplication)
    lateinit var sharedPreferences: SharedPreferences
    private var viewModel: AttendanceViewModel? = null
    private var mapViewModel: MapsViewModel? = null
    var userData: UserDetails? = null
    lateinit var offlineContactsDataRepository: OfflineContactsDataRepository
    private var offlineRepository: OfflineLoginDataRepository? = null
    /**
     * The warm-up requested in attendanceAttempt is answered over EventBus, not through a callback
     * on this object.
     */
    private val liveTracking = LiveTracking()
    /**
     * Runs the delayed success-message runnable; onDestroyView drops every pending callback so
     * none touches a destroyed view.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Hold-to-mark button
    var mScaleSpring: Spring? = null
    private var progressAnimator: ValueAnimator? = null

    // Fields sent with attendance/in and attendance/out
    var lead_id = "0"
    var task_id = "0"
    var form_id = "0"
    var task_status = "0"
    var meetingNotesJSON = ""
    var apiFailureMNotes = ""
    /**
     * True once the notes are in hand, whether passed in or returned by the form. It stops
     * onLocationWarmedUp from opening the form again and is cleared only after an accepted reply.
     */
    var finalAttendance = false
    /**
     * Gates the warm-up message, so onMessageEvent continues to onLocationWarmedUp only while an
     * attempt is under way.
     */
    var isAttendanceClicked = false
    /**
     * When true and permission is still missing, attendanceAttempt opens the settings dialog
     * instead of the disclosure; the flag is then cleared.
     */
    var isFromPermission = false

    // Fingerprint
    var isFingerPrintAvailable = false
    var defaultCipherVar: Cipher? = null
    private var keyStore: KeyStore? = null
    private var keyGenerator: KeyGenerator? = null
    val DEFAULT_KEY_NAME = "default_key"
    val DIALOG_FRAGMENT_TAG = "myFragment"
    private val FORM_REQUEST = 3003

    /**
     * Mirrors the attendance_active preference. True means a session is open and the button checks
     * out; it picks the endpoint, the form, the labels and the timestamp key.
     */
    private var attendanceActive = false
    /**
     * The fix for the current attempt, kept so the form's result can still post with it; when it
     * is null, onActivityResult ends the attempt.
     */
    private var attendanceLocation: Location? = null
    /**
     * The rows sent by checkOfflineAttendance. onOfflineSynced reads them to tell which synced ids
     * held a check-out, so they must stay unchanged until the reply arrives.
     */
    private var offlineRows: List<OfflineDataDTO> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Throws if the fragment is not attached; every later mContext!! relies on this value.
        mContext = activity!!
        mFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_attendance, container, false)
        mFragmentBinding?.view = this
        fragmentView = mFragmentBinding!!.root
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext)
        viewModel = ViewModelProviders.of(this).get(AttendanceViewModel::class.java)
        // Scoped to the activity, so the check-in location and today's task count set here are
        // shared with other fragments of that activity.
        mapViewModel = ViewModelProviders.of(activity!!).get(MapsViewModel::class.java)
        viewModel?.initializeOfflineDataRepository(mContext!!)
        offlineRepository = OfflineLoginDataRepository(mContext!!)
        offlineContactsDataRepository = OfflineContactsDataRepository(mContext!!)
        // The stored user record is parsed each time the view is built. An empty stored value
        // makes Gson return null, and the ?. calls below then fall back to defaults.
        userData = GsonBuilder().create().fromJson("" + getValue(preference, "user_data", ""), UserDetails::class.java)

        mFragmentBinding?.attenName?.text = userData?.name
        Glide.with(this).load(getValue(preference, "profilePic", "").toString())
            .circleCrop().placeholder(R.drawable.user_default).into(mFragmentBinding?.userImage!!)

        initButton()

        // Retries with the notes that onAttendanceFailed kept, so a form that was already filled
        // in is not asked for again.
        mFragmentBinding?.attenRetry?.setOnClickListener {
            mFragmentBinding?.attenRetry?.visibility = View.GONE
            attendanceAttempt(apiFailureMNotes, task_id)
        }
        mFragmentBinding?.attenMsgButton?.setOnClickListener {
            mFragmentBinding?.attendanceAlertContainer?.visibility = View.GONE
            mFragmentBinding?.attenContainer?.visibility = View.VISIBLE
            // The alert's button also retries while a failure is pending; onAttendanceFailed sets
            // attendanceRetry and an accepted reply clears it.
            if (MapsActivity.attendanceRetry) {
                attendanceAttempt(apiFailureMNotes, task_id)
            }
        }

        // Shows the stored state at once; the status call started in onViewCreated replaces it
        // when it returns.
        attendanceActive = getValue(preference, "attendance_active", false).toString().toBoolean()
        showAttendanceState(attendanceActive, "", "", "")
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page shown in the sheet listens while its view lives, also behind another screen
        // (OfflineDataLoadActivity's Sync, the location warm-up ending).
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        observeViewModel()
        reload()
        listener?.onAttendancePageLoaded()
    }

    /**
     * Pressing starts filling the donut; releasing before it is full cancels the fill and resets
     * it. A full donut ends the animator and AttendanceButtonAnimatorListener runs the attempt.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initButton() {
        val springSystem = SpringSystem.create()
        mScaleSpring = springSystem.createSpring()
        mScaleSpring?.springConfig = SpringConfig.fromOrigamiTensionAndFriction(40.0, 7.0)
        mScaleSpring?.addListener(object : SimpleSpringListener() {
            override fun onSpringUpdate(spring: Spring) {
                // Spring values 0 to 1 map to scales 1.0 to 0.9, so holding shrinks the button by
                // up to 10%, and an overshoot past 1 shrinks it slightly more.
                val scale = 1f - (spring.currentValue.toFloat() * 0.1f)
                mFragmentBinding?.attenButton?.scaleX = scale
                mFragmentBinding?.attenButton?.scaleY = scale
            }
        })
        mFragmentBinding?.donutProgress?.progress = 0f
        mFragmentBinding?.attenButton?.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Ignores presses while the donut is disabled, that is during an attempt or
                    // after resetDonutProgress(false), and while any attendance call is loading.
                    if (mFragmentBinding?.donutProgress?.isEnabled == true && !MapsActivity.attendanceLoading) {
                        mScaleSpring?.endValue = 1.0
                        startProgress()
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    mScaleSpring?.endValue = 0.0
                    // Only a fill that is still running is reset; once the fill has completed,
                    // lifting the finger leaves the donut as it is.
                    if (progressAnimator?.isRunning == true) {
                        progressAnimator?.cancel()
                        mFragmentBinding?.donutProgress?.progress = 0f
                    }
                }
            }
            // Consuming every event keeps the button from also getting click handling.
            true
        }
    }

    private fun startProgress() {
        // Cancels any earlier fill first, so two animators never drive the donut at once.
        progressAnimator?.cancel()
        progressAnimator = ValueAnimator.ofFloat(0f, 100f)
        // Goes from 0 to 100 in 1500 ms, so the press must be held for 1.5 s to fill the donut.
        progressAnimator?.duration = 1500
        progressAnimator?.addUpdateListener {
            mFragmentBinding?.donutProgress?.progress = it.animatedValue as Float
        }
        progressAnimator?.addListener(AttendanceButtonAnimatorListener(this))
        progressAnimator?.start()
    }

    private fun observeViewModel() {
        // Each observer is tied to viewLifecycleOwner, so it stops with the view and is added
        // again for a new view.
        viewModel?.userData?.observe(viewLifecycleOwner, Observer<AttendanceStatusModel?> { response ->
            mFragmentBinding?.attenLoader?.visibility = View.GONE
            // A status reply with a code other than 1 only hides the loader and leaves the screen
            // as it was drawn.
            if (response != null && response.responseCode == 1) {
                showAttendanceStatus(response)
            }
        })

        viewModel?.attendanceApiData?.observe(viewLifecycleOwner, Observer { response ->
            if (response != null) {
                onAttendanceResponse(response.response, response.responseCode, response.responseMessage)
            }
        })

        viewModel?.taskAvailability?.observe(viewLifecycleOwner, Observer { response ->
            if (response != null && response.responseCode == 1) {
                mapViewModel?.setTodayTaskCount(response.response.today_task_count)
            }
        })

        viewModel?.offlineAttenRes?.observe(viewLifecycleOwner, Observer { response ->
            mFragmentBinding?.attenLoader?.visibility = View.GONE
            if (response != null) {
                // Any non-null reply to the batch is handled, whatever its responseCode.
                onOfflineSynced(response.response.synced_activity_ids, response.response.activity_ids)
            }
        })

        viewModel?.bulkContacts?.observe(viewLifecycleOwner, Observer { response ->
            if (response != null && response.responseCode == 1) {
                val contacts = ArrayList<OfflineContactsDbModel>()
                for (contact in response.response) {
                    contacts.add(
                        OfflineContactsDbModel(
                            contact.id, contact.customer_id, contact.id, "",
                            contact.contact_phone, contact.contact_cid, contact.contact_name,
                            contact.contact_email, contact.contact_address, contact.contact_website,
                            contact.scanned_raw_text, contact.card_image_url
                        )
                    )
                }
                // The delete and the insert run in order on an IO thread, in a scope not tied to
                // the fragment, so the replacement finishes even if the view is destroyed.
                CoroutineScope(Dispatchers.IO).launch {
                    deleteOfflineContacts()
                    insertOfflineContacts(contacts)
                }
            }
        })

        viewModel?.error?.observe(viewLifecycleOwner, Observer { error ->
            if (error == null) return@Observer
            // Only failures of the in and out calls take the retry path; other API errors just
            // hide the loader and are logged.
            when (error["api"]) {
                "attendance_in", "attendance_out" -> onAttendanceFailed()
                else -> {
                    mFragmentBinding?.attenLoader?.visibility = View.GONE
                    CommonUtils.addLog("ATTENDANCE", "${error["api"]} - ${error["error"]}")
                }
            }
        })
    }

    /**
     * Loads today's status again. Offline, the stored state is shown as it is.
     */
    fun reload() {
        setValue(preference, "attendance_refresh", 0)
        // Stores the request time in whole seconds; toSeconds drops the remainder, so 12,345 ms
        // becomes 12.
        setValue(preference, "attendance_status_API", TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()))
        if (InternetConnectionReceiver.isConnected()) {
            mFragmentBinding?.attenLoader?.visibility = View.VISIBLE
            viewModel?.attendanceStatus(userParams())
        } else {
            attendanceActive = getValue(preference, "attendance_active", false).toString().toBoolean()
            showAttendanceState(attendanceActive, "", "", "")
        }
    }

    /**
     * Base body for every call. With no userData both values are null, and org.json's put with
     * null removes the key, so the keys are simply absent.
     */
    private fun userParams(): JSONObject {
        val params = JSONObject()
        params.put("user_id", userData?.user_id)
        params.put("cmp_id", userData?.cmp_id)
        return params
    }

    private fun showAttendanceStatus(response: AttendanceStatusModel) {
        val lastStatus = response.response.last_status
        val sessions = response.response.attendance_status
        // "1" is the only login_status value read as an open session.
        attendanceActive = lastStatus.login_status == "1"
        setValue(preference, "attendance_active", attendanceActive)
        if (attendanceActive && sessions.isNotEmpty()) {
            // The newest session is the last entry; its id becomes the activity id that is sent
            // with the next check-out.
            val session = sessions[sessions.size - 1]
            setValue(preference, "parent_activity_id", session.activity_id)
            setValue(preference, "task_id", session.task_id.toString())
        } else if (!attendanceActive) {
            setValue(preference, "parent_activity_id", "")
            setValue(preference, "task_id", "0")
        }
        if (lastStatus.img != "") {
            Glide.with(this).load(lastStatus.img)
                .circleCrop().placeholder(R.drawable.user_default).into(mFragmentBinding?.userImage!!)
        }
        showAttendanceState(
            attendanceActive,
            lastStatus.locationname,
            if (attendanceActive) lastStatus.last_login else lastStatus.last_logout,
            if (attendanceActive) sessions.lastOrNull()?.button_label ?: "" else ""
        )
        // Coordinates arrive as strings; a blank or malformed value such as "" gives null, and the
        // map location is then not updated.
        val lat = lastStatus.lat.toDoubleOrNull()
        val lng = lastStatus.lng.toDoubleOrNull()
        if (lat != null && lng != null) {
            mapViewModel?.setAttenLocation(LatLng(lat, lng))
        }
        // Contacts are fetched only for users whose offline_attendance is 1.
        if (userData?.offline_attendance == 1) {
            viewModel?.getAllContacts(userParams())
        }
    }

    private fun showAttendanceState(active: Boolean, location: String, time: String, type: String) {
        // Active means the next action is check-out, so the _out label applies. With no label
        // object the fixed English text is shown and the text size is left unchanged.
        val label = if (active) userData?.button_label?._out else userData?.button_label?._in
        mFragmentBinding?.btnText?.text = label?.normal ?: if (active) "Check Out" else "Check In"
        if (label != null) {
            mFragmentBinding?.btnText?.textSize = label.text_size
        }
        // An empty location keeps the place already shown, but the time is always overwritten,
        // even with "".
        if (location != "") {
            mFragmentBinding?.attenLocation?.text = location
        }
        mFragmentBinding?.attenType?.text = if (type != "") type else if (active) "Checked In" else "Checked Out"
        mFragmentBinding?.attenTime?.text = time
    }

    /**
     * Runs the attempt that the full donut, the fingerprint dialog, a permission grant or a retry
     * starts: notes given here are sent as they are, without the form.
     */
    fun attendanceAttempt(mNotes: String, taskID: String) {
        task_id = taskID
        // Empty notes clear neither finalAttendance nor meetingNotesJSON; both are reset only
        // after an accepted reply.
        if (mNotes != "") {
            meetingNotesJSON = mNotes
            finalAttendance = true
        }
        isAttendanceClicked = true
        // Cleared so that a form result cannot post with the fix from an earlier attempt.
        attendanceLocation = null
        // The donut stays disabled for the whole attempt; each early return below enables it again
        // through resetDonutProgress(true).
        mFragmentBinding?.donutProgress?.isEnabled = false
        if (!CommonUtils.isLocationEnabled(mContext!!)) {
            resetDonutProgress(true)
            showAlert(getString(R.string.no_location_available), getString(R.string.unable_to_fetch_location), false)
            return
        }
        if (!liveTracking.isLocationPermissionAvailable(mContext!!)) {
            resetDonutProgress(true)
            // On the call that follows a permission request, the settings dialog replaces the
            // disclosure, and the flag is cleared so the next press starts with the disclosure
            // again.
            if (isFromPermission) {
                isFromPermission = false
                CommonUtils.showSettingsDialog(activity!!, "location")
            } else {
                CommonUtils.showPermissionDisclosure(mContext!!, userData?.live_tracking, "location", activity)
            }
            return
        }
        isFromPermission = false
        // Going ahead offline is allowed only when offline_attendance is 1; the attempt is then
        // stored in onLocationWarmedUp.
        if (!InternetConnectionReceiver.isConnected() && userData?.offline_attendance != 1) {
            resetDonutProgress(true)
            showAlert(getString(R.string.no_internet_title), getString(R.string.no_internet_text), false)
            return
        }
        // attendanceLoading blocks new presses until a reply, a failure, an offline save or a stop
        // clears it.
        MapsActivity.attendanceLoading = true
        showProgress(true)
        // LiveTracking posts "Hello everyone!" once the warm-up ends.
        liveTracking.warmUpLocation("attendance")
    }

    @SuppressLint("MissingPermission")
    private fun onLocationWarmedUp() {
        LocationServices.getFusedLocationProviderClient(mContext!!).lastLocation
            .addOnCompleteListener { task ->
                val location = (if (task.isSuccessful) task.result else null) ?: lastKnownLocation()
                if (location == null) {
                    onAttendanceStopped()
                    showAlert(getString(R.string.no_location_available), getString(R.string.unable_to_fetch_location), false)
                    return@addOnCompleteListener
                }
                attendanceLocation = location
                // Connectivity is checked again because it can change during the warm-up; whenever
                // the connection is gone at this point, the attempt is stored offline.
                if (!InternetConnectionReceiver.isConnected()) {
                    saveOfflineAttendance(location)
                    return@addOnCompleteListener
                }
                // The form depends on the direction: logout_form for a check-out, login_form for a
                // check-in, and 0 or no user means no form. For example, login_form 12 with no
                // notes yet opens the form, and its result posts later.
                val formId = if (attendanceActive) userData?.logout_form ?: 0 else userData?.login_form ?: 0
                if (formId != 0 && !finalAttendance) {
                    openMeetingNotes(formId)
                } else {
                    postAttendance(location)
                }
            }
    }

    /**
     * The device's own last fix (GPS, else network), for when the fused provider has none, as
     * without Google Play services.
     */
    @SuppressLint("MissingPermission")
    private fun lastKnownLocation(): Location? {
        val manager = mContext?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
        return manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            ?: manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
    }

    private fun openMeetingNotes(formId: Int) {
        val intent = Intent(mContext, MNActivity::class.java)
        intent.putExtra("form_id", formId)
        // The open session's id; for a check-in it is usually the empty string stored when the
        // last session closed.
        intent.putExtra("activity_id", getValue(preference, "parent_activity_id", "").toString())
        intent.putExtra("isFormAvailable", true)
        intent.putExtra("reimbmt_id", 0)
        intent.putExtra("isReimbmt", false)
        intent.putExtra("editForm", false)
        // Tells the form whether a task is attached; a task_id of "0" means none.
        intent.putExtra("isTaskAvailable", task_id != "0")
        intent.putExtra("form_type", if (attendanceActive) "onCheckout" else "onCheckin")
        intent.putExtra("type", if (attendanceActive) "2" else "1")
        MapsActivity.inMeetingNotes = true
        // A fragment's request code keeps to 16 bits; the form answers with result code 300300.
        startActivityForResult(intent, FORM_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != FORM_REQUEST) return
        val location = attendanceLocation
        // Only the form's success code with data posts. A cancel, a missing intent or a lost fix
        // ends the attempt; the fix is lost, for example, when the fragment was recreated, because
        // that resets attendanceLocation.
        if (resultCode == 300300 && data != null && location != null) {
            meetingNotesJSON = data.getStringExtra("meeting_notes") ?: ""
            form_id = data.getStringExtra("form_id") ?: "0"
            finalAttendance = true
            postAttendance(location)
        } else {
            onAttendanceStopped()
        }
    }

    private fun attendanceParams(location: Location): JSONObject {
        // Adds the fix and the attempt's fields to userParams. The same object is posted online
        // and stored as JSON text in the offline rows, so both carry the same keys.
        val params = userParams()
        params.put("lat", location.latitude.toString())
        params.put("lng", location.longitude.toString())
        params.put("accuracy", location.accuracy.toString())
        params.put("meeting_notes", meetingNotesJSON)
        params.put("form_id", form_id)
        params.put("lead_id", lead_id)
        params.put("task_id", task_id)
        params.put("task_status", task_status)
        params.put("battery", CommonUtils.getBatteryLevel(mContext!!))
        params.put("platform", "android")
        params.put("version", CommonUtils.getAppVersion(mContext!!))
        return params
    }

    private fun postAttendance(location: Location) {
        val params = attendanceParams(location)
        // attendanceActive still holds the state from before this attempt: true means the button
        // checked out, so the open session's id goes with the request.
        if (attendanceActive) {
            params.put("activity_id", getValue(preference, "parent_activity_id", "").toString())
            // The timestamp is taken in UTC at posting time, not when the fix was taken, and its
            // key differs by direction.
            params.put("checkout_ts", CommonUtils.getCurrentUTC())
            viewModel?.attendanceOut(params)
        } else {
            params.put("checkin_ts", CommonUtils.getCurrentUTC())
            viewModel?.attendanceIn(params, "")
        }
    }

    private fun onAttendanceResponse(response: AttendanceApiResponse, code: Int, message: String) {
        showProgress(false)
        MapsActivity.attendanceLoading = false
        isAttendanceClicked = false
        fragmentView?.keepScreenOn = false
        // A reply can still refuse the attempt. Any code other than 1, or a suspended, expired or
        // fake_location flag, shows the server's text and keeps the current state.
        if (code != 1 || response.suspended == 1 || response.expired == 1 || response.fake_location == 1) {
            resetDonutProgress(true)
            // info is preferred over text when it is not empty.
            showAlert(message, if (response.info != "") response.info else response.text, false)
            return
        }
        // Only an accepted reply clears the saved notes and form fields; a failure keeps them for
        // the retry.
        MapsActivity.attendanceRetry = false
        apiFailureMNotes = ""
        meetingNotesJSON = ""
        form_id = "0"
        finalAttendance = false
        val wasActive = attendanceActive
        // Read before the preference is overwritten, so the session that just closed can still be
        // removed from the offline rows.
        val previousActivityId = getValue(preference, "parent_activity_id", "").toString()
        // The server's attendance_active sets the new state; the old state is not simply flipped.
        attendanceActive = response.attendance_active
        setValue(preference, "attendance_active", attendanceActive)
        if (attendanceActive) {
            setValue(preference, "parent_activity_id", response.activity_id)
            setValue(preference, "task_id", task_id)
            setValue(preference, "trip_id", response.activity_id)
            userData?.let {
                liveTracking.reStartLiveTracking(it, mContext!!, activity!!)
                WorkUtils().startBackgroundWorker(mContext!!)
            }
            viewModel?.taskAvailability(userParams())
        } else {
            setValue(preference, "parent_activity_id", "")
            setValue(preference, "task_id", "0")
            liveTracking.stopTracking(mContext!!)
            // After a check-out, the closed session's row is removed, along with every row that is
            // already synced but has no check-out (Out 0).
            if (wasActive) {
                offlineRepository?.delete(previousActivityId)
                OfflineDataFetchService(mContext!!).getAllOfflineDataList()
                    .filter { it.isSynced == 1 && it.Out == 0 }
                    .forEach { offlineRepository?.delete(it.activity_id) }
            }
        }
        attendanceLocation?.let {
            mapViewModel?.setAttenLocation(LatLng(it.latitude, it.longitude))
        }
        // The label follows the new state: after a check-in the user is active, so the _in label's
        // completed text is shown.
        val label = if (attendanceActive) userData?.button_label?._in else userData?.button_label?._out
        showSuccessMessage(label?.completed ?: "", response.time, response.text)
        showAttendanceState(attendanceActive, response.short_address, response.time, "")
        resetDonutProgress(true)
        // reload fetches the status again, and its reply can overwrite what was just shown with
        // the server's view.
        reload()
    }

    private fun onAttendanceFailed() {
        showProgress(false)
        MapsActivity.attendanceLoading = false
        MapsActivity.attendanceRetry = true
        // Keeps the notes so the retry can resend them without opening the form again.
        apiFailureMNotes = meetingNotesJSON
        resetDonutProgress(true)
        // Every in or out error is shown as a connection problem, whatever its cause.
        showAlert(getString(R.string.no_internet_title), getString(R.string.no_internet_text), true)
        mFragmentBinding?.attenRetry?.visibility = View.VISIBLE
    }

    /**
     * Stores the attempt in offline_data_table: a check-in as a new row with its own id, a
     * check-out on the row of the open session (or a new row when that session was made online).
     */
    private fun saveOfflineAttendance(location: Location) {
        val data = attendanceParams(location)
        if (attendanceActive) {
            val activityId = getValue(preference, "parent_activity_id", "").toString()
            data.put("checkout_ts", CommonUtils.getCurrentUTC())
            val rows = OfflineDataFetchService(mContext!!).getAllOfflineDataList()
            // A match means the session was started offline and its row holds the check-in. The
            // check-out data is written into that same row, and updateSync(0) marks the row as
            // unsent again.
            if (rows.any { it.activity_id == activityId }) {
                offlineRepository?.update(data.toString(), 1, activityId)
                offlineRepository?.updateSync(0, activityId)
            } else {
                // "-" marks the missing half; checkOfflineAttendance sends an empty object in its
                // place.
                offlineRepository?.insert(OfflineDataDTO(activity_id = activityId, in_data = "-", out_data = data.toString(), Out = 1))
            }
            attendanceActive = false
            setValue(preference, "attendance_active", false)
            setValue(preference, "parent_activity_id", "")
            setValue(preference, "task_id", "0")
            liveTracking.stopTracking(mContext!!)
        } else {
            // For example, user 42 at 1,000 ms gives off_42_1000; with no user data the middle
            // part is the text null.
            val activityId = "off_${userData?.user_id}_${System.currentTimeMillis()}"
            data.put("checkin_ts", CommonUtils.getCurrentUTC())
            offlineRepository?.insert(OfflineDataDTO(activity_id = activityId, in_data = data.toString(), out_data = "-", In = 1))
            attendanceActive = true
            setValue(preference, "attendance_active", true)
            setValue(preference, "parent_activity_id", activityId)
            setValue(preference, "task_id", task_id)
            setValue(preference, "trip_id", activityId)
            userData?.let {
                liveTracking.reStartLiveTracking(it, mContext!!, activity!!)
                WorkUtils().startBackgroundWorker(mContext!!)
            }
        }
        CommonUtils.addLog("OFFLINE_ATTEN", "Saved offline - active $attendanceActive")
        showProgress(false)
        MapsActivity.attendanceLoading = false
        isAttendanceClicked = false
        fragmentView?.keepScreenOn = false
        val label = if (attendanceActive) userData?.button_label?._in else userData?.button_label?._out
        // Shows the no-internet text in place of a server message, with an empty time.
        showSuccessMessage(label?.completed ?: "", "", getString(R.string.no_internet))
        showAttendanceState(attendanceActive, "", "", "")
        resetDonutProgress(true)
    }

    /**
     * Sends the stored rows that are not synced yet through offline/checkins.
     */
    fun checkOfflineAttendance(from: String) {
        CommonUtils.addLog("OFFLINE_ATTEN", "Check offline attendance - $from")
        // Nothing is sent without a connection, or before onCreateView has set mContext.
        if (!InternetConnectionReceiver.isConnected() || mContext == null) return
        // Only unsent rows (isSynced 0) are sent; they are kept in offlineRows for
        // onOfflineSynced.
        offlineRows = OfflineDataFetchService(mContext!!).getAllOfflineDataList().filter { it.isSynced == 0 }
        if (offlineRows.isEmpty()) return
        val batch = JSONArray()
        for (row in offlineRows) {
            val item = JSONObject()
            item.put("offline_activity_id", row.activity_id)
            item.put("user_id", userData?.user_id)
            item.put("cmp_id", userData?.cmp_id)
            item.put("in", row.In)
            item.put("out", row.Out)
            // Both "-" and "" mean that half is missing; any other value must be valid JSON text,
            // or the JSONObject constructor throws.
            item.put("in_data", if (row.in_data != "-" && row.in_data != "") JSONObject(row.in_data) else JSONObject())
            item.put("out_data", if (row.out_data != "-" && row.out_data != "") JSONObject(row.out_data) else JSONObject())
            batch.put(item)
        }
        mFragmentBinding?.attenLoader?.visibility = View.VISIBLE
        viewModel?.batchAttendance(batch)
    }

    /**
     * syncedIds are the offline ids the server took, activityIds the server's ids for them, in the
     * same order. A row whose session is closed is removed; an open one is kept, marked synced.
     */
    private fun onOfflineSynced(syncedIds: ArrayList<String>, activityIds: ArrayList<String>) {
        val parentId = getValue(preference, "parent_activity_id", "").toString()
        for ((index, syncedId) in syncedIds.withIndex()) {
            // A synced id that is not found in offlineRows is treated as still open and is only
            // marked synced.
            val row = offlineRows.firstOrNull { it.activity_id == syncedId }
            // Out 1 means the row holds a check-out, so the session is complete and the row is
            // deleted; a row with only a check-in stays, marked synced.
            if (row != null && row.Out == 1) {
                offlineRepository?.delete(syncedId)
            } else {
                offlineRepository?.updateSync(1, syncedId)
            }
            // If the open session was created offline, its offline id is swapped for the server's
            // id. For example, syncedIds [off_42_1000] with activityIds [981] make 981 the parent
            // and trip id; the index check skips ids when activityIds is shorter.
            if (syncedId == parentId && index < activityIds.size) {
                setValue(preference, "parent_activity_id", activityIds[index])
                setValue(preference, "trip_id", activityIds[index])
            }
        }
        reload()
    }

    private fun showProgress(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        // Shows the spinner for the current direction. Hiding always clears both spinners, because
        // attendanceActive may have changed since one was shown, as it does in
        // saveOfflineAttendance.
        if (attendanceActive) {
            mFragmentBinding?.checkoutProgress?.visibility = visibility
        } else {
            mFragmentBinding?.checkinProgress?.visibility = visibility
        }
        if (!show) {
            mFragmentBinding?.checkinProgress?.visibility = View.GONE
            mFragmentBinding?.checkoutProgress?.visibility = View.GONE
        }
    }

    private fun showSuccessMessage(type: String, time: String, text: String) {
        mFragmentBinding?.attenMessageType?.text = type
        mFragmentBinding?.attenMessageTime?.text = time
        mFragmentBinding?.attenMessageText?.text = text
        mFragmentBinding?.attenContainer?.visibility = View.GONE
        mFragmentBinding?.attenMessageContainer?.visibility = View.VISIBLE
        // The runnable runs on the main looper after Constant.attendance_message_view
        // milliseconds; onDestroyView removes it if it is still pending.
        handler.postDelayed(AttendanceSuccessMessageRunnable(this), Constant.attendance_message_view)
    }

    private fun showAlert(title: String, text: String, retry: Boolean) {
        mFragmentBinding?.attenMsgTitle?.text = title
        mFragmentBinding?.attenMsgText?.text = text
        mFragmentBinding?.attenMsgButton?.revertAnimation()
        if (retry) {
            // With retry, AttendanceRetryLabelAction sets the button text. Otherwise the button
            // reads OK and only dismisses the alert, unless attendanceRetry is set.
            AttendanceRetryLabelAction(this).invoke()
        } else {
            mFragmentBinding?.attenMsgButton?.text = getString(android.R.string.ok)
        }
        mFragmentBinding?.attenContainer?.visibility = View.GONE
        mFragmentBinding?.attendanceAlertContainer?.visibility = View.VISIBLE
    }

    /**
     * Ends an attempt that got no server reply, without changing the state or the saved notes.
     */
    private fun onAttendanceStopped() {
        showProgress(false)
        MapsActivity.attendanceLoading = false
        isAttendanceClicked = false
        fragmentView?.keepScreenOn = false
        resetDonutProgress(true)
    }

    fun resetDonutProgress(enable: Boolean) {
        progressAnimator?.cancel()
        mFragmentBinding?.donutProgress?.progress = 0f
        mFragmentBinding?.donutProgress?.isEnabled = enable
        mScaleSpring?.endValue = 0.0
        // With false, the donut stays disabled and the attempt flags are left unchanged.
        if (enable) {
            isAttendanceClicked = false
            fragmentView?.keepScreenOn = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // ThreadMode.MAIN delivers on the main thread, so views can be touched directly. Messages
        // must match the exact text; any other message is ignored.
        when (event.message.toString()) {
            "offlineAttendanceSync" -> checkOfflineAttendance("eventBus")
            "Hello everyone!" -> if (isAttendanceClicked) onLocationWarmedUp()
            "requestLocationPermissions" -> requestLocationPermission()
            "requestPAPermissions" -> requestPAPermission()
        }
    }

    private fun requestLocationPermission() {
        // Asks for fine and coarse location together; AttendanceSettingsPermissionListener handles
        // the outcome.
        Dexter.withActivity(activity!!)
            .withPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .withListener(AttendanceSettingsPermissionListener(this, activity as Activity))
            .check()
    }

    private fun requestPAPermission() {
        // Activity recognition became a runtime permission in Android 10 (Q); before that it is
        // granted at install, so nothing is asked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return
        Dexter.withActivity(activity!!)
            .withPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    // Tracking restarts only when the permission is granted while a session is
                    // open, so tracking picks up the new permission.
                    if (report.areAllPermissionsGranted() && attendanceActive) {
                        userData?.let { liveTracking.reStartLiveTracking(it, mContext!!, activity!!) }
                    }
                }

                override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>, token: PermissionToken) {
                    // Continues without a rationale, so the system prompt is shown.
                    token.continuePermissionRequest()
                }
            })
            .check()
    }

    /**
     * Sets isFingerPrintAvailable and, when a sensor with an enrolled finger is there, prepares
     * defaultCipherVar and the key it is initialised with.
     */
    fun initFingerPrint() {
        isFingerPrintAvailable = false
        try {
            // Any exception thrown here is printed and leaves the flag false; createKey catches
            // its own exceptions, so a failed key creation does not clear the flag.
            keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            defaultCipherVar = Cipher.getInstance(
                KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7
            )
            val fingerprintManager = mContext?.getSystemService(FingerprintManager::class.java)
            if (fingerprintManager != null && fingerprintManager.isHardwareDetected && fingerprintManager.hasEnrolledFingerprints()) {
                createKey(DEFAULT_KEY_NAME, true)
                isFingerPrintAvailable = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns false when the key was permanently invalidated, and for any other failure. A missing
     * key is one such failure: the cast of null throws and is caught.
     */
    fun initCipher(cipher: Cipher, keyName: String): Boolean {
        return try {
            keyStore?.load(null)
            val key = keyStore?.getKey(keyName, null) as SecretKey
            cipher.init(Cipher.ENCRYPT_MODE, key)
            true
        } catch (e: KeyPermanentlyInvalidatedException) {
            false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override fun createKey(keyName: String, invalidatedByBiometricEnrollment: Boolean) {
        try {
            keyStore?.load(null)
            // Requiring user authentication means the key can be used only in an operation the
            // user has authenticated.
            val builder = KeyGenParameterSpec.Builder(keyName, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setUserAuthenticationRequired(true)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            // The enrolment-invalidation option exists only from API 24; older versions keep the
            // platform default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setInvalidatedByBiometricEnrollment(invalidatedByBiometricEnrollment)
            }
            keyGenerator?.init(builder.build())
            keyGenerator?.generateKey()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Callback from the fingerprint dialog: a fingerprint match starts an attempt with no notes,
     * and any other outcome only resets the donut.
     */
    override fun onPurchased(withFingerprint: Boolean, crypto: FingerprintManager.CryptoObject?) {
        if (withFingerprint) {
            attendanceAttempt("", task_id)
        } else {
            resetDonutProgress(true)
        }
    }

    fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onDestroyView() {
        // Pairs with the register in onViewCreated, so events stop once the view is gone. Pending
        // runnables and the fill animator are stopped for the same reason.
        EventBus.getDefault().unregister(this)
        handler.removeCallbacksAndMessages(null)
        progressAnimator?.cancel()
        super.onDestroyView()
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
        /**
         * Called at the end of each onViewCreated, after the observers are added and status has
         * been requested.
         */
        fun onAttendancePageLoaded()
    }
}
