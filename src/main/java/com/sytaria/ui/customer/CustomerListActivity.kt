/*
 * Shows a paged, searchable and filterable list of customers fetched through
 * CustomerlistViewModel. onCreate registers observers for the list, filter-data and error
 * LiveData, then requests the filter data and the first page. Paging, search, retry, resume and
 * the filter sheet all end in getCustomerList, which builds each request from the shared fields
 * page_no, search, userFilterlist, start_date and end_date. Each list response is either appended
 * to mReimbmtList, the list the adapter also holds, or turned into a status panel by showNoData.
 * Search input is debounced through mHandler, and filter choices come back through
 * filterCustomerDataUpdate, which resets paging and reloads.
 */
package com.sytaria.ui.customer

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.sytaria.databinding.ActivityCustomerListBinding
import com.sytaria.ui.customer.adapter.CustomerListAdapter
import com.sytaria.ui.customer.adapter.CustomerListOnClickListeners
import com.sytaria.ui.customer.model.CustomerFilter
import com.sytaria.ui.customer.model.CustomerListItem
import com.sytaria.ui.customer.model.UserList
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.makeStatusBarTransparent
import com.sytaria.utils.boardcast.InternetConnectionReceiver

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CustomerListActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
    CustomerFilterInterface {

    /**
     * Read for "user_data" in init; onResume reads and resets "refresh_customer_list".
     */
    private val preference = PreferenceHelper(BaseApplication.baseApplication)
    private lateinit var mActivityBinding: ActivityCustomerListBinding
    /**
     * The same instance is handed to CustomerListAdapter in init, so clear/addAll followed by
     * notifyDataSetChanged is what updates the screen.
     */
    private lateinit var mReimbmtList: MutableList<CustomerListItem>
    private var userData: UserDetails? = null
    /**
     * One handler is shared by every debounced search so removeCallbacks can cancel the search
     * still pending.
     */
    private val mHandler = Handler()
    /**
     * 1-based page index sent with each request; refresh, search and filter reset it to 1, and
     * onLoadMore increments it.
     */
    private var page_no = 1
    private var limit = 10
    /**
     * Holds the last scheduled search; it is lateinit, which is why afterTextChanged checks
     * isInitialized before cancelling it.
     */
    private lateinit var mRunnable: Runnable
    private lateinit var viewModel: CustomerlistViewModel
    /**
     * Ids of the users chosen in the filter; the filter-data response appends every user id to it,
     * and filterCustomerDataUpdate or onClickClose replace it.
     */
    private var userFilterlist: ArrayList<Int> = ArrayList()
    /**
     * Set by onTextChanged so that afterTextChanged also searches when the field becomes empty
     * after having text, reloading the unsearched list.
     */
    private var isNotEmptyText = false
    private var mReimbmtAdapter: CustomerListAdapter? = null
    /**
     * Set true when a response brings an empty list; onLoadMore then turns load-more off instead
     * of asking for another page.
     */
    private var isLastPage: Boolean = false
    private var mLayoutManager: LinearLayoutManager? = null
    private var callback: CustomerFilterInterface? = null
    /**
     * start_date and end_date are sent as they are in each request and compared with the
     * todayDate/yesterdayDate strings; they stay empty until the filter sheet sets them.
     */
    private var end_date: String = ""
    private var start_date: String = ""
    /**
     * Its userList size is what getCustomerList compares the selection against; it stays null
     * until the filter data arrives.
     */
    private var customerFilterList: CustomerFilter? = null
    /**
     * clearFilter, isBetween and isEqualTo are passed back into the filter sheet so it reopens
     * with the last choice.
     */
    private var clearFilter: Boolean = true
    private var isBetween: Int = 0
    private var isEqualTo : Int = 0

    /**
     * position indexes mReimbmtList directly, so adapter positions must follow the list order; the
     * item goes to the detail screen as a Serializable extra "customer_data".
     */
    private val mOnclickListener = object : CustomerListOnClickListeners {
        override fun onClick(position: Int) {
            if (InternetConnectionReceiver.isConnected()) {
                val mCheckinItem = mReimbmtList[position]
                val intent = Intent(this@CustomerListActivity, CustomerListDetailActivity::class.java)
                intent.putExtra("customer_data", mCheckinItem as Serializable)
                startActivity(intent)
            } else {
                showNoData(NO_INTERNET, "")
            }
        }
    }
    private var search : String = ""

    /**
     * setContentView must come before init, because init reads mActivityBinding and creates
     * viewModel, which the later observers and requests use.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        callback=this
        mActivityBinding = DataBindingUtil.setContentView(this, R.layout.activity_customer_list)
        init()
        makeStatusBarTransparent(this, 3)

        mActivityBinding.spinner.visibility= View.VISIBLE

        mActivityBinding.datePeriod.visibility = View.GONE

        // The same label filterCustomerDataUpdate shows when no date range matches.
        mActivityBinding.datePeriod.text = "All day"
        // Both requests are sent before the observers are registered; LiveData still hands an
        // already set value to an observer once the activity is active.
        getReimbmtStatusList()
        getCustomerList()
        mActivityBinding.addCustomer.visibility = View.GONE
        mActivityBinding.listLayout.visibility = View.GONE

        // Pull-to-refresh is switched off on the list; only load-more stays enabled.
        mActivityBinding.checkinApprovalList.setPullRefreshEnabled(false)
        viewModel.customerListData().observe(this, androidx.lifecycle.Observer { model ->
            model?.let {
                // Both indicators are ended for every response, whichever of them started the
                // request.
                mActivityBinding.checkinApprovalList.loadMoreComplete()
                mActivityBinding.checkinApprovalList.refreshComplete()
                mActivityBinding.noInternet.visibility = View.GONE
                // A responseCode of 1 means success; any other code shows the server-error panel
                // with responseMessage.
                if (model.responseCode == 1) {
                    showView()
                    // The result is applied after 500 ms, and page_no is read inside the delayed
                    // block, so the page number at that moment decides whether the list is
                    // cleared.
                    Handler().postDelayed({
                        mActivityBinding.spinner.visibility = View.GONE
                        mActivityBinding.listLayout.visibility = View.VISIBLE
                        mActivityBinding.noCheckinLayout.visibility = View.GONE
                        // Page 1 replaces the list and later pages append: page 1 with 10 items
                        // and then page 2 with 10 items leave 20 items.
                        if (page_no == 1) {
                            mReimbmtList.clear()
                        }
                        mActivityBinding.Label1.text = model.response.count.toString() +" Customers"
                        val mList = model.response.customer_list
                        // Branches in order: a non-empty list is appended; an empty page 1 while
                        // searching shows the no-result panel; an empty page 1 otherwise shows
                        // no-data; an empty later page only marks the last page. A non-empty page
                        // shorter than limit still sets isLastPage false, so the next load-more
                        // requests one more page and gets it empty.
                        if (mList.isNotEmpty()) {
                            mReimbmtList.addAll(mList)
                            mReimbmtAdapter?.notifyDataSetChanged()
                            mActivityBinding.checkinApprovalList.setLoadingMoreEnabled(true)
                            isLastPage = false
                        } else if (search.isNotEmpty() && mList.isEmpty() && page_no == 1) {
                            isLastPage = true
                            showNoData(NO_SEARCH_RESULT_FOUND, "")
                        } else if (page_no==1 && mList.isEmpty()) {
                            isLastPage = true
                            showNoData(NO_DATA_FOUND, "")
                        } else {
                            isLastPage = true
                        }
                    }, 500)
                } else {
                    showNoData(SERVER_ERROR_MESSAGE, model.responseMessage)
                }
            }
        })

        // Every user id in the response is appended to what userFilterlist already holds, so at
        // first all users count as selected.
        viewModel.customerListFilterData().observe(this, androidx.lifecycle.Observer { model ->
             customerFilterList = model.response
            // userList is asserted non-null, so a response whose userList is null throws here.
            for (i in 0 until customerFilterList?.userList!!.size){
                val user: UserList =customerFilterList?.userList!!.get(i)
                userFilterlist.add(user.id)
            }
        })

        // CommonUtils turns the error into text, which the server-error panel shows after the
        // spinner is hidden.
        viewModel.errorResponse.observe(this, androidx.lifecycle.Observer { error ->
            val errorMesssgae =
                CommonUtils.errorHandlingCall(error, "Customer", this)
            mActivityBinding.spinner.visibility = View.GONE
            showNoData(SERVER_ERROR_MESSAGE, errorMesssgae)
        })

        mActivityBinding.filter.setOnClickListener {
            openFilter()
        }

        // onRefresh and onLoadMore both call getCustomerList; only the page number they set
        // differs.
        mActivityBinding.checkinApprovalList.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                page_no =1
                getCustomerList()
                mActivityBinding.checkinApprovalList.setLoadingMoreEnabled(true)
            }

            override fun onLoadMore() {
                // Once a response marks the last page, load-more is switched off rather than
                // page_no being advanced.
                if (!isLastPage) {
                    page_no += 1
                    getCustomerList()
                    mActivityBinding.checkinApprovalList.setLoadingMoreEnabled(true)
                } else {
                    mActivityBinding.checkinApprovalList.setLoadingMoreEnabled(false)
                }
            }

        })
    }

    /**
     * The sheet gets the current selection and dates, and the bundle carries the full user list,
     * or an empty list while the filter data has not arrived.
     */
    private fun openFilter() {
        val filerSheet = CustomerFilterBottomSheet(callback as CustomerListActivity, clearFilter,userFilterlist, start_date,end_date, isEqualTo,isBetween)
        val bundle = Bundle()
        bundle.putParcelableArrayList("userFilterList", (customerFilterList?.userList ?: ArrayList<UserList>()) as java.util.ArrayList<out Parcelable>)
        filerSheet?.setArguments(bundle)
        filerSheet!!.show(supportFragmentManager, "CheckInFilterBottomSheet")
    }


    /**
     * userData is parsed from the JSON stored under "user_data"; getCustomerList later asserts it
     * non-null with !!.
     */
    private fun init() {
        val userdata = getValue(preference, "user_data", "")
        val gson = GsonBuilder().create()
        userData = gson.fromJson("" + userdata, UserDetails::class.java)
        viewModel = ViewModelProviders.of(this).get(CustomerlistViewModel::class.java)
        mActivityBinding.checkinApprovalList.setHasFixedSize(true)
        mLayoutManager = LinearLayoutManager(this)
        // 1 is LinearLayoutManager.VERTICAL.
        mLayoutManager!!.orientation = 1
        mActivityBinding.checkinApprovalList.layoutManager = mLayoutManager
        mReimbmtList = ArrayList()
        mReimbmtAdapter = CustomerListAdapter(this, mReimbmtList!!)
        mActivityBinding.checkinApprovalList.adapter = mReimbmtAdapter
        mReimbmtAdapter!!.setItemClickListener(mOnclickListener)

        mActivityBinding.backArrow.setOnClickListener(this)

        // The button animation reverts after 3 s whatever the request does; the list reloads only
        // when connected, with the list layout hidden first.
        mActivityBinding.noInternetRetry.setOnClickListener {
            mActivityBinding.noInternetRetry.startAnimation()
            Handler().postDelayed({
                mActivityBinding.noInternetRetry.revertAnimation()
                mActivityBinding.noInternetRetry.background =
                    ContextCompat.getDrawable(this, R.drawable.button_full_rounded)
            }, 3000)
            if (InternetConnectionReceiver.isConnected()) {
                mActivityBinding.listLayout.visibility = View.GONE
                onRefresh()
            }
        }

        // Same retry flow as noInternetRetry, for the empty or no-result panel.
        mActivityBinding.noCheckinRetry.setOnClickListener {
            mActivityBinding.noCheckinRetry.startAnimation()
            Handler().postDelayed({
                mActivityBinding.noCheckinRetry.revertAnimation()
                mActivityBinding.noCheckinRetry.background =
                    ContextCompat.getDrawable(this, R.drawable.button_full_rounded)
            }, 3000)
            if (InternetConnectionReceiver.isConnected()) {
                mActivityBinding.listLayout.visibility = View.GONE
                onRefresh()
            }
        }
        mActivityBinding.backArrow.setOnClickListener(this)

        mActivityBinding.filter.setOnClickListener {
            openFilter()
        }
        mActivityBinding.datePeriod.setOnClickListener {
            openFilter()
        }

        // Opening search hides the toolbar controls and also disables filter and search so they
        // cannot be tapped while the search bar shows.
        mActivityBinding.search.setOnClickListener {
            mActivityBinding.searchEdittext.requestFocus()
            showKeyboard()
            mActivityBinding.backArrow.visibility = View.GONE
            mActivityBinding.filter.visibility = View.GONE
            mActivityBinding.search.visibility = View.GONE
            mActivityBinding.filter.isEnabled=false
            mActivityBinding.search.isEnabled=false
            mActivityBinding.titleMeetingNotes.visibility = View.GONE
            mActivityBinding.searchbacklayout.visibility = View.VISIBLE
        }

        // Closing search restores the toolbar; setText("") runs only when there is text, and its
        // watcher callbacks then schedule a reload without a search term.
        mActivityBinding.searchbackarrow.setOnClickListener {
            mActivityBinding.backArrow.visibility = View.VISIBLE
            mActivityBinding.filter.visibility = View.VISIBLE
            mActivityBinding.search.visibility = View.VISIBLE
            mActivityBinding.filter.isEnabled=true
            mActivityBinding.search.isEnabled=true
            mActivityBinding.titleMeetingNotes.visibility = View.VISIBLE
            hideKeyBoard()
            mActivityBinding.searchbacklayout.visibility = View.GONE
            if(search.isNotEmpty()) {
                mActivityBinding.searchEdittext.setText("")
            }
            search=""
        }

        mActivityBinding.clearSearchIcon.setOnClickListener {
            if(search.isNotEmpty()) {
                mActivityBinding.searchEdittext.setText("")
            }
            search=""
            hideKeyBoard()
        }

        mActivityBinding.searchEdittext.addTextChangedListener(object : TextWatcher {
            // Every edit cancels the pending search and schedules a new one: typing "abc" within a
            // second sends a single request for "abc".
            override fun afterTextChanged(edittext: Editable?) {

                if (this@CustomerListActivity::mRunnable.isInitialized) {
                    mHandler.removeCallbacks(mRunnable)
                }
                search = edittext.toString().trim()
                mActivityBinding.clearSearchIcon.visibility=if(search.isEmpty()) View.GONE else View.VISIBLE
                // Empty text searches only when isNotEmptyText is set, so an empty field with no
                // earlier input sends nothing.
                if (search.isNotEmpty() || (search.isEmpty() && isNotEmptyText)) {
                    doSearch()
                }
            }
            // Input made only of spaces is wiped from the field and search is reset to empty; any
            // other change, including one to empty text, sets isNotEmptyText true.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (p0 != null) {
                    if (p0.toString().isNotEmpty()) {
                        if (p0.contains(" ") && p0.toString().trim().isEmpty()) {
                            search = ""
                            mActivityBinding.searchEdittext.setText(search)
                            isNotEmptyText = false
                            return
                        }
                    }
                    isNotEmptyText = true
                }
            }


            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })
        // Opens the add screen with actionType "add" when online; the list itself is reloaded
        // later only through the onResume flag.
        mActivityBinding.addCustomer.setOnClickListener {
            if (InternetConnectionReceiver.isConnected()) {
                val detailActItem =
                    Intent(this, AddCustomerListActivity::class.java)
                detailActItem.putExtra("actionType", "add")
                startActivity(detailActItem)
            } else {
                showNoData(NO_INTERNET, "")
            }
        }
    }

    /**
     * Requests the users for the filter; offline it hides the spinner and shows the no-internet
     * panel instead.
     */
    private fun getReimbmtStatusList() {
        if (InternetConnectionReceiver.isConnected()) {
            viewModel.customerFilterDataList(userData?.cmp_id,userData?.user_id)
        } else {
            mActivityBinding.spinner.visibility = View.GONE
            showNoData(NO_INTERNET, "")
        }
    }

    /**
     * When as many user ids are selected as the filter data holds, an empty list is sent: 5 users
     * with all 5 selected sends [], while 3 of 5 sends those 3. Before the filter data arrives
     * both counts are 0, so [] is sent.
     */
    private fun getCustomerList() {
        if (InternetConnectionReceiver.isConnected()) {
            var userFilters: ArrayList<Int> = ArrayList()
            val filterCount: Int = userFilterlist.size
            val listCount: Int = customerFilterList?.userList?.size ?: 0
            if (filterCount.equals(listCount)){
                userFilters.clear()

            }else{
                // userFilters then refers to the same list object as userFilterlist.
                userFilters= userFilterlist

            }

            // userData is asserted non-null, so a missing parsed user throws here.
            viewModel.getCustomerList(userData!!.user_id,userData!!.cmp_id,start_date,end_date,userFilters,page_no,limit,search)
            mActivityBinding.spinner.visibility = View.VISIBLE

        } else {
            mActivityBinding.spinner.visibility = View.GONE
            showNoData(NO_INTERNET, "")
        }
    }
    override fun onResume() {
        super.onResume()
        // The flag is reset before the refresh, so each time it is set to true gives one reload.
        if (getValue(preference, "refresh_customer_list",  false ) ==  true) {
            setValue(preference, "refresh_customer_list", false )
            mActivityBinding.listLayout.visibility = View.GONE
            mActivityBinding.noCheckinLayout.visibility = View.GONE
            mActivityBinding.spinner.visibility = View.VISIBLE
            onRefresh()
        }
    }
    /**
     * Sets the first page and reloads; offline it shows the no-internet panel and leaves page_no
     * unchanged.
     */
    override fun onRefresh() {
        if (InternetConnectionReceiver.isConnected()) {
            page_no = 1
            getCustomerList()
        } else {
            mActivityBinding.spinner.visibility = View.GONE
            showNoData(NO_INTERNET, "")
        }
    }

    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        showMessage(isConnected)
    }

    /**
     * type picks the panel; serverErrorOnly is shown only by NO_SERVER_MESSAGE and
     * SERVER_ERROR_MESSAGE. After the when, the list layout and spinner are always hidden, even
     * for NO_DATA_FOUND, whose branch first makes the list layout visible; an unknown type changes
     * no panel but still hides both.
     */
    fun showNoData(type: Int, serverErrorOnly: String) {
        when (type) {
            NO_INTERNET -> {
                hideViews()
                mActivityBinding.noInternet.visibility = View.VISIBLE
                mActivityBinding.noInternetText1.text = getString(R.string.no_internet_title)
                mActivityBinding.noInternetText2.text = getString(R.string.no_internet_text)
                mActivityBinding.noInternetImg.setImageResource(R.drawable.ic_no_internet)
            }

            NO_SERVER_MESSAGE -> {
                mActivityBinding.noCheckinLayout.visibility = View.VISIBLE
                mActivityBinding.text1.text = serverErrorOnly
                mActivityBinding.noCheckinRetry.visibility = View.GONE
                mActivityBinding.noTaskImg.setImageResource(R.drawable.no_permission)
            }
            SERVER_ERROR_MESSAGE -> {
                hideViews()
                mActivityBinding.noInternet.visibility = View.VISIBLE
                mActivityBinding.noInternetText1.text = getString(R.string.atten_status_error_title)
                mActivityBinding.noInternetText2.text = serverErrorOnly
                mActivityBinding.noInternetImg.setImageResource(R.drawable.ic_servererror_img)
            }
            NO_DATA_FOUND -> {
                mActivityBinding.noCheckinLayout.visibility = View.VISIBLE
                mActivityBinding.listLayout.visibility = View.VISIBLE
                mActivityBinding.text1.text = ""
                mActivityBinding.text2.text = getString(R.string.no_checkins)
                mActivityBinding.text2.visibility = View.VISIBLE
                mActivityBinding.noCheckinRetry.visibility = View.GONE
                mActivityBinding.noTaskImg.setImageResource(R.drawable.no_reimbursement)
            }
            NO_SEARCH_RESULT_FOUND -> {
                mActivityBinding.noCheckinLayout.visibility = View.VISIBLE
                mActivityBinding.text1.text = getString(R.string.no_result)
                mActivityBinding.text2.text = ""
                mActivityBinding.text2.visibility = View.GONE
                mActivityBinding.noCheckinRetry.visibility = View.GONE
                mActivityBinding.noTaskImg.setImageResource(R.drawable.ic_no_results)
            }
        }
        if (type == NO_INTERNET) {
            showMessage(false)
        }

        mActivityBinding.listLayout.visibility = View.GONE
        mActivityBinding.spinner.visibility = View.GONE
    }

    /**
     * Used before the full-screen no-internet and server-error panels; showView undoes it after a
     * successful response.
     */
    private fun hideViews() {
        mActivityBinding.noCheckinLayout.visibility = View.GONE
        mActivityBinding.Label1.visibility = View.GONE
        mActivityBinding.datePeriod.visibility = View.GONE
        mActivityBinding.filter.visibility = View.GONE
        mActivityBinding.checkinListLayout.visibility = View.GONE
        mActivityBinding.search.visibility = View.GONE
        mActivityBinding.addCustomer.visibility = View.GONE
        mActivityBinding.searchbacklayout.visibility = View.GONE
    }
    /**
     * listLayout is left hidden here; the delayed block in the list observer makes it visible 500
     * ms later.
     */
    private fun showView() {
        mActivityBinding.Label1.visibility = View.VISIBLE
        mActivityBinding.datePeriod.visibility = View.VISIBLE
        mActivityBinding.filter.visibility = View.VISIBLE
        mActivityBinding.search.visibility = View.VISIBLE
        mActivityBinding.listLayout.visibility = View.GONE
        mActivityBinding.addCustomer.visibility = View.VISIBLE
        mActivityBinding.noCheckinLayout.visibility = View.GONE
        mActivityBinding.checkinListLayout.visibility = View.VISIBLE
    }

    /**
     * Only backArrow is handled; any other id does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.backArrow -> {
                finish()
            }
        }
    }

    /**
     * Each call replaces mRunnable before posting it, so afterTextChanged can always cancel the
     * latest one. The run resets page_no to 1 so its response clears the list.
     */
    fun doSearch() {
        mRunnable = Runnable {
            page_no = 1
            mActivityBinding.listLayout.visibility = View.GONE
            mActivityBinding.spinner.visibility = View.VISIBLE
            hideKeyBoard()
            getCustomerList()
        }
        mHandler.postDelayed(mRunnable, 1000)
    }

    /**
     * The values are stored for the next openFilter and used in the following request; page_no is
     * set to 1 here as well, so it is reset even when onRefresh finds no connection.
     */
    override fun filterCustomerDataUpdate(clearFilter: Boolean, finalUserList: ArrayList<Int>, startDate: String, endDate: String, is_equal_to: Int, is_between: Int) {

        mActivityBinding.spinner.visibility = View.VISIBLE
        mActivityBinding.listLayout.visibility = View.GONE
        this.clearFilter = clearFilter
        this.userFilterlist = finalUserList
        this.start_date = startDate
        this.end_date = endDate
        this.isEqualTo = is_equal_to
        this.isBetween = is_between
        // The filter icon shows whether a filter is applied.
        if (clearFilter){
            mActivityBinding!!.filter.setImageResource(R.drawable.ic_checkin_filter)
        }else{
            mActivityBinding!!.filter.setImageResource(R.drawable.ic_applied_filter)
        }
        // Label examples: is_between 1 shows "start to end" in view format; is_equal_to 1 with
        // equal dates shows "Today", "Yesterday" or that date; otherwise a range whose ends are
        // both today or both yesterday shows that word; anything else shows "All day".
        if (is_between == 1) {
            mActivityBinding.datePeriod.text =
                "${CommonUtils.dFServerToView(start_date)} to ${CommonUtils.dFServerToView(end_date)}"
        } else if (is_equal_to == 1 && start_date == end_date) {
            if (todayDate() == start_date) {
                mActivityBinding.datePeriod.text = "Today"

            } else if (yesterdayDate() == start_date) {
                mActivityBinding.datePeriod.text = "Yesterday"
            } else {
                mActivityBinding.datePeriod.text = CommonUtils.dFServerToView(start_date)

            }
        } else if (todayDate() == start_date && todayDate() == end_date) {
            mActivityBinding.datePeriod.text = "Today"
        } else if (yesterdayDate() == start_date && yesterdayDate() == end_date) {
            mActivityBinding.datePeriod.text = "Yesterday"
        } else {
            mActivityBinding.datePeriod.text = "All day"
        }
        page_no=1
        onRefresh()
    }

    /**
     * Replaces the current selection with the list CommonUtils stored under
     * "oldCustomerUserListData".
     */
    override fun onClickClose() {
        userFilterlist = CommonUtils.getArrayList("oldCustomerUserListData",this) as ArrayList<Int>
    }

    /**
     * Both helpers format as yyyy-MM-dd with Locale.US, so they match start_date and end_date only
     * when those use the same form.
     */
    private fun todayDate(): String {
        var currentDate = Date()
        var dateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        return dateFormatter.format(currentDate)
    }

    /**
     * Calendar.add moves across month and year ends, so on the first day of a month this returns
     * the last day of the previous month.
     */
    private fun yesterdayDate(): String {
        val dateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val cal = Calendar.getInstance()
        cal.add(Calendar.DATE, -1)
        return dateFormatter.format(cal.time)
    }

    /**
     * Compared only in showNoData's when, so every value must stay distinct.
     */
    companion object {
        // Screen states handled by showNoData
        private const val NO_DATA_FOUND = 1
        private const val NO_INTERNET = 2
        private const val SERVER_ERROR_MESSAGE = 3
        private const val NO_SERVER_MESSAGE = 4
        private const val NO_SEARCH_RESULT_FOUND = 5
    }

}
