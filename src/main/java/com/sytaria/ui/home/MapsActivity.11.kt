/*
 * Declares an activity that receives Google Maps' ready callback and the listener interfaces of
 * five fragments, and keeps only preference access, location-mode, GPS-alert, zoom and handler
 * state.
 */
package com.sytaria.ui.home

import android.os.Handler
import com.google.android.gms.maps.OnMapReadyCallback
import com.sytaria.data.BaseActivity
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.ui.account.AccountFragment
import com.sytaria.ui.attendance.AttendanceFragment
import com.sytaria.ui.task.TaskFragment
import com.sytaria.ui.timeline.TimeLineFragment
import com.sytaria.ui.track.TrackFragment

class MapsActivity : BaseActivity(), OnMapReadyCallback, AttendanceFragment.OnFragmentInteractionListener,
    AccountFragment.OnFragmentInteractionListener,
    TrackFragment.GetTrackUserDatas, TrackFragment.TrackUserClickInterface, TimeLineFragment.OnFragmentInteractionListener,
    TimeLineFragment.TimelineSlidePanelInterface, TaskFragment.TaskInterface {

    private val preference = PreferenceHelper

    /**
     * Starts at -1, which is outside the 1 and 2 that the note names.
     */
    private var setting_location_mode = -1 // 1 or 2 means low location accuracy

    private var mGpsAlertOneTimeShow = true

    private var defaultZoomLevel = 15f

    /**
     * Stays null until something assigns it, so any use must handle null.
     */
    private var mGpsHandler: Handler? = null
}
