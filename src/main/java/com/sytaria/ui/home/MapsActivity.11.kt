package com.sytaria.ui.home

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.GsonBuilder
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.UserDetails
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.getValue
import com.sytaria.databinding.ActivityMapsBinding
import com.sytaria.ui.account.AccountFragment
import com.sytaria.ui.applogin.ForceUpdateActivity
import com.sytaria.ui.attendance.AttendanceFragment
import com.sytaria.ui.notify.Notify
import com.sytaria.ui.splash.SplashViewModel
import com.sytaria.ui.task.TaskFragment
import com.sytaria.ui.timeline.AutoLogoutViewModel
import com.sytaria.ui.timeline.TimeLineFragment
import com.sytaria.ui.track.Track
import com.sytaria.ui.track.TrackFragment
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.customviews.MyTextViewSemiBold
import com.sytaria.utils.services.tracking.MessageEvent
import org.greenrobot.eventbus.EventBus

class MapsActivity : BaseActivity(), OnMapReadyCallback, AttendanceFragment.OnFragmentInteractionListener,
    AccountFragment.OnFragmentInteractionListener,
    TrackFragment.GetTrackUserDatas, TrackFragment.TrackUserClickInterface, TimeLineFragment.OnFragmentInteractionListener,
    TimeLineFragment.TimelineSlidePanelInterface, TaskFragment.TaskInterface {

    companion object {
        var mBottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
        /**
         * Shared by all instances. An empty string means no user is in focus.
         */
        var focusingUserID: String = ""
    }

    private val preference = PreferenceHelper
    
    private var setting_location_mode = -1 // 1 or 2 means low location accuracy
    private var mGpsAlertOneTimeShow = true
    private var defaultZoomLevel = 15f
    private var autoLogOutViewModel: AutoLogoutViewModel? = null
    private var splashViewModel: SplashViewModel? = null
    private var autologoutDesc: TextView? = null
    private var loader: ProgressBar? = null
    private var context: Context? = null
    private var draggableFragment: Fragment? = null
    private var mActivityBinding: ActivityMapsBinding? = null
    private var mGpsRunnable: Runnable? = null
    private var mGpsHandler: Handler? = null
    var mMap: GoogleMap? = null
    
    private var userData: UserDetails? = null
    


    fun updateTimelineWS(trackUserId: String, active: Boolean, location: String, lastSeen: String, battery: String) {
        try {
            // Only updates for the user in focus, and only while the timeline is the draggable
            // fragment, are applied. Any exception is logged and dropped.
            if ((focusingUserID != "") && (focusingUserID == trackUserId) && draggableFragment!=null && mCurrentFocusUserModel!=null) {
                if (draggableFragment is TimeLineFragment) {
                    mCurrentFocusUserModel?.active = active
                    mCurrentFocusUserModel?.locationname = location
                    // An empty battery value keeps the last known level.
                    if(battery!="") mCurrentFocusUserModel?.batterylevel = battery
                    mCurrentFocusUserModel?.last_seen_gmt = lastSeen
                    (draggableFragment as TimeLineFragment).updateWhiteStrip(mCurrentFocusUserModel, true)
                }
            }
        } catch (e: Exception) { Log.d("ATTENDANCENOTIFY","updateTimelineWS "+e) }
    }

    private var dialog: Dialog? = null
    private fun autoLogoutAlert(title: String, msg: String,btn1:String,btn2:String) {
        // Closes any earlier prompt so that only one is open at a time.
        dialog?.dismiss()
       dialog= CommonUtils.showConfirmationDialog(this@MapsActivity, title, msg,0,btn1) {
        }
        // These views are looked up on CommonUtils.confirmDialog, so showConfirmationDialog must
        // have set it before this point.
        val dialogBtn = CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.accept)
        val dialogBtn2 = CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.btn2)
        loader=CommonUtils.confirmDialog!!.findViewById<ProgressBar>(R.id.sloader)
        autologoutDesc = CommonUtils.confirmDialog!!.findViewById<TextView>(R.id.desc)
        dialogBtn.setOnClickListener {
            // Hiding both buttons keeps the logout request from being sent twice while it runs.
            dialogBtn.visibility=View.GONE
            dialogBtn2.visibility=View.GONE
            val tempparent = getValue(getPreference(), "parent_activity_id", "").toString()
            // Without a stored parent activity id there is nothing to log out of, so an error is
            // shown and the dialog closes.
            if(tempparent!=""){
                CommonUtils.fbPing("auto_logout_reminder","clicked Yes")
                autoLogOutViewModel?.getAutoLogoutAPI(getUserData()?.user_id!!,tempparent)
            }else{
                CommonUtils.showToast(this, resources.getString(R.string.defaulterrormsg))
                dialog?.dismiss()
            }

        }
        dialogBtn2.setText(btn2)
        dialogBtn2.setOnClickListener {
            openAttendance()
            dialog?.dismiss()
        }
        dialog?.show()
    }

    private fun GpsStatusUpdate(data: Track?, gpsstatus:Int, sl_mode:Int) {
        setting_location_mode= sl_mode

        var gpsSattus = "GPS Connection Off"
        if(gpsstatus==1){
            gpsSattus = if(sl_mode==2 || sl_mode==1) "Location Accuracy - Low" else "GPS Connection On"
        }

        data?.gps_status = gpsSattus
        // Only modes 1 and 2 with GPS on show the extra accuracy info view.
        if(gpsstatus==1 && (setting_location_mode==2 || setting_location_mode==1)){

            ContextCompat.getDrawable(this, R.drawable.gps_info_bg)
            mActivityBinding?.infoGps?.visibility = View.VISIBLE
            mActivityBinding?.gpsBgShadow?.setBackgroundResource(R.drawable.gps_info_bg)
        } else if(gpsstatus==1) {

            ContextCompat.getDrawable(this, R.drawable.gps_info_on_bg)
            mActivityBinding?.gpsBgShadow?.setBackgroundResource(R.drawable.gps_info_on_bg)
        }else{
            ContextCompat.getDrawable(this, R.drawable.gps_info_off_bg)
            mActivityBinding?.gpsBgShadow?.setBackgroundResource(R.drawable.gps_info_off_bg)
        }
        mActivityBinding?.gpsStatus?.text = data?.gps_status

        // In low-accuracy mode the banner stays up and the one-time flag is re-armed. With plain
        // GPS on, it shows once and hides after 5 seconds. With GPS off for the focused user, it
        // shows again and is re-armed.
        if(gpsstatus==1 && (setting_location_mode==2 || setting_location_mode==1)){
            mActivityBinding?.gpsContainer?.visibility = View.VISIBLE
            mGpsAlertOneTimeShow = true
        }else if(gpsstatus==1 && mGpsAlertOneTimeShow){
            mActivityBinding?.gpsContainer?.visibility = View.VISIBLE
            mGpsAlertOneTimeShow = false
            mGpsRunnable = Runnable { mActivityBinding?.gpsContainer?.visibility = View.GONE }
            mGpsHandler?.postDelayed(mGpsRunnable!!, 5000)
        }else{
            if((gpsstatus==0) && data?.user_id.equals(focusingUserID)){
                //Gps is Turned Off Once Hide this and the turn on again show
                mGpsAlertOneTimeShow = true
                mActivityBinding?.gpsContainer?.visibility = View.VISIBLE
            }
        }

    }

    fun setBearing(latLng:LatLng, bearing:Float) {
        // A bearing of 0 or less leaves the camera as it is. Otherwise the camera is reset to the
        // default zoom with no tilt.
        if(bearing > 0) {
            val oldPos = CameraPosition.Builder()
                .target(latLng)
                .zoom(defaultZoomLevel)
                .bearing(bearing)
                .tilt(0F)
                .build()
            mMap?.moveCamera(CameraUpdateFactory.newCameraPosition(oldPos))
        }
    }

    private var mCurrentFocusUserModel: Track? = null

    override fun resetPlayBtn() {
        reloadPaths()
        resetRoutePlay()
        toggleRouteBtn(show = true)
    }

    override fun updatedPeekHeight(height: Int, playBtnBottom: Int) {
        if (mBottomSheetBehavior != null) {
            mActivityBinding?.showRoute!!.setMarginLeft(playBtnBottom)
            mActivityBinding?.playContainerBg!!.setMarginLeft(playBtnBottom)
            mActivityBinding?.closePlayContainer!!.setMarginLeft(playBtnBottom)
            mActivityBinding?.playBtn!!.setMarginLeft(playBtnBottom)
            mActivityBinding?.simpleSeekBar!!.setMarginLeft(playBtnBottom)
            // With no offset, seekbartime still gets a margin of 20 rather than 0.
            if(playBtnBottom==0){ mActivityBinding?.seekbartime!!.setMarginLeft(20) } else{ mActivityBinding?.seekbartime!!.setMarginLeft(playBtnBottom) }

            // height is a dimension resource id, not pixels, and is resolved to pixels here. The
            // true argument animates the peek height change.
            mBottomSheetBehavior?.setPeekHeight(BaseApplication.getBaseApplication().resources.getDimensionPixelSize(height), true)
        }
    }

    override fun trackLoader(value: Int) {
        if (mBottomSheetBehavior != null) {
            // value is a View visibility constant. It is ignored while the sheet is expanded, so
            // the progress bar does not change over the open panel.
            if (mBottomSheetBehavior!!.state != BottomSheetBehavior.STATE_EXPANDED) {
                mActivityBinding?.trackProgress?.visibility = value
            }
        }
    }

    /**
     * Adds to the current bottom margin rather than replacing it, so calling it twice with 10
     * leaves the margin 20 larger.
     */
    fun setMarginBottom(v: View, bottom: Int) {
        val lp = v.layoutParams as ViewGroup.MarginLayoutParams
        lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin + bottom)
    }

    /**
     * Despite its name, this replaces only the bottom margin with the given value and keeps the
     * left, top and right margins. Reassigning layoutParams makes the new margin take effect.
     */
    fun View.setMarginLeft(bottom: Int) {
        val layoutParams =
            this.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(
            layoutParams.leftMargin,
            layoutParams.topMargin,
            layoutParams.rightMargin,
            bottom
        )
        this.layoutParams = layoutParams
    }

    private fun gotoForceUpdateActivity() {
        CommonUtils.logEvent("SplashActivity - Force Update")
        val intent = Intent(this, ForceUpdateActivity::class.java)
        // Pending notifications are cleared before leaving. finish() keeps Back from returning
        // here.
        Notify().clearAllNotification(this)
        startActivity(intent)
        finish()
    }

    fun updateMap() {
        val json = getValue(preference, "user_data", "").toString()
        // When user_data is empty, Gson returns null, and the stored map_type preference decides
        // the map type.
        userData = GsonBuilder().create().fromJson(json, UserDetails::class.java)
        // A map_style of 1 forces the normal map type whatever map_type says.
        if (userData != null && userData!!.map_style == 1) {
            mMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
        } else if (getValue(preference, "map_type", 0) == 2) { // HYBRID MAPtYPE
            mMap?.mapType = GoogleMap.MAP_TYPE_HYBRID
        } else { // NORMAL MAPtYPE
            mMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
        }
        // A map_style of 2 clears custom styling. Any other value applies the bundled style.
        if(userData?.map_style==2){
            mMap?.setMapStyle(null)
        }else{
            mMap?.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style))
        }
    }

    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        super.onNetworkConnectionChanged(isConnected)
        // Offline attendance is synced only when the feature is enabled and the connection has
        // come back.
        if(userData?.offline_attendance==1 && isConnected) EventBus.getDefault().post(MessageEvent("offlineAttendanceSync"))
    }

    private fun checkAPIToken() {
        // A token is fetched only when none is stored. Missing ids are sent as "0".
        if (getValue(preference,"API_TOKEN","") == "") {
            val userId = getValue(preference,"t_user_id","0").toString()
            val companyId =getValue(preference,"t_cmp_id","0").toString()
            splashViewModel?.getAPIToken(userId,companyId)
        }
    }

}
