/*
 * Hosts a map screen with a bottom tab bar, where each tab swaps a fragment into a draggable panel
 * over the map, and the activity is the listener those fragments call back into. onCreate wires
 * the route play, pause and stop buttons, the tab listener and observers on MapsViewModel
 * LiveData. onMapReady later stores and styles the GoogleMap. Tab changes go through
 * openDraggableView, which records selectedMenu and sizes the panel. The route buttons share
 * mClosePlayRouteClicked, sliderProgress and playRouteTime with toggleRouteBtn, which decides
 * whether play or pause is visible, and map observers check mMap first because the map arrives
 * asynchronously.
 */
package com.sytaria.ui.home

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.gson.GsonBuilder
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.BaseApplication
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.getValue
import com.sytaria.data.preference.setValue
import com.sytaria.databinding.ActivityMapsBinding
import com.sytaria.ui.account.AccountFragment
import com.sytaria.ui.attendance.AttendanceFragment
import com.sytaria.ui.leads.activity.LeadListFragment
import com.sytaria.ui.task.TaskFragment
import com.sytaria.ui.taskdetail.TaskDetailActivity
import com.sytaria.ui.timeline.TimeLineFragment
import com.sytaria.ui.timeline.TimeLineRoute
import com.sytaria.ui.track.TrackFragment
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.boardcast.InternetConnectionReceiver
import com.telvevo.timeline.TaskMarker
import java.util.LinkedList

/**
 * Implements the callback interfaces of the attendance, account, track, timeline and task
 * fragments, so those fragments reach the map and route controls through this activity.
 */
@SuppressLint("CommitPrefEdits")
@Suppress("IMPLICIT_CAST_TO_ANY", "IMPLICIT_CAST_TO_ANY")
class MapsActivity : BaseActivity(), OnMapReadyCallback, AttendanceFragment.OnFragmentInteractionListener,
    AccountFragment.OnFragmentInteractionListener, TrackFragment.GetTrackUserDatas,
    TrackFragment.TrackUserClickInterface, TimeLineFragment.OnFragmentInteractionListener,
    TimeLineFragment.TimelineSlidePanelInterface, TaskFragment.TaskInterface {

    /**
     * Tab position of the panel now shown; the tab listener ignores taps on this position. It
     * starts at 0, so tapping the attendance tab first does nothing until another tab has been
     * opened.
     */
    private var selectedMenu = 0

    /**
     * Holds the tab that was active at the moment the leads tab was tapped.
     */
    private var prevSelectedMenu = 0

    val preference: PreferenceHelper? = BaseApplication.baseApplication.getPrefs()

    /**
     * Zoom used when the camera follows a focus location from the view model.
     */
    private var defaultZoomLevel: Float = 3.0f

    /**
     * Route playback position; resetRoutePlay puts it back to 0.
     */
    private var sliderProgress: Int? = null

    private var mRouteLoadedFromServer: Boolean? = null

    val allRouteLatLng: ArrayList<LatLng>? = ArrayList()

    /**
     * True only after the track tab is chosen; every tab change clears it before the branch runs.
     */
    private var isTrackPage: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to exist before setContentView and before any listener below, since
        // every view reference goes through it.
        mActivityBinding = ActivityMapsBinding.inflate(layoutInflater)
        setContentView(mActivityBinding!!.root)
        context = this
        // getMapAsync returns at once and onMapReady fills mMap later, so code that runs before
        // then sees mMap as null.
        mActivityBinding?.mapFragments?.getMapAsync(this)
        bottomNavigation = findViewById(R.id.bottom_navigation)
        val mapsViewModel = ViewModelProvider(this).get(MapsViewModel::class.java)

        // Pause clears the flag and shows play again, leaving sliderProgress where it was, unlike
        // stop.
        mActivityBinding?.cvPause?.setOnClickListener {
            mClosePlayRouteClicked = false
            toggleRouteBtn(true)
        }
        // resetRoutePlay hides play and shows pause, then toggleRouteBtn(true) swaps them back, so
        // after stop play is visible and progress is 0.
        mActivityBinding?.cvStop?.setOnClickListener {
            mClosePlayRouteClicked = false
            resetRoutePlay()
            toggleRouteBtn(true)
        }
        // resetRoutePlay runs after the flag is set and clears it again, so the net result is
        // pause shown, play hidden, progress 0 and the close icon set to ic_close_circle before
        // reloadPaths.
        mActivityBinding?.cvPlay?.setOnClickListener {
            mClosePlayRouteClicked = true
            toggleRouteBtn(true)
            resetRoutePlay()
            reloadPaths()
        }
        // The date tap only opens a picker when the panel currently holds a TimeLineFragment.
        mActivityBinding?.loBottomSheet?.tvDate?.setOnClickListener {
            draggableFragment?.let {
                if (it is TimeLineFragment) {
                    it.openDatePicker()
                }
            }
        }

        // Tab positions: 0 attendance, 1 track, 2 task, 3 leads, 4 account
        bottomNavigation?.setOnTabSelectedListener { position, _ ->
            if (!attendanceLoading) {
                // A tap on the tab already shown changes nothing but is still accepted by
                // returning true.
                if (position != selectedMenu) {
                    try {
                        // Page flags are cleared before the branch so only the chosen tab's flag
                        // ends up true; an exception inside a branch is caught below and leaves
                        // them cleared.
                        userFocus = false
                        isAttendancepage = false
                        isTaskpage = false
                        isTrackPage = false
                        when (position) {
                            0 -> {
                                CommonUtils.logEvent("Menu - Attendance - Clicked")
                                // Saves whether search was enabled before the panel changes, since
                                // openDraggableView hides search for every tab but track.
                                searchReload = searchContainerEnableState
                                openDraggableView(
                                    position, AttendanceFragment(),
                                    BaseApplication.baseApplication.resources.getDimensionPixelSize(R.dimen._330sdp),
                                    false
                                )
                                // A null userData makes !! throw after the panel has already been
                                // replaced and selectedMenu set; the catch below swallows it, so
                                // isAttendancepage stays false.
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
                                // A value of 1 opens the task panel; any other value shows the
                                // returned error and leaves selectedMenu unchanged, while the
                                // listener still returns true.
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
                                CommonUtils.logEvent("MapsActivity - To - Notifications")
                                val resultTask = CommonUtils.checkPermission("LeadOnly", userData!!)
                                if (resultTask.value == 1) {
                                    if (!attendanceLoading) {
                                        CommonUtils.logEvent("Menu - Task - Clicked")
                                        searchReload = searchContainerEnableState
                                        // The leads and account panels get a peek height of the
                                        // system display height plus 100 px; the other tabs use
                                        // the _330sdp dimension.
                                        openDraggableView(
                                            position, LeadListFragment(),
                                            Resources.getSystem().displayMetrics.heightPixels + 100, true
                                        )
                                    } else {
                                        CommonUtils.showToast(this, "Attendance in progress, please wait..")
                                    }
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
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The listener returns true to accept the tab, or false while attendance is
                // loading, after showing a toast.
                true
            } else {
                CommonUtils.showToast(this, "Attendance in progress, please wait..")
                false
            }
        }

        // Only responseCode 1 stores the token; any other code leaves the saved token as it was.
        mapsViewModel.tokenResponse.observe(this) { model ->
            if (model.responseCode == 1) {
                setValue(preference, "API_TOKEN", model.response.toString())
            }
        }
        // User details and the profile picture are saved only when the device is reported with
        // deviceStatus 1.
        mapsViewModel.deviceStatusResponse.observe(this) { model ->
            if (model.responseCode == 1 && model.response?.deviceStatus == 1) {
                setValue(preference, "user_data", GsonBuilder().create().toJson(model.response.userDetails))
                setValue(preference, "profilePic", model.response.userDetails.user_profile_img)
            }
        }

        mActivityBinding?.cvShowRoute?.setOnClickListener {
            togglePlayContainer(true)
        }
        mActivityBinding?.cvTaskDetail?.setOnClickListener {
            if (InternetConnectionReceiver.isConnected()) {
                val intent = Intent(this, TaskDetailActivity::class.java)
                // task_id is read with a default of "0"; if preference is null, the let yields
                // null and toString passes the text "null".
                intent.putExtra("leadActivityId", preference?.let { getValue(it, "task_id", "0") }.toString())
                startActivity(intent)
            } else {
                Toast.makeText(context, "You are in Offline", Toast.LENGTH_SHORT).show()
            }
        }
        // The same button opens search on most pages but refits the map bounds on the track-user
        // page.
        mActivityBinding?.ivNotification?.setOnClickListener {
            if (!isTrackUserPage) {
                openNotification()
            } else {
                reCalculateBounds()
            }
        }

        // Ignored until onMapReady has set mMap; after that, the marker is shown, moved, and the
        // camera zooms to defaultZoomLevel.
        mapsViewModel.focusLocation.observe(this) { latLng ->
            if (mMap != null) {
                marker?.isVisible = true
                marker?.position = LatLng(latLng.latitude, latLng.longitude)
                mMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(marker?.position, defaultZoomLevel))
            }
        }
        mapsViewModel.taskCount.observe(this) {
            // A count of 0 or less gives an empty badge on tab 2; for example, 5 shows "5" and 0
            // shows "".
            bottomNavigation?.setNotification("" + if (it <= 0) "" else it, 2)
        }
        // true shows the loader; false hides it, dismisses the dialog and shows the description
        // text.
        mapsViewModel.autoLogoutLoading.observe(this) {
            if (it) {
                loader?.visibility = View.VISIBLE
            } else {
                loader?.visibility = View.GONE
                dialog?.dismiss()
                autologoutDesc?.visibility = View.VISIBLE
            }
        }
        mapsViewModel.autoLogoutError.observe(this) {
            val message = CommonUtils.errorHandlingCall(it, "autologout", applicationContext)
            CommonUtils.showToast(this, message)
        }
        mapsViewModel.autoLogoutResponse.observe(this) { model ->
            if (model.responseMessage != "") {
                CommonUtils.showAlert(this, "Auto logout", model.responseMessage, false, "OK", true) { }
            }
        }
        mapsViewModel.timelineRouteError.observe(this) {
            // When the open panel is not a TimeLineFragment, only the progress view is hidden.
            try {
                (draggableFragment as? TimeLineFragment)?.hideLoader()
                mActivityBinding?.trackProgress?.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Only hiding the loader is wrapped in try, so playRoute still runs if hiding fails.
        mapsViewModel.timelineRouteResponse.observe(this) { model ->
            try {
                (draggableFragment as? TimeLineFragment)?.hideLoader()
                mActivityBinding?.trackProgress?.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
            playRoute(model)
        }
        mapsViewModel.routeLoading.observe(this) {
            mActivityBinding?.routeProgress?.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.mMap = googleMap
        if (mMap != null) {
            mMap!!.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style_png))
            mMap!!.mapType = GoogleMap.MAP_TYPE_NORMAL
            mMap!!.uiSettings.isMapToolbarEnabled = false
            // Insets the map's usable area by 200 px at the top and 150 px at the bottom.
            mMap!!.setPadding(0, 200, 0, 150)
            // The view held in myLocationButton is re-anchored from the top to the bottom of its
            // RelativeLayout parent, with an 80 px right margin and a 520 px bottom margin. Each
            // step uses !!, so a failed lookup throws here and the permission check below never
            // runs.
            val myLocationButton: View? = (mActivityBinding!!.mapFragments.view!!.findViewById<View>(Integer.parseInt("1"))
                    .parent as View).findViewById(Integer.parseInt("2"))
            val rlp = myLocationButton!!.layoutParams as RelativeLayout.LayoutParams
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            rlp.setMargins(0, 0, 80, 520)

            // With permission, the current location is fetched and the map's own location layer,
            // location button and compass are turned off. Without it, permission is requested and
            // those settings are left as they are.
            if (permissionCheck()) {
                getCurrentLocation()
                mMap!!.isMyLocationEnabled = false
                mMap!!.uiSettings.isMyLocationButtonEnabled = false
                mMap!!.uiSettings.isCompassEnabled = false
            } else {
                requestLocationPermission()
            }
        }
    }

    /**
     * Set map bounds and zoom level
     */
    private fun mapBoundsAndZoom(builder: LatLngBounds.Builder) {
        try {
            if (mMap != null) {
                val displayMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                val width = displayMetrics.widthPixels
                var height = displayMetrics.heightPixels
                // Padding is 24% of the width on three sides and 46% of the height at the bottom;
                // for example, 1080x2340 gives 259 px and 1076 px.
                val padding1 = (width * 0.24).toInt()
                val padding = (height * 0.46).toInt()
                // An empty builder makes build() throw before the padding changes, and the catch
                // then leaves the camera where it was.
                val bounds = builder.build()
                mMap!!.setPadding(padding1, padding1, padding1, padding)
                // newLatLngBounds is given the full display width and height and insets the bounds
                // by padding1 on every side.
                mMap!!.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding1))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun showAttendanceMarker(response: UserMarkerResponse) {
    }

    override fun showTaskMarker(taskMarkers: List<TaskMarker>, showUserMaker: Boolean, user_id: String) {

    }

    private fun removePolylineAll(clearData: Boolean, polyLineActivities: LinkedList<Int>) {
    }

    fun createRoute(mActivityID: Int, mRouteLatLng: List<LatLng>, isReversed: Boolean, markerMoveWithRoute: Boolean) {
    }

    fun reCalculateBounds() {
    }

    /**
     * Reset route play
     */
    private fun resetRoutePlay() {
        // toggleRouteBtn(false) hides play and shows pause, so callers that want play visible must
        // call toggleRouteBtn(true) afterward, as the stop button does.
        sliderProgress = 0
        mClosePlayRouteClicked = false
        toggleRouteBtn(false)

    }

    /**
     * Open draggable view
     *
     */
    fun openDraggableView(position: Int, dFragment: Fragment, peekHeight: Int, isDraggable: Boolean) {
        try {
            // draggableFragment is set before the commit, which runs asynchronously, so callers
            // can reach the new fragment before its view exists.
            draggableFragment = dFragment
            supportFragmentManager.beginTransaction()
                .replace(R.id.mCustomPanelHeader, dFragment, "new_fragment_to_replace").commit()
            // selectedMenu is updated even if a later step in this method throws.
            selectedMenu = position
            val dragView: DragContainer = findViewById(R.id.dragView)
            // A peek height of 0 keeps the panel's current peek height.
            if (peekHeight != 0) {
                dragView.peekHeight = peekHeight
            }
            // Search is cleared and hidden on every tab except track (1).
            if (searchContainer.isVisible && position != 1) {
                clearSearch()
                searchContainer.visibility = View.GONE
            }
            // Tab 4 has no case, so the left icon keeps whatever the previous tab set.
            when (position) {
                0 -> {
                    ivLeftNavigation.image = getDrawable(R.drawable.ic_date_inactive)
                }
                2 -> {
                    ivLeftNavigation.image = getDrawable(R.drawable.missing_task)
                }
                // ic_filter
                1 -> {
                    ivLeftNavigation.image = getDrawable(R.drawable.ic_filter)
                }
                3 -> {
                    ivLeftNavigation.image = getDrawable(R.drawable.ic_date_inactive)
                }
            }

            dragView.switchFocus(77)
            dragView.isDraggable = isDraggable
            dragView.isEnabled = true

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openNotification() {
        // Shows the search bar and marks it enabled; later tab changes copy that state into
        // searchReload.
        mActivityBinding?.llSearch?.visibility = View.VISIBLE
        searchReload = false
        searchContainerEnableState = true
    }

    fun showFocusUserMarkerOnly(mFocusUserId: String) {
        // Fetches marker data unless attendance is loading, in which case a toast is shown
        // instead.
        if (!attendanceLoading) {
            getMarkerData()
        } else {
            CommonUtils.showToast(this, "Attendance in progress, please wait..")
        }
    }

    /**
     * Toggle route btn state
     */
    private fun toggleRouteBtn(show: Boolean) {
        // With no play times, both buttons are hidden whatever show says. Otherwise show=true
        // displays play, false displays pause, and the close icon follows mClosePlayRouteClicked.
        if (playRouteTime.isNotEmpty()) {
            if (!mClosePlayRouteClicked) {
                mActivityBinding?.imgClose?.setImageResource(R.drawable.ic_close_circle)

            } else {
                mActivityBinding?.imgClose?.setImageResource(R.drawable.ic_close_white)
            }
            mActivityBinding?.cvPlay?.visibility = if (show) View.VISIBLE else View.GONE
            mActivityBinding?.cvPause?.visibility = if (!show) View.VISIBLE else View.GONE
        } else {
            mActivityBinding?.cvPlay?.visibility = View.GONE
            mActivityBinding?.cvPause?.visibility = View.GONE
        }
    }

    /**
     * Toggle play container state
     */
    private fun togglePlayContainer(show: Boolean) {
        // Hiding also sets the close icon back; both ways bring up the play button.
        if (!show) {
            mActivityBinding?.imgClose?.setImageResource(R.drawable.ic_close)
        }
        // show only decides the close icon; both paths end with play visible when play times
        // exist.
        toggleRouteBtn(true)
    }

    override fun onBackPressed() {
        onBackPressedHandler()
    }

    override fun onTrackUserSelected(user_id: String) {
        val frameLayout = findViewById<View>(R.id.container_layout)
        frameLayout.background = resources.getDrawable(R.drawable.bg_grey)
        // Animates the selected user's marker to its own stored position; a user id with no marker
        // passes null for both arguments.
        animateMarker(userMarkers[user_id]?.position, userMarkers[user_id])
        bottomNavigation?.currentItem = 0
    }

    override fun openTaskDetailPage(taskDetail: TaskInfo?) {
        if (isConnected()) {

            val intent = Intent(this, TaskDetailActivity::class.java)
            // Unlike the task detail card, preference!! throws here if preferences are null.
            intent.putExtra("leadActivityId", getValue(preference!!, "task_id", "0").toString())
            startActivity(intent)
        } else {
            Toast.makeText(context, "You are in Offline", Toast.LENGTH_SHORT).show()
        }
    }

    override fun openLead(lead: Leads) {

    }

    override fun loadTimeLineDate() {
        // The flag is cleared before setSlidePanelData, so repeated calls load the panel data once
        // per time the flag is set.
        if (mPrepareLoadTimeLineData) {
            mPrepareLoadTimeLineData = false
            setSlidePanelData()
        }
    }

    override fun playDateCount(count: String, posi: String) {
        // posi must be decimal text; toInt throws NumberFormatException for anything else.
        playRoute(posi.toInt())
    }

    override fun mpSelectClick(position: Int, item: String) {
        playRoute(position)
    }

    override fun playReset(pause: Boolean) {
        // true stops the automatic marker movement; false resumes it.
        if (pause) {
            stopAndroidAutoMove()
        } else {
            resumeAndroidAutoMove()
        }
    }
}
