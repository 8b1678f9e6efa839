package com.sytaria.ui.home

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.database.DatabaseReference
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.UserDetails
import com.sytaria.databinding.ActivityMapsBinding
import com.sytaria.ui.account.AccountFragment
import com.sytaria.ui.attendance.AttendanceFragment
import com.sytaria.ui.task.TaskFragment
import com.sytaria.ui.timeline.TimeLineFragment
import com.sytaria.ui.track.Track
import com.sytaria.ui.track.TrackFragment
import com.sytaria.utils.CommonUtils
import java.util.Calendar
import java.util.HashMap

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
class MapsActivity : BaseActivity(), OnMapReadyCallback, AttendanceFragment.OnFragmentInteractionListener,
        AccountFragment.OnFragmentInteractionListener, TrackFragment.GetTrackUserDatas, TrackFragment.TrackUserClickInterface,
        TimeLineFragment.OnFragmentInteractionListener, TimeLineFragment.TimelineSlidePanelInterface, TaskFragment.TaskInterface {

    /**
     * Companion fields are shared by every MapsActivity instance and outlive activity recreation,
     * so focus state and the bottom sheet behaviour carry over to a new instance.
     */
    companion object {
        private var focusingUserIDLT: Boolean = false
        private var mBottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
        private var searchReload: Boolean = false
        private var focusingUserID: String = ""
        private var calenderInstance: Calendar = Calendar.getInstance()
        private var mActiveSessionId: Int? = 0
    }

    var mMap: GoogleMap? = null

    private var mTrackUserFocusCliked: Boolean = false

    private var mCurrentFocusUserModel: Track? = null
    private var mFocusedUserGpsState: Int? = null

    private var bottomNavigation: AHBottomNavigation? = null

    private var mActivityBinding: ActivityMapsBinding? = null

    private var isAttendancepage: Boolean = false
    private var isTrackUserPage: Boolean = false

    /**
     * Keyed by user id and shared by avatar and vehicle markers, so a vehicle icon for a user
     * replaces that user's avatar icon on the same marker.
     */
    private val userMarkers = HashMap<String, Marker>()
    private var defaultZoomLevel: Float = 0f

    private var sCustomMarkerView1: View? = null
    private var taskMarkerView: View? = null
    private var userMarkerImage: ImageView? = null
    private var taskUserImage: ImageView? = null
    private var taskMarker: ImageView? = null

    private var mLiveTrackListenerRef: HashMap<String, DatabaseReference> = HashMap()

    private var attendanceLocation: TextView? = null
    private var attendanceStatus: TextView? = null
    private var attendanceTime: TextView? = null

    private var userDetailMarkerGroup: Group? = null

    private var userFocus = false
    private var userData: UserDetails? = null

    private var mPrepareLoadDetails: Boolean = false

    private var mLiveTrackDBRef: DatabaseReference? = null

    private var marker: Marker? = null

    fun focusTrackUser(mUser: Track) {

        CommonUtils.logEvent("MapsActivity - Focus User")
        // Reset to -1 before GpsStatusUpdate reads it with !!, so the focused user starts in the
        // unknown GPS state.
        mFocusedUserGpsState = -1
        mActivityBinding?.gpsContainer?.visibility = View.GONE

        if (mUser.marker) {

            CommonUtils.logEvent("MapsActivity - Focusing User - " + mUser.user_id!!)

            try {

                mActivityBinding?.showRoute?.visibility = View.GONE
                mActivityBinding?.trackBack?.visibility = View.VISIBLE

                mActivityBinding?.rightIcon?.setImageResource(R.drawable.ic_recenter_icon)

                isTrackUserPage = true

                mPrepareLoadDetails = true
                trackUserDetails()

                CommonUtils.logEvent("MapsActivity - Opening Track User")
                openDraggableView(-1, TimeLineFragment.newInstance(mUser),
                        BaseApplication.baseApplication.resources.getDimensionPixelSize(R.dimen._165sdp), true)

                mActivityBinding?.bottomSpliter?.visibility = View.GONE
                mActivityBinding?.bottomNavigation?.visibility = View.GONE

                // focusingUserID still holds the previously focused id here; it is reassigned to
                // this user further down.
                if (userMarkers[focusingUserID] != null) {
                    userMarkers[focusingUserID]?.isVisible = false
                } else {
                    CreateUserMarker(mUser)
                }

                showFocusUserMarkerOnly(mUser.user_id!!)
                // Throws if no marker exists yet for this user; the catch below then skips every
                // later step, including the Firebase listener and the sheet collapse.
                userMarkers[mUser.user_id!!]!!.isVisible = true

                focusingUserID = mUser.user_id!!
                focusingUserIDLT = mUser.live_tracking == "1"
                mTrackUserFocusCliked = true
                searchReload = false

                GpsStatusUpdate(mUser, mFocusedUserGpsState!!, CommonUtils.detectSettingsLocationMode())

                mCurrentFocusUserModel = mUser
                // Only a live-tracking user carries an active session; any other user stores 0.
                mActiveSessionId = if (mUser.live_tracking == "1") mUser.activity_id else 0

                // Attaches at most one Firebase listener per user id, so refocusing the same live
                // user does not stack listeners.
                if (mUser.live_tracking == "1" &&
                        (mLiveTrackListenerRef.size == 0 || (mLiveTrackListenerRef[mUser.user_id!!] == null))) {
                    listenFBUser(mLiveTrackDBRef!!, mUser.user_id!!)
                }



                if (mBottomSheetBehavior != null) {
                    calenderInstance = Calendar.getInstance()
                    if (userMarkers[mUser.user_id!!] != null) {
                        updateCurrentHighlightMarker(userMarkers[mUser.user_id!!]!!)
                    }

                    clearMapData()

                    // When the sheet is already collapsed, the state is set again now and once
                    // more 300 ms later.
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
     * The icon id 0 yields a null icon, which gives the default map pin. The anchor passed in
     * replaces the (0.5, 1) set just before it.
     */
    private fun createMarker(latlng: LatLng, title: String, snippet: String, markericon: Int, ancherX: Float, ancherY: Float): Marker {

        return mMap?.addMarker(MarkerOptions().position(latlng).anchor(0.5f, 1f)
                .icon(if (markericon != 0) BitmapDescriptorFactory.fromResource(markericon) else null)
                .anchor(ancherX, ancherY))!!
    }


    private fun loadUserMarkers(trackData: Track, lat: String, lng: String) {
        // Posted to the looper of the calling thread, so the marker build runs on a later pass
        // rather than inside the caller.
        Handler().post {
            try {

                var img = trackData.img

                // A null image becomes "" so the !! below does not throw. Coordinates are passed
                // as 0 and zoom as false, so the camera step in userMarker never runs from here.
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

    fun userMarker(user_id: String, userImg: String = "", login_status_type: Int, last_login: String,
                   last_logout: String, login_status: String, address: String, lat: Double,
                   lng: Double, name: String, showInfo: Boolean, zoom: Boolean) {

        var img = userImg


        try {
            if (!this.isFinishing) {

                // The signed-in user's own marker always uses the image from userData. A null
                // image there throws, and the outer catch skips the load.
                if (user_id == userData?.user_id) {
                    img = userData?.img!!
                }

                // Bound to the application context, so the request is not tied to this activity's
                // lifecycle. That is why UserMarkerTarget checks isFinishing before touching
                // views.
                Glide
                        .with(applicationContext)
                        .applyDefaultRequestOptions(RequestOptions().placeholder(R.drawable.user_default).fitCenter())
                        .asBitmap()
                        .load(img).into(UserMarkerTarget(this, login_status_type, last_login, last_logout,
                                login_status, address, user_id, name, showInfo = showInfo))

                // Moves only a marker that already exists. Glide delivers asynchronously, so a
                // marker first created by this call is not moved by it.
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
     * Every target renders into the single shared sCustomMarkerView1 and snapshots it at once.
     * Each user's texts and image therefore overwrite the previous user's before the bitmap is
     * taken.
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

                userMarkerImage?.setImageBitmap(BitmapUtils().getCircularBitmapWithBorder(mActivity, resourece, Color.GREEN))


                if (!mActivity.isFinishing) {
                    // The detail panel shows only off the track and attendance pages, for a user
                    // with a login time and a login_status other than "0".
                    if ((last_login != null &&
                                    !isTrackUserPage && !isAttendancepage) && login_status != "0") {

                        userDetailMarkerGroup?.visibility = View.VISIBLE

                        if (address.isNullOrBlank()) {
                            attendanceLocation?.text = getString(R.string.no_location_available)
                        } else {
                            attendanceLocation?.text = address
                        }

                        // A null last_logout throws here, and the outer catch skips the marker
                        // update for this user.
                        attendanceStatus?.text = CommonUtils.getHourUntilFromNow(last_login!!, last_logout!!, this@MapsActivity)

                        // Shows the logout time when one is set and not "0", otherwise the login
                        // time.
                        attendanceTime?.text = if (last_logout != null && last_logout != "0")
                            CommonUtils.convertTimeFormat(last_logout)
                        else
                            CommonUtils.convertTimeFormat(last_login)
                    } else {
                        userDetailMarkerGroup?.visibility = View.GONE
                    }

                    try {
                        val bitmap = getBitmapFromView(sCustomMarkerView1!!)
                        if (userMarkers[user_id] == null) {
                            // A new marker starts at (0, 0) anchored at its bottom centre; it gets
                            // its real position later.
                            val marker: Marker? = mMap?.addMarker(MarkerOptions()
                                    .position(LatLng(0.0, 0.0))
                                    .anchor(0.5f, 1f)
                                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap)).title(name))
                            userMarkers[user_id] = marker!!
                        } else {
                            userMarkers[user_id]?.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
                            // On the attendance page an existing marker is drawn above markers
                            // left at z-index 0.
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
     * The view is detached, so it must be measured and laid out before drawing or it has zero
     * size. UNSPECIFIED lets it take its wrap size. A measured width or height of 0 makes
     * createBitmap throw.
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

    private fun showVehicleIcon(lat: String?, lng: String?, vehicle_type: String, user_id: String) {

        // Any vehicle_type outside "1".."7" keeps the car icon.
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

        // Only the exact strings "0.0" are treated as no location; "0" passes through.
        if (lat != null &&
                lat != "0.0" &&
                lng != null &&
                lng != "0.0") {

            // A non-numeric string throws NumberFormatException here, outside the try below, and
            // it reaches the caller.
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
     * Rasterises a vector at its intrinsic size. Null is returned when the drawable is missing or
     * has no intrinsic size, and MarkerOptions then falls back to the default pin.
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

    private fun inflateMarkerDesign() {
        val mInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // The parent is passed only so its layout params apply; attachToRoot is false because the
        // view is never shown, only drawn into marker bitmaps.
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


    /**
     * Closing the panel goes through the same path as the back button.
     */
    override fun closeSlidePanel() {
        onBackPressed()
    }

    /**
     * A new date invalidates the drawn route, so the map is cleared and the route and playback
     * controls are hidden until reloaded.
     */
    override fun dateChanged() {
        clearMapData()
        mActivityBinding?.showRoute?.visibility = View.GONE
        mActivityBinding?.playContainer?.visibility = View.GONE
    }
}
