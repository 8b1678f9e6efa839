package com.sytaria.ui.home

import android.animation.ValueAnimator
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.model.UserDetails
import com.sytaria.databinding.ActivityMapsBinding
import com.sytaria.ui.account.AccountFragment
import com.sytaria.ui.attendance.AttendanceFragment
import com.sytaria.ui.task.TaskFragment
import com.sytaria.ui.timeline.TimeLineFragment
import com.sytaria.ui.track.Track
import com.sytaria.ui.track.TrackFragment
import com.sytaria.utils.CommonUtils

class MapsActivity : BaseActivity(), OnMapReadyCallback, AttendanceFragment.OnFragmentInteractionListener, AccountFragment.OnFragmentInteractionListener, TrackFragment.GetTrackUserDatas, TrackFragment.TrackUserClickInterface, TimeLineFragment.OnFragmentInteractionListener, TimeLineFragment.TimelineSlidePanelInterface, TaskFragment.TaskInterface {

    var mMap: GoogleMap? = null

    private var selectedMenu: Int = 0

    private var userData: UserDetails? = null


    private var trackFragmentRefreshListener: TrackFragmentRefreshListener? = null
    private var viewModel: MapsViewModel? = null

    private var mActivityBinding: ActivityMapsBinding? = null

    private lateinit var mLiveTrackListenerRef: HashMap<String, DatabaseReference>

    private var routeDateAvailable = false


    private var sessionplayId: Int = 0

    private var mClosePlayRouteClicked = false

    private var isTrackPage: Boolean? = false

    companion object {
        /**
         * These live in the companion object, so they are shared by every instance and outlive
         * activity recreation.
         */
        private var trackAllUsers: ArrayList<Track> = ArrayList()
        private var trackUserPosition = HashMap<String, Int>()
        var focusingUserID = ""
    }

    /**
     * To remove FB associated listener for the users
     */
    private fun removeAllFBListeners() {
        val refs = mLiveTrackListenerRef
        if (refs.size > 0) {
            // Loops over a copy of the keys, so changes to the map during removeFBUser cannot
            // disturb the loop. The map is cleared afterwards. Reaching this before
            // mLiveTrackListenerRef is assigned throws, because it is lateinit.
            var users = ArrayList(refs.keys)
            for (value in users) {
                removeFBUser(value)
            }
            refs.clear()
        }


    }

    private fun moveUserMarker(destination: Location, marker: Marker?, user_id: String) {
        val destinationLatLng = LatLng(destination.latitude, destination.longitude)

        if (marker != null) {

            val startPosition = marker.getPosition()

            val endPosition = LatLng(destinationLatLng.latitude, destinationLatLng.longitude)

            val latLngInterpolator = LatLngInterpolator.LinearFixed()

            val valueAnimator = ValueAnimator.ofFloat(0f, 1f)

            valueAnimator.setDuration(300)

            valueAnimator.setInterpolator(LinearInterpolator())

            // Each frame interpolates from the position captured before the animation started, so
            // the marker moves at a steady pace over the 300 ms. A null marker is never animated.
            valueAnimator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
                try {
                    val newPosition = latLngInterpolator.interpolate(animation.animatedFraction, startPosition, endPosition)
                    marker.setPosition(newPosition!!)
                    val locStartPos = Location("")

                    locStartPos!!.setLatitude(startPosition.latitude)

                    locStartPos!!.setLatitude(startPosition.longitude)

                    val locEndPos = Location("")

                    locEndPos!!.setLatitude(endPosition.latitude)

                    locEndPos!!.setLatitude(endPosition.longitude)

                    val bearing = locStartPos.bearingTo(locEndPos!!)

                    val userDetails = getUserData()

                    if (userDetails?.user_id == user_id) {

                    }
                } catch (ex: Exception) {
                }
            })
            valueAnimator.start()
        }
    }

    private var defaultZoomLevel = CommonUtils.getZoomLevel(500.0).toFloat()

    fun moveCamerToMarkerPosition(latlng: LatLng) {
        val cameraPositiuon = mMap?.cameraPosition
        var zoom = cameraPositiuon?.zoom

        // Keeps the user's current zoom and uses the default only when there is no map yet or the
        // zoom is negative.
        if (zoom == null || zoom < 0) {
            zoom = defaultZoomLevel
        }

        mMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, zoom))
    }


    private interface LatLngInterpolator {
        fun interpolate(fraction: Float, a: LatLng?, b: LatLng?): LatLng?

        class LinearFixed : LatLngInterpolator {
            override fun interpolate(fraction: Float, a: LatLng?, b: LatLng?): LatLng? {

                // Longitude takes the shorter way round. For a=170 and b=-170 the delta is -340,
                // which becomes 20, so fraction 0.5 gives 180 rather than 0. LatLng normalises
                // results past 180 back into range.
                val lat = (b!!.latitude - a!!.latitude) * fraction + a.latitude

                var lngDelta = b.longitude - a.longitude
                // Take the shortest path across the 180th meridian.
                if (Math.abs(lngDelta) > 180) {
                    lngDelta -= Math.signum(lngDelta.toDouble()) * 360 as Int
                }

                val lng = lngDelta * fraction + a.longitude

                return LatLng(lat, lng)
            }
        }
    }

    private fun toggleRouteBtn(showBtn: Boolean) {
        mClosePlayRouteClicked = false
        // The route button and the play controls are never visible together. Reopening also clears
        // the close flag and restores the button to full opacity and enabled.
        mActivityBinding?.showRoute?.visibility = if (showBtn) View.VISIBLE else View.GONE
        mActivityBinding?.playContainer?.visibility = if (showBtn) View.GONE else View.VISIBLE
        mActivityBinding?.showRoute?.alpha = 1.0f
        mActivityBinding?.showRoute?.isEnabled = true

    }

    private fun togglePlayContainer(showRoutes: Boolean) {
        // Without route data, only an alert is shown and the views stay as they were.
        if (routeDateAvailable) {
            // The seek bar and time label are reset before the controls appear, so an earlier
            // playback does not show through.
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

    interface TrackFragmentRefreshListener {
        fun onRefresh()
    }

    fun getStatusBarHeight(): Int {
        var result = 0
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the resource is absent, so the height is then 0.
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
        // A value under the "data" child wins. Otherwise the snapshot's own value is read as a
        // map, and that read throws when the value is not a map. A missing key in that map yields
        // null.
        return if (dataSnapshot!!.child("data")!!.child(key)!!.value != null)
            dataSnapshot!!.child("data").child(key).value
        else {
            val valueMap = dataSnapshot!!.value as HashMap<String, String>
            (dataSnapshot!!.value as HashMap<String, Any>).get(key)
        }

    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        try {
            // The selected tab is saved under the "parcelable" key and read back on restore.
            outState.putInt("parcelable", selectedMenu)
        } catch (ex: Exception) {
        }

    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        try {
            savedInstanceState!!.getInt("parcelable")
            // getInt returns 0 when the key is missing, which selects the first tab.
            findViewById<AHBottomNavigation>(R.id.bottom_navigation).setCurrentItem(savedInstanceState!!.getInt("parcelable"))

        } catch (ex: Exception) {
        }
    }

    fun updateTrackList(user_id: String, type: String, dataSnapshot: DataSnapshot, dataType: String, sameDate: Boolean) {
        try {
            if (trackAllUsers.size > 0) {
                for (x in 0 until trackAllUsers.size) {
                    // Every matching entry is updated, because the loop does not stop at the first
                    // match. Updates with type "task" are ignored.
                    if (trackAllUsers.get(x).user_id == user_id && type != "task") {
                        // Records the list index of each updated user so it can be found again
                        // without a scan.
                        trackUserPosition.put(trackAllUsers.get(x).user_id!!, x)
                        // Field names depend on dataType. "live_tracking" snapshots carry
                        // lastseenUTC, trip_id and location_short. Others carry last_seen_gmt, a
                        // numeric activity_id (turned into a string) and locationname. A wrong
                        // type or missing key makes a cast throw. The catch then logs it, and
                        // fields assigned before that point keep their new values.
                        trackAllUsers.get(x).last_seen_gmt = if (dataType == "live_tracking") getFBValue(dataSnapshot!!, "lastseenUTC") as String else getFBValue(dataSnapshot!!, "last_seen_gmt") as String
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
                        // The marker moves only when the update belongs to the date on screen. Any
                        // user being focused is passed as a flag.
                        if (sameDate) {
                            //movemap latlng..
                            userMarker(trackAllUsers.get(x).user_id!!, trackAllUsers.get(x).img!!, trackAllUsers.get(x).attendance_type!!, trackAllUsers.get(x).last_login!!, trackAllUsers.get(x).last_logout!!, trackAllUsers.get(x).login_status!!, trackAllUsers.get(x).locationname!!, trackAllUsers.get(x).lat!!.toDouble(), trackAllUsers.get(x).lng!!.toDouble(), trackAllUsers.get(x).name!!, focusingUserID != "", false)
                        }
                        var trackFragmentRefreshListener: TrackFragmentRefreshListener? = getTrackFragmentRefreshListener()
                        // The track list is refreshed only while the track page is showing and a
                        // listener is registered.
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

}
