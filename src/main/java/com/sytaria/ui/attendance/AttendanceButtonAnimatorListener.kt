/*
 * Reacts to the end of the attendance button's fill animation and, once the donut progress reaches
 * exactly 100, either syncs pending offline records or starts a fresh attendance attempt. The
 * listener keeps no state of its own; it reads and writes fields on the AttendanceFragment it was
 * given. With fingerprint login enabled and available, it builds an authentication dialog with the
 * fragment as callback and posts its display through a Handler; otherwise it calls
 * attendanceAttempt directly. Animation start and end are logged with the current progress.
 */
package com.sytaria.ui.attendance

import android.animation.Animator
import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.Handler
import com.example.android.fingerprintdialog.FingerprintAuthenticationDialogFragment
import com.sytaria.R
import com.sytaria.ui.attendance.offline_attendance.OfflineDataFetchService
import com.sytaria.ui.home.MapsActivity
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.Stage
import com.sytaria.utils.boardcast.InternetConnectionReceiver

class AttendanceButtonAnimatorListener(private val attendanceFragment: AttendanceFragment) :
    Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {

        }

        /**
         * Only a progress of exactly 100f counts as a completed press; a button released early,
         * say at 60, falls through to the event log at the bottom.
         */
        override fun onAnimationEnd(animation: Animator) {
                CommonUtils.addLog("BUTTON_BUG", "Animation End - " + attendanceFragment.mFragmentBinding?.donutProgress?.progress)
                if (attendanceFragment.mFragmentBinding?.donutProgress?.progress == 100f) {
                    CommonUtils.addLog("DEBUG", "Button Loaded 100%")
                    CommonUtils.logEvent("Attendance - Loaded - 100%")
                    // Clears the location shared through MapsActivity's companion before either
                    // branch runs.
                    MapsActivity.attendanceLocation = null
                        // The sync branch is taken when more than one offline record exists, or
                        // exactly one with isSynced == 0. A single record with isSynced == 1 does
                        // not block a new attempt, and nothing is synced without a connection.
                        val offlineAttendanceData =
                            OfflineDataFetchService(attendanceFragment.activity as Context).allOfflineDataList
                        // Pending offline records are synced first when a connection is available
                        if (offlineAttendanceData.isNotEmpty() && (offlineAttendanceData.size > 1 || offlineAttendanceData.size == 1 && offlineAttendanceData[0].isSynced == 0) && InternetConnectionReceiver.isConnected()) {


                            // Returns the button to its idle look (empty, enabled, scale spring at
                            // 0) so it can be pressed again after the offline check.
                            attendanceFragment.mFragmentBinding?.donutProgress?.progress = 0f
                            attendanceFragment.mFragmentBinding?.donutProgress?.isEnabled = true
                            attendanceFragment.mScaleSpring?.endValue = 0.0
                            attendanceFragment.checkOfflineAttendance("onAttenButton")
                        } else {

                            // Clears state left from an earlier attempt; the ids fall back to "0", but a
                            // map opened by a task's Open Check In hands on that task's id.
                            attendanceFragment.meetingNotesJSON = ""
                            attendanceFragment.apiFailureMNotes = ""
                            attendanceFragment.finalAttendance = false
                            attendanceFragment.lead_id = "0"
                            // An empty task id ("") is treated the same as a missing one and
                            // becomes "0".
                            attendanceFragment.task_id = (attendanceFragment.activity as? MapsActivity)?.task_id?.ifEmpty { "0" } ?: "0"
                            attendanceFragment.form_id = "0"
                            attendanceFragment.task_status = "0"
                            // The clicked flag and keepScreenOn stay set for the whole attempt;
                            // showFingerprintDialog clears both if the dialog cannot be shown.
                            attendanceFragment.isAttendanceClicked = true
                            attendanceFragment.fragmentView?.keepScreenOn = true
                            // A null userData or any value other than 1 skips fingerprint and goes
                            // straight to attendanceAttempt.
                            if (attendanceFragment.userData?.enable_finger_print == 1) {
                                attendanceFragment.initFingerPrint()
                                attendanceFragment.isAttendanceClicked = true
                                if (attendanceFragment.isFingerPrintAvailable) {
                                    attendanceFragment.mFragmentBinding?.donutProgress?.progress = 0f
                                    val fragment = FingerprintAuthenticationDialogFragment()
                                    // Throws if defaultCipherVar is still null at this point.
                                    fragment.cryptoObject = FingerprintManager.CryptoObject(attendanceFragment.defaultCipherVar!!)
                                    fragment.callback = attendanceFragment
                                    // The stage is set to FINGERPRINT only when the cipher
                                    // initialises and the preference, which defaults to true when
                                    // unset, allows it; otherwise the dialog keeps its own default
                                    // stage.
                                    if (attendanceFragment.initCipher(
                                            attendanceFragment.defaultCipherVar!!,
                                            attendanceFragment.DEFAULT_KEY_NAME
                                        ) && attendanceFragment.sharedPreferences.getBoolean(
                                            attendanceFragment.getString(R.string.use_fingerprint_to_authenticate_key),
                                            true
                                        )
                                    ) {
                                        fragment.stage = Stage.FINGERPRINT
                                    }
                                    // Handler() binds to the current thread's looper, so the
                                    // dialog is shown only after this animation callback has
                                    // returned.
                                    val handler = Handler()
                                    handler.post { showFingerprintDialog(fragment) }
                                } else {
                                    // Without an available fingerprint sensor, the progress is
                                    // reset and no attempt is made.
                                    attendanceFragment.resetDonutProgress(true)
                                }

                            } else {
                                attendanceFragment.attendanceAttempt("", attendanceFragment.task_id)
                            }
                        }
                } else if (attendanceFragment.activity != null) {
                    // Logs the partial progress only while the fragment is still attached to an
                    // activity.
                    CommonUtils.logEvent("Attendance - Not Loaded - ${attendanceFragment.mFragmentBinding?.donutProgress?.progress} %")
                }
        }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {
        CommonUtils.addLog("BUTTON_BUG", "Animation Starts - " + attendanceFragment.mFragmentBinding?.donutProgress?.progress)
    }

    /**
     * OutOfMemoryError is an Error rather than an Exception, so it needs its own catch. A detached
     * activity makes the !! throw a NullPointerException, which the second catch handles. Both
     * paths clear the click flag and keepScreenOn so the button does not stay locked.
     */
    private fun showFingerprintDialog(fragment: FingerprintAuthenticationDialogFragment) {
        try {
            fragment.show(
                attendanceFragment.activity?.supportFragmentManager!!,
                attendanceFragment.DIALOG_FRAGMENT_TAG
            )
        } catch (exception: OutOfMemoryError) {
            exception.printStackTrace()
            attendanceFragment.isAttendanceClicked = false
            attendanceFragment.fragmentView?.keepScreenOn = false
        } catch (exception: Exception) {
            exception.printStackTrace()
            attendanceFragment.isAttendanceClicked = false
            attendanceFragment.fragmentView?.keepScreenOn = false
        }
    }



}
