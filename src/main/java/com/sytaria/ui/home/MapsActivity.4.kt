/*
 * Responds to the map becoming ready by styling it and choosing what to show from the launching
 * intent's extras or, with no extras, from stored preferences: a route for a focused user or the
 * attendance screen. A tracked-user listener is then started. The built-in location button is
 * moved to the bottom right when the location-mode check passes, and hidden otherwise. Marker
 * clicks toggle info windows and then open a task or move the camera. Info-window clicks launch an
 * external geo: view, and the fields focusingUserID and from, set here, steer these later
 * callbacks.
 */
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

    /**
     * Maps integer keys to nullable point lists, and LinkedHashMap iterates them in insertion
     * order.
     */
    private var routePolyPath: LinkedHashMap<Int, ArrayList<LatLng>?> = LinkedHashMap()

    private var mPlayRouteStatus: String = ""

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        // Bottom padding of 100 pixels lifts the map's controls and camera centre above the bottom
        // edge.
        mMap!!.setPadding(0, 0, 0, 100)

        CommonUtils.loadMapStyle(this, mMap!!)

        if (intent.extras!=null) {

            when {
                // Branch order decides the case: extras with both "type" and "from" load a route
                // only when from is "active", "type" alone does nothing, and only without "type"
                // is the from field checked.
                intent.extras!!.containsKey("type") && intent.extras!!.containsKey("from") -> {
                    if (intent.extras!!["from"] == "active") {
                        // Concatenating with "" turns any extra value into a string, so a missing
                        // user_id becomes "null".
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
            // A stored TRACK_INFO value becomes the focused user only while TRIP_STAGE reads "0",
            // which is also its default when unset.
            if (getValue(preference, Constants.PREF_KEYS.TRACK_INFO, "").toString() != "") {

                if(getValue(preference, Constants.PREF_KEYS.TRIP_STAGE, "0")=="0"){
                    focusingUserID = getValue(preference, Constants.PREF_KEYS.TRACK_INFO, "").toString()
                    getPlayRouteData()
                }
            }
        }

        // Runs on every path, whatever branch was taken above.
        mTrackUserDBListener()

        //position the location button on bottom right of our map
        if (mapView!!.findViewById<View>(Integer.parseInt("1")) != null) {
            // Get the button view
            val locationButton =
                (mapView!!.findViewById<View>(Integer.parseInt("1"))
                    .parent as View).findViewById<View>(Integer.parseInt("2"))

            // Check the location mode setting
            val match = CommonUtils.detectSettingsLocationMode()

            if(!match){
                locationButton.setVisibility(View.GONE)
            }else{
                mMap?.getUiSettings()?.setMyLocationButtonEnabled(true)
                // and next place it, on bottom right (as Google Maps app)
                val layoutParams = locationButton.layoutParams as RelativeLayout.LayoutParams
                // position on right bottom
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
                // A right margin of 40 and a bottom margin of 200 pixels place the button above
                // the 100-pixel map padding.
                layoutParams.setMargins(0, 0, 40, 200)
            }
        }

        // Runs once the map has finished loading, and showAllMarker is called every time.
        mMap?.setOnMapLoadedCallback {
            // Map is loaded
            if(focusingUserID=="0" && from!="open_Attendance") {
                getLatestAttendanceLocation()
            }
            showAllMarker(isFullState = true)
        }

        mMap?.setOnMarkerClickListener {marker ->

            if (marker.tag != null) {

                setValue(preference, Constants.PREF_KEYS.TRACK_INFO_STATE, true)

                // Before opening this window, the focused user's marker window is hidden, so that
                // one does not stay open beside it.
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
                    // The tag type picks the action: a HashMap with user_type "1" opens its task,
                    // while any other tagged marker moves the camera unless from is
                    // "open_Attendance".
                    if (marker.tag is HashMap<*, *>) {
                        val tag: HashMap<String, String> = marker.tag as HashMap<String, String>
                        if (tag["user_type"]!=null)
                            if (tag["user_type"]  == "1") {
                                viewTask(task_id = tag["id"]!!, task_title= tag["title"]!!, location = LatLng(
                                    tag["lat"]!!.toDouble(),
                                    tag["lng"]!!.toDouble()))
                            }
                    }else if (marker.tag  is TimeLineTripLine) {
                        if (from.isNullOrEmpty() || from!="open_Attendance") {
                            moveCamerToMarkerPosition(marker.position)
                        }
                    } else  {
                        if (from.isNullOrEmpty() || from!="open_Attendance") {
                            moveCamerToMarkerPosition(marker.position)
                        }
                    }
                }catch (e : Exception) {
                    e.printStackTrace()
                }
            }
            // Returning true consumes the click, so the map's default camera move and info-window
            // toggle do not run and the code above alone controls them.
            true

        }

        mMap?.setOnInfoWindowClickListener { marker ->
            if (marker.tag is HashMap<*, *> || marker.tag  is TimeLineTripLine) {

                // The 0.0 defaults act as a sentinel: if either coordinate is exactly 0.0, no
                // external map is opened.
                var lat : Double? = 0.0
                var lang : Double? = 0.0
                var title : String? = ""

                if (marker.tag is HashMap<*, *>) {

                    val tag: HashMap<String, String> = marker.tag as HashMap<String, String>
                    title = marker.title
                    lat =  tag["lat"]!!.toDouble()
                    lang = tag["lng"]!!.toDouble()

                } else {
                    // The snippet is split on "-": the first part goes through dateFormatChange
                    // and the second through displayActiveHour, so a snippet without "-" throws
                    // here.
                    title = dateFormatChange(marker.snippet!!.split("-")[0]) + "-" + CommonUtils.displayActiveHour(marker.snippet!!.split("-")[1])
                    lat = marker.position.latitude
                    lang = marker.position.longitude
                }

                if(lat!=0.0 && lang!=0.0) {

                    // For example, lat 12.5, lng 77.1 and title Shop give
                    // "geo:12.5,77.1?q=loc:12.5+77.1(Shop)".
                    val uri = "geo:" + lat + "," + lang + "?q=loc:" + lat + "+" + lang + "(" + title + ")"
                    CommonUtils.addCrashLog("Map Opened - $uri")
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
                }
            }
        }

        // Check the location mode setting
        val match = CommonUtils.detectSettingsLocationMode()

        // Repeated here so the GPS container is shown even when the location button view was not
        // found.
        if(!match){
            mActivityBinding?.gpsContainer?.setVisibility(View.VISIBLE)
        }
    }
}
