/*
 * When invoked as a function, it sets the attendance message button's label to the retry string,
 * and throws if the fragment has no activity.
 */
package com.sytaria.ui.attendance

import com.sytaria.R

class AttendanceRetryLabelAction(private val attendanceFragment: AttendanceFragment) : () -> Unit {
    override fun invoke() {
        attendanceFragment.mFragmentBinding?.attenMsgButton?.setText(
            attendanceFragment.activity!!.getString(
                R.string.retry
            )
        )
    }
}
