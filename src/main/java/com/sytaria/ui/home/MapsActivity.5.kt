/*
 * Map screen that takes the Google Map through OnMapReadyCallback and answers callbacks from the
 * attendance, account, track, timeline and task fragments, holding marker and flag state for them.
 */
package com.sytaria.ui.home

import android.annotation.SuppressLint
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Marker
import com.sytaria.data.BaseActivity
import com.sytaria.ui.account.AccountFragment
import com.sytaria.ui.attendance.AttendanceFragment
import com.sytaria.ui.task.TaskFragment
import com.sytaria.ui.timeline.TimeLineFragment
import com.sytaria.ui.track.TrackFragment

/**
 * Silences lint's ignored-return-value warning for the whole class.
 */
@SuppressLint("CheckResult")
class MapsActivity : BaseActivity(), OnMapReadyCallback,
    AttendanceFragment.OnFragmentInteractionListener, AccountFragment.OnFragmentInteractionListener,
    TrackFragment.GetTrackUserDatas,
    TrackFragment.TrackUserClickInterface,
    TimeLineFragment.OnFragmentInteractionListener, TimeLineFragment.TimelineSlidePanelInterface, TaskFragment.TaskInterface {

    /**
     * A second put with an existing key replaces that key's marker.
     */
    private var userMarkers = HashMap<String, Marker>()

    /**
     * Nullable, so it has three states: unset, true or false.
     */
    private var mFirstPress : Boolean? = null

    private var mPrepareLoadDetails = false

    companion object {
        /**
         * Companion-held, so one value is shared by every instance and outlives each activity.
         */
        private var focusingUserIDpos = ""
    }
}
