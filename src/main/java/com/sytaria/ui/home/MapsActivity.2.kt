package com.sytaria.ui.home

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import com.google.gson.GsonBuilder
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.model.UserDetails
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.clearAll
import com.sytaria.data.preference.getValue
import com.sytaria.data.preference.setValue
import com.sytaria.databinding.ActivityMapsBinding
import com.sytaria.ui.EventLog.EventLogViewModel
import com.sytaria.ui.account.AccountFragment
import com.sytaria.ui.attendance.AttendanceFragment
import com.sytaria.ui.introscreen.IntroActivity
import com.sytaria.ui.notify.Notify
import com.sytaria.ui.reimbursement.ReimbursementActivity
import com.sytaria.ui.reimbursement.ReimbursementDetailActivity
import com.sytaria.ui.splash.SplashViewModel
import com.sytaria.ui.task.TaskFragment
import com.sytaria.ui.taskdetail.TaskDetailActivity
import com.sytaria.ui.timeline.AutoLogoutViewModel
import com.sytaria.ui.timeline.TimeLineFragment
import com.sytaria.ui.timeline.TimeLineViewModel
import com.sytaria.ui.track.Track
import com.sytaria.ui.track.TrackFragment
import com.sytaria.ui.track.TrackUserViewModel
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.FontUtils
import com.sytaria.utils.boardcast.GpsLocationReceiver
import com.sytaria.utils.boardcast.InternetConnectionReceiver
import com.sytaria.utils.makeStatusBarTransparent
import com.sytaria.utils.services.tracking.LiveTracking
import com.sytaria.utils.services.tracking.WorkUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class MapsActivity : BaseActivity(), OnMapReadyCallback,
    AttendanceFragment.OnFragmentInteractionListener,
    AccountFragment.OnFragmentInteractionListener,
    TrackFragment.GetTrackUserDatas, TrackFragment.TrackUserClickInterface,
    TimeLineFragment.OnFragmentInteractionListener,
    TimeLineFragment.TimelineSlidePanelInterface,
    TaskFragment.TaskInterface {

    // Binding
    private var mActivityBinding: ActivityMapsBinding? = null



    private var trackViewModel: TrackUserViewModel? = null
    private var splashViewModel: SplashViewModel? = null
    private var eventLogViewModel: EventLogViewModel? = null
    private var timeLineViewModel: TimeLineViewModel? = null
    private var autoLogOutViewModel: AutoLogoutViewModel? = null

    private var viewModel: MapsViewModel? = null

    private var fragmentContainer: View? = null

    private var playRouteCompleted = false
    private var currentProgress: Int? = null

    private var mLiveTrackDBRef: DatabaseReference? = null

    /* Receivers */
    private val gpsLocationReceiver = GpsLocationReceiver()

    private var mapView: View? = null

    // Variables
    private var mRouteLoadedFromServer: Boolean? = false

    /**
     * 1 means GPS on and location allowed, 0 means off. Both are set from live tracking data.
     */
    private var mFocusedUserGpsState: Int? = 1
    private var mFocusedUserLocationState: Int? = 1

    private var isAttendancepage = false

    private var marker: Marker? = null

    /**
     * Companion state outlives any single activity instance and is shared with other screens.
     * onCreate resets several of these fields.
     */
    companion object {
        /**
         * Date being viewed. It is compared with a notification's today_date and with today's
         * yyyy-MM-dd.
         */
        var mDate: String? = null
        var focusingUserID: String? = null
        var filterReset = false
        var trackAllUsers: java.util.ArrayList<Track> = java.util.ArrayList()
        var trackUserPosition: HashMap<String, Int> = HashMap()
        /**
         * Live points are appended only for the trip whose id equals this.
         */
        var mActiveSessionId: Int? = 0
        private var user_type_list: java.util.ArrayList<Int> = ArrayList()
    }

    private var draggableFragment: Fragment? = null
    private var fragment: Fragment? = null
    private var slideUp: Animation? = null
    private var slideDown: Animation? = null

    private var bottomNavigation: AHBottomNavigation? = null
    private var selectedMenu: Int = 0
    var userData: UserDetails? = null

    /* Firebase */
    private lateinit var database: DatabaseReference
    private var forceUpdate: DatabaseReference? = null
    private var attendanceLatestNotification: DatabaseReference? = null
    private var attendanceLatestListener: ValueEventListener? = null
    private var forceUpdateListener: ValueEventListener? = null
    private var attendanceNotification: DatabaseReference? = null
    private var attendanceNotificationListener: ValueEventListener? = null
    private var configUpdateNotification: DatabaseReference? = null
    private var configUpdateNotificationListener: ValueEventListener? = null
    private var trackUserListener: ValueEventListener? = null

    private var playId = 0
    private var sessionplayId = 0
    private var context: Context? = null

    /**
     * Keyed by user id. Live updates move these markers instead of adding new ones.
     */
    private val userMarkers: HashMap<String, Marker> = HashMap()

    private val TAG = ""

    private var from: String = ""
    private  var task_id: String? = ""
    private var task_title: String? = ""
    private   var leadActivityId: String? = ""
    private var reimbmt_id: String? = ""
    private var load_reimbmt: String? = ""
    private var auto_logged_out: String? = ""
    private var auto_logout_text: String? = ""
    val preference: PreferenceHelper = PreferenceHelper(this)

    // Play route state
    private var anim: ValueAnimator? = null
    /**
     * Keyed by trip or play id. Each list runs parallel to the same key in playRouteTime: point i
     * was recorded at time i.
     */
    private var routePolyPath: LinkedHashMap<Int, ArrayList<LatLng>> = LinkedHashMap()
    private var playRouteTime: LinkedHashMap<Int, ArrayList<String>> = LinkedHashMap()
    private var mapPolylines: LinkedHashMap<Int, Polyline> = LinkedHashMap()
    private var sliderProgress: Int? = null
    /**
     * Holds "none", "playing" or "pause". Live updates and marker moves check these exact strings.
     */
    private var mPlayRouteStatus: String? = "none"
    private var previousProgress: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivityBinding = DataBindingUtil.setContentView(this, R.layout.activity_maps)

        context = this
        mLiveTrackDBRef = FirebaseDatabase.getInstance().getReference("live_tracking")
        // Fresh lists so a new instance does not show track data left by a previous one.
        trackAllUsers = ArrayList()
        trackUserPosition = HashMap()
        timeLineViewModel =
            ViewModelProviders.of(this).get(TimeLineViewModel::class.java)
        eventLogViewModel =
            ViewModelProviders.of(this).get(EventLogViewModel::class.java)
        autoLogOutViewModel =
            ViewModelProviders.of(this).get(AutoLogoutViewModel::class.java)
        viewModel =
            ViewModelProviders.of(this).get(MapsViewModel::class.java)
        splashViewModel =
            ViewModelProviders.of(this).get(SplashViewModel::class.java)
        trackViewModel =
            ViewModelProviders.of(this).get(TrackUserViewModel::class.java)
        checkAPIToken()

        mActivityBinding?.dateMinus?.let {
            CommonUtils.viewRTL(context!!, it)
        }
        mActivityBinding?.datePlus?.let {
            CommonUtils.viewRTL(context!!, it)
        }
        mActivityBinding?.trackBack?.let {
            CommonUtils.viewRTL(context!!, it)
        }

        // getString with a "" default gives "" for a missing or null extra, so later checks
        // compare against "".
        if (intent.extras!=null){
            from  = intent.extras?.getString("tag", "").toString()
            task_id = intent.extras?.getString("task_id", "").toString()
            task_title  = intent.extras?.getString("task_title", "").toString()
            leadActivityId = intent.extras?.getString("leadActivityId", "").toString()
            reimbmt_id = intent.extras?.getString("reimbmt_id", "").toString()
            load_reimbmt = intent.extras?.getString("reimbmt", "").toString()
            auto_logged_out = intent.extras?.getString("auto_logout", "").toString()
            auto_logout_text = intent.extras?.getString("auto_logout_text", "").toString()
        }
        // The list is static, so it is cleared before the three types are added again. Without
        // that, they would pile up on each create.
        user_type_list.clear()
        user_type_list.add(1)
        user_type_list.add(2)
        user_type_list.add(3)

        filterReset = false

        makeStatusBarTransparent(this@MapsActivity, 2)

        mActivityBinding?.showRoute?.visibility = View.GONE
        mActivityBinding?.sessionDate?.visibility = View.GONE

        mActivityBinding?.gpsContainer?.visibility = View.GONE

        // Closing playback cancels the route and brings back the show-route button.
        mActivityBinding?.closePlayContainer?.let {
            it.setOnClickListener {
                cancelRoute(true)
                toggleRouteBtn(true)
            }
        }

        mActivityBinding?.sessionBgContainer?.let {
            it.setOnClickListener {
                // Not cancelable, so the sheet closes only through its own actions.
                BottomSheetDialogFragment.newInstance(true).also {
                    it.isCancelable = false
                    it.show(supportFragmentManager, BottomSheetDialogFragment.TAG)
                }
            }
        }


        inflateMarkerDesign()
        inflateTaskMarkerDesign()
        timeLineSlider()

        val model = ViewModelProviders.of(this).get(SharedViewModel::class.java)

        slideDown = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_out_up)
        slideUp = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_in_up)

        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment

        mapFragment.getMapAsync(this)
        mapView = mapFragment.view

        bottomNavigation = findViewById<View>(R.id.bottom_navigation) as AHBottomNavigation
        fragmentContainer = findViewById(R.id.fragment)

        val uservalue = getValue(
            preference,
            "user_data", "").toString()

        // Gson returns null for an empty string, so a missing "user_data" preference takes the
        // sign-out branch below.
        userData = GsonBuilder().create().fromJson(uservalue, UserDetails::class.java)

        if(userData==null){
            clearAll(preference)
            setValue(
                preference,
                "showWelcomeScreen", "0")
            // finish() does not end onCreate. The code below still runs with userData null.
            finishAffinity()
            val intent = Intent(context, IntroActivity::class.java)
            intent.putExtra("finish", true)
            intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            Notify().clearAllNotification(context!!)
            startActivity(intent)
            finish()
        }

        val bottomNavigationAttendance =
            AHBottomNavigationItem(R.string.menu_attendance, R.drawable.ic_menu_attendance, R.color.menu_active)
        val bottomNavigationTrack =
            AHBottomNavigationItem(R.string.menu_track, R.drawable.ic_menu_track, R.color.menu_active)
        val bottomNavigationTask =
            AHBottomNavigationItem(R.string.menu_task, R.drawable.ic_menu_task_latest, R.color.menu_active)
        val bottomNavigationMore =
            AHBottomNavigationItem(R.string.menu_more, R.drawable.ic_menu_more, R.color.menu_active)
        val bottomLead =
            AHBottomNavigationItem(R.string.menu_lead, R.drawable.ic_lead_module, R.color.menu_active)
        bottomNavigation?.addItem(bottomNavigationAttendance)
        bottomNavigation?.addItem(bottomNavigationTrack)
        bottomNavigation?.addItem(bottomNavigationTask)
        bottomNavigation?.addItem(bottomLead)
        bottomNavigation?.addItem(bottomNavigationMore)

        bottomNavigation?.defaultBackgroundColor = Color.parseColor("#FEFEFE")
        bottomNavigation?.setTitleTextSizeInSp(12.5f, 12f)
        bottomNavigation?.accentColor = ContextCompat.getColor(context!!, R.color.menu_active)
        bottomNavigation?.inactiveColor = ContextCompat.getColor(context!!, R.color.menu_inactive)
        bottomNavigation?.isForceTint = true
        bottomNavigation?.isBehaviorTranslationEnabled = true;
        bottomNavigation?.setTitleTypeface(FontUtils.getFontTypeRegular(context!!))
        bottomNavigation?.titleState = AHBottomNavigation.TitleState.ALWAYS_SHOW
        bottomNavigation?.isColored = false

        bottomNavigation?.setOnTabSelectedListener(object : AHBottomNavigation.OnTabSelectedListener {
            override fun onTabSelected(position: Int, wasSelected: Boolean): Boolean {

                // Tab positions follow the addItem order: attendance, track, task, lead, more.
                // selectedMenu values are 1, 2, 3, 5, 4, so they are not the position plus one.
                when (position) {

                    0 -> {
                        selectedMenu = 1
                        openAttendance()
                    }
                    1 -> {
                        selectedMenu = 2
                        openTrack()
                    }
                    2 -> {
                        fragment = null
                        selectedMenu = 3
                        val fragmentManager = supportFragmentManager
                        // executePendingTransactions returns true when something was still
                        // pending. The fragment is added only once nothing is pending, which
                        // ignores a tap made during a running transaction.
                        val mLastClickTime = supportFragmentManager.executePendingTransactions()
                        if (!mLastClickTime) {
                            if (fragment == null) {
                                fragment = TaskFragment.newInstance("", "")
                                fragmentManager.executePendingTransactions()
                                fragmentManager.beginTransaction()
                                    .add(R.id.container_layout, fragment as TaskFragment, "task")
                                    .addToBackStack("taskFragment").commit()
                            }
                        }

                        // Leaving the map tabs clears all markers, the played route and any
                        // playback.
                        removeAllMarkers()
                        removePolyline(playId)
                        cancelRoute()
                    }
                    3 ->{
                        fragment = null
                        selectedMenu = 5
                        val fragmentManager = supportFragmentManager
                        val mLastClickTime = supportFragmentManager.executePendingTransactions()
                        if (!mLastClickTime) {
                            if (fragment == null) {
                                fragment = LeadFragment.newInstance()
                                fragmentManager.executePendingTransactions()
                                fragmentManager.beginTransaction()
                                    .add(R.id.container_layout, fragment as Fragment, "lead")
                                    .addToBackStack("leadFragment").commit()
                            }
                        }
                        removeAllMarkers()
                        removePolyline(playId)
                        cancelRoute()
                    }
                    4 -> {
                        fragment = null
                        selectedMenu = 4
                        val fragmentManager = supportFragmentManager
                        val mLastClickTime = supportFragmentManager.executePendingTransactions()
                        if (!mLastClickTime) {
                            if (fragment == null) {
                                fragment = AccountFragment.newInstance("", "")
                                fragmentManager.executePendingTransactions()
                                fragmentManager.beginTransaction()
                                    .add(R.id.container_layout, fragment as Fragment, "account").addToBackStack("accountFragment").commit()
                            }
                        }
                        removeAllMarkers()
                        removePolyline(playId)
                        cancelRoute()
                    }
                }
                return true
            }
        })

        bottomNavigation?.setOnNavigationPositionListener { y ->
        }

        // Opens the detail screen only with a real id and a connection. The literal text "null"
        // also counts as absent.
        if(leadActivityId!=null &&
            leadActivityId!="null" &&
            leadActivityId!="" &&
            InternetConnectionReceiver.isConnected()){
            val i_task =  Intent(context,TaskDetailActivity::class.java)
            i_task.putExtra("leadActivityId", leadActivityId)
            startActivity(i_task)
        }

        if(reimbmt_id!=null &&
            reimbmt_id!="null" &&
            reimbmt_id!="" && InternetConnectionReceiver.isConnected()){
            val i_reimbmt =  Intent(context,ReimbursementDetailActivity::class.java)
            i_reimbmt.putExtra("reimbmt_id", reimbmt_id)
            startActivity(i_reimbmt)
        }

        // "" or "0" means there was no automatic logout.
        if(auto_logged_out!=null &&
            auto_logged_out!="" &&
            auto_logged_out!="0"){
            getAutoLogoutData(auto_logout_text)
        }

        // A new API token response triggers the token check again.
        splashViewModel?.aPITokenResponse?.observe(this) {

            if (it != null) {
                checkAPIToken()
            }

        }

        splashViewModel?.userData?.observe(this) {
            if (it != null) {
                saveUserData(it.data)
            }
        }

        mActivityBinding?.showRoute?.let {
            it.setOnClickListener {
                toggleRouteBtn(true)
            }
        }

        mActivityBinding?.taskView?.let {
            it.setOnClickListener {
                openTask()
            }
        }

        mActivityBinding?.rightIcon?.let {
            it.setOnClickListener {
                // Locale.ENGLISH keeps '.' as the decimal separator. %f prints six decimals, e.g.
                // 12.5,77.6 becomes "geo:12.500000,77.600000?q=12.500000,77.600000".
                val uri: String =
                    java.lang.String.format(Locale.ENGLISH, "geo:%f,%f?q=%f,%f", viewModel?.attenLocation?.value?.latitude, viewModel?.attenLocation?.value?.longitude, viewModel?.attenLocation?.value?.latitude, viewModel?.attenLocation?.value?.longitude)
                val intent = Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri))
                intent.setPackage("com.google.android.apps.maps")
                startActivity(intent)
            }
        }

        viewModel?.attenLocation?.observe(this) {
            if (it != null) {
                attendanceStatusUpdate()
            }
        }

        // Any task scheduled today opens the task view.
        viewModel?.todayTaskCount?.observe(this) {
            if (it != null) {
                if (it > 0) {
                    openTask()
                }
            }
        }

        // Firebase
        database = Firebase.database.reference
        forceUpdate =
            database.child("force_update").child(userData?.cmp_id.toString())
        attendanceLatestListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {
                    Log.d("FIREBASE TEST", "Attendance Latest -" + dataSnapshot.child("user_id").value)
                    CommonUtils.logEvent("FB - Update - Attendance Latest -" + dataSnapshot.child("user_id").value)

                    if(dataSnapshot.value!=null && dataSnapshot.child("user_id").value!=null){

                            // The latest attendance is drawn only while the track list is empty,
                            // so it shows the signed-in user's own marker.
                            if (trackAllUsers.size == 0) {

                                // getFBValue results are cast directly. A field of another type
                                // throws ClassCastException and the whole update is skipped.
                                val lat=(getFBValue(dataSnapshot,"lat") as String)
                                val lng=(getFBValue(dataSnapshot,"lng") as String)

                                if(lat!="" && lng!=""){

                                    val playmarker = userMarkers[userData?.user_id]
                                    playmarker?.isVisible = true
                                    var changeddate = (getFBValue(dataSnapshot,"last_seen") as String)

                                    try {
                                        if (changeddate != "") {
                                            // last_seen must be "yyyy/MM/dd HH:mm:ss". If parsing
                                            // fails, the raw text is shown. The same text is
                                            // passed as both the login and logout time.
                                            val simpledateformat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", java.util.Locale.US)
                                            val date = simpledateformat.parse(changeddate)
                                            changeddate = CommonUtils.formatDateTime(date!!)
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        Log.d("fberror", "" + e.printStackTrace())
                                    }

                                    userMarker((getFBValue(
                                        dataSnapshot,
                                        "user_id"
                                    ) as String), (getFBValue(
                                        dataSnapshot,
                                        "img"
                                    ) as String),
                                        ((getFBValue(dataSnapshot, "attendance_type") as Long).toInt()),
                                        changeddate,
                                        changeddate,
                                        (getFBValue(dataSnapshot, "login_status") as String),
                                        (getFBValue(dataSnapshot, "locationname") as String),
                                        lat.toDouble(), lng.toDouble(),
                                        (getFBValue(dataSnapshot, "name") as String), true, true)
                                }

                            }
                    }


                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.d("fberror", "" + e.printStackTrace())
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
                // Getting Post failed, log a message
                Log.w(TAG, "loadPost:onCancelled", databaseError.toException())
            }
        }

        attendanceLatestNotification =
            database.child("attendance_latest").child(userData?.user_id.toString())

        /* ########################### Codes for update ########################### */

        forceUpdateListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {
                    CommonUtils.logEvent("FB - Update - Attendance Latest -" + dataSnapshot.value)

                    // No force_update value for this company means there is nothing to compare.
                    if(dataSnapshot.value == null)
                        return

                    // A value that is not an integer throws and is caught, so no update prompt is
                    // shown.
                    if (CommonUtils.forceUpdateValidation(dataSnapshot.value.toString().toInt(),
                            CommonUtils.getAppVersionCode(this@MapsActivity))) {
                        gotoForceUpdateActivity()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.d("fberror", "" + e.printStackTrace())
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
                // Getting Post failed, log a message
                Log.w(TAG, "loadPost:onCancelled", databaseError.toException())
            }
        }

        // These two paths are read once per onCreate. The notification and config paths below stay
        // attached.
        attendanceLatestNotification?.addListenerForSingleValueEvent(attendanceLatestListener!!)
        forceUpdate?.addListenerForSingleValueEvent(forceUpdateListener!!)

        attendanceNotification =
            database.child("notification").child(userData?.user_id.toString())
        attendanceNotificationListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                var attenDate = ""
                try {

                    // Returns for a missing node. This includes the callback that removeValue
                    // below triggers by deleting the node.
                    if(dataSnapshot.value==null || dataSnapshot.child("user_id").value==null) return
                    Log.d("ATTENDANCE NOTIFY", dataSnapshot.value.toString())

                    val user_id = getFBValue(dataSnapshot,"user_id") as String
                    Log.d("FIREBASE TEST", "Attendance Notification - " + user_id)
                    CommonUtils.logEvent("FB - Update - Attendance Notification - " + user_id)

                    val active = getFBValue(dataSnapshot,"active") as Boolean
                    val clear_notification = getFBValue(dataSnapshot,"clear_notification") as String
                    val locationName = (getFBValue(dataSnapshot,"locationname") as String)

                    val today_date = (getFBValue(dataSnapshot,"today_date") as String)
                    attenDate = today_date


                    val lastSeenUTC = (getFBValue(dataSnapshot,"last_seen_gmt") as String)

                    // clear_notification "1" sets attendance_refresh in preferences. It reloads
                    // the attendance page at once only when that page is showing.
                    if (clear_notification == "1") {
                        Log.d("ATTENDANCE NOTIFY", "inside - $clear_notification")
                        setValue(preference, "attendance_refresh", 1)
                        if (isAttendancepage) {
                            val frag: AttendanceFragment = draggableFragment as AttendanceFragment
                            frag.reload()
                        }
                    } else {
                        Log.d("ATTENDANCE NOTIFY", "outside - $clear_notification")
                    }

                    updateTimelineWS(user_id, active, locationName, lastSeenUTC, "")

                    // The timeline reloads only when the notification is for the focused user and
                    // for the date being viewed. If the open fragment is not a TimeLineFragment,
                    // the cast throws and is ignored.
                    if (user_id == focusingUserID && mDate == attenDate) {
                        try {
                            (draggableFragment as TimeLineFragment).callTimeLineUserDetailsAPI()
                            (draggableFragment as TimeLineFragment).callTimeLineAPI()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }

                // The second block runs only if the first finished. A failure in the first block
                // returns early and leaves the node in place.
                try {

                    val user_id = getFBValue(dataSnapshot,"user_id") as String

                    val attendance_type = ((getFBValue(dataSnapshot, "attendance_type") as Long).toInt())
                    val last_login = (getFBValue(dataSnapshot, "last_login") as String)
                    val last_logout = (getFBValue(dataSnapshot, "last_logout") as String)
                    val login_status = (getFBValue(dataSnapshot, "login_status") as String)
                    val locationName = (getFBValue(dataSnapshot, "locationname") as String)

                    val lat=(getFBValue(dataSnapshot,"lat") as String).toDouble()
                    val lng=(getFBValue(dataSnapshot,"lng") as String).toDouble()

                    userMarker(user_id, "", attendance_type, last_login, last_logout, login_status, locationName, lat, lng, (getFBValue(dataSnapshot, "name") as String), true, true)

                    if (trackAllUsers.size != 0) {
                        updateTrackList(dataSnapshot.child("user_id").value.toString(), dataSnapshot.child("type").toString(), dataSnapshot, "attendance", mDate == attenDate)
                    }

                    // The node is deleted only after the marker and track list were updated, so
                    // each notification is handled once. Any exception above leaves it for the
                    // next change.
                    attendanceNotification?.removeValue()

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
                // Getting Post failed, log a message
                Log.w(TAG, "loadPost:onCancelled", databaseError.toException())
            }
        }

        attendanceNotification?.addValueEventListener(attendanceNotificationListener as ValueEventListener)

        configUpdateNotification =
            database.child("config_update").child(userData?.user_id.toString())
        configUpdateNotificationListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {

                    // config_update acts as a one-shot signal: device status is sent again, then
                    // the node is deleted. Any failure, such as a missing user field, is swallowed
                    // and the node stays.
                    if(dataSnapshot.value==null || dataSnapshot.child("user_id").value==null) return
                    splashViewModel?.deviceStatus(
                        userData?.phone!!,
                        userData?.user_id!!,
                        CommonUtils.getDeviceID(this@MapsActivity),
                        CommonUtils.getAppVersion(this@MapsActivity)!!,
                        CommonUtils.getAppVersionCode(this@MapsActivity).toString(),
                        userData?.cmp_id!!)

                    configUpdateNotification?.removeValue()

                } catch (e: Exception) {

                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
                // Getting Post failed, log a message
                Log.w(TAG, "loadPost:onCancelled", databaseError.toException())
            }
        }

        configUpdateNotification?.addValueEventListener(configUpdateNotificationListener as ValueEventListener)

        // Restart live tracking if a trip was running
        if (userData?.live_tracking == "0") {
            // Tracking is stopped when the account has live tracking off.
            LiveTracking().quitTracking(context!!)
        }
        // A saved running trip restarts tracking and the background worker. This happens only with
        // live tracking on and a default view other than attendance (1).
        if (getValue(preference, "start_service", false) == true
                && getValue(preference, "trip_id", "") !="")
        {
            // If live tracking started
            if (userData?.live_tracking == "1") {

                // If default tab is not attendance page
                if (userData?.default_view != 1) {
                    CommonUtils.addLog("Default Page", userData?.default_view.toString())
                    setValue(preference, "attendance_notification", "0")
                    LiveTracking().reStartLiveTracking(userData!!, context!!, this@MapsActivity)
                    WorkUtils().startBackgroundWorker(context!!)
                }
            }
        }

        val bundle = intent.extras

        // The first matching branch wins. An intent with a "type" extra selects no tab here.
        if (from.isNotEmpty() && from == "open_Attendance"){
            openAttendance()
        }
        else if (bundle != null && bundle.containsKey("type")) {
            // Launched with a notification type: no tab is selected here
        }
        else if (bundle != null && bundle.containsKey("type") && bundle.containsKey("focususer")) {
            findViewById<AHBottomNavigation>(R.id.bottom_navigation).currentItem = 1
        }
        else {

            // isOpenFirst defaults to 1, so the first launch always opens attendance and then
            // clears the flag.
            if(getValue(preference, "isOpenFirst", 1) == 1) {
                setValue(preference, "isOpenFirst", 0)
                bottomNavigation?.currentItem = 0
            }else{
                // default_view 1 to 3 selects tabs 0 to 2, and 5 opens notifications. Any other
                // positive value falls back to attendance. 0 or less selects nothing.
                if (userData!!.default_view > 0) {

                    when(userData!!.default_view){
                        //Attendance
                        1 -> { bottomNavigation?.currentItem = 0 }
                        //Track
                        2 -> { bottomNavigation?.currentItem = 1 }
                        //Task
                        3 -> { bottomNavigation?.currentItem = 2 }
                        //Notification
                        5 -> { openNotification() }
                        else -> { bottomNavigation?.currentItem = 0 }
                    }
                }
            }

        }

        autoLogOutViewModel?.mAutoLogoutLoading?.observe(this) { loading ->
            if (loading) {
            } else {
            }
        }

        autoLogOutViewModel?.mAutoLogoutErrorResponse?.observe(this, Observer {
            if (it != null) {
                handleNetworkError(it)
            }
        })

        // status 1 clears the auto-logout flag and refreshes attendance. Any other status shows
        // the server message.
        autoLogOutViewModel?.mAutoLogoutResponse?.observe(this, Observer {
            if (it.status==1) {
                setValue(preference, "isAutoLogout", false)
                attendanceUpdate()
            }else{
                displayMessage(this, it.message, 1)
            }
        })

        // Play route view model observation
        timeLineViewModel?.mTimelineErrorResponse?.observe(this, Observer {
            if (it != null) {
                handleNetworkError(it)
            }
        })

        timeLineViewModel?.mTimelineRouteResponse?.observe(
            this,
            Observer {
                if (it.data != null) {

                    if (it.data.isNotEmpty() ) {
                        val session = getActiveSession(focusingUserID)
                        // The route plays only with a play id set or an active session for the
                        // focused user.
                        if(playId> 0 || session!=0){
                            playRoute(it)
                        }
                    }
                }

            }
        )

        timeLineViewModel?.isRouteLoading?.observe(this) { loading ->
            if (loading) {
            } else {
                progressDialog.dismiss()
            }
        }

        timeLineViewModel?.mTimelineRouteErrorResponse?.observe(this) {
            if (it != null) {
                val erroeMessage = handleError(it)
                if (erroeMessage != null) {
                    displayMessage(this, erroeMessage, 1)
                }else{
                    displayMessage(this, resources.getString(R.string.error_something), 1)
                }
            }
        }

        mActivityBinding?.simpleSeekBar?.let{
            it.setOnClickListener {

            }
        }

        mActivityBinding?.simpleSeekBar?.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            var progressChangedValue = 0

            // progress is an index into routePolyPath[playId] and playRouteTime[playId]. Points
            // 0..progress inclusive are redrawn, e.g. progress 3 draws 4 points.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    progressChangedValue = progress
                    currentProgress = progress

                    // Both values stay null until a drag or play sets previousProgress to 0, so
                    // nothing is drawn before that.
                    if(previousProgress!=null && currentProgress!= null) {

                        val newLocations = ArrayList<LatLng>()

                    if (!playRouteCompleted) {
                        sliderProgress = currentProgress

                        // Add each latlng instance to new route array for split of path
                        for (i in 0 until currentProgress?.plus(1)!!) {
                            if (routePolyPath[playId] != null) {
                                try {
                                    // An index past the end of the path throws and is skipped, so
                                    // the drawn path stops at the last stored point.
                                    newLocations.add(LatLng(routePolyPath[playId]!![i].latitude, routePolyPath[playId]!![i].longitude))
                                }catch (e: java.lang.Exception){
                                    e.printStackTrace()
                                }
                            }
                        }

                        var time = playRouteTime[playId]
                            if (time!=null && time.size > progress) {
                                mActivityBinding?.seekbartime?.text = time[progress]
                            } else
                                mActivityBinding?.seekbartime?.text = "-"

                        // Moving the bar backwards passes the points reversed, with the flag set
                        // to true.
                        if (previousProgress!! > currentProgress!!) {
                            createRoute(playId, newLocations.asReversed(), true, true)
                        } else {
                            createRoute(playId, newLocations, false, true)
                        }


                        previousProgress = progress
                    }else{
                        // After playback has finished, the next progress change reloads the paths
                        // and resets playback, but only when a session play id is set.
                        if(sessionplayId>0) {
                            reloadPaths()
                            resetRoutePlay()
                            toggleRouteBtn(true)
                        }
                    }

                }

                try {
                    userMarkers[focusingUserID]?.hideInfoWindow()
                }catch (e : Exception) {
                    e.printStackTrace()
                }

            }

            // Touching the bar restarts drawing from index 0, clears the drawn route and pauses a
            // running playback.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                previousProgress = 0
                mActivityBinding?.simpleSeekBar?.progress = seekBar.progress
                playRouteCompleted = false
                removePolyline(playId)
                if(mPlayRouteStatus == "playing") {
                    if (anim != null) {
                        anim?.pause()
                    } else {
                        playAnimation(0)
                    }

                    mPlayRouteStatus = "pause"
                    mActivityBinding?.playBtn?.setImageResource(R.drawable.ic_play_arrow_black)
                }

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        mActivityBinding?.playBtn?.let {
            it.setOnClickListener {

                if (mPlayRouteStatus == "playing") {
                    // Stop play route
                    if (anim != null) {
                        anim?.pause()
                    } else {
                        playAnimation(0)
                    }
                    mPlayRouteStatus = "pause"
                    mActivityBinding?.playBtn?.setImageResource(R.drawable.ic_play_arrow_black)
                } else {
                    // play route from start

                    previousProgress = 0

                    // Play at the end of the bar rewinds to the start. Otherwise a paused animator
                    // resumes from where it stopped.
                    if (mActivityBinding!!.simpleSeekBar.progress == mActivityBinding!!.simpleSeekBar.max) {
                        mActivityBinding!!.simpleSeekBar.progress = 0
                    }
                    playRouteCompleted = false
                    removePolyline(playId)
                    if (anim != null) {
                        anim?.resume()
                    } else {
                        playAnimation(0)
                    }
                    mPlayRouteStatus = "playing"
                    mActivityBinding?.playBtn?.setImageResource(R.drawable.ic_pause_black)
                }


            }
        }

        trackUserListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {

                    Log.d("FIREBASE TEST", "Live Tracking - " + dataSnapshot.child("0").child("user_id").value)
                    CommonUtils.logEvent("FB - Update - Live Tracking - " + dataSnapshot.child("0").child("user_id").value)

                    val user = dataSnapshot.child("0")

                    if(user.value != null) {

                        val userDetail = user.value as HashMap<String, Any?>

                        // Empty or "0.0" coordinates mean no fix, and the update is ignored.
                        if (userDetail["lat"].toString() != "" && userDetail["lat"].toString() != "0.0" && userDetail["lng"].toString() != "" && userDetail["lng"].toString() != "0.0") {

                            if (trackAllUsers.size != 0) {
                                val calendar = Calendar.getInstance()
                                val dateFormat = SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US)
                                val date = dateFormat.format(calendar.time)
                                // The track list entry is treated as current when the viewed date
                                // is today (yyyy-MM-dd) or mDate is empty.
                                updateTrackList(dataSnapshot.key.toString(), "track", user, "live_tracking", mDate == date || mDate == "")
                            }
                            // selectedMenu stays 0 until a tab is opened. Until then, only the
                            // track list is updated.
                            if (selectedMenu == 0)
                                return
                            val track = Track()
                            track.locationname = userDetail["location_short"].toString()
                            track.last_seen_gmt = userDetail["lastseenUTC"].toString()
                        val trip_id = userDetail["trip_id"].toString().toInt()
                        val user_id = userDetail["user_id"].toString()
                        track.user_id = user_id

                        // A Long gps value is used as-is, any String counts as 1, and anything
                        // else counts as 0.
                        val gpsStatus = if (userDetail["gps"] is Long || userDetail["gps"] is String) {
                            when (userDetail["gps"]) {
                                is Long -> {
                                    (userDetail["gps"] as Long).toString().toInt()
                                }
                                is String -> {
                                    1
                                }
                                else -> {
                                    0
                                }
                            }
                        } else {
                            0
                        }
                        mFocusedUserGpsState = gpsStatus
                        // A missing location_permission counts as granted (1). Any value other
                        // than "true" counts as 0.
                        mFocusedUserLocationState =
                                if (userDetail["location_permission"] != null && userDetail["location_permission"].toString() != "true") 0 else 1
                            val tripActive = userDetail["trip_active_status"].toString()
                            val batterylevel = userDetail["batterylevel"].toString()

                            val current = LatLng(
                                userDetail["lat"].toString().toDouble(), userDetail["lng"].toString().toDouble()
                            )
                            val location = android.location.Location("")
                            location.latitude = current.latitude
                            location.longitude = current.longitude

                            updateTimelineWS(user_id, tripActive == "true", track.locationname!!, track.last_seen_gmt!!, batterylevel)

                            /*------------------------- Start On Map Receiver ---------------------*/
                            if (focusingUserID == dataSnapshot.key) {

                                // Live points extend the route only for the trip matching
                                // mActiveSessionId, and only after the route was loaded from the
                                // server. A trip id of 0 is ignored.
                                if (trip_id != 0 && mActiveSessionId != null) {

                                    if (trip_id == mActiveSessionId) {
                                        if(mRouteLoadedFromServer!!) {
                                            var oldPath: MutableList<LatLng>? = ArrayList()
                                            var path = playRouteTime[trip_id]
                                            // Appending to routePolyPath and playRouteTime
                                            // together keeps them index-aligned, so seek bar
                                            // position i shows point i and time i. The same point
                                            // is also added to the drawn polyline's points.
                                            if (path != null) {
                                                playRouteTime[trip_id]!!.add("" + dateFormatChange(Calendar.getInstance()))
                                                routePolyPath[trip_id]!!.add(current)
                                                oldPath = mapPolylines[trip_id]?.points

                                                if (oldPath != null) {
                                                    oldPath.add(current)
                                                }
                                            } else {
                                                // First live point of this trip: the segment starts
                                                // at the focused marker's current position and ends
                                                // at the new point. The lists are created empty, so
                                                // the next point takes the append branch.
                                                oldPath?.add(userMarkers[focusingUserID]!!.position)
                                                oldPath?.add(current)
                                                playRouteTime[trip_id] = ArrayList()
                                                routePolyPath[trip_id] = ArrayList()
                                            }

                                            // While playback is playing or paused, live points are
                                            // stored in the route lists but not drawn, and the
                                            // camera does not move. The polyline on screen stays
                                            // the one the seek bar drew.
                                            if (mPlayRouteStatus != "playing" && mPlayRouteStatus != "pause") {
                                                createRoute(trip_id, oldPath, false, false)
                                                moveCamerToMarkerPosition(current)

                                                try {
                                                    userMarkers[focusingUserID]?.hideInfoWindow()
                                                }catch (e : Exception) {
                                                    e.printStackTrace()
                                                }

                                            }
                                            GpsStatusUpdate(track, gpsState = gpsStatus, locationMode = CommonUtils.detectSettingsLocationMode())

                                        }
                                    }

                                }
                            }

                            if (mPlayRouteStatus != "playing" && mPlayRouteStatus != "pause") {
                                moveUserMarker(location, userMarkers[user_id], user_id)
                            }
                            // A finished trip removes that user's live entry.
                            if (tripActive == "false") {
                                removeFBUser(user_id)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
                Log.d("dataSnapshot", "Error- $databaseError")
            }
        }

        mActivityBinding?.trackBack?.let {
            it.setOnClickListener {
                // The first back press clears an applied track filter. Otherwise it returns to the
                // attendance tab.
                if(filterReset){
                    filterReset = false
                    resetFilterTrack()
                }else{
                    bottomNavigation?.currentItem = 0
                }
            }
        }

        mActivityBinding?.infoGps?.setVisibility(View.GONE)
        mActivityBinding?.gpsContainer?.let {
            it.setOnClickListener {
                // Tapping the banner starts LoginActivity and closes every activity in this task.
                startActivity(Intent(context, LoginActivity::class.java))
                finishAffinity()
            }
        }

        // Selects the More tab, opens reimbursements, then sets the flag to "0" so it does not
        // open twice.
        if(load_reimbmt!=null &&
            load_reimbmt!="" &&
            load_reimbmt!="0" &&
            InternetConnectionReceiver.isConnected()){
            bottomNavigation?.currentItem = 4
            val i_reimbmt =  Intent(context,ReimbursementActivity::class.java)
            startActivity(i_reimbmt)
            load_reimbmt = "0"
        }

        // Listens for location provider changes.
        val filter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        this.registerReceiver(gpsLocationReceiver, filter)

    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        // Bottom padding of 100 px keeps map controls and the logo out of the lowest part of the
        // map.
        mMap!!.setPadding(0, 0, 0, 100)

        CommonUtils.loadMapStyle(this, mMap!!)

        if (intent.extras!=null) {

            when {
                // Only a "from" of "active" focuses the given user and loads their route. A "type"
                // alone does nothing here.
                intent.extras!!.containsKey("type") && intent.extras!!.containsKey("from") -> {
                    if (intent.extras!!["from"] == "active") {
                        focusingUserID = "" + intent.extras!!["user_id"]
                        getPlayRouteData()
                    }
                }
                intent.extras!!.containsKey("type") -> {
                }
                from == "open_Attendance" -> {
                    openAttendance()
                }
            }

        } else {
            // Without extras, a saved track user at trip stage "0" is focused again and their
            // route is loaded.
            if (getValue(preference, Constants.PREF_KEYS.TRACK_INFO, "").toString() != "") {

                if(getValue(preference, Constants.PREF_KEYS.TRIP_STAGE, "0")=="0"){
                    focusingUserID = getValue(preference, Constants.PREF_KEYS.TRACK_INFO, "").toString()
                    getPlayRouteData()
                }
            }
        }

        mTrackUserDBListener()


        //position the location button on bottom right of our map
        if (mapView!!.findViewById<View>(Integer.parseInt("1")) != null) {
            // Get the button view
            val locationButton =
                (mapView!!.findViewById<View>(Integer.parseInt("1"))
                    .parent as View).findViewById<View>(Integer.parseInt("2"))

            // Check the location mode setting
            val match = CommonUtils.detectSettingsLocationMode()

            // With location mode off the button is hidden. Otherwise it is pinned to the bottom
            // right, above the bottom bar.
            if(!match){
                locationButton.setVisibility(View.GONE)
            }else{
                mMap?.getUiSettings()?.setMyLocationButtonEnabled(false)
                // and next place it, on bottom right (as Google Maps app)
                val layoutParams = locationButton.layoutParams as RelativeLayout.LayoutParams
                // position on right bottom
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
                layoutParams.setMargins(0, 0, 40, 200)
            }
        }

        mMap?.setOnMapLoadedCallback {
            // Map is loaded
            if(focusingUserID=="0" && from!="open_Attendance") {
                getLatestAttendanceLocation()
            }
            getLatestAttendanceLocation()
            showAllMarker(isFullState = true)
        }

        // Returning true consumes the tap, so the map does not center or open the info window
        // itself. The info window is toggled here instead.
        mMap?.setOnMarkerClickListener {marker ->

            if (marker.tag != null) {

                setValue(preference, Constants.PREF_KEYS.TRACK_INFO_STATE, true)


                if (!marker.isInfoWindowShown) {
                    try {
                        userMarkers[focusingUserID]?.hideInfoWindow()
                    }catch (e : Exception) {
                        e.printStackTrace()
                    }
                    marker.showInfoWindow()
                }else{
                    marker.hideInfoWindow()
                }

                try {
                    if (marker.tag is HashMap<*, *>) {
                        val tag: HashMap<String, String> = marker.tag as HashMap<String, String>
                        if (tag["user_type"]!=null)
                            // Tags are string maps. user_type "1" marks a task marker, and its id,
                            // title, lat and lng must all be present.
                            if (tag["user_type"]  == "1") {
                                viewTask(task_id = tag["id"]!!, task_title= tag["title"]!!, location = LatLng(
                                    tag["lat"]!!.toDouble(),
                                    tag["lng"]!!.toDouble()))
                            }
                    }else if (marker.tag  is TimeLineTripLine) {
                        if (from.isNullOrEmpty() && from=="open_Attendance") {
                            moveCamerToMarkerPosition(marker.position)
                        }
                    } else  {
                        if (from.isNullOrEmpty() && from=="open_Attendance") {
                            moveCamerToMarkerPosition(marker.position)
                        }
                    }
                }catch (e : Exception) {
                    e.printStackTrace()
                }
            }
            true

        }

        mMap?.setOnInfoWindowClickListener { marker ->
            if (marker.tag is HashMap<*, *> || marker.tag  is TimeLineTripLine) {

                var lat : Double? = 0.0
                var lang : Double? = 0.0
                var title : String? = ""

                if (marker.tag is HashMap<*, *>) {

                    val tag: HashMap<String, String> = marker.tag as HashMap<String, String>
                    title = marker.title
                    lat =  tag["lat"]!!.toDouble()
                    lang = tag["lng"]!!.toDouble()

                } else {
                    // The snippet must contain a '-'. The part before it is date-formatted, and
                    // the part after it goes to displayActiveHour.
                    title = dateFormatChange(marker.snippet!!.split("-")[0]) + "-" + CommonUtils.displayActiveHour(marker.snippet!!.split("-")[1])
                    lat = marker.position.latitude
                    lang = marker.position.longitude
                }

                // A 0.0 latitude or longitude counts as missing, and no map is opened.
                if(lat!=0.0 && lang!=0.0) {

                    // Example: lat 12.5, lng 77.6, title A gives
                    // "geo:12.5,77.6?q=loc:12.5+77.6(A)".
                    val uri = "geo:" + lat + "," + lang + "?q=loc:" + lat + "+" + lang + "(" + title + ")"
                    CommonUtils.addCrashLog("Map Opened - $uri")
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
                }
            }
        }

        // Check the location mode setting
        val match = CommonUtils.detectSettingsLocationMode()

        // Shows the location banner when the device location mode check fails.
        if(!match){
            mActivityBinding?.gpsContainer?.setVisibility(View.VISIBLE)
        }
    }

    override fun onAttendancePageLoaded() {
        mActivityBinding?.slidePanel?.visibility = View.GONE
        mActivityBinding?.linearBtn?.visibility = View.GONE
        draggableFragment = null
        isAttendancepage = true
        // The attendance page hides the slide panel and buttons and holds no draggable fragment.
        isSessionPage = true
    }

    override fun OnTrackFragmentLoaded() {
    }

    override fun onTrackBackPressed() {
        bottomNavigation?.currentItem = 0
    }

    override fun onTrackUserSelected(user_id: String) {
        val frameLayout = findViewById<View>(R.id.container_layout)
        frameLayout.background = resources.getDrawable(R.drawable.bg_grey)
        animateMarker(userMarkers[user_id]?.position, userMarkers[user_id])
        bottomNavigation?.currentItem = 0
    }


    /**
     * Back does nothing while a timeline is open or the route button shows. With the session
     * container visible, the route is cancelled and back handling continues.
     */
    override fun onBackPressed() {
        if (draggableFragment is TimeLineFragment) {
            return
        } else if (mActivityBinding?.sessionBgContainer?.isVisible == true) {
            cancelRoute()
        } else if (mActivityBinding?.showRoute?.visibility == View.VISIBLE) {
            return
        }

        val fragmentManager = supportFragmentManager

        var killApp = false
        // An open task filter takes the back press and closes only the filter.
        if ((draggableFragment is TaskFragment) && (draggableFragment as TaskFragment).isFilterVisible) {
            (draggableFragment as TaskFragment).setFilters()
            return
        }

        try {
            if (fragmentManager!!.backStackEntryCount == 0 || (fragmentManager.findFragmentById(R.id.container_layout) is AttendanceFragment) || fragment is TrackFragment || fragment is AccountFragment || fragment is AttendanceFragment) {
                killApp = true

            } else if (draggableFragment is TaskFragment) {
                setCurrentFragmentIdentifer("attendance",mActivityBinding!!.navView.menu)
                try {
                    (draggableFragment as TaskFragment).checkPendingEvent()
                    (draggableFragment as TaskFragment).checkPendingNotes()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            killApp = true
        }


        draggableFragment = null
        isAttendancepage = true

            // Exiting needs two back presses within 2000 ms. The first shows a toast, and the
            // handler clears the flag after the delay.
            if (doubleBackToExitPressedOnce) {
                moveTaskToBack(true)
                super.onBackPressed()
                return
            }

            this.doubleBackToExitPressedOnce = true
            Toast.makeText(this, getString(R.string.one_more_time_press_back), Toast.LENGTH_SHORT).show()

            val Handler = Handler()
            Handler.postDelayed(Runnable { doubleBackToExitPressedOnce = false }, 2000)
    }

    private fun playAnimation(startProgress: Int?){

        // A finished route is rewound to 0 so that play starts it again.
        if(mActivityBinding!!.simpleSeekBar.progress == mActivityBinding!!.simpleSeekBar.max){
            mActivityBinding!!.simpleSeekBar.progress=0
        }
        val progresstime = mActivityBinding!!.simpleSeekBar.progress.toLong()
        // The seek bar animates from its current position to max in a fixed 3000 ms, whatever the
        // route length. With max 60 that is 20 steps a second; with max 600 it is 200. Each step
        // redraws through onProgressChanged.
        anim = ValueAnimator.ofInt(progresstime.toInt(), mActivityBinding!!.simpleSeekBar.max)
        anim?.duration = 3000
        anim?.interpolator = LinearInterpolator()
        anim?.addUpdateListener {
            mActivityBinding?.simpleSeekBar?.progress = anim?.animatedValue as Int
        }
        anim?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {

            }

            // Marks the route as finished so the next seek bar change resets playback. It also
            // puts the play icon back.
            override fun onAnimationEnd(p0: Animator) {
                // Called when the animation ends
                playRouteCompleted = true
                    mActivityBinding?.playBtn?.setImageResource(R.drawable.ic_play_arrow_black)
            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationRepeat(p0: Animator) {

            }

        })

        // The start is delayed by 500 ms. anim is already set, so a pause or resume tap in that
        // window acts on the animator that has not started yet.
        Handler(Looper.getMainLooper()).postDelayed({
            anim?.start()
        }, 500)
    }

}

enum class PlayStatus {
    COMPLETED,
    PAUSE,
    PLAYING,
    NONE
}
