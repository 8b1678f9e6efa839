package com.sytaria.ui.home

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.InfoWindowData
import com.sytaria.data.model.UserDetails
import com.sytaria.ui.account.AccountFragment
import com.sytaria.ui.attendance.AttendanceFragment
import com.sytaria.ui.task.TaskFragment
import com.sytaria.ui.timeline.TimeLineFragment
import com.sytaria.ui.timeline.TimeLineViewModel
import com.sytaria.ui.timeline.TimelineX
import com.sytaria.ui.track.TrackFragment
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.CustomInfoWindowGoogleMap
import com.telvevo.timeline.SessionTimeline
import com.telvevo.timeline.TaskMarker
import com.telvevo.timeline.TimelineMarker
import com.telvevo.timeline.UserMarkerResponse
import java.util.HashMap
import java.util.LinkedHashMap

class MapsActivity : BaseActivity(), OnMapReadyCallback,
    AttendanceFragment.OnFragmentInteractionListener, AccountFragment.OnFragmentInteractionListener,
    TrackFragment.GetTrackUserDatas,TrackFragment.TrackUserClickInterface,
    TimeLineFragment.OnFragmentInteractionListener,
    TimeLineFragment.TimelineSlidePanelInterface,TaskFragment.TaskInterface {

    /**
     * These fields live in the companion object, so every instance of this activity shares them
     * and they survive activity recreation.
     */
    companion object {
        private var focusingUserIDLT = false
        private var mBottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
        private var focusingUserID = ""
    }

    private var context: Context? = null

    private var draggableFragment: Fragment? = null

    var mMap: GoogleMap? = null
    private var marker:Marker?=null
    private var fragment: Fragment?=null
    private lateinit var userLocationMarker:ArrayList<Marker>
    private var isTrackUserPage = false
    private var sessionplayId = 0
    private var sessionTimeline: List<SessionTimeline?>?=null
    private var timeLineViewModel: TimeLineViewModel?=null
    private var timelineResponse: UserMarkerResponse?=null
    private var userData: UserDetails?=null
    private var mRouteLoadedFromServer:Boolean?=null

    private var mFocusedUserLocationState: Int?=null
    override fun loaded(){
        mRouteLoadedFromServer = false
        // An empty focusingUserID means no user is focused, so no route is requested.
        if (focusingUserID!=""){
            timeLineViewModel?.getUserRoute(userData?.user_id!!,userData?.cmp_id!!,userData?.is_task_enabled!!)
        }
    }

    private var defaultZoomLevel: Float = 0.0f
    private lateinit var boundsBuilder: LatLngBounds.Builder

    /**
     * Markers are only drawn while the track-user page is active. A call made in any other state
     * is ignored.
     */
    override fun showAttendanceMarker(response: UserMarkerResponse) {
        try {
            if (isTrackUserPage) {
                removeAttenMarkers()
                timelineResponse = response
                // A null timeline or session_timeline throws here before any marker is drawn.
                val result: List<TimelineMarker?> = response.timeline!!
                sessionTimeline = response.session_timeline!!
                if (!result.isNullOrEmpty()) {
                    userMarkers[focusingUserID]?.isVisible = true
                    // A null location state throws here and ends the method through the catch
                    // below. The alert only appears while a last-location focus is active and the
                    // state is 0.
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
                        // Coordinates arrive as strings. Empty values and the exact text "0.0"
                        // count as no fix and are skipped before parsing.
                        if (marker!!.latitude != "" && marker.latitude != "0.0" && marker.longitude != "" && marker.longitude != "0.0") {
                            val context: Context = this
                            var stroke_color: Int
                            var icon: Int
                            // A non-numeric coordinate throws NumberFormatException. The outer
                            // catch then stops the loop, leaving the markers already added on the
                            // map.
                            val latLng: LatLng = LatLng(marker.latitude?.toDouble()!!, marker.longitude?.toDouble()!!)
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
                                    // Waiting entries also get a translucent 75-unit circle around
                                    // the point, in addition to the marker.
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
                                // For waiting markers the time is appended to the title, and the
                                // info window reuses that same title.
                                val title = if (marker.type == "5") marker.title + " " + marker.time else marker.title
                                val mMarker: Marker? = createMarker(latLng, title,
                                    marker.place!!, icon, 0.5f, 0.5f)
                                mMarker!!.setTag(
                                    InfoWindowData(
                                        title, marker.place, marker.time,
                                        stroke_color, "", "attendance", focusingUserID
                                    )
                                )
                                // This list is indexed by position in focusAttendanceMarker, so
                                // markers must be added in timeline order, one per drawn entry.
                                userLocationMarker.add(mMarker)
                            }
                            // The point is added to the bounds even when the map is not ready, so
                            // a later refit still covers it.
                            boundsBuilder.include(latLng)
                        }
                    }
                } else {
                    userMarkers[focusingUserID]?.hideInfoWindow()
                    userMarkers[focusingUserID]?.isVisible = false
                    // The no-data alert is shown only while the sheet is collapsed.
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

    override fun showTaskMarker(taskMarkers: List<TaskMarker>, showUserMaker:Boolean,user_id:String) {
        if (mMap != null){
            if (showUserMaker){
                showFocusUserMarkerOnly(user_id)
            }
            else{
                // Without the user marker, earlier task markers are cleared and user markers are
                // hidden before the new set is drawn.
                removeTaskMarkers()
                hideUserMarker()
            }
            if (taskMarkers.isNotEmpty()){
                if (showUserMaker){
                    showFocusUserMarkerOnly(user_id)
                }
                for(marker in taskMarkers) {
                    // Task coordinates are doubles, and an exact 0.0 on either axis is treated as
                    // missing.
                    if (marker.latitude!=0.0 && marker.longitude!=0.0){
                        val latLng: LatLng = LatLng(marker.latitude, marker.longitude)
                        // Icon 0 is a placeholder. The real icon is set on the next line from the
                        // task status.
                        val mMarker: Marker? = createMarker(latLng, marker.location_name,"",0,0.5f,0.9f)
                        // Markers are keyed by task_id text. A repeated id overwrites the map
                        // entry.
                        userTaskMarker.put(marker.task_id.toString(),mMarker!!)
                        userTaskMarker.get(marker.task_id.toString())!!.setIcon(BitmapDescriptorFactory.fromBitmap(getTaskMarker(marker.task_status_type.toInt(),marker.task_id,40)))
                        val infoWindowAdapter = CustomInfoWindowGoogleMap(this)
                        mMap?.setInfoWindowAdapter(infoWindowAdapter)
                        val color =
                            resources.getColor(R.color.theme_blue)
                           userTaskMarker.get(marker.task_id.toString())?.setTag(InfoWindowData(marker.task_title, marker.location_name,marker.location_name,color, marker.lead_name,"task",marker.task_id.toString()))
                        boundsBuilder.include(latLng)
                    }
                }
            }
            // Bounds are refit even when the list is empty, so the camera still moves to the
            // points already collected.
            reCalculateBounds()
        }
    }

    private lateinit var routeBounds: LinkedHashMap<Int, LatLngBounds.Builder>
    val userMarkers = HashMap<String, Marker>()
    private val userTaskMarker = HashMap<String, Marker>()
    private var halfPeek: Int?=null
    override fun showSessionRoute(position: Int) {
        try {
            if (sessionTimeline!=null && sessionTimeline!!.size > 0) {
                // The overview uses the day totals from timelineResponse and refits the camera
                // over everything collected so far.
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
                    // Position 0 is the whole-day overview, so session positions are shifted down
                    // by one. For example, position 3 shows sessionTimeline[2] and stores
                    // sessionplayId 2.
                    sessionplayId = position - 1
                    // Route bounds are looked up by activity_id. A missing entry or any null stat
                    // throws, and the catch below swallows it, so the camera and stats stay as
                    // they were.
                    val bounds = routeBounds[sessionroute.activity_id]!!
                    mapBoundsAndZoom(bounds)

                }
            }
        }catch (ex:Exception){
        }
    }
    override fun focusAttendanceMarker(mData: TimelineX,position:Int){
        if (mBottomSheetBehavior != null){
            // Half-expanding the sheet first means the bottom padding keeps the map content above
            // the collapsed sheet height.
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
                    // The bottom padding is halfPeek minus dimen_30. If halfPeek is unset this
                    // throws, and the catch below skips the rest.
                    mMap!!.setPadding(0,BaseApplication.getBaseApplication().resources.getDimensionPixelSize(R.dimen.dimen_86),0,halfPeek!!- BaseApplication.getBaseApplication().resources.getDimensionPixelSize(R.dimen.dimen_30))
                }

                // A fresh builder replaces the accumulated bounds, so the camera fits only the
                // selected marker.
                boundsBuilder = LatLngBounds.Builder()
                boundsBuilder.include(latLng)
                mapBoundsAndZoom(boundsBuilder)
                // A position past the end of the list throws IndexOutOfBoundsException, which the
                // catch below logs.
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
}
