package com.sytaria.ui.home

import android.animation.ValueAnimator
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.BaseApplication
import com.sytaria.databinding.ActivityMapsBinding
import com.sytaria.ui.account.AccountFragment
import com.sytaria.ui.attendance.AttendanceFragment
import com.sytaria.ui.task.TaskFragment
import com.sytaria.ui.timeline.TimeLineFragment
import com.sytaria.ui.track.Track
import com.sytaria.ui.track.TrackFragment
import java.util.Calendar
import java.util.LinkedList

class MapsActivity : BaseActivity(), OnMapReadyCallback, AttendanceFragment.OnFragmentInteractionListener,
        AccountFragment.OnFragmentInteractionListener, TrackFragment.GetTrackUserDatas,
        TrackFragment.TrackUserClickInterface, TimeLineFragment.OnFragmentInteractionListener, TimeLineFragment.TimelineSlidePanelInterface,
        TaskFragment.TaskInterface {

    var mMap: GoogleMap? = null
    private var mActivityBinding: ActivityMapsBinding? = null
    private var fragment: Fragment? = null
    private var marker: Marker? = null
    private var playId = 0
    private var playIdCount = 0
    private var playRouteCompleted = false
    // fun reCalculateBounds(): rebuild the map bounds from the visible markers and route polylines, then zoom to them
    fun reCalculateBounds(){
       try {
            boundsBuilder = LatLngBounds.Builder()

            // The focused user's marker is added even when it is hidden; the loop below adds only
            // visible user markers.
            if(focusingUserID != ""){
                if(userMarkers.size > 0 && userMarkers[focusingUserID] != null ){
                    boundsBuilder.include(userMarkers[focusingUserID]?.position)
                }
            }


           // Keys are copied into a list so each marker can be looked up by index.
           if(userMarkers.size > 0){
               val keys = ArrayList(userMarkers.keys)
               for(i in 0 until userMarkers.size){
                   if(userMarkers[keys[i]]?.isVisible!!)
                       boundsBuilder.include(userMarkers[keys[i]]?.position)
               }
           }

           if (userLocationMarker.size > 0){
               for(markers in userLocationMarker){
                   if (markers.isVisible) boundsBuilder.include(markers.position)
               }
           }

           // Task markers have no visibility check, so every one that is present widens the
           // bounds.
           if(userTaskMarker.size > 0){
               val keys = ArrayList(userTaskMarker.keys)
               for(i in 0 until  userTaskMarker.size){
                   if(userTaskMarker[keys[i]] != null)
                       boundsBuilder.include(userTaskMarker[keys[i]]!!.position)
               }
           }

           // A failure while reading route points is caught here, so the markers already added
           // still reach mapBoundsAndZoom.
           try {
               if (routeSelectedDataActivityIds.size > 0) {
                   for (i in 0 until routeSelectedDataActivityIds.size) {
                       val activityId = routeSelectedDataActivityIds[i]
                       if (routePolyPath[activityId] != null) {
                           for (k in 0 until routePolyPath[activityId]!!.size) {
                               if (routePolyPath[activityId] != null
                                       && mapPolylines[activityId] != null) {
                                   // Only points of polylines currently shown on the map widen the
                                   // bounds.
                                   if (mapPolylines[activityId]?.isVisible!!
                                           && routePolyPath[activityId]!!.get(k) != null) {
                                       val latlng = routePolyPath[activityId]!!.get(k)
                                       val lat = latlng.latitude
                                       val lon = latlng.longitude
                                       val builderLatLng =
                                               LatLng(lat, lon)
                                       boundsBuilder.include(builderLatLng)
                                   }
                               }
                           }
                       }
                   }
               }
           }catch (e : Exception){
               e.printStackTrace()
           }

           // Any exception from building or applying the bounds is printed and swallowed, so the
           // camera simply stays where it was.
           mapBoundsAndZoom(boundsBuilder)
       }catch (e : Exception){
           e.printStackTrace()
       }
    }
    private var draggableFragment: Fragment? = null
    // fun playAnimation(int) : start the route seekbar animation
    private fun playAnimation(playID: Int?){
        // Progress is reset before the animator is built, so every run starts at 0 and goes up to
        // the current max.
        mActivityBinding?.simpleSeekBar?.progress = 0  // Reset the seek bar progress
        anim = ValueAnimator.ofInt(mActivityBinding?.simpleSeekBar?.progress!!,
                mActivityBinding?.simpleSeekBar?.max!!)  // Set the Animation Value as Integer
        // The duration is fixed, so the speed depends on the path length. With 25 points, max is
        // 24 and each step takes about 10000 / 24 ≈ 417 ms.
        anim!!.duration = 10000 // set duration as 10000
        anim!!.addUpdateListener { animation ->
            val progress = animation.animatedValue as Int
            mActivityBinding?.simpleSeekBar?.progress = progress
            // Runs once, when the end of the bar is reached. It resets the button and the bar,
            // then moves playIdCount on to the next selected activity.
            if(mActivityBinding?.simpleSeekBar?.max!!  <= progress){
                playRouteCompleted = true
                anim?.cancel()
                mPlayRouteStatus = "play"
                mActivityBinding?.playBtn?.setImageResource(R.drawable.ic_play_arrow_black)
                mActivityBinding?.simpleSeekBar?.progress = 0
                if((++playIdCount) < routeSelectedDataActivityIds.size){
                    // Only a call made with playID 0 moves on to the next activity and starts it.
                    // That restart also passes 0, so playback continues through the whole list.
                    if(playID == 0) {
                        playId = routeSelectedDataActivityIds[playIdCount]
                        mActivityBinding?.simpleSeekBar?.apply {
                            // Max is the last point index of the next path, or 0 when the path is
                            // missing or empty.
                            max = if (routePolyPath[playId] != null && routePolyPath[playId]!!.size > 0) {
                                routePolyPath[playId]!!.size - 1
                            } else {
                                0
                            }
                        }
                        playRouteCompleted = false
                        playAnimation(0)
                    }
                    mapBoundsAndZoom(routeBounds[playId]!!)
                    mPlayRouteStatus = "playing"
                    mActivityBinding?.playBtn?.setImageResource(R.drawable.ic_pause_black)
                }
            }
            // The close flag is checked on every frame, so playback stops at the next update after
            // it is set.
            if(mClosePlayRouteClicked) { resetRoutePlay() }
        }
        anim?.start()
    }
    private var mClosePlayRouteClicked = false
    // fun resetRoutePlay() : stop the route playback animation and reset its state
    private fun resetRoutePlay() {
        playRouteCompleted = false
        anim?.cancel()
        mPlayRouteStatus = "play"
    }
    /**
     * These fields are shared by every instance of this activity, not kept per instance.
     */
    companion object{
        private var trackAllUsers = ArrayList<Track>()
        private var focusingUserID= ""
        private var mBottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
        private var calenderInstance = Calendar.getInstance()
        private var routePlayingUserID = ""
        private var focusingUserIDpos = ""
    }
    private var isPageDraggable = false
    private var isTrackUserPage = false
    private var anim: ValueAnimator? = null
    fun openDraggableView(position: Int, dFragment: Fragment, peekHeight: Int, isDraggable: Boolean){
        runOnUiThread {
            // A negative position leaves the selected menu as it was.
            if(position >= 0) selectedMenu = position
            isPageDraggable = isDraggable
            draggableFragment = dFragment
            val fragTransaction = supportFragmentManager.beginTransaction()
            fragTransaction.replace(R.id.filter_fragment, draggableFragment!!)
            fragTransaction.addToBackStack(null)
            fragTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            fragTransaction.commit()
            mBottomSheetBehavior?.setPeekHeight(peekHeight, true)
            mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            mBottomSheetBehavior?.isHideable = false
            // The bottom padding matches the sheet's peek height, so map content and controls are
            // not drawn under the collapsed sheet.
            mMap?.setPadding(0, BaseApplication.getBaseApplication().resources.getDimensionPixelSize(R.dimen.dimen_86),
                    0, mBottomSheetBehavior?.peekHeight!!)
        }
    }
    fun hideDraggableView(){
        isTrackUserPage = false
    }
    private var mCurrentFocusUserModel: Track? = null
    private var mPrepareLoadDetails = false
    fun trackUserDetails(){
        if(draggableFragment is TimeLineFragment){
            // Both flags are one-shot: each action runs once and its flag is then cleared.
            if(mTrackUserFocusCliked){
                (draggableFragment as TimeLineFragment).updateTodayDate(calenderInstance)
                mTrackUserFocusCliked = false
            }
            if(mPrepareLoadDetails){
                (draggableFragment as TimeLineFragment).updateWhiteStrip(mCurrentFocusUserModel, false)
                (draggableFragment as TimeLineFragment).callTimeLineUserDetailsAPI()
                mPrepareLoadDetails = false
            }
            mMap?.setPadding(0, BaseApplication.getBaseApplication().resources.getDimensionPixelSize(R.dimen.dimen_86),
                    0, mBottomSheetBehavior?.peekHeight!!)
        }
    }
    private var selectedMenu = 0
    private var mTrackUserFocusCliked = false
    private lateinit var boundsBuilder: LatLngBounds.Builder
    val userMarkers = HashMap<String, Marker>()
    private lateinit var routePolyPath: LinkedHashMap<Int, ArrayList<LatLng>>
    private lateinit var routeBounds: LinkedHashMap<Int, LatLngBounds.Builder>
    private lateinit var routeSelectedDataActivityIds: LinkedList<Int>
    private lateinit var mapPolylines: LinkedHashMap<Int, Polyline>
    fun showFocusUserMarkerOnly(mFocusUserId: String){
        removeTaskMarkers()
        // An empty id means no focus. All markers are shown and every selected route polyline is
        // removed.
        if(mFocusUserId == "") removePolylineAll(true, routeSelectedDataActivityIds)
        val keys = ArrayList(userMarkers.keys)
        for(i in 0 until userMarkers.size){
            userMarkers[keys[i]]?.isVisible = keys[i] == mFocusUserId || mFocusUserId == ""
            if(routePlayingUserID != "" && keys[i] == routePlayingUserID){
               // focusingUserIDpos is parsed as an index into trackAllUsers. A bad index or a null
               // coordinate is silently ignored, and the marker does not move.
               try { val dd = android.location.Location(""); dd.latitude = trackAllUsers[Integer.parseInt(focusingUserIDpos)].lat!!.toDouble()
                   dd.longitude = trackAllUsers[Integer.parseInt(focusingUserIDpos)].lng!!.toDouble(); moveUserMarker(dd, userMarkers[routePlayingUserID], routePlayingUserID)}catch (ignored: Exception){}
            }
            if(keys[i] == mFocusUserId){
                userMarkers[keys[i]]?.showInfoWindow()
            }else{
                userMarkers[keys[i]]?.hideInfoWindow()
            }
        }
        // Both branches recalculate the bounds, so focused and unfocused calls zoom the same way.
        if(mFocusUserId != "" && userMarkers[mFocusUserId] != null){
           reCalculateBounds()
           return
        }
        reCalculateBounds()
    }
    private lateinit var mPlayRouteStatus: String
    private lateinit var mLiveTrackListenerRef: HashMap<String, DatabaseReference>
    private var trackUserListener: ValueEventListener? = null
    private fun listenFBUser(firebaseData: DatabaseReference, userId: String){
        // Each user's reference is stored so that removeFBUser can later detach the same shared
        // listener.
        mLiveTrackListenerRef[userId] = firebaseData.child(userId)
        if(mLiveTrackListenerRef.size > 0 && mLiveTrackListenerRef[userId] != null){
            mLiveTrackListenerRef[userId]!!.addValueEventListener(trackUserListener!!)
        }
    }
    private val userTaskMarker = HashMap<String, Marker>()
    private lateinit var userLocationMarker: ArrayList<Marker>
    private fun removeFBUser(userId: String){
        // Removing a user that was never registered does nothing.
        if(mLiveTrackListenerRef.size > 0 && mLiveTrackListenerRef[userId] != null){
            mLiveTrackListenerRef[userId]!!.removeEventListener(trackUserListener!!)
            mLiveTrackListenerRef.remove(userId)
        }
    }
}
