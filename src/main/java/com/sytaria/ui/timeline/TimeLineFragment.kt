/*
 * Shows one tracked user's day inside a slide panel owned by the host activity: a header strip, a
 * stats strip, session tabs and a list of TimelineX rows. The host must implement both
 * OnFragmentInteractionListener and TimelineSlidePanelInterface, or onAttach throws. Date changes
 * from the arrows, the date picker or its Today button are written to shared static fields on
 * MapsActivity (calenderInstance, mDate, dateView). They then trigger a marker request and a
 * timeline request through two fragment-scoped view models. Replies come back through LiveData
 * observers registered in onActivityCreated, which refill timelineData, rebuild the tabs and call
 * back into the host; selecting a tab swaps in a new adapter over all rows or over one session's
 * rows.
 */
package com.sytaria.ui.timeline

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.gson.GsonBuilder
import com.sytaria.R
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.InNotesDetail
import com.sytaria.data.model.UserDetails
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.getValue
import com.sytaria.data.preference.setValue
import com.sytaria.databinding.FragmentTimeline1Binding
import com.sytaria.ui.EventLog.EventLogViewModel
import com.sytaria.ui.checkinapproval.CheckinApprovalDetail
import com.sytaria.ui.history.CustomerHistoryActivity
import com.sytaria.ui.home.MapsActivity
import com.sytaria.ui.meetingnotes.MeetingNotesActivity
import com.sytaria.ui.track.Track
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.boardcast.InternetConnectionReceiver
import com.sytaria.utils.customviews.MyTextViewSemiBold
import com.telvevo.timeline.BatteryPercentage
import com.telvevo.timeline.Duration
import com.telvevo.timeline.Kilometers
import com.telvevo.timeline.Notes
import com.telvevo.timeline.TaskMarker
import com.telvevo.timeline.UserMarkerResponse
import com.mikhaellopez.circularimageview.CircularImageView
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * Bundle key under which newInstance stores the Track and onCreate reads it; the companion's
 * ARG_PARAM1 holds the same value, so both name the same key.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Also serves as TimeLineAdapter's click listener, so row taps, note taps, accuracy taps and
 * customer-history requests from the list come back to the overrides below.
 */
class TimeLineFragment : Fragment(),
    TimeLineAdapter.OnItemClickListner {
    /**
     * Filled in onCreate from the arguments bundle; read by the call button and by the first
     * updateWhiteStrip call.
     */
    private var userTrackInfo: Track? = null
    private var userTrackString: String? = null
    private var param2: String? = null
    private var listener: OnFragmentInteractionListener? = null
    private var timeLineDataBinding: FragmentTimeline1Binding? = null
    /**
     * Per-session lists from the last successful reply; session i sits at index i, shown by tab i
     * + 1, because tab 0 is "All Session".
     */
    private var session_timeline: MutableList<SessionTimeline>? = arrayListOf()
    /**
     * Counts sessions, not tabs: with 3 sessions there are 4 tabs and this is 3. enableSession and
     * sessionViewStatus show the session UI only when it is above 1.
     */
    private var totalTabCounts = 0
    private var mSelectedTabPosition = 0
    /**
     * The combined list for tab 0. It is a val, so every adapter built over it keeps the same
     * instance, and clearing or adding here followed by notifyDataSetChanged updates what is
     * shown.
     */
    private val timelineData = ArrayList<TimelineX>()
    /**
     * Replaced each time loadTimeLine runs; stays null when userData is null, so the notify calls
     * on it then do nothing.
     */
    private var mAdapter: TimeLineAdapter? = null
    private var mRecyclerview: RecyclerView? = null
    private var viewModel: TimeLineViewModel? = null
    private var userDetailsViewModel: WhiteStripeDetailViewModel? = null
    /**
     * Parsed from the "user_data" preference JSON in onCreateView; its user_id and cmp_id are
     * force-unwrapped by both API calls.
     */
    var userData: UserDetails? = null
    private var dateSetListener: DatePickerDialog.OnDateSetListener? = null
    private val cal = Calendar.getInstance()
    /**
     * Captured once when the fragment instance is created; serves as "today" for the Today button
     * and for the check that disables the forward arrow.
     */
    private val todayCal = Calendar.getInstance()
    private var mTimelineSlideInterface: TimelineSlidePanelInterface? = null
    private val preference = PreferenceHelper(BaseApplication.baseApplication)
    /**
     * Set while a date picker is on screen so that a second tap on the date does not open another
     * one; the dismiss listener clears it.
     */
    private var isCalenderOpen = false
    private lateinit var userName: TextView
    private lateinit var userAddress: TextView
    private lateinit var userProfileImg: CircularImageView
    private var reload = false
    private var eventLogViewModel: EventLogViewModel ?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // newInstance always puts a Track under ARG_PARAM1; a bundle without it would make the
        // cast to the non-null Track throw.
        arguments?.let {
            userTrackInfo = it.getSerializable(ARG_PARAM1) as Track
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When parsing yields null, userData stays null and onActivityCreated creates no adapter.
        userData = GsonBuilder().create()
            .fromJson("" + getValue(preference, "user_data", ""), UserDetails::class.java)


        // Inflated with attachToParent false because the framework attaches the returned root to
        // the container itself.
        timeLineDataBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_timeline_1, container, false)

        return timeLineDataBinding!!.root
    }

    /**
     * Both checks run on every attach, and a host missing either interface fails here with a
     * RuntimeException before any view is created.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }

        if (context is TimelineSlidePanelInterface) {
            mTimelineSlideInterface = context
        } else {
            throw RuntimeException("$context must implement closeSlidePanelInterface")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // All three view models are scoped to this fragment through ViewModelProviders.of(this),
        // so each fragment instance gets its own and they outlive configuration changes of this
        // fragment.
        viewModel = ViewModelProviders.of(this).get(TimeLineViewModel::class.java)
        userDetailsViewModel = ViewModelProviders.of(this).get(WhiteStripeDetailViewModel::class.java)
        eventLogViewModel = ViewModelProviders.of(this).get(EventLogViewModel::class.java)
        // Resets the shared calendar to the current moment each time the view is set up, so the
        // timeline always opens on today whatever date was picked before.
        MapsActivity.calenderInstance = Calendar.getInstance()
        mRecyclerview = timeLineDataBinding!!.timelineRecyclerView
        timeLineDataBinding?.dateMinus?.let { CommonUtils.viewRTL(activity!!, it) }
        timeLineDataBinding?.datePlus?.let { CommonUtils.viewRTL(activity!!, it) }

        mRecyclerview?.layoutManager = LinearLayoutManager(activity!!)
        mRecyclerview?.setHasFixedSize(true)
        // The first adapter wraps timelineData itself; later replies only mutate that list.
        mAdapter = userData?.let {
            TimeLineAdapter(
                activity!!,
                timelineData,
                this@TimeLineFragment,
                it
            )
        }
        mRecyclerview?.adapter = mAdapter
        // Starts with the loader hidden both here and in the host; the loading observer below
        // turns it on again when isTimeLineLoading is true.
        timeLineDataBinding?.loader?.visibility = View.GONE
        mTimelineSlideInterface?.trackLoader(View.GONE)
        // Session tabs start hidden on each setup, so the enableSession call below falls through
        // to hideSession until the user picks Show Session from the menu.
        MapsActivity.enableSessionView = false
        // Logging sits in a try so that a failure in it cannot stop the rest of the setup.
        try {
            CommonUtils.logEvent("Timeline - Track User Focused - ${MapsActivity.focusingUserID} focused by ${userData?.user_id}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        enableSession()
        // Hides the list, empty state and retry until the first reply decides which one to show.
        hideTimelineView()
        // Retry refetches only the timeline, not the markers.
        timeLineDataBinding?.retry!!.setOnClickListener {
            hideTimelineView()
            callTimeLineAPI()
        }
        // calenderInstance was assigned at the top of this method, so this block runs on every
        // setup. isTimeLineLoading is set to true before its observer exists; LiveData hands the
        // latest value to an observer once it becomes active, so the loader shows and the arrows
        // are disabled after enableDate has run here.
        if (MapsActivity.calenderInstance != null) {
            viewModel?.isTimeLineLoading?.value = true
            // Blanks the strips and rows and writes today's "yyyy-MM-dd" into MapsActivity.mDate;
            // no request is sent from here.
            updateTodayDate(MapsActivity.calenderInstance!!)
            // Because mDate now equals today's date, this leaves the forward arrow dimmed and
            // disabled.
            enableDate()
            mTimelineSlideInterface?.loaded()
            updateWhiteStrip(userTrackInfo, false)
        }

        // Shows a group that belongs to the activity's layout, not this fragment's.
        activity!!.findViewById<Group>(R.id.sessionDate)?.visibility = View.VISIBLE

        timeLineDataBinding?.dateMinus!!.setOnClickListener {
            deCreaseDate()
        }

        timeLineDataBinding?.datePlus!!.setOnClickListener {
            inCreaseDate()
        }

        // Uses the Track from the arguments with force-unwrapped phone and first_name;
        // updateWhiteStrip decides whether the button is enabled.
        timeLineDataBinding?.callButton!!.setOnClickListener {
            CommonUtils.callFeature(
                activity!!,
                userTrackInfo?.phone!!,
                userTrackInfo?.first_name!!
            )
        }

        viewModel?.let {
            // While loading, the arrows are disabled and both the list and the empty-state
            // containers are hidden. When loading ends, enableDate re-enables the arrows and
            // applies the today check to the forward arrow again.
            it.isTimeLineLoading?.observe(viewLifecycleOwner, Observer { isLoading ->
                timeLineDataBinding?.loader?.visibility =
                    if (isLoading) View.VISIBLE else View.GONE
                mTimelineSlideInterface?.trackLoader(if (isLoading) View.VISIBLE else View.GONE)
                if (isLoading) {
                    disableDate()
                    timeLineDataBinding?.timeLineContainer?.visibility = View.GONE
                    timeLineDataBinding?.emptyTimelineContainer?.visibility = View.INVISIBLE

                } else enableDate()
            })
        }

        // Writes only year, month and day into the shared calendar, keeping its time of day, then
        // reloads through updateDate, which reads that same calendar.
        dateSetListener =
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                MapsActivity.calenderInstance?.set(Calendar.YEAR, year)
                MapsActivity.calenderInstance?.set(Calendar.MONTH, monthOfYear)
                MapsActivity.calenderInstance?.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                updateDate(MapsActivity.calenderInstance!!)
            }

        timeLineDataBinding?.dateContentContainer?.setOnClickListener {
            openDatePicker()
        }

        viewModel?.let {
            // Any request error shows the server-error variant (3) with retry visible.
            it.mTimelineErrorResponse?.observe(viewLifecycleOwner, Observer { anError ->
                mTimelineSlideInterface?.trackLoader(View.GONE)
                CommonUtils.errorHandlingCall(anError, "timeline", activity!!)
                showEmptyTimelineView(3)
                timeLineDataBinding?.retry?.visibility = View.VISIBLE
            })
        }

        viewModel?.let {
            // Handles every timeline reply. Old rows and tabs are removed first so a repeated
            // reply never appends to the previous one.
            it.mTimelineResponse?.observe(viewLifecycleOwner, Observer { timelineModel ->
                mTimelineSlideInterface?.trackLoader(View.GONE)
                if (timelineData.size > 0) timelineData.clear()
                timeLineDataBinding?.sessionTabs?.removeAllTabs()
                // Only responseCode 1 fills the view; any other code shows the empty state with
                // retry and, when the reply carries a non-empty message, that message.
                when (timelineModel.responseCode) {
                    1 -> {
                        // Saved under "allow_coordinate_copy" on every successful reply, including
                        // replies with an empty timeline.
                        setValue(
                            preference,
                            "allow_coordinate_copy",
                            timelineModel.response.allow_coordinate_copy
                        )
                        session_timeline = timelineModel.response.session_timeline.toMutableList()
                        totalTabCounts = timelineModel.response.session_timeline.size
                        // Tabs are built only for more than one session: "All Session" first, then
                        // "Session 1" to "Session n". The first tab added to an empty TabLayout
                        // becomes selected, which fires onTabSelected(0); loadTimeLine(0) then
                        // wraps timelineData, which is still empty at that point and is filled
                        // further down before the final notify.
                        if (session_timeline!!.size > 1) {
                            enableSession()
                            timeLineDataBinding?.sessionTabs?.newTab()?.setText("All Session")
                                ?.let {
                                    timeLineDataBinding?.sessionTabs?.addTab(
                                        it
                                    )
                                }
                            for ((i, session) in timelineModel.response.session_timeline.withIndex()) {
                                timeLineDataBinding?.sessionTabs?.newTab()
                                    ?.setText("Session ${i + 1}")?.let {
                                        timeLineDataBinding?.sessionTabs?.addTab(
                                            it
                                        )
                                    }
                            }
                        } else {
                            // With one session or none, the tab strip stays hidden and the list
                            // keeps showing all rows.
                            hideSession()
                        }

                        // The active session id is the last session's activity_id, or 0 when the
                        // reply has no sessions.
                        MapsActivity.mActiveSessionId = session_timeline?.let {
                            if (it.size != 0) {
                                it[session_timeline!!.size - 1].activity_id
                            } else
                                0
                        } ?: 0

                        // An empty combined timeline shows the no-data variant (4), which hides
                        // retry.
                        if (timelineModel.response == null || timelineModel.response.timeline.isEmpty()) {
                            timeLineDataBinding?.noTimeLine!!.text =
                                getString(R.string.no_timeline_data)
                            showEmptyTimelineView(4)
                        } else {
                            // The copy hint is shown at most once per install: the popup counter
                            // in preferences starts at 0 and is set to 1 right after the alert is
                            // shown.
                            if (timelineModel.response.allow_coordinate_copy == 1) {
                                val allowCoordinateCopyCount =
                                    getValue(preference, "allow_coordinate_copy_popup", 0)
                                if (allowCoordinateCopyCount == 0) {
                                    CommonUtils.showAlert(
                                        activity!!,
                                        "Timeline",
                                        "Tap and hold the address to copy the co-ordinates", false,
                                        "Ok", true
                                    ) { }
                                    setValue(preference, "allow_coordinate_copy_popup", 1)
                                }
                            }
                            showTimelineView()
                            // Rows are copied into the shared timelineData, so the adapter built
                            // over that list for tab 0 sees them on the next notify.
                            for (k in timelineModel.response.timeline) {
                                timelineData.add(k)

                            }
                        }
                    }
                    else -> {
                        showEmptyTimelineView(0)
                        timeLineDataBinding?.retry?.visibility = View.VISIBLE
                        if (timelineModel.responseMessage != "") {
                            timeLineDataBinding?.noTimeLine!!.text =
                                timelineModel.responseMessage
                        }
                    }
                }
                // Runs on every path, including failure codes, so a cleared list is redrawn as
                // empty.
                mAdapter?.notifyDataSetChanged()
            })
        }

        // Looks up buttons with the same ids from the whole activity hierarchy and points them at
        // the same date handlers as the fragment's own arrows.
        activity!!.findViewById<ImageButton>(R.id.dateMinus)?.setOnClickListener {
            deCreaseDate()
        }

        activity!!.findViewById<ImageButton>(R.id.datePlus)?.setOnClickListener {
            inCreaseDate()
        }

        userDetailsViewModel?.let {
            it.isTimeLineDetailLoading?.observe(viewLifecycleOwner, Observer { isLoading ->

            })
        }

        userDetailsViewModel?.let {
            it.mTimelineDetailsErrorResponse?.observe(viewLifecycleOwner, Observer { anError ->
                CommonUtils.errorHandlingCall(anError, "timeline", activity!!)
            })
        }

        userDetailsViewModel?.let {
            // Only a reply with responseCode 1 reaches the host as attendance markers; failures go
            // to the error observer above.
            it.mTimelineMarkerResponse?.observe(viewLifecycleOwner, Observer { whiteStripeUserDetails ->
                if (whiteStripeUserDetails.responseCode == 1) {
                    mTimelineSlideInterface?.showAttendanceMarker(whiteStripeUserDetails.response)
                }
            })
        }


        timeLineDataBinding?.moreButton?.setOnClickListener { view ->
            val popupMenu = PopupMenu(activity!!, timeLineDataBinding?.moreButton!!)
            popupMenu.menuInflater.inflate(R.menu.user_track_options, popupMenu.menu)
            popupMenu.gravity = Gravity.END
            // Menu item index 2 is taken as the session toggle; its title is synced with
            // MapsActivity.enableSessionView each time the menu opens.
            val item = popupMenu.menu.getItem(2)
            item?.title = if (MapsActivity.enableSessionView) "Hide Session" else "Show Session"
            popupMenu.setOnMenuItemClickListener { item->
                when (item.itemId) {
                    R.id.close -> {
                        CommonUtils.logEvent("Track - More - Close")
                        mTimelineSlideInterface?.closeSlidePanel()
                    }
                    // Refresh reloads both the markers and the timeline for the date already
                    // selected.
                    R.id.refresh -> {
                        CommonUtils.logEvent("Track - More - Refresh")
                        callTimeLineUserDetailsAPI()
                        mTimelineSlideInterface?.loaded()
                        callTimeLineAPI()
                    }

                    // Flips the shared enableSessionView flag. Showing still needs more than one
                    // session (see enableSession); hiding also selects tab 0, which brings back
                    // the combined list.
                    R.id.showSession -> {
                        if (!MapsActivity.enableSessionView) {
                            CommonUtils.logEvent("Track - More - Show Session")
                            val item = popupMenu.menu.getItem(2)
                            item?.title = "Hide Session"
                            MapsActivity.enableSessionView = true
                            enableSession()
                        } else {
                            CommonUtils.logEvent("Track - More - Hide Session")
                            val item = popupMenu.menu.getItem(2)
                            item?.title = "Show Session"
                            MapsActivity.enableSessionView = false;
                            hideSession()
                        }
                    }

                }
                true
            }
            popupMenu.show()
        }

        timeLineDataBinding?.sessionTabs?.tabMode = TabLayout.MODE_SCROLLABLE

        timeLineDataBinding?.sessionTabs?.setSelectedTabIndicatorColor(
            ContextCompat.getColor(
                activity!!,
                R.color.theme_blue
            )
        )
        // The indicator height is 2dp converted to pixels, e.g. density 3.0 gives 6px.
        timeLineDataBinding?.sessionTabs?.setSelectedTabIndicatorHeight(
            (2 * resources.displayMetrics.density).toInt()
        )
        timeLineDataBinding?.sessionTabs?.setTabTextColors(
            ContextCompat.getColor(activity!!, R.color.text_color),
            ContextCompat.getColor(activity!!, R.color.theme_blue)
        )
        timeLineDataBinding?.sessionTabs?.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            // The order matters: the list is swapped and the position recorded before the host
            // draws that session's route. The counter label is updated from the same position,
            // e.g. tab 2 of 3 sessions shows "Session 2/3".
            override fun onTabSelected(tab: TabLayout.Tab) {
                CommonUtils.logEvent("Track - Session Tab Clicked - ${tab.position}")
                loadTimeLine(tab.position)
                mSelectedTabPosition = tab.position
                mTimelineSlideInterface?.showSessionRoute(tab.position)
                sessionViewStatus(tab.position)
                mTimelineSlideInterface?.resetPlayBtn()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    /**
     * Needs connectivity; the host is told about the change before the shared calendar steps back
     * one day, and updateDate then reloads. There is no lower bound on the date.
     */
    private fun deCreaseDate() {
        if (InternetConnectionReceiver.isConnected()) {
            if (MapsActivity.calenderInstance != null) {
                mTimelineSlideInterface?.dateChanged()
                MapsActivity.calenderInstance!!.add(Calendar.DATE, -1)
                updateDate(MapsActivity.calenderInstance!!)
            }
        } else {
            CommonUtils.showToast(activity!!, getString(R.string.no_internet))
        }
    }

    /**
     * Nothing here stops a step past today; enableDate disables the forward arrow when mDate
     * equals today, and that keeps this from being reached.
     */
    private fun inCreaseDate() {
        if (InternetConnectionReceiver.isConnected()) {
            if (MapsActivity.calenderInstance != null) {
                mTimelineSlideInterface?.dateChanged()
                MapsActivity.calenderInstance!!.add(Calendar.DATE, 1)
                updateDate(MapsActivity.calenderInstance!!)
            }
        } else {
            CommonUtils.showToast(activity!!, getString(R.string.no_internet))
        }
    }

    /**
     * Shrinks the host panel to the _165sdp peek height with a play-button offset of 0. Selecting
     * tab 0 puts the combined list back when another tab was selected; when tab 0 is already
     * selected only onTabReselected fires, which does nothing.
     */
    private fun hideSession() {
        mTimelineSlideInterface?.updatedPeekHeight(R.dimen._165sdp, 0)
        timeLineDataBinding?.sessionCountContainer?.visibility = View.GONE
        timeLineDataBinding?.sessionTabs?.getTabAt(0)?.select()
        timeLineDataBinding?.sessionTabs?.visibility = View.GONE
    }

    /**
     * The session UI shows only when the shared flag is on and there are more than one session; it
     * then uses the taller _195sdp peek height with an offset of 100, and the counter label is
     * reset to "All Session".
     */
    fun enableSession() {
        if (MapsActivity.enableSessionView && totalTabCounts > 1) {
            mTimelineSlideInterface?.updatedPeekHeight(R.dimen._195sdp, 100)
            sessionViewStatus(0)
        } else {
            hideSession()
        }
    }

    /**
     * Needs connectivity; the dialog opens on the shared calendar's date and cannot be opened
     * twice at once.
     */
    fun openDatePicker() {
        if (InternetConnectionReceiver.isConnected()) {
            if (!isCalenderOpen) {
                val dpd = DatePickerDialog(
                    activity!!,
                    R.style.DateTimePickerTheme,
                    dateSetListener,
                    MapsActivity.calenderInstance!![Calendar.YEAR],
                    MapsActivity.calenderInstance!![Calendar.MONTH],
                    MapsActivity.calenderInstance!![Calendar.DAY_OF_MONTH]
                )
                dpd.setOnDismissListener {
                    isCalenderOpen = false
                }
                // The maximum is one second before now, so today stays selectable but later days
                // do not.
                dpd.datePicker.maxDate = System.currentTimeMillis() - 1000
                // Today moves the shared calendar to todayCal's date before updateDate runs,
                // because callTimeLineAPI reads the shared calendar and not the argument.
                dpd.setButton(DatePickerDialog.BUTTON_NEUTRAL, "Today") { _: DialogInterface?, _: Int ->
                    @SuppressLint("SimpleDateFormat") val format =
                        SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    MapsActivity.calenderInstance?.set(
                        todayCal[Calendar.YEAR],
                        todayCal[Calendar.MONTH],
                        todayCal[Calendar.DAY_OF_MONTH]
                    )
                    updateDate(todayCal)
                }
                dpd.setTitle("")
                dpd.requestWindowFeature(Window.FEATURE_NO_TITLE)
                isCalenderOpen = true
                dpd.show()
            }
        } else {
            CommonUtils.showToast(activity!!, getString(R.string.no_internet))
        }
    }

    /**
     * Fills the stats strip. The battery block is hidden when its value is "-", which is the value
     * resetWhiteStripeData leaves.
     */
    fun updateStats(
        battery: BatteryPercentage,
        duration: Duration,
        kilometers: Kilometers,
        notes: Notes,
        totalCheckins: TotalCheckins
    ) {
        timeLineDataBinding?.statsKmsLabel!!.text = kilometers.name
        timeLineDataBinding?.batteryLevel!!.text = battery.value
        if (battery.value == "-") {
            timeLineDataBinding?.battery!!.visibility = View.GONE
        } else {
            timeLineDataBinding?.battery!!.visibility = View.VISIBLE
        }
        timeLineDataBinding?.statsHrs!!.text = duration.value
        timeLineDataBinding?.statsHrsLabel!!.text = duration.name
        timeLineDataBinding?.statsVisits!!.text = totalCheckins.value
        timeLineDataBinding?.statsVisitsLabel!!.text = totalCheckins.name

        // kilometers.total == 1 switches the icon and prefixes the value with a rupee sign, e.g.
        // value "120" shows "₹120"; a "-" value is shown as it is.
        if(kilometers.total==1){
            timeLineDataBinding?.statsKmsImg?.setImageResource(R.drawable.ic_stats_total)
        }

        timeLineDataBinding?.statsKms!!.text = if (kilometers.value != "-") {
            if(kilometers.total==1){
                "₹"+kilometers.value
            } else{
                kilometers.value
            }

        } else {
            kilometers.value
        }
    }

    /**
     * Position 0 wraps the combined list; position k wraps session k - 1's list, e.g. tab 2 shows
     * session_timeline[1]. A new adapter is built on each call and takes the place of the old one.
     */
    fun loadTimeLine(pos: Int) {
        val data: ArrayList<TimelineX> =
            if (pos == 0) timelineData else (session_timeline?.get(pos - 1) as SessionTimeline)
                .timeline as ArrayList<TimelineX>
        mAdapter = userData?.let {
            TimeLineAdapter(
                activity!!,
                data,
                this@TimeLineFragment,
                it
            )
        }
        mRecyclerview?.adapter = mAdapter
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Blanks the header and stats, clears the rows and stores the date in both formats; it sends
     * no request.
     */
    fun updateTodayDate(currentDate: Calendar) {

        resetWhiteStripeData()
        clearTimelineData()
        val mDatePrefix = dateFormatChange(currentDate)
        MapsActivity.mDate = mDatePrefix
        timeLineDataBinding?.selectedDate?.text = dateViewFormat(currentDate)

        activity!!.findViewById<MyTextViewSemiBold>(R.id.sessionSelectedDate)?.setText(
            dateViewFormat(currentDate)
        )

    }

    /**
     * Puts the header back to its empty state: blank texts, the default avatar, a green status dot
     * and "-" stats. Each Glide load is in its own try, so a failed load is logged and the reset
     * goes on.
     */
    private fun resetWhiteStripeData() {
        timeLineDataBinding?.userName?.setText("")
        timeLineDataBinding?.userLocation?.setText("")
        timeLineDataBinding?.lastSeen?.setText("")

        try {
            Glide.with(BaseApplication.baseApplication.applicationContext).load(R.drawable.user_default)
                .placeholder(R.drawable.user_default).into(timeLineDataBinding?.userImage!!)
        } catch (e: Exception) {
            Log.d("TIMLEKDJKD", "1 $e")
        }

        try {
            Glide.with(
                BaseApplication.baseApplication.applicationContext
            ).load(
                ColorDrawable(
                    ContextCompat.getColor(
                        BaseApplication.baseApplication.applicationContext,
                        R.color.green
                    )
                )
            )
                .placeholder(
                    ColorDrawable(
                        ContextCompat.getColor(
                            BaseApplication.baseApplication.applicationContext,
                            R.color.green
                        )
                    )
                )
                .into(timeLineDataBinding?.userActiveState!!)
        } catch (e: Exception) {
            Log.d("TIMLEKDJKD", "2 $e")
        }
        timeLineDataBinding?.batteryLevel!!.text = "-"

        timeLineDataBinding?.statsHrs!!.text = "-"

        timeLineDataBinding?.statsVisits!!.text = "-"

        timeLineDataBinding?.statsHrsLabel!!.text = ""
        timeLineDataBinding?.statsVisitsLabel!!.text = ""
        timeLineDataBinding?.statsKmsLabel!!.text = ""
        timeLineDataBinding?.statsKms!!.text = "-"

    }

    /**
     * Dims to 0.3 and disables both the fragment's arrows and the same-id buttons found through
     * the activity.
     */
    private fun disableDate() {
        timeLineDataBinding?.datePlus?.alpha = 0.3f
        timeLineDataBinding?.dateMinus?.alpha = 0.3f
        timeLineDataBinding?.datePlus?.isEnabled = false
        timeLineDataBinding?.dateMinus?.isEnabled = false

        activity!!.findViewById<ImageButton>(R.id.datePlus)?.alpha = 0.3f
        activity!!.findViewById<ImageButton>(R.id.dateMinus)?.alpha = 0.3f
        activity!!.findViewById<ImageButton>(R.id.datePlus)?.isEnabled = false
        activity!!.findViewById<ImageButton>(R.id.dateMinus)?.isEnabled = false
    }

    /**
     * Enables all arrows, then disables the forward one again when mDate equals today's
     * "yyyy-MM-dd" string, so the user cannot step into the future.
     */
    private fun enableDate() {
        timeLineDataBinding?.datePlus?.alpha = 1.0f
        timeLineDataBinding?.dateMinus?.alpha = 1.0f
        timeLineDataBinding?.datePlus?.isEnabled = true
        timeLineDataBinding?.dateMinus?.isEnabled = true

        activity!!.findViewById<ImageButton>(R.id.datePlus)?.alpha = 1.0f
        activity!!.findViewById<ImageButton>(R.id.dateMinus)?.alpha = 1.0f
        activity!!.findViewById<ImageButton>(R.id.datePlus)?.isEnabled = true
        activity!!.findViewById<ImageButton>(R.id.dateMinus)?.isEnabled = true


        val currentDate = MapsActivity.mDate
        if (dateFormatChange(todayCal) == currentDate) {
            timeLineDataBinding?.datePlus?.isEnabled = false
            timeLineDataBinding?.datePlus?.alpha = .3f

            activity!!.findViewById<ImageButton>(R.id.datePlus)?.isEnabled = false
            activity!!.findViewById<ImageButton>(R.id.datePlus)?.alpha = .3f

        } else {
            timeLineDataBinding?.datePlus?.isEnabled = true
            timeLineDataBinding?.datePlus?.alpha = 1f

            activity!!.findViewById<ImageButton>(R.id.datePlus)?.isEnabled = true
            activity!!.findViewById<ImageButton>(R.id.datePlus)?.alpha = 1f
        }
    }

    /**
     * The caller must have moved MapsActivity.calenderInstance to the wanted date first, because
     * callTimeLineAPI formats that calendar and not the argument. Old tabs are cleared and retry
     * hidden, the date is stored as mDate and dateView, and then the marker request, the host's
     * loaded() and the timeline request run in that order.
     */
    private fun updateDate(shownextdate: Calendar) {
        timeLineDataBinding?.sessionTabs?.removeAllTabs()
        val mDatePrefix = dateFormatChange(shownextdate)
        MapsActivity.mDate = mDatePrefix
        timeLineDataBinding?.retry?.visibility = View.GONE
        val date1 = dateViewFormat(shownextdate)

        timeLineDataBinding?.selectedDate?.text = date1

        activity!!.findViewById<MyTextViewSemiBold>(R.id.sessionSelectedDate)?.setText(date1)
        MapsActivity.dateView = date1
        MapsActivity.mPrepareLoadTimeLineData = false
        callTimeLineUserDetailsAPI()
        mTimelineSlideInterface?.loaded()
        callTimeLineAPI()
    }

    private fun dateFormatChange(shownextdate: Calendar): String {
        // Locale.US keeps ASCII digits on any device locale; the same string is sent to the API
        // and compared with today in enableDate.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        return sdf.format(shownextdate.time)
    }

    private fun dateViewFormat(shownextdate: Calendar): String {
        val sdf = SimpleDateFormat("dd MMM", Locale.US)
        val date: String = sdf.format(shownextdate.time)
        // A non-empty result from dataCustomizationMethod takes precedence over the "dd MMM" form.
        val date1 = CommonUtils.dataCustomizationMethod(shownextdate)!!
        return if (date1 != "") date1 else date
    }

    private fun showTimelineView() {
        timeLineDataBinding?.retry?.visibility = View.GONE
        timeLineDataBinding?.emptyTimelineContainer!!.visibility = View.INVISIBLE
        timeLineDataBinding?.noTimeLineTitle?.visibility = View.INVISIBLE
        timeLineDataBinding?.timeLineContainer?.visibility = View.VISIBLE
    }

    /**
     * Code 1 shows the no-internet variant and code 3 the server-error variant, both with retry.
     * Code 4 and any other code show the no-data image and text with retry hidden, and only code 4
     * hides the title. In those last two branches noTimeLine is assigned twice and the later
     * no_timeline_data text wins; the failure path in the reply observer passes 0 and makes retry
     * visible again afterwards.
     */
    private fun showEmptyTimelineView(network_check: Int) {
        when (network_check) {
            1 -> {
                timeLineDataBinding?.emptyTimelineContainer?.visibility = View.VISIBLE
                timeLineDataBinding?.noTimeLineTitle?.visibility = View.VISIBLE
                timeLineDataBinding?.retry?.visibility = View.VISIBLE
                timeLineDataBinding?.noTimeLineTitle?.text = getString(R.string.no_internet_title)
                timeLineDataBinding?.noTimeLine?.text = getString(R.string.no_internet_text)
                timeLineDataBinding?.emptyUserImg?.setImageResource(R.drawable.ic_no_internet)
                timeLineDataBinding?.timeLineContainer?.visibility = View.GONE
            }
            3 -> {
                timeLineDataBinding?.emptyTimelineContainer?.visibility = View.VISIBLE
                timeLineDataBinding?.noTimeLineTitle?.visibility = View.VISIBLE
                timeLineDataBinding?.retry?.visibility = View.VISIBLE
                timeLineDataBinding?.noTimeLineTitle?.text = getString(R.string.no_internet_title)
                timeLineDataBinding?.noTimeLine?.text = getString(R.string.network_error)
                timeLineDataBinding?.emptyUserImg?.setImageResource(R.drawable.ic_servererror_img)
                timeLineDataBinding?.timeLineContainer?.visibility = View.GONE
            }
            4 -> {
                timeLineDataBinding?.noTimeLineTitle?.visibility = View.GONE
                timeLineDataBinding?.emptyTimelineContainer?.visibility = View.VISIBLE
                timeLineDataBinding?.noTimeLine?.text = getString(R.string.network_error)
                timeLineDataBinding?.timeLineContainer?.visibility = View.GONE
                timeLineDataBinding?.noTimeLineTitle?.text = getString(R.string.no_internet_title)
                timeLineDataBinding?.emptyUserImg?.setImageResource(R.drawable.ic_no_timeline_img)
                timeLineDataBinding?.noTimeLine?.text = getString(R.string.no_timeline_data)
                timeLineDataBinding?.retry?.visibility = View.GONE
            }
            else -> {
                timeLineDataBinding?.noTimeLineTitle?.visibility = View.VISIBLE
                timeLineDataBinding?.emptyTimelineContainer?.visibility = View.VISIBLE
                timeLineDataBinding?.noTimeLine?.text = getString(R.string.network_error)
                timeLineDataBinding?.timeLineContainer?.visibility = View.GONE
                timeLineDataBinding?.noTimeLineTitle?.text = getString(R.string.no_internet_title)
                timeLineDataBinding?.emptyUserImg?.setImageResource(R.drawable.ic_no_timeline_img)
                timeLineDataBinding?.noTimeLine?.text = getString(R.string.no_timeline_data)
                timeLineDataBinding?.retry?.visibility = View.GONE
            }
        }

    }

    /**
     * Hides every content state, including the session UI through hideSession, so nothing shows
     * while a request is pending.
     */
    private fun hideTimelineView() {
        timeLineDataBinding?.retry?.visibility = View.GONE
        hideSession()
        timeLineDataBinding?.sessionTabs?.visibility = View.GONE
        timeLineDataBinding?.emptyTimelineContainer!!.visibility = View.INVISIBLE
        timeLineDataBinding?.noTimeLineTitle?.visibility = View.INVISIBLE
        timeLineDataBinding?.timeLineContainer?.visibility = View.GONE
    }

    /**
     * Fills the header from a Track. Battery text is set only when the value is not null, "null"
     * or "-1", e.g. "57" shows "57%".
     */
    fun updateWhiteStrip(infoDetails: Track?, isUpdate: Boolean) {
        timeLineDataBinding?.userName?.text = infoDetails?.name
        timeLineDataBinding?.userLocation?.text = infoDetails?.locationname
        if (infoDetails?.batterylevel != null && infoDetails.batterylevel != "null" && infoDetails.batterylevel != "-1")
            timeLineDataBinding?.batteryLevel?.text = "${infoDetails.batterylevel}%"
        // The call button stays visible in both cases but is enabled only for the focused user who
        // is not the logged-in user; otherwise it is dimmed to 0.3.
        if (infoDetails?.user_id==MapsActivity.focusingUserID && infoDetails?.user_id != userData?.user_id) {
            timeLineDataBinding?.callButton?.visibility = View.VISIBLE
            timeLineDataBinding?.callButton?.isEnabled = true
            timeLineDataBinding?.callButton?.alpha = 1f
        } else {
            timeLineDataBinding?.callButton?.visibility = View.VISIBLE
            timeLineDataBinding?.callButton?.isEnabled = false
            timeLineDataBinding?.callButton?.alpha = .3f
        }
        timeLineDataBinding?.lastSeen?.visibility = View.VISIBLE
        try {
            Glide.with(BaseApplication.baseApplication.applicationContext).load(
                infoDetails?.user_profile_img
            ).placeholder(R.drawable.user_default).into(timeLineDataBinding?.userImage!!)
        } catch (e: Exception) {
            Log.d("TIMLEKDJKD", "3 $e")
        }
        // The status dot is shown only for an active user, loaded from the colour resource that
        // activeColor returns.
        if (infoDetails!!.active == true) {
            timeLineDataBinding?.userActiveState?.visibility = View.VISIBLE
            Glide.with(
                context!!
            )
                .load(activeColor(infoDetails.attendance_type.toString()))
                .placeholder(activeColor(infoDetails.attendance_type.toString()))
                .into(timeLineDataBinding?.userActiveState!!)
        } else {
            timeLineDataBinding?.userActiveState?.visibility = View.GONE
        }
        // With isUpdate the last-seen view gets a reference time in milliseconds; otherwise it
        // gets fixed text from calculateTime.
        if (isUpdate) {
            timeLineDataBinding?.lastSeen?.setReferenceTime(
                CommonUtils.ConvertDateToMilliSeconds(
                    infoDetails.last_seen_gmt!!
                )!!
            )
        } else
            timeLineDataBinding?.lastSeen?.text =
                CommonUtils.calculateTime(infoDetails.last_seen_gmt)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Notifies only when something was removed, so clearing an already empty list does no redraw.
     */
    fun clearTimelineData() {
        if (timelineData.size > 0) {
            timelineData.clear()
            mAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Needs connectivity and a shared calendar; otherwise the no-internet variant (1) is shown at
     * once and no request goes out. Rows are cleared before the request so the previous day's rows
     * disappear while loading.
     */
    fun callTimeLineAPI() {
        if (InternetConnectionReceiver.isConnected() && MapsActivity.calenderInstance != null) {
            clearTimelineData()
            viewModel?.getUserTimeline(dateFormatChange(MapsActivity.calenderInstance!!),
                userData?.user_id!!, userData?.cmp_id!!)
        } else {
            showEmptyTimelineView(1)
        }
    }

    /**
     * An editable note on the user's own timeline (the focused user equals the logged-in user)
     * opens the edit screen with the row's activity id and type; anything else opens the read-only
     * notes list.
     */
    override fun onNotesClick(mData: List<InNotesDetail>, position: Int, data: TimelineX) {
        if (data.note_editable == 1 && MapsActivity.focusingUserID == userData?.user_id) {

            val editNotesIntent = Intent(activity!!, CheckinApprovalDetail::class.java)
            editNotesIntent.putExtra("activityId", data.activity_id.toString())
            editNotesIntent.putExtra("activity_userId", MapsActivity.focusingUserID)
            editNotesIntent.putExtra("from_page", "USER_TIMELINE")
            editNotesIntent.putExtra("activity_type", data.type)
            startActivity(editNotesIntent)
        } else {
            val intent = Intent(activity!!, MeetingNotesActivity::class.java)
            intent.putExtra("notesList", mData as Serializable)
            intent.putExtra("noteDetail", 0)
            intent.putExtra("title", activity!!.getString(R.string.meeting_notes))
            startActivity(intent)
        }
    }

    /**
     * An empty id is ignored, so rows without a customer open nothing.
     */
    override fun viewCustomerHistory(id: String) {
        if (id!="")
        {
            val intent = Intent(activity!!, CustomerHistoryActivity::class.java)
            intent.putExtra("encrypted_customer_id",id)
            startActivity(intent)
        }
    }

    override fun onAccuracyIcon(title: String, msg: String) {
        CommonUtils.showAlert(activity!!, title, msg, false, "OK", true) { }
    }

    /**
     * Opens the edit screen with the same extras as the editable branch of onNotesClick, without
     * its editable or owner checks.
     */
    override fun OnClickEditNoteIcon(data: TimelineX?) {
        val intent = Intent(activity!!, CheckinApprovalDetail::class.java)
        intent.putExtra("activityId", data!!.activity_id.toString())
        intent.putExtra("activity_userId", MapsActivity.focusingUserID)
        intent.putExtra("from_page", "USER_TIMELINE")
        intent.putExtra("activity_type", data.type)
        startActivity(intent)
    }

    /**
     * Offline calls are skipped without any message, unlike callTimeLineAPI; a successful reply
     * reaches the host through the marker observer.
     */
    fun callTimeLineUserDetailsAPI() {
        if (InternetConnectionReceiver.isConnected()) {
            userDetailsViewModel?.getTimelineMarkers(userData?.user_id!!, userData?.cmp_id!!, userData?.is_task_enabled!!)
        }
    }


    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    /**
     * Passes the tapped row and its position to the host so it can focus the matching marker.
     */
    override fun onItemClick(mData: TimelineX?, position: Int) {
        mTimelineSlideInterface?.focusAttendanceMarker(mData!!, position)
    }

    companion object {
        const val ARG_PARAM1 = "param1"
        @JvmStatic
        fun newInstance(userTrackInfo: Track) =
            TimeLineFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_PARAM1, userTrackInfo)

                }
            }
    }

    /**
     * Because tab 0 is "All Session", a tab position equals its session number: position 0 shows
     * "All Session" and position 2 of 3 shows "Session 2/3". With the flag off or one session or
     * none, the counter and tabs are hidden.
     */
    fun sessionViewStatus(position: Int) {
        if (MapsActivity.enableSessionView && totalTabCounts > 1) {
            timeLineDataBinding?.sessionCountContainer?.text =
                if (position == 0) "All Session" else "Session $position/$totalTabCounts"
            timeLineDataBinding?.sessionCountContainer?.visibility = View.VISIBLE
            timeLineDataBinding?.sessionTabs?.visibility = View.VISIBLE
        } else {
            timeLineDataBinding?.sessionCountContainer?.visibility = View.GONE
            timeLineDataBinding?.sessionTabs?.visibility = View.GONE
        }
    }

    /**
     * Callbacks the host activity must provide; this fragment drives the host's map, loader, peek
     * height and play button through them.
     */
    interface TimelineSlidePanelInterface {
        fun closeSlidePanel()
        fun loaded()
        fun focusAttendanceMarker(mData: TimelineX, position: Int)
        fun showAttendanceMarker(response: UserMarkerResponse)
        fun showTaskMarker(
            taskMarkers: List<TaskMarker>,
            showUserMaker: Boolean,
            user_id: String)

        fun trackLoader(value: Int)
        fun showSessionRoute(position: Int)
        fun dateChanged()

        fun resetPlayBtn()
        fun updatedPeekHeight(height: Int, playBtnBottom: Int)
    }
    /**
     * Hides the host loader and sets isTimeLineLoading to false, whose observer then re-enables
     * the date arrows.
     */
    fun hideLoader() {
        mTimelineSlideInterface?.trackLoader(View.GONE)

        viewModel?.isTimeLineLoading?.value = false
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }
    fun activeColor(login_status: String): Int {
        return R.color.login_background
    }

}
