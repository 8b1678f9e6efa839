package com.sytaria.ui.home

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.PersistableBundle
import android.util.Log
import android.widget.FrameLayout
import androidx.core.graphics.drawable.toBitmap
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.model.InfoWindowData
import com.sytaria.data.model.Location
import com.sytaria.ui.account.AccountFragment
import com.sytaria.ui.attendance.AttendanceFragment
import com.sytaria.ui.task.TaskFragment
import com.sytaria.ui.timeline.TimeLineFragment
import com.sytaria.ui.track.Track
import com.sytaria.ui.track.TrackFragment
import java.util.Calendar
import org.json.JSONObject

class MapsActivity : BaseActivity(),
    OnMapReadyCallback,
    AttendanceFragment.OnFragmentInteractionListener,
    AccountFragment.OnFragmentInteractionListener,
    TrackFragment.GetTrackUserDatas,
    TrackFragment.TrackUserClickInterface,
    TimeLineFragment.OnFragmentInteractionListener,
    TimeLineFragment.TimelineSlidePanelInterface,
    TaskFragment.TaskInterface {

    interface TaskFragmentRefreshListener {
        fun onRefresh()
    }

    private interface LatLngInterpolator {
        fun interpolate(fraction: Float, a: LatLng?, b: LatLng?): LatLng?
        class LinearFixed : LatLngInterpolator {
            override fun interpolate(fraction: Float, a: LatLng?, b: LatLng?): LatLng? {
                // Latitude moves linearly from a to b; both points must be non-null or the !!
                // throws.
                val lat = (b!!.latitude - a!!.latitude) * fraction + a.latitude
                var lngDelta = b.longitude - a.longitude
                // Take the shortest path across the 180th meridian.
                if (Math.abs(lngDelta) > 180) {
                    // Example: a.lng 170, b.lng -170 gives delta -340, corrected to +20; at
                    // fraction 0.5 the result is 180 rather than 0, and LatLng wraps longitudes
                    // outside [-180, 180).
                    lngDelta -= Math.signum(lngDelta) * 360
                }
                val lng = lngDelta * fraction + a.longitude
                return LatLng(lat, lng)
            }
        }
    }

    var mMap: GoogleMap? = null
    private var marker: Marker? = null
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
            // The bitmap uses the drawable's own intrinsic size, so no scaling is applied.
            val b: Bitmap = bitmapdraw.toBitmap(
                bitmapdraw.intrinsicWidth,
                bitmapdraw.intrinsicHeight,
                null
            )
            // If mMap is null the !! throws, and the catch below skips both the marker and its
            // circle. A repeated id replaces the earlier entry in locationResMarkers.
            locationResMarkers.put(
                id, mMap?.addMarker(
                    MarkerOptions()
                        .position(latLng)
                        .anchor(0.5f, 1f)
                        .icon(BitmapDescriptorFactory.fromBitmap(b))
                        .anchor(0.5f, 0.9f)
                )!!
            );
            // The tag carries the title, theme colour, the "attendance" kind and the id, so the
            // marker can be matched back to its location.
            locationResMarkers[id]?.setTag(InfoWindowData(title, "", "", color, "", "attendance", id))
            // Translucent fill color (ARGB) for the geofence circle.
            drawCircle(latLng, geofence, 0x301F92F4)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onFragmentInteraction(uri: Uri) {}

    override fun removeUserMarkers() {}

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {}

    interface TrackFragmentRefreshListener {
        fun onRefresh()
    }

    override fun onUserLeaveHint() {}

    /**
     * Holds restriction markers keyed by the id passed to locationRestriction.
     */
    private val locationResMarkers: HashMap<String, Marker> = HashMap()

    /**
     * These fields belong to the class, not the instance, so their values are shared by every
     * MapsActivity and outlive any one of them.
     */
    companion object {

        var formhasContact: Boolean = false
        var newContact:JSONObject = JSONObject()
        var attendanceLocation: Location? = null
        var offConmap: HashMap<Int, Int> = HashMap()
        var trackAllUsers = ArrayList<Track>()
        var trackUserPosition: HashMap<String, Int> = HashMap()

        var focusingUserID: String = ""
        var focusingUserIDLT: Boolean = false
        var mBottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
        var calenderInstance = Calendar.getInstance()
        var mDate = ""
        var dateView = ""
        var enableSessionView: Boolean = false
        var searchContainerEnableState = false
        var searchReload = false
        var searchText = ""
        var attendanceRetry = false
        var mPrepareLoadTimeLineData = true
        var mActiveSessionId: Int? = 0
        var routePlayingUserID: String = ""
        var focusingUserIDpos: String = ""
        var attendanceLoading: Boolean = false
        var pictureImagePath = ""
        var user_type_list = ArrayList<Int>()
        var filterReset = false
        var inMeetingNotes: Boolean = false
    }
}
