package com.sytaria.ui.home

import android.animation.ValueAnimator
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.androidnetworking.error.ANError
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.UserDetails
import com.sytaria.databinding.ActivityMapsBinding
import com.sytaria.ui.account.AccountActivity
import com.sytaria.ui.account.AccountFragment
import com.sytaria.ui.attendance.AttendanceFragment
import com.sytaria.ui.notification.NotificationActivity
import com.sytaria.ui.task.TaskFragment
import com.sytaria.ui.taskdetail.TaskDetailActivity
import com.sytaria.ui.timeline.TimeLineFragment
import com.sytaria.ui.track.Track
import com.sytaria.ui.track.TrackFragment
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.services.tracking.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.Locale

// Holds the map-ready callback, the route playback controls, the intent and auto-logout handling,
// and the event bus hooks.
class MapsActivity : BaseActivity(), OnMapReadyCallback, AttendanceFragment.OnFragmentInteractionListener, AccountFragment.OnFragmentInteractionListener, TrackFragment.GetTrackUserDatas, TrackFragment.TrackUserClickInterface, TimeLineFragment.OnFragmentInteractionListener, TimeLineFragment.TimelineSlidePanelInterface, TaskFragment.TaskInterface {

    /**
     * These fields live on the class, not the instance, so they are shared by every MapsActivity
     * and outlive a recreated activity.
     */
    companion object {
        private var attendanceLoading: Boolean = false
        private var mBottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
        private var focusingUserID = ""
        private var routePlayingUserID = ""
    }

    private var mActivityBinding: ActivityMapsBinding? = null
    private var userData: UserDetails? = null
    private val maxzoomrestiction = 20f
    private var setting_location_mode = 0
    private var routeDateAvailable: Boolean = false
    internal val userMarkers = HashMap<String, Marker>()
    private var mCurrentFocusUserModel: Track? = null
    private var mRouteLoadedFromServer: Boolean? = false
    private var playId = 0
    private var playIdCount = 0
    private var playRouteCompleted = false
    private var routePolyPath: LinkedHashMap<Int, ArrayList<LatLng>?> = LinkedHashMap()
    private var routeBounds: LinkedHashMap<Int, LatLngBounds.Builder> = LinkedHashMap()
    private var routeSelectedDataActivityIds: LinkedList<Int> = LinkedList()
    private var mPlayRouteStatus: String = ""
    private var anim: ValueAnimator? = null

    internal var mMap: GoogleMap? = null
    private var isTrackUserPage = false
    private var marker: Marker? = null

    private fun onRouteError(anError: ANError) {
        routeDateAvailable = false
        toggleRouteBtn(true)
        removePolylineAll(true, routeSelectedDataActivityIds)
        // The route is flagged as loaded even on failure, after the drawn routes are removed and
        // the route button is re-enabled.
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

    private fun onPlayClick(view: View) {
        playRouteCompleted = false
        // This is a small state machine. "play" starts from the first selected route, "pause"
        // resumes, and "playing" pauses. Any other status, including the initial empty one, does
        // nothing.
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

    private fun onLocationSettingsClick(view: View) {
        // The alert is shown only for modes 1 and 2. Its width is 80% of the screen, for example
        // 864 px on a 1080 px screen.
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
    * As a sticky subscriber, this also receives the last posted MessageEvent at registration, and
    * it always runs on the main thread.
    */
   @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent) {
        Log.d("EB", event.message)
        if (event.message.toString() == "updatemap") {
            updateMap()
        }
    }

    fun registerEventBus() {
        EventBus.getDefault().register(this)
    }

    fun unregisterEventBus() {
        // Errors are swallowed, so calling this when not registered is harmless.
        try {
            EventBus.getDefault().unregister(this)
        } catch (e: Throwable) {
        }
    }

    private fun reloadPaths() {
        // Every selected route is redrawn in selection order, and the focused user's marker moves
        // to the last point of the last route.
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
                    // A missing or empty path throws here, which ends the loop and leaves the
                    // marker where it was.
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

    private fun dateFormatChange(shownextdate: Calendar): String {
        // Locale.US fixes the month names and the AM/PM marker regardless of the device language.
        // hh with aa gives a 12-hour clock.
        val sdf = SimpleDateFormat("dd MMM yyyy hh:mm aa", Locale.US)
        return sdf.format(shownextdate.time)
    }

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
            // id is a position in routeSelectedDataActivityIds, while playId is the activity id
            // found there. The seek bar max is the point count minus one, so a 50-point path gives
            // positions 0 to 49.
            playId = routeSelectedDataActivityIds[id!!]
            if (routePolyPath[playId] != null && routePolyPath[playId]!!.size > 0) {
                mActivityBinding?.simpleSeekBar?.max =
                    routePolyPath[playId]!!.size - 1
            } else {
                mActivityBinding?.simpleSeekBar?.max = 0
            }
            // All drawn routes are cleared before the animation starts drawing the chosen one
            // again.
            removePolylineAll(false, routeSelectedDataActivityIds)
            if (id > 0)
                playAnimation(id)
            else
                playAnimation(0)
            // Bounds are keyed by activity id, so this must run after playId is updated.
            val lastMarkerInPreviousActivity = routeBounds[playId]
            mapBoundsAndZoom(lastMarkerInPreviousActivity!!)
            mPlayRouteStatus = "playing"
            mActivityBinding?.playBtn?.setImageResource(R.drawable.ic_pause_black)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            val extras = intent.extras
            // A "tag" of open_Attendance takes priority over any "type" extra.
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
                // A type not handled above, or a null type, falls through to tab 1.
                findViewById<AHBottomNavigation>(R.id.bottom_navigation).currentItem = 1
            } else if (extras != null && extras.containsKey("type") && extras.containsKey("focususer")) {
                    findViewById<AHBottomNavigation>(R.id.bottom_navigation).currentItem = 1
            }
        }
    }

    private fun getAutoLogoutData(data: String?) {
        var title = "Logout Reminder"
        var content = "Are you still working?"
        var btn1Text = "Yes"
        var btn2Text = "Open Attendance"
        // A null or empty payload keeps the default texts. On a JSONException, the fields read
        // before the failure keep their parsed values and the rest keep their defaults.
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
        // Notifications stay closed while attendance is loading.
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
