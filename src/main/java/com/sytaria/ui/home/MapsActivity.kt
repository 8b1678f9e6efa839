package com.sytaria.ui.home

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.Location
import com.sytaria.data.model.UserDetails
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.getValue
import com.sytaria.data.preference.setValue
import com.sytaria.databinding.ActivityMapsBinding
import com.sytaria.ui.EventLog.EventLogViewModel
import com.sytaria.ui.account.AccountFragment
import com.sytaria.ui.attendance.AttendanceFragment
import com.sytaria.ui.splash.SplashViewModel
import com.sytaria.ui.task.TaskFragment
import com.sytaria.ui.timeline.AutoLogoutViewModel
import com.sytaria.ui.timeline.TimeLineFragment
import com.sytaria.ui.timeline.TimeLineRoute
import com.sytaria.ui.timeline.TimeLineViewModel
import com.sytaria.ui.track.Track
import com.sytaria.ui.track.TrackFragment
import com.sytaria.ui.track.TrackUserViewModel
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.boardcast.GpsLocationReceiver
import com.telvevo.timeline.SessionTimeline
import com.telvevo.timeline.UserMarkerResponse
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class MapsActivity : BaseActivity(), OnMapReadyCallback, AttendanceFragment.OnFragmentInteractionListener,
    AccountFragment.OnFragmentInteractionListener, TrackFragment.GetTrackUserDatas,
    TrackFragment.TrackUserClickInterface, TimeLineFragment.OnFragmentInteractionListener,
    TimeLineFragment.TimelineSlidePanelInterface, TaskFragment.TaskInterface {

    private var currentProgress: Int? = null
    private var anim: ValueAnimator? = null
    private var context: Context? = null
    private var bottomNavigation: AHBottomNavigation? = null
    private var loader: ProgressBar? = null
    private var mapView: View? = null
    var mMap: GoogleMap? = null
    private var marker: Marker? = null
    private var hightlightMarker: Marker? = null
    var userDetailMarkerGroup: Group? = null
    var userMarkerImage: ImageView? = null
    var attendanceTime: TextView? = null
    var attendanceStatus: TextView? = null
    var attendanceLocation: TextView? = null
    var userData: UserDetails? = null
    private var trackFragment: TrackFragment? = null
    val gpsLocationReceiver: BroadcastReceiver = GpsLocationReceiver()
    var sCustomMarkerView1: View? = null
    private var viewModel: MapsViewModel? = null
    private var trackViewModel: TrackUserViewModel? = null
    private var timeLineViewModel: TimeLineViewModel? = null
    //Marker Animation Variable
    private var markerAnimate: Int = 0
    val maxzoomrestiction = 18f
    private var forceUpdate: DatabaseReference? = null
    private var forceUpdateListener: ValueEventListener? = null
    private var attendanceLatestNotification: DatabaseReference? = null
    private var attendanceLatestListener: ValueEventListener? = null
    private var trackUserListener: ValueEventListener? = null
    private var fragmentTransaction: FragmentTransaction? = null
    private var fragment: Fragment? = null
    var fragmentContainer: View? = null
    private var dialog: Dialog? = null
    private var database: DatabaseReference? = null
    private var playRouteCompleted = false
    private var routeDateAvailable = false
    private var playId: Int = 0
    private var playIdCount: Int = 0
    private var sessionplayId: Int = 0
    private var setting_location_mode: Int = 0
    private var attendanceNotification: DatabaseReference? = null
    private var attendanceNotificationListener: ValueEventListener? = null
    private var configUpdateNotification: DatabaseReference? = null
    private var configUpdateNotificationListener: ValueEventListener? = null
    /**
     * The no-argument Handler binds to the looper of the constructing thread. Activity
     * construction happens on the main thread, so posted runnables run there.
     */
    private var mGpsHandler: Handler = Handler()
    private var mGpsRunnable: Runnable? = null
    private var mGpsAlertOneTimeShow: Boolean = false
    private var mClosePlayRouteClicked: Boolean = false
    private var mLiveTrackDBRef: DatabaseReference? = null
    private var mTrackUserFocusCliked: Boolean = false
    private var isResorting = false
    private var mCurrentFocusUserModel: Track? = null
    private var draggableFragment: Fragment? = null
    private var mRouteLoadedFromServer: Boolean? = false
    private var mFocusedUserLocationState: Int? = -1
    private var mFocusedUserGpsState: Int? = -1
    private var halfPeek: Int? = 0
    private var mActivityBinding: ActivityMapsBinding? = null
    private var splashViewModel: SplashViewModel? = null
    val allRouteLatLng: ArrayList<LatLng> = ArrayList()
    val allRouteTime: ArrayList<String> = ArrayList()
    private var mFirebaseUpdateStatus: String = ""
    private var selectedMenu: Int = -1
    private var userFocus: Boolean = false
    private var prevSelectedMenu: Int = -1
    private var isAttendancepage = false
    private var isTaskpage = false
    private var isTrackUserPage = false
    private var isPageDraggable = false
    private var autoLogOutViewModel: AutoLogoutViewModel? = null
    private var eventLogViewModel: EventLogViewModel? = null
    private var autologoutDesc: TextView? = null
    private var mFirstPress: Boolean? = false
    private var defaultZoomLevel: Float = 16f
    private var boundsBuilder: LatLngBounds.Builder = LatLngBounds.Builder()
    var slideDown: Animation? = null
    var slideUp: Animation? = null
    private var taskUserImage: ImageView? = null
    private var taskMarkerView: View? = null
    private var taskMarker: ImageView? = null
    val userMarkers: HashMap<String, Marker> = HashMap()
    private val REQUEST_PERMISSIONS_REQUEST_CODE = 34
    private val TAG = "MapsActivity"
    private var from: String = ""
    private var task_id: String = ""
    private var task_title: String = ""
    private var leadActivityId: String = ""
    private var reimbmt_id: String = ""
    private var load_reimbmt = ""
    private var auto_logged_out: String = ""
    private var auto_logout_text: String = ""
    /**
     * Built from the application context, so the helper holds no reference to this activity.
     */
    val preference: PreferenceHelper = PreferenceHelper(BaseApplication.baseApplication)

    /**
     * LinkedHashMap keeps insertion order, so iterating these route maps visits entries in the
     * order they were added.
     */
    private var timelineRoute: LinkedHashMap<Int, ArrayList<TimeLineRoute>> = LinkedHashMap()
    private var routePolyPath: LinkedHashMap<Int, ArrayList<LatLng>> = LinkedHashMap()
    private var routeBounds: LinkedHashMap<Int, LatLngBounds.Builder> = LinkedHashMap()
    private var playRouteTime: LinkedHashMap<Int, ArrayList<String>> = LinkedHashMap()
    /**
     * Insertion-ordered list of selected Int keys used alongside the route maps.
     */
    private var routeSelectedDataActivityIds: LinkedList<Int> = LinkedList()
    private var mapPolylines: LinkedHashMap<Int, Polyline> = LinkedHashMap()
    private var sliderProgress: Int? = 0
    private var mPlayRouteStatus: String = "play"
    private var previousProgress: Int? = 0
    private var isTrackPage: Boolean? = false
    var mLiveTrackListenerRef: HashMap<String, DatabaseReference> = HashMap()
    private val REQUEST_CHECK_SETTINGS = 1
    private val userTaskMarker: java.util.HashMap<String, Marker> = java.util.HashMap<String, Marker>()
    private val locationResMarkers: java.util.HashMap<String, Marker> = java.util.HashMap<String, Marker>()
    private var mIntervalCircularMarkerList = ArrayList<Circle>()
    private var userLocationMarker = ArrayList<Marker>()
    private var timelineResponse: UserMarkerResponse? = null
    private var sessionTimeline: List<SessionTimeline>? = null
    private var mPrepareLoadDetails = true

    /**
     * These fields live on the class, not the instance. They survive activity recreation and are
     * shared with every other reader, so values set here persist until overwritten.
     */
    companion object {
        var filterReset = false
        var searchContainerEnableState = false
        @JvmField
        var temp_customer_id = 0
        @JvmField
        var temp_customer: String? = ""
        @JvmField
        var temp_customer_key: String? = ""
        @JvmField
        var viewHistoryCustId: String = ""
        @JvmField
        var imageSearch: String = ""
        var mBottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
        var enableSessionView = false
        var attendanceLoading = false
        var inMeetingNotes: Boolean = false
        var attendanceRetry = false
        var attendanceLocation: Location? = null
        var formhasContact = false
        var newContact: JSONObject? = JSONObject()
        /**
         * Static map shared across instances; entries remain until explicitly removed.
         */
        var offConmap: HashMap<Int, Int> = HashMap()
        var trackAllUsers: ArrayList<Track> = ArrayList()
        /**
         * Static map shared across instances; it outlives this activity.
         */
        var trackUserPosition = HashMap<String, Int>()
        var focusingUserID = ""
        var calenderInstance: Calendar = Calendar.getInstance()
        var mDate: String = ""
        var dateView: String = ""
        var searchText: String = ""
        var searchReload = false
        var focusingUserIDLT: Boolean = false
        var mPrepareLoadTimeLineData: Boolean = true
        var mActiveSessionId: Int? = 0
        var routePlayingUserID = ""
        var focusingUserIDpos: String? = ""
        var pictureImagePath = ""
        var user_type_list: ArrayList<Int> = ArrayList()
    }

    private var taskFragmentRefreshListener: TaskFragmentRefreshListener? = null

    fun getTaskFragmentRefreshListener(): TaskFragmentRefreshListener? {
        return taskFragmentRefreshListener
    }

    /**
     * Single listener slot; each call replaces the previous listener and nothing clears it.
     */
    fun setTaskFragmentRefreshListener(taskFragmentRefreshListener: TaskFragmentRefreshListener) {
        this.taskFragmentRefreshListener = taskFragmentRefreshListener
    }

    interface TaskFragmentRefreshListener {
        fun onRefresh()
    }

    private var trackFragmentRefreshListener: TrackFragmentRefreshListener? = null

    fun getTrackFragmentRefreshListener(): TrackFragmentRefreshListener? {
        return trackFragmentRefreshListener
    }

    /**
     * Single listener slot; each call replaces the previous listener and nothing clears it.
     */
    fun setTrackFragmentRefreshListener(trackFragmentRefreshListener: TrackFragmentRefreshListener) {
        this.trackFragmentRefreshListener = trackFragmentRefreshListener
    }

    interface TrackFragmentRefreshListener {
        fun onRefresh()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the activity becomes visible but unregistering happens only in
        // onDestroy. Without this check a second onStart would register the same subscriber twice,
        // which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        CommonUtils.savelog("app_open", "App - Closing")
        CommonUtils.fbDebug("app_open", "App - Closing")
        removeAllFBListeners()
        EventBus.getDefault().unregister(this)
        // Stamps epoch seconds at destroy as well, so a recreated activity compares against the
        // last time this one went away.
        setValue(
            preference, "attendance_status_API", TimeUnit.MILLISECONDS.toSeconds(
                System.currentTimeMillis()
            )
        )
        // Detaching the listeners here stops Firebase callbacks from reaching this activity after
        // it is destroyed.
        if (null != attendanceNotification) {
            if (null != attendanceNotificationListener && null != attendanceNotification) {
                attendanceNotification!!.removeEventListener(attendanceNotificationListener!!)
            }
        }
        if (null != configUpdateNotification) {
            if (null != configUpdateNotificationListener && null != configUpdateNotification) {
                configUpdateNotification!!.removeEventListener(configUpdateNotificationListener!!)
            }
        }
        unregisterReceiver(gpsLocationReceiver)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Nothing is open yet: fall back to the attendance page
        if (draggableFragment == null && selectedMenu < 0) {
            // Only the first tab, index 0, triggers the attendance fallback. The -1 sentinel in
            // selectedMenu means no menu has been picked yet.
            if (bottomNavigation != null && bottomNavigation!!.getCurrentItem() == 0) {

                CommonUtils.logEvent("Menu - Attendance - Opened bcoz Page Empty")
                // Carries the search container state over so the attendance page knows whether to
                // reload its search.
                searchReload = searchContainerEnableState
                openDraggableView(
                    bottomNavigation?.getCurrentItem()!!,
                    AttendanceFragment(),
                    BaseApplication.baseApplication.resources
                        .getDimensionPixelSize(R.dimen._330sdp),
                    false
                )
                // userData must already be loaded by this point, since the non-null assertion on
                // user_id throws otherwise.
                showFocusUserMarkerOnly(userData?.user_id!!)
            }
        }
        CommonUtils.savelog("app_open", "App - Foreground")
        CommonUtils.fbDebug("app_open", "App - Foreground")
        if (isAttendancepage) {
            // The stored value is read back as a string and parsed to Long. When no stamp exists
            // the default 0 makes the difference the full epoch seconds, so the first check always
            // reloads.
            val saveTime = getValue(preference, "attendance_status_API", 0L).toString().toLong()
            val currentTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
            val diff = currentTime - saveTime
            // Reload attendance when the last status call is older than 30 minutes
            if (diff > 30 * 60 && !inMeetingNotes) {
                CommonUtils.savelog("", "attendance_status_API interval Trigger $diff")
                // Restamp before reloading so the next resume measures from this reload, not from
                // the old stop.
                setValue(
                    preference, "attendance_status_API", TimeUnit.MILLISECONDS.toSeconds(
                        System.currentTimeMillis()
                    )
                )
                (draggableFragment as AttendanceFragment).reload()
            } else {
                // The in-meeting flag only suppresses one reload and is cleared here. The stamp is
                // also refreshed, so a short background stay restarts the 30 minute window instead
                // of adding to it.
                inMeetingNotes = false
                setValue(
                    preference, "attendance_status_API", TimeUnit.MILLISECONDS.toSeconds(
                        System.currentTimeMillis()
                    )
                )
                CommonUtils.savelog("", "Reset attendance_status_API interval $diff")
            }
        }
        // task_refresh acts as a one-shot "1"/"0" flag, and it is only acted on while the task
        // page is showing.
        if (getValue(
                preference,
                "task_refresh",
                "0"
            ) == "1" && isTaskpage
        ) {
            if (taskFragmentRefreshListener != null) {
                taskFragmentRefreshListener!!.onRefresh()
            }
            // The flag is cleared even when no listener is registered, so a pending refresh is
            // dropped if the task fragment has not set its listener yet.
            setValue(preference, "task_refresh", "0")
        }
    }

    override fun onPause() {
        super.onPause()
        CommonUtils.savelog("app_open", "App - Background")
        CommonUtils.fbDebug("app_open", "App - Background")
    }

    override fun onStop() {
        super.onStop()

        CommonUtils.savelog("app_open", "App - Stopping")
        CommonUtils.fbDebug("app_open", "App - Stopping")
        // Stamps epoch seconds on every stop. onResume measures the background interval from this
        // value to decide whether attendance must reload.
        setValue(
            preference, "attendance_status_API", TimeUnit.MILLISECONDS.toSeconds(
                System.currentTimeMillis()
            )
        )
    }

}
