/*
 * Handles the back button and the route playback slider for this map activity. onBackPressed walks
 * a chain of cases: some states swallow the press, an open task filter closes, inner pages step
 * back to attendance, and top-level pages need a second press within two seconds to leave.
 * playAnimation runs simpleSeekBar from its current progress to max through a ValueAnimator kept
 * in anim, then swaps the button back to the play icon when it ends.
 */
package com.sytaria.ui.home

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Toast
import androidx.core.view.isVisible
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ktx.database
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.ui.account.AccountFragment
import com.sytaria.ui.attendance.AttendanceFragment
import com.sytaria.ui.task.TaskFragment
import com.sytaria.ui.timeline.TimeLineFragment
import com.sytaria.ui.track.TrackFragment
import com.sytaria.utils.boardcast.GpsLocationReceiver

class MapsActivity : BaseActivity(), OnMapReadyCallback,
    AttendanceFragment.OnFragmentInteractionListener,
    AccountFragment.OnFragmentInteractionListener,
    TrackFragment.GetTrackUserDatas, TrackFragment.TrackUserClickInterface,
    TimeLineFragment.OnFragmentInteractionListener,
    TimeLineFragment.TimelineSlidePanelInterface,
    TaskFragment.TaskInterface {

    /* Receivers */
    private val gpsLocationReceiver = GpsLocationReceiver()

    private var mFocusedUserGpsState: Int? = 1

    private var mFocusedUserLocationState: Int? = 1

    private var selectedMenu: Int = 0

    /* Firebase */
    private lateinit var database: DatabaseReference

    private val TAG = ""

    private  var task_id: String? = ""

    private var task_title: String? = ""

    private   var leadActivityId: String? = ""

    private var reimbmt_id: String? = ""

    private var load_reimbmt: String? = ""

    private var auto_logged_out: String? = ""

    private var auto_logout_text: String? = ""

    val preference: PreferenceHelper = PreferenceHelper(this)

    private var sliderProgress: Int? = null

    private var mPlayRouteStatus: String? = "none"

    private var previousProgress: Int? = null

    override fun onBackPressed() {
        // While the timeline fragment is the draggable one, back does nothing at all.
        if (draggableFragment is TimeLineFragment) {
            return
        } else if (mActivityBinding?.sessionBgContainer?.isVisible == true) {
            // There is no return here, so after the route is cancelled the press still goes on to
            // the checks below.
            cancelRoute()
        } else if (mActivityBinding?.showRoute?.visibility == View.VISIBLE) {
            return
        }

        val fragmentManager = supportFragmentManager

        var killApp = false
        // With the task filter open, back only closes the filter and leaves the page as it is.
        if ((draggableFragment is TaskFragment) && (draggableFragment as TaskFragment).isFilterVisible) {
            (draggableFragment as TaskFragment).setFilters()
            return
        }

        try {
            // An empty back stack or a top-level page (attendance, track, account) counts as
            // leaving the app, which then needs the double-press check below.
            if (fragmentManager!!.backStackEntryCount == 0 || (fragmentManager.findFragmentById(R.id.container_layout) is AttendanceFragment) || fragment is TrackFragment || fragment is AccountFragment || fragment is AttendanceFragment) {
                killApp = true

            } else if (draggableFragment is TaskFragment) {
                // Stepping back from tasks selects the attendance item in the nav menu and checks
                // pending events and notes; failures there are only printed.
                setCurrentFragmentIdentifer("attendance",mActivityBinding!!.navView.menu)
                try {
                    (draggableFragment as TaskFragment).checkPendingEvent()
                    (draggableFragment as TaskFragment).checkPendingNotes()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            // Any failure while checking the fragments is treated as a request to leave.
            killApp = true
        }

        // Both paths clear the draggable fragment and mark the attendance page before handling the
        // press.
        draggableFragment = null
        isAttendancepage = true

        if (!killApp) {
            super.onBackPressed()
            return
        }

            // A second press inside the window sends the task to the background instead of showing
            // the toast.
            if (doubleBackToExitPressedOnce) {
                moveTaskToBack(true)
                super.onBackPressed()
                return
            }

            this.doubleBackToExitPressedOnce = true
            Toast.makeText(this, getString(R.string.one_more_time_press_back), Toast.LENGTH_SHORT).show()

            val Handler = Handler()
            // After 2000 ms the flag resets, so a later single press only shows the toast again.
            Handler.postDelayed(Runnable { doubleBackToExitPressedOnce = false }, 2000)
    }

    private fun playAnimation(startProgress: Int?){

        // A finished slider restarts from zero. With max 100, progress 100 plays 0 to 100, and
        // progress 40 plays 40 to 100, both over the same 3000 ms.
        if(mActivityBinding!!.simpleSeekBar.progress == mActivityBinding!!.simpleSeekBar.max){
            mActivityBinding!!.simpleSeekBar.progress=0
        }
        val progresstime = mActivityBinding!!.simpleSeekBar.progress.toLong()
        anim = ValueAnimator.ofInt(progresstime.toInt(), mActivityBinding!!.simpleSeekBar.max)
        anim?.duration = 3000
        anim?.interpolator = LinearInterpolator()
        anim?.addUpdateListener {
            // Each frame copies the animated value into the seek bar.
            mActivityBinding?.simpleSeekBar?.progress = anim?.animatedValue as Int
        }
        anim?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {

            }

            // Android also calls this after a cancel, so a stopped playback is marked completed
            // too.
            override fun onAnimationEnd(p0: Animator) {
                // Called when the animation ends
                playRouteCompleted = true
                    mActivityBinding?.playBtn?.setImageResource(R.drawable.ic_play_arrow_black)
            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationRepeat(p0: Animator) {

            }

        })

        // The start is posted half a second later on the main looper.
        Handler(Looper.getMainLooper()).postDelayed({
            anim?.start()
        }, 500)
    }

    /**
     * These values live on the class, so every instance of the activity shares them.
     */
    companion object {
        var mDate: String? = null
        var focusingUserID: String? = null
    }
}
