/*
 * Runs a paged, searchable and filterable list of check-ins awaiting approval, and sends approve
 * or reject decisions for single entries. Requests go through CheckinApprovalViewModel, and the
 * LiveData observers registered in onCreate redraw the screen from its replies. page_no, search,
 * the date range and the two filter lists are shared by getCheckinList, the pull-to-refresh and
 * load-more listener, the search debounce and the filter bottom sheet's callback. Each of these
 * paths resets or advances page_no before it calls getCheckinList. showNoData, hideViews and
 * showView decide which of the list, empty, error and no-internet layouts is visible.
 */
package com.sytaria.ui.checkinapproval

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.GsonBuilder
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.UserDetails
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.getValue
import com.sytaria.data.preference.setValue
import com.sytaria.databinding.ActivityCheckinApprovalBinding
import com.sytaria.ui.checkinapproval.adapter.CheckInApprovalAdapter
import com.sytaria.ui.checkinapproval.adapter.CheckinApprovalOnClickListeners
import com.sytaria.ui.checkinapproval.model.CheckinDetails
import com.sytaria.ui.checkinapproval.model.CheckinFilterUserList
import com.sytaria.ui.checkinapproval.model.CheckinStatusFilter
import com.sytaria.ui.checkinapproval.model.Checkins
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.boardcast.InternetConnectionReceiver
import com.sytaria.utils.customviews.MyTextViewSemiBold

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref

class CheckinApprovalActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener,
    View.OnClickListener, CheckinFilterInterface {
    /**
     * Preference store that holds the "user_data" JSON read in init and the "LoadCheckinList"
     * reload flag checked in onResume.
     */
    private val preference = PreferenceHelper(BaseApplication.baseApplication)
    private var myCalendar: Calendar? = null
    private var checkinFilterStatusList: List<CheckinStatusFilter>? = null
    private var checkinFilterUserList: List<CheckinFilterUserList>? = null
    /**
     * Both dates use the yyyy-MM-dd form from todayDate. onCreate sets them to today, and
     * filterCheckinDataUpdate replaces them.
     */
    private var startDate: String = ""
    private var endDate: String = ""
    private var viewModel: CheckinApprovalViewModel? = null
    private lateinit var mActivityBinding: ActivityCheckinApprovalBinding
    /**
     * Zero-based page index sent with each list request. 0 means the observer replaces the list,
     * and a higher value means it appends.
     */
    private var page_no: Int = 0
    private var userData: UserDetails? = null
    private var mLayoutManager: LinearLayoutManager? = null
    /**
     * Page size sent with every list request.
     */
    private var datalimit = 10
    /**
     * Tracks whether the filter sheet last reported a cleared filter. It chooses the filter icon
     * and is passed back into the sheet.
     */
    private var clearFilter: Boolean = true
    /**
     * Date-mode flags from the filter sheet. A value of 1 selects the range label or the
     * single-day label in filterCheckinDataUpdate.
     */
    private var isEqualTo = 0
    private var isBetween = 0
    /**
     * Backing list that is handed to the adapter. The observer clears and extends it in place and
     * then calls notifyDataSetChanged.
     */
    private var mCheckinDetails: MutableList<Checkins?>? = null
    private var mCheckinAdapter: CheckInApprovalAdapter? = null
    private var mAlertDialog: Dialog? = null
    /**
     * Set when a response brings no rows. onLoadMore then stops asking for further pages.
     */
    private var isLastPage: Boolean = false
    /**
     * Lets afterTextChanged tell a field the user has emptied, which should reload the unfiltered
     * list, from whitespace input that was wiped in onTextChanged.
     */
    private var isNotEmptyText: Boolean = false
    private var search: String = ""
    private var callback: CheckinFilterInterface? = null
    /**
     * The handler and mRunnable debounce search. Only the most recently posted runnable can still
     * be pending.
     */
    private val mHandler = Handler()
    private lateinit var mRunnable: Runnable
    /**
     * Status codes sent as a filter. The filter-status observer fills it with every code, and the
     * filter sheet may replace it.
     */
    private var filterStatus: ArrayList<Int> = arrayListOf()
    /**
     * Selected user ids. The filter-status observer fills it with every user, and the filter sheet
     * or onClickClose may replace it.
     */
    private var userFilterlist: ArrayList<Int> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        callback = this
        startDate = todayDate()
        endDate = todayDate()
        // The binding must exist before init, because init wires views through mActivityBinding.
        mActivityBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_checkin_approval)
        mActivityBinding.spinner.visibility = View.VISIBLE
        mActivityBinding.noInternet.visibility = View.GONE
        // init creates viewModel and userData, so it has to run before the first getCheckinList
        // and getCheckinFilterStatus calls, which both read them.
        init()
        getCheckinList()
        getCheckinFilterStatus()
        hideViews()
        CommonUtils.viewRTL(this, mActivityBinding.searchbackarrow)
        CommonUtils.viewRTL(this, mActivityBinding.backArrow)

        mActivityBinding.listLayout.visibility = View.GONE
        mActivityBinding.noCheckinLayout.visibility = View.GONE
        mActivityBinding.checkinListLayout.visibility = View.VISIBLE
        // Load-more stays off until the first non-empty page arrives and turns it back on.
        mActivityBinding.checkinApprovalList.setLoadingMoreEnabled(false)

        // Handles each list reply. The RecyclerView's refresh and load-more spinners are stopped
        // first, whatever the result.
        viewModel?.checkinData()?.observe(this) { response ->
            if (response != null) {
                mActivityBinding.checkinApprovalList.loadMoreComplete()
                mActivityBinding.checkinApprovalList.refreshComplete()
                mActivityBinding.noInternet.visibility = View.GONE
                if (response.responseCode == 1) {
                    // The UI update runs 500 ms later. page_no and search are read when it runs,
                    // not when the reply arrived.
                    Handler().postDelayed({
                        showView()
                        mActivityBinding.spinner.visibility = View.GONE
                        mActivityBinding.listLayout.visibility = View.VISIBLE
                        mActivityBinding.noCheckinLayout.visibility = View.GONE

                        // A reply for page 0 replaces the rows instead of appending to them.
                        if (page_no == 0) {
                            mCheckinDetails?.clear()
                        }

                        val results = response.response.checkins

                        // The branches are checked in order. Any rows are appended. An empty first
                        // page during a search shows the no-results panel (type 5). An empty first
                        // page without a search shows the no-check-ins panel (type 1). An empty
                        // later page only marks the end of the list.
                        when {
                            results.isEmpty().not() -> {
                                // The singular form depends on how many rows this page has, not on
                                // totalItems. A page of one row with totalItems 1 shows "1
                                // Checkin".
                                if (results.size == 1) {
                                    mActivityBinding.Label1.text =
                                        """${response.response.totalItems} Checkin"""
                                } else {
                                    mActivityBinding.Label1.text =
                                        """${response.response.totalItems} Checkins"""
                                }
                                mCheckinDetails?.addAll(results)
                                mCheckinAdapter?.notifyDataSetChanged()
                                mActivityBinding.checkinApprovalList.setLoadingMoreEnabled(true)
                                isLastPage = false
                            }

                            search.isNotEmpty() && results.isEmpty() && page_no == 0 -> {
                                isLastPage = true
                                mActivityBinding.Label1.text =
                                    """${response.response.totalItems} Checkin"""
                                showNoData(5, "")
                            }

                            page_no == 0 && results.isEmpty() -> {
                                isLastPage = true
                                mActivityBinding.Label1.text =
                                    """${response.response.totalItems} Checkin"""
                                showNoData(1, "")
                            }

                            else -> {
                                // An empty page after page 0 means the previous page was the last
                                // one.
                                isLastPage = true
                            }
                        }

                    }, 500)
                } else {
                    // A responseCode other than 1 shows the server-error panel with the server's
                    // message.
                    showNoData(3, response.responseMessage)
                }
            }
        }

        // Stores the filter options from the server. Both lists are reset to empty first, so
        // openFilter sees empty lists until the delayed block below runs.
        viewModel?.filterstatusData()?.observe(this) { response ->
            checkinFilterStatusList = ArrayList()
            checkinFilterUserList = ArrayList()
            if (response.responseCode == 1) {
                Handler().postDelayed({
                    checkinFilterStatusList = response.response.status_filters
                    checkinFilterUserList = response.response.user_filters
                    // Every status code and every user id is added, so by default all options
                    // count as selected. Entries are appended to the existing lists, not replacing
                    // them.
                    for (status in checkinFilterStatusList!!) {
                        filterStatus.add(status.code)
                    }
                    for (user in checkinFilterUserList!!) {
                        userFilterlist.add(user.user_id)
                    }
                }, 300)

            } else {
                showNoData(3, response.responseMessage)
            }
        }

        // Any request error goes through CommonUtils.errorHandlingCall, and its text is shown on
        // the server-error panel.
        viewModel?.errorResponse?.observe(this, androidx.lifecycle.Observer { error ->
            val errorHandle =
                CommonUtils.errorHandlingCall(error, "CheckinApproval", this)
            mActivityBinding.spinner.visibility = View.GONE
            showNoData(3, errorHandle)
        })

        // The button animation is reverted after 3 s. A reload starts only when a connection is
        // reported, and otherwise the panel stays as it is.
        mActivityBinding.noInternetRetry.setOnClickListener {
            mActivityBinding.noInternetRetry.startAnimation()
            Handler().postDelayed({
                mActivityBinding.noInternetRetry.revertAnimation()
                mActivityBinding.noInternetRetry.background =
                    ContextCompat.getDrawable(this, R.drawable.button_full_rounded)
            }, 3000L)
            if (InternetConnectionReceiver.isConnected()) {
                mActivityBinding.listLayout.visibility = View.GONE
                onRefresh()
            }
        }

        mActivityBinding.noCheckinRetry.setOnClickListener {
            mActivityBinding.noCheckinRetry.startAnimation()
            Handler().postDelayed({
                mActivityBinding.noCheckinRetry.revertAnimation()
                mActivityBinding.noCheckinRetry.background =
                    ContextCompat.getDrawable(this, R.drawable.button_full_rounded)
            }, 3000L)
            if (InternetConnectionReceiver.isConnected()) {
                mActivityBinding.listLayout.visibility = View.GONE
                onRefresh()
            }
        }

        // Reply to an approve or reject. On success the list reloads from page 0. On failure the
        // list is shown again, because handleAcceptClick hid it, and an alert carries the server
        // message.
        viewModel?.checkinAuditStatusUpdated()?.observe(this) { response ->
            mActivityBinding.spinner.visibility = View.GONE
            // This reply's responseCode is compared with the string "1", unlike the integer check
            // on the list reply.
            if (response.responseCode == "1") {
                Toast.makeText(this, response.responseMessage, Toast.LENGTH_SHORT).show()
                page_no = 0
                getCheckinList()
            } else {
                mActivityBinding.listLayout.visibility = View.VISIBLE
                CommonUtils.showAlert(
                    this,
                    getString(R.string.check_ins),
                    response.responseMessage,
                    false,
                    "OK",
                    true
                ) {

                }
            }
        }

        // setText("") runs the TextWatcher, which schedules a reload of the unfiltered list.
        // search is then cleared directly as well.
        mActivityBinding.clearSearchIcon.setOnClickListener {
            if (search.isNotEmpty()) {
                mActivityBinding.searchEdittext.setText("")
            }
            search = ""
            hideKeyBoard()
        }
        mActivityBinding.searchEdittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Input made only of spaces is wiped, and isNotEmptyText is left false so that this
            // change does not start a search. Any other change sets it to true.
            override fun onTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (charSequence != null) {
                    if (charSequence.isNotEmpty() && charSequence.contains(" ")) {
                        if (charSequence.toString().trim().isEmpty()) {
                            search = ""
                            mActivityBinding.searchEdittext.setText(search)
                            isNotEmptyText = false
                            return
                        }
                    }
                    isNotEmptyText = true
                }
            }

            // Each keystroke cancels the pending search and schedules a new one, so typing "ab"
            // quickly sends one request for "ab" about 1 s after the last key.
            override fun afterTextChanged(edittext: Editable?) {
                if (::mRunnable.isInitialized) mHandler.removeCallbacks(mRunnable)
                search = edittext.toString().trim()
                mActivityBinding.clearSearchIcon.visibility = if (search.isEmpty()) View.GONE
                else View.VISIBLE
                // A non-empty query searches. An empty query searches only when the field was
                // emptied by ordinary editing, which reloads the unfiltered list.
                if (search.isNotEmpty() || (search.isEmpty() && isNotEmptyText)) {
                    doSearch()
                }
            }
        })
    }

    /**
     * One-time setup: user data, ViewModel, RecyclerView with adapter and click handler, toolbar
     * buttons and the paging listener.
     */
    private fun init() {
        // userData is parsed from the JSON string stored under "user_data". Its user_id and cmp_id
        // go into every request.
        userData = GsonBuilder().create().fromJson(
            "" + getValue(preference, "user_data", ""),
            UserDetails::class.java
        )
        viewModel = ViewModelProviders.of(this).get(CheckinApprovalViewModel::class.java)
        mActivityBinding.checkinApprovalList.setHasFixedSize(true)
        mLayoutManager = LinearLayoutManager(this)
        mLayoutManager!!.orientation = RecyclerView.VERTICAL
        mActivityBinding.checkinApprovalList.layoutManager = mLayoutManager

        mCheckinDetails = ArrayList()
        // The adapter receives mCheckinDetails itself, which is why the observer changes that list
        // and then only calls notifyDataSetChanged.
        mCheckinAdapter = CheckInApprovalAdapter(this, mCheckinDetails as ArrayList<Checkins>)
        mActivityBinding.checkinApprovalList.adapter = mCheckinAdapter
        mCheckinAdapter!!.setItemClickListener(mOnclickListener)

        if (startDate == "") mActivityBinding.datePeriod.text = "Today"

        mActivityBinding.backArrow.setOnClickListener(this)

        mActivityBinding.filter.setOnClickListener { openFilter() }
        mActivityBinding.datePeriod.setOnClickListener { openFilter() }
        // Search mode hides and disables the toolbar actions and shows the search bar with the
        // keyboard open.
        mActivityBinding.search.setOnClickListener {
            mActivityBinding.searchEdittext.requestFocus()
            showKeyboard()
            mActivityBinding.backArrow.visibility = View.GONE
            mActivityBinding.filter.visibility = View.GONE
            mActivityBinding.search.visibility = View.GONE
            mActivityBinding.filter.isEnabled = false
            mActivityBinding.search.isEnabled = false
            mActivityBinding.titleMeetingNotes.visibility = View.GONE
            mActivityBinding.searchbacklayout.visibility = View.VISIBLE
        }
        // Leaving search mode restores the toolbar. If a query was active, clearing the field goes
        // through the TextWatcher and reloads without it.
        mActivityBinding.searchbackarrow.setOnClickListener {
            mActivityBinding.backArrow.visibility = View.VISIBLE
            mActivityBinding.filter.visibility = View.VISIBLE
            mActivityBinding.search.visibility = View.VISIBLE
            mActivityBinding.filter.isEnabled = true
            mActivityBinding.search.isEnabled = true
            mActivityBinding.titleMeetingNotes.visibility = View.VISIBLE
            hideKeyBoard()
            mActivityBinding.searchbacklayout.visibility = View.GONE
            if (search.isNotEmpty()) {
                mActivityBinding.searchEdittext.setText("")
            }
            search = ""
        }


        // Pull-to-refresh on the list restarts at page 0. The activity's own onRefresh below keeps
        // page_no unchanged.
        mActivityBinding.checkinApprovalList.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                page_no = 0
                getCheckinList()
                mActivityBinding.checkinApprovalList.setLoadingMoreEnabled(true)
            }


            // Each load-more asks for the next page until an empty page has set isLastPage.
            override fun onLoadMore() {
                if (!isLastPage) {
                    page_no = page_no + 1
                    getCheckinList()
                    mActivityBinding.checkinApprovalList.setLoadingMoreEnabled(true)
                } else {
                    mActivityBinding.checkinApprovalList.setLoadingMoreEnabled(false)
                }
            }
        })
    }

    /**
     * Opens the filter sheet with the current selections, dates and date-mode flags. Its choices
     * come back through filterCheckinDataUpdate or onClickClose.
     */
    private fun openFilter() {
        val bottomSheetDialogFragment = CheckInFilterBottomSheet(callback as CheckinApprovalActivity,
            filterStatus, clearFilter, userFilterlist, startDate, endDate, isEqualTo, isBetween
        )
        val bundle = Bundle()
        // The option lists travel as Serializable ArrayLists. A list that has not loaded yet is
        // sent as an empty one.
        bundle.putSerializable("statusList", (checkinFilterStatusList ?: ArrayList<CheckinStatusFilter>()) as ArrayList<*>)
        bundle.putSerializable("userFilterList", (checkinFilterUserList ?: ArrayList<CheckinFilterUserList>()) as ArrayList<*>)
        bottomSheetDialogFragment.arguments = bundle
        bottomSheetDialogFragment.show(supportFragmentManager,"CheckInFilterBottomSheet")
    }

    /**
     * Row actions from the adapter. Edit does nothing, while approve and reject both open the same
     * confirmation dialog.
     */
    private val mOnclickListener = object : CheckinApprovalOnClickListeners {
        override fun onClick(position: Int, checkinDetails: CheckinDetails) {
            if (InternetConnectionReceiver.isConnected()) {
                // The row is looked up by position in mCheckinDetails, not taken from the
                // checkinDetails argument. Its ids and the user label "emp_id name" go to
                // CheckinApprovalDetail as extras.
                val mCheckins = mCheckinDetails!![position]
                val intent = Intent(this@CheckinApprovalActivity, CheckinApprovalDetail::class.java)
                intent.putExtra("activityId", mCheckins!!.checkinDetails.activityId)
                intent.putExtra(
                    "activity_userId",
                    mCheckins.checkinDetails.userDetails.userId
                )
                intent.putExtra(
                    "inFormID",
                    mCheckins.checkinDetails.inFormID.toString()
                )
                intent.putExtra(
                    "outFormID",
                    mCheckins.checkinDetails.outFormID.toString()
                )
                intent.putExtra(
                    "activity_userName",
                    mCheckins.checkinDetails.userDetails.emp_id + " " + mCheckins.checkinDetails.userDetails.name
                )
                startActivity(intent)
            } else {
                CommonUtils.showToast(
                    this@CheckinApprovalActivity,
                    resources.getString(R.string.no_internet)
                )
            }
        }

        override fun onClickEdit(position: Int, checkinDetails: CheckinDetails) {

        }

        override fun onClickReject(position: Int, checkinDetails: CheckinDetails) {
            // The type string passed here becomes part of the dialog title and text, and
            // handleAcceptClick uses it to choose the status it sends.
            showAcceptRejectConfirmationDialog(checkinDetails, "Reject")
        }

        override fun onClickApprove(position: Int, checkinDetails: CheckinDetails) {
            showAcceptRejectConfirmationDialog(checkinDetails, "Approve")
        }
    }

    /**
     * Requests the current page with the search text, date range and filters. Without a connection
     * it shows the no-internet panel instead.
     */
    private fun getCheckinList() {
        if (InternetConnectionReceiver.isConnected()) {
            var listData: ArrayList<Int> = ArrayList()
            // When the selected users match every user option, an empty list is sent instead of
            // all ids. If both lists are empty the sizes also match, so an empty list is sent.
            if (userFilterlist.size == (checkinFilterUserList?.size ?: 0)) {
                listData.clear()
            } else {
                listData = userFilterlist
            }
            mActivityBinding.noCheckinLayout.visibility = View.GONE
            viewModel?.getCheckinList(
                userData?.user_id,
                userData?.cmp_id,
                startDate, endDate,
                listData,
                filterStatus,
                page_no,
                datalimit,
                search
            )
            mActivityBinding.spinner.visibility = View.VISIBLE
        } else {
            mActivityBinding.spinner.visibility = View.GONE
            showNoData(2, "")
        }

    }


    /**
     * Loads the status and user filter options once from onCreate. Without a connection it shows
     * the no-internet panel.
     */
    private fun getCheckinFilterStatus() {
        if (InternetConnectionReceiver.isConnected()) {
            viewModel?.getCheckinFilterStatus(
                userData?.user_id,
                userData?.cmp_id
            )
        } else {
            mActivityBinding.spinner.visibility = View.GONE
            showNoData(2, "")
        }

    }

    /**
     * Shows a two-step approve or reject dialog for one check-in. The first accept click asks for
     * a note, and the second one sends the decision.
     */
    private fun showAcceptRejectConfirmationDialog(checkinDetails: CheckinDetails, type: String) {
        mAlertDialog?.dismiss()
        // This click counter belongs to this dialog only and is shared by every accept click on
        // it. It is how handleAcceptClick tells the first click from later ones.
        val count = Ref.IntRef()
        mAlertDialog = CommonUtils.showConfirmationDialog(this, "$type Checkin",
             "Are you sure to ${type.lowercase(Locale.getDefault())} the checkin of  ?", 0, "yes"
        ) {

        }

        mAlertDialog?.show()

        // The views are looked up on CommonUtils.confirmDialog, so it must refer to the dialog
        // that showConfirmationDialog just returned.
        val desc = CommonUtils.confirmDialog!!.findViewById<TextView>(R.id.desc)
        val popupTitle = CommonUtils.confirmDialog!!.findViewById<TextView>(R.id.title)
        val cancel = CommonUtils.confirmDialog!!.findViewById<TextView>(R.id.cancel)
        val accept = CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.accept)
        val notesText = CommonUtils.confirmDialog!!.findViewById<View>(R.id.notes) as EditText
        notesText.imeOptions = EditorInfo.IME_ACTION_DONE
        notesText.setRawInputType(InputType.TYPE_CLASS_TEXT)
        accept.setOnClickListener {
            handleAcceptClick(count, desc, popupTitle, accept, cancel, this, notesText, type, checkinDetails, it)
        }
        CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.cancel).setOnClickListener {
            mActivityBinding.spinner.visibility = View.GONE
            mAlertDialog?.dismiss()
        }
        // The placeholder message is replaced with one that names the employee by emp_id and name.
        desc.text =
            "Are you sure to ${type.lowercase(Locale.getDefault())} the checkin of ${checkinDetails.userDetails.emp_id} ${checkinDetails.userDetails.name}?"
    }


    /**
     * Sets the message panel by type: 1 no check-ins, 2 no connection, 3 server error with
     * serverErrorOnly as text, 4 the no-permission image with serverErrorOnly as text, 5 no search
     * results. Any other number only runs the tail.
     */
    fun showNoData(type: Int, serverErrorOnly: String) {

        when (type) {

            1 -> {
                mActivityBinding.noCheckinLayout.visibility = View.VISIBLE
                mActivityBinding.listLayout.visibility = View.VISIBLE
                mActivityBinding.text1.text = ""
                mActivityBinding.text2.text =
                    getString(R.string.no_checkins)
                mActivityBinding.text2.visibility = View.VISIBLE
                mActivityBinding.noCheckinRetry.visibility = View.GONE
                mActivityBinding.noTaskImg.setImageResource(R.drawable.no_reimbursement)
            }
            2 -> {
                hideViews()
                mActivityBinding.noInternet.visibility = View.VISIBLE
                mActivityBinding.noInternetText1.text =
                    resources.getString(R.string.no_internet_title)
                mActivityBinding.noInternetText2.text =
                    resources.getString(R.string.no_internet_text)
                mActivityBinding.noInternetImg.setImageResource(R.drawable.ic_no_internet)
            }
            3 -> {
                hideViews()
                mActivityBinding.noInternet.visibility = View.VISIBLE
                mActivityBinding.noInternetText1.text =
                    resources.getString(R.string.atten_status_error_title)
                mActivityBinding.noInternetText2.text = serverErrorOnly
                mActivityBinding.noInternetImg.setImageResource(R.drawable.ic_servererror_img)
            }
            4 -> {
                mActivityBinding.noCheckinLayout.visibility = View.VISIBLE
                mActivityBinding.text1.text = serverErrorOnly
                mActivityBinding.noCheckinRetry.visibility = View.GONE
                mActivityBinding.noTaskImg.setImageResource(R.drawable.no_permission)
            }
            5 -> {
                mActivityBinding.noCheckinLayout.visibility = View.VISIBLE
                mActivityBinding.text1.text = resources.getString(R.string.no_result)
                mActivityBinding.text2.text = ""
                mActivityBinding.text2.visibility = View.GONE
                mActivityBinding.noCheckinRetry.visibility = View.GONE
                mActivityBinding.noTaskImg.setImageResource(R.drawable.ic_no_results)
            }

        }
        if (type == 2) {
            // Only the no-connection case also calls showMessage(false).
            showMessage(false)
        }

        // This tail runs for every type, so the list layout ends up hidden even after type 1 made
        // it visible.
        mActivityBinding.listLayout.visibility = View.GONE
        mActivityBinding.spinner.visibility = View.GONE
    }

    /**
     * Hides the header, the toolbar actions and the list container. Used before full-screen error
     * panels and on start.
     */
    private fun hideViews() {
        mActivityBinding.noCheckinLayout.visibility = View.GONE
        mActivityBinding.Label1.visibility = View.GONE
        mActivityBinding.datePeriod.visibility = View.GONE
        mActivityBinding.filter.visibility = View.GONE
        mActivityBinding.checkinListLayout.visibility = View.GONE
        mActivityBinding.search.visibility = View.GONE
        mActivityBinding.searchbacklayout.visibility = View.GONE
    }

    /**
     * Shows the header, toolbar actions and list container, and hides both panel layouts, before a
     * successful reply is drawn.
     */
    private fun showView() {
        mActivityBinding.Label1.visibility = View.VISIBLE
        mActivityBinding.datePeriod.visibility = View.VISIBLE
        mActivityBinding.filter.visibility = View.VISIBLE
        mActivityBinding.search.visibility = View.VISIBLE
        mActivityBinding.listLayout.visibility = View.GONE
        mActivityBinding.noCheckinLayout.visibility = View.GONE
        mActivityBinding.checkinListLayout.visibility = View.VISIBLE
    }


    /**
     * Reloads the current page_no without resetting it. Callers that want the first page set
     * page_no to 0 first.
     */
    override fun onRefresh() {
        if (InternetConnectionReceiver.isConnected()) {
            getCheckinList()
        } else {
            mActivityBinding.spinner.visibility = View.GONE
            showNoData(2, "")
        }
    }

    override fun onResume() {
        super.onResume()
        // page_no is reset and the list reloads only when the "LoadCheckinList"
        // flag is true. The flag is cleared first, so it triggers a single reload.
        if (getValue(preference, "LoadCheckinList", false) == true) {
            setValue(preference, "LoadCheckinList", false)
            page_no = 0
            mActivityBinding.listLayout.visibility = View.GONE
            mActivityBinding.noCheckinLayout.visibility = View.GONE
            mActivityBinding.spinner.visibility = View.VISIBLE
            onRefresh()
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.backArrow -> {
                finish()
            }
        }
    }

    /**
     * Applies the filter sheet's choices, updates the filter icon and the date label, and reloads
     * from page 0. Null dates are stored as empty strings.
     */
    override fun filterCheckinDataUpdate(
        status: ArrayList<Int>,
        clearFilter: Boolean,
        finalUserList: ArrayList<Int>,
        start_date: String?,
        end_date: String?,
        is_equal_to: Int,
        is_between: Int
    ) {
        mActivityBinding.spinner.visibility = View.VISIBLE
        mActivityBinding.listLayout.visibility = View.GONE
        this.filterStatus = status
        this.clearFilter = clearFilter
        this.userFilterlist = finalUserList
        this.startDate = start_date ?: ""
        this.endDate = end_date ?: ""
        this.isEqualTo = is_equal_to
        this.isBetween = is_between
        if (clearFilter) {
            // The icon shows whether the sheet reported a cleared filter.
            mActivityBinding.filter.setImageResource(R.drawable.ic_checkin_filter)
        } else {
            mActivityBinding.filter.setImageResource(R.drawable.ic_applied_filter)
        }
        // Range mode shows "start to end". Single-day mode with equal dates shows "Today",
        // "Yesterday" or that date. Any other case shows "Today" or "Yesterday" only when both
        // ends match that day, and "All day" otherwise.
        if (isBetween == 1) {
            mActivityBinding.datePeriod.text =
                CommonUtils.dFServerToView(startDate) + " to " + CommonUtils.dFServerToView(
                    endDate
                )
        } else if (isEqualTo == 1 && start_date == end_date) {
            // The checks compare the raw start_date argument with the yyyy-MM-dd strings from
            // todayDate and yesterdayDate. Matching today's string gives "Today".
            if (todayDate() == start_date) {
                mActivityBinding.datePeriod.text = "Today"
            } else {
                if (yesterdayDate() == start_date) {
                    mActivityBinding.datePeriod.text = "Yesterday"
                } else {
                    mActivityBinding.datePeriod.text = CommonUtils.dFServerToView(startDate)
                }
            }
        } else {
            if (todayDate() == start_date && todayDate() == end_date) {
                mActivityBinding.datePeriod.text = "Today"
            } else {
                if (yesterdayDate() == start_date && yesterdayDate() == end_date) {
                    mActivityBinding.datePeriod.text = "Yesterday"
                } else {
                    mActivityBinding.datePeriod.text = "All day"
                }
            }
        }
        // A new filter always starts again from the first page.
        page_no = 0
        onRefresh()
    }

    /**
     * The filter sheet was dismissed, so the user selection is restored from the list stored under
     * "oldUserListData".
     */
    override fun onClickClose() {
        userFilterlist = CommonUtils.getArrayList("oldUserListData", this)
    }

    /**
     * Formats the current day with Locale.US so the digits match the server format and the string
     * comparisons in filterCheckinDataUpdate.
     */
    private fun todayDate(): String {
        val currentTime = Calendar.getInstance().time
        return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(currentTime)
    }
    /**
     * Same format as todayDate, one calendar day earlier.
     */
    private fun yesterdayDate(): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().apply {
            add(Calendar.DATE, -1)
        }.time)
    }

    /**
     * Stores the runnable in mRunnable so that the next afterTextChanged can cancel it before it
     * runs. When it runs, it searches from page 0.
     */
    fun doSearch() {
        mRunnable = Runnable {
            page_no = 0
            mActivityBinding.listLayout.visibility = View.GONE
            mActivityBinding.spinner.visibility = View.VISIBLE
            hideKeyBoard()
            getCheckinList()
        }
        mHandler.postDelayed(mRunnable, 1000L)
    }

    companion object {
        /** The accept button's click in showAcceptRejectConfirmationDialog. */
        fun handleAcceptClick(
            count: Ref.IntRef,
            desc: TextView,
            popupTitle: TextView,
            accept: MyTextViewSemiBold,
            cancel: TextView,
            activity: CheckinApprovalActivity,
            notesText: EditText,
            type: String?,
            checkinDetails: CheckinDetails,
            view: View
        ) {
            // The first accept click only turns the dialog into note entry and relabels its
            // buttons. Nothing is sent until a later click.
            if (count.element == 0) {
                desc.visibility = View.GONE
                popupTitle.text = "Add Note"
                accept.text = "CONFIRM"
                cancel.text = "CANCEL"
                CommonUtils.confirmDialog!!.findViewById<View>(R.id.notes_lay).visibility = View.VISIBLE
            } else {
                // The spinner is shown before any branch. Only the reject-without-notes branch
                // hides it again.
                activity.mActivityBinding.spinner.visibility = View.VISIBLE
                val notes = notesText.text?.toString()
                // Approve sends status 2, with or without a note. The request is skipped if
                // userData or its cmp_id is null, but the list is still hidden and the dialog
                // closed.
                if (type == "Approve") {
                    val cmpId: Int? = activity.userData?.cmp_id?.toInt()
                    cmpId?.let { it1 ->
                        activity.viewModel?.updateStatusCheckin(
                            it1,
                            notes,
                            checkinDetails.activityId,
                            checkinDetails.userDetails.userId.toInt(),
                            2
                        )
                    }
                    activity.mActivityBinding.listLayout.visibility = View.GONE
                    activity.mAlertDialog?.dismiss()
                } else if (type == "Reject" && notes != "") {
                    // Reject sends status 1 and needs a non-empty note.
                    val cmpId: Int? = activity.userData?.cmp_id?.toInt()
                    cmpId?.let { it1 ->
                        activity.viewModel?.updateStatusCheckin(
                            it1,
                            notes,
                            checkinDetails.activityId,
                            checkinDetails.userDetails.userId.toInt(),
                            1
                        )
                    }
                    activity.mActivityBinding.listLayout.visibility = View.GONE
                    activity.mAlertDialog?.dismiss()
                } else if (type == "Reject" && notes == "") {
                    // A reject with an empty note keeps the dialog open and asks for notes, so the
                    // user can type one and press again.
                    CommonUtils.showToast(activity, "Please add notes")
                    activity.mActivityBinding.spinner.visibility = View.GONE
                }
            }
            // The counter increases on every click, including a reject refused for missing notes,
            // so later clicks never return to the first step.
            count.element++
        }
    }
}
