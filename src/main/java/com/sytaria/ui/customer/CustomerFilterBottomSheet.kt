/*
 * Bottom sheet that edits the customer-list filter and hands the result back through
 * CustomerFilterInterface. The filter is a set of selected user ids plus a date criterion: today,
 * yesterday, one chosen date, or a start-to-end range. The constructor's values live in mutable
 * fields that the chip handlers, the date pickers and the user-list dialog all rewrite. Dates stay
 * in the view format that the pickers parse as dd MMM yyyy, and are converted from and to the
 * server format only on entry and on apply. The selected ids are saved under the
 * "oldCustomerUserListData" key when the sheet opens, on reset and on apply, so cancelling the
 * user-list dialog can roll back to that copy. The search box in that dialog is debounced through
 * mHandler and mRunnable, which UserFilterTextWatcher reads and replaces.
 */
package com.sytaria.ui.customer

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
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sytaria.R
import com.sytaria.data.BaseApplication
import com.sytaria.ui.customer.adapter.CustomerFilterUserlistAdapter
import com.sytaria.ui.customer.model.UserList
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.customviews.MyEditText
import com.sytaria.utils.customviews.MyTextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The init block casts callback to CustomerFilterInterface, so a non-null activity that does not
 * implement it throws ClassCastException at construction. isEqualTo and isBetween are 0/1 flags,
 * and startDate and endDate arrive in server format or empty.
 */
class CustomerFilterBottomSheet (
    callback: CustomerListActivity?,
    private var clearFilter : Boolean,
    var userlist: ArrayList<Int>,
    private  var startDate : String,
    private  var endDate : String,
    private  var isEqualTo: Int,
    private var isBetween: Int
) : BottomSheetDialogFragment() {

    /**
     * Receives the reset, apply and close events; it is null only for the instance built by the
     * no-argument constructor, which onCreate dismisses.
     */
    private var callback: CustomerFilterInterface? = null
    /**
     * Every user that can be picked, read from the "userFilterList" argument. Select-all and the
     * "All User" label compare its size with userlist.
     */
    var userFilterList: MutableList<UserList>? = null
    /**
     * Set when the user-list dialog is left through Cancel or the back arrow; the next
     * userFilterAdapter call reloads userlist from the saved copy and clears the flag.
     */
    private var onBackPressed = false
    /**
     * A fresh instance is made in each chooseDate call; the picker listener writes the chosen day
     * into it and updateStartDate formats it from there.
     */
    private var myCalendar: Calendar? = null
    /**
     * The pending search update posted by UserFilterTextWatcher, kept here so each keystroke can
     * remove the previous one before posting its own.
     */
    var mRunnable: Runnable? = null
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * the sheet.
     */
    val mHandler: Handler = Handler()

    init {
        this.callback = callback as CustomerFilterInterface?
    }

    /** The framework's constructor when it recreates the sheet. */
    constructor() : this(null, false, ArrayList(), "", "", 0, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the framework: the caller's filter state was not kept, so the sheet closes.
        if (callback == null) dismiss()
    }

    /**
     * Saves the incoming selection as the rollback copy before any edit, then loads the selectable
     * users. This must happen before onActivityCreated, which reads userFilterList through
     * showUser.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        CommonUtils.saveArrayList(userlist, "oldCustomerUserListData", activity!!)
        userFilterList = ArrayList()
        userFilterList = arguments?.getParcelableArrayList("userFilterList")
        return inflater.inflate(
            R.layout.customer_list_filter_bottom_sheet,
            container, false
        )
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    /**
     * A back press or outside touch only reports the close; no filter values are sent to the
     * caller.
     */
    override fun onCancel(dialog: DialogInterface) {
        callback?.onClickClose()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Converts only when both ends are set, so an empty range stays empty; the chip checks and
        // pickers below expect the view format.
        if (startDate.isNotEmpty() && endDate.isNotEmpty()){
            startDate = CommonUtils.dFServerToView(startDate)
            endDate = CommonUtils.dFServerToView(endDate)
        }

        // Puts the incoming selection on the user label before any handler is wired.
        showUser()

        view!!.findViewById<ImageView>(R.id.close_filter).setOnClickListener {
            callback?.onClickClose()
            dismiss()
        }

        view!!.findViewById<MyTextView>(R.id.user_list).setOnClickListener {

            // With no selectable users, a toast is shown instead of the dialog.
            if (userFilterList!!.size > 0) {

                userFilterAdapter()
            } else {
                CommonUtils.showToast(activity!!, "No Reporting users")
            }

        }

        when {
            // Restores the highlighted chip from the incoming values, and the order settles ties.
            // A range wins over everything, and a single date equal on both ends wins over today
            // and yesterday, so an equal-to filter on today's date reopens as equal-to. When no
            // branch matches, no chip is highlighted and the dates stay as given.
            isBetween == 1 -> {
                // Passing 1 shows the stored range instead of resetting both ends to today.
                selectIsBetweenView(isBetween)

            }
            // Requires both ends to be equal; a set flag with differing dates falls through to the
            // today and yesterday checks.
            isEqualTo == 1 && startDate == endDate -> {
                selectIsEqualToView(isEqualTo)
            }

            // These compare view-format strings, so a match needs CommonUtils.todayDate and
            // yesterdayDate to produce the same text that dFServerToView gave.
            CommonUtils.todayDate() == startDate && CommonUtils.todayDate() == endDate -> {
                selectTodayView()

            }

            CommonUtils.yesterdayDate() == startDate && CommonUtils.yesterdayDate() == endDate -> {
                selectYesterdayView()

            }

        }

        // Reset selects every user rather than none and saves that as the new rollback copy. It
        // also clears the dates and both flags, hides all date labels and returns every chip to
        // the unselected style, while the sheet stays open.
        view!!.findViewById<MyTextView>(R.id.reset).setOnClickListener {


            userlist.clear()
            val listSize = userFilterList!!.size
            if (listSize > 0) {
                for (i in 0 until listSize) {
                    userlist.add(userFilterList!![i].id)
                }
            }
            CommonUtils.saveArrayList(userlist, "oldCustomerUserListData", activity!!)
            startDate = ""
            endDate = ""
            isEqualTo = 0
            isBetween = 0
            view!!.findViewById<MyTextView>(R.id.dateView).visibility = View.INVISIBLE
            view!!.findViewById<MyTextView>(R.id.dateView).isEnabled = false

            view!!.findViewById<MyTextView>(R.id.startDateView).visibility = View.GONE
            view!!.findViewById<MyTextView>(R.id.endDateView).visibility = View.GONE
            view!!.findViewById<MyTextView>(R.id.toText).visibility = View.GONE


            view!!.findViewById<MyTextView>(R.id.today).setTextColor(
                ContextCompat.getColor(
                    activity!!,
                    R.color.text_color
                )
            )
            view!!.findViewById<MyTextView>(R.id.yesterday).setTextColor(
                ContextCompat.getColor(
                    activity!!,
                    R.color.text_color
                )
            )

            view!!.findViewById<MyTextView>(R.id.is_equal_to).setTextColor(
                ContextCompat.getColor(
                    activity!!,
                    R.color.text_color
                )
            )

            view!!.findViewById<MyTextView>(R.id.is_between).setTextColor(
                ContextCompat.getColor(
                    activity!!,
                    R.color.text_color
                )
            )

            view!!.findViewById<MyTextView>(R.id.today).background = ContextCompat.getDrawable(
                activity!!,
                R.drawable.rounded_bg_corners_gray
            )
            view!!.findViewById<MyTextView>(R.id.yesterday).background = ContextCompat.getDrawable(
                activity!!,
                R.drawable.rounded_bg_corners_gray
            )
            view!!.findViewById<MyTextView>(R.id.is_equal_to).background = ContextCompat.getDrawable(
                activity!!,
                R.drawable.rounded_bg_corners_gray
            )
            view!!.findViewById<MyTextView>(R.id.is_between).background = ContextCompat.getDrawable(
                activity!!,
                R.drawable.rounded_bg_corners_gray
            )

            view!!.findViewById<MyTextView>(R.id.user_list).text = "All User"


            // The caller is notified only when a filter was active, so a second reset, or a reset
            // on an already clear sheet, sends nothing. The caller receives empty dates and zero
            // flags, and clearFilter stays true until Apply sets it back.
            if (!clearFilter) {
                clearFilter = true
                callback?.filterCustomerDataUpdate(clearFilter, userlist, startDate, endDate, isEqualTo, isBetween)
            }

        }

        view!!.findViewById<MyTextView>(R.id.apply).setOnClickListener {

            // Apply always reports an active filter, even when the values match the reset state.
            clearFilter = false
            // An empty selection is widened to every user, so the list sent is empty only when
            // there are no selectable users.
            if (userlist.size == 0) {
                val listSize = userFilterList!!.size
                if (listSize > 0) {
                    for (i in 0 until listSize) {
                        userlist.add(userFilterList!![i].id)
                    }
                }

            }
            // The applied selection becomes the new rollback copy.
            CommonUtils.saveArrayList(userlist, "oldCustomerUserListData", activity!!)
            // Converted to server format just before sending; the fields then hold server-format
            // text, and the sheet is dismissed right after.
            if (startDate.isNotEmpty() && endDate.isNotEmpty()){
                startDate = CommonUtils.dFViewToServer(startDate)
                endDate = CommonUtils.dFViewToServer(endDate)
            }
            callback?.filterCustomerDataUpdate(clearFilter, userlist, startDate, endDate, isEqualTo, isBetween)

            dismiss()

        }



        // The single-day presets clear both range flags and hide the range labels, and
        // selectTodayView then sets both ends to today.
        view!!.findViewById<MyTextView>(R.id.today).setOnClickListener {
            isEqualTo = 0
            isBetween = 0

            view!!.findViewById<MyTextView>(R.id.startDateView).visibility = View.GONE
            view!!.findViewById<MyTextView>(R.id.endDateView).visibility = View.GONE
            view!!.findViewById<MyTextView>(R.id.toText).visibility = View.GONE
            selectTodayView()

        }


        view!!.findViewById<MyTextView>(R.id.yesterday).setOnClickListener {
            isEqualTo = 0
            isBetween = 0

            view!!.findViewById<MyTextView>(R.id.startDateView).visibility = View.GONE
            view!!.findViewById<MyTextView>(R.id.endDateView).visibility = View.GONE
            view!!.findViewById<MyTextView>(R.id.toText).visibility = View.GONE

            selectYesterdayView()

        }

        // selectIsEqualToView gets 0 so the label starts at today rather than at whatever date was
        // last held; the flag is set afterwards.
        view!!.findViewById<MyTextView>(R.id.is_equal_to).setOnClickListener {
            isBetween = 0
            view!!.findViewById<MyTextView>(R.id.startDateView).visibility = View.GONE
            view!!.findViewById<MyTextView>(R.id.endDateView).visibility = View.GONE
            view!!.findViewById<MyTextView>(R.id.toText).visibility = View.GONE
            selectIsEqualToView(0)
            isEqualTo = 1

        }

        // Between starts as a one-day range on today; both ends are then changed through the start
        // and end pickers.
        view!!.findViewById<MyTextView>(R.id.is_between).setOnClickListener {
            isEqualTo = 0
            isBetween = 1
            selectIsBetweenView(0)

        }

        // The number passed to chooseDate names the label that is read and written: 0 the single
        // date, 1 the range start, 2 the range end.
        view!!.findViewById<MyTextView>(R.id.dateView).setOnClickListener {
            chooseDate(0)
        }

        view!!.findViewById<MyTextView>(R.id.startDateView).setOnClickListener {
            chooseDate(1)
        }

        view!!.findViewById<MyTextView>(R.id.endDateView).setOnClickListener {
            chooseDate(2)
        }

    }

    /**
     * Shows the range labels and highlights the between chip. A criteria of 0 resets both ends to
     * today, and any other value displays the stored startDate and endDate. The single-date label
     * is hidden and disabled so it cannot open a picker.
     */
    private fun selectIsBetweenView(criteria: Int) {
        view!!.findViewById<MyTextView>(R.id.is_between).background = ContextCompat.getDrawable(activity!!, R.drawable.rounded_bg_corners_blue)
        view!!.findViewById<MyTextView>(R.id.dateView).visibility = View.INVISIBLE
        view!!.findViewById<MyTextView>(R.id.dateView).isEnabled = false

        if (criteria == 0){
            view!!.findViewById<MyTextView>(R.id.startDateView).text = CommonUtils.todayDate()
            view!!.findViewById<MyTextView>(R.id.endDateView).text = CommonUtils.todayDate()
            startDate =   view!!.findViewById<MyTextView>(R.id.startDateView).text.toString()
            endDate =   view!!.findViewById<MyTextView>(R.id.endDateView).text.toString()
        }else{
            view!!.findViewById<MyTextView>(R.id.startDateView).text = startDate
            view!!.findViewById<MyTextView>(R.id.endDateView).text = endDate
        }

        view!!.findViewById<MyTextView>(R.id.startDateView).visibility = View.VISIBLE
        view!!.findViewById<MyTextView>(R.id.endDateView).visibility = View.VISIBLE
        view!!.findViewById<MyTextView>(R.id.toText).visibility = View.VISIBLE

        view!!.findViewById<MyTextView>(R.id.is_between).setTextColor(
            ContextCompat.getColor(
                activity!!,
                R.color.white
            )
        )
        view!!.findViewById<MyTextView>(R.id.today).setTextColor(
            ContextCompat.getColor(
                activity!!,
                R.color.text_color
            )
        )
        view!!.findViewById<MyTextView>(R.id.yesterday).setTextColor(
            ContextCompat.getColor(
                activity!!,
                R.color.text_color
            )
        )
        view!!.findViewById<MyTextView>(R.id.is_equal_to).setTextColor(
            ContextCompat.getColor(
                activity!!,
                R.color.text_color
            )
        )

        view!!.findViewById<MyTextView>(R.id.today).background = ContextCompat.getDrawable(
            activity!!,
            R.drawable.rounded_bg_corners_gray
        )
        view!!.findViewById<MyTextView>(R.id.yesterday).background = ContextCompat.getDrawable(
            activity!!,
            R.drawable.rounded_bg_corners_gray
        )
        view!!.findViewById<MyTextView>(R.id.is_equal_to).background = ContextCompat.getDrawable(
            activity!!,
            R.drawable.rounded_bg_corners_gray
        )
    }

    /**
     * Shows the single-date label and highlights equal-to. A criteria of 1 displays the stored
     * startDate, and any other value shows today. Both ends are then read back from that one
     * label, so the range always collapses to one day; a stored start and end that differ both
     * become the start.
     */
    private fun selectIsEqualToView(criteria: Int) {
        view!!.findViewById<MyTextView>(R.id.is_equal_to).background = ContextCompat.getDrawable(activity!!, R.drawable.rounded_bg_corners_blue)
        view!!.findViewById<MyTextView>(R.id.dateView).visibility = View.VISIBLE
        view!!.findViewById<MyTextView>(R.id.dateView).isEnabled = true

        if (criteria == 1){
            view!!.findViewById<MyTextView>(R.id.dateView).text = startDate
        }else {
            view!!.findViewById<MyTextView>(R.id.dateView).text = CommonUtils.todayDate()
        }
        startDate =   view!!.findViewById<MyTextView>(R.id.dateView).text.toString()
        endDate =   view!!.findViewById<MyTextView>(R.id.dateView).text.toString()

        view!!.findViewById<MyTextView>(R.id.is_equal_to).setTextColor(
            ContextCompat.getColor(
                activity!!,
                R.color.white
            )
        )
        view!!.findViewById<MyTextView>(R.id.today).setTextColor(
            ContextCompat.getColor(
                activity!!,
                R.color.text_color
            )
        )
        view!!.findViewById<MyTextView>(R.id.yesterday).setTextColor(
            ContextCompat.getColor(
                activity!!,
                R.color.text_color
            )
        )
        view!!.findViewById<MyTextView>(R.id.is_between).setTextColor(
            ContextCompat.getColor(
                activity!!,
                R.color.text_color
            )
        )

        view!!.findViewById<MyTextView>(R.id.today).background = ContextCompat.getDrawable(
            activity!!,
            R.drawable.rounded_bg_corners_gray
        )
        view!!.findViewById<MyTextView>(R.id.yesterday).background = ContextCompat.getDrawable(
            activity!!,
            R.drawable.rounded_bg_corners_gray
        )
        view!!.findViewById<MyTextView>(R.id.is_between).background = ContextCompat.getDrawable(
            activity!!,
            R.drawable.rounded_bg_corners_gray
        )
    }

    /**
     * Writes today into the hidden single-date label and copies it to both ends, so the stored
     * filter is a one-day range. The label stays invisible and disabled because this preset needs
     * no picker.
     */
    private fun selectTodayView() {
        view!!.findViewById<MyTextView>(R.id.today).background = ContextCompat.getDrawable(activity!!, R.drawable.rounded_bg_corners_blue)
        view!!.findViewById<MyTextView>(R.id.dateView).visibility = View.INVISIBLE
        view!!.findViewById<MyTextView>(R.id.dateView).isEnabled = false
        view!!.findViewById<MyTextView>(R.id.dateView).text = CommonUtils.todayDate()
        startDate =   view!!.findViewById<MyTextView>(R.id.dateView).text.toString()
        endDate =   view!!.findViewById<MyTextView>(R.id.dateView).text.toString()

        view!!.findViewById<MyTextView>(R.id.today).setTextColor(
            ContextCompat.getColor(
                activity!!,
                R.color.white
            )
        )
        view!!.findViewById<MyTextView>(R.id.yesterday).setTextColor(
            ContextCompat.getColor(
                activity!!,
                R.color.text_color
            )
        )

        view!!.findViewById<MyTextView>(R.id.is_equal_to).setTextColor(
            ContextCompat.getColor(
                activity!!,
                R.color.text_color
            )
        )

        view!!.findViewById<MyTextView>(R.id.is_between).setTextColor(
            ContextCompat.getColor(
                activity!!,
                R.color.text_color
            )
        )

        view!!.findViewById<MyTextView>(R.id.yesterday).background = ContextCompat.getDrawable(
            activity!!,
            R.drawable.rounded_bg_corners_gray
        )
        view!!.findViewById<MyTextView>(R.id.is_equal_to).background = ContextCompat.getDrawable(
            activity!!,
            R.drawable.rounded_bg_corners_gray
        )
        view!!.findViewById<MyTextView>(R.id.is_between).background = ContextCompat.getDrawable(
            activity!!,
            R.drawable.rounded_bg_corners_gray
        )
    }


    /**
     * Works like selectTodayView, using CommonUtils.yesterdayDate as the single day.
     */
    private fun selectYesterdayView() {
        view!!.findViewById<MyTextView>(R.id.yesterday).background = ContextCompat.getDrawable(activity!!, R.drawable.rounded_bg_corners_blue)
        view!!.findViewById<MyTextView>(R.id.dateView).visibility = View.INVISIBLE
        view!!.findViewById<MyTextView>(R.id.dateView).isEnabled = false
        view!!.findViewById<MyTextView>(R.id.dateView).text = CommonUtils.yesterdayDate()
        startDate =   view!!.findViewById<MyTextView>(R.id.dateView).text.toString()
        endDate =   view!!.findViewById<MyTextView>(R.id.dateView).text.toString()

        view!!.findViewById<MyTextView>(R.id.yesterday).setTextColor(
            ContextCompat.getColor(
                activity!!,
                R.color.white
            )
        )
        view!!.findViewById<MyTextView>(R.id.today).setTextColor(
            ContextCompat.getColor(
                activity!!,
                R.color.text_color
            )
        )

        view!!.findViewById<MyTextView>(R.id.is_equal_to).setTextColor(
            ContextCompat.getColor(
                activity!!,
                R.color.text_color
            )
        )

        view!!.findViewById<MyTextView>(R.id.is_between).setTextColor(
            ContextCompat.getColor(
                activity!!,
                R.color.text_color
            )
        )

        view!!.findViewById<MyTextView>(R.id.today).background = ContextCompat.getDrawable(
            activity!!,
            R.drawable.rounded_bg_corners_gray
        )
        view!!.findViewById<MyTextView>(R.id.is_equal_to).background = ContextCompat.getDrawable(
            activity!!,
            R.drawable.rounded_bg_corners_gray
        )
        view!!.findViewById<MyTextView>(R.id.is_between).background = ContextCompat.getDrawable(
            activity!!,
            R.drawable.rounded_bg_corners_gray
        )

    }

    /**
     * Opens a date picker preset to the date shown by the label that criteria names. The listener
     * stores the pick in myCalendar and passes the same criteria to updateStartDate.
     */
    private fun chooseDate(criteria: Int) {
        myCalendar = Calendar.getInstance()
        val monthDateListener = DatePickerDialog.OnDateSetListener { view, year, month, day ->
            myCalendar!![Calendar.YEAR] = year
            myCalendar!![Calendar.MONTH] = month
            myCalendar!![Calendar.DAY_OF_MONTH] = day
            updateStartDate(criteria)
        }

        val dialog = DatePickerDialog(
            activity!!, R.style.DateTimePickerTheme,monthDateListener,
            myCalendar!![Calendar.YEAR],
            myCalendar!![Calendar.MONTH],
            myCalendar!![Calendar.DAY_OF_MONTH]
        )

        // The end picker has no Today shortcut; the single-date and start pickers get one.
        if (criteria != 2){
            // Today writes today's date into all three labels and both ends through
            // updateToDayDate, whichever picker opened it.
            dialog.setButton(DatePickerDialog.BUTTON_NEUTRAL, "Today") { _, _ ->
                myCalendar!![myCalendar!!.get(Calendar.YEAR), myCalendar!!.get(Calendar.MONTH)] =
                    myCalendar!!.get(
                        Calendar.DAY_OF_MONTH
                    )

                updateToDayDate()
            }
        }

        // Must match the label text; parse throws ParseException if a label is empty or holds
        // another pattern.
        val mFormat = SimpleDateFormat("dd MMM yyyy", Locale.US)


        var mDate : Date

        when (criteria) {
            0 -> mDate = mFormat.parse(view!!.findViewById<MyTextView>(R.id.dateView).text.toString())
            1 -> mDate = mFormat.parse(view!!.findViewById<MyTextView>(R.id.startDateView).text.toString())
            2 -> {
                mDate = mFormat.parse(view!!.findViewById<MyTextView>(R.id.startDateView).text.toString())

                // The end picker cannot go before the current start, because startDate is parsed
                // as its minimum; this keeps the range ordered from this side.
                val minDate = mFormat.parse(startDate)
                dialog.datePicker.minDate = minDate.time
            }
            else -> {
                mDate = myCalendar!!.time
            }
        }

        myCalendar!!.time = mDate

        // For the end picker, the start label was only read above; the preset is replaced with the
        // end label's date.
        if (criteria == 2){
            mDate = mFormat.parse(view!!.findViewById<MyTextView>(R.id.endDateView).text.toString())
            myCalendar!!.time = mDate
        }

        // No picker allows a future day, so with the minimum set above, the end picker's window
        // runs from the start through today.
        dialog.datePicker.maxDate = System.currentTimeMillis()
        dialog.updateDate(
            myCalendar!![Calendar.YEAR],
            myCalendar!![Calendar.MONTH],
            myCalendar!![Calendar.DAY_OF_MONTH]
        )
        dialog.show()
    }

    /**
     * Formats the current time in the label pattern and writes it to every date label. Both ends
     * then collapse to that day, whichever criterion is active.
     */
    private fun updateToDayDate() {
        val myFormat = SimpleDateFormat("dd MMM yyyy", Locale.US)
        val date = Calendar.getInstance()

        view!!.findViewById<MyTextView>(R.id.dateView).text = myFormat.format(date.time)
        view!!.findViewById<MyTextView>(R.id.startDateView).text = myFormat.format(date.time)
        view!!.findViewById<MyTextView>(R.id.endDateView).text = myFormat.format(date.time)

        startDate =   view!!.findViewById<MyTextView>(R.id.dateView).text.toString()
        endDate =   view!!.findViewById<MyTextView>(R.id.dateView).text.toString()

    }

    /**
     * Writes the day held in myCalendar into the label that criteria names and updates the
     * matching ends; despite the name, it handles all three criteria.
     */
    private fun updateStartDate(criteria: Int) {
        val mFormat = SimpleDateFormat("dd MMM yyyy", Locale.US)
        if (criteria == 1){
            view!!.findViewById<MyTextView>(R.id.startDateView).text = mFormat.format(myCalendar!!.time)
            startDate =   view!!.findViewById<MyTextView>(R.id.startDateView).text.toString()

            // Keeps the start from passing the end: a later start pulls the end up to the same
            // day. For example, with the end on the 10th, picking the 12th as start sets both
            // labels and both ends to the 12th, while picking the 8th leaves the end alone.
            if (endDate != ""){
                val date1 = mFormat.parse(startDate)
                val date2 = mFormat.parse(endDate)
                val res = date1!!.compareTo(date2!!)
                if (res > 0){
                    view!!.findViewById<MyTextView>(R.id.endDateView).text = mFormat.format(myCalendar!!.time)
                    endDate =   view!!.findViewById<MyTextView>(R.id.startDateView).text.toString()
                }
            }

        }else if (criteria == 2){
            view!!.findViewById<MyTextView>(R.id.endDateView).text = mFormat.format(myCalendar!!.time)
            endDate =   view!!.findViewById<MyTextView>(R.id.endDateView).text.toString()
        }
        else {
            view!!.findViewById<MyTextView>(R.id.dateView).text = mFormat.format(myCalendar!!.time)
            startDate =   view!!.findViewById<MyTextView>(R.id.dateView).text.toString()
            endDate =   view!!.findViewById<MyTextView>(R.id.dateView).text.toString()
        }
    }

    /**
     * Opens a full-screen dialog where users are ticked in CustomerFilterUserlistAdapter, and
     * edits go straight into userlist. Save keeps them; Cancel or the back arrow restore the copy
     * saved under oldCustomerUserListData.
     */
    private fun userFilterAdapter() {

        // After an earlier cancel, the dialog starts from the saved copy instead of whatever
        // userlist held.
        if (onBackPressed){
            userlist.clear()
             userlist = CommonUtils.getArrayList("oldCustomerUserListData",activity!!)
            onBackPressed =   false
        }
        showUser()
        val dialog = Dialog(
            activity!!,
            android.R.style.ThemeOverlay_Material_ActionBar
        )
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancellable, so the dialog closes only through Cancel, the back arrow or a Save with
        // at least one user.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.checkin_user_filter_select_data)

        val no_data = dialog.findViewById<View>(R.id.no_data)
        val searchIcon = dialog.findViewById<ImageView>(R.id.searchIcon)
        val searchbacklayout: RelativeLayout = dialog.findViewById(R.id.searchbacklayout)
        val selectAllLayout: RelativeLayout = dialog.findViewById(R.id.select_all)

        val searchbackarrow: ImageView = dialog.findViewById(R.id.searchbackarrow)

        val searchEdittext: MyEditText = dialog.findViewById(R.id.searchEdittext)
        val clearSearchData: ImageView = dialog.findViewById(R.id.clearSearchData)

        val backArrow = dialog.findViewById<ImageView>(R.id.backArrow)

        CommonUtils.viewRTL(activity!!,searchbackarrow)
        CommonUtils.viewRTL(activity!!,backArrow)

        searchIcon.setOnClickListener {
            searchbacklayout.visibility = View.VISIBLE
            searchIcon.isEnabled = false
            showKeyboard(searchEdittext)
            searchEdittext.requestFocus()
        }

        searchbackarrow.setOnClickListener {
            searchbacklayout.visibility = View.GONE
            searchIcon.isEnabled = true
            no_data.visibility = View.GONE
            com.google.firebase.crashlytics.internal.common.CommonUtils.hideKeyboard(context,searchEdittext)
        }

        clearSearchData.setOnClickListener {
            if (!(searchEdittext.text != null && searchEdittext.text!!.equals(""))) {
                searchEdittext.setText("")
                clearSearchData.visibility = View.GONE
            }
        }

        selectAllLayout.visibility = View.VISIBLE
        val selectAllUsers: CheckBox = dialog.findViewById(R.id.select_all_users)
        // Select-all compares counts only: it is ticked when as many ids are selected as there are
        // users, without checking which ones.
        if (userFilterList != null && userFilterList!!.size == userlist.size) {
            selectAllUsers.isChecked = true
            selectAllUsers.buttonTintList = ColorStateList.valueOf(resources.getColor(R.color.theme_blue))
        } else {
            selectAllUsers.isChecked = false
            selectAllUsers.buttonTintList = ColorStateList.valueOf(resources.getColor(R.color.checkbox_color))
        }

        val tv_internet_info = dialog.findViewById<RecyclerView>(R.id.mMultipleSubRecycelerView)

        val baseApplication = BaseApplication.getBaseApplication()
        val linearLayoutManager = LinearLayoutManager(baseApplication!! .applicationContext)
        tv_internet_info.setHasFixedSize(true)
        tv_internet_info.layoutManager = linearLayoutManager

        dialog.show()

        // The adapter reports its whole current selection after each change. That list replaces
        // userlist, and the select-all box is recomputed the same way as above.
        val onFilterUserList = object : CustomerFilterUserlistAdapter.OnFilterUserList {
            override fun userFilterList(userId: ArrayList<Int>) {

                userlist = userId

                if (userFilterList != null && userFilterList!!.size == userlist.size) {
                    selectAllUsers.isChecked = true
                    selectAllUsers.buttonTintList = ColorStateList.valueOf(resources.getColor(R.color.theme_blue))
                } else {
                    selectAllUsers.isChecked = false
                    selectAllUsers.buttonTintList = ColorStateList.valueOf(resources.getColor(R.color.checkbox_color))
                }
            }
        }

        //when no data found show no data found text
        val onNoData = UserFilterNoDataListener(no_data)

        val userListAdapter = CustomerFilterUserlistAdapter(
            activity!!, onFilterUserList, userFilterList, onNoData, userlist
        )
        tv_internet_info.adapter = userListAdapter

        // Rebuilds the full id list in userFilterList order, keeps it when the box is now checked
        // and empties it when unchecked. userlist and mUserIdArray are the same list at that
        // point, so clearing either empties both, and the adapter receives that list either way.
        selectAllUsers.setOnClickListener {
            userlist.clear()
            val mUserIdArray = ArrayList<Int>()
            val listSize = userFilterList!!.size
            if (listSize > 0) {
                for (i in 0 until listSize) {
                    mUserIdArray.add(userFilterList!![i].id)
                }
            }

            userlist = mUserIdArray

            if (selectAllUsers.isChecked) {
                selectAllUsers.buttonTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.theme_blue))
            } else {
                userlist.clear()
                mUserIdArray.clear()
                selectAllUsers.buttonTintList = ColorStateList.valueOf(resources.getColor(R.color.checkbox_color))
            }

            userListAdapter.updateSelectedList(mUserIdArray)
        }

        // The watcher gets the sheet itself, so the delayed search reads userlist and
        // userFilterList as they are when it runs.
        searchEdittext.addTextChangedListener(
            UserFilterTextWatcher(
                clearSearchData,
                no_data,
                this,
                selectAllLayout,
                userListAdapter
            )
        )


        val cancelButton = dialog.findViewById<TextView>(R.id.cancelButton)
        // Discards the dialog's edits: userlist is reloaded from the saved copy, and onBackPressed
        // makes the next opening start from that copy too.
        cancelButton.setOnClickListener {
            onBackPressed = true
            userlist = CommonUtils.getArrayList("oldCustomerUserListData",activity!!)
            showUser()
            com.google.firebase.crashlytics.internal.common.CommonUtils.hideKeyboard(activity,searchEdittext)
            dialog.dismiss()
        }

        backArrow.setOnClickListener {
            onBackPressed = true
            userlist = CommonUtils.getArrayList("oldCustomerUserListData",activity!!)
            showUser()
            com.google.firebase.crashlytics.internal.common.CommonUtils.hideKeyboard(activity,searchEdittext)
            dialog.dismiss()
        }


        val saveButton = dialog.findViewById<TextView>(R.id.saveButton)
        // Save needs at least one user and writes no copy. The choice lives only in userlist until
        // Apply, so a later Cancel in this dialog rolls back past it.
        saveButton.setOnClickListener {
            if (userlist.size == 0) {
                CommonUtils.showToast(
                    activity!!,
                    "Please select the user to apply filter"
                )

            } else{

                com.google.firebase.crashlytics.internal.common.CommonUtils.hideKeyboard(activity,searchEdittext)
                showUser()
                dialog.dismiss()
            }

        }
    }


    /**
     * Does nothing once the sheet is detached; otherwise it toggles the soft keyboard with
     * SHOW_FORCED for the search field's window.
     */
    fun showKeyboard(searchEdittext: MyEditText?) {

        if (activity != null) {
            (requireActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .toggleSoftInputFromWindow(
                    searchEdittext?.applicationWindowToken,
                    InputMethodManager.SHOW_FORCED, 0
                )
        }
    }

    /**
     * Sets the user label from userlist. It shows "All User" when the count matches
     * userFilterList, empty text with the "Select" hint when nothing is selected, and otherwise
     * one name plus a count.
     */
    private fun showUser()
    {
        val stringBuilder = StringBuilder()
        val userListSize = userlist.size
         if (userFilterList != null && userListSize == userFilterList!!.size){
            view!!.findViewById<MyTextView>(R.id.user_list).text = "All User"
        } else if (userlist.size == 0){
            view!!.findViewById<MyTextView>(R.id.user_list).text = ""
            view!!.findViewById<MyTextView>(R.id.user_list).hint = "Select"
        }else{

            // only the first selected user is named, the rest are counted
            outer@ for (i in userFilterList!!.indices) {
                // The name shown is the first match in userFilterList order, not the first id
                // selected.
                for (j in userlist.indices) {
                    if (userFilterList!![i].id == userlist[j]) {
                        stringBuilder.append(userFilterList!![i].text)
                        break@outer
                    }
                }
            }
            // For example, three selected ids give the first matching name followed by " and +2",
            // and a single id gives the name alone.
            if (userlist.size > 1) view!!.findViewById<MyTextView>(R.id.user_list).text = stringBuilder.toString() + " and +" + (userlist.size - 1) else view!!.findViewById<MyTextView>(R.id.user_list).text = stringBuilder.toString()

        }

    }

    companion object {

        const val TAG = "CustomerFilterBottomSheet"
    }

}
