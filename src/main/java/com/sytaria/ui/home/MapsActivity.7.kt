/*
 * Declares an activity that serves as the Google Maps ready callback and implements the
 * attendance, account, track, timeline and task fragment interfaces, holding state fields that all
 * start unset.
 */
package com.sytaria.ui.home

import com.google.android.gms.maps.OnMapReadyCallback
import com.sytaria.data.BaseActivity
import com.sytaria.ui.account.AccountFragment
import com.sytaria.ui.attendance.AttendanceFragment
import com.sytaria.ui.task.TaskFragment
import com.sytaria.ui.timeline.TimeLineFragment
import com.sytaria.ui.track.TrackFragment
import com.telvevo.timeline.SessionTimeline

class MapsActivity : BaseActivity(), OnMapReadyCallback,
    AttendanceFragment.OnFragmentInteractionListener, AccountFragment.OnFragmentInteractionListener,
    TrackFragment.GetTrackUserDatas,TrackFragment.TrackUserClickInterface,
    TimeLineFragment.OnFragmentInteractionListener,
    TimeLineFragment.TimelineSlidePanelInterface,TaskFragment.TaskInterface {

    /**
     * Both the list and each of its entries may be null, so readers must check both levels.
     */
    private var sessionTimeline: List<SessionTimeline?>?=null

    /**
     * A nullable Boolean gives three states: null means neither true nor false has been set yet.
     */
    private var mRouteLoadedFromServer:Boolean?=null

    private var mFocusedUserLocationState: Int?=null

    private var defaultZoomLevel: Float = 0.0f

    private var halfPeek: Int?=null
}
