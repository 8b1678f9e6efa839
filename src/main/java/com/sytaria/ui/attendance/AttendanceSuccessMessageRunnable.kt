/*
 * When run, it shows the main attendance container again and hides the message container; nothing
 * happens if the binding is gone.
 */
package com.sytaria.ui.attendance

import android.view.View

class AttendanceSuccessMessageRunnable(private val attendanceFragment: AttendanceFragment) : Runnable {
    override fun run() {
        attendanceFragment.mFragmentBinding?.attenContainer?.visibility = View.VISIBLE
        attendanceFragment.mFragmentBinding?.attenMessageContainer?.visibility = View.GONE
    }
}
