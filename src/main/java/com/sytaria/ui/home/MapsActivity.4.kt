package com.sytaria.ui.home

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.BaseApplication
import com.sytaria.ui.account.AccountFragment
import com.sytaria.ui.attendance.AttendanceFragment
import com.sytaria.ui.task.TaskFragment
import com.sytaria.ui.timeline.TimeLineFragment
import com.sytaria.ui.track.TrackFragment
import java.util.ArrayList
import java.util.LinkedHashMap

class MapsActivity : BaseActivity(), OnMapReadyCallback, AttendanceFragment.OnFragmentInteractionListener, AccountFragment.OnFragmentInteractionListener, TrackFragment.GetTrackUserDatas, TrackFragment.TrackUserClickInterface, TimeLineFragment.OnFragmentInteractionListener, TimeLineFragment.TimelineSlidePanelInterface, TaskFragment.TaskInterface {

    private val maxzoomrestiction = 20f

    private var routePolyPath: LinkedHashMap<Int, ArrayList<LatLng>?> = LinkedHashMap()

    private var mPlayRouteStatus: String = ""

    override fun onMapReady(googleMap: GoogleMap) {

        mMap = googleMap
        updateMap()
        // This is a hidden placeholder marker at 0,0, stored under the current user's id so later
        // updates can move it and show it.
        marker = mMap?.addMarker(MarkerOptions().position(LatLng(0.0, 0.0)))
        // Limits zoom to level 20.
        mMap?.setMaxZoomPreference(maxzoomrestiction)
        userMarkers[userData?.user_id.toString()] = marker!!
        userMarkers[userData?.user_id.toString()]?.isVisible = false
        userMarker(userData?.user_id!!, userData?.img!!, 1, "", "", "", "", 0.0, 0.0, userData?.name!!, false, false)

        // The bottom padding equals the bottom sheet's peek height, so map controls and camera
        // centring avoid the sheet. This requires mBottomSheetBehavior to be set before the map is
        // ready.
        mMap?.setPadding(
            0, BaseApplication.getBaseApplication().resources.getDimensionPixelSize(R.dimen.dimen_86), 0,
            mBottomSheetBehavior?.peekHeight!!
        )

        mMap?.setOnMarkerClickListener { marker -> onMarkerClicked(this@MapsActivity, marker)  }
        mMap?.setOnInfoWindowClickListener { marker -> onInfoWindowClicked(this@MapsActivity, marker) }

        if ((userData?.location_restriction != null) && (userData?.location_restriction!!.size > 0)) {
            for (loc in userData?.location_restriction!!) {
                // Only restricted locations with show_marker == 1 are drawn.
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
}
