package com.sytaria.ui.home

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.BaseApplication
import com.sytaria.databinding.ActivityMapsBinding
import com.sytaria.ui.account.AccountFragment
import com.sytaria.ui.attendance.AttendanceFragment
import com.sytaria.ui.task.TaskFragment
import com.sytaria.ui.timeline.TimeLineFragment
import com.sytaria.ui.track.TrackFragment
import java.util.LinkedList

class MapsActivity : BaseActivity(), OnMapReadyCallback, AttendanceFragment.OnFragmentInteractionListener,
    AccountFragment.OnFragmentInteractionListener, TrackFragment.GetTrackUserDatas,
    TrackFragment.TrackUserClickInterface, TimeLineFragment.OnFragmentInteractionListener,
    TimeLineFragment.TimelineSlidePanelInterface, TaskFragment.TaskInterface {

    companion object {
        /**
         * Held in the companion, so it is shared by every instance and can be reached without an
         * activity reference.
         */
        var mBottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
        /**
         * Key into userMarkers for the user whose marker follows a played route.
         */
        private var focusingUserID = ""
    }

    private var draggableFragment: Fragment? = null
    private var fragment: Fragment? = null

    private var hightlightMarker: Marker?= null
    private var isPageDraggable = false
    private var isTrackUserPage = false
    private var mActivityBinding: ActivityMapsBinding? = null
    var mMap: GoogleMap? = null
    private var marker: Marker? = null
    private var taskMarker: ImageView? = null
    private var taskMarkerView: View? = null
    private  var boundsBuilder: LatLngBounds.Builder? = null
    val userMarkers = HashMap<String, Marker?>()
    private var from: String? = null
    private var routePolyPath = LinkedHashMap<Int, ArrayList<LatLng>>()
    private var playRouteTime = LinkedHashMap<Int, ArrayList<String>>()
    private var routeSelectedDataActivityIds = LinkedList<Int>()
    private var mapPolylines = LinkedHashMap<Int, Polyline>()
    private var mPlayRouteStatus: String? = null
    private val userTaskMarker = HashMap<String, Marker?>()
    private var mIntervalCircularMarkerList = ArrayList<Circle>()
    private var userLocationMarker = ArrayList<Marker>()
    private var halfPeek: Int?=null

    private fun timeLineSlider() {
        mBottomSheetBehavior = BottomSheetBehavior.from<FrameLayout>(mActivityBinding?.filterFragment!!)
        mBottomSheetBehavior?.isHideable = false
        mBottomSheetBehavior?.peekHeight = 1000
        mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        // The fully expanded sheet stops below the status bar instead of under it.
        mBottomSheetBehavior?.expandedOffset=getStatusBarHeight()

        halfPeek = mBottomSheetBehavior?.peekHeight!!
        mBottomSheetBehavior!!.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        // Unless the current page allows dragging, a drag is snapped back to the
                        // collapsed state.
                        if (!isPageDraggable) mBottomSheetBehavior?.state =
                            BottomSheetBehavior.STATE_COLLAPSED
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // The sheet is never left hidden; hiding is disabled and any hidden state
                        // is turned back to collapsed.
                        mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        // The timeline loads only once per expansion request. The flag is cleared
                        // so later expansions do not call the API again until it is set anew.
                        if (draggableFragment is TimeLineFragment && mPrepareLoadTimeLineData) {
                            (draggableFragment as TimeLineFragment)
                                .callTimeLineAPI()
                            mPrepareLoadTimeLineData = false

                        }
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        if (draggableFragment is TrackFragment) hideKeyBoard()
                        // Bottom map padding matches the peek height so the camera and map
                        // controls stay above the collapsed sheet.
                        mMap?.setPadding(0,BaseApplication.getBaseApplication().resources.getDimensionPixelSize(R.dimen.dimen_86),0, mBottomSheetBehavior?.peekHeight!!)
                    }
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        // When half expanded, the sheet covers half the screen height, so the
                        // bottom padding grows to match.
                        mMap?.setPadding(0,BaseApplication.getBaseApplication().resources.getDimensionPixelSize(R.dimen.dimen_86),0, Resources.getSystem().displayMetrics.heightPixels / 2)
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Tracks how far the sheet is opened, scaled to 0..1000. A slide offset of 0.5
                // gives 500.
                halfPeek=(slideOffset*1000).toInt()
            }

        })

    }

    private fun clearMapData() {
        // A fresh builder makes the next camera fit ignore points from earlier data.
        boundsBuilder= LatLngBounds.Builder()
        // clearData is true here, so the stored route points and play times are dropped too.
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
     * Unlike removeUserMarker, the entries stay in the map so the markers can be shown again
     * later.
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



    private fun updateCurrentHighlightMarker(marker: Marker?) {
        // The previous highlight drops back to z-index 0 and the new one is drawn on top at 10.
        // Passing null only clears the highlight.
        if (hightlightMarker != null)
            hightlightMarker!!.zIndex = 0f
        hightlightMarker = marker
        hightlightMarker?.zIndex = 10f
    }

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
        // Attendance markers and interval circles are always cleared together.
        removeIntervalCircle()
    }

    private fun removePolyline(mTripId: Int) {
        mapPolylines[mTripId]?.let {
            it.remove()
        }
        // The id is also dropped from the lookup, so createRoute will add a new polyline for it.
        mapPolylines.remove(mTripId)
    }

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
                val polH = mapPolylines[i]
                polH?.remove()
                mapPolylines.remove(i)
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

    private fun mapBoundsAndZoom(boundsBuilder: LatLngBounds.Builder) {

        // build() throws when no point was included, so an empty builder leaves the camera where
        // it is.
        try {
            // The padding is 22% of the screen width. On a 1080 px wide screen that is 237 px on
            // every side.
            val left = (resources.displayMetrics.widthPixels * 0.22).toInt()
            val bounds = boundsBuilder.build()
            // If the diagonal of the bounds is under 300 m, fitting them would zoom in too far.
            // Centering at zoom 16 is used instead.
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
        // The stroke is transparent, so only the fill shows. Each circle is kept in the list so
        // removeIntervalCircle can take it off the map.
        circleOptions.visible(true)
        // Border width of the circle
        circleOptions.strokeWidth(2f)

        // Adding the circle to the GoogleMap
        val circle: Circle? = mMap?.addCircle(circleOptions)
        mIntervalCircularMarkerList.add(circle!!)
    }

    private fun getTaskMarker(task_status: Int, task_id:Int, pending_task_id:Int): Bitmap? {

        try {
            var markerView: View = taskMarkerView!!
            // The pending task id wins over any status. Every branch draws into the one shared
            // marker view, so a status outside 1..5 keeps the drawable set by the previous call.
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
    fun createRoute(
        mActivityID: Int,
        mRouteLatLng: List<LatLng>?, isReversed: Boolean, markerMoveWithRoute:Boolean
    ) {
        // Map objects must be changed on the UI thread, so this may be called from any thread.
        // Nothing is drawn unless the track-user page is active and a route is given.
        runOnUiThread {
            if (isTrackUserPage) {
                if (mRouteLatLng != null) {
                    val mRoutePolyOptions =
                        PolylineOptions()
                            .clickable(true)
                            .width(10f)
                            .color(Color.parseColor("#0265CC"))
                    mRoutePolyOptions.addAll(mRouteLatLng)
                    // A polyline is created only when this activity id has none yet; later calls
                    // reuse it and just replace its points, so one id never draws two lines.
                    if (mapPolylines!![mActivityID] == null || mapPolylines!!.size == 0){
                        val polyline: Polyline? = mMap?.addPolyline(mRoutePolyOptions)
                        mapPolylines!![mActivityID] = polyline!!
                    }
                    mapPolylines!![mActivityID]?.points = mRouteLatLng
                        try {

                            // The marker follows the route while playing or paused, or when the
                            // caller asks for it. It goes to the first point when reversed, else
                            // to the last. An empty route makes the index -1, which the catch
                            // below absorbs.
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
}
