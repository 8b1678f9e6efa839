/*
 * Shows a bottom sheet that filters reimbursements by date, status, submitting user and location,
 * and hands the chosen filter back to the activity through FilterInterface. The activity passes
 * its current filter into the constructor and the status, user and location option lists through
 * arguments. onActivityCreated then restores the date chip and the labels from that state. User
 * and location picks happen in full-screen dialogs that edit userlist and locfilter, and a temp
 * key written with CommonUtils.saveArrayList is the rollback point for their Cancel. Apply
 * converts the dates with dFViewToServer, fills any empty user or location selection with every
 * option, and calls filterDataUpdate; Reset sets everything back to all-selected and reports it
 * once with clearFilter set.
 */
package com.sytaria.ui.reimbursement

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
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
import com.google.firebase.crashlytics.internal.common.CommonUtils.hideKeyboard
import com.sytaria.R
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.LocationFilterList
import com.sytaria.data.model.ReimbmtStatusList
import com.sytaria.ui.checkinapproval.adapter.CheckinFilterUserlistAdapter
import com.sytaria.ui.checkinapproval.model.CheckinFilterUserList
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.customviews.MyEditText
import com.sytaria.utils.customviews.MyTextView
import com.sytaria.utils.customviews.MyTextViewSemiBold

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The sheet is also the status adapter's OnReimbmtStatus listener, so each status change made in
 * the list arrives in ReimbmtStatus at the end of the class.
 */
class FilterBottomSheetDialogFragment(
    callback: ReimbursementActivity?,
    start_date: String,
    end_date: String,
    userlist: ArrayList<Int>,
    status: ArrayList<Int>,
    is_equal_to: Int,
    is_between: Int,
    clearFilter: Boolean,
    locfilter: ArrayList<Int>
) : BottomSheetDialogFragment(), ReimbmtFilterStatusAdapter.OnReimbmtStatus {

    /**
     * Set to this in onCreateView and handed to ReimbmtFilterStatusAdapter, so the adapter's
     * status callback lands on this fragment.
     */
    private var ReimbmtFilterStatus: ReimbmtFilterStatusAdapter.OnReimbmtStatus? = null
    /**
     * Holds the caller's start date, converted to view form in onActivityCreated and back to
     * server form in Apply; empty means no date was chosen.
     */
    private var startDate = ""
    /**
     * The status list that Apply and Reset send. Only the adapter callback and Reset fill it;
     * before either runs it is the empty list created here.
     */
    private var reimbmtStatus = arrayListOf<Int>()
    /**
     * End date, kept in the same form as startDate; for today, yesterday and equal-to it always
     * holds the same text as startDate.
     */
    private var endDate = ""
    /**
     * Status types shown as marked in the status list. It is the caller's own list object, so
     * Reset's clear and refill also change that list.
     */
    private var statuMarked = arrayListOf<Int>()
    private var reimbmtFilterStatusAdapter: ReimbmtFilterStatusAdapter? = null
    /**
     * 1 when the single-date (equal-to) chip is active, otherwise 0; after any chip click at most
     * one of isEqualTo and isBetween is 1.
     */
    private var isEqualTo = 0
    /**
     * 1 when the start-to-end range chip is active, otherwise 0; both flags are 0 for today,
     * yesterday and after Reset.
     */
    private var isBetween = 0
    /**
     * True once Reset has reported to the callback. It stops repeated Reset taps from reporting
     * again, and Apply sets it back to false.
     */
    private var clearFilter: Boolean = false
    /**
     * The activity seen through FilterInterface; every result leaves the sheet through
     * onClickClose or filterDataUpdate on it.
     */
    private var callback: FilterInterface?
    private lateinit var myCalendar: Calendar
    /**
     * Status options from the "list" argument; every element is cast to ReimbmtStatusList where it
     * is read.
     */
    private var list: ArrayList<*>? = null
    /**
     * Every user that can be picked, from the "userFilterList" argument; its size is compared with
     * userlist to decide whether all users are selected.
     */
    var userFilterList:ArrayList<*>? = null
    /**
     * Every location that can be picked, from the "locFilterList" argument; its size is compared
     * with locfilter in the same way.
     */
    var locationFilterList:ArrayList<*>? = null
    var mRunnable: Runnable? = null
    val mHandler = Handler()
    /**
     * Selected user ids. It starts as the caller's list object, so in-place add and clear change
     * the caller's list until a dialog callback or Cancel assigns a new list.
     */
    var userlist: ArrayList<Int> = userlist
    /**
     * Selected location ids, with the same sharing rule as userlist.
     */
    var locfilter: ArrayList<Int> = locfilter

    /**
     * Runs for both constructors; with the no-arg one, callback becomes null, which onCreate uses
     * to close the sheet.
     */
    init {
        this.callback = callback as FilterInterface?
        startDate = start_date
        endDate = end_date
        statuMarked = status
        isEqualTo = is_equal_to
        isBetween = is_between
        this.clearFilter = clearFilter
    }

    /** The framework's constructor when it recreates the sheet. */
    constructor() : this(null, "", "", arrayListOf(), arrayListOf(), 0, 0, false, arrayListOf())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the framework: the caller's filter state was not kept, so the sheet closes.
        if (callback == null) dismiss()
    }

    /**
     * Helpers for closing the search row of the user and location dialogs; they take their views
     * as parameters because they hold no state of their own.
     */
    companion object {
        const val TAG = "FilterBottomSheetDialogFragment"

        /** The user dialog's search back arrow: closes the search row and clears the query. */
        fun closeUserSearch(search_layout: RelativeLayout, searchIcon: ImageView, no_data: View, fragment: FilterBottomSheetDialogFragment, searchEdittext: MyEditText, view: View?) {
            // Hides the search row, re-enables the search icon so it can open the row again, and
            // hides the empty-result view.
            search_layout.visibility = View.GONE
            searchIcon.isEnabled = true
            no_data.visibility = View.GONE
            // hideKeyboard here is the one imported from Crashlytics' internal CommonUtils, not
            // com.sytaria.utils.CommonUtils.
            hideKeyboard(fragment.context, searchEdittext)
            // Clearing a non-empty query fires the dialog's TextWatcher, which refilters the
            // adapter with an empty string and so shows the full list again.
            if (searchEdittext.text != null && searchEdittext.text!!.isNotEmpty()) {
                searchEdittext.setText("")
            }
        }

        /** The location dialog's search back arrow; it behaves as the user dialog's. */
        fun closeLocationSearch(search_layout: RelativeLayout, searchIcon: ImageView, no_data: View, fragment: FilterBottomSheetDialogFragment, searchEdittext: MyEditText, view: View?) {
            // Delegates unchanged, so any change to closeUserSearch changes the location dialog
            // too.
            closeUserSearch(search_layout, searchIcon, no_data, fragment, searchEdittext, view)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater
        , container: ViewGroup?
        , savedInstanceState: Bundle?
    ): View? {
        // Must be set before statusListAdapter runs in onActivityCreated, since the adapter
        // receives this field as its listener.
        ReimbmtFilterStatus = this
        // Both keys start as the incoming selection: the first records the last applied set, and
        // the temp key is what the user dialog's Cancel and Back restore.
        CommonUtils.saveArrayList(userlist,"reimbmtOldUserListData",activity!!)
        CommonUtils.saveArrayList(userlist,"temp_reimbmtOldUserListData",activity!!)

        // Same pair of keys for locations; the location dialog's Cancel and Back read the temp
        // key.
        CommonUtils.saveArrayList(locfilter,"LocationFilterListData",activity!!)
        CommonUtils.saveArrayList(locfilter,"tempLocationFilterListData",activity!!)
        list = ArrayList<Any?>()
        // Each list becomes null when its argument is absent. The handlers below use list,
        // userFilterList and locationFilterList with !!, so callers must supply all three
        // arguments.
        list = arguments?.getSerializable("list") as ArrayList<*>?

        userFilterList=ArrayList<Any?>()
        userFilterList = arguments?.getSerializable("userFilterList") as ArrayList<*>?

        locationFilterList = ArrayList<Any?>()
        locationFilterList = arguments?.getSerializable("locFilterList") as ArrayList<*>?
        return inflater.inflate(
            R.layout.layout_rebmt_filter_bottom_sheet,
            container, false
        )
    }

    /**
     * Closing the sheet by Back or by tapping outside reports onClickClose, the same as the Cancel
     * text; no filter is sent.
     */
    override fun onCancel(dialog: DialogInterface) {
        callback?.onClickClose()
    }

    /**
     * Restores the sheet from the constructor state, builds the status list and labels, picks the
     * chip to highlight, and wires every click handler.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Dates are converted only when both are present; a lone start or end date stays in the
        // form the caller passed.
        if (startDate.isNotEmpty() && endDate.isNotEmpty()){
            startDate = CommonUtils.dFServerToView(startDate)
            endDate = CommonUtils.dFServerToView(endDate)
        }
        // Default round avatar; showUser replaces it with the last selected user's picture when
        // not every user is selected.
        Glide.with(activity!!).load(R.drawable.user_default).transform(CircleCrop()).into(requireView().findViewById<ImageView>(R.id.assigned_to_image))
        // Order matters: statusListAdapter disables dateView, and only the restore chain below can
        // enable it again through selectIsEqualToView.
        statusListAdapter()
        showUser()
        showlocation()
        requireView().findViewById<MyTextView>(R.id.cancel).setOnClickListener {
            callback?.onClickClose()
            dismiss()
        }

        requireView().findViewById<LinearLayout>(R.id.assigned_to_lay).setOnClickListener {
            // An empty option list only shows a toast, so the dialog never opens with nothing to
            // select.
            if (userFilterList!!.size > 0) {
                userFilterAdapter()
            } else {
                CommonUtils.showToast(activity!!, "No Reporting users")
            }
        }

        requireView().findViewById<LinearLayout>(R.id.location_lay).setOnClickListener {
            if (locationFilterList!!.size > 0) {
                locationFilterAdapter()
            } else {
                CommonUtils.showToast(activity!!, "No location list")
            }
        }


        // Restores one chip. Range wins first; equal-to needs matching dates. For example,
        // isEqualTo 1 with differing dates falls through to the today and yesterday checks, and if
        // neither matches no chip is highlighted while the dates stay set.
        if (isBetween == 1) {
            selectIsBetweenView(isBetween)
        } else if (isEqualTo == 1 && startDate == endDate) {
            selectIsEqualToView(isEqualTo)
        } else if (CommonUtils.todayDate() == startDate && CommonUtils.todayDate() == endDate) {
            selectTodayView()
        } else if (CommonUtils.yesterdayDate() == startDate && CommonUtils.yesterdayDate() == endDate) {
            selectYesterdayView()
        }

        // Apply: fills empty selections, stores the applied lists, converts the dates and reports
        // the whole filter before closing.
        requireView().findViewById<MyTextViewSemiBold>(R.id.apply).setOnClickListener {
            clearFilter = false
            // An empty user selection is sent as every user: with three users offered and none
            // picked, userlist becomes their three ids.
            if (userlist.size == 0){
                userFilterList!!.forEach {
                    it as CheckinFilterUserList
                    userlist.add(it.user_id)
                }
            }
            if (locfilter!!.size == 0){
                locationFilterList!!.forEach {
                    it as LocationFilterList
                    locfilter!!.add(it.loc_id)
                }
            }

            // Only the applied keys are written here; the temp keys keep whatever the last dialog
            // Save, Reset or onCreateView stored.
            CommonUtils.saveArrayList(userlist,"reimbmtOldUserListData",activity!!)

            CommonUtils.saveArrayList(locfilter,"LocationFilterListData",activity!!)

            // Converted back to server form just before sending; empty dates are sent as they are.
            if (startDate.isNotEmpty() && endDate.isNotEmpty()){
                startDate = CommonUtils.dFViewToServer(startDate)
                endDate = CommonUtils.dFViewToServer(endDate)
            }
            // clearFilter is false here, so the activity receives this as an applied filter rather
            // than a reset.
            callback?.filterDataUpdate(startDate,endDate,userlist,reimbmtStatus,isEqualTo,isBetween,clearFilter,locfilter)
            dismiss()
        }

        // Reset: selects every status, user and location, clears the dates and chips, and reports
        // once. The sheet stays open.
        requireView().findViewById<MyTextView>(R.id.reset).setOnClickListener {
            userlist.clear()
            locfilter!!.clear()
            statuMarked.clear()
            reimbmtStatus.clear()
            // Each status type goes into both lists: statuMarked drives the ticks shown, and
            // reimbmtStatus is what filterDataUpdate receives.
            for (i in list!!.indices) {
                statuMarked.add((list!![i] as ReimbmtStatusList).reimbmt_status_type!!)
                reimbmtStatus.add((list!![i] as ReimbmtStatusList).reimbmt_status_type!!)
            }
            if (userFilterList!!.size > 0) {
                for (i in userFilterList!!.indices){
                    userlist.add((userFilterList!![i] as CheckinFilterUserList).user_id)
                }
            }

            if (locationFilterList!!.size > 0) {
                for (i in locationFilterList!!.indices){
                    locfilter!!.add((locationFilterList!![i] as LocationFilterList).loc_id)
                }
            }

            // Both keys are rewritten, so a later dialog Cancel rolls back to the all-selected
            // state instead of the pre-reset one.
            CommonUtils.saveArrayList(userlist,"reimbmtOldUserListData",activity!!)
            CommonUtils.saveArrayList(userlist,"temp_reimbmtOldUserListData",activity!!)

            CommonUtils.saveArrayList(locfilter,"LocationFilterListData",activity!!)
            CommonUtils.saveArrayList(locfilter,"tempLocationFilterListData",activity!!)
            // The status list and both labels are rebuilt from the refilled lists, so they show
            // every status ticked and read "All User" and "All Location".
            statusListAdapter()
            showUser()
            showlocation()
            // Empty dates and zero flags mean no date filter. The range views and the single-date
            // view are hidden, and every chip is drawn unselected.
            startDate = ""
            endDate = ""
            isEqualTo = 0
            isBetween = 0
            requireView().findViewById<MyTextView>(R.id.dateView).visibility = View.INVISIBLE
            requireView().findViewById<MyTextView>(R.id.dateView).isEnabled = false
            requireView().findViewById<MyTextView>(R.id.startDateView).visibility = View.GONE
            requireView().findViewById<MyTextView>(R.id.endDateView).visibility = View.GONE
            requireView().findViewById<MyTextView>(R.id.toText).visibility = View.GONE
            requireView().findViewById<MyTextView>(R.id.today).setTextColor(ContextCompat.getColor(activity!!, R.color.text_color))
            requireView().findViewById<MyTextView>(R.id.yesterday).setTextColor(ContextCompat.getColor(activity!!, R.color.text_color))
            requireView().findViewById<MyTextView>(R.id.is_equal_to).setTextColor(ContextCompat.getColor(activity!!, R.color.text_color))
            requireView().findViewById<MyTextView>(R.id.is_between).setTextColor(ContextCompat.getColor(activity!!, R.color.text_color))
            requireView().findViewById<MyTextView>(R.id.today).background = ContextCompat.getDrawable(activity!!, R.drawable.rounded_bg_corners_gray)
            requireView().findViewById<MyTextView>(R.id.yesterday).background = ContextCompat.getDrawable(activity!!, R.drawable.rounded_bg_corners_gray)
            requireView().findViewById<MyTextView>(R.id.is_equal_to).background = ContextCompat.getDrawable(activity!!, R.drawable.rounded_bg_corners_gray)
            requireView().findViewById<MyTextView>(R.id.is_between).background = ContextCompat.getDrawable(activity!!, R.drawable.rounded_bg_corners_gray)
            // The first Reset after opening or after Apply reports; more taps do nothing until
            // Apply clears the flag. If the caller passed clearFilter true, the first Reset stays
            // silent.
            if (!clearFilter){
                clearFilter = true
                callback?.filterDataUpdate(startDate,endDate,userlist,reimbmtStatus,isEqualTo,isBetween,clearFilter,locfilter)
            }
        }

        // Today and yesterday hide the range views; their select methods store the date in
        // startDate and endDate through the hidden dateView.
        requireView().findViewById<MyTextView>(R.id.today).setOnClickListener {
            isEqualTo = 0
            isBetween = 0
            requireView().findViewById<MyTextView>(R.id.startDateView).visibility = View.GONE
            requireView().findViewById<MyTextView>(R.id.endDateView).visibility = View.GONE
            requireView().findViewById<MyTextView>(R.id.toText).visibility = View.GONE
            selectTodayView()
        }

        requireView().findViewById<MyTextView>(R.id.yesterday).setOnClickListener {
            isEqualTo = 0
            isBetween = 0
            requireView().findViewById<MyTextView>(R.id.startDateView).visibility = View.GONE
            requireView().findViewById<MyTextView>(R.id.endDateView).visibility = View.GONE
            requireView().findViewById<MyTextView>(R.id.toText).visibility = View.GONE
            selectYesterdayView()
        }

        // The field is set to 1 but 0 is passed, so a fresh tap shows today's date rather than the
        // stored startDate.
        requireView().findViewById<MyTextView>(R.id.is_equal_to).setOnClickListener {
            isEqualTo = 1
            isBetween = 0
            requireView().findViewById<MyTextView>(R.id.startDateView).visibility = View.GONE
            requireView().findViewById<MyTextView>(R.id.endDateView).visibility = View.GONE
            requireView().findViewById<MyTextView>(R.id.toText).visibility = View.GONE
            selectIsEqualToView(0)
        }

        // The range views are not hidden here because selectIsBetweenView shows them; passing 0
        // sets both ends to today.
        requireView().findViewById<MyTextView>(R.id.is_between).setOnClickListener {
            isEqualTo = 0
            isBetween = 1
            selectIsBetweenView(0)
        }

        // chooseDate type 0 edits the single date, 1 the range start and 2 the range end.
        requireView().findViewById<MyTextView>(R.id.dateView).setOnClickListener {
            chooseDate(0)
        }

        requireView().findViewById<MyTextView>(R.id.startDateView).setOnClickListener {
            chooseDate(1)
        }

        requireView().findViewById<MyTextView>(R.id.endDateView).setOnClickListener {
            chooseDate(2)
        }
    }

    /**
     * Builds the user label from userlist and userFilterList: "All User", an empty field with the
     * hint "Select", or the last selected user's name plus a count of the others.
     */
    private fun showUser() {
        var assigned_to_names=""

        // Only sizes are compared: with five users offered and five ids selected the label reads
        // "All User".
        if (userFilterList != null && userlist.size==userFilterList!!.size){
            requireView().findViewById<MyTextView>(R.id.assigned_to_text).text="All User"

            Glide.with(activity!!).load(R.drawable.user_default).transform(
                CircleCrop()).into(requireView().findViewById<ImageView>(R.id.assigned_to_image))
        }else{
            if (userlist.size==0){
                requireView().findViewById<MyTextView>(R.id.assigned_to_text).text=""
                requireView().findViewById<MyTextView>(R.id.assigned_to_text).hint="Select"
            }else{
                // The label and picture come from the last id in userlist, so the user ticked most
                // recently is the one named.
                val name = userlist.last()
                if (userFilterList!!.size > 0) {
                    for (i in userFilterList!!.indices){
                        // If the last id is not among the offered users, the name stays empty and
                        // the label starts with " and".
                        if (name == (userFilterList!![i] as CheckinFilterUserList).user_id){
                            assigned_to_names += (userFilterList!![i] as CheckinFilterUserList).name
                            Glide.with(activity!!).load(
                                    (userFilterList!![i] as CheckinFilterUserList).s3_profile_img)
                                .transform(CircleCrop()).into(requireView().findViewById<ImageView>(R.id.assigned_to_image))
                            break
                        }
                    }
                }

                // With three ids selected the label is that name followed by " and 2 others"; with
                // two ids it is " and 1 other"; with one it is the name alone.
                if (userlist.size>1){
                    if (userlist.size>2){
                        requireView().findViewById<MyTextView>(R.id.assigned_to_text).text=assigned_to_names+" and "+(userlist.size-1)+" others"
                    }else{
                        requireView().findViewById<MyTextView>(R.id.assigned_to_text).text=assigned_to_names+" and "+(userlist.size-1)+" other"
                    }
                }else{
                    requireView().findViewById<MyTextView>(R.id.assigned_to_text).text=assigned_to_names
                }
            }
        }

    }


    /**
     * Location label built like showUser, without a picture: "All Location", the hint "Select
     * Location", or the last location's name plus a count.
     */
    private fun showlocation() {
        var assigned_to_names=""

        // locfilter is dereferenced with !! even though it is declared non-null; only the option
        // list is checked for null.
        if (locationFilterList != null && locfilter!!.size==locationFilterList!!.size){
            requireView().findViewById<MyTextView>(R.id.location_text).text="All Location"
        }else{
            if (locfilter!!.size==0){
                requireView().findViewById<MyTextView>(R.id.location_text).text=""
                requireView().findViewById<MyTextView>(R.id.location_text).hint="Select Location"
            }else{
                // As with users, the named location is the last id in locfilter; two ids give "
                // and 1 other", three give " and 2 others".
                val name = locfilter!!.last()
                if (locationFilterList!!.size > 0) {
                    for (i in locationFilterList!!.indices){
                        if (name == (locationFilterList!![i] as LocationFilterList).loc_id){
                            assigned_to_names += (locationFilterList!![i] as LocationFilterList).loc_name
                            break
                        }
                    }
                }

                if (locfilter!!.size>1){
                    if (locfilter!!.size>2){
                        requireView().findViewById<MyTextView>(R.id.location_text).text=assigned_to_names+" and "+(locfilter!!.size-1)+" others"
                    }else{
                        requireView().findViewById<MyTextView>(R.id.location_text).text=assigned_to_names+" and "+(locfilter!!.size-1)+" other"
                    }
                }else{
                    requireView().findViewById<MyTextView>(R.id.location_text).text=assigned_to_names
                }
            }
        }
    }

    /**
     * Opens a full-screen multi-select of users. The adapter callback replaces userlist on every
     * tick, and Cancel or Back rolls userlist back to the last saved temp list at once.
     */
    private fun userFilterAdapter() {
        // Refreshes the sheet's user label before the dialog covers it.
        showUser()

        // Uses a full-screen theme without a title, so the dialog replaces the whole sheet while
        // picking.
        val dialog = Dialog(activity!!,android.R.style.ThemeOverlay_Material_ActionBar)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable, so Cancel, Back and Save are the only ways out. That keeps every
        // close that does not save going through the rollback in Cancel or Back.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.checkin_user_filter_select_data)
        val no_data = dialog.findViewById<View>(R.id.no_data)
        val searchIcon = dialog.findViewById<ImageView>(R.id.searchIcon)
        val search_layout = dialog.findViewById<RelativeLayout>(R.id.searchbacklayout)
        val select_all = dialog.findViewById<RelativeLayout>(R.id.select_all)
        val searchbackarrow = dialog.findViewById<ImageView>(R.id.searchbackarrow)
        val searchEdittext = dialog.findViewById<MyEditText>(R.id.searchEdittext)
        val titleView = dialog.findViewById<MyTextViewSemiBold>(R.id.titleTaskDetailView)
        val clearSearchData = dialog.findViewById<ImageView>(R.id.clearSearchData)
        val backArrow = dialog.findViewById<ImageView>(R.id.backArrow)

        // The layout is shared with the location dialog; only the title and the lists differ.
        titleView.text = activity!!.getString(R.string.request_submitted_by)
        CommonUtils.viewRTL(activity!!, searchbackarrow)
        CommonUtils.viewRTL(activity!!, backArrow)

        // Opening search shows the row and disables the icon until closeUserSearch enables it
        // again.
        searchIcon.setOnClickListener {
            search_layout.visibility = View.VISIBLE
            searchIcon.isEnabled = false
            showKeyboard(searchEdittext)
            searchEdittext.requestFocus()
        }

        searchbackarrow.setOnClickListener {
            closeUserSearch(search_layout, searchIcon, no_data, this, searchEdittext, it)
        }

        // Emptying the text fires the TextWatcher below, which refilters with an empty query.
        clearSearchData.setOnClickListener {
            if (searchEdittext.text != null && searchEdittext.text!!.equals("")) {
            } else {
                searchEdittext.setText("")
                clearSearchData.visibility = View.GONE
            }
        }

        // The select-all row is always visible in this dialog, so the TextWatcher's empty-query
        // branch always hides the clear icon.
        select_all.visibility = View.VISIBLE
        val select_all_users = dialog.findViewById<CheckBox>(R.id.select_all_users)

        // The checkbox starts checked only when the counts match, in the same way as showUser's
        // "All User" test.
        if (userFilterList != null && userFilterList!!.size == userlist.size){
            select_all_users.isChecked = true
            select_all_users.buttonTintList = ColorStateList.valueOf(resources.getColor(R.color.theme_blue))
        }else{
            select_all_users.isChecked = false
            select_all_users.buttonTintList = ColorStateList.valueOf(resources.getColor(R.color.checkbox_color))
        }
        val mMultipleSubRecycelerView = dialog.findViewById<RecyclerView>(R.id.mMultipleSubRecycelerView)
        var adapter:CheckinFilterUserlistAdapter?=null
        // The layout manager is built from the application context, not the activity.
        val context: Context = BaseApplication.getBaseApplication()!!.applicationContext
        val mLayoutManager = LinearLayoutManager(context)
        mMultipleSubRecycelerView.setHasFixedSize(true)
        mMultipleSubRecycelerView.layoutManager = mLayoutManager
        // The dialog is shown before the adapter is attached; the adapter is set on the list right
        // after.
        dialog.show()

        /*For Multiple User Select List in CheckinFilterUserlistAdapter*/
        adapter = CheckinFilterUserlistAdapter(activity!!,object : CheckinFilterUserlistAdapter.OnFilterUserList {
            // Every tick replaces userlist with the adapter's list and resyncs the select-all box,
            // so the sheet's state follows the dialog without waiting for Save.
            override fun userFilterList(my_task: ArrayList<Int>) {
                userlist = my_task
                if (userFilterList != null && userFilterList!!.size == userlist.size){
                    select_all_users.isChecked = true
                    select_all_users.buttonTintList = ColorStateList.valueOf(resources.getColor(R.color.theme_blue))
                }else{
                    select_all_users.isChecked = false
                    select_all_users.buttonTintList = ColorStateList.valueOf(resources.getColor(R.color.checkbox_color))
                }
            }
        },userFilterList,object : CheckinFilterUserlistAdapter.OnNoData{
                override fun onNoDataFound(isNodata: Boolean) {
                    if (isNodata){
                        no_data.visibility = View.VISIBLE
                    }else{
                        no_data.visibility = View.GONE
                    }
                }

        },userlist)
        mMultipleSubRecycelerView.adapter = adapter
        // A CheckBox has already toggled when its click listener runs: turned on with four users
        // offered, userlist becomes those four ids; turned off, userlist and the adapter's
        // selection become empty.
        select_all_users.setOnClickListener {
            // Clears the list object held at the moment before it is replaced, so any other holder
            // of that same object sees it emptied.
            userlist.clear()
            val my_task = arrayListOf<Int>()
            if (userFilterList!!.size > 0) {
                for (i in userFilterList!!.indices){
                    my_task.add((userFilterList!![i] as CheckinFilterUserList).user_id)
                }
            }
            userlist = my_task
            if (select_all_users.isChecked){
                select_all_users.buttonTintList = ColorStateList.valueOf(resources.getColor(R.color.theme_blue))
            }else{
                userlist.clear()
                my_task.clear()
                select_all_users.buttonTintList = ColorStateList.valueOf(resources.getColor(R.color.checkbox_color))
            }
            adapter?.updateSelectedList(my_task)
        }
        // Every text change refilters the adapter and hides the empty-result view until the
        // adapter's OnNoData callback reports again.
        searchEdittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (editable.length > 0) {
                    adapter?.filter?.filter(editable.toString())
                    no_data.visibility = View.GONE
                    clearSearchData.visibility = View.VISIBLE
                } else {
                    adapter?.filter?.filter(editable.toString())
                    no_data.visibility = View.GONE
                    if (select_all.visibility == View.VISIBLE){
                        clearSearchData.visibility = View.GONE
                    }else{
                        clearSearchData.visibility = View.VISIBLE
                    }
                }
            }
        })

        // Cancel and Back both discard the dialog's edits by reloading the temp key, which holds
        // the last saved or applied selection.
        dialog.findViewById<TextView>(R.id.cancelButton).setOnClickListener{
            userlist = CommonUtils.getArrayList("temp_reimbmtOldUserListData",activity!!)
            hideKeyboard(activity, searchEdittext)
            dialog.dismiss()
        }
        backArrow.setOnClickListener {
            userlist = CommonUtils.getArrayList("temp_reimbmtOldUserListData",activity!!)
            hideKeyboard(activity, searchEdittext)
            dialog.dismiss()
        }

        // Save refuses an empty selection, writes only the temp key, so a later Cancel returns
        // here, and refreshes the label; the applied key changes only on Apply.
        dialog.findViewById<TextView>(R.id.saveButton).setOnClickListener {
            if (userlist.size==0){
                CommonUtils.showToast(activity!!,"Please select the user to apply filter")
            }else{
                CommonUtils.saveArrayList(userlist,"temp_reimbmtOldUserListData",activity!!)/*For Multiple Assigned User Selected data Save in temp array list*/
                hideKeyboard(activity, searchEdittext)
                showUser()
                dialog.dismiss()
            }
        }
    }

    /**
     * Location counterpart of userFilterAdapter with the same rules: the adapter replaces
     * locfilter on each tick, Cancel or Back rolls back to the temp key at once, and Save writes
     * only the temp key.
     */
    private fun locationFilterAdapter() {
        // Refreshes the sheet's location label before the dialog covers it.
        showlocation()

        val dialog = Dialog(activity!!,android.R.style.ThemeOverlay_Material_ActionBar)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        // Shares the user dialog's layout, so the ids here, including select_all_users, name the
        // same views with location content.
        dialog.setContentView(R.layout.checkin_user_filter_select_data)
        val no_data = dialog.findViewById<View>(R.id.no_data)
        val searchIcon = dialog.findViewById<ImageView>(R.id.searchIcon)
        val search_layout = dialog.findViewById<RelativeLayout>(R.id.searchbacklayout)
        val select_all = dialog.findViewById<RelativeLayout>(R.id.select_all)
        val searchbackarrow = dialog.findViewById<ImageView>(R.id.searchbackarrow)
        val searchEdittext = dialog.findViewById<MyEditText>(R.id.searchEdittext)
        val titleView = dialog.findViewById<MyTextViewSemiBold>(R.id.titleTaskDetailView)
        val clearSearchData = dialog.findViewById<ImageView>(R.id.clearSearchData)
        val backArrow = dialog.findViewById<ImageView>(R.id.backArrow)

        titleView.text = activity!!.getString(R.string.loc_filter)
        CommonUtils.viewRTL(activity!!, searchbackarrow)
        CommonUtils.viewRTL(activity!!, backArrow)

        searchIcon.setOnClickListener {
            search_layout.visibility = View.VISIBLE
            searchIcon.isEnabled = false
            showKeyboard(searchEdittext)
            searchEdittext.requestFocus()
        }

        searchbackarrow.setOnClickListener {
            closeLocationSearch(search_layout, searchIcon, no_data, this, searchEdittext, it)
        }

        clearSearchData.setOnClickListener {
            if (searchEdittext.text != null && searchEdittext.text!!.equals("")) {
            } else {
                searchEdittext.setText("")
                clearSearchData.visibility = View.GONE
            }
        }

        select_all.visibility = View.VISIBLE
        val select_all_location = dialog.findViewById<CheckBox>(R.id.select_all_users)
        val textview = dialog.findViewById<TextView>(R.id.text)
        // The shared layout's select-all caption is set to the generic string here.
        textview.text = activity!!.getString(R.string.select_all)

        // Starts checked only when every offered location is selected by count.
        if (locationFilterList != null && locationFilterList!!.size == locfilter!!.size){
            select_all_location.isChecked = true
            select_all_location.buttonTintList = ColorStateList.valueOf(resources.getColor(R.color.theme_blue))
        }else{
            select_all_location.isChecked = false
            select_all_location.buttonTintList = ColorStateList.valueOf(resources.getColor(R.color.checkbox_color))
        }
        val mMultipleSubRecycelerView = dialog.findViewById<RecyclerView>(R.id.mMultipleSubRecycelerView)
        var adapter:LocationFilterListAdapter?=null
        val context: Context = BaseApplication.getBaseApplication()!!.applicationContext
        val mLayoutManager = LinearLayoutManager(context)
        mMultipleSubRecycelerView.setHasFixedSize(true)
        mMultipleSubRecycelerView.layoutManager = mLayoutManager
        dialog.show()

        /*For Multiple Location Select List in LocationFilterListAdapter*/
        adapter = LocationFilterListAdapter(activity!!,object : LocationFilterListAdapter.OnFilterUserList {
            // Each tick replaces locfilter with the adapter's list and resyncs the select-all box.
            override fun userFilterList(my_task: ArrayList<Int>) {
                locfilter = my_task
                if (locationFilterList != null && locationFilterList!!.size == locfilter!!.size){
                    select_all_location.isChecked = true
                    select_all_location.buttonTintList = ColorStateList.valueOf(resources.getColor(R.color.theme_blue))
                }else{
                    select_all_location.isChecked = false
                    select_all_location.buttonTintList = ColorStateList.valueOf(resources.getColor(R.color.checkbox_color))
                }
            }
        },locationFilterList,object : LocationFilterListAdapter.OnNoData{
                override fun onNoDataFound(isNodata: Boolean) {
                    if (isNodata){
                        no_data.visibility = View.VISIBLE
                    }else{
                        no_data.visibility = View.GONE
                    }
                }

        },locfilter)
        mMultipleSubRecycelerView.adapter = adapter
        // Works like the user select-all: checked gives every location id, unchecked gives an
        // empty selection, and the adapter is told either way.
        select_all_location.setOnClickListener {
            locfilter!!.clear()
            val my_task = arrayListOf<Int>()
            if (locationFilterList!!.size > 0) {
                for (i in locationFilterList!!.indices){
                    my_task.add((locationFilterList!![i] as LocationFilterList).loc_id)
                }
            }
            locfilter = my_task
            if (select_all_location.isChecked){
                select_all_location.buttonTintList = ColorStateList.valueOf(resources.getColor(R.color.theme_blue))
            }else{
                locfilter!!.clear()
                my_task.clear()
                select_all_location.buttonTintList = ColorStateList.valueOf(resources.getColor(R.color.checkbox_color))
            }

            adapter?.updateSelectedList(my_task)
        }
        // Same filtering rules as the user dialog; the empty-query branch always hides the clear
        // icon because select_all is visible.
        searchEdittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (editable.length > 0) {
                    adapter?.filter?.filter(editable.toString())
                    no_data.visibility = View.GONE
                    clearSearchData.visibility = View.VISIBLE
                } else {
                    adapter?.filter?.filter(editable.toString())
                    no_data.visibility = View.GONE
                    if (select_all.visibility == View.VISIBLE){
                        clearSearchData.visibility = View.GONE
                    }else{
                        clearSearchData.visibility = View.VISIBLE
                    }
                }
            }
        })

        // Cancel and Back restore locfilter from the temp key, dropping unsaved ticks.
        dialog.findViewById<TextView>(R.id.cancelButton).setOnClickListener{
            locfilter = CommonUtils.getArrayList("tempLocationFilterListData",activity!!)
            hideKeyboard(activity, searchEdittext)
            dialog.dismiss()
        }
        backArrow.setOnClickListener {
            locfilter = CommonUtils.getArrayList("tempLocationFilterListData",activity!!)
            hideKeyboard(activity, searchEdittext)
            dialog.dismiss()
        }

        // Rejects an empty selection; otherwise saves to the temp key only and refreshes the
        // location label.
        dialog.findViewById<TextView>(R.id.saveButton).setOnClickListener {
            if (locfilter!!.size==0){
                CommonUtils.showToast(activity!!,"Please select the location to apply filter")
            }else{
                CommonUtils.saveArrayList(locfilter,"tempLocationFilterListData",activity!!)/*For Location Filter Selected data Save in temp array list*/
                hideKeyboard(activity, searchEdittext)
                showlocation()
                dialog.dismiss()
            }
        }
    }

    /**
     * Shows the soft keyboard for the search field; it does nothing once the fragment has no
     * activity.
     */
    fun showKeyboard(searchEdittext: MyEditText?) {
        if (activity != null) {
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // SHOW_FORCED with the edit text's application window token opens the keyboard even
            // though the field may not have focus yet; focus is requested right after.
            imm.toggleSoftInputFromWindow(searchEdittext?.applicationWindowToken, InputMethodManager.SHOW_FORCED, 0)
        }
    }

    /**
     * Rebuilds the status list each time it is called, so Reset can show every status ticked by
     * building a new adapter.
     */
    private fun statusListAdapter() {
        val context: Context = BaseApplication.getBaseApplication()!!.applicationContext
        val mLayoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.historystatuslist).layoutManager = mLayoutManager
        // No adapter is created when the fragment has no activity; the list then gets a null
        // adapter.
        reimbmtFilterStatusAdapter = activity?.let {
            ReimbmtFilterStatusAdapter(
                it,
                statuMarked
                , ReimbmtFilterStatus
                , list as ArrayList<ReimbmtStatusList>
            )
        }
        requireView().findViewById<RecyclerView>(R.id.historystatuslist).adapter = reimbmtFilterStatusAdapter
        reimbmtFilterStatusAdapter?.notifyDataSetChanged()
        // Side effect: the single-date view is disabled, so callers that need it enabled must call
        // selectIsEqualToView afterwards.
        requireView().findViewById<MyTextView>(R.id.dateView).isEnabled = false
    }

    /**
     * The parameter carries the between flag, not the equal-to flag: 1 from the restore chain
     * keeps the stored dates, and 0 from a chip tap sets both ends to today.
     */
    private fun selectIsBetweenView(isEqualTo: Int) {
        requireView().findViewById<MyTextView>(R.id.is_between)
            .background =
            ContextCompat.getDrawable(activity!!, R.drawable.rounded_bg_corners_blue)
        // In range mode the single-date view is hidden and disabled; the start and end views take
        // over.
        requireView().findViewById<MyTextView>(R.id.dateView).visibility = View.INVISIBLE
        requireView().findViewById<MyTextView>(R.id.dateView).isEnabled = false

        if (isEqualTo == 0) {
            requireView().findViewById<MyTextView>(R.id.startDateView).text =
                CommonUtils.todayDate()
            requireView().findViewById<MyTextView>(R.id.endDateView).text =
                CommonUtils.todayDate()

            // Reads the dates back from the views, so the fields hold exactly the text the views
            // display.
            startDate = requireView().findViewById<MyTextView>(R.id.startDateView).text.toString()
            endDate = requireView().findViewById<MyTextView>(R.id.endDateView).text.toString()
        } else {
            requireView().findViewById<MyTextView>(R.id.startDateView).text = startDate
            requireView().findViewById<MyTextView>(R.id.endDateView).text = endDate
        }

        // Start, end and the "to" text are shown only here; every other chip hides them.
        requireView().findViewById<MyTextView>(R.id.startDateView).visibility = View.VISIBLE
        requireView().findViewById<MyTextView>(R.id.endDateView).visibility = View.VISIBLE
        requireView().findViewById<MyTextView>(R.id.toText).visibility = View.VISIBLE

        // The active chip gets white text on the blue background; the other three go back to gray.
        requireView().findViewById<MyTextView>(R.id.is_between)
            .setTextColor(ContextCompat.getColor(activity!!, R.color.white))
        requireView().findViewById<MyTextView>(R.id.today)
            .setTextColor(ContextCompat.getColor(activity!!, R.color.text_color))
        requireView().findViewById<MyTextView>(R.id.yesterday)
            .setTextColor(ContextCompat.getColor(activity!!, R.color.text_color))
        requireView().findViewById<MyTextView>(R.id.is_equal_to)
            .setTextColor(ContextCompat.getColor(activity!!, R.color.text_color))

        requireView().findViewById<MyTextView>(R.id.today)
            .background =
            ContextCompat.getDrawable(activity!!, R.drawable.rounded_bg_corners_gray)
        requireView().findViewById<MyTextView>(R.id.yesterday)
            .background =
            ContextCompat.getDrawable(activity!!, R.drawable.rounded_bg_corners_gray)
        requireView().findViewById<MyTextView>(R.id.is_equal_to)
            .background =
            ContextCompat.getDrawable(activity!!, R.drawable.rounded_bg_corners_gray)
    }

    /**
     * Shows the single-date view. Parameter 1, from the restore chain, shows the stored startDate;
     * 0, from a tap, shows today. Both dates then equal that text.
     */
    private fun selectIsEqualToView(isEqualTo: Int) {
        requireView().findViewById<MyTextView>(R.id.is_equal_to)
            .background =
            ContextCompat.getDrawable(activity!!, R.drawable.rounded_bg_corners_blue)
        requireView().findViewById<MyTextView>(R.id.dateView).visibility = View.VISIBLE
        requireView().findViewById<MyTextView>(R.id.dateView).isEnabled = true

        if (isEqualTo == 1) {
            requireView().findViewById<MyTextView>(R.id.dateView).text = startDate
        } else {
            requireView().findViewById<MyTextView>(R.id.dateView).text = CommonUtils.todayDate()
        }

        // Copying the same view into both fields makes the filter a one-day range.
        startDate = requireView().findViewById<MyTextView>(R.id.dateView).text.toString()
        endDate = requireView().findViewById<MyTextView>(R.id.dateView).text.toString()

        requireView().findViewById<MyTextView>(R.id.is_equal_to)
            .setTextColor(ContextCompat.getColor(activity!!, R.color.white))
        requireView().findViewById<MyTextView>(R.id.today)
            .setTextColor(ContextCompat.getColor(activity!!, R.color.text_color))
        requireView().findViewById<MyTextView>(R.id.yesterday)
            .setTextColor(ContextCompat.getColor(activity!!, R.color.text_color))
        requireView().findViewById<MyTextView>(R.id.is_between)
            .setTextColor(ContextCompat.getColor(activity!!, R.color.text_color))

        requireView().findViewById<MyTextView>(R.id.today)
            .background =
            ContextCompat.getDrawable(activity!!, R.drawable.rounded_bg_corners_gray)
        requireView().findViewById<MyTextView>(R.id.yesterday)
            .background =
                ContextCompat.getDrawable(activity!!, R.drawable.rounded_bg_corners_gray)
        requireView().findViewById<MyTextView>(R.id.is_between)
            .background =
            ContextCompat.getDrawable(activity!!, R.drawable.rounded_bg_corners_gray)
    }

    /**
     * The hidden single-date view carries today's date so that startDate and endDate read it the
     * same way as in equal-to mode.
     */
    private fun selectTodayView() {
        requireView().findViewById<MyTextView>(R.id.today)
            .background =
            ContextCompat.getDrawable(activity!!, R.drawable.rounded_bg_corners_blue)
        requireView().findViewById<MyTextView>(R.id.dateView).visibility = View.INVISIBLE
        requireView().findViewById<MyTextView>(R.id.dateView).isEnabled = false
        requireView().findViewById<MyTextView>(R.id.dateView).text = CommonUtils.todayDate()

        startDate = requireView().findViewById<MyTextView>(R.id.dateView).text.toString()
        endDate = requireView().findViewById<MyTextView>(R.id.dateView).text.toString()

        requireView().findViewById<MyTextView>(R.id.today)
            .setTextColor(ContextCompat.getColor(activity!!, R.color.white))
        requireView().findViewById<MyTextView>(R.id.yesterday)
            .setTextColor(ContextCompat.getColor(activity!!, R.color.text_color))
        requireView().findViewById<MyTextView>(R.id.is_equal_to)
            .setTextColor(ContextCompat.getColor(activity!!, R.color.text_color))
        requireView().findViewById<MyTextView>(R.id.is_between)
            .setTextColor(ContextCompat.getColor(activity!!, R.color.text_color))

        requireView().findViewById<MyTextView>(R.id.yesterday)
            .background =
            ContextCompat.getDrawable(activity!!, R.drawable.rounded_bg_corners_gray)
        requireView().findViewById<MyTextView>(R.id.is_equal_to)
            .background =
            ContextCompat.getDrawable(activity!!, R.drawable.rounded_bg_corners_gray)
        requireView().findViewById<MyTextView>(R.id.is_between)
            .background =
            ContextCompat.getDrawable(activity!!, R.drawable.rounded_bg_corners_gray)
    }

    /**
     * Like selectTodayView, with the date from CommonUtils.yesterdayDate.
     */
    private fun selectYesterdayView() {
        requireView().findViewById<MyTextView>(R.id.yesterday)
            .background =
            ContextCompat.getDrawable(activity!!, R.drawable.rounded_bg_corners_blue)
        requireView().findViewById<MyTextView>(R.id.dateView).visibility = View.INVISIBLE
        requireView().findViewById<MyTextView>(R.id.dateView).isEnabled = false
        requireView().findViewById<MyTextView>(R.id.dateView).text = CommonUtils.yesterdayDate()

        startDate = requireView().findViewById<MyTextView>(R.id.dateView).text.toString()
        endDate = requireView().findViewById<MyTextView>(R.id.dateView).text.toString()

        requireView().findViewById<MyTextView>(R.id.yesterday)
            .setTextColor(ContextCompat.getColor(activity!!, R.color.white))
        requireView().findViewById<MyTextView>(R.id.today)
            .setTextColor(ContextCompat.getColor(activity!!, R.color.text_color))
        requireView().findViewById<MyTextView>(R.id.is_equal_to)
            .setTextColor(ContextCompat.getColor(activity!!, R.color.text_color))
        requireView().findViewById<MyTextView>(R.id.is_between)
            .setTextColor(ContextCompat.getColor(activity!!, R.color.text_color))

        requireView().findViewById<MyTextView>(R.id.today)
            .background =
            ContextCompat.getDrawable(activity!!, R.drawable.rounded_bg_corners_gray)
        requireView().findViewById<MyTextView>(R.id.is_equal_to)
            .background =
            ContextCompat.getDrawable(activity!!, R.drawable.rounded_bg_corners_gray)
        requireView().findViewById<MyTextView>(R.id.is_between)
            .background =
            ContextCompat.getDrawable(activity!!, R.drawable.rounded_bg_corners_gray)
    }

    /**
     * Opens a date picker for the single date (0), range start (1) or range end (2), starting on
     * the date the matching view shows; the chosen date goes to updateStartDate.
     */
    private fun chooseDate(type: Int) {
        // A fresh calendar each time; the listener below writes the picked date into this field
        // before updateStartDate reads it.
        myCalendar = Calendar.getInstance()
        val date: DatePickerDialog.OnDateSetListener =
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                myCalendar.set(Calendar.YEAR, year)
                myCalendar.set(Calendar.MONTH, monthOfYear)
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                updateStartDate(type)
            }

        val datePickerDialog: DatePickerDialog = DatePickerDialog(
            activity!!, R.style.DateTimePickerTheme, date,
            myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
            myCalendar.get(Calendar.DAY_OF_MONTH)
        )

        // The range end has no Today button; for the other types it sets every date view to today
        // through updateToDayDate.
        if (type!=2) {
            datePickerDialog.setButton(
                DialogInterface.BUTTON_NEUTRAL, "Today"
            ) { _, _ ->
                myCalendar.set(
                    myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH)
                )
                // updateToDayDate rewrites all three views and both fields, so in range mode Today
                // collapses the range to a single day.
                updateToDayDate()
            }
        }

        val myFormat = "dd MMM yyyy"
        // Locale.US keeps the month abbreviation in the same form every place this class formats
        // or parses dates.
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        var c: Date? = myCalendar.time
        when (type) {
            0 -> {
                // The view text must be in the "dd MMM yyyy" form, or parse throws.
                c = sdf.parse(requireView().findViewById<MyTextView>(R.id.dateView).text.toString())
            }
            1 -> {
                c = sdf.parse(requireView().findViewById<MyTextView>(R.id.startDateView).text.toString())
            }
            2 -> {
                c = sdf.parse(requireView().findViewById<MyTextView>(R.id.startDateView).text.toString())
                // The end picker cannot go before startDate, which holds the start view's text in
                // the same format.
                val minDate = sdf.parse(startDate)
                datePickerDialog.datePicker.minDate = minDate.time
            }
        }
        myCalendar.time = c
        // For the end picker the start view is parsed first for the minimum, then the calendar
        // moves to the end view's date.
        if (type == 2) {
            c = sdf.parse(requireView().findViewById<MyTextView>(R.id.endDateView).text.toString())
            myCalendar.time = c
        }
        // Moves the picker to the view's date; the date passed to the constructor was just a
        // placeholder.
        datePickerDialog.updateDate(
            myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
            myCalendar.get(Calendar.DAY_OF_MONTH)
        )
        datePickerDialog.show()
    }

    /**
     * Sets all three views to today and both fields from the single-date view, whichever mode is
     * active.
     */
    private fun updateToDayDate() {
        val myFormat = "dd MMM yyyy"
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        val cal = Calendar.getInstance()
        requireView().findViewById<MyTextView>(R.id.dateView).text = sdf.format(cal.time)
        requireView().findViewById<MyTextView>(R.id.startDateView).text = sdf.format(cal.time)
        requireView().findViewById<MyTextView>(R.id.endDateView).text = sdf.format(cal.time)

        startDate = requireView().findViewById<MyTextView>(R.id.dateView).text.toString()
        endDate = requireView().findViewById<MyTextView>(R.id.dateView).text.toString()
    }

    /**
     * Writes the calendar's picked date into the view for the given type and copies view text into
     * the date fields.
     */
    private fun updateStartDate(type: Int) {

        val myFormat = "dd MMM yyyy"
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        when (type) {
            1 -> {
                requireView().findViewById<MyTextView>(R.id.startDateView).text =
                    sdf.format(myCalendar.time)

                startDate = requireView().findViewById<MyTextView>(R.id.startDateView).text.toString()

                // Keeps the range ordered: picking a start later than the current end moves the
                // end view and endDate to the new start.
                if (endDate != "" && sdf.parse(startDate).compareTo(sdf.parse(endDate)) > 0) {
                    requireView().findViewById<MyTextView>(R.id.endDateView).text = sdf.format(myCalendar.time)
                    endDate = requireView().findViewById<MyTextView>(R.id.startDateView).text.toString()
                }
            }
            // No ordering check here; the minDate set in chooseDate keeps end picks from going
            // before the start.
            2 -> {
                requireView().findViewById<MyTextView>(R.id.endDateView).text =
                    sdf.format(myCalendar.time)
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
     * Replaces the reference with the adapter's list; this is the status set Apply sends.
     */
    override fun ReimbmtStatus(reimbmtStatus: ArrayList<Int>) {
        this.reimbmtStatus = reimbmtStatus
    }

    /**
     * Applies the bottom-sheet theme to the dialog this fragment creates.
     */
    override fun getTheme(): Int = R.style.BottomSheetDialogTheme
}
