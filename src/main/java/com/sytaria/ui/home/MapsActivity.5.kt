package com.sytaria.ui.home

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.canhub.cropper.CropImage
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.database.DatabaseReference
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.InfoWindowData
import com.sytaria.data.model.UserDetails
import com.sytaria.databinding.ActivityMapsBinding
import com.sytaria.ui.account.AccountFragment
import com.sytaria.ui.attendance.AttendanceFragment
import com.sytaria.ui.task.TaskFragment
import com.sytaria.ui.taskdetail.TaskDetailActivity
import com.sytaria.ui.timeline.TimeLineFragment
import com.sytaria.ui.track.Track
import com.sytaria.ui.track.TrackFragment
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.boardcast.InternetConnectionReceiver
import androidx.fragment.app.Fragment
import java.io.ByteArrayOutputStream
import org.json.JSONObject

@SuppressLint("CheckResult")
class MapsActivity : BaseActivity(), OnMapReadyCallback,
    AttendanceFragment.OnFragmentInteractionListener, AccountFragment.OnFragmentInteractionListener,
    TrackFragment.GetTrackUserDatas,
    TrackFragment.TrackUserClickInterface,
    TimeLineFragment.OnFragmentInteractionListener, TimeLineFragment.TimelineSlidePanelInterface, TaskFragment.TaskInterface {

    var mMap: GoogleMap? = null
    private var marker: Marker? = null
    private var fragment: Fragment? = null
    private var draggableFragment: Fragment? = null
    private var fragmentContainer: View? = null
    private var trackFragment: TrackFragment? = null
    private var bottomNavigation: AHBottomNavigation? = null
    private var isTrackUserPage = false
    private var userMarkers = HashMap<String, Marker>()
    private var mActivityBinding: ActivityMapsBinding? = null
    private var userData : UserDetails? = null
    private var viewModel : MapsViewModel? = null
    private var mFirstPress : Boolean? = null
    private var mTrackUserFocusCliked = false
    private var mLiveTrackDBRef: DatabaseReference? = null
    private var userFocus = false
    private var mPrepareLoadDetails = false

    fun openAttendance() {
        val bottomView = findViewById<AHBottomNavigation>(R.id.bottom_navigation)
        bottomView.setCurrentItem(0)
    }

    fun closeAttendance() {
        fragmentContainer?.visibility = View.GONE
    }

    private fun userMarkerClick(details: InfoWindowData): Boolean {
        if(userFocus){
            if (details.attendanceStatus.isNotEmpty() && details.attendanceTime.isNotEmpty()) {
                // Only jumps to the track tab when this user's list index is known and no focus is
                // already in progress. trackUserPosition maps a user id to an index in
                // trackAllUsers, so both must come from the same list.
                if (!mTrackUserFocusCliked && trackUserPosition.size > 0 && trackUserPosition[details.id] != null && trackAllUsers.size >= trackUserPosition.size) {
                    bottomNavigation?.setCurrentItem(1, true)
                    val trackUser = trackAllUsers[trackUserPosition[details.id]!!]
                    focusTrackUser(trackUser)
                    return true
                }else return false
            } else {
                // Markers without attendance data get their info window closed, and the click
                // still counts as handled.
                val marker1: Marker? = userMarkers[details.id]
                marker1?.hideInfoWindow()
            }
        }
        return true
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 203 are handled here; other codes are left to the
        // superclass.
        if (requestCode == 203) {
            if (data != null) {
                val result = CropImage.getActivityResult(data)
                if (resultCode == Activity.RESULT_OK) {
                    if (InternetConnectionReceiver.isConnected()) {
                        val bitmap = BitmapFactory.decodeFile(result?.getUriFilePath(this))
                        val bytes = ByteArrayOutputStream()
                        // Re-encodes the cropped image as JPEG at quality 75 to reduce the upload
                        // size.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, bytes)
                        // Base64.DEFAULT inserts line breaks into the output; the upload sends the
                        // string exactly as encoded.
                        val image = Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)
                        val param = JSONObject()
                        param.put("user_id",userData!!.user_id)
                        param.put("profile_image",image)
                        viewModel?.profileImageUpload(param)
                    } else {
                        showMessage(false)
                    }
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    val error = result?.error
                    Toast.makeText(this, "" + error, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Saves the bitmap into the shared MediaStore titled "Title" and returns the Uri of that new
     * entry.
     */
    fun getImageUri(inContext: Context, inImage: Bitmap): Uri {
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        val path: String = MediaStore.Images.Media.insertImage(inContext.contentResolver, inImage, "Title", null)
        return Uri.parse(path)
    }

    override fun onBackPressed() {
        // While attendance is loading, back does nothing except show the toast.
        if(!attendanceLoading) {
            if (isTrackUserPage) {
                trackLoader(View.GONE)
                hideDraggableView()
                mActivityBinding?.trackProgress?.visibility = View.GONE
                mActivityBinding?.trackBack?.visibility = View.INVISIBLE
                mActivityBinding?.rightIcon?.visibility = View.VISIBLE
                mActivityBinding?.rightIcon?.setImageResource(R.drawable.ic_notification_map_icon)
                trackFragment = TrackFragment()
                // A fresh TrackFragment replaces the per-user view, with its height taken from the
                // _330sdp dimension.
                openDraggableView(-1, trackFragment!!, BaseApplication.getBaseApplication().resources.getDimensionPixelSize(R.dimen._330sdp), true)
                isTrackUserPage = false
                focusingUserID = ""
                focusingUserIDLT = false
                // These flags make the next details and timeline requests reload. loadTimeLineDate
                // consumes its flag once.
                mPrepareLoadDetails = true
                mPrepareLoadTimeLineData = true
                mTrackUserFocusCliked = false
                resetRoutePlay()
                findViewById<View>(R.id.bottomSpliter)?.visibility = View.VISIBLE

                mActivityBinding?.playContainer?.visibility = View.GONE
                mActivityBinding?.gpsContainer?.visibility = View.GONE
                mActivityBinding?.sessionDate?.visibility = View.GONE
                val bottomView = findViewById<AHBottomNavigation>(R.id.bottom_navigation)
                bottomView?.visibility = View.VISIBLE
                removeAttenMarkers()
                showFocusUserMarkerOnly("")
            } else if (searchContainerEnableState) {
                // If the draggable fragment is not a TrackFragment, the cast throws and this press
                // has no effect.
                try {
                    (draggableFragment as TrackFragment).closeSearch()
                    (draggableFragment as TrackFragment).reload()
                } catch (e: Exception) {
                }
            } else {
                if (mBottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                    mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    if (mFirstPress!!) {
                        val intent = Intent(Intent.ACTION_MAIN)
                        intent.addCategory(Intent.CATEGORY_HOME)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        startActivity(intent)
                        finish()
                    } else {
                        Toast.makeText(this, "Press once again to close app", Toast.LENGTH_SHORT).show()

                    }
                    // Set on every press that reaches this point; the delayed reset below clears
                    // it after 2000 ms.
                    mFirstPress = true
                    // A second press within two seconds closes the app
                    Handler().postDelayed({ mFirstPress = false }, 2000)
                }
            }
        }else  {
            CommonUtils.showToast(this,"Attendance in progress, please wait..")
        }
    }

    override fun trackUsers(trackUsers: ArrayList<Track>) {
        // Listeners are cleared before markers are rebuilt. CreateUserMarker then re-attaches one
        // only for users on an active trip with live tracking on.
        removeAllFBListeners()
        if(trackUsers.size>0){
            trackUsers.forEach {
                CreateUserMarker(it)
            }
        }
        showFocusUserMarkerOnly("")
    }

    private fun CreateUserMarker(mTrackData: Track) {
        if(mMap!=null && mTrackData.lat!="" && mTrackData.lat!="0.0" && mTrackData.lng!="" &&mTrackData.lng!="0.0"){
                // An existing marker is moved rather than recreated, so each user_id keeps a
                // single marker.
                if (userMarkers.size > 0 && userMarkers[mTrackData.user_id!!] != null) {
                    val latLng = LatLng(mTrackData.lat!!.toDouble(), mTrackData.lng!!.toDouble())
                    userMarkers[mTrackData.user_id!!]?.position = latLng
                } else {
                    val latLng = LatLng(mTrackData.lat!!.toDouble(), mTrackData.lng!!.toDouble())
                    var marker = createMarker(latLng, "", "", 0, 0.5f, 0.9f)
                    marker.isVisible = true
                    if(userMarkers.containsKey(mTrackData.user_id!!)){
                       userMarkers[mTrackData.user_id!!] = marker
                    }else   userMarkers.put(mTrackData.user_id!!, marker)
                }
                // mLiveTrackDBRef must already be set when any user has an active live trip.
                if(mTrackData.trip_active!! && mTrackData.live_tracking == "1") listenFBUser(mLiveTrackDBRef!!,mTrackData.user_id!!)
                loadUserMarkers(mTrackData,mTrackData.lat!! , mTrackData.lng!!)
        }
    }


    override fun trackUserClick(mUser: Track, position : Int) {
        focusingUserIDpos = position.toString()
        focusTrackUser(mUser)
    }

    override fun loadTimeLineDate() {
        // Clearing the flag first means repeated calls build the slide panel only once until back
        // resets it.
        if (mPrepareLoadTimeLineData) {
            mPrepareLoadTimeLineData = false
            setSlidePanelData()
        }
    }


    override fun playDateCount(count: String, posi: String) {
        // posi must be an integer string, or toInt throws NumberFormatException.
        playRoute(posi.toInt())
    }

    override fun mpSelectClick(position: Int, item: String) {
        playRoute(position)
    }

    override fun playReset(pause: Boolean) {
        if (pause) {
            stopAndroidAutoMove()
        } else {
            resumeAndroidAutoMove()
        }
    }


    /**
     * These fields are static. They are shared by every MapsActivity instance and outlive activity
     * recreation within the process.
     */
    companion object {

        private var attendanceLoading = false
        private var focusingUserIDLT = false
        private var mBottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
        private var searchContainerEnableState = false
        private var trackUserPosition = HashMap<String, Int>()
        private var trackAllUsers = ArrayList<Track>()
        private var focusingUserID = ""
        private var mPrepareLoadTimeLineData = true
        private var focusingUserIDpos = ""

        private fun onMapReadyMarkerClick(themapsactivity: MapsActivity, it: Marker) : Boolean{
            it.run {
                if(this.tag != null){
                    // Any non-null tag must be an InfoWindowData; another tag type throws
                    // ClassCastException here.
                    val mDetails = it.tag as InfoWindowData
                    themapsactivity.userMarkerClick(mDetails)
                }
            }
            // Always returns false, whatever userMarkerClick decides, so the map still runs its
            // default marker handling.
            return false
        }

        private fun onMapReadyMarkerInfoClick(themapsactivity: MapsActivity, it : Marker){
            it.run {
                if(this.tag != null){
                    val markeTag = it.tag as InfoWindowData
                    // Task markers open the task detail screen with the marker id as
                    // leadActivityId. Attendance markers show their status and location in an
                    // alert.
                    if (markeTag.type.equals("task")){
                        val i = Intent(themapsactivity, TaskDetailActivity::class.java)
                        i.putExtra("leadActivityId", markeTag.id)
                        themapsactivity.startActivity(i)
                    }else if (markeTag.type.equals("attendance")){
                        CommonUtils.showAlert(themapsactivity, markeTag.attendanceStatus , markeTag.attendanceLocation , false , "Close" , true){
                        }
                    }
                }
            }
        }
    }
}
