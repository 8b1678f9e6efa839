/*
 * Handles the outcome of a Dexter multi-permission request made for attendance. The rationale step
 * is skipped by continuing the request at once. When every permission is granted, it marks the
 * fragment as coming from a permission flow and retries attendance with the stored task id. If any
 * permission is permanently denied, it opens the app settings.
 */
package com.sytaria.ui.attendance

import android.app.Activity
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.sytaria.utils.CommonUtils

class AttendanceSettingsPermissionListener(
    private val attendanceFragment: AttendanceFragment,
    private val activity: Activity
) : MultiplePermissionsListener {
    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>,
        token: PermissionToken,
    ) {
        token.continuePermissionRequest()
    }

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            attendanceFragment.isFromPermission = true
            attendanceFragment.attendanceAttempt("", attendanceFragment.task_id)
        }
        // This is checked separately from the grant check, so a partial denial without a permanent
        // one does nothing.
        if (report.isAnyPermissionPermanentlyDenied) {
            CommonUtils.openSettings(activity)
        }

    }

}
