/*
 * Declares an activity extending BaseActivity that serves as the Google Maps ready callback and as
 * the listener for the attendance, account, track, timeline and task fragments, holding three
 * private state fields.
 */
package com.sytaria.ui.home

import com.google.android.gms.maps.OnMapReadyCallback
import com.sytaria.data.BaseActivity
import com.sytaria.ui.account.AccountFragment
import com.sytaria.ui.attendance.AttendanceFragment
import com.sytaria.ui.task.TaskFragment
import com.sytaria.ui.timeline.TimeLineFragment
import com.sytaria.ui.track.TrackFragment

class MapsActivity : BaseActivity(), OnMapReadyCallback, AttendanceFragment.OnFragmentInteractionListener,
        AccountFragment.OnFragmentInteractionListener, TrackFragment.GetTrackUserDatas, TrackFragment.TrackUserClickInterface,
        TimeLineFragment.OnFragmentInteractionListener, TimeLineFragment.TimelineSlidePanelInterface, TaskFragment.TaskInterface {

    /**
     * Nullable, so null means no state has been assigned yet.
     */
    private var mFocusedUserGpsState: Int? = null

    /**
     * Holds 0f until it is assigned.
     */
    private var defaultZoomLevel: Float = 0f

    private var mPrepareLoadDetails: Boolean = false
}
