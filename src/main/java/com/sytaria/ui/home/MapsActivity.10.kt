/*
 * MapsActivity takes callbacks from the map and from its attendance, account, track, timeline and
 * task fragments. It keeps the selected menu index and a default zoom computed once when the
 * activity is created, and holds a private helper that finds a point between two LatLng values.
 */
package com.sytaria.ui.home

import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.sytaria.data.BaseActivity
import com.sytaria.ui.account.AccountFragment
import com.sytaria.ui.attendance.AttendanceFragment
import com.sytaria.ui.task.TaskFragment
import com.sytaria.ui.timeline.TimeLineFragment
import com.sytaria.ui.track.TrackFragment
import com.sytaria.utils.CommonUtils

class MapsActivity : BaseActivity(), OnMapReadyCallback, AttendanceFragment.OnFragmentInteractionListener, AccountFragment.OnFragmentInteractionListener, TrackFragment.GetTrackUserDatas, TrackFragment.TrackUserClickInterface, TimeLineFragment.OnFragmentInteractionListener, TimeLineFragment.TimelineSlidePanelInterface, TaskFragment.TaskInterface {

    private var selectedMenu: Int = 0

    private var defaultZoomLevel = CommonUtils.getZoomLevel(500.0).toFloat()

    private interface LatLngInterpolator {
        fun interpolate(fraction: Float, a: LatLng?, b: LatLng?): LatLng?

        class LinearFixed : LatLngInterpolator {
            override fun interpolate(fraction: Float, a: LatLng?, b: LatLng?): LatLng? {

                // Latitude moves in a straight line, so fraction 0 gives a and fraction 1 gives b;
                // both points must be non-null.
                val lat = (b!!.latitude - a!!.latitude) * fraction + a.latitude

                var lngDelta = b.longitude - a.longitude
                // Take the shortest path across the 180th meridian.
                if (Math.abs(lngDelta) > 180) {
                    // For example, from 170 to -170 the delta is -340, which becomes 20, so the
                    // path crosses the meridian.
                    lngDelta -= Math.signum(lngDelta.toDouble()) * 360 as Int
                }

                // With that delta and fraction 0.5, lng is 180.
                val lng = lngDelta * fraction + a.longitude

                return LatLng(lat, lng)
            }
        }
    }
}
