/*
 * Runs the main map screen. It shows a map, a bottom tab bar whose five tabs each load a fragment
 * into a bottom sheet, and Firebase listeners that keep user markers current. onCreate reads the
 * stored profile, builds the tabs, attaches the attendance, config and force-update listeners and
 * wires route playback; later, onMapReady places the signed-in user's marker and any
 * location-restriction markers. For a focused user, route answers are split per activity id into
 * routePolyPath, playRouteTime and routeBounds, drawn by createRoute and replayed by a
 * ValueAnimator that drives the seek bar. State other classes reach, such as focusingUserID,
 * trackAllUsers and the sheet behaviour, lives in the companion object.
 */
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
import android.location.Location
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
import com.sytaria.ui.meetingnotes.MNActivity
import com.sytaria.ui.leads.activity.LeadListFragment
import com.sytaria.ui.applogin.LoginActivity
import com.sytaria.data.model.DeviceStatusModel
import com.sytaria.ui.timeline.TimeLineRouteModel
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
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import com.google.android.gms.maps.SupportMapFragment
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import com.google.gson.GsonBuilder
import com.sytaria.data.preference.clearAll
import com.sytaria.ui.introscreen.IntroActivity
import com.sytaria.ui.notify.Notify
import com.sytaria.ui.reimbursement.ReimbursementActivity
import com.sytaria.ui.reimbursement.ReimbursementDetailActivity
import com.sytaria.ui.taskdetail.TaskDetailActivity
import com.sytaria.utils.FontUtils
import com.sytaria.utils.boardcast.InternetConnectionReceiver
import com.sytaria.utils.makeStatusBarTransparent
import com.sytaria.utils.services.tracking.LiveTracking
import com.sytaria.utils.services.tracking.WorkUtils
import java.text.SimpleDateFormat
import java.util.Locale
import android.content.res.Resources
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.MapStyleOptions
import com.telvevo.timeline.TaskMarker
import com.androidnetworking.error.ANError
import com.google.android.gms.maps.model.MarkerOptions
import com.sytaria.ui.account.AccountActivity
import com.sytaria.ui.notification.NotificationActivity
import com.sytaria.utils.services.tracking.MessageEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.util.Base64
import com.canhub.cropper.CropImage
import com.sytaria.data.model.InfoWindowData
import java.io.ByteArrayOutputStream
import android.graphics.Canvas
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.sytaria.ui.timeline.TimelineX
import com.sytaria.utils.CustomInfoWindowGoogleMap
import com.telvevo.timeline.TimelineMarker
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.PolylineOptions
import android.view.ViewGroup
import com.google.android.gms.maps.model.CameraPosition
import com.sytaria.ui.applogin.ForceUpdateActivity
import com.sytaria.utils.customviews.MyTextViewSemiBold
import android.graphics.drawable.Drawable
import android.os.PersistableBundle
import androidx.core.graphics.drawable.toBitmap
import android.annotation.SuppressLint

@SuppressLint("CommitPrefEdits", "CheckResult")
@Suppress("IMPLICIT_CAST_TO_ANY", "IMPLICIT_CAST_TO_ANY")
class MapsActivity : BaseActivity(), OnMapReadyCallback, AttendanceFragment.OnFragmentInteractionListener,
    AccountFragment.OnFragmentInteractionListener, TrackFragment.GetTrackUserDatas,
    TrackFragment.TrackUserClickInterface, TimeLineFragment.OnFragmentInteractionListener,
    TimeLineFragment.TimelineSlidePanelInterface, TaskFragment.TaskInterface {

    /**
     * Last value the seek bar listener received. It stays null until the seek bar reports its
     * first change, and the redraw code checks for null before using it.
     */
    private var currentProgress: Int? = null
    // Play route state
    private var anim: ValueAnimator? = null
    private var context: Context? = null
    private var bottomNavigation: AHBottomNavigation? = null
    private var loader: ProgressBar? = null
    private var mapView: View? = null
    var mMap: GoogleMap? = null
    /**
     * Placeholder marker that onMapReady creates at (0,0) and stores as the signed-in user's entry
     * in userMarkers. flyToLocation moves this same marker and makes it visible.
     */
    private var marker: Marker? = null
    /**
     * The marker currently raised to z-index 10 by updateCurrentHighlightMarker. When another
     * marker is highlighted, this one drops back to 0.
     */
    private var hightlightMarker: Marker? = null
    /**
     * Views inside the inflated user_marker layout. UserMarkerTarget fills them with one user's
     * picture and attendance text, then renders the whole layout into a bitmap that becomes that
     * user's marker icon.
     */
    var userDetailMarkerGroup: Group? = null
    var userMarkerImage: ImageView? = null
    var attendanceTime: TextView? = null
    var attendanceStatus: TextView? = null
    var attendanceLocation: TextView? = null
    var userData: UserDetails? = null
    private var trackFragment: TrackFragment? = null
    /**
     * Registered for location-provider change broadcasts at the end of onCreate. onDestroy
     * unregisters it and catches the IllegalArgumentException raised when it was never registered,
     * as happens when onCreate returns early for lack of a profile.
     */
    val gpsLocationReceiver: BroadcastReceiver = GpsLocationReceiver()
    /**
     * One layout shared by every user marker icon. Each image result overwrites its views before
     * the layout is drawn to a bitmap, so a result shows only one user's details at a time.
     */
    var sCustomMarkerView1: View? = null
    private var viewModel: MapsViewModel? = null
    private var trackViewModel: TrackUserViewModel? = null
    private var timeLineViewModel: TimeLineViewModel? = null
    //Marker Animation Variable
    private var markerAnimate: Int = 0
    /**
     * Highest zoom the map allows. onMapReady applies it with setMaxZoomPreference.
     */
    val maxzoomrestiction = 18f
    /**
     * One-shot reference to force_update/<company id>. Its number is compared with the installed
     * version code to decide whether the update screen opens.
     */
    private var forceUpdate: DatabaseReference? = null
    private var forceUpdateListener: ValueEventListener? = null
    /**
     * One-shot reference to attendance_latest/<signed-in user id>. It is read once at start to
     * place the signed-in user's marker while no tracked users are loaded.
     */
    private var attendanceLatestNotification: DatabaseReference? = null
    private var attendanceLatestListener: ValueEventListener? = null
    /**
     * A single listener object attached to every live_tracking/<user id> reference in
     * mLiveTrackListenerRef. It tells users apart by the snapshot key and by the user_id inside
     * the point.
     */
    private var trackUserListener: ValueEventListener? = null
    private var fragmentTransaction: FragmentTransaction? = null
    private var fragment: Fragment? = null
    var fragmentContainer: View? = null
    private var dialog: Dialog? = null
    private var database: DatabaseReference? = null
    /**
     * Set when the playback animation reaches the seek bar maximum. While it is true, a slider
     * change redraws the full paths instead of drawing a partial route.
     */
    private var playRouteCompleted = false
    /**
     * Becomes true as soon as playRoute walks any route entry. togglePlayContainer refuses to show
     * the player while it is false.
     */
    private var routeDateAvailable = false
    /**
     * Activity id whose route is on the seek bar. It is the key into routePolyPath, playRouteTime,
     * routeBounds and mapPolylines for every playback step.
     */
    private var playId: Int = 0
    /**
     * Index into routeSelectedDataActivityIds of the activity being played. It moves forward each
     * time one activity's animation ends, so playback walks the activities in order.
     */
    private var playIdCount: Int = 0
    /**
     * Index of the session picked in the timeline, with 0 meaning the whole day.
     * togglePlayContainer starts playback from this index, and the slider restores full paths only
     * when it is above 0.
     */
    private var sessionplayId: Int = 0
    /**
     * Location mode last passed to GpsStatusUpdate. Values 1 and 2 are the ones treated as low
     * accuracy there and in onLocationSettingsClick.
     */
    private var setting_location_mode: Int = 0
    private var attendanceNotification: DatabaseReference? = null
    private var attendanceNotificationListener: ValueEventListener? = null
    private var configUpdateNotification: DatabaseReference? = null
    private var configUpdateNotificationListener: ValueEventListener? = null
    /**
     * Main-thread handler that hides the GPS banner five seconds after GpsStatusUpdate shows it in
     * its "on" style.
     */
    private var mGpsHandler: Handler = Handler()
    private var mGpsRunnable: Runnable? = null
    /**
     * Armed when GPS was reported off or low accuracy. The next plain "on" report then shows the
     * banner for five seconds and clears the flag.
     */
    private var mGpsAlertOneTimeShow: Boolean = false
    /**
     * Checked on every animation frame: when true, the playback resets. toggleRouteBtn always
     * clears it.
     */
    private var mClosePlayRouteClicked: Boolean = false
    /**
     * Root live_tracking reference. listenFBUser takes each user's child from it.
     */
    private var mLiveTrackDBRef: DatabaseReference? = null
    /**
     * Set when a tracked user is focused. trackUserDetails uses it once to send today's date to
     * the timeline, userMarkerClick ignores marker taps while it is set, and the back key clears
     * it.
     */
    private var mTrackUserFocusCliked: Boolean = false
    private var isResorting = false
    /**
     * Track model of the focused user. updateTimelineWS changes its fields in place and hands it
     * back to the timeline strip, so the strip and this object stay in step.
     */
    private var mCurrentFocusUserModel: Track? = null
    /**
     * Fragment currently shown in the bottom sheet. It changes with the tab, so callbacks cast it
     * to a concrete type, mostly inside try blocks that swallow a wrong cast.
     */
    private var draggableFragment: Fragment? = null
    // Variables
    private var mRouteLoadedFromServer: Boolean? = false
    /**
     * Location permission seen in the last live update for a user: 0 when the key exists and is
     * not the text true, 1 otherwise, -1 before any update.
     */
    private var mFocusedUserLocationState: Int? = -1
    /**
     * GPS flag from the last live update: a Long value as sent, 1 for any string, 0 otherwise.
     * focusTrackUser resets it to -1.
     */
    private var mFocusedUserGpsState: Int? = -1
    /**
     * Visible height of the sheet in pixels, updated by onSlide. focusAttendanceMarker uses it,
     * less a margin, as the map's bottom padding.
     */
    private var halfPeek: Int? = 0
    /**
     * Kept so onDestroy can detach it from mBottomSheetBehavior. That behaviour is held in the
     * companion object and is not released with the activity.
     */
    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    // Binding
    private var mActivityBinding: ActivityMapsBinding? = null
    /**
     * View model used for the API token request and for device status calls. The observers in
     * onCreate store its answers.
     */
    private var splashViewModel: SplashViewModel? = null
    /**
     * Valid route points from every playRoute call. They are appended and never cleared here, so
     * they build up across reloads.
     */
    val allRouteLatLng: ArrayList<LatLng> = ArrayList()
    /**
     * Timestamps gathered alongside allRouteLatLng, also appended and never cleared here.
     */
    val allRouteTime: ArrayList<String> = ArrayList()
    private var mFirebaseUpdateStatus: String = ""
    /**
     * Tab index last passed to openDraggableView with a position of 0 or more, and -1 until then.
     * onResume opens attendance while it is still negative, and the tab listener ignores
     * reselecting it.
     */
    private var selectedMenu: Int = -1
    /**
     * True on the track tab. userMarkerClick reacts only then, and userMarker moves the camera
     * only when this is false or the attendance page is open.
     */
    private var userFocus: Boolean = false
    private var prevSelectedMenu: Int = -1
    /**
     * Page flags. Every tab change clears all of them, and only the branch taken sets its own.
     * They decide whether onResume and the Firebase callbacks reload the open page.
     */
    private var isAttendancepage = false
    private var isTaskpage = false
    /**
     * True while one tracked user's timeline fills the sheet. createRoute and showAttendanceMarker
     * do nothing unless it is set, and the back key uses it to return to the track list.
     */
    private var isTrackUserPage = false
    /**
     * When false, the sheet callback snaps any drag back to collapsed, so pages opened as not
     * draggable stay at their peek height.
     */
    private var isPageDraggable = false
    private var autoLogOutViewModel: AutoLogoutViewModel? = null
    private var eventLogViewModel: EventLogViewModel? = null
    private var autologoutDesc: TextView? = null
    /**
     * Stays true for two seconds after a back press on the collapsed root page. A second press
     * within that window sends the app home.
     */
    private var mFirstPress: Boolean? = false
    /**
     * Zoom used for single-point camera moves: flying to a marker, recentring on a user and
     * setBearing.
     */
    private var defaultZoomLevel: Float = 16f
    /**
     * Collects points for the next camera fit. clearMapData, reCalculateBounds and
     * focusAttendanceMarker replace it, and marker and route code add to it.
     */
    private var boundsBuilder: LatLngBounds.Builder = LatLngBounds.Builder()
    var slideDown: Animation? = null
    var slideUp: Animation? = null
    /**
     * Views from the task_marker layout. getTaskMarker swaps the image in taskMarker and renders
     * the layout into a bitmap for each task.
     */
    private var taskUserImage: ImageView? = null
    private var taskMarkerView: View? = null
    private var taskMarker: ImageView? = null
    /**
     * Map markers keyed by user id. onMapReady adds the signed-in user, and CreateUserMarker,
     * UserMarkerTarget and showVehicleIcon add others. Visibility is switched rather than removing
     * markers, so they can be reused.
     */
    val userMarkers: HashMap<String, Marker> = HashMap()
    private val REQUEST_PERMISSIONS_REQUEST_CODE = 34
    private val TAG = "MapsActivity"
    /**
     * Extras copied from the launching intent. getString with a default gives an empty string for
     * any missing key.
     */
    private var from: String = ""
    var task_id: String = ""
    private var task_title: String = ""
    private var leadActivityId: String = ""
    private var reimbmt_id: String = ""
    private var load_reimbmt = ""
    private var auto_logged_out: String = ""
    private var auto_logout_text: String = ""
    /**
     * Preference store built from the application object rather than the activity, so it is ready
     * before onCreate runs.
     */
    val preference: PreferenceHelper = PreferenceHelper(BaseApplication.baseApplication)

    /**
     * Raw route entries per activity id from playRoute. Unlike routePolyPath and playRouteTime, it
     * is not cleared between calls.
     */
    private var timelineRoute: LinkedHashMap<Int, ArrayList<TimeLineRoute>> = LinkedHashMap()
    /**
     * Valid points for each activity id, in the order the server sent them. The seek bar position
     * is an index into the list for playId.
     */
    private var routePolyPath: LinkedHashMap<Int, ArrayList<LatLng>> = LinkedHashMap()
    /**
     * Bounds builder holding each activity's points, used to frame one activity during playback or
     * when a session is picked.
     */
    private var routeBounds: LinkedHashMap<Int, LatLngBounds.Builder> = LinkedHashMap()
    /**
     * Timestamps kept in step with routePolyPath, so index i of both lists belongs to the same
     * point. The label beside the seek bar shows them.
     */
    private var playRouteTime: LinkedHashMap<Int, ArrayList<String>> = LinkedHashMap()
    /**
     * Activity ids in the order the route answer listed them. Playback walks this list, and
     * reCalculateBounds and reloadPaths read it.
     */
    private var routeSelectedDataActivityIds: LinkedList<Int> = LinkedList()
    /**
     * Polyline drawn for each activity id. createRoute reuses an existing entry and only swaps its
     * points.
     */
    private var mapPolylines: LinkedHashMap<Int, Polyline> = LinkedHashMap()
    private var sliderProgress: Int? = 0
    /**
     * One of play, playing or pause. While it is playing or pause, live updates leave both the
     * drawn route and the marker positions alone.
     */
    private var mPlayRouteStatus: String = "play"
    /**
     * Seek bar value from the previous change. When the new value is lower, the redraw passes the
     * point list reversed.
     */
    private var previousProgress: Int? = 0
    private var isTrackPage: Boolean? = false
    /**
     * Firebase references that have trackUserListener attached, keyed by user id. A user with an
     * entry here is treated as already listened to.
     */
    var mLiveTrackListenerRef: HashMap<String, DatabaseReference> = HashMap()
    private val REQUEST_CHECK_SETTINGS = 1
    /**
     * Task markers keyed by task id as text, filled by showTaskMarker and emptied by
     * removeTaskMarkers.
     */
    private val userTaskMarker: java.util.HashMap<String, Marker> = java.util.HashMap<String, Marker>()
    /**
     * Location-restriction markers keyed by restriction id, created in onMapReady.
     */
    private val locationResMarkers: java.util.HashMap<String, Marker> = java.util.HashMap<String, Marker>()
    /**
     * Circles for waiting points and geofences. removeIntervalCircle removes all of them together,
     * geofence circles included.
     */
    private var mIntervalCircularMarkerList = ArrayList<Circle>()
    /**
     * Attendance markers in the order the timeline listed them. focusAttendanceMarker looks one up
     * by its row position.
     */
    private var userLocationMarker = ArrayList<Marker>()
    /**
     * Last timeline answer, kept so that picking session 0 in showSessionRoute can bring back the
     * whole-day stats.
     */
    private var timelineResponse: UserMarkerResponse? = null
    var sessionTimeline: List<SessionTimeline>? = null
    /**
     * While true, trackUserDetails loads the focused user's details once and then clears it.
     * Focusing a user or pressing back sets it again.
     */
    private var mPrepareLoadDetails = true

    /**
     * Static state shared with other classes. It outlives single activity instances, which is why
     * onCreate empties trackAllUsers and trackUserPosition.
     */
    companion object {
        /**
         * When true, the back arrow on the track view resets the track filter, and clears this
         * flag, instead of switching to the attendance tab.
         */
        var filterReset = false
        /**
         * Copied into searchReload on most tab changes. While it is true, the back key closes and
         * reloads the track search.
         */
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
        /**
         * Behaviour of the filter_fragment sheet, created by timeLineSlider during onCreate.
         * onMapReady reads its peek height with !!, so it has to be set before the map is ready.
         */
        var mBottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
        var enableSessionView = false
        /**
         * While true, tab changes, back presses and opening notifications are refused with a
         * toast.
         */
        var attendanceLoading = false
        /**
         * While true, onResume skips one attendance reload and then clears this flag.
         */
        var inMeetingNotes: Boolean = false
        var attendanceRetry = false
        var attendanceLocation: com.sytaria.data.model.Location? = null
        var formhasContact = false
        var newContact: JSONObject? = JSONObject()
        var offConmap: HashMap<Int, Int> = HashMap()
        /**
         * Users listed on the track tab. Firebase callbacks update entries in place through
         * updateTrackList, and userMarkerClick reads them by index.
         */
        var trackAllUsers: ArrayList<Track> = ArrayList()
        /**
         * Position of each user id in trackAllUsers, filled as Firebase updates arrive.
         * userMarkerClick uses it to find the Track for a tapped marker.
         */
        var trackUserPosition = HashMap<String, Int>()
        /**
         * User whose timeline is open, or empty when none is. Live points for this user can extend
         * the drawn route.
         */
        var focusingUserID = ""
        var calenderInstance: Calendar = Calendar.getInstance()
        /**
         * Date shown in the timeline. Firebase updates reload the timeline and rebuild marker
         * icons only when their date matches it.
         */
        var mDate: String = ""
        var dateView: String = ""
        var searchText: String = ""
        var searchReload = false
        /**
         * True when the focused user has live tracking set to 1. showAttendanceMarker shows its
         * permission alert only then.
         */
        var focusingUserIDLT: Boolean = false
        /**
         * Lets the first full expansion of the sheet load the timeline once. The back key sets it
         * again.
         */
        var mPrepareLoadTimeLineData: Boolean = true
        /**
         * Activity id of the focused user's live session, or 0 when that user is not live-tracked.
         * Live points join the route only when their trip id equals it.
         */
        var mActiveSessionId: Int? = 0
        /**
         * User whose route playback started last. showFocusUserMarkerOnly moves that user's marker
         * back to the position listed in trackAllUsers.
         */
        var routePlayingUserID = ""
        /**
         * Row index, stored as text, of the focused user in trackAllUsers.
         */
        var focusingUserIDpos: String? = ""
        var pictureImagePath = ""
        /**
         * User types for the track filter; onCreate resets the list to 1, 2 and 3.
         */
        var user_type_list: ArrayList<Int> = ArrayList()

        /**
         * Sends taps on tagged markers to userMarkerClick. It always returns false, so the map
         * still runs its default handling (centring and opening the info window), and the result
         * of userMarkerClick is discarded.
         */
        private fun onMapReadyMarkerClick(themapsactivity: MapsActivity, it: Marker) : Boolean{
            it.run {
                if(this.tag != null){
                    // Every tag this class sets on a marker is an InfoWindowData, so the cast
                    // holds for markers created here.
                    val mDetails = it.tag as InfoWindowData
                    themapsactivity.userMarkerClick(mDetails)
                }
            }
            return false
        }

        /**
         * Info window taps: task markers open the task detail screen with their id, attendance
         * markers show their status and place in an alert, and other types do nothing.
         */
        private fun onMapReadyMarkerInfoClick(themapsactivity: MapsActivity, it : Marker){
            it.run {
                if(this.tag != null){
                    val markeTag = it.tag as InfoWindowData
                    if (markeTag.type.equals("task")){
                        val i = Intent(themapsactivity, TaskDetailActivity::class.java)
                        i.putExtra("leadActivityId", markeTag.id)
                        themapsactivity.startActivity(i)
                    }else if (markeTag.type.equals("attendance")){
                        CommonUtils.showAlert(themapsactivity, markeTag.attendanceStatus , markeTag.attendanceLocation , false , "Close" , true){
                        }
                    }
                }
            }
        }
    }

    /**
     * Registered from outside through the setter. onResume calls it when the task_refresh
     * preference is "1" while the task tab is open.
     */
    private var taskFragmentRefreshListener: TaskFragmentRefreshListener? = null

    fun getTaskFragmentRefreshListener(): TaskFragmentRefreshListener? {
        return taskFragmentRefreshListener
    }

    fun setTaskFragmentRefreshListener(taskFragmentRefreshListener: TaskFragmentRefreshListener) {
        this.taskFragmentRefreshListener = taskFragmentRefreshListener
    }

    interface TaskFragmentRefreshListener {
        fun onRefresh()
    }

    /**
     * Registered from outside through the setter. updateTrackList calls it after a Firebase change
     * while the track tab is open.
     */
    private var trackFragmentRefreshListener: TrackFragmentRefreshListener? = null

    fun getTrackFragmentRefreshListener(): TrackFragmentRefreshListener? {
        return trackFragmentRefreshListener
    }

    fun setTrackFragmentRefreshListener(trackFragmentRefreshListener: TrackFragmentRefreshListener) {
        this.trackFragmentRefreshListener = trackFragmentRefreshListener
    }

    interface TrackFragmentRefreshListener {
        fun onRefresh()
    }

    /**
     * onStart runs on every return to the foreground, and EventBus throws when the same subscriber
     * registers twice, so registration is guarded.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Tears down what onCreate set up: live listeners, the event bus, the notification and config
     * listeners, the sheet callback and the GPS receiver.
     */
    override fun onDestroy() {
        CommonUtils.savelog("app_open", "App - Closing")
        CommonUtils.fbDebug("app_open", "App - Closing")
        removeAllFBListeners()
        EventBus.getDefault().unregister(this)
        // Stores the time in epoch seconds, the starting point for the 30-minute attendance check
        // in onResume.
        setValue(
            preference, "attendance_status_API", TimeUnit.MILLISECONDS.toSeconds(
                System.currentTimeMillis()
            )
        )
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
        // The behaviour is held in the companion object, so the callback is removed here to stop
        // it from calling into a destroyed activity.
        bottomSheetCallback?.let { mBottomSheetBehavior?.removeBottomSheetCallback(it) }
        try {
            unregisterReceiver(gpsLocationReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Nothing is open yet: fall back to the attendance page
        if (draggableFragment == null && selectedMenu < 0) {
            // Reopens attendance only when the tab bar still points at position 0 and the sheet is
            // empty.
            if (bottomNavigation != null && bottomNavigation!!.getCurrentItem() == 0) {

                CommonUtils.logEvent("Menu - Attendance - Opened bcoz Page Empty")
                searchReload = searchContainerEnableState
                openDraggableView(
                    bottomNavigation?.getCurrentItem()!!,
                    AttendanceFragment(),
                    BaseApplication.baseApplication.resources
                        .getDimensionPixelSize(R.dimen._330sdp),
                    false
                )
                // Hides every marker except the signed-in user's and refits the camera.
                showFocusUserMarkerOnly(userData?.user_id!!)
            }
        }
        CommonUtils.savelog("app_open", "App - Foreground")
        CommonUtils.fbDebug("app_open", "App - Foreground")
        if (isAttendancepage) {
            // Epoch seconds. A missing value reads as 0, which makes the difference very large and
            // triggers a reload.
            val saveTime = getValue(preference, "attendance_status_API", 0L).toString().toLong()
            val currentTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
            // Example: saved at 1000 and now 3000 gives 2000 s, above 1800, so the attendance
            // fragment reloads and the stamp moves to now.
            val diff = currentTime - saveTime
            // Reload attendance when the last status call is older than 30 minutes
            if (diff > 30 * 60 && !inMeetingNotes) {
                CommonUtils.savelog("", "attendance_status_API interval Trigger $diff")
                setValue(
                    preference, "attendance_status_API", TimeUnit.MILLISECONDS.toSeconds(
                        System.currentTimeMillis()
                    )
                )
                (draggableFragment as AttendanceFragment).reload()
            } else {
                // Within 30 minutes, or on the first resume after meeting notes, only the
                // timestamp is refreshed and the page stays as it is.
                inMeetingNotes = false
                setValue(
                    preference, "attendance_status_API", TimeUnit.MILLISECONDS.toSeconds(
                        System.currentTimeMillis()
                    )
                )
                CommonUtils.savelog("", "Reset attendance_status_API interval $diff")
            }
        }
        // task_refresh is read here only while the task page is open. The listener refreshes the
        // list and the flag goes back to "0", so each request is handled once.
        if (getValue(
                preference,
                "task_refresh",
                "0"
            ) == "1" && isTaskpage
        ) {
            if (taskFragmentRefreshListener != null) {
                taskFragmentRefreshListener!!.onRefresh()
            }
            setValue(preference, "task_refresh", "0")
        }
    }

    override fun onPause() {
        super.onPause()
        CommonUtils.savelog("app_open", "App - Background")
        CommonUtils.fbDebug("app_open", "App - Background")
    }

    /**
     * Saves the time the screen stopped, the base for the 30-minute check in onResume.
     */
    override fun onStop() {
        super.onStop()

        CommonUtils.savelog("app_open", "App - Stopping")
        CommonUtils.fbDebug("app_open", "App - Stopping")
        setValue(
            preference, "attendance_status_API", TimeUnit.MILLISECONDS.toSeconds(
                System.currentTimeMillis()
            )
        )
    }

    /**
     * Builds the screen in this order: view models and token check, views and sheet, map request,
     * stored profile, tab bar, intent redirects, Firebase listeners, live-tracking restart,
     * starting tab, playback controls and GPS receiver. The profile check must come before the
     * first use of userData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivityBinding = DataBindingUtil.setContentView(this, R.layout.activity_maps)

        context = this
        // Parent reference for every per-user live tracking listener.
        mLiveTrackDBRef = FirebaseDatabase.getInstance().getReference("live_tracking")
        // The companion lists may hold data from an earlier instance, so they start empty here.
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
        // Asks for a token only when none is stored. The observer below stores the answer.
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

        // getString with a default returns "" for a missing key, so these fields are never null.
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
        user_type_list.clear()
        user_type_list.add(1)
        user_type_list.add(2)
        user_type_list.add(3)

        filterReset = false

        makeStatusBarTransparent(this@MapsActivity, 2)

        mActivityBinding?.showRoute?.visibility = View.GONE
        mActivityBinding?.sessionDate?.visibility = View.GONE

        mActivityBinding?.gpsContainer?.visibility = View.GONE

        // Closing the player stops playback, redraws the full routes and shows the route button
        // again.
        mActivityBinding?.closePlayContainer?.let {
            it.setOnClickListener {
                cancelRoute(true)
                toggleRouteBtn(true)
            }
        }

        // Opens the session sheet with cancelling turned off, so it closes only through its own
        // controls.
        mActivityBinding?.sessionBgContainer?.let {
            it.setOnClickListener {
                BottomSheetDialogFragment.newInstance(true).also {
                    it.isCancelable = false
                    it.show(supportFragmentManager, BottomSheetDialogFragment.TAG)
                }
            }
        }

        // The marker layouts and the sheet behaviour must exist before the map is ready, because
        // onMapReady and userMarker use them.
        inflateMarkerDesign()
        inflateTaskMarkerDesign()
        timeLineSlider()

        val model = ViewModelProviders.of(this).get(SharedViewModel::class.java)

        slideDown = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_out_up)
        slideUp = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_in_up)

        // The map loads asynchronously and onMapReady runs later. Until then mMap is null and
        // every mMap?. call does nothing.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment

        mapFragment.getMapAsync(this)
        mapView = mapFragment.view

        bottomNavigation = findViewById<View>(R.id.bottom_navigation) as AHBottomNavigation
        fragmentContainer = findViewById(R.id.fragment)

        // The profile is stored as JSON. An empty string makes Gson return null, which leads to
        // the sign-out branch below.
        val uservalue = getValue(
            preference,
            "user_data", "").toString()

        userData = GsonBuilder().create().fromJson(uservalue, UserDetails::class.java)

        // Without a profile the preferences are wiped, the welcome screen flag is stored as "0"
        // and the intro screen starts as a new, cleared task.
        if(userData==null){
            clearAll(preference)
            setValue(
                preference,
                "showWelcomeScreen", "0")
            // finish() does not end onCreate, so it returns after starting the intro screen.
            finishAffinity()
            val intent = Intent(context, IntroActivity::class.java)
            intent.putExtra("finish", true)
            intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            Notify().clearAllNotification(context!!)
            startActivity(intent)
            finish()
            return
        }

        // The order of addItem below fixes the tab positions the listener switches on: attendance,
        // track, task, leads, then account.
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

        // Tab positions: 0 attendance, 1 track, 2 task, 3 leads, 4 account. Each page opens in the
        // bottom sheet (filter_fragment); a tab change is refused while attendance is loading.
        bottomNavigation?.setOnTabSelectedListener { position, _ ->
            if (!attendanceLoading) {
                // Reselecting the open tab does nothing but still counts as handled.
                if (position != selectedMenu) {
                    try {
                        // All page flags are cleared first, so only the branch taken sets its own.
                        userFocus = false
                        isAttendancepage = false
                        isTaskpage = false
                        isTrackPage = false
                        when (position) {
                            0 -> {
                                CommonUtils.logEvent("Menu - Attendance - Clicked")
                                searchReload = searchContainerEnableState
                                openDraggableView(
                                    position, AttendanceFragment(),
                                    BaseApplication.baseApplication.resources.getDimensionPixelSize(R.dimen._330sdp),
                                    false
                                )
                                showFocusUserMarkerOnly(userData?.user_id!!)
                                isAttendancepage = true
                            }
                            1 -> {
                                CommonUtils.logEvent("Menu - Track - Clicked")
                                isTrackPage = true
                                openDraggableView(
                                    position, TrackFragment(),
                                    BaseApplication.baseApplication.resources.getDimensionPixelSize(R.dimen._330sdp),
                                    true
                                )
                                userFocus = true
                            }
                            2 -> {
                                CommonUtils.logEvent("Menu - Task - Clicked")
                                isTaskpage = true
                                // A result value of 1 allows the task page. Any other value opens
                                // the no-permission screen with the returned message and leaves
                                // the sheet unchanged.
                                val result = CommonUtils.checkPermission("TaskOnly", userData!!)
                                if (result.value == 1) {
                                    searchReload = searchContainerEnableState
                                    openDraggableView(
                                        position, TaskFragment(),
                                        BaseApplication.baseApplication.resources.getDimensionPixelSize(R.dimen._330sdp),
                                        true
                                    )
                                } else {
                                    CommonUtils.openNoPermission(this, result.errorMessage)
                                }
                            }
                            3 -> {
                                prevSelectedMenu = selectedMenu
                                CommonUtils.logEvent("Menu - Leads - Clicked")
                                val resultTask = CommonUtils.checkPermission("LeadOnly", userData!!)
                                if (resultTask.value == 1) {
                                    searchReload = searchContainerEnableState
                                    openDraggableView(
                                        position, LeadListFragment(),
                                        Resources.getSystem().displayMetrics.heightPixels + 100, true
                                    )
                                } else {
                                    CommonUtils.openNoPermission(this, resultTask.errorMessage)
                                }
                            }
                            4 -> {
                                CommonUtils.logEvent("Menu - Account - Clicked")
                                searchReload = searchContainerEnableState
                                openDraggableView(
                                    position, AccountFragment(),
                                    Resources.getSystem().displayMetrics.heightPixels + 100, true
                                )
                            }
                        }
                        // Task, leads and account show no map content: task and attendance markers
                        // are removed, user markers are hidden, and playback stops with its routes
                        // and points cleared.
                        if (position >= 2) {
                            removeAllMarkers()
                            removePolyline(playId)
                            cancelRoute()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Returning true lets the bar mark the new tab; false keeps the current tab
                // selected while attendance loads.
                true
            } else {
                CommonUtils.showToast(this, "Attendance in progress, please wait..")
                false
            }
        }

        bottomNavigation?.setOnNavigationPositionListener { y ->
        }

        // A lead activity id in the intent opens its task detail at once when online. The text
        // "null" counts as absent.
        if(leadActivityId!=null &&
            leadActivityId!="null" &&
            leadActivityId!="" &&
            InternetConnectionReceiver.isConnected()){
            val i_task =  Intent(context,TaskDetailActivity::class.java)
            i_task.putExtra("leadActivityId", leadActivityId)
            startActivity(i_task)
        }

        // A reimbursement id in the intent opens its detail screen when online. The text "null"
        // counts as absent.
        if(reimbmt_id!=null &&
            reimbmt_id!="null" &&
            reimbmt_id!="" && InternetConnectionReceiver.isConnected()){
            val i_reimbmt =  Intent(context,ReimbursementDetailActivity::class.java)
            i_reimbmt.putExtra("reimbmt_id", reimbmt_id)
            startActivity(i_reimbmt)
        }

        // Any auto_logout value other than empty or "0" shows the reminder dialog, built from the
        // JSON in auto_logout_text.
        if(auto_logged_out!=null &&
            auto_logged_out!="" &&
            auto_logged_out!="0"){
            getAutoLogoutData(auto_logout_text)
        }

        // The token that generateToken answers is saved for the API calls that send it.
        splashViewModel?.getAPITokenResponse()?.observe(this) {

            if (it != null && it.responseCode == 1) {
                setValue(preference, "API_TOKEN", it.response.toString())
            }

        }

        // Device status answers replace the stored profile only while the device is still active;
        // saveUserData checks this.
        splashViewModel?.getUserData()?.observe(this) {
            if (it != null) {
                saveUserData(it)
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

        // Opens an external map app at the attendance location through a geo URI, limited to the
        // package named below. Locale.ENGLISH keeps a dot as the decimal separator in the numbers.
        mActivityBinding?.rightIcon?.let {
            it.setOnClickListener {
                val uri: String =
                    java.lang.String.format(Locale.ENGLISH, "geo:%f,%f?q=%f,%f", viewModel?.getAttenLocation()?.value?.latitude, viewModel?.getAttenLocation()?.value?.longitude, viewModel?.getAttenLocation()?.value?.latitude, viewModel?.getAttenLocation()?.value?.longitude)
                val intent = Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri))
                intent.setPackage("com.google.android.apps.maps")
                startActivity(intent)
            }
        }

        // Each new attendance location moves the signed-in user's marker there and shows it.
        viewModel?.getAttenLocation()?.observe(this) {
            if (it != null) {
                attendanceStatusUpdate()
            }
        }

        // A positive count of today's tasks switches to the task tab.
        viewModel?.getTodayTaskCount()?.observe(this) {
            if (it != null) {
                if (it > 0) {
                    openTask()
                }
            }
        }

        // Firebase
        database = Firebase.database.reference
        // Keyed by company id, so all users of one company read the same value.
        forceUpdate =
            database!!.child("force_update").child(userData?.cmp_id.toString())
        // Reads the signed-in user's latest attendance once and places that user's marker, but
        // only while the track list is empty.
        attendanceLatestListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {
                    Log.d("FIREBASE TEST", "Attendance Latest -" + dataSnapshot.child("user_id").value)
                    CommonUtils.logEvent("FB - Update - Attendance Latest -" + dataSnapshot.child("user_id").value)

                    if(dataSnapshot.value!=null && dataSnapshot.child("user_id").value!=null){

                            if (trackAllUsers.size == 0) {

                                // Coordinates arrive as strings; an empty string means no
                                // position, and no marker is placed.
                                val lat=(getFBValue(dataSnapshot,"lat") as String)
                                val lng=(getFBValue(dataSnapshot,"lng") as String)

                                if(lat!="" && lng!=""){

                                    val playmarker = userMarkers[userData?.user_id]
                                    playmarker?.isVisible = true
                                    // last_seen arrives as yyyy/MM/dd HH:mm:ss. If it cannot be
                                    // parsed, the raw text is kept.
                                    var changeddate = (getFBValue(dataSnapshot,"last_seen") as String)

                                    try {
                                        if (changeddate != "") {
                                            val simpledateformat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", java.util.Locale.US)
                                            val date = simpledateformat.parse(changeddate)
                                            changeddate = CommonUtils.formatDateTime(date!!) ?: changeddate
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        Log.d("fberror", "" + e.printStackTrace())
                                    }

                                    // The formatted time is passed as both last login and last
                                    // logout. A missing key fails its cast and ends in the catch
                                    // below.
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
            database!!.child("attendance_latest").child(userData?.user_id.toString())

        /* ########################### Codes for update ########################### */

        forceUpdateListener = object : ValueEventListener {
            // A null value means no version is stored. Otherwise forceUpdateValidation compares
            // the stored number with the installed version code and decides whether the update
            // screen opens.
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {
                    CommonUtils.logEvent("FB - Update - Attendance Latest -" + dataSnapshot.value)

                    if(dataSnapshot.value == null)
                        return

                    // A value that is not a whole number throws in toInt, is caught below, and no
                    // update screen opens.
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

        // Both start-up reads are single events; later changes to these two nodes are not
        // observed.
        attendanceLatestNotification?.addListenerForSingleValueEvent(attendanceLatestListener!!)
        forceUpdate?.addListenerForSingleValueEvent(forceUpdateListener!!)

        // notification/<user id> carries attendance changes for the signed-in user. The listener
        // deletes the node after handling it, which fires once more with a null value that the
        // first check ignores.
        attendanceNotification =
            database!!.child("notification").child(userData?.user_id.toString())
        attendanceNotificationListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                var attenDate = ""
                try {

                    if(dataSnapshot.value==null || dataSnapshot.child("user_id").value==null) return
                    Log.d("ATTENDANCE NOTIFY", dataSnapshot.value.toString())

                    val user_id = getFBValue(dataSnapshot,"user_id") as String
                    Log.d("FIREBASE TEST", "Attendance Notification - " + user_id)
                    CommonUtils.logEvent("FB - Update - Attendance Notification - " + user_id)

                    // getFBValue returns null for a missing key, so any absent field fails its
                    // cast and ends this part in the catch below.
                    val active = getFBValue(dataSnapshot,"active") as Boolean
                    val clear_notification = getFBValue(dataSnapshot,"clear_notification") as String
                    val locationName = (getFBValue(dataSnapshot,"locationname") as String)

                    val today_date = (getFBValue(dataSnapshot,"today_date") as String)
                    attenDate = today_date

                    val lastSeenUTC = (getFBValue(dataSnapshot,"last_seen_gmt") as String)

                    // A clear_notification of "1" stores attendance_refresh and reloads the
                    // attendance page at once if it is open.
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

                    // Refreshes the timeline strip only when this update belongs to the focused
                    // user with a timeline open.
                    updateTimelineWS(user_id, active, locationName, lastSeenUTC, "")

                    // The focused user's timeline reloads only when it shows the same date as the
                    // update.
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

                // Second pass, with its own catch: moves the user's marker and updates the track
                // list. A failure here cannot undo the first part.
                try {

                    val user_id = getFBValue(dataSnapshot,"user_id") as String

                    val attendance_type = ((getFBValue(dataSnapshot, "attendance_type") as Long).toInt())
                    val last_login = (getFBValue(dataSnapshot, "last_login") as String)
                    val last_logout = (getFBValue(dataSnapshot, "last_logout") as String)
                    val login_status = (getFBValue(dataSnapshot, "login_status") as String)
                    val locationName = (getFBValue(dataSnapshot, "locationname") as String)

                    val lat=(getFBValue(dataSnapshot,"lat") as String).toDouble()
                    val lng=(getFBValue(dataSnapshot,"lng") as String).toDouble()

                    // The image is passed as empty, so userMarker loads an empty image, which ends
                    // in the placeholder, except for the signed-in user, who always gets the
                    // stored profile image.
                    userMarker(user_id, "", attendance_type, last_login, last_logout, login_status, locationName, lat, lng, (getFBValue(dataSnapshot, "name") as String), true, true)

                    if (trackAllUsers.size != 0) {
                        // The last argument says whether the timeline date equals the update's
                        // date, which decides whether updateTrackList rebuilds the marker.
                        updateTrackList(dataSnapshot.child("user_id").value.toString(), dataSnapshot.child("type").value.toString(), dataSnapshot, "attendance", mDate == attenDate)
                    }

                    // Deleting the node marks the notification as handled; the null event that
                    // follows is ignored.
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

        // Unlike the start-up reads, this listener stays attached until onDestroy removes it.
        attendanceNotification?.addValueEventListener(attendanceNotificationListener as ValueEventListener)

        configUpdateNotification =
            database!!.child("config_update").child(userData?.user_id.toString())
        // A config_update entry triggers a new device status call, whose answer reaches
        // saveUserData through the observer above. The node is deleted afterwards.
        configUpdateNotificationListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {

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
            // Stops any running tracker when live tracking is turned off for this user.
            LiveTracking().quitTracking(context!!)
        }
        // A trip counts as running when start_service is true and a trip id is stored. The tracker
        // and worker restart only for live-tracked users whose default view is not 1.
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

        // Chooses the start tab. An open_Attendance tag wins, and a notification type leaves the
        // choice to the redirect. Otherwise the first launch opens attendance, and later launches
        // follow the profile's default_view.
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

            // isOpenFirst defaults to 1, so the first launch after install or a preference wipe
            // opens attendance and then stores 0.
            if(getValue(preference, "isOpenFirst", 1) == 1) {
                setValue(preference, "isOpenFirst", 0)
                bottomNavigation?.currentItem = 0
            }else{
                if (userData!!.default_view > 0) {

                    // Codes: 1 attendance, 2 track, 3 task, 5 notifications. Any other positive
                    // code opens attendance, and 0 or less opens nothing here, leaving onResume to
                    // open attendance.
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

        // A success answer clears isAutoLogout and reloads or opens attendance. Otherwise the
        // server message is shown as a toast.
        autoLogOutViewModel?.mAutoLogoutResponse?.observe(this, Observer {
            if (it.responseCode==1) {
                setValue(preference, "isAutoLogout", false)
                attendanceUpdate()
            }else{
                displayMessage(this, it.responseMessage, 1)
            }
        })

        // Play route view model observation
        timeLineViewModel?.mTimelineErrorResponse?.observe(this, Observer {
            if (it != null) {
                handleNetworkError(it)
            }
        })

        // Routes are drawn only when playback already has an activity id, or when the focused user
        // has a live session.
        timeLineViewModel?.mTimelineRouteResponse?.observe(
            this,
            Observer {
                if (it.response.today_history != null) {

                    if (it.response.today_history!!.isNotEmpty() ) {
                        val session = getActiveSession(focusingUserID)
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
                mActivityBinding?.routeProgress?.visibility = View.GONE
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

        // Redraws the route of playId up to the slider position. Each change rebuilds the partial
        // point list from the first point.
        mActivityBinding?.simpleSeekBar?.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            var progressChangedValue = 0

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    progressChangedValue = progress
                    currentProgress = progress

                    if(previousProgress!=null && currentProgress!= null) {

                        val newLocations = ArrayList<LatLng>()

                    if (!playRouteCompleted) {
                        sliderProgress = currentProgress

                        // Add each latlng instance to new route array for split of path
                        for (i in 0 until currentProgress?.plus(1)!!) {
                            // Example: progress 3 copies points 0 to 3. An index past the end of
                            // the list throws, and that point is left out.
                            if (routePolyPath[playId] != null) {
                                try {
                                    newLocations.add(LatLng(routePolyPath[playId]!![i].latitude, routePolyPath[playId]!![i].longitude))
                                }catch (e: java.lang.Exception){
                                    e.printStackTrace()
                                }
                            }
                        }

                        // Shows the timestamp at the same index, or a dash when the time list is
                        // shorter.
                        var time = playRouteTime[playId]
                            if (time!=null && time.size > progress) {
                                mActivityBinding?.seekbartime?.text = time[progress]
                            } else
                                mActivityBinding?.seekbartime?.text = "-"

                        // When moving backwards, the reversed list puts the slider's point first,
                        // and createRoute with isReversed places the marker on element 0, which is
                        // that same point.
                        if (previousProgress!! > currentProgress!!) {
                            createRoute(playId, newLocations.asReversed(), true, true)
                        } else {
                            createRoute(playId, newLocations, false, true)
                        }

                        previousProgress = progress
                    }else{
                        // After playback has finished, any slider change with a session above 0
                        // selected brings back the full routes and the route button.
                        if(sessionplayId>0) {
                            reloadPaths()
                            resetRoutePlay()
                            toggleRouteBtn(true)
                        }
                    }

                }

                try {
                    // Keeps the focused user's info window closed while the marker moves with the
                    // slider.
                    userMarkers[focusingUserID]?.hideInfoWindow()
                }catch (e : Exception) {
                    e.printStackTrace()
                }

            }

            // Touching the slider resets the comparison base to 0, clears the current polyline,
            // and marks a running playback as paused.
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

        // The play button pauses a running animation. Otherwise it resumes a paused animation, or
        // starts a new one, from 0 when the slider sits at its end.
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

                    if (mActivityBinding!!.simpleSeekBar.progress == mActivityBinding!!.simpleSeekBar.max) {
                        mActivityBinding!!.simpleSeekBar.progress = 0
                    }
                    playRouteCompleted = false
                    removePolyline(playId)
                    if (anim?.isPaused == true) {
                        anim?.resume()
                    } else {
                        playAnimation(0)
                    }
                    mPlayRouteStatus = "playing"
                    mActivityBinding?.playBtn?.setImageResource(R.drawable.ic_pause_black)
                }

            }
        }

        // Live position listener shared by all tracked users. Child "0" of a user's node holds the
        // latest point as a map, and points with empty or 0.0 coordinates are ignored.
        trackUserListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {

                    Log.d("FIREBASE TEST", "Live Tracking - " + dataSnapshot.child("0").child("user_id").value)
                    CommonUtils.logEvent("FB - Update - Live Tracking - " + dataSnapshot.child("0").child("user_id").value)

                    val user = dataSnapshot.child("0")

                    if(user.value != null) {

                        val userDetail = user.value as HashMap<String, Any?>

                        if (userDetail["lat"].toString() != "" && userDetail["lat"].toString() != "0.0" && userDetail["lng"].toString() != "" && userDetail["lng"].toString() != "0.0") {

                            // Today's date in the same yyyy-MM-dd form; an empty mDate also counts
                            // as today.
                            if (trackAllUsers.size != 0) {
                                val calendar = Calendar.getInstance()
                                val dateFormat = SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US)
                                val date = dateFormat.format(calendar.time)
                                updateTrackList(dataSnapshot.key.toString(), "track", user, "live_tracking", mDate == date || mDate == "")
                            }
                            // On the attendance tab only the track list is updated; markers and
                            // routes are left alone.
                            if (selectedMenu == 0)
                                return
                            val track = Track()
                            track.locationname = userDetail["location_short"].toString()
                            track.last_seen_gmt = userDetail["lastseenUTC"].toString()
                        // trip_id must parse as an integer, or the whole update is dropped by the
                        // catch below.
                        val trip_id = userDetail["trip_id"].toString().toInt()
                        val user_id = userDetail["user_id"].toString()
                        track.user_id = user_id

                        // gps flag: a Long is used as sent, any string counts as on (1), and
                        // anything else as off (0).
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
                        // Permission counts as denied only when the key is present and its text is
                        // not "true".
                        mFocusedUserLocationState =
                                if (userDetail["location_permission"] != null && userDetail["location_permission"].toString() != "true") 0 else 1
                            val tripActive = userDetail["trip_active_status"].toString()
                            val batterylevel = userDetail["batterylevel"].toString()

                            val current = LatLng(
                                userDetail["lat"].toString().toDouble(), userDetail["lng"].toString().toDouble()
                            )
                            // The Location object only carries the coordinates into
                            // moveUserMarker.
                            val location = android.location.Location("")
                            location.latitude = current.latitude
                            location.longitude = current.longitude

                            updateTimelineWS(user_id, tripActive == "true", track.locationname!!, track.last_seen_gmt!!, batterylevel)

                            /*------------------------- Start On Map Receiver ---------------------*/
                            if (focusingUserID == dataSnapshot.key) {

                                // Only points from the focused user's active live session extend
                                // the route, and only after the day's route has loaded.
                                if (trip_id != 0 && mActiveSessionId != null) {

                                    if (trip_id == mActiveSessionId) {
                                        if(mRouteLoadedFromServer!!) {
                                            var oldPath: MutableList<LatLng>? = ArrayList()
                                            var path = playRouteTime[trip_id]
                                            // With a stored route for this trip, the point and the
                                            // current time go into the stored lists and the
                                            // polyline's point list. Without one, the lists start
                                            // empty and the new segment runs from the marker's
                                            // last position.
                                            if (path != null) {
                                                playRouteTime[trip_id]!!.add("" + dateFormatChange(Calendar.getInstance()))
                                                routePolyPath[trip_id]!!.add(current)
                                                oldPath = mapPolylines[trip_id]?.points

                                                if (oldPath != null) {
                                                    oldPath.add(current)
                                                }
                                            } else {
                                                oldPath?.add(userMarkers[focusingUserID]!!.position)
                                                oldPath?.add(current)
                                                playRouteTime[trip_id] = ArrayList()
                                                routePolyPath[trip_id] = ArrayList()
                                            }

                                            // During playback the route and camera follow the
                                            // animation, so live points are stored but not drawn.
                                            if (mPlayRouteStatus != "playing" && mPlayRouteStatus != "pause") {
                                                createRoute(trip_id, oldPath, false, false)
                                                moveCamerToMarkerPosition(current)

                                                try {
                                                    userMarkers[focusingUserID]?.hideInfoWindow()
                                                }catch (e : Exception) {
                                                    e.printStackTrace()
                                                }

                                            }
                                            GpsStatusUpdate(track, gpsStatus, CommonUtils.detectSettingsLocationMode())

                                        }
                                    }

                                }
                            }

                            // Every tracked user's marker glides to the new point unless playback
                            // is using the map.
                            if (mPlayRouteStatus != "playing" && mPlayRouteStatus != "pause") {
                                moveUserMarker(location, userMarkers[user_id], user_id)
                            }
                            // An ended trip detaches this user's listener, so updates stop until
                            // listenFBUser is called again.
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

        // The back arrow resets the track filter once if one is set; otherwise it returns to the
        // attendance tab.
        mActivityBinding?.trackBack?.let {
            it.setOnClickListener {
                if(filterReset){
                    filterReset = false
                    resetFilterTrack()
                }else{
                    bottomNavigation?.currentItem = 0
                }
            }
        }

        mActivityBinding?.infoGps?.setVisibility(View.GONE)
        // Tapping the GPS banner opens the login screen and closes this activity and the ones
        // below it in the task.
        mActivityBinding?.gpsContainer?.let {
            it.setOnClickListener {
                startActivity(Intent(context, LoginActivity::class.java))
                finishAffinity()
            }
        }

        // A reimbursement flag selects the account tab and opens the reimbursement list. The flag
        // is then set to "0" so it does not run again.
        if(load_reimbmt!=null &&
            load_reimbmt!="" &&
            load_reimbmt!="0" &&
            InternetConnectionReceiver.isConnected()){
            bottomNavigation?.currentItem = 4
            val i_reimbmt =  Intent(context,ReimbursementActivity::class.java)
            startActivity(i_reimbmt)
            load_reimbmt = "0"
        }

        // Catches location provider changes, such as GPS being switched on or off.
        val filter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        this.registerReceiver(gpsLocationReceiver, filter)

    }


    /**
     * Runs once the map is ready. It applies type and style, creates the signed-in user's hidden
     * placeholder marker, limits zoom, pads the map around the header and sheet, attaches marker
     * tap handlers and draws location restrictions marked for display.
     */
    override fun onMapReady(googleMap: GoogleMap) {

        mMap = googleMap
        updateMap()
        marker = mMap?.addMarker(MarkerOptions().position(LatLng(0.0, 0.0)))
        mMap?.setMaxZoomPreference(maxzoomrestiction)
        // The placeholder is stored before userMarker runs, so the image callback updates this
        // marker instead of adding another one.
        userMarkers[userData?.user_id.toString()] = marker!!
        userMarkers[userData?.user_id.toString()]?.isVisible = false
        // Coordinates 0.0 and zoom false only load the user's picture into the icon; the marker
        // and camera stay where they are.
        userMarker(userData?.user_id!!, userData?.img!!, 1, "", "", "", "", 0.0, 0.0, userData?.name!!, false, false)

        // Bottom padding equal to the sheet's peek height keeps map centring and controls above
        // the sheet; the top padding clears the header.
        mMap?.setPadding(
            0, BaseApplication.getBaseApplication().resources.getDimensionPixelSize(R.dimen.dimen_86), 0,
            mBottomSheetBehavior?.peekHeight!!
        )

        mMap?.setOnMarkerClickListener { marker -> onMapReadyMarkerClick(this@MapsActivity, marker)  }
        mMap?.setOnInfoWindowClickListener { marker -> onMapReadyMarkerInfoClick(this@MapsActivity, marker) }

        // Restrictions with show_marker 1 get a marker and a circle with a radius of geo_fence
        // metres.
        if ((userData?.location_restriction != null) && (userData?.location_restriction!!.size > 0)) {
            for (loc in userData?.location_restriction!!) {
                if (loc != null && loc.show_marker == 1) {
                    locationRestriction(
                        loc!!.id.toString(),
                        loc.latitude.toDouble(),
                        loc.longitude.toDouble(),
                        loc.geo_fence,
                        loc.name.toString()
                    )
                }
            }
        }

    }

    override fun onAttendancePageLoaded() {
        isAttendancepage = true
    }

    fun OnTrackFragmentLoaded() {
    }

    fun onTrackBackPressed() {
        bottomNavigation?.currentItem = 0
    }


    fun sendTimelineValue(fromValue: String, value: String, timeLineFragment: TimeLineFragment) {

    }


    private fun onBackPressedHandler() {
        moveTaskToBack(true)
    }

    /**
     * Shows a number as a badge on the task tab, and 0 or less clears it. While the attendance
     * page is open, nothing is shown.
     */
    fun onItemClick(position: Int, length: Int) {
        if (!isAttendancepage) {
            bottomNavigation!!.setNotification("" + if (length <= 0) "" else length, 2)
        }
    }

    fun onProfileClick() {
        CommonUtils.setProfileDetailFragment(this)
    }

    fun onSyncDialog() {

    }

    /**
     * Puts the search text itself in the task tab's badge; empty text clears it.
     */
    fun onSearch(searchString: String) {
        if (!isAttendancepage) {
            bottomNavigation!!.setNotification("" + if (searchString.length <= 0) "" else searchString, 2)
        }
    }


    fun onCheckInClick(user_id: String, userLatitude: Double, userLongitude: Double, address: String, leadsDetails: String, flag: Boolean) {
    }

    fun onCheckInClick(task_id: String, userlatitude: Double, userlongitude: Double, address: String) {

    }

    fun updateAddressView(address: String, latitude: Double, longitude: Double, clientName: String, location: Int) {

    }

    fun navigateToTimeLine(userId: String, userLatitude: Double, userLongitude: Double, userName: String, userStatus: Int) {

    }

    fun getAdapterPosition(adapterPosition: Int) {

    }

    /**
     * Moves the placeholder marker to the point, shows it, and animates the camera there at the
     * default zoom.
     */
    fun flyToLocation(lat: Double, lng: Double) {
        if (mMap != null) {
            if (marker != null) {
                marker!!.isVisible = true
            }
            marker?.position = LatLng(lat, lng)
            mMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(marker?.position, defaultZoomLevel))

        }
    }

    /**
     * Opens the track page in the sheet and records 0 as the selected tab without changing the tab
     * bar.
     */
    fun onTrackClick() {
        openDraggableView(0, TrackFragment(), resources.getDimensionPixelSize(R.dimen._330sdp), true)
        userFocus = true
    }

// Holds the map-ready callback, the route playback controls, the intent and auto-logout handling,
// and the event bus hooks.

    private fun onRouteError(anError: ANError) {
        // A failed route load hides the player, removes every route with its stored points, marks
        // loading as done and shows the parsed error as a toast.
        routeDateAvailable = false
        toggleRouteBtn(true)
        removePolylineAll(true, routeSelectedDataActivityIds)
        mRouteLoadedFromServer = true
        val errorMsg: String =
            CommonUtils.errorHandlingCall(anError, "timelineRoute", applicationContext)
        CommonUtils.showToast(this@MapsActivity, errorMsg)
    }

    private fun onPlayPauseClick(view: View) {
        if (anim != null) anim?.pause()
        else
            playAnimation(0)
        mPlayRouteStatus = "pause"
        mActivityBinding?.playBtn?.setImageResource(R.drawable.ic_play_arrow_black)
    }

    /**
     * Three-way control: "play" starts from the first selected activity, "pause" resumes, and
     * "playing" pauses.
     */
    private fun onPlayClick(view: View) {
        playRouteCompleted = false
        when (mPlayRouteStatus) {
            "play" -> {
                callRoutePlay(0)
            }
            "pause" -> {
                if (anim != null) {
                    anim?.resume()
                } else {
                    playAnimation(0)
                }
                mPlayRouteStatus = "playing"
                mActivityBinding?.playBtn?.setImageResource(R.drawable.ic_pause_black)
            }
            "playing" -> {
                if (anim != null) anim?.pause()
                else
                    playAnimation(0)
                mPlayRouteStatus = "pause"
                mActivityBinding?.playBtn?.setImageResource(R.drawable.ic_play_arrow_black)
            }
        }
    }

    private fun onBackClick(view: View) {
        if (isTrackUserPage) {
            onBackPressed()
        }
    }

    /**
     * Only modes 1 and 2 open the alert asking the focused user to change location mode. The
     * dialog is 80% of the screen width.
     */
    private fun onLocationSettingsClick(view: View) {
        if (setting_location_mode == 1 || setting_location_mode == 2) {
            CommonUtils.settingsLocationModeAlert(
                this@MapsActivity, (resources.displayMetrics.widthPixels * .8).toInt(),
                "Hi please enable location or select high accuracy location mode",
                "" + (if (mCurrentFocusUserModel != null) mCurrentFocusUserModel?.name!! else ""),
                "" + (mCurrentFocusUserModel?.user_phone ?: "")
            )
        }
    }

   /**
    * Sticky subscription, so an updatemap event posted before registration still arrives once this
    * subscriber registers. It reloads the map type and style from the stored profile.
    */
   @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent) {
        Log.d("EB", event.message)
        if (event.message.toString() == "updatemap") {
            updateMap()
        }
    }

    /**
     * EventBus throws on a second registration of the same subscriber; onStart already registers
     * with a guard.
     */
    fun registerEventBus() {
        EventBus.getDefault().register(this)
    }

    fun unregisterEventBus() {
        try {
            EventBus.getDefault().unregister(this)
        } catch (e: Throwable) {
        }
    }

    /**
     * Draws each selected activity's full stored path again and moves the focused user's marker to
     * the last point of the last activity. An activity without stored points throws and ends the
     * loop.
     */
    private fun reloadPaths() {
        removePolylineAll(false, routeSelectedDataActivityIds)
        var endPosition: LatLng? = null
        try {
            val mRouteSelectedDataIDCount = routeSelectedDataActivityIds.size
            if (mRouteSelectedDataIDCount > 0) {
                var count = 0
                do {
                    val activityId = routeSelectedDataActivityIds[count]
                    createRoute(
                        activityId,
                        routePolyPath[activityId],
                        false,
                        true
                    )
                    endPosition = routePolyPath[activityId]!![routePolyPath[activityId]!!.size - 1]
                } while (++count < mRouteSelectedDataIDCount)
            }

            if (endPosition != null) {
                userMarkers[focusingUserID]?.position = endPosition
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Label for a live point's time on the seek bar: day, short month, year and a 12-hour clock
     * with an AM/PM marker, in US locale.
     */
    private fun dateFormatChange(shownextdate: Calendar): String {
        val sdf = SimpleDateFormat("dd MMM yyyy hh:mm aa", Locale.US)
        return sdf.format(shownextdate.time)
    }

    /**
     * Starts playback at the given index of routeSelectedDataActivityIds. It sets playId, sizes
     * the slider, clears all polylines, starts the animation, frames that activity and switches
     * the button to pause. It does nothing when no activities are selected.
     */
    private fun callRoutePlay(id: Int?) {
        if (routeSelectedDataActivityIds.size != 0) {
            routePlayingUserID = focusingUserID
            try {
                CommonUtils.logEvent("Play Route - Click - Playing - $playId")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            playRouteCompleted = false
            if (routePolyPath[playId] != null && routePolyPath[playId]!!.size > 0) {
                mActivityBinding?.simpleSeekBar?.max =
                    routePolyPath[playId]!!.size - 1
            } else {
                mActivityBinding?.simpleSeekBar?.max = 0
            }
            playIdCount = 0
            playId = routeSelectedDataActivityIds[id!!]
            // Example: a path of 50 points gives a maximum of 49, one slider step per point; an
            // empty or missing path gives 0.
            if (routePolyPath[playId] != null && routePolyPath[playId]!!.size > 0) {
                mActivityBinding?.simpleSeekBar?.max =
                    routePolyPath[playId]!!.size - 1
            } else {
                mActivityBinding?.simpleSeekBar?.max = 0
            }
            removePolylineAll(false, routeSelectedDataActivityIds)
            // playAnimation moves on to the next activity by itself only when it is given 0.
            if (id > 0)
                playAnimation(id)
            else
                playAnimation(0)
            val lastMarkerInPreviousActivity = routeBounds[playId]
            mapBoundsAndZoom(lastMarkerInPreviousActivity!!)
            mPlayRouteStatus = "playing"
            mActivityBinding?.playBtn?.setImageResource(R.drawable.ic_pause_black)
        }
    }

    /**
     * Handles notification relaunches while this activity exists. open_Attendance selects
     * attendance; the types attendance, auto_logout and open_task are handled directly; any other
     * type selects the track tab.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            val extras = intent.extras
            if (extras != null && extras.containsKey("tag") && extras.getString("tag") == "open_Attendance") {
                openAttendance()
            } else if (extras != null && extras.containsKey("type")) {
                val strNotifyRedirect: String? = extras.getString("type")
                if (strNotifyRedirect != null) {
                    when (strNotifyRedirect) {
                        "attendance" -> {
                            findViewById<AHBottomNavigation>(R.id.bottom_navigation).currentItem = 0
                            return
                        }
                        "auto_logout" -> {
                            // notify_type carries the dialog text as JSON; a missing key throws
                            // here.
                            val data = extras.getString("notify_type")!!
                            getAutoLogoutData(data)
                            return
                        }
                        "open_task" -> {
                            val intent = Intent(this, TaskDetailActivity::class.java)
                            intent.putExtra("leadActivityId", extras.getString("task_id"))
                            startActivity(intent)
                            return
                        }
                    }
                }
                findViewById<AHBottomNavigation>(R.id.bottom_navigation).currentItem = 1
            } else if (extras != null && extras.containsKey("type") && extras.containsKey("focususer")) {
                    findViewById<AHBottomNavigation>(R.id.bottom_navigation).currentItem = 1
            }
        }
    }

    /**
     * Fills the reminder dialog from JSON with title, content, button_one and button_two. On
     * invalid JSON, values read before the failing key are kept and the rest stay at their
     * defaults.
     */
    private fun getAutoLogoutData(data: String?) {
        var title = "Logout Reminder"
        var content = "Are you still working?"
        var btn1Text = "Yes"
        var btn2Text = "Open Attendance"
        if (data != null && "" != data) {
            try {
                val jsonObject = JSONObject(data)
                title = jsonObject.getString("title")
                content = jsonObject.getString("content")
                btn1Text = jsonObject.getString("button_one")
                btn2Text = jsonObject.getString("button_two")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        autoLogoutAlert(title, content, btn1Text, btn2Text)
    }

    private fun openNotification() {
        CommonUtils.logEvent("MapsActivity - To - Notifications")
        if (!attendanceLoading) {
            val intent = Intent(this, NotificationActivity::class.java)
            startActivity(intent)
        } else {
            CommonUtils.showToast(this, "Attendance in progress, please wait..")
        }
    }

    private fun openAccount() {
        val intent = Intent(this, AccountActivity::class.java)
        startActivity(intent)
    }

    /**
     * Selecting tab 0 runs the tab listener, which opens the attendance page.
     */
    fun openAttendance() {
        val bottomView = findViewById<AHBottomNavigation>(R.id.bottom_navigation)
        bottomView.setCurrentItem(0)
    }

    fun closeAttendance() {
        fragmentContainer?.visibility = View.GONE
    }

    /**
     * Acts only on the track tab. A marker with attendance status and time, whose user is in the
     * track list, switches to tab 1 and focuses that user. A marker without them just closes its
     * info window. The map listener ignores the return value.
     */
    private fun userMarkerClick(details: InfoWindowData): Boolean {
        if(userFocus){
            if (details.attendanceStatus.isNotEmpty() && details.attendanceTime.isNotEmpty()) {
                // Skipped while a focus is still pending. The size checks protect the index lookup
                // into trackAllUsers.
                if (!mTrackUserFocusCliked && trackUserPosition.size > 0 && trackUserPosition[details.id] != null && trackAllUsers.size >= trackUserPosition.size) {
                    bottomNavigation?.setCurrentItem(1, true)
                    val trackUser = trackAllUsers[trackUserPosition[details.id]!!]
                    focusTrackUser(trackUser)
                    return true
                }else return false
            } else {
                val marker1: Marker? = userMarkers[details.id]
                marker1?.hideInfoWindow()
            }
        }
        return true
    }
    /**
     * For request code 203 the data is read as a crop result. A good result is decoded, compressed
     * to JPEG at quality 75, Base64 encoded and sent with the user id when online.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 203) {
            if (data != null) {
                val result = CropImage.getActivityResult(data)
                if (resultCode == Activity.RESULT_OK) {
                    if (InternetConnectionReceiver.isConnected()) {
                        val bitmap = BitmapFactory.decodeFile(result?.getUriFilePath(this))
                        val bytes = ByteArrayOutputStream()
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, bytes)
                        val image = Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)
                        val param = JSONObject()
                        param.put("user_id",userData!!.user_id)
                        param.put("profile_image",image)
                        viewModel?.profileImageUpload(param)
                    } else {
                        showMessage(false)
                    }
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    val error = result?.error
                    Toast.makeText(this, "" + error, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Compresses the bitmap at full quality, inserts it into the shared image store under the
     * title "Title" and returns the URI of the new entry.
     */
    fun getImageUri(inContext: Context, inImage: Bitmap): Uri {
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        val path: String = MediaStore.Images.Media.insertImage(inContext.contentResolver, inImage, "Title", null)
        return Uri.parse(path)
    }

    /**
     * Back key, in order: leave a focused user's timeline for the track list, close the track
     * search, collapse an expanded sheet, or press twice within two seconds to go home. While
     * attendance loads, only a toast appears.
     */
    override fun onBackPressed() {
        if(!attendanceLoading) {
            if (isTrackUserPage) {
                trackLoader(View.GONE)
                hideDraggableView()
                mActivityBinding?.trackProgress?.visibility = View.GONE
                mActivityBinding?.trackBack?.visibility = View.INVISIBLE
                mActivityBinding?.rightIcon?.visibility = View.VISIBLE
                mActivityBinding?.rightIcon?.setImageResource(R.drawable.ic_notification_map_icon)
                // A new track fragment replaces the timeline. Position -1 leaves the selected tab
                // unchanged.
                trackFragment = TrackFragment()
                openDraggableView(-1, trackFragment!!, BaseApplication.getBaseApplication().resources.getDimensionPixelSize(R.dimen._330sdp), true)
                isTrackUserPage = false
                focusingUserID = ""
                focusingUserIDLT = false
                mPrepareLoadDetails = true
                mPrepareLoadTimeLineData = true
                mTrackUserFocusCliked = false
                resetRoutePlay()
                findViewById<View>(R.id.bottomSpliter)?.visibility = View.VISIBLE

                mActivityBinding?.playContainer?.visibility = View.GONE
                mActivityBinding?.gpsContainer?.visibility = View.GONE
                mActivityBinding?.sessionDate?.visibility = View.GONE
                val bottomView = findViewById<AHBottomNavigation>(R.id.bottom_navigation)
                bottomView?.visibility = View.VISIBLE
                removeAttenMarkers()
                // An empty id shows all user markers again and clears the route data.
                showFocusUserMarkerOnly("")
            } else if (searchContainerEnableState) {
                try {
                    (draggableFragment as TrackFragment).closeSearch()
                    (draggableFragment as TrackFragment).reload()
                } catch (e: Exception) {
                }
            } else {
                if (mBottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                    mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    // The home intent sends the app to the background, and finish closes this
                    // screen.
                    if (mFirstPress!!) {
                        val intent = Intent(Intent.ACTION_MAIN)
                        intent.addCategory(Intent.CATEGORY_HOME)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        startActivity(intent)
                        finish()
                    } else {
                        Toast.makeText(this, "Press once again to close app", Toast.LENGTH_SHORT).show()

                    }
                    mFirstPress = true
                    // A second press within two seconds closes the app
                    Handler().postDelayed({ mFirstPress = false }, 2000)
                }
            }
        }else  {
            CommonUtils.showToast(this,"Attendance in progress, please wait..")
        }
    }

    /**
     * Takes the full track list. It detaches every live listener, creates or moves a marker for
     * each user, reattaching listeners for active live trips, and shows all markers.
     */
    override fun trackUsers(trackUsers: ArrayList<Track>) {
        removeAllFBListeners()
        if(trackUsers.size>0){
            trackUsers.forEach {
                CreateUserMarker(it)
            }
        }
        showFocusUserMarkerOnly("")
    }

    /**
     * Needs a ready map and a non-zero position. An existing marker is moved; otherwise a plain
     * marker is added at the point. loadUserMarkers supplies the icon afterwards.
     */
    private fun CreateUserMarker(mTrackData: Track) {
        if(mMap!=null && mTrackData.lat!="" && mTrackData.lat!="0.0" && mTrackData.lng!="" &&mTrackData.lng!="0.0"){
                if (userMarkers.size > 0 && userMarkers[mTrackData.user_id!!] != null) {
                    val latLng = LatLng(mTrackData.lat!!.toDouble(), mTrackData.lng!!.toDouble())
                    userMarkers[mTrackData.user_id!!]?.position = latLng
                } else {
                    val latLng = LatLng(mTrackData.lat!!.toDouble(), mTrackData.lng!!.toDouble())
                    var marker = createMarker(latLng, "", "", 0, 0.5f, 0.9f)
                    marker.isVisible = true
                    if(userMarkers.containsKey(mTrackData.user_id!!)){
                       userMarkers[mTrackData.user_id!!] = marker
                    }else   userMarkers.put(mTrackData.user_id!!, marker)
                }
                // Listens only to users with an active trip and live tracking "1".
                if(mTrackData.trip_active!! && mTrackData.live_tracking == "1") listenFBUser(mLiveTrackDBRef!!,mTrackData.user_id!!)
                loadUserMarkers(mTrackData,mTrackData.lat!! , mTrackData.lng!!)
        }
    }

    override fun trackUserClick(mUser: Track, position : Int) {
        focusingUserIDpos = position.toString()
        focusTrackUser(mUser)
    }





// Focusing a tracked user, creating and loading user markers, vehicle and task marker views,
// and slide panel callbacks.
// Members used here that are declared elsewhere in this class:
//   fun onBackPressed()
//   private fun CreateUserMarker(mTrackData: Track)
//   private fun clearMapData()
//   private fun updateCurrentHighlightMarker(marker: Marker)
//   fun openDraggableView(position: Int, dFragment: Fragment, peekHeight: Int, isDraggable: Boolean)
//   fun trackUserDetails()
//   fun showFocusUserMarkerOnly(mFocusUserId: String)
//   private fun listenFBUser(firebaseData: DatabaseReference, userId: String)
//   private fun GpsStatusUpdate(data: Track, gpsstatus: Int, sl_mode: Int)

    fun focusTrackUser(mUser: Track) {

        CommonUtils.logEvent("MapsActivity - Focus User")
        mFocusedUserGpsState = -1
        mActivityBinding?.gpsContainer?.visibility = View.GONE

        // Users whose marker flag is false cannot be focused and get an alert instead.
        if (mUser.marker) {

            CommonUtils.logEvent("MapsActivity - Focusing User - " + mUser.user_id!!)

            try {

                mActivityBinding?.showRoute?.visibility = View.GONE
                mActivityBinding?.trackBack?.visibility = View.VISIBLE

                mActivityBinding?.rightIcon?.setImageResource(R.drawable.ic_recenter_icon)

                // Set before the timeline loads, because createRoute and showAttendanceMarker act
                // only while it is true.
                isTrackUserPage = true

                mPrepareLoadDetails = true
                // draggableFragment still holds the previous page at this point, so
                // trackUserDetails loads nothing unless a timeline was already open.
                trackUserDetails()

                CommonUtils.logEvent("MapsActivity - Opening Track User")
                openDraggableView(-1, TimeLineFragment.newInstance(mUser),
                        BaseApplication.baseApplication.resources.getDimensionPixelSize(R.dimen._165sdp), true)

                mActivityBinding?.bottomSpliter?.visibility = View.GONE
                mActivityBinding?.bottomNavigation?.visibility = View.GONE

                // focusingUserID still names the previous focus here. That marker is hidden, or,
                // when it has none, a marker is created for the new user.
                if (userMarkers[focusingUserID] != null) {
                    userMarkers[focusingUserID]?.isVisible = false
                } else {
                    CreateUserMarker(mUser)
                }

                showFocusUserMarkerOnly(mUser.user_id!!)
                // Throws when the user has no marker, for example when its position was 0.0; the
                // catch below then ends the focus.
                userMarkers[mUser.user_id!!]!!.isVisible = true

                focusingUserID = mUser.user_id!!
                focusingUserIDLT = mUser.live_tracking == "1"
                mTrackUserFocusCliked = true
                searchReload = false

                // The GPS state was reset to -1 above, so the banner gets its off style but stays
                // hidden until a live update arrives.
                GpsStatusUpdate(mUser, mFocusedUserGpsState!!, CommonUtils.detectSettingsLocationMode())

                mCurrentFocusUserModel = mUser
                // Only live-tracked users have a session that live points can extend.
                mActiveSessionId = if (mUser.live_tracking == "1") mUser.activity_id else 0

                // Attaches a live listener only if this user has none yet.
                if (mUser.live_tracking == "1" &&
                        (mLiveTrackListenerRef.size == 0 || (mLiveTrackListenerRef[mUser.user_id!!] == null))) {
                    listenFBUser(mLiveTrackDBRef!!, mUser.user_id!!)
                }

                if (mBottomSheetBehavior != null) {
                    calenderInstance = Calendar.getInstance()
                    if (userMarkers[mUser.user_id!!] != null) {
                        updateCurrentHighlightMarker(userMarkers[mUser.user_id!!]!!)
                    }

                    // Removes the previous focus's bounds, routes, attendance markers, circles and
                    // task markers.
                    clearMapData()

                    // The collapse is set now and again after 300 ms.
                    if (mBottomSheetBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
                        mBottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED

                        Handler().postDelayed({
                            mBottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
                        }, 300)
                    } else {
                        mBottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            CommonUtils.showAlert(
                    this@MapsActivity,
                    "Track",
                    "Unable to locate user",
                    false,
                    "OK",
                    true
            ) {}
        }

    }

    /**
     * Adds a marker with the given anchor; the second anchor call overrides the first. An icon id
     * of 0 gives the map's default pin. It throws when the map is not ready.
     */
    private fun createMarker(latlng: LatLng, title: String, snippet: String, markericon: Int, ancherX: Float, ancherY: Float): Marker {

        return mMap?.addMarker(MarkerOptions().position(latlng).anchor(0.5f, 1f)
                .icon(if (markericon != 0) BitmapDescriptorFactory.fromResource(markericon) else null)
                .anchor(ancherX, ancherY))!!
    }

    /**
     * Posted to the main looper. Positions go in as 0.0, so userMarker only rebuilds the icon and
     * the marker keeps the place CreateUserMarker gave it. A missing field throws and is logged.
     */
    private fun loadUserMarkers(trackData: Track, lat: String, lng: String) {
        Handler().post {
            try {

                var img = trackData.img

                if (trackData.img == null || trackData.img.equals("")) {
                    img = ""
                }

                userMarker(
                        trackData.user_id!!, img!!, trackData.attendance_type!!, trackData.last_login!!, trackData.last_logout!!,
                        trackData.login_status!!, trackData.locationname!!, 0.toDouble(), 0.toDouble(), trackData.name!!,
                        false, false)
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Loads the user's picture and turns it into that user's marker icon through UserMarkerTarget;
     * the signed-in user always gets the stored profile image. With a non-zero position, zoom set
     * and an existing marker, it also moves the marker and camera, but only on the attendance page
     * or when not focusing users.
     */
    fun userMarker(user_id: String, userImg: String = "", login_status_type: Int, last_login: String,
                   last_logout: String, login_status: String, address: String, lat: Double,
                   lng: Double, name: String, showInfo: Boolean, zoom: Boolean) {

        var img = userImg

        try {
            if (!this.isFinishing) {

                if (user_id == userData?.user_id) {
                    img = userData?.img!!
                }

                Glide
                        .with(applicationContext)
                        .applyDefaultRequestOptions(RequestOptions().placeholder(R.drawable.user_default).fitCenter())
                        .asBitmap()
                        .load(img).into(UserMarkerTarget(this, login_status_type, last_login, last_logout,
                                login_status, address, user_id, name, showInfo = showInfo))

                if (lat != 0.0 && lng != 0.0 && zoom && userMarkers[user_id] != null && (isAttendancepage || !userFocus)) {
                    try {
                        userMarkers[user_id]?.position = LatLng(lat, lng)
                        mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), defaultZoomLevel))

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Image target that scales the picture to the object size and draws it as a circle with a
     * border coloured by login status type: 0 red, 1 green, anything else grey. It then renders
     * the shared layout into the user's marker icon.
     */
    inner class UserMarkerTarget(private val mActivity: MapsActivity, private val login_status_type: Int, private val last_login: String?,
                                 private val last_logout: String?, private val login_status: String,
                                 private val address: String, private val user_id: String, private val name: String,
                                 showInfo: Boolean) : SimpleTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            try {
                val nwidth = resources.getDimension(R.dimen.object_width)
                val nHeight = resources.getDimension(R.dimen.object_height)
                val resourece = Bitmap.createScaledBitmap(resource, nwidth.toInt(), nHeight.toInt(), true)
                when (login_status_type) {
                    0 -> userMarkerImage?.setImageBitmap(BitmapUtils().getCircularBitmapWithBorder(mActivity, resourece, Color.RED))
                    1 -> userMarkerImage?.setImageBitmap(BitmapUtils().getCircularBitmapWithBorder(mActivity, resourece, Color.GREEN))
                    else -> userMarkerImage?.setImageBitmap(BitmapUtils().getCircularBitmapWithBorder(mActivity, resourece, ContextCompat.getColor(mActivity, R.color.grey)))
                }

                if (!mActivity.isFinishing) {
                    // The detail text under the picture shows only on the general map: not on a
                    // focused timeline, not on the attendance page, and not when login_status is
                    // "0".
                    if ((last_login != null &&
                                    !isTrackUserPage && !isAttendancepage) && login_status != "0") {

                        userDetailMarkerGroup?.visibility = View.VISIBLE

                        if (address.isNullOrBlank()) {
                            attendanceLocation?.text = getString(R.string.no_location_available)
                        } else {
                            attendanceLocation?.text = address
                        }

                        attendanceStatus?.text = CommonUtils.getHourUntilFromNow(last_login!!, last_logout!!, this@MapsActivity)

                        // Shows the logout time when one exists and is not "0"; otherwise the
                        // login time.
                        attendanceTime?.text = if (last_logout != null && last_logout != "0")
                            CommonUtils.convertTimeFormat(last_logout)
                        else
                            CommonUtils.convertTimeFormat(last_login)
                    } else {
                        userDetailMarkerGroup?.visibility = View.GONE
                    }

                    try {
                        val bitmap = getBitmapFromView(sCustomMarkerView1!!)
                        // A new marker starts at (0,0) and stays there until something moves it.
                        if (userMarkers[user_id] == null) {
                            val marker: Marker? = mMap?.addMarker(MarkerOptions()
                                    .position(LatLng(0.0, 0.0))
                                    .anchor(0.5f, 1f)
                                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap)).title(name))
                            userMarkers[user_id] = marker!!
                        } else {
                            userMarkers[user_id]?.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
                            // On the attendance page this marker is drawn above the others.
                            if (isAttendancepage) {
                                userMarkers[user_id]!!.zIndex = 1.0f
                            } else {
                                userMarkers[user_id]!!.zIndex = .0f
                            }
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Measures the view at its natural size, lays it out at that size and draws it into a new ARGB
     * bitmap. The view needs no parent for this.
     */
    fun getBitmapFromView(view: View): Bitmap {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val returnedBitmap = Bitmap.createBitmap(
                view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(returnedBitmap)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.draw(canvas)
        return returnedBitmap
    }

    /**
     * Codes "1" to "7" each select a vehicle drawable, and any other code keeps the car. A null or
     * 0.0 position shows the "Unable to locate user" alert instead.
     */
    private fun showVehicleIcon(lat: String?, lng: String?, vehicle_type: String, user_id: String) {

        var markericonResID = R.drawable.car

        when (vehicle_type) {
            "1" -> markericonResID = R.drawable.bus
            "2" -> markericonResID = R.drawable.car
            "3" -> markericonResID = R.drawable.van
            "4" -> markericonResID = R.drawable.lorry
            "5" -> markericonResID = R.drawable.auto
            "6" -> markericonResID = R.drawable.truck
            "7" -> markericonResID = R.drawable.bike
        }

        if (lat != null &&
                lat != "0.0" &&
                lng != null &&
                lng != "0.0") {

            val latLng = LatLng(lat.toDouble(), lng.toDouble())

            try {

                val icon = bitmapDescriptorFromVector(this, markericonResID)
                if (userMarkers[user_id] == null) {
                    val marker: Marker? = mMap?.addMarker(MarkerOptions()
                            .position(latLng)
                            .icon(icon)
                            .anchor(0.5f, 0.5f))
                    userMarkers[user_id] = marker!!
                } else {
                    userMarkers[user_id]?.setIcon(icon)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {

            CommonUtils.showAlert(
                    this@MapsActivity,
                    "Track",
                    "Unable to locate user",
                    false,
                    "OK",
                    true
            ) {}
        }
    }

    /**
     * Draws a drawable resource at its own size into a bitmap. A missing drawable or a failure
     * returns null, and a null icon gives the map's default pin.
     */
    private fun bitmapDescriptorFromVector(context: Context, vectorResId: Int): BitmapDescriptor? {
        try {
            val vectorDrawable = ContextCompat.getDrawable(context, vectorResId)
            if (vectorDrawable != null) {
                vectorDrawable.setBounds(0, 0, vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight)
                val bitmap = Bitmap.createBitmap(
                        vectorDrawable.intrinsicWidth,
                        vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                vectorDrawable.draw(canvas)
                return BitmapDescriptorFactory.fromBitmap(bitmap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Inflated once without attaching, so it takes layout params from the root layout but never
     * appears on screen.
     */
    private fun inflateMarkerDesign() {
        val mInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        sCustomMarkerView1 = mInflater.inflate(R.layout.user_marker, findViewById<ConstraintLayout>(R.id.rootLayout), false)
        userMarkerImage = sCustomMarkerView1!!.findViewById<ImageView>(R.id.profile_image)
        attendanceLocation = sCustomMarkerView1!!.findViewById<TextView>(R.id.attendanceLocation)
        attendanceStatus = sCustomMarkerView1!!.findViewById<TextView>(R.id.attendanceStatus)
        attendanceTime = sCustomMarkerView1!!.findViewById<TextView>(R.id.attendanceTime)
        userDetailMarkerGroup = sCustomMarkerView1!!.findViewById<Group>(R.id.userDetailMarkerGroup)
    }

    private fun inflateTaskMarkerDesign() {
        val mInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        taskMarkerView = mInflater.inflate(R.layout.task_marker, findViewById<CoordinatorLayout>(R.id.mapRootLayout), false)

        taskMarker = taskMarkerView!!.findViewById<ImageView>(R.id.task_marker)

        taskUserImage = taskMarkerView!!.findViewById<ImageView>(R.id.taskUserImage)
    }

    override fun closeSlidePanel() {
        onBackPressed()
    }

    /**
     * A new timeline date clears everything drawn and hides the route and player controls until
     * new data arrives.
     */
    override fun dateChanged() {
        clearMapData()
        mActivityBinding?.showRoute?.visibility = View.GONE
        mActivityBinding?.playContainer?.visibility = View.GONE
    }

    /**
     * Marks the route as not loaded, so live points are not added, and asks for the route while a
     * user is focused.
     */
    override fun loaded(){
        mRouteLoadedFromServer = false
        if (focusingUserID!=""){
            timeLineViewModel?.getUserRoute(userData?.user_id!!,userData?.cmp_id!!,userData?.is_task_enabled!!)
        }
    }

    /**
     * Draws one marker per timeline point for the focused user, with icon and colour chosen by
     * type, plus a circle for waiting points. Each marker carries its info and joins the camera
     * bounds. An empty timeline hides the user marker and, with the sheet collapsed, reports that
     * there is no data.
     */
    override fun showAttendanceMarker(response: UserMarkerResponse) {
        try {
            if (isTrackUserPage) {
                removeAttenMarkers()
                timelineResponse = response
                val result: List<TimelineMarker?> = response.timeline!!
                sessionTimeline = response.session_timeline!!
                if (!result.isNullOrEmpty()) {
                    userMarkers[focusingUserID]?.isVisible = true
                    // The permission flag comes from live updates, so the alert is shown only for
                    // live-tracked users.
                    if (mFocusedUserLocationState!! == 0 && focusingUserIDLT) {
                        val message =
                            if (focusingUserID == userData?.user_id) "The location permission has been denied. Enable the location permission in App settings."
                            else "The location permission has been denied by the user. Notify the user to enable the location permission in App settings."
                        CommonUtils.showAlert(
                            this,
                            "Location Permission Off",
                            message,
                            false,
                            "OK",
                            true
                        ) { v: View? -> }
                    }
                    for (marker in result) {
                        if (marker!!.latitude != "" && marker.latitude != "0.0" && marker.longitude != "" && marker.longitude != "0.0") {
                            val context: Context = this
                            var stroke_color: Int
                            var icon: Int
                            val latLng: LatLng = LatLng(marker.latitude?.toDouble()!!, marker.longitude?.toDouble()!!)
                            // Each listed type has its own icon and colour resource; any unlisted
                            // type uses the default attendance icon.
                            when (marker.type) {
                                "1" -> {
                                    stroke_color =
                                        ContextCompat.getColor(context, R.color.login_background)
                                    icon = R.drawable.loginicon
                                }
                                "2" -> {
                                    stroke_color =
                                        ContextCompat.getColor(context, R.color.checkin_background)
                                    icon = R.drawable.checkinicon
                                }
                                "3" -> {
                                    stroke_color =
                                        ContextCompat.getColor(context, R.color.checkout_background)
                                    icon = R.drawable.checkouticon
                                }
                                "4" -> {
                                    stroke_color =
                                        ContextCompat.getColor(context, R.color.logout_background)
                                    icon = R.drawable.logouticon
                                }
                                "5" -> {
                                    stroke_color =
                                        ContextCompat.getColor(context, R.color.orange)
                                    // Waiting points also get a 75 m translucent circle.
                                    drawCircle(latLng, 75, 0x30FAD48D)
                                    icon = R.drawable.waitingicon
                                }
                                "6" -> {
                                    stroke_color =
                                        ContextCompat.getColor(context, R.color.timeline_gps_internet)
                                    icon = R.drawable.location_off_mapicon
                                }
                                "7" -> {
                                    stroke_color =
                                        ContextCompat.getColor(context, R.color.timeline_gps_internet)
                                    icon = R.drawable.internet_off_mapicon
                                }
                                "9" -> {
                                    stroke_color =
                                        ContextCompat.getColor(context, R.color.logout_background)
                                    icon = R.drawable.gpsoff
                                }
                                else -> {
                                    stroke_color =
                                        ContextCompat.getColor(context, R.color.login_background)
                                    icon = R.drawable.defaultattendanceicon
                                }
                            }
                            if (mMap != null) {
                                // Waiting markers add their time to the title.
                                val title = if (marker.type == "5") marker.title + " " + marker.time else marker.title
                                val mMarker: Marker? = createMarker(latLng, title,
                                    marker.place!!, icon, 0.5f, 0.5f)
                                mMarker!!.setTag(
                                    InfoWindowData(
                                        title, marker.place, marker.time,
                                        stroke_color, "", "attendance", focusingUserID
                                    )
                                )
                                // Only markers with a valid position are added, in timeline order;
                                // focusAttendanceMarker looks them up by index.
                                userLocationMarker.add(mMarker)
                            }
                            boundsBuilder.include(latLng)
                        }
                    }
                } else {
                    userMarkers[focusingUserID]?.hideInfoWindow()
                    userMarkers[focusingUserID]?.isVisible = false
                    if (mBottomSheetBehavior != null && mBottomSheetBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
                        val message = getString(R.string.no_timeline_data)
                        CommonUtils.showAlert(this, "Timeline", message, false, "OK", true) {
                        }
                    }
                }
            }
        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }

    /**
     * Draws task markers for the focused user. With showUserMaker, only that user's marker stays
     * visible; otherwise existing task markers are removed and all user markers hidden. Each task
     * with a non-zero position gets a status icon and task info, and the camera then refits.
     */
    override fun showTaskMarker(taskMarkers: List<TaskMarker>, showUserMaker:Boolean,user_id:String) {
        if (mMap != null){
            if (showUserMaker){
                showFocusUserMarkerOnly(user_id)
            }
            else{
                removeTaskMarkers()
                hideUserMarker()
            }
            if (taskMarkers.isNotEmpty()){
                if (showUserMaker){
                    showFocusUserMarkerOnly(user_id)
                }
                for(marker in taskMarkers) {
                    if (marker.latitude!=0.0 && marker.longitude!=0.0){
                        val latLng: LatLng = LatLng(marker.latitude, marker.longitude)
                        val mMarker: Marker? = createMarker(latLng, marker.location_name,"",0,0.5f,0.9f)
                        userTaskMarker.put(marker.task_id.toString(),mMarker!!)
                        // The third argument is compared with the task id; a match uses the plain
                        // task icon instead of a status icon.
                        userTaskMarker.get(marker.task_id.toString())!!.setIcon(BitmapDescriptorFactory.fromBitmap(getTaskMarker(marker.task_status_type.toInt(),marker.task_id,40)))
                        val infoWindowAdapter = CustomInfoWindowGoogleMap(this)
                        // The map holds one info window adapter, so the one set last serves every
                        // marker.
                        mMap?.setInfoWindowAdapter(infoWindowAdapter)
                        val color =
                            resources.getColor(R.color.theme_blue)
                           userTaskMarker.get(marker.task_id.toString())?.setTag(InfoWindowData(marker.task_title, marker.location_name,marker.location_name,color, marker.lead_name,"task",marker.task_id.toString()))
                        boundsBuilder.include(latLng)
                    }
                }
            }
            reCalculateBounds()
        }
    }
    /**
     * Position 0 shows the whole-day stats and fits everything on the map. Position n shows
     * session n-1's stats and fits that session's route. A missing value throws and is ignored.
     */
    override fun showSessionRoute(position: Int) {
        try {
            if (sessionTimeline!=null && sessionTimeline!!.size > 0) {
                if (position == 0) {
                    (draggableFragment as TimeLineFragment).updateStats(
                        timelineResponse?.battery_percentage!!,
                        timelineResponse?.duration!!,
                        timelineResponse?.kilometers!!,
                        timelineResponse?.notes!!,
                        timelineResponse?.total_checkins!!
                    )
                    sessionplayId = position
                    reCalculateBounds()

                } else {
                    val sessionroute: SessionTimeline? = sessionTimeline!![position - 1]
                    (draggableFragment as TimeLineFragment).updateStats(
                        sessionroute?.battery_percentage!!,
                        sessionroute.duration!!,
                        sessionroute?.kilometers!!,
                        sessionroute?.notes!!,
                        sessionroute?.total_checkins!!
                    )
                    sessionplayId = position - 1
                    // Uses the bounds stored for the session's activity id by playRoute.
                    val bounds = routeBounds[sessionroute.activity_id]!!
                    mapBoundsAndZoom(bounds)

                }
            }
        }catch (ex:Exception){
        }
    }
    /**
     * Half-expands the sheet, centres on the point and pads the bottom by the sheet's visible
     * height less a margin. It then fits a one-point bounds and highlights the marker at the given
     * row.
     */
    override fun focusAttendanceMarker(mData: TimelineX,position:Int){
        if (mBottomSheetBehavior != null){
            mBottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            if (mMap != null){
                mMap!!.setPadding(0,BaseApplication.getBaseApplication().resources.getDimensionPixelSize(R.dimen.dimen_86),0,mBottomSheetBehavior!!.peekHeight)
            }
        }
        try {
            if (mData.latitude != "" && mData.latitude != "0.0" && mData.longitude != "" && mData.longitude != "0.0"){
                val latLng = LatLng(mData.latitude.toDouble(), mData.longitude.toDouble())
                if (mMap != null) mMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, defaultZoomLevel))
                if (mMap != null){
                    mMap!!.setPadding(0,BaseApplication.getBaseApplication().resources.getDimensionPixelSize(R.dimen.dimen_86),0,halfPeek!!- BaseApplication.getBaseApplication().resources.getDimensionPixelSize(R.dimen.dimen_30))
                }

                // A single point has no span, so mapBoundsAndZoom falls back to zoom 16 centred on
                // it.
                boundsBuilder = LatLngBounds.Builder()
                boundsBuilder.include(latLng)
                mapBoundsAndZoom(boundsBuilder)
                if (userLocationMarker.size > 0 && userLocationMarker.get(position) != null){
                    userLocationMarker.get(position).showInfoWindow()
                    updateCurrentHighlightMarker(userLocationMarker.get(position))
                }
            }
            else{
                CommonUtils.showToast(this,"Unable to find marker location")
            }
        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }

    /**
     * Sets up the sheet: never hidden, a peek of 1000 px until a page sets its own, collapsed, and
     * fully expanded just below the status bar. The callback keeps map padding matched to the
     * sheet state and loads the timeline on the first full expansion.
     */
    private fun timeLineSlider() {
        mBottomSheetBehavior = BottomSheetBehavior.from<FrameLayout>(mActivityBinding?.filterFragment!!)
        mBottomSheetBehavior?.isHideable = false
        mBottomSheetBehavior?.peekHeight = 1000
        mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        mBottomSheetBehavior?.expandedOffset=getStatusBarHeight()

        halfPeek = mBottomSheetBehavior?.peekHeight!!
        bottomSheetCallback = object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        // Pages opened as not draggable snap back to collapsed as soon as a drag
                        // starts.
                        if (!isPageDraggable) mBottomSheetBehavior?.state =
                            BottomSheetBehavior.STATE_COLLAPSED
                    }
                    // A hidden state is turned back into collapsed, so the sheet never leaves the
                    // screen.
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        if (draggableFragment is TimeLineFragment && mPrepareLoadTimeLineData) {
                            (draggableFragment as TimeLineFragment)
                                .callTimeLineAPI()
                            mPrepareLoadTimeLineData = false

                        }
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        if (draggableFragment is TrackFragment) hideKeyBoard()
                        // Collapsing closes the keyboard on the track page and pads the map to the
                        // peek height.
                        mMap?.setPadding(0,BaseApplication.getBaseApplication().resources.getDimensionPixelSize(R.dimen.dimen_86),0, mBottomSheetBehavior?.peekHeight!!)
                    }
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        // Half expansion pads the map by half the screen height.
                        mMap?.setPadding(0,BaseApplication.getBaseApplication().resources.getDimensionPixelSize(R.dimen.dimen_86),0, Resources.getSystem().displayMetrics.heightPixels / 2)
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Tracks the visible height of the sheet in pixels.
                halfPeek = (bottomSheet.parent as View).height - bottomSheet.top
            }

        }
        mBottomSheetBehavior!!.addBottomSheetCallback(bottomSheetCallback!!)

    }

    /**
     * Resets the bounds and removes routes with their stored points, attendance markers, circles
     * and task markers. User markers stay.
     */
    private fun clearMapData() {
        boundsBuilder= LatLngBounds.Builder()
        removePolylineAll(true, routeSelectedDataActivityIds)
        removeAttenMarkers()
        removeIntervalCircle()
        removeTaskMarkers()
    }

    private fun removeUserMarker() {
        if (userMarkers.size > 0) {
            val keys = ArrayList(userMarkers.keys)
            val size = userMarkers.size
            run {
                var i = 0
                while (i < size) {
                    val marker: Marker? = userMarkers[keys[i]]
                    marker?.remove()
                    i++
                }
            }
            userMarkers.clear()
        }
    }

    /**
     * Hides every user marker but keeps it in userMarkers for reuse.
     */
    private fun hideUserMarker() {
        if (userMarkers.size > 0) {
            val keys = ArrayList(userMarkers.keys)
            val size = userMarkers.size
            run {
                var i = 0
                while (i < size) {
                    val marker: Marker? = userMarkers[keys[i]]
                    marker?.isVisible = false
                    i++
                }
            }
        }
    }

    /**
     * Only one marker is highlighted at a time: the previous one returns to z 0 and the new one
     * rises to 10.
     */
    private fun updateCurrentHighlightMarker(marker: Marker?) {
        if (hightlightMarker != null)
            hightlightMarker!!.zIndex = 0f
        hightlightMarker = marker
        hightlightMarker?.zIndex = 10f
    }

    /**
     * Removes every task marker from the map and then empties the map of markers, even when it was
     * already empty.
     */
    private fun removeTaskMarkers() {
        val keys = ArrayList(userTaskMarker.keys)
        val size = userTaskMarker.size
        if (size > 0) {
            var i = 0
            while (i < size) {
                if (userTaskMarker[keys[i]] != null) {
                    val marker: Marker? = userTaskMarker[keys[i]]
                    marker!!.remove()
                }

                i++
            }
        }
        userTaskMarker.clear()
    }

    /**
     * Removing attendance markers also removes every circle, geofence circles included.
     */
    private fun removeAttenMarkers() {
        val size: Int = userLocationMarker.size
        if (size > 0) {
            var i = 0
            while (i < size) {
                userLocationMarker[i].remove()
                i++
            }
        }
        userLocationMarker.clear()
        removeIntervalCircle()
    }

    /**
     * Removes one activity's polyline from the map and from mapPolylines; its stored points stay.
     */
    private fun removePolyline(mTripId: Int) {
        mapPolylines[mTripId]?.let {
            it.remove()
        }
        mapPolylines.remove(mTripId)
    }

    /**
     * Removes the polylines of the listed activities, then any polyline left in mapPolylines, so
     * none remain on the map. With clearData the stored points and times are cleared too, while
     * timelineRoute and routeBounds are kept.
     */
    private fun removePolylineAll(clearData: Boolean, polyLineActivities: LinkedList<Int>) {

        val listSize = polyLineActivities.size

        if (listSize > 0) {
            var i = 0
            while (i < listSize) {
                run {
                    val polyline = mapPolylines[polyLineActivities[i]]
                    polyline?.remove()
                    mapPolylines.remove(polyLineActivities[i])
                }
                i++
            }
        }
        val mSize = mapPolylines.size
        if (mSize > 0) {
            var i = 0
            while (i < mSize) {
                // Takes the first key each time because that entry is removed in the same step.
                val key = mapPolylines.keys.first()
                val polH = mapPolylines[key]
                polH?.remove()
                mapPolylines.remove(key)
                i++
            }
        }

        if (clearData) {
            if (playRouteTime.size > 0) {
                playRouteTime.clear()
            }
            if (routePolyPath.size > 0) {
                routePolyPath.clear()
            }
        }
    }

    /**
     * Fits the camera to the bounds with padding of 22% of the screen width. When the diagonal is
     * under 300 m it centres at zoom 16 instead. An empty builder throws on build, and the camera
     * stays where it is.
     */
    private fun mapBoundsAndZoom(boundsBuilder: LatLngBounds.Builder) {

        try {
            // Example: a width of 1080 px gives 237 px of padding on every side.
            val left = (resources.displayMetrics.widthPixels * 0.22).toInt()
            val bounds = boundsBuilder.build()
            if (areBoundsTooSmall(bounds, 300)) {
                mMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(bounds.center, 16f))
            } else {
                val cu = CameraUpdateFactory.newLatLngBounds(bounds, left)
                mMap?.animateCamera(cu)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Compares the south-west to north-east distance in metres with the limit.
     */
    private fun areBoundsTooSmall(bounds: LatLngBounds, minDistanceInMeter: Int): Boolean {
        val result = FloatArray(1)
        android.location.Location.distanceBetween(
            bounds.southwest.latitude, bounds.southwest.longitude,
            bounds.northeast.latitude, bounds.northeast.longitude, result
        )
        return result[0] < minDistanceInMeter
    }

    private fun removeIntervalCircle() {
        val size = mIntervalCircularMarkerList.size
        if (size > 0) {
            for (i in 0 until size) {
                val c = mIntervalCircularMarkerList[i]
                c.remove()
            }
        }
        mIntervalCircularMarkerList.clear()
    }

    /**
     * Adds a circle with a transparent border and records it so removeIntervalCircle can remove
     * it. The radius is in metres.
     */
    private fun drawCircle(point: LatLng, radius: Int, color: Int) {
        // Instantiating CircleOptions to draw a circle around the marker
        val circleOptions = CircleOptions()
        // Specifying the center of the circle
        circleOptions.center(point)
        // Radius of the circle
        circleOptions.radius(radius.toDouble())
        // Border color of the circle
        circleOptions.strokeColor(Color.TRANSPARENT)
        // Fill color of the circle
        circleOptions.fillColor(color)
        circleOptions.visible(true)
        // Border width of the circle
        circleOptions.strokeWidth(2f)

        // Adding the circle to the GoogleMap
        val circle: Circle? = mMap?.addCircle(circleOptions)
        mIntervalCircularMarkerList.add(circle!!)
    }

    /**
     * Sets the image of the shared task layout and renders it to a bitmap. A task id equal to the
     * third argument uses the plain icon. Statuses 1, 2, 4, 5 and 3 each have their own icon; any
     * other status keeps the last image set. A failure returns null.
     */
    private fun getTaskMarker(task_status: Int, task_id:Int, pending_task_id:Int): Bitmap? {

        try {
            var markerView: View = taskMarkerView!!
            if(task_id == pending_task_id){
                markerView = taskMarkerView!!
                taskMarker?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.task_marker))

            }
            else
            {
                when(task_status){
                    1,2,4,5 ->{
                        markerView = taskMarkerView!!
                        when (task_status) {
                            1 -> {
                                taskMarker?.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        this,
                                        R.drawable.task_marker_assigned
                                    )
                                )
                            }

                            2 -> {
                                taskMarker?.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        this,
                                        R.drawable.task_marker_pending
                                    )
                                )
                            }

                            4 -> {
                                taskMarker?.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        this,
                                        R.drawable.task_marker_postponed
                                    )
                                )
                            }

                            5 -> {
                                taskMarker?.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        this,
                                        R.drawable.task_marker_overdue
                                    )
                                )
                            }
                        }
                    }

                    3 -> {
                        markerView = taskMarkerView!!
                        taskMarker?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.task_marker_completed))

                    }
                }
            }

            return getBitmapFromView(markerView)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
    /**
     * Draws or updates one activity's polyline on the main thread, only while a user is focused.
     * The first call for an id adds the polyline, and later calls replace its points. It can also
     * move the focused user's marker to the end of the route, or to its start when the list is
     * reversed.
     */
    fun createRoute(
        mActivityID: Int,
        mRouteLatLng: List<LatLng>?, isReversed: Boolean, markerMoveWithRoute:Boolean
    ) {
        runOnUiThread {
            if (isTrackUserPage) {
                if (mRouteLatLng != null) {
                    val mRoutePolyOptions =
                        PolylineOptions()
                            .clickable(true)
                            .width(10f)
                            .color(Color.parseColor("#0265CC"))
                    mRoutePolyOptions.addAll(mRouteLatLng)
                    if (mapPolylines!![mActivityID] == null || mapPolylines!!.size == 0){
                        val polyline: Polyline? = mMap?.addPolyline(mRoutePolyOptions)
                        mapPolylines!![mActivityID] = polyline!!
                    }
                    mapPolylines!![mActivityID]?.points = mRouteLatLng
                        try {

                            // Given the or, the marker moves whenever markerMoveWithRoute is true
                            // or playback is running or paused.
                            if (mPlayRouteStatus == "playing" || (mPlayRouteStatus == "pause" || markerMoveWithRoute)) {
                                // Move the focused user's marker to the start or end of the route
                                userMarkers[focusingUserID]?.position =
                                    mapPolylines!![mActivityID]?.points?.get(
                                        if (isReversed) 0
                                        else mapPolylines!![mActivityID]?.points?.size!! - 1
                                    )
                            }
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                }
            }
        }
    }

    // fun reCalculateBounds(): rebuild the map bounds from the visible markers and route polylines, then zoom to them
    fun reCalculateBounds(){
       // Builds new bounds from the focused user, every visible user marker, visible attendance
       // markers, all task markers and each point of every visible selected route, then fits the
       // camera to them.
       try {
            boundsBuilder = LatLngBounds.Builder()

            if(focusingUserID != ""){
                if(userMarkers.size > 0 && userMarkers[focusingUserID] != null ){
                    boundsBuilder.include(userMarkers[focusingUserID]?.position)
                }
            }

           if(userMarkers.size > 0){
               val keys = ArrayList(userMarkers.keys)
               for(i in 0 until userMarkers.size){
                   if(userMarkers[keys[i]]?.isVisible!!)
                       boundsBuilder.include(userMarkers[keys[i]]?.position)
               }
           }

           if (userLocationMarker.size > 0){
               for(markers in userLocationMarker){
                   if (markers.isVisible) boundsBuilder.include(markers.position)
               }
           }

           if(userTaskMarker.size > 0){
               val keys = ArrayList(userTaskMarker.keys)
               for(i in 0 until  userTaskMarker.size){
                   if(userTaskMarker[keys[i]] != null)
                       boundsBuilder.include(userTaskMarker[keys[i]]!!.position)
               }
           }

           try {
               if (routeSelectedDataActivityIds.size > 0) {
                   for (i in 0 until routeSelectedDataActivityIds.size) {
                       val activityId = routeSelectedDataActivityIds[i]
                       if (routePolyPath[activityId] != null) {
                           // Every point is added, so a route of n points adds n points to the
                           // bounds.
                           for (k in 0 until routePolyPath[activityId]!!.size) {
                               if (routePolyPath[activityId] != null
                                       && mapPolylines[activityId] != null) {
                                   if (mapPolylines[activityId]?.isVisible!!
                                           && routePolyPath[activityId]!!.get(k) != null) {
                                       val latlng = routePolyPath[activityId]!!.get(k)
                                       val lat = latlng.latitude
                                       val lon = latlng.longitude
                                       val builderLatLng =
                                               LatLng(lat, lon)
                                       boundsBuilder.include(builderLatLng)
                                   }
                               }
                           }
                       }
                   }
               }
           }catch (e : Exception){
               e.printStackTrace()
           }

           // With nothing added, build throws inside mapBoundsAndZoom and the camera does not
           // move.
           mapBoundsAndZoom(boundsBuilder)
       }catch (e : Exception){
           e.printStackTrace()
       }
    }
    // fun playAnimation(int) : start the route seekbar animation
    private fun playAnimation(playID: Int?){
        mActivityBinding?.simpleSeekBar?.progress = 0  // Reset the seek bar progress
        // Animates from 0 to the slider maximum over 10 seconds whatever the path length. Each
        // frame sets the progress, and the seek bar listener then redraws the partial route.
        anim = ValueAnimator.ofInt(mActivityBinding?.simpleSeekBar?.progress!!,
                mActivityBinding?.simpleSeekBar?.max!!)  // Set the Animation Value as Integer
        anim!!.duration = 10000 // set duration as 10000
        anim!!.addUpdateListener { animation ->
            val progress = animation.animatedValue as Int
            mActivityBinding?.simpleSeekBar?.progress = progress
            // At the end the animation stops, the controls reset to play and the progress returns
            // to 0. If more activities remain and this run was started with 0, the next activity
            // starts with its own maximum.
            if(mActivityBinding?.simpleSeekBar?.max!!  <= progress){
                playRouteCompleted = true
                anim?.cancel()
                mPlayRouteStatus = "play"
                mActivityBinding?.playBtn?.setImageResource(R.drawable.ic_play_arrow_black)
                mActivityBinding?.simpleSeekBar?.progress = 0
                // Example: with three activities, the first ending raises playIdCount to 1 and the
                // second begins; after the third, the count reaches 3 and playback stops.
                if((++playIdCount) < routeSelectedDataActivityIds.size){
                    if(playID == 0) {
                        playId = routeSelectedDataActivityIds[playIdCount]
                        mActivityBinding?.simpleSeekBar?.apply {
                            max = if (routePolyPath[playId] != null && routePolyPath[playId]!!.size > 0) {
                                routePolyPath[playId]!!.size - 1
                            } else {
                                0
                            }
                        }
                        playRouteCompleted = false
                        playAnimation(0)
                    }
                    mapBoundsAndZoom(routeBounds[playId]!!)
                    mPlayRouteStatus = "playing"
                    mActivityBinding?.playBtn?.setImageResource(R.drawable.ic_pause_black)
                }
            }
            // Checked on every frame, so a close request stops playback on the next frame.
            if(mClosePlayRouteClicked) { resetRoutePlay() }
        }
        anim?.start()
    }
    // fun resetRoutePlay() : stop the route playback animation and reset its state
    private fun resetRoutePlay() {
        playRouteCompleted = false
        anim?.cancel()
        mPlayRouteStatus = "play"
    }
    /**
     * Replaces the sheet fragment, stores the tab (a negative position keeps the current one),
     * sets draggability and peek height, collapses the sheet and pads the map to the new peek. It
     * runs on the main thread.
     */
    fun openDraggableView(position: Int, dFragment: Fragment, peekHeight: Int, isDraggable: Boolean){
        runOnUiThread {
            if(position >= 0) selectedMenu = position
            isPageDraggable = isDraggable
            draggableFragment = dFragment
            val fragTransaction = supportFragmentManager.beginTransaction()
            // commit is asynchronous, so the new fragment may not be attached yet when this
            // returns.
            fragTransaction.replace(R.id.filter_fragment, draggableFragment!!)
            fragTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            fragTransaction.commit()
            mBottomSheetBehavior?.setPeekHeight(peekHeight, true)
            mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            mBottomSheetBehavior?.isHideable = false
            mMap?.setPadding(0, BaseApplication.getBaseApplication().resources.getDimensionPixelSize(R.dimen.dimen_86),
                    0, mBottomSheetBehavior?.peekHeight!!)
        }
    }
    fun hideDraggableView(){
        isTrackUserPage = false
    }
    /**
     * For an open timeline: sends today's date once after a focus, loads the header and details
     * once while mPrepareLoadDetails is set, and repads the map.
     */
    fun trackUserDetails(){
        if(draggableFragment is TimeLineFragment){
            if(mTrackUserFocusCliked){
                (draggableFragment as TimeLineFragment).updateTodayDate(calenderInstance)
                mTrackUserFocusCliked = false
            }
            if(mPrepareLoadDetails){
                (draggableFragment as TimeLineFragment).updateWhiteStrip(mCurrentFocusUserModel, false)
                (draggableFragment as TimeLineFragment).callTimeLineUserDetailsAPI()
                mPrepareLoadDetails = false
            }
            mMap?.setPadding(0, BaseApplication.getBaseApplication().resources.getDimensionPixelSize(R.dimen.dimen_86),
                    0, mBottomSheetBehavior?.peekHeight!!)
        }
    }
    /**
     * Removes task markers, then shows only the given user's marker with its info window, or all
     * markers without info windows when the id is empty, which also clears every route. The user
     * whose route played last is moved back to the position listed for it, and the camera refits.
     */
    fun showFocusUserMarkerOnly(mFocusUserId: String){
        removeTaskMarkers()
        if(mFocusUserId == "") removePolylineAll(true, routeSelectedDataActivityIds)
        val keys = ArrayList(userMarkers.keys)
        for(i in 0 until userMarkers.size){
            // Example: markers a and b with focus b leaves a hidden and b shown; an empty focus
            // shows both.
            userMarkers[keys[i]]?.isVisible = keys[i] == mFocusUserId || mFocusUserId == ""
            if(routePlayingUserID != "" && keys[i] == routePlayingUserID){
               // A missing listed position or a bad index is ignored here.
               try { val dd = android.location.Location(""); dd.latitude = trackAllUsers[Integer.parseInt(focusingUserIDpos)].lat!!.toDouble()
                   dd.longitude = trackAllUsers[Integer.parseInt(focusingUserIDpos)].lng!!.toDouble(); moveUserMarker(dd, userMarkers[routePlayingUserID], routePlayingUserID)}catch (ignored: Exception){}
            }
            if(keys[i] == mFocusUserId){
                userMarkers[keys[i]]?.showInfoWindow()
            }else{
                userMarkers[keys[i]]?.hideInfoWindow()
            }
        }
        if(mFocusUserId != "" && userMarkers[mFocusUserId] != null){
           reCalculateBounds()
           return
        }
        reCalculateBounds()
    }
    /**
     * Stores the user's live_tracking child and attaches the shared listener to it.
     */
    private fun listenFBUser(firebaseData: DatabaseReference, userId: String){
        mLiveTrackListenerRef[userId] = firebaseData.child(userId)
        if(mLiveTrackListenerRef.size > 0 && mLiveTrackListenerRef[userId] != null){
            mLiveTrackListenerRef[userId]!!.addValueEventListener(trackUserListener!!)
        }
    }
    /**
     * Detaches the shared listener from this user's reference and forgets it; unknown users are
     * ignored.
     */
    private fun removeFBUser(userId: String){
        if(mLiveTrackListenerRef.size > 0 && mLiveTrackListenerRef[userId] != null){
            mLiveTrackListenerRef[userId]!!.removeEventListener(trackUserListener!!)
            mLiveTrackListenerRef.remove(userId)
        }
    }

    /**
     * To remove FB associated listener for the users
     */
    private fun removeAllFBListeners() {
        // Keys are copied first because removeFBUser removes entries during the loop.
        val refs = mLiveTrackListenerRef
        if (refs.size > 0) {
            var users = ArrayList(refs.keys)
            for (value in users) {
                removeFBUser(value)
            }
            refs.clear()
        }

    }

    /**
     * Glides the marker from where it is to the destination over 300 ms with linear interpolation
     * along the shorter longitude path. A null marker does nothing.
     */
    private fun moveUserMarker(destination: Location, marker: Marker?, user_id: String) {
        val destinationLatLng = LatLng(destination.latitude, destination.longitude)

        if (marker != null) {

            val startPosition = marker.getPosition()

            val endPosition = LatLng(destinationLatLng.latitude, destinationLatLng.longitude)

            val latLngInterpolator = LatLngInterpolator.LinearFixed()

            val valueAnimator = ValueAnimator.ofFloat(0f, 1f)

            valueAnimator.setDuration(300)

            valueAnimator.setInterpolator(LinearInterpolator())

            valueAnimator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
                try {
                    val newPosition = latLngInterpolator.interpolate(animation.animatedFraction, startPosition, endPosition)
                    marker.setPosition(newPosition!!)
                    val locStartPos = Location("")

                    locStartPos!!.setLatitude(startPosition.latitude)

                    locStartPos!!.setLatitude(startPosition.longitude)

                    val locEndPos = Location("")

                    locEndPos!!.setLatitude(endPosition.latitude)

                    locEndPos!!.setLongitude(endPosition.longitude)

                    val bearing = locStartPos.bearingTo(locEndPos!!)

                    val userDetails = userData

                    if (userDetails?.user_id == user_id) {

                    }
                } catch (ex: Exception) {
                }
            })
            valueAnimator.start()
        }
    }

    /**
     * Animates to the point and keeps the current zoom; with no camera position available, the
     * default zoom is used.
     */
    fun moveCamerToMarkerPosition(latlng: LatLng) {
        val cameraPositiuon = mMap?.cameraPosition
        var zoom = cameraPositiuon?.zoom

        if (zoom == null || zoom < 0) {
            zoom = defaultZoomLevel
        }

        mMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, zoom))
    }

    /**
     * Shows either the route button or the player bar, never both, and enables the button again.
     */
    private fun toggleRouteBtn(showBtn: Boolean) {
        mClosePlayRouteClicked = false
        mActivityBinding?.showRoute?.visibility = if (showBtn) View.VISIBLE else View.GONE
        mActivityBinding?.playContainer?.visibility = if (showBtn) View.GONE else View.VISIBLE
        mActivityBinding?.showRoute?.alpha = 1.0f
        mActivityBinding?.showRoute?.isEnabled = true

    }

    /**
     * With route data, it resets the slider and time label and, when showing the player, starts
     * playback from the selected session. Without data it alerts that there is no route.
     */
    private fun togglePlayContainer(showRoutes: Boolean) {
        if (routeDateAvailable) {
            mActivityBinding?.simpleSeekBar?.progress = 0
            mActivityBinding?.seekbartime?.text = "-"

            mActivityBinding?.showRoute?.visibility = if (showRoutes) View.GONE else View.VISIBLE
            mActivityBinding?.playContainer?.visibility = if (showRoutes) View.VISIBLE else View.GONE
            if (showRoutes) {
                callRoutePlay(sessionplayId)

            }
        } else {
            CommonUtils.showAlert(this, "Route", "No route to play", false, "OK", true) { }
        }
    }

    /**
     * Reads the platform's status bar height resource; returns 0 when it is not found.
     */
    fun getStatusBarHeight(): Int {
        var result = 0
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    /**
     * Reads a value from the snapshot's "data" child, falling back to the snapshot's own map.
     */
    fun getFBValue(dataSnapshot: DataSnapshot, key: String): Any? {
        Log.d("getFBValue", key)
        // When the snapshot has no data child and its value is not a map, the cast throws. A
        // missing key returns null, so callers' casts throw instead.
        return if (dataSnapshot!!.child("data")!!.child(key)!!.value != null)
            dataSnapshot!!.child("data").child(key).value
        else {
            val valueMap = dataSnapshot!!.value as HashMap<String, String>
            (dataSnapshot!!.value as HashMap<String, Any>).get(key)
        }

    }

    /**
     * Only the selected tab index is saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        try {
            outState.putInt("parcelable", selectedMenu)
        } catch (ex: Exception) {
        }

    }

    /**
     * Reselecting the saved tab runs the tab listener, which reopens that tab's page.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        try {
            savedInstanceState!!.getInt("parcelable")
            findViewById<AHBottomNavigation>(R.id.bottom_navigation).setCurrentItem(savedInstanceState!!.getInt("parcelable"))

        } catch (ex: Exception) {
        }
    }

    /**
     * Updates the listed user in trackAllUsers from a snapshot. Live updates read lastseenUTC,
     * trip_id and location_short; attendance updates read last_seen_gmt, activity_id and
     * locationname and also refresh login, marker and trip fields. Afterwards the track list
     * refreshes while the track tab is open, and the view model is told to reload.
     */
    fun updateTrackList(user_id: String, type: String, dataSnapshot: DataSnapshot, dataType: String, sameDate: Boolean) {
        try {
            if (trackAllUsers.size > 0) {
                for (x in 0 until trackAllUsers.size) {
                    // Snapshots of type "task" never change the list.
                    if (trackAllUsers.get(x).user_id == user_id && type != "task") {
                        trackUserPosition.put(trackAllUsers.get(x).user_id!!, x)
                        trackAllUsers.get(x).last_seen_gmt = if (dataType == "live_tracking") getFBValue(dataSnapshot!!, "lastseenUTC") as String else getFBValue(dataSnapshot!!, "last_seen_gmt") as String
                        // For attendance, the Long activity id is stored as text in trip_id.
                        trackAllUsers.get(x).trip_id = if (dataType == "live_tracking") getFBValue(dataSnapshot!!, "trip_id") as String else (getFBValue(dataSnapshot!!, "activity_id") as Long).toString()
                        trackAllUsers.get(x).locationname = if (dataType == "live_tracking") getFBValue(dataSnapshot!!, "location_short") as String else getFBValue(dataSnapshot!!, "locationname") as String

                        if (dataType == "attendance") {
                            trackAllUsers.get(x).active = getFBValue(dataSnapshot!!, "active") as Boolean
                            trackAllUsers.get(x).last_login = getFBValue(dataSnapshot!!, "last_login") as String
                            trackAllUsers.get(x).last_logout = getFBValue(dataSnapshot!!, "last_logout") as String
                            trackAllUsers.get(x).login_status = getFBValue(dataSnapshot!!, "login_status") as String
                            trackAllUsers.get(x).login_status_type = (getFBValue(dataSnapshot!!, "login_status_type") as Long).toInt()
                            trackAllUsers.get(x).attendance_type = (getFBValue(dataSnapshot!!, "attendance_type") as Long).toInt()
                            trackAllUsers.get(x).last_seen = getFBValue(dataSnapshot!!, "last_seen") as String
                            trackAllUsers.get(x).live_tracking = getFBValue(dataSnapshot!!, "live_tracking") as String
                            trackAllUsers.get(x).user_phone = getFBValue(dataSnapshot!!, "user_phone") as String
                            trackAllUsers.get(x).last_seen_text = getFBValue(dataSnapshot!!, "last_seen_text") as String
                            trackAllUsers.get(x).marker = getFBValue(dataSnapshot!!, "marker") as Boolean
                            trackAllUsers.get(x).trip_active = getFBValue(dataSnapshot!!, "trip_active") as Boolean
                            trackAllUsers.get(x).activity_id = (getFBValue(dataSnapshot!!, "activity_id") as Long).toInt()
                        }

                        trackAllUsers.get(x).lat = getFBValue(dataSnapshot!!, "lat") as String
                        trackAllUsers.get(x).lng = getFBValue(dataSnapshot!!, "lng") as String
                        // zoom is false here, so userMarker only rebuilds the icon; neither the
                        // marker nor the camera moves.
                        if (sameDate) {
                            //movemap latlng..
                            userMarker(trackAllUsers.get(x).user_id!!, trackAllUsers.get(x).img!!, trackAllUsers.get(x).attendance_type!!, trackAllUsers.get(x).last_login!!, trackAllUsers.get(x).last_logout!!, trackAllUsers.get(x).login_status!!, trackAllUsers.get(x).locationname!!, trackAllUsers.get(x).lat!!.toDouble(), trackAllUsers.get(x).lng!!.toDouble(), trackAllUsers.get(x).name!!, focusingUserID != "", false)
                        }
                        var trackFragmentRefreshListener: TrackFragmentRefreshListener? = getTrackFragmentRefreshListener()
                        if (trackFragmentRefreshListener != null && isTrackPage != null && isTrackPage == true) {
                            getTrackFragmentRefreshListener()!!.onRefresh()
                        }
                        viewModel?.setTrackReloadNotify(true)
                    }
                }
            } else {
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("ATTENDANCENOTIFY", "updateTrackList Exception " + e)
        }

    }

    /**
     * Applies a live or attendance change to the focused user's model and refreshes the timeline
     * strip. Other users and pages other than the timeline are ignored, and an empty battery value
     * keeps the previous level.
     */
    fun updateTimelineWS(trackUserId: String, active: Boolean, location: String, lastSeen: String, battery: String) {
        try {
            if ((focusingUserID != "") && (focusingUserID == trackUserId) && draggableFragment!=null && mCurrentFocusUserModel!=null) {
                if (draggableFragment is TimeLineFragment) {
                    mCurrentFocusUserModel?.active = active
                    mCurrentFocusUserModel?.locationname = location
                    if(battery!="") mCurrentFocusUserModel?.batterylevel = battery
                    mCurrentFocusUserModel?.last_seen_gmt = lastSeen
                    (draggableFragment as TimeLineFragment).updateWhiteStrip(mCurrentFocusUserModel, true)
                }
            }
        } catch (e: Exception) { Log.d("ATTENDANCENOTIFY","updateTimelineWS "+e) }
    }
    /**
     * Replaces any open dialog with a confirmation dialog. The first button hides both buttons and
     * calls the auto-logout API with the stored parent activity id, or shows an error and closes
     * when none is stored. The second opens attendance and closes.
     */
    private fun autoLogoutAlert(title: String, msg: String,btn1:String,btn2:String) {
        dialog?.dismiss()
       dialog= CommonUtils.showConfirmationDialog(this@MapsActivity, title, msg,0,btn1) {
        }
        val dialogBtn = CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.accept)
        val dialogBtn2 = CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.btn2)
        loader=CommonUtils.confirmDialog!!.findViewById<ProgressBar>(R.id.sloader)
        autologoutDesc = CommonUtils.confirmDialog!!.findViewById<TextView>(R.id.desc)
        dialogBtn.setOnClickListener {
            dialogBtn.visibility=View.GONE
            dialogBtn2.visibility=View.GONE
            val tempparent = getValue(preference, "parent_activity_id", "").toString()
            if(tempparent!=""){
                CommonUtils.fbPing("auto_logout_reminder","clicked Yes")
                autoLogOutViewModel?.getAutoLogoutAPI(userData?.user_id!!,tempparent)
            }else{
                CommonUtils.showToast(this, resources.getString(R.string.defaulterrormsg))
                dialog?.dismiss()
            }

        }
        dialogBtn2.setText(btn2)
        dialogBtn2.setOnClickListener {
            openAttendance()
            dialog?.dismiss()
        }
        dialog?.show()
    }

    /**
     * Sets the GPS banner from a status flag and location mode. Flag 1 with mode 1 or 2 shows a
     * low-accuracy banner and arms a later "on" message. Flag 1 otherwise uses the on style, shown
     * for five seconds only when armed. Flag 0 for the focused user shows the off banner and arms
     * it.
     */
    private fun GpsStatusUpdate(data: Track?, gpsstatus:Int, sl_mode:Int) {
        setting_location_mode= sl_mode

        var gpsSattus = "GPS Connection Off"
        if(gpsstatus==1){
            gpsSattus = if(sl_mode==2 || sl_mode==1) "Location Accuracy - Low" else "GPS Connection On"
        }

        data?.gps_status = gpsSattus
        if(gpsstatus==1 && (setting_location_mode==2 || setting_location_mode==1)){

            ContextCompat.getDrawable(this, R.drawable.gps_info_bg)
            mActivityBinding?.infoGps?.visibility = View.VISIBLE
            mActivityBinding?.gpsBgShadow?.setBackgroundResource(R.drawable.gps_info_bg)
        } else if(gpsstatus==1) {

            ContextCompat.getDrawable(this, R.drawable.gps_info_on_bg)
            mActivityBinding?.gpsBgShadow?.setBackgroundResource(R.drawable.gps_info_on_bg)
        }else{
            ContextCompat.getDrawable(this, R.drawable.gps_info_off_bg)
            mActivityBinding?.gpsBgShadow?.setBackgroundResource(R.drawable.gps_info_off_bg)
        }
        mActivityBinding?.gpsStatus?.text = data?.gps_status

        // Example: off, then on gives the off banner, then the on banner, which hides after five
        // seconds.
        if(gpsstatus==1 && (setting_location_mode==2 || setting_location_mode==1)){
            mActivityBinding?.gpsContainer?.visibility = View.VISIBLE
            mGpsAlertOneTimeShow = true
        }else if(gpsstatus==1 && mGpsAlertOneTimeShow){
            mActivityBinding?.gpsContainer?.visibility = View.VISIBLE
            mGpsAlertOneTimeShow = false
            mGpsRunnable = Runnable { mActivityBinding?.gpsContainer?.visibility = View.GONE }
            mGpsHandler?.postDelayed(mGpsRunnable!!, 5000)
        }else{
            if((gpsstatus==0) && data?.user_id.equals(focusingUserID)){
                //Gps is Turned Off Once Hide this and the turn on again show
                mGpsAlertOneTimeShow = true
                mActivityBinding?.gpsContainer?.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Moves the camera at once to the point at the default zoom, with the given bearing and no
     * tilt; bearings of 0 or less are ignored.
     */
    fun setBearing(latLng:LatLng, bearing:Float) {
        if(bearing > 0) {
            val oldPos = CameraPosition.Builder()
                .target(latLng)
                .zoom(defaultZoomLevel)
                .bearing(bearing)
                .tilt(0F)
                .build()
            mMap?.moveCamera(CameraUpdateFactory.newCameraPosition(oldPos))
        }
    }

    /**
     * Resets playback for the timeline: the full routes return, the animator stops and the route
     * button shows.
     */
    override fun resetPlayBtn() {
        reloadPaths()
        resetRoutePlay()
        toggleRouteBtn(true)
    }

    /**
     * Takes a dimension resource id for the peek height. setMarginLeft sets the bottom margin of
     * the player controls, and the time label uses 20 when the value is 0.
     */
    override fun updatedPeekHeight(height: Int, playBtnBottom: Int) {
        if (mBottomSheetBehavior != null) {
            mActivityBinding?.showRoute!!.setMarginLeft(playBtnBottom)
            mActivityBinding?.playContainerBg!!.setMarginLeft(playBtnBottom)
            mActivityBinding?.closePlayContainer!!.setMarginLeft(playBtnBottom)
            mActivityBinding?.playBtn!!.setMarginLeft(playBtnBottom)
            mActivityBinding?.simpleSeekBar!!.setMarginLeft(playBtnBottom)
            if(playBtnBottom==0){ mActivityBinding?.seekbartime!!.setMarginLeft(20) } else{ mActivityBinding?.seekbartime!!.setMarginLeft(playBtnBottom) }

            mBottomSheetBehavior?.setPeekHeight(BaseApplication.getBaseApplication().resources.getDimensionPixelSize(height), true)
        }
    }

    /**
     * Shows or hides the track progress bar unless the sheet is fully expanded.
     */
    override fun trackLoader(value: Int) {
        if (mBottomSheetBehavior != null) {
            if (mBottomSheetBehavior!!.state != BottomSheetBehavior.STATE_EXPANDED) {
                mActivityBinding?.trackProgress?.visibility = value
            }
        }
    }

    fun setMarginBottom(v: View, bottom: Int) {
        val lp = v.layoutParams as ViewGroup.MarginLayoutParams
        lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin + bottom)
    }

    /**
     * Replaces only the bottom margin and assigns the params again, which makes the view lay
     * itself out again.
     */
    fun View.setMarginLeft(bottom: Int) {
        val layoutParams =
            this.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(
            layoutParams.leftMargin,
            layoutParams.topMargin,
            layoutParams.rightMargin,
            bottom
        )
        this.layoutParams = layoutParams
    }

    /**
     * Opens the update screen, clears notifications and closes this screen.
     */
    private fun gotoForceUpdateActivity() {
        CommonUtils.logEvent("SplashActivity - Force Update")
        val intent = Intent(this, ForceUpdateActivity::class.java)
        Notify().clearAllNotification(this)
        startActivity(intent)
        finish()
    }

    /**
     * Reloads the profile and sets the map type: normal when map_style is 1, hybrid when the
     * map_type preference is 2, normal otherwise. map_style 2 uses the default look; any other
     * value applies the bundled map_style raw resource.
     */
    fun updateMap() {
        val json = getValue(preference, "user_data", "").toString()
        userData = GsonBuilder().create().fromJson(json, UserDetails::class.java)
        if (userData != null && userData!!.map_style == 1) {
            mMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
        } else if (getValue(preference, "map_type", 0) == 2) { // HYBRID MAPtYPE
            mMap?.mapType = GoogleMap.MAP_TYPE_HYBRID
        } else { // NORMAL MAPtYPE
            mMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
        }
        if(userData?.map_style==2){
            mMap?.setMapStyle(null)
        }else{
            mMap?.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style))
        }
    }

    /**
     * With offline attendance enabled, a restored connection posts offlineAttendanceSync on the
     * event bus.
     */
    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        super.onNetworkConnectionChanged(isConnected)
        if(userData?.offline_attendance==1 && isConnected) EventBus.getDefault().post(MessageEvent("offlineAttendanceSync"))
    }

    /**
     * Requests a token with the t_user_id and t_cmp_id preferences, each defaulting to "0".
     */
    private fun checkAPIToken() {
        if (getValue(preference,"API_TOKEN","") == "") {
            val userId = getValue(preference,"t_user_id","0").toString()
            val companyId =getValue(preference,"t_cmp_id","0").toString()
            splashViewModel?.getAPIToken(userId,companyId)
        }
    }

    /**
     * Linear interpolation between two positions, used for marker glides.
     */
    private interface LatLngInterpolator {
        fun interpolate(fraction: Float, a: LatLng?, b: LatLng?): LatLng?
        class LinearFixed : LatLngInterpolator {
            override fun interpolate(fraction: Float, a: LatLng?, b: LatLng?): LatLng? {
                val lat = (b!!.latitude - a!!.latitude) * fraction + a.latitude
                // Example: from longitude 170 to -170 the delta is -340, corrected to 20, so the
                // marker moves east across 180 instead of west around the globe.
                var lngDelta = b.longitude - a.longitude
                // Take the shortest path across the 180th meridian.
                if (Math.abs(lngDelta) > 180) {
                    lngDelta -= Math.signum(lngDelta) * 360
                }
                val lng = lngDelta * fraction + a.longitude
                return LatLng(lat, lng)
            }
        }
    }
    /**
     * Adds a restriction marker with the location icon and an "attendance" info tag, then a circle
     * whose radius is geofence in metres. Failures are logged.
     */
    fun locationRestriction(
        id: String,
        lat: Double,
        lng: Double,
        geofence: Int,
        title: String
    ) {
        try {
            val color: Int = this@MapsActivity.getResources().getColor(R.color.theme_blue)
            Log.d("LR", "$lat, $lng, $geofence, $title")
            val latLng = LatLng(lat, lng)
            val bitmapdraw: Drawable =
                this@MapsActivity.getResources().getDrawable(R.drawable.location_marker, null)
            val b: Bitmap = bitmapdraw.toBitmap(
                bitmapdraw.intrinsicWidth,
                bitmapdraw.intrinsicHeight,
                null
            )
            locationResMarkers.put(
                id, mMap?.addMarker(
                    MarkerOptions()
                        .position(latLng)
                        .anchor(0.5f, 1f)
                        .icon(BitmapDescriptorFactory.fromBitmap(b))
                        .anchor(0.5f, 0.9f)
                )!!
            );
            locationResMarkers[id]?.setTag(InfoWindowData(title, "", "", color, "", "attendance", id))
            // Translucent fill color (ARGB) for the geofence circle.
            drawCircle(latLng, geofence, 0x301F92F4)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Stops route playback. With redraw the selected routes are drawn whole again, otherwise they
    // are removed from the map.
    private fun cancelRoute(redraw: Boolean = false) {
        resetRoutePlay()
        // Clearing the animator makes the next play start a new one.
        anim = null
        mActivityBinding?.playBtn?.setImageResource(R.drawable.ic_play_arrow_black)
        if (redraw) reloadPaths() else removePolylineAll(true, routeSelectedDataActivityIds)
    }

    private fun openTrack() {
        openDraggableView(1, TrackFragment(), resources.getDimensionPixelSize(R.dimen._330sdp), true)
    }

    private fun openTask() {
        bottomNavigation?.currentItem = 2
    }

    // Leaves only the user markers on the map, hidden; task and attendance markers are removed.
    private fun removeAllMarkers() {
        removeTaskMarkers()
        removeAttenMarkers()
        hideUserMarker()
    }

    // Device status answer: an active device stores the fresh profile, as the splash screen does.
    private fun saveUserData(model: DeviceStatusModel) {
        // Only responseCode 1 with deviceStatus 1 replaces the stored profile; other answers leave
        // it as it is.
        if (model.responseCode == 1 && model.response != null && model.response.deviceStatus == 1) {
            setValue(preference, "user_data", GsonBuilder().create().toJson(model.response.userDetails))
            setValue(preference, "profilePic", model.response.userDetails.user_profile_img)
            userData = model.response.userDetails
        }
    }

    // Puts the signed-in user's marker at the latest attendance location.
    private fun attendanceStatusUpdate() {
        // Nothing happens until an attendance location exists.
        val latLng = viewModel?.getAttenLocation()?.value ?: return
        userMarkers[userData?.user_id.toString()]?.let {
            it.position = latLng
            it.isVisible = true
        }
    }

    // After an auto-logout the attendance page reloads, or opens if another page shows.
    private fun attendanceUpdate() {
        if (isAttendancepage && draggableFragment is AttendanceFragment) {
            (draggableFragment as AttendanceFragment).reload()
        } else {
            openAttendance()
        }
    }

    private fun handleError(anError: ANError): String? {
        return CommonUtils.errorHandlingCall(anError, TAG, this)
    }

    private fun handleNetworkError(anError: ANError) {
        displayMessage(this, handleError(anError)!!, 1)
    }

    private fun displayMessage(context: Context, message: String, type: Int) {
        CommonUtils.showToast(context, message)
    }

    // The focused user's active session, as the timeline last reported it; 0 for anyone else.
    private fun getActiveSession(userId: String): Int {
        return if (userId == focusingUserID) mActiveSessionId ?: 0 else 0
    }

    // Track filter back to all users: all attendance states and every user type.
    private fun resetFilterTrack() {
        (draggableFragment as? TrackFragment)?.trackFilterUpdate(MNActivity.view, 0, arrayListOf(1, 2, 3), false)
    }

    // Route answer of tracking/route: attendance and task markers, the timeline stats and one
    // polyline per activity, kept for playback.
    private fun playRoute(model: TimeLineRouteModel) {
        // Clears old routes and their stored points before drawing new markers, stats and routes.
        removePolylineAll(true, routeSelectedDataActivityIds)
        routeSelectedDataActivityIds = LinkedList()
        if (playRouteTime.size > 0) {
            playRouteTime.clear()
        }
        if (routePolyPath.size > 0) {
            routePolyPath.clear()
        }
        routeDateAvailable = false
        if (model.responseCode == 1 && model.response != null) {
            if (model.response.timeline != null) {
                showAttendanceMarker(model.response)
            }
            if (model.response.task_markers != null) {
                showTaskMarker(model.response.task_markers!!, true, focusingUserID)
            }
            try {
                val timeLineFragment = draggableFragment as TimeLineFragment
                timeLineFragment.updateStats(
                    model.response.battery_percentage!!,
                    model.response.duration!!,
                    model.response.kilometers!!,
                    model.response.notes!!,
                    model.response.total_checkins!!
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val todayHistory = model.response.today_history
            if (!todayHistory.isNullOrEmpty()) {
                // For each activity: keep its raw entries, record its id, keep valid points with
                // their times, and fit the camera to everything gathered so far.
                for (index in 0..todayHistory.size - 1) {
                    val response = todayHistory[index]
                    timelineRoute[response.activity_id] = response.route as ArrayList<TimeLineRoute>
                    routeSelectedDataActivityIds.add(response.activity_id)
                    sliderProgress = todayHistory[0].route.size - 1
                    playId = routeSelectedDataActivityIds[0]
                    val latLngList = ArrayList<LatLng>()
                    val timeList = ArrayList<String>()
                    val builder = LatLngBounds.Builder()
                    for (routeIndex in 0 until response.route.size) {
                        // Set for any entry, even one skipped later for a bad position.
                        routeDateAvailable = true
                        val route = response.route[routeIndex]
                        // Points without a valid position are skipped
                        if (route.latitude != "0.0" && route.latitude != ""
                            && route.longitude != "0.0" && route.longitude != ""
                        ) {
                            val latLng = LatLng(route.latitude.toDouble(), route.longitude.toDouble())
                            allRouteTime.add(route.track_ts)
                            timeList.add(route.track_ts)
                            boundsBuilder.include(latLng)
                            builder.include(latLng)
                            latLngList.add(latLng)
                            allRouteLatLng?.add(latLng)
                        }
                    }
                    // Runs once per activity, so the camera ends up framing all routes together
                    // with the markers already added.
                    mapBoundsAndZoom(boundsBuilder)
                    playRouteTime[response.activity_id] = timeList
                    routePolyPath[response.activity_id] = latLngList
                    routeBounds[response.activity_id] = builder
                    createRoute(response.activity_id, latLngList, false, false)
                }
                // Marks loading as done, so live points may join the route from now on.
                mRouteLoadedFromServer = true
                toggleRouteBtn(true)
            }
        } else {
            if (model.responseMessage != "") {
                CommonUtils.showToast(this, model.responseMessage)
            }
            mRouteLoadedFromServer = true
        }
    }

    /**
     * Interface callbacks that need no work here.
     */
    override fun onFragmentInteraction(uri: Uri) {}

    override fun removeUserMarkers() {}

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {}

    override fun onUserLeaveHint() {}
}


/**
 * Names for the playback states: completed, paused, playing and none.
 */
enum class PlayStatus {
    COMPLETED,
    PAUSE,
    PLAYING,
    NONE
}
