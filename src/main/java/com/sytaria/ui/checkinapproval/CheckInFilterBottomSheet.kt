/*
 * Shows a bottom sheet where a check-in approval list is filtered by status codes, by reporting
 * users and by a date mode (today, yesterday, a single date or a start–end range), and hands the
 * result to CheckinApprovalActivity through filterCheckinDataUpdate. The caller passes the current
 * filter through the constructor and the selectable status and user lists through the fragment
 * arguments. onActivityCreated then draws the state and wires every control. Dates arrive in
 * server format, are shown as dd MMM yyyy text while the sheet is open, and are converted back
 * when Apply or Reset reports. The user selection is snapshotted through CommonUtils.saveArrayList
 * so the user picker dialog can be cancelled and rolled back.
 */
package com.sytaria.ui.checkinapproval

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sytaria.R
import com.sytaria.data.BaseApplication
import com.sytaria.ui.checkinapproval.adapter.CheckinFilterUserlistAdapter
import com.sytaria.ui.checkinapproval.model.CheckinFilterUserList
import com.sytaria.ui.checkinapproval.model.CheckinStatusFilter
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.customviews.MyEditText
import com.sytaria.utils.customviews.MyTextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Implements the status adapter's listener itself, so the status checklist reports its checked
 * codes straight into statusFilter through CheckinStatus.
 */
class CheckInFilterBottomSheet : BottomSheetDialogFragment,
    CheckinStatusAdapter.OnCheckinStatus {
    /**
     * Created fresh in chooseDate and read by the picker's date listener and by updateStartDate,
     * so updateStartDate works only after chooseDate has run.
     */
    private lateinit var myCalendar: Calendar
    /**
     * Status codes currently checked. CheckinStatus replaces the whole list with the one the
     * adapter passes, and Reset refills it with every code in statusList.
     */
    private var statusFilter = ArrayList<Int>()
    val mHandler = Handler()
    var mRunnable: Runnable? = null
    private var callback: CheckinFilterInterface? = null

    private var checkinFilterStatus: CheckinStatusAdapter.OnCheckinStatus? = null

    /**
     * Set when the user picker is closed by Cancel or its back arrow, so the picker's next opening
     * reloads the temp snapshot before drawing.
     */
    private var onBackPressed = false
    private var checkinFilterStatusAdapter: CheckinStatusAdapter? = null

    /**
     * Holds every selectable status code. Like userFilterList, it comes from the arguments and
     * feeds Reset, select-all and the user summary.
     */
    private var statusList: List<CheckinStatusFilter?>? = null
    var userFilterList: List<CheckinFilterUserList?>? = null
    /**
     * User ids currently selected. The picker's adapter callback, select-all and the rollback
     * paths assign new list objects here, so no code should keep an older reference to it across
     * those events.
     */
    var userlist = ArrayList<Int>()
    /**
     * False after Apply. Reset reports only while this is false and then sets it, so two Reset
     * taps in a row send one update.
     */
    private var clearFilter: Boolean
    /**
     * These hold server-format dates as passed in, view-format dd MMM yyyy text while the sheet is
     * shown, and server format again once Apply converts them.
     */
    private var startDate: String = ""
    private var endDate: String = ""

    /**
     * Date mode flags, each 0 or 1. isBetween 1 means a start–end range, isEqualTo 1 means one
     * chosen date, and both 0 means the Today or Yesterday chip.
     */
    private var isEqualTo = 0
    private var isBetween = 0

    /**
     * Takes the activity's current filter. The lists are kept by reference, so Reset and Apply
     * change the caller's statusFilter and userlist objects directly.
     */
    constructor(
        callback: CheckinApprovalActivity,
        statusFilter: ArrayList<Int>,
        clearFilter: Boolean,
        userlist: ArrayList<Int>,
        startDate: String,
        endDate: String,
        isEqualTo: Int,
        isBetween: Int
    ) {
        this.clearFilter = clearFilter
        this.isEqualTo = isEqualTo
        this.isBetween = isBetween
        this.statusFilter = statusFilter
        this.startDate = startDate
        this.endDate = endDate
        this.userlist = userlist
        this.callback = callback
    }

    /** The framework's constructor when it recreates the sheet. */
    constructor() {
        // With no callback set, onCreate closes this instance straight away.
        this.clearFilter = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the framework: the caller's filter state was not kept, so the sheet closes.
        if (callback == null) dismiss()
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registers this sheet as the status listener that statusListAdapter hands to the adapter.
        checkinFilterStatus = this
        // Seeds both snapshots with the incoming selection. The temp key is what the user picker
        // rolls back to, and the other key is rewritten on Apply and Reset.
        CommonUtils.saveArrayList(userlist, "oldUserListData", requireActivity())
        CommonUtils.saveArrayList(userlist, "temp_oldUserListData", requireActivity())
        statusList = ArrayList()
        userFilterList = ArrayList()
        // The caller must supply both lists as Serializable arguments under these keys. Later code
        // dereferences them with !!, and statusListAdapter casts statusList to ArrayList.
        statusList = arguments?.getSerializable("statusList") as List<CheckinStatusFilter?>?
        userFilterList =
            arguments?.getSerializable("userFilterList") as List<CheckinFilterUserList?>?
        return inflater.inflate(R.layout.checkin_approval_filter_bottom_sheet, container, false)
    }

    /**
     * Swiping the sheet away or tapping outside it reports a close to the activity without sending
     * any filter data.
     */
    public override fun onCancel(dialog: DialogInterface) {
        callback?.onClickClose()
    }

    /**
     * Runs after the view exists, so the requireView lookups here and in the helpers find their
     * views. Every listener is set once for the sheet's life.
     */
    public override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Converts to view format only when both ends are set. An empty pair stays empty until a
        // chip or the picker fills it.
        if (startDate.isNotEmpty() && endDate.isNotEmpty()) {
            startDate = CommonUtils.dFServerToView(startDate)
            endDate = CommonUtils.dFServerToView(endDate)
        }
        // Shows the default round avatar until showUser picks the last selected user's picture.
        Glide.with(requireActivity())
            .load(R.drawable.user_default).transform(
                CircleCrop()
            ).into(requireView().findViewById<ImageView>(R.id.checkedin_to_image))
        // Draws the status checklist and the user summary from the state received in the
        // constructor.
        statusListAdapter()
        showUser()
        // The close icon reports onClickClose in the same way as cancelling, then dismisses
        // without sending filter data.
        requireView().findViewById<ImageView>(R.id.close_filter).setOnClickListener {
            callback?.onClickClose()
            dismiss()
        }
        // Opens the user picker only when there are reporting users to pick from; otherwise a
        // toast is shown.
        requireView().findViewById<LinearLayout>(R.id.checkedin_by_lay).setOnClickListener {
            if (userFilterList!!.size > 0) {
                userFilterAdapter()
            } else {
                CommonUtils.showToast(
                    requireActivity(),
                    "No Reporting users"
                )
            }
        }
        // Picks the highlighted date mode by priority: a range first, then a single date when both
        // ends match, then today, then yesterday. If none matches, no chip is highlighted. For
        // example, isEqualTo 1 with different start and end dates falls through to the today and
        // yesterday checks, which compare against the view-format dates converted above.
        if (isBetween == 1) {
            selectIsBetweenView(isBetween)
        } else if (isEqualTo == 1 && startDate == endDate) {
            selectIsEqualToView(isEqualTo)
        } else if (CommonUtils.todayDate() == startDate && CommonUtils.todayDate() == endDate) {
            selectTodayView()
        } else if (CommonUtils.yesterdayDate() == startDate && CommonUtils.yesterdayDate() == endDate) {
            selectYesterdayView()
        }
        // Reset checks every status and selects every user, rewrites both user snapshots to the
        // full list, and makes today both dates with the Today chip highlighted.
        requireView().findViewById<MyTextView>(R.id.reset).setOnClickListener {
            userlist.clear()
            statusFilter.clear()
            for (i in statusList!!.indices) {
                statusFilter.add((statusList!![i])!!.code)
            }
            for (i in userFilterList!!.indices) {
                userlist.add((userFilterList!![i])!!.user_id)
            }
            CommonUtils.saveArrayList(userlist, "oldUserListData", requireActivity())
            CommonUtils.saveArrayList(userlist, "temp_oldUserListData", requireActivity())
            // todayDate is compared with view-format text elsewhere, which is why the report below
            // converts it with dFViewToServer.
            startDate = CommonUtils.todayDate()
            endDate = CommonUtils.todayDate()
            isEqualTo = 0
            isBetween = 0
            // The single date field is hidden and disabled, so it cannot open the picker until a
            // single date mode is chosen again.
            requireView().findViewById<MyTextView>(R.id.dateView).setVisibility(View.INVISIBLE)
            requireView().findViewById<MyTextView>(R.id.dateView).setEnabled(false)
            requireView().findViewById<MyTextView>(R.id.startDateView).setVisibility(View.GONE)
            requireView().findViewById<MyTextView>(R.id.endDateView).setVisibility(View.GONE)
            requireView().findViewById<MyTextView>(R.id.toText).setVisibility(View.GONE)
            requireView().findViewById<MyTextView>(R.id.today).setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.white
                )
            )
            requireView().findViewById<MyTextView>(R.id.yesterday).setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.text_color
                )
            )
            requireView().findViewById<MyTextView>(R.id.is_equal_to).setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.text_color
                )
            )
            requireView().findViewById<MyTextView>(R.id.is_between).setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.text_color
                )
            )
            requireView().findViewById<MyTextView>(R.id.today).setBackground(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.rounded_bg_corners_blue
                )
            )
            requireView().findViewById<MyTextView>(R.id.yesterday).setBackground(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.rounded_bg_corners_gray
                )
            )
            requireView().findViewById<MyTextView>(R.id.is_equal_to).setBackground(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.rounded_bg_corners_gray
                )
            )
            requireView().findViewById<MyTextView>(R.id.is_between).setBackground(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.rounded_bg_corners_gray
                )
            )
            // Rebuilds the checklist so it shows the refilled statusFilter, then refreshes the
            // user summary.
            statusListAdapter()
            showUser()
            // Reset reports while the sheet stays open, whereas Apply reports and then dismisses.
            if (!clearFilter) {
                clearFilter = true
                callback?.filterCheckinDataUpdate(
                    statusFilter,
                    clearFilter,
                    userlist,
                    CommonUtils.dFViewToServer(startDate),
                    CommonUtils.dFViewToServer(endDate),
                    isEqualTo,
                    isBetween
                )
            }
        }

        // Apply always reports with clearFilter false and then closes the sheet.
        requireView().findViewById<MyTextView>(R.id.apply).setOnClickListener {
            clearFilter = false
            // No user picked means all reporting users
            if (userlist.size == 0) {
                for (i in userFilterList!!.indices) {
                    userlist.add((userFilterList!![i])!!.user_id)
                }
            }
            // Only the committed key is written here. The temp key was already updated by the
            // picker's Save.
            CommonUtils.saveArrayList(userlist, "oldUserListData", requireActivity())
            // The fields are converted in place, so they hold server format from here on; the
            // sheet is dismissed right after reporting.
            if (startDate.isNotEmpty() && endDate.isNotEmpty()) {
                startDate = CommonUtils.dFViewToServer(startDate)
                endDate = CommonUtils.dFViewToServer(endDate)
            }
            callback?.filterCheckinDataUpdate(
                statusFilter,
                clearFilter,
                userlist,
                startDate,
                endDate,
                isEqualTo,
                isBetween
            )
            this.dismiss()
        }

        // Today and Yesterday clear both mode flags and hide the range fields. The select call
        // then sets both dates to the same day.
        requireView().findViewById<MyTextView>(R.id.today).setOnClickListener {
            isEqualTo = 0
            isBetween = 0
            requireView().findViewById<MyTextView>(R.id.startDateView).setVisibility(View.GONE)
            requireView().findViewById<MyTextView>(R.id.endDateView).setVisibility(View.GONE)
            requireView().findViewById<MyTextView>(R.id.toText).setVisibility(View.GONE)
            selectTodayView()
        }
        requireView().findViewById<MyTextView>(R.id.yesterday).setOnClickListener {
            isEqualTo = 0
            isBetween = 0
            requireView().findViewById<MyTextView>(R.id.startDateView).setVisibility(View.GONE)
            requireView().findViewById<MyTextView>(R.id.endDateView).setVisibility(View.GONE)
            requireView().findViewById<MyTextView>(R.id.toText).setVisibility(View.GONE)
            selectYesterdayView()
        }
        // Passing 0 makes the single date start at today, even when a single date had been chosen
        // before. The flag is raised only after the view is set.
        requireView().findViewById<MyTextView>(R.id.is_equal_to).setOnClickListener {
            isBetween = 0
            requireView().findViewById<MyTextView>(R.id.startDateView).setVisibility(View.GONE)
            requireView().findViewById<MyTextView>(R.id.endDateView).setVisibility(View.GONE)
            requireView().findViewById<MyTextView>(R.id.toText).setVisibility(View.GONE)
            selectIsEqualToView(0)
            isEqualTo = 1
        }
        // The literal 0 makes selectIsBetweenView start the range at today, not show the stored
        // dates.
        requireView().findViewById<MyTextView>(R.id.is_between).setOnClickListener {
            isEqualTo = 0
            isBetween = 1
            selectIsBetweenView(0)
        }
        // dateView responds only while selectIsEqualToView keeps it enabled. The range fields
        // respond only while selectIsBetweenView shows them.
        requireView().findViewById<MyTextView>(R.id.dateView).setOnClickListener { chooseDate(0) }
        requireView().findViewById<MyTextView>(R.id.startDateView).setOnClickListener { chooseDate(1) }
        requireView().findViewById<MyTextView>(R.id.endDateView).setOnClickListener { chooseDate(2) }
    }

    /**
     * Builds a fresh CheckinStatusAdapter on each call, with the current statusFilter as its
     * checked set. It runs at start and after Reset. No adapter is built when the fragment has no
     * activity.
     */
    private fun statusListAdapter() {
        val context: Context = BaseApplication.getBaseApplication().getApplicationContext()
        val layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.historystatuslist).setLayoutManager(
            layoutManager
        )
        checkinFilterStatusAdapter = activity?.let {
            CheckinStatusAdapter(
                it,
                statusFilter,
                checkinFilterStatus,
                statusList as ArrayList<CheckinStatusFilter>
            )
        }
        requireView().findViewById<RecyclerView>(R.id.historystatuslist)
            .setAdapter(checkinFilterStatusAdapter)
        checkinFilterStatusAdapter?.notifyDataSetChanged()
    }

    /**
     * Replaces rather than copies the list, so statusFilter becomes the list object the adapter
     * passed, and a later Reset clears and refills that same object.
     */
    override fun CheckinStatus(positions: ArrayList<Int>) {
        statusFilter = positions
    }

    // isBetween == 0 starts a new range at today, otherwise the stored range is shown
    private fun selectIsBetweenView(isBetween: Int) {
        // Highlights the Between chip, hides the single date field, shows the start, "to" and end
        // fields, and grays every other chip.
        requireView().findViewById<MyTextView>(R.id.is_between).background = ContextCompat.getDrawable(
            requireActivity(),
            R.drawable.rounded_bg_corners_blue
        )
        requireView().findViewById<MyTextView>(R.id.dateView).visibility = View.INVISIBLE
        requireView().findViewById<MyTextView>(R.id.dateView).isEnabled = false
        if (isBetween == 0) {
            requireView().findViewById<MyTextView>(R.id.startDateView).text = CommonUtils.todayDate()
            requireView().findViewById<MyTextView>(R.id.endDateView).text = CommonUtils.todayDate()

            // Reads the dates back from the views, so startDate and endDate match the text shown
            // exactly.
            startDate = requireView().findViewById<MyTextView>(R.id.startDateView).text.toString()
            endDate = requireView().findViewById<MyTextView>(R.id.endDateView).text.toString()
        } else {
            requireView().findViewById<MyTextView>(R.id.startDateView).text = startDate
            requireView().findViewById<MyTextView>(R.id.endDateView).text = endDate
        }
        requireView().findViewById<MyTextView>(R.id.startDateView).visibility = View.VISIBLE
        requireView().findViewById<MyTextView>(R.id.endDateView).visibility = View.VISIBLE
        requireView().findViewById<MyTextView>(R.id.toText).visibility = View.VISIBLE
        requireView().findViewById<MyTextView>(R.id.is_between).setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.white
            )
        )
        requireView().findViewById<MyTextView>(R.id.today).setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.text_color
            )
        )
        requireView().findViewById<MyTextView>(R.id.yesterday).setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.text_color
            )
        )
        requireView().findViewById<MyTextView>(R.id.is_equal_to).setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.text_color
            )
        )
        requireView().findViewById<MyTextView>(R.id.today).setBackground(
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.rounded_bg_corners_gray
            )
        )
        requireView().findViewById<MyTextView>(R.id.yesterday).setBackground(
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.rounded_bg_corners_gray
            )
        )
        requireView().findViewById<MyTextView>(R.id.is_equal_to).setBackground(
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.rounded_bg_corners_gray
            )
        )
    }

    // isEqualTo == 1 keeps the stored start date, otherwise today is used
    private fun selectIsEqualToView(isEqualTo: Int) {
        // Shows and enables the single date field, highlights the Equal chip and grays the others.
        // Both dates are then read from that field, so start equals end, which the initial mode
        // check in onActivityCreated relies on.
        requireView().findViewById<MyTextView>(R.id.is_equal_to).background = ContextCompat.getDrawable(
            requireActivity(),
            R.drawable.rounded_bg_corners_blue
        )
        requireView().findViewById<MyTextView>(R.id.dateView).visibility = View.VISIBLE
        requireView().findViewById<MyTextView>(R.id.dateView).isEnabled = true
        if (isEqualTo == 1) {
            requireView().findViewById<MyTextView>(R.id.dateView).text = startDate
        } else {
            requireView().findViewById<MyTextView>(R.id.dateView).text = CommonUtils.todayDate()
        }
        startDate = requireView().findViewById<MyTextView>(R.id.dateView).text.toString()
        endDate = requireView().findViewById<MyTextView>(R.id.dateView).text.toString()
        requireView().findViewById<MyTextView>(R.id.is_equal_to).setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.white
            )
        )
        requireView().findViewById<MyTextView>(R.id.today).setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.text_color
            )
        )
        requireView().findViewById<MyTextView>(R.id.yesterday).setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.text_color
            )
        )
        requireView().findViewById<MyTextView>(R.id.is_between).setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.text_color
            )
        )
        requireView().findViewById<MyTextView>(R.id.today).setBackground(
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.rounded_bg_corners_gray
            )
        )
        requireView().findViewById<MyTextView>(R.id.yesterday).setBackground(
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.rounded_bg_corners_gray
            )
        )
        requireView().findViewById<MyTextView>(R.id.is_between).setBackground(
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.rounded_bg_corners_gray
            )
        )
    }

    /**
     * Highlights Today, hides and disables the single date field, and sets both dates to today's
     * view-format text through that hidden field.
     */
    private fun selectTodayView() {
        requireView().findViewById<MyTextView>(R.id.today).background = ContextCompat.getDrawable(
            requireActivity(),
            R.drawable.rounded_bg_corners_blue
        )
        requireView().findViewById<MyTextView>(R.id.dateView).visibility = View.INVISIBLE
        requireView().findViewById<MyTextView>(R.id.dateView).isEnabled = false
        requireView().findViewById<MyTextView>(R.id.dateView).text = CommonUtils.todayDate()
        startDate = requireView().findViewById<MyTextView>(R.id.dateView).text.toString()
        endDate = requireView().findViewById<MyTextView>(R.id.dateView).text.toString()


        requireView().findViewById<MyTextView>(R.id.today).setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.white
            )
        )
        requireView().findViewById<MyTextView>(R.id.yesterday).setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.text_color
            )
        )
        requireView().findViewById<MyTextView>(R.id.is_equal_to).setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.text_color
            )
        )
        requireView().findViewById<MyTextView>(R.id.is_between).setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.text_color
            )
        )

        requireView().findViewById<MyTextView>(R.id.yesterday).background = ContextCompat.getDrawable(
            requireActivity(),
            R.drawable.rounded_bg_corners_gray
        )
        requireView().findViewById<MyTextView>(R.id.is_equal_to).background = ContextCompat.getDrawable(
            requireActivity(),
            R.drawable.rounded_bg_corners_gray
        )
        requireView().findViewById<MyTextView>(R.id.is_between).background = ContextCompat.getDrawable(
            requireActivity(),
            R.drawable.rounded_bg_corners_gray
        )
    }

    /**
     * Mirrors selectTodayView with yesterdayDate. Start and end both become yesterday's text, and
     * the other three chips turn gray.
     */
    private fun selectYesterdayView() {
        requireView().findViewById<MyTextView>(R.id.yesterday).background = ContextCompat.getDrawable(
            requireActivity(),
            R.drawable.rounded_bg_corners_blue
        )
        requireView().findViewById<MyTextView>(R.id.dateView).visibility = View.INVISIBLE
        requireView().findViewById<MyTextView>(R.id.dateView).isEnabled = false
        requireView().findViewById<MyTextView>(R.id.dateView).text = CommonUtils.yesterdayDate()
        startDate = requireView().findViewById<MyTextView>(R.id.dateView).text.toString()
        endDate = requireView().findViewById<MyTextView>(R.id.dateView).text.toString()
        requireView().findViewById<MyTextView>(R.id.yesterday).setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.white
            )
        )
        requireView().findViewById<MyTextView>(R.id.today).setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.text_color
            )
        )
        requireView().findViewById<MyTextView>(R.id.is_equal_to).setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.text_color
            )
        )
        requireView().findViewById<MyTextView>(R.id.is_between).setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.text_color
            )
        )
        requireView().findViewById<MyTextView>(R.id.today).background = ContextCompat.getDrawable(
            requireActivity(),
            R.drawable.rounded_bg_corners_gray
        )
        requireView().findViewById<MyTextView>(R.id.is_equal_to).background = ContextCompat.getDrawable(
            requireActivity(),
            R.drawable.rounded_bg_corners_gray
        )
        requireView().findViewById<MyTextView>(R.id.is_between).background = ContextCompat.getDrawable(
            requireActivity(),
            R.drawable.rounded_bg_corners_gray
        )
    }

    // value: 0 = single date, 1 = range start, 2 = range end
    private fun chooseDate(value: Int) {
        // The date listener below writes the picked day into this calendar, and updateStartDate
        // formats it.
        myCalendar = Calendar.getInstance()
        val date =
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                myCalendar.set(Calendar.YEAR, year)
                myCalendar.set(Calendar.MONTH, monthOfYear)
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                updateStartDate(value)
            }
        val dpDialog = DatePickerDialog(
            requireActivity(), R.style.DateTimePickerTheme, date, myCalendar[Calendar.YEAR],
            myCalendar[Calendar.MONTH], myCalendar[Calendar.DAY_OF_MONTH]
        )
        // The Today button is offered for the single date and the range start only. It calls
        // updateToDayDate, which sets the single field, both range fields and both stored dates to
        // today.
        if (value != 2) {
            dpDialog.setButton(
                DialogInterface.BUTTON_NEUTRAL,
                "Today",
                DialogInterface.OnClickListener { _, _ ->
                    myCalendar.set(
                        myCalendar[Calendar.YEAR],
                        myCalendar[Calendar.MONTH],
                        myCalendar[Calendar.DAY_OF_MONTH]
                    )
                    updateToDayDate()
                })
        }
        // This must match the text of every date field, because the current field text is parsed
        // to preset the picker. Text in another format makes parse throw ParseException.
        val myFormat = "dd MMM yyyy"
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        var strdDate: Date? = null
        strdDate = myCalendar.time
        // Presets the picker to the date already shown in the field being edited.
        when (value) {
            0 -> strdDate = sdf.parse(requireView().findViewById<MyTextView>(R.id.dateView).text.toString())
            1 -> strdDate = sdf.parse(requireView().findViewById<MyTextView>(R.id.startDateView).text.toString())
            2 -> {
                strdDate = sdf.parse(requireView().findViewById<MyTextView>(R.id.startDateView).text.toString())
                // The end date can not be before the chosen start date
                val startDate = sdf.parse(this.startDate)
                // The minimum is taken from the stored startDate text, which the range start
                // selection keeps equal to the start field.
                dpDialog.getDatePicker().setMinDate(startDate.getTime())
            }
        }
        myCalendar.time = strdDate
        // For the range end, the preset moves from the start field to the end field's own date.
        // The start parse above only fills myCalendar before this overwrite.
        if (value == 2) {
            strdDate = sdf.parse(requireView().findViewById<MyTextView>(R.id.endDateView).text.toString())
            myCalendar.time = strdDate
        }
        // In every mode, no day after the current moment can be picked.
        dpDialog.getDatePicker().setMaxDate(System.currentTimeMillis())
        dpDialog.updateDate(
            myCalendar[Calendar.YEAR], myCalendar[Calendar.MONTH],
            myCalendar[Calendar.DAY_OF_MONTH]
        )
        dpDialog.show()
    }

    /**
     * Fills every date field with today in view format, whatever mode is shown, and sets both
     * start and end to it.
     */
    private fun updateToDayDate() {
        val myFormat = "dd MMM yyyy"
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        val myCalendar = Calendar.getInstance()
        requireView().findViewById<MyTextView>(R.id.dateView).text = sdf.format(myCalendar.time)
        requireView().findViewById<MyTextView>(R.id.startDateView).text = sdf.format(myCalendar.time)
        requireView().findViewById<MyTextView>(R.id.endDateView).text = sdf.format(myCalendar.time)
        startDate = requireView().findViewById<MyTextView>(R.id.dateView).text.toString()
        endDate = requireView().findViewById<MyTextView>(R.id.dateView).text.toString()
    }

    /**
     * Writes the day held in myCalendar to the field for the given mode and updates the stored
     * dates. Mode 0 sets both dates to that one day.
     */
    private fun updateStartDate(value: Int) {
        val myFormat = "dd MMM yyyy"
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        when (value) {
            1 -> {
                requireView().findViewById<MyTextView>(R.id.startDateView).text = sdf.format(myCalendar.time)
                startDate = requireView().findViewById<MyTextView>(R.id.startDateView).text.toString()
                // Move the end date along when the new start date passes it
                if (endDate != "") {
                    // Despite the names, the first value is the new start and the second is the
                    // current end. Example: the range is day 10 to day 12 and the new start is day
                    // 15. compareTo is then positive, so the end field and endDate also become day
                    // 15. A start on or before the end leaves the end alone.
                    val selectedEndDate = sdf.parse(startDate)
                    val selectedStartDate = sdf.parse(endDate)
                    if (selectedEndDate.compareTo(selectedStartDate) > 0) {
                        requireView().findViewById<MyTextView>(R.id.endDateView).text = sdf.format(myCalendar.time)
                        endDate = requireView().findViewById<MyTextView>(R.id.startDateView).text.toString()
                    }
                }
            }
            // A new end never moves the start. The picker's minimum date already keeps it from
            // falling before the start.
            2 -> {
                requireView().findViewById<MyTextView>(R.id.endDateView).text = sdf.format(myCalendar.time)
                endDate = requireView().findViewById<MyTextView>(R.id.endDateView).text.toString()
            }
            else -> {
                requireView().findViewById<MyTextView>(R.id.dateView).text = sdf.format(myCalendar.time)
                startDate = requireView().findViewById<MyTextView>(R.id.dateView).text.toString()
                endDate = requireView().findViewById<MyTextView>(R.id.dateView).text.toString()
            }
        }
    }

    /**
     * Opens a non-cancelable dialog that lists reporting users with checkboxes, search and
     * select-all. Edits go into userlist at once. Save writes them to the temp snapshot, while
     * Cancel and the back arrow reload that snapshot, so the sheet keeps the last saved choice.
     */
    private fun userFilterAdapter() {
        // Restore the last saved selection after the user list dialog was cancelled
        if (onBackPressed) {
            userlist.clear()
            userlist =
                CommonUtils.getArrayList("temp_oldUserListData", requireActivity())
            onBackPressed = false
        }
        showUser()
        val dialog = Dialog(requireActivity(), android.R.style.ThemeOverlay_Material_ActionBar)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Because the dialog is not cancelable, the only ways out are Cancel, the back arrow or
        // Save, and each decides what happens to userlist.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.checkin_user_filter_select_data)

        val nodataView: View = dialog.findViewById<View>(R.id.no_data)
        val searchIcon = dialog.findViewById<View>(R.id.searchIcon) as ImageView
        val searchLayout = dialog.findViewById<View>(R.id.searchbacklayout) as RelativeLayout
        val selectlay = dialog.findViewById<View>(R.id.select_all) as RelativeLayout
        val backSearch = dialog.findViewById<View>(R.id.searchbackarrow) as ImageView
        val searchEditText = dialog.findViewById<View>(R.id.searchEdittext) as MyEditText
        val clearSearchData = dialog.findViewById<View>(R.id.clearSearchData) as ImageView
        val backArrow = dialog.findViewById<View>(R.id.backArrow) as ImageView
        CommonUtils.viewRTL(requireActivity(), backSearch)
        CommonUtils.viewRTL(requireActivity(), backArrow)
        // Opens the search row and raises the keyboard. The icon stays disabled until the search
        // back arrow enables it again.
        searchIcon.setOnClickListener {
            searchLayout.setVisibility(View.VISIBLE)
            searchIcon.isEnabled = false
            showKeyboard(searchEditText)
            searchEditText.requestFocus()
        }
        backSearch.setOnClickListener {
            onSearchBackClick(searchLayout, searchIcon, nodataView, this, searchEditText, it)
        }
        clearSearchData.setOnClickListener {
            if (searchEditText.text != null && searchEditText.text!!.equals("")) {
            } else {
                searchEditText.setText("")
                clearSearchData.setVisibility(View.GONE)
            }
        }
        // The select-all row is shown whenever the dialog opens. The search watcher receives it as
        // well.
        selectlay.visibility = View.VISIBLE
        val selectAllUsers = dialog.findViewById<View>(R.id.select_all_users) as CheckBox
        // Select-all shows as checked only when every reporting user is selected, compared by
        // count: 5 ids for 5 users check it, 4 leave it unchecked.
        if (userFilterList != null && userFilterList!!.size.equals(userlist.size)) {
            selectAllUsers.isChecked = true
            selectAllUsers.buttonTintList =
                ColorStateList.valueOf(resources.getColor(R.color.theme_blue))
        } else {
            selectAllUsers.isChecked = false
            selectAllUsers.buttonTintList =
                ColorStateList.valueOf(resources.getColor(R.color.checkbox_color))
        }
        val filterlist = dialog.findViewById<View>(R.id.mMultipleSubRecycelerView) as RecyclerView
        val dataAdapter: CheckinFilterUserlistAdapter
        val context: Context = BaseApplication.getBaseApplication().getApplicationContext()
        val layoutManager = LinearLayoutManager(context)
        filterlist.setHasFixedSize(true)
        filterlist.setLayoutManager(layoutManager)
        dialog.show()
        // The adapter reports its whole selection on each change. userlist takes that list, and
        // the select-all box is synced again by count.
        val callback: CheckinFilterUserlistAdapter.OnFilterUserList =
            object : CheckinFilterUserlistAdapter.OnFilterUserList {
                override fun userFilterList(userId: ArrayList<Int>) {

                    userlist = userId
                    if (userFilterList != null && userFilterList!!.size.equals(
                            userlist.size
                        )
                    ) {
                        selectAllUsers.isChecked = true
                        selectAllUsers.buttonTintList =
                            ColorStateList.valueOf(resources.getColor(R.color.theme_blue))
                    } else {
                        selectAllUsers.isChecked = false
                        selectAllUsers.buttonTintList =
                            ColorStateList.valueOf(resources.getColor(R.color.checkbox_color))
                    }
                }
            }
        // Passed to both the adapter and the search watcher, so either one can show the
        // empty-result view.
        val noDataListener: CheckInFilterBottomSheetNoDataListener = CheckInFilterBottomSheetNoDataListener(
            nodataView
        )
        dataAdapter =
            CheckinFilterUserlistAdapter(
                requireActivity(),
                callback,
                userFilterList,
                noDataListener,
                userlist
            )

        filterlist.setAdapter(dataAdapter)

        // By the time this runs, the click has already flipped isChecked. The listener fills
        // userlist with every id or clears it, then pushes that list to the adapter so the rows
        // match.
        selectAllUsers.setOnClickListener {
            userlist.clear()
            val userListMembers = arrayListOf<Int>()
            for (i in userFilterList!!.indices) {
                userListMembers.add((userFilterList!![i])!!.user_id)
            }
            userlist = userListMembers
            if (selectAllUsers.isChecked) {
                selectAllUsers.buttonTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.theme_blue))
            } else {
                // userlist and userListMembers are the same object here, so clearing them leaves
                // the adapter with an empty selection.
                userlist.clear()
                userListMembers.clear()
                selectAllUsers.buttonTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.checkbox_color))
            }
            dataAdapter.updateSelectedList(userListMembers)
        }
        // Typing filters the list through the watcher, which also gets the clear button, the
        // no-data view, the select-all row and the adapter.
        searchEditText.addTextChangedListener(
            CheckInFilterBottomSheetTextWatcher(
                clearSearchData,
                nodataView,
                this,
                selectlay,
                dataAdapter
            )
        )
        // Cancel and the back arrow roll the selection back from the temp snapshot at once and set
        // the flag, so the next opening of the dialog starts from that snapshot as well.
        dialog.findViewById<TextView>(R.id.cancelButton).setOnClickListener {
            // The current userlist object is dropped rather than cleared, so the list the adapter
            // holds keeps the discarded picks.
            userlist = CommonUtils.getArrayList("temp_oldUserListData", requireActivity())
            onBackPressed = true
            com.google.firebase.crashlytics.internal.common.CommonUtils.hideKeyboard(
                activity,
                searchEditText
            )
            dialog.dismiss()
        }
        backArrow.setOnClickListener {
            userlist = CommonUtils.getArrayList("temp_oldUserListData", requireActivity())
            onBackPressed = true
            com.google.firebase.crashlytics.internal.common.CommonUtils.hideKeyboard(
                activity,
                searchEditText
            )
            dialog.dismiss()
        }
        // Save refuses an empty selection. Otherwise it updates the temp snapshot that a later
        // cancel rolls back to, and redraws the summary on the sheet.
        dialog.findViewById<TextView>(R.id.saveButton).setOnClickListener {
            if (userlist.size == 0) {
                CommonUtils.showToast(
                    requireActivity(),
                    "Please select the user to apply filter"
                )
            } else {
                CommonUtils.saveArrayList(
                    userlist,
                    "temp_oldUserListData",
                    requireActivity()
                )
                com.google.firebase.crashlytics.internal.common.CommonUtils.hideKeyboard(
                    activity,
                    searchEditText
                )
                showUser()
                dialog.dismiss()
            }
        }
    }

    /**
     * Writes the "checked-in by" summary from userlist: "All User" with the default avatar when
     * every reporting user is selected, a "Select" hint when none is, and otherwise the name and
     * picture of the last id in userlist plus a count of the rest. For example, 3 ids give "Name
     * and 2 others" and 2 ids give "Name and 1 other".
     */
    private fun showUser() {
        var filterStr = ""

        // Checked before the empty case, so an empty userFilterList with an empty userlist also
        // reads All User.
        if (userFilterList != null && userlist.size == userFilterList!!.size) {
            requireView().findViewById<MyTextView>(R.id.checkedin_to_text).setText("All User")
            Glide.with(requireActivity())
                .load(R.drawable.user_default).transform(
                    CircleCrop()
                ).into(requireView().findViewById<ImageView>(R.id.checkedin_to_image))
        } else if (userlist.size == 0) {
            requireView().findViewById<MyTextView>(R.id.checkedin_to_text).setText("")
            requireView().findViewById<MyTextView>(R.id.checkedin_to_text).setHint("Select")
        } else {
            // The last selected user is shown by name and picture
            for (working in userFilterList!!) {
                // If the last id is not in userFilterList, filterStr stays empty and the picture
                // is left as it was.
                val id: Int = userlist[userlist.size - 1]
                if (id == working!!.user_id) {
                    filterStr = working.name
                    Glide.with(requireActivity())
                        .load(working.s3_profile_img).transform(
                            CircleCrop()
                        ).into(requireView().findViewById<ImageView>(R.id.checkedin_to_image))
                    break
                }
            }
            if (userlist.size > 1) {
                if (userlist!!.size > 2) {
                    requireView().findViewById<MyTextView>(R.id.checkedin_to_text).setText(
                        filterStr + " and " + (userlist!!.size - 1)
                            .toString() + " others"
                    )
                } else {
                    requireView().findViewById<MyTextView>(R.id.checkedin_to_text).setText(
                        filterStr + " and " + (userlist!!.size - 1)
                            .toString() + " other"
                    )
                }
            } else {
                requireView().findViewById<MyTextView>(R.id.checkedin_to_text).setText(filterStr)
            }
        }
    }

    /**
     * Toggles the soft keyboard with SHOW_FORCED, using the search field's window token. It does
     * nothing when the fragment has no activity.
     */
    fun showKeyboard(searchEdittext: MyEditText?) {
        if (activity != null) {
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInputFromWindow(
                searchEdittext?.getApplicationWindowToken(),
                InputMethodManager.SHOW_FORCED,
                0
            )
        }
    }

    /**
     * Applies the sheet's own dialog style instead of the default bottom sheet theme.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    companion object {
        const val TAG: String = "CheckInFilterBottomSheet"

        /** The search back arrow's click in userFilterAdapter: closes the search row. */
        fun onSearchBackClick(
            searchLayout: RelativeLayout,
            searchIcon: ImageView,
            nodataView: View,
            sheet: CheckInFilterBottomSheet,
            searchEditText: MyEditText,
            view: View
        ) {
            // Hides the search row, enables the search icon again, hides the no-data view and
            // hides the keyboard.
            searchLayout.visibility = View.GONE
            searchIcon.isEnabled = true
            nodataView.visibility = View.GONE
            com.google.firebase.crashlytics.internal.common.CommonUtils.hideKeyboard(
                sheet.context,
                searchEditText
            )
            // Clearing the text fires the text watcher added in userFilterAdapter. The emptiness
            // check skips that when the field is already blank.
            if (searchEditText.text != null && searchEditText.text!!.isNotEmpty()) {
                searchEditText.setText("")
            }
        }
    }
}
