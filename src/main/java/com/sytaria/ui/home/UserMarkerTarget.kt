/*
 * Receives a bitmap loaded by Glide and uses it to redraw one user's map marker. On the UI thread
 * it fills the activity's custom marker view with the image, attendance time, status text, colour
 * and address, and attaches an info window adapter and a tag to the marker keyed by userId. It
 * then renders the custom view to a bitmap and sets that bitmap as the marker's icon. The view
 * must be filled before it is captured, because the icon is taken from what the view shows.
 */
package com.sytaria.ui.home

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.sytaria.R
import com.sytaria.data.model.InfoWindowData
import com.sytaria.data.preference.getValue
import com.sytaria.utils.CustomInfoWindowGoogleMap
import com.sytaria.utils.DeviceUtils
import com.sytaria.utils.services.tracking.LocationUpdateService

class UserMarkerTarget(
        private var activity: MapsActivity,
        private var loginStatusType: Int,
        private var lastLogin: String,
        private var lastLogout: String,
        private var loginStatus: String,
        private var address: String,
        private var userId: String,
        private var name: String,
        private var showInfo: Boolean,
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        try {
            // runOnUiThread runs the block at once when it is already on the UI thread, and only
            // then do exceptions from the block reach this catch.
            activity.runOnUiThread {

                activity.userDetailMarkerGroup?.visibility = View.GONE
                activity.userMarkerImage?.setImageBitmap(resource)

                // The default colour and the "-" time are kept when the status type is outside 1
                // to 4. For example, type 3 with lastLogout "10:30" ends with "10:30" and
                // checkout_background, while type 0 ends with "-" and logout_background.
                var color = activity.resources!!.getColor(R.color.logout_background)
                activity.attendanceTime!!.text = "-"
                activity.attendanceStatus!!.setTextColor(color)

                // The status type picks which time is shown and the status colour
                if (loginStatusType == 1) {
                    // Types 1 and 2 show lastLogin, and types 3 and 4 show lastLogout. When that
                    // time is empty, attendanceTime keeps the "-" and the status keeps the default
                    // colour set above.
                    if (lastLogin.isNotEmpty()) {
                        activity.attendanceTime!!.text = lastLogin
                        color = activity.resources!!.getColor(R.color.login_background)
                        activity.attendanceStatus!!.setTextColor(color)
                    }
                } else if (loginStatusType == 2) {
                    if (lastLogin.isNotEmpty()) {
                        activity.attendanceTime!!.text = lastLogin
                        color = activity.resources!!.getColor(R.color.checkin_background)
                        activity.attendanceStatus!!.setTextColor(color)
                    }
                } else if (loginStatusType == 3) {
                    if (lastLogout.isNotEmpty()) {
                        activity.attendanceTime!!.text = lastLogout
                        color = activity.resources!!.getColor(R.color.checkout_background)
                        activity.attendanceStatus!!.setTextColor(color)
                    }
                } else if (loginStatusType == 4) {
                    if (lastLogout.isNotEmpty()) {
                        activity.attendanceTime!!.text = lastLogout
                        color = activity.resources!!.getColor(R.color.logout_background)
                        activity.attendanceStatus!!.setTextColor(color)
                    }
                } else {
                    activity.attendanceTime!!.text = "-"
                }

                activity.attendanceStatus!!.text = loginStatus
                activity.attendanceLocation!!.text = address

                // Only for the signed-in user's own marker, and only while the
                // "attendance_notification" preference is not "1" (its default is "0"), does the
                // location service check run.
                if (userId == activity.userData?.user_id) {
                    if (activity.preference.getValue("attendance_notification", "0") != "1") {
                        DeviceUtils.isMyServiceRunning(LocationUpdateService::class.java)
                    }
                }

                val adapter = CustomInfoWindowGoogleMap(activity)

                activity.mMap?.setInfoWindowAdapter(adapter)
                // The tag carries the time as read back from the view, so it is either the chosen
                // login or logout time or "-", plus the colour picked above. A userId with no
                // marker skips this call and the later marker calls.
                activity.userMarkers[userId]?.tag = InfoWindowData(loginStatus, address, activity.attendanceTime!!.text.toString(), color, name, "user", userId)

                if (showInfo == true) {
                    // Hiding the info window first and then showing it re-opens the window, so it
                    // is built from the tag just set.
                    activity.userMarkers[userId]?.hideInfoWindow()
                    activity.userMarkers[userId]?.showInfoWindow()
                }

                val bitmap = activity.getBitmapFromView(activity.sCustomMarkerView1!!)

                if (bitmap != null) {
                    activity.userMarkers[userId]?.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
                }

                // The marker the activity is focusing on is made visible once its icon has been
                // set.
                if (MapsActivity.focusingUserID == userId) {
                    activity.userMarkers[userId]?.isVisible = true
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
