/*
 * Shows a paged, searchable and filterable list of reimbursement requests, and lets users with
 * bulk rights select several and delete, approve or reject them together. onCreate registers
 * LiveData observers on ReimbursementViewModel. getReimbmtList sends the current filters, search
 * text and page_no, and the list observer passes each reply to onCreateLoadList, which fills
 * mReimbmtList in place for the adapter. A bulk action stamps a seconds-based token and calls the
 * view model; a success reply then subscribes to a per-company Firebase Realtime Database node,
 * whose matching result opens a dialog that may resend the action for the ids the server returns.
 * Selection state lives in checkList, which the adapter shares, and onBackPressed leaves selection
 * mode before it ever finishes the activity.
 */
package com.sytaria.ui.reimbursement

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.androidnetworking.error.ANError
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import com.google.gson.GsonBuilder
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.LocationFilterList
import com.sytaria.data.model.ReimbmtItem
import com.sytaria.data.model.ReimbmtModel
import com.sytaria.data.model.ReimbmtStatusList
import com.sytaria.data.model.ReimbmtStatusModel
import com.sytaria.data.model.UserDetails
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.getValue
import com.sytaria.data.preference.setValue
import com.sytaria.databinding.ActivityReimbursementBinding
import com.sytaria.lead.adapter.ReimbmtOnClickListeners
import com.sytaria.lead.adapter.ReimbmtOnLongClickListeners
import com.sytaria.lead.adapter.ReimbursementAdapter
import com.sytaria.ui.checkinapproval.model.CheckinFilterUserList
import com.sytaria.ui.leads.model.ParentResponseModel
import com.sytaria.ui.meetingnotes.MNActivity
import com.sytaria.ui.notification.NotificationActivity
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.makeStatusBarTransparent
import com.sytaria.utils.boardcast.InternetConnectionReceiver
import com.sytaria.utils.customviews.MyTextViewSemiBold

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Implements FilterInterface so the filter bottom sheet can hand its choices back through
 * filterDataUpdate and onClickClose. Its onRefresh from SwipeRefreshLayout.OnRefreshListener is
 * reused by the retry buttons and by filter changes.
 */
class ReimbursementActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
    FilterInterface {
    /**
     * Nullable binding; every access goes through ?., so view calls made before setContentView
     * assigns it do nothing.
     */
    private var mActivityBinding: ActivityReimbursementBinding? = null
    private var viewModel: ReimbursementViewModel? = null
    private var toast: Toast? = null
    /**
     * Start and end of the date filter; empty until the filter sheet supplies them.
     * filterDataUpdate compares them with the yyyy-MM-dd strings from todayDate and yesterdayDate
     * to choose the period label.
     */
    private var start_date: String = ""
    private var end_date: String = ""
    /**
     * Date-mode flags from the filter sheet, where 1 means on. They are handed back to the sheet
     * when it reopens and choose the label branch in filterDataUpdate.
     */
    private var isEqualTo = 0
    private var isBetween = 0
    private var mReimbmtAdapter: ReimbursementAdapter? = null
    /**
     * Seconds since the epoch as text, set on each bulk button press. It is sent with the request
     * and compared with the token child of the Firebase result, and follow-up calls reuse it. Two
     * presses within the same second get the same value.
     */
    private var token: String = ""
    /**
     * Holds "Approve" or "Reject" from the last bulk status button. It picks the dialog title and
     * which status number the follow-up call sends.
     */
    private var reimbmt_status: String = ""
    /**
     * Set to 1 when a bulk action starts, so the success observers go on to listen on Firebase. A
     * matching Firebase result resets it to 0, and that 0 is what follow-up calls send. Their
     * success replies therefore take the other branch, which leaves selection mode and shows a
     * toast.
     */
    private var reimbmt_check_status: Int = 0
    /**
     * Selected status types, sent unchanged with every list request. The filter observer seeds it
     * with every status type the server offers.
     */
    private var status: ArrayList<Int> = ArrayList()
    /**
     * 1-based page index. Refresh, search and filter changes reset it to 1, and onLoadMore
     * advances it; limit is the page size sent with each request.
     */
    private var page_no = 1
    private var limit = 10
    /**
     * Becomes true as soon as a page comes back empty; onLoadMore then turns load-more off instead
     * of requesting another page.
     */
    private var isLastPage = false
    /**
     * The same list instance is handed to the adapter in init, so it is only changed in place with
     * clear and addAll, never replaced.
     */
    private var mReimbmtList: MutableList<ReimbmtItem>? = null
    private var mLoaderDialog: Dialog? = null
    private var mAlertDialog: Dialog? = null
    private var userData: UserDetails? = null
    /**
     * Option lists from the server. getReimbmtList compares their sizes with the selected-id lists
     * to decide whether a filter narrows anything.
     */
    private var reimbmtUserList: List<CheckinFilterUserList?>? = null
    private var locFilterList: List<LocationFilterList?>? = null
    /**
     * Set to this in onCreate and cast back to the activity for the filter sheet's constructor.
     */
    private var callback: FilterInterface? = null
    private val preference = PreferenceHelper(BaseApplication.baseApplication)
    private var mLayoutManager: LinearLayoutManager? = null
    /**
     * Created while the activity is constructed on the main thread. It holds the debounced search
     * runnable and the delayed reload after leaving selection mode.
     */
    private val mHandler = Handler()
    private var search: String = ""
    /**
     * Cleared when the field held only spaces, so an empty result of that trimming does not start
     * a search by itself.
     */
    private var isNotEmptyText = false
    /**
     * The last runnable posted on mHandler; afterTextChanged removes it before a new one is
     * posted.
     */
    private var mRunnable: Runnable? = null
    /**
     * mDBRef is the Firebase node currently watched, and mFireBaseRef is the listener attached to
     * it; removeFirebaseListener needs both to detach.
     */
    private var mDBRef: DatabaseReference? = null
    private var database: DatabaseReference? = null
    private var mFireBaseRef: ValueEventListener? = null
    private var reimbmtStatusList: List<ReimbmtStatusList?>? = null
    /**
     * Selected user and location ids. The filter observer seeds them with every option id, which
     * getReimbmtList treats as no filter.
     */
    private var userFilterlist = ArrayList<Int>()
    private var locfilter = ArrayList<Int>()
    /**
     * True while no filter is applied; filterDataUpdate uses it to tint the filter icon.
     */
    private var clearFilter = true

    /**
     * Order matters here: init must run before the observers are registered, because it creates
     * viewModel and every viewModel?. call before that is a no-op.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        callback = this
        mActivityBinding = DataBindingUtil.setContentView(this, R.layout.activity_reimbursement)
        init()
        makeStatusBarTransparent(3)
        mActivityBinding?.spinner?.visibility = View.VISIBLE
        mActivityBinding?.datePeriod?.text = getString(R.string.all_time)
        // Both requests go out together. When the list request is built, no filter options have
        // arrived yet, so userFilterlist and reimbmtUserList both count 0, and an empty user list
        // and location list are sent.
        getReimbmtStatusList()
        getReimbmtList()
        mActivityBinding?.searchBackIcon?.let { CommonUtils.viewRTL(this, it) }
        mActivityBinding?.backArrow?.let { CommonUtils.viewRTL(this, it) }
        mActivityBinding?.listLayout?.visibility = View.GONE
        // Pull-to-refresh is turned off, so reloads come from the refresh icon, the retry buttons
        // and filter changes. Load-more paging stays active.
        mActivityBinding?.reimbmtList?.setPullRefreshEnabled(false)

        // For each list reply this ends the load-more and refresh indicators and brings back the
        // root layout. The toolbar icons are restored only outside selection mode. responseCode 1
        // fills the list; any other code shows the server-error screen with the reply's message.
        viewModel?.reimbmtData()?.observe(this, Observer<ReimbmtModel> { reimbmtModel ->
            if (reimbmtModel != null) {
                mActivityBinding?.reimbmtList?.loadMoreComplete()
                mActivityBinding?.reimbmtList?.refreshComplete()
                mActivityBinding?.rootLayout?.visibility = View.VISIBLE
                mActivityBinding?.noInternetScreen?.visibility = View.GONE
                mActivityBinding?.noNotificationLayout?.visibility = View.GONE
                // ischeckbox false means the adapter is not in selection mode. In selection mode
                // the icons stay hidden, as the long-press handler left them.
                if (mReimbmtAdapter?.ischeckbox == false) {
                    mActivityBinding?.refresh?.visibility = View.VISIBLE
                    mActivityBinding?.search?.visibility = View.VISIBLE
                    mActivityBinding?.notification?.visibility = View.VISIBLE
                    mActivityBinding?.filters?.visibility = View.VISIBLE
                    mActivityBinding?.addReimbmt?.visibility = View.VISIBLE
                }
                if (reimbmtModel.responseCode == 1) {
                    // The list is filled 300 ms later. onCreateLoadList reads page_no when it
                    // runs, not when the reply arrived.
                    Handler().postDelayed({
                        onCreateLoadList(reimbmtModel)
                    }, 300)
                } else showNoData(3, reimbmtModel.responseMessage)
            }
        })

        // All three option lists are reset to empty, non-null ArrayLists first, so after a failed
        // reply the filter sheet still opens, just without options. On success, every offered id
        // is copied into the matching selection list, so the default filter selects everything.
        viewModel?.reimbmtFilterData()?.observe(this, Observer<ReimbmtStatusModel> { reimbmtFilterData ->
            reimbmtStatusList = ArrayList()
            reimbmtUserList = ArrayList()
            locFilterList = ArrayList()
            if (reimbmtFilterData.responseCode == 1) {
                reimbmtStatusList = reimbmtFilterData.response.reimbmtStatusList
                reimbmtUserList = reimbmtFilterData.response.user_filters
                locFilterList = reimbmtFilterData.response.loc_filters
                // The !! depends on the response carrying each list. Each cast unwraps a nullable
                // element to its non-null type.
                for (list in reimbmtStatusList!!) {
                    status.add((list as ReimbmtStatusList).reimbmt_status_type)
                }
                for (list in reimbmtUserList!!) {
                    userFilterlist.add((list as CheckinFilterUserList).user_id)
                }
                for (list in locFilterList!!) {
                    locfilter.add((list as LocationFilterList).loc_id)
                }
            } else {
                showNoData(3, reimbmtFilterData.responseMessage)
            }
        })
        mActivityBinding?.notification?.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    NotificationActivity::class.java
                )
            )
        }
        // Goes through refreshList, which resets the page and the summary amounts before
        // reloading.
        mActivityBinding?.refresh?.setOnClickListener {
            refreshList()
        }
        mActivityBinding?.filters?.setOnClickListener {
            // The sheet opens only once the options have arrived. The casts below need these lists
            // to be ArrayLists.
            if (reimbmtStatusList != null) {
                // The sheet receives the current filter state and the selection lists themselves,
                // so it opens with the previous choices.
                val fragment = FilterBottomSheetDialogFragment(
                    callback as ReimbursementActivity,
                    start_date,
                    end_date,
                    userFilterlist,
                    status,
                    isEqualTo,
                    isBetween,
                    clearFilter,
                    locfilter
                )
                // The option lists are passed as Serializable under the keys "list",
                // "userFilterList" and "locFilterList".
                val args = Bundle()
                args.putSerializable("list", reimbmtStatusList as ArrayList<*>)
                args.putSerializable("userFilterList", reimbmtUserList as ArrayList<*>)
                args.putSerializable("locFilterList", locFilterList as ArrayList<*>)
                fragment.arguments = args
                fragment.show(
                    supportFragmentManager, "FilterBottomSheetDialogFragment"
                )
            }
        }
        // onRefresh starts over at page 1 with zeroed amounts. onLoadMore asks for the next page
        // only while isLastPage is false. For example, once page 3 comes back empty, the next
        // scroll to the end switches load-more off instead of asking for page 4.
        mActivityBinding?.reimbmtList?.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                resetHeaderValue()
                page_no = 1
                getReimbmtList()
                mActivityBinding?.reimbmtList?.setLoadingMoreEnabled(true)
            }

            override fun onLoadMore() {
                if (!isLastPage) {
                    page_no += 1
                    getReimbmtList()
                    mActivityBinding?.reimbmtList?.setLoadingMoreEnabled(true)
                } else mActivityBinding?.reimbmtList?.setLoadingMoreEnabled(false)
            }
        })

        // Here responseCode is a String, unlike the Int in ReimbmtModel. On the first round (check
        // status 1) success means the result will come through Firebase. On a follow-up round it
        // leaves selection mode. On failure the screen is unlocked and paging re-enabled.
        viewModel?.reimbmtDeletedData()?.observe(this, Observer<ParentResponseModel> { reimbmtModel ->
            if (reimbmtModel.responseCode == "1") {
                if (reimbmt_check_status == 1) {
                    firebaseReimbersementBulkDelete()
                } else {
                    onBackPressed()
                    showBottomToast(this@ReimbursementActivity, reimbmtModel.responseMessage)
                }
            } else {
                bulkProgressBarVisibility(false)
                mActivityBinding?.reimbmtList?.setLoadingMoreEnabled(true)
                showBottomToast(this@ReimbursementActivity, reimbmtModel.responseMessage)
            }
        })

        // Same two-round handling as the delete observer, for approve and reject; the Firebase
        // result is read from the approver node instead.
        viewModel?.reimbmtStatusUpdatedData()?.observe(this, Observer<ParentResponseModel> { reimbmtModel ->
            if (reimbmtModel.responseCode == "1") {
                if (reimbmt_check_status == 1) {
                    firebaseReimbersementBulkstatusUpdate()
                } else {
                    onBackPressed()
                    showBottomToast(this@ReimbursementActivity, reimbmtModel.responseMessage)
                }
            } else {
                bulkProgressBarVisibility(false)
                mActivityBinding?.reimbmtList?.setLoadingMoreEnabled(true)
                showBottomToast(this@ReimbursementActivity, reimbmtModel.responseMessage)
            }
        })

        // Locks the window and paging before anything is sent. Each exit path that does not reach
        // the view model unlocks again: no permission shows the message in the list area, and no
        // connection shows the offline screen. The ids sent are the current checkList.
        mActivityBinding?.deleteRequest?.setOnClickListener(View.OnClickListener {
            bulkProgressBarVisibility(true)
            mActivityBinding?.reimbmtList?.setLoadingMoreEnabled(false)
            // Whole seconds: for example, 1700000000123 ms becomes "1700000000".
            token = (System.currentTimeMillis() / 1000).toString()
            Log.d("token_reimbmt", token)
            reimbmt_check_status = 1
            if (InternetConnectionReceiver.isConnected()) {
                val permission = CommonUtils.checkPermission("DeleteReimbursement", userData!!)
                if (permission.value == 1) {
                    viewModel!!.deleteReimbursementDetails(
                        userData?.cmp_id.toString().toInt(),
                        checkList,
                        userData?.user_id,
                        true,
                        reimbmt_check_status,
                        token
                    )
                } else {
                    bulkProgressBarVisibility(false)
                    showNoData(4, permission.errorMessage)
                }
            } else {
                bulkProgressBarVisibility(false)
                showNoData(2, "")
            }
        })
        // Sends status 2 with an empty note for every id in checkList, with check status 1 so the
        // result comes through the approver Firebase node.
        mActivityBinding?.approveRequest?.setOnClickListener(View.OnClickListener {
            bulkProgressBarVisibility(true)
            mActivityBinding?.reimbmtList?.setLoadingMoreEnabled(false)
            token = (System.currentTimeMillis() / 1000).toString()
            Log.d("token_reimbmt", token)
            reimbmt_status = "Approve"
            reimbmt_check_status = 1
            if (InternetConnectionReceiver.isConnected()) {
                viewModel!!.updateBulkStatusReimbursement(
                    userData?.cmp_id.toString().toInt(),
                    "",
                    userData?.user_id.toString().toInt(),
                    2,
                    checkList,
                    reimbmt_check_status,
                    token
                )
            } else {
                bulkProgressBarVisibility(false)
                showNoData(2, "")
            }
        })
        // Same flow as approve but with status 4; reimbmt_status "Reject" later makes the
        // follow-up dialog require a note.
        mActivityBinding?.rejectRequest?.setOnClickListener(View.OnClickListener {
            bulkProgressBarVisibility(true)
            mActivityBinding?.reimbmtList?.setLoadingMoreEnabled(false)
            token = (System.currentTimeMillis() / 1000).toString()
            Log.d("token_reimbmt", token)
            reimbmt_status = "Reject"
            reimbmt_check_status = 1
            if (InternetConnectionReceiver.isConnected()) {
                viewModel!!.updateBulkStatusReimbursement(
                    userData?.cmp_id.toString().toInt(),
                    "",
                    userData?.user_id.toString().toInt(),
                    4,
                    checkList,
                    reimbmt_check_status,
                    token
                )
            } else {
                bulkProgressBarVisibility(false)
                showNoData(2, "")
            }
        })
    }

    /**
     * Called with a successful list reply. It hides the spinner and shows the list, replaces
     * content on page 1 and appends on later pages, and always takes the three summary amounts
     * from the latest reply.
     */
    private fun onCreateLoadList(reimbmtModel: ReimbmtModel) {

        mActivityBinding?.spinner?.visibility = View.GONE
        mActivityBinding?.listHeader?.visibility = View.VISIBLE
        mActivityBinding?.listLayout?.visibility = View.VISIBLE
        mActivityBinding?.noReimbmtLayout?.visibility = View.GONE

        // Cleared in place because the adapter holds this same list.
        if (page_no == 1)
            mReimbmtList?.clear()

        mActivityBinding?.pendingValue?.text = reimbmtModel.response.pending_amount
        mActivityBinding?.approvedValue?.text = reimbmtModel.response.claimed_amount
        mActivityBinding?.claimValue?.text = reimbmtModel.response.total_amount

        val reimbmtList = reimbmtModel.response.reimbmtList
        // An empty page sets isLastPage. On page 1 it also shows the empty state: "no result" when
        // a search is active, otherwise "no reimbursement". On later pages the list stays as it
        // is.
        if (!reimbmtList.isEmpty()) {
            mReimbmtList?.addAll(reimbmtList)
            mReimbmtAdapter?.notifyDataSetChanged()
            mActivityBinding?.reimbmtList?.setLoadingMoreEnabled(true)
            isLastPage = false
        } else {
            if ((search.length > 0) && reimbmtList.isEmpty() && page_no == 1) {
                isLastPage = true
                showNoData(5, "")
            } else if (page_no == 1 && reimbmtList.isEmpty()) {
                isLastPage = true
                showNoData(1, "")
            } else isLastPage = true
        }
        // When select-all is active, checkList is rebuilt from every loaded item so newly loaded
        // pages are included. For example, 10 items selected, then a second page of 10 arrives:
        // checkList becomes 20 ids and the title reads "20 Selected Requests".
        if (mReimbmtAdapter != null && mReimbmtAdapter!!.ischeckbox) {
            if (mReimbmtAdapter!!.isselectAllCheck) {
                checkList.clear()
                if (mReimbmtList!!.size > 0) {
                    for (u in mReimbmtList!!) checkList.add(u.reimbmt_id)

                    mActivityBinding?.titleMeetingNotes?.text = checkList.size.toString() +
                            if (checkList.size == 1) " Selected Request" else " Selected Requests"

                } else {
                    mActivityBinding?.titleMeetingNotes?.text = getString(R.string.reimbursement)
                }
            }
        }

    }

    /**
     * Detaches any earlier listener first, so only one Firebase subscription is active at a time.
     * It then listens on reimbmt_bulk_delete/<cmp_id>. A value listener fires once with the
     * current data and again on every change, and entries whose token differs from the current
     * request are ignored. The listener stays attached until the next bulk action or onDestroy.
     */
    private fun firebaseReimbersementBulkDelete() {
        removeFirebaseListener()
        database = Firebase.database.reference
        mDBRef = database!!.child("reimbmt_bulk_delete").child(userData?.cmp_id.toString())
        val postListener: ValueEventListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {

                // Firebase returns whole numbers as Long, which is why responseCode and show_error
                // are cast to Long.
                val responseCode = dataSnapshot.child("responseCode").value
                val tokenRes = dataSnapshot.child("token").value
                // Only results tagged with the token of this request are handled
                if ((tokenRes == token)) {
                    val responseMessage = dataSnapshot.child("responseMessage").value as String
                    if ((responseCode as Long).toInt() == 1) {
                        val showErrorEnable =
                            dataSnapshot.child("all_error").value as Boolean
                        val showError = dataSnapshot.child("show_error").value as Long
                        val status_msg = dataSnapshot.child("status_msg").value as String
                        val approved_reimbmt = dataSnapshot.child("approved_reimbmt").value
                        // Reset before any follow-up is sent, so a resent delete passes 0 and its
                        // success reply leaves selection mode instead of subscribing again.
                        reimbmt_check_status = 0
                        bulkProgressBarVisibility(false)
                        mActivityBinding?.reimbmtList?.setLoadingMoreEnabled(true)
                        // Three outcomes. all_error true with show_error 1 shows status_msg with
                        // only an Ok button. all_error false with show_error 1 shows status_msg
                        // plus the message, and Yes resends the delete for the approved_reimbmt
                        // ids. show_error 0 shows only the message, with the same resend. Button
                        // views are looked up through CommonUtils.confirmDialog right after
                        // showConfirmationDialog returns.
                        if (showErrorEnable && showError.toInt() == 1) {
                            mAlertDialog?.dismiss()
                            mAlertDialog = CommonUtils.showConfirmationDialog(
                                this@ReimbursementActivity,
                                "Delete Request",
                                status_msg,
                                0,
                                "Ok"
                            ) { }
                            (CommonUtils.confirmDialog!!.findViewById<View>(R.id.decline) as TextView).visibility =
                                View.GONE

                            (CommonUtils.confirmDialog!!.findViewById<View>(R.id.accept) as MyTextViewSemiBold).setOnClickListener {
                                mAlertDialog?.dismiss()
                            }
                            (mAlertDialog)?.show()
                        } else if (!showErrorEnable && showError.toInt() == 1) {
                            mAlertDialog?.dismiss()
                            mAlertDialog =
                                CommonUtils.showConfirmationDialog(
                                    this@ReimbursementActivity,
                                    "Delete Request",
                                    status_msg + " \n \n" + responseMessage,
                                    0,
                                    "Yes"
                                ) { }
                            (mAlertDialog)?.show()
                            (CommonUtils.confirmDialog!!.findViewById<View>(R.id.cancel) as TextView).text = "No"
                            (CommonUtils.confirmDialog!!.findViewById<View>(R.id.accept) as MyTextViewSemiBold).setOnClickListener {
                                viewModel!!.deleteReimbursementDetails(
                                    userData?.cmp_id.toString().toInt(),
                                    approved_reimbmt as ArrayList<String>,
                                    userData?.user_id,
                                    true,
                                    reimbmt_check_status,
                                    token
                                )
                                mAlertDialog?.dismiss()
                            }
                            CommonUtils.confirmDialog!!.findViewById<View>(R.id.cancel).setOnClickListener {
                                mAlertDialog?.dismiss()
                            }
                        } else if (showError.toInt() == 0) {
                            mAlertDialog?.dismiss()
                            mAlertDialog = CommonUtils.showConfirmationDialog(
                                this@ReimbursementActivity,
                                "Delete Request",
                                responseMessage,
                                3,
                                "Yes"
                            ) { }
                            (mAlertDialog)?.show()
                            (CommonUtils.confirmDialog!!.findViewById<View>(R.id.cancel) as TextView).text = "No"
                            (CommonUtils.confirmDialog!!.findViewById<View>(R.id.accept) as MyTextViewSemiBold).setOnClickListener {
                                viewModel!!.deleteReimbursementDetails(
                                    userData?.cmp_id.toString().toInt(),
                                    approved_reimbmt as ArrayList<String>,
                                    userData?.user_id,
                                    true,
                                    reimbmt_check_status,
                                    token
                                )

                                mAlertDialog?.dismiss()
                            }
                            CommonUtils.confirmDialog!!.findViewById<View>(R.id.cancel).setOnClickListener {
                                mAlertDialog?.dismiss()
                            }
                        }
                        // Deleting the node fires onDataChange again with an empty snapshot. Its
                        // token reads null, which does not match the stored token, so that event
                        // is ignored.
                        mDBRef?.removeValue()
                    } else {
                        mDBRef?.removeValue()
                        showBottomToast(this@ReimbursementActivity, responseMessage)
                    }
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
                // Getting Post failed, log a message
                Log.w("", "loadPost:onCancelled", databaseError.toException())
            }
        }
        mFireBaseRef = postListener
        mDBRef?.addValueEventListener(postListener)
    }

    /**
     * Mirrors the delete listener on reimbmt_bulk_approver/<cmp_id>. After a matching success only
     * the Ok-only outcome re-enables paging here; in the other two outcomes
     * showAcceptRejectConfirmationDialog runs, and its decline button re-enables paging.
     */
    private fun firebaseReimbersementBulkstatusUpdate() {
        removeFirebaseListener()
        database = Firebase.database.reference
        mDBRef = database!!.child("reimbmt_bulk_approver").child(userData?.cmp_id.toString())
        val postListener: ValueEventListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {

                val responseCode = dataSnapshot.child("responseCode").value
                val tokenRes = dataSnapshot.child("token").value
                // Only results tagged with the token of this request are handled
                if ((tokenRes == token)) {
                    val responseMessage = dataSnapshot.child("responseMessage").value as String
                    if ((responseCode as Long).toInt() == 1) {
                        val showErrorEnable =
                            dataSnapshot.child("all_error").value as Boolean
                        val showError = dataSnapshot.child("show_error").value as Long
                        val status_msg = dataSnapshot.child("status_msg").value as String
                        val approved_reimbmt = dataSnapshot.child("approved_reimbmt").value

                        // Dialog title for the Ok-only case, chosen from the button the user
                        // pressed.
                        val type = (if (reimbmt_status == "Approve") "Approve Request" else "Reject Request")
                        reimbmt_check_status = 0
                        bulkProgressBarVisibility(false)
                        // The appendMes argument decides whether status_msg is put before the
                        // server message. It is true when the server reports partial errors
                        // (all_error false, show_error 1) and false when show_error is 0. Any
                        // other show_error value opens no dialog, but the node is still removed.
                        if (showErrorEnable && showError.toInt() == 1) {
                            mActivityBinding?.reimbmtList?.setLoadingMoreEnabled(true)
                            mAlertDialog?.dismiss()
                            mAlertDialog = CommonUtils.showConfirmationDialog(
                                this@ReimbursementActivity,
                                type,
                                status_msg,
                                0,
                                "Ok"
                            ) { }
                            (CommonUtils.confirmDialog!!.findViewById<View>(R.id.decline) as TextView).visibility =
                                View.GONE

                            (CommonUtils.confirmDialog!!.findViewById<View>(R.id.accept) as MyTextViewSemiBold).setOnClickListener {
                                mAlertDialog?.dismiss()
                            }
                            (mAlertDialog)?.show()
                        } else if (showErrorEnable == false && showError.toInt() == 1) {

                            showAcceptRejectConfirmationDialog(
                                reimbmt_status,
                                responseMessage,
                                status_msg,
                                approved_reimbmt,
                                true
                            )
                        } else {
                            if (showError.toInt() == 0)
                                showAcceptRejectConfirmationDialog(
                                    reimbmt_status,
                                    responseMessage,
                                    status_msg,
                                    approved_reimbmt,
                                    false
                                )
                        }
                        mDBRef?.removeValue()
                    } else {
                        mDBRef?.removeValue()
                        showBottomToast(this@ReimbursementActivity, responseMessage)
                    }
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
                // Getting Post failed, log a message
                Log.w("", "loadPost:onCancelled", databaseError.toException())
            }
        }
        mFireBaseRef = postListener
        mDBRef?.addValueEventListener(postListener)
    }

    /**
     * Parses the stored user JSON with Gson into userData, whose ids and permission fields every
     * request and permission check reads. It then builds the list, the adapter and the click
     * handlers.
     */
    private fun init() {

        val authToken = preference.getValue("user_data", "")
        val gson = GsonBuilder().create()
        userData = gson.fromJson("" + authToken, UserDetails::class.java)
        // ViewModelProviders scopes the view model to this activity, so it survives configuration
        // changes while the observers are registered again.
        viewModel = ViewModelProviders.of(this).get(ReimbursementViewModel::class.java)
        mActivityBinding?.reimbmtList?.setHasFixedSize(true)
        mLayoutManager = LinearLayoutManager(this)
        mLayoutManager!!.orientation = RecyclerView.VERTICAL
        mActivityBinding?.reimbmtList?.layoutManager = mLayoutManager
        mReimbmtList = ArrayList()
        // The adapter gets the same mReimbmtList and checkList objects, so their in-place changes
        // are what it shows. checkList is a property initialised during construction, so it
        // already exists here even though it is declared further down.
        mReimbmtAdapter = ReimbursementAdapter(this, mReimbmtList!!, checkList)
        mActivityBinding?.reimbmtList?.adapter = mReimbmtAdapter
        mReimbmtAdapter?.setItemClickListener(mOnclickListener)
        // Long-press selection, and with it the bulk actions, is wired only when
        // reimb_bulk_actions is 1.
        if (userData?.reimb_bulk_actions == 1)
            mReimbmtAdapter?.setItemLongClickListener(mOnLongclickListener)
        mActivityBinding?.backArrow?.setOnClickListener(this)
        // Network failures replace the screen with the server-error layout and the text
        // CommonUtils.errorHandlingCall returns.
        viewModel?.errorResponse?.observe(this, Observer<ANError> {
            showNoData(3, CommonUtils.errorHandlingCall(it, "Reimbursement", this@ReimbursementActivity))

        })
        // When online, retry reloads through onRefresh with the current page_no and filters. When
        // offline, it plays the button animation and after 3 s reverts it and restores the rounded
        // background.
        mActivityBinding?.noReimbmtRetry?.setOnClickListener(View.OnClickListener {
            if (InternetConnectionReceiver.isConnected()) {
                onRefresh();
            } else {
                mActivityBinding?.noReimbmtRetry?.startAnimation()
                Handler().postDelayed(Runnable {
                    mActivityBinding?.noReimbmtRetry?.revertAnimation()
                    mActivityBinding?.noReimbmtRetry?.background =
                        ContextCompat.getDrawable(this, R.drawable.button_full_rounded)
                }, 3000)
            }
        });
        mActivityBinding?.noInternetRetry?.setOnClickListener(View.OnClickListener {
            if (InternetConnectionReceiver.isConnected()) {
                onRefresh();
            } else {
                mActivityBinding?.noInternetRetry?.startAnimation()
                Handler().postDelayed(Runnable {
                    mActivityBinding?.noInternetRetry?.revertAnimation()
                    mActivityBinding?.noInternetRetry?.background =
                        ContextCompat.getDrawable(this, R.drawable.button_full_rounded)
                }, 3000)
            }
        });
        mActivityBinding?.backButton?.setOnClickListener { finish() }
        // While the search bar is open, back and notification are disabled so the toolbar actions
        // cannot run underneath it.
        mActivityBinding?.search?.setOnClickListener {
            mActivityBinding?.searchEdittext?.requestFocus()
            showKeyboard()
            mActivityBinding?.searchLayout?.visibility = View.VISIBLE
            mActivityBinding?.backArrow?.isEnabled = false
            mActivityBinding?.notification?.isEnabled = false
        }
        // Closing search with text present clears the field and queues a search, so the unfiltered
        // list comes back before the bar hides.
        mActivityBinding?.searchBackIcon?.setOnClickListener {
            if (search.length > 0) {
                mActivityBinding?.searchEdittext?.setText("")
                doSearch()
            }
            search = ""
            hideKeyBoard()
            mActivityBinding?.backArrow?.isEnabled = true
            mActivityBinding?.notification?.isEnabled = true
            mActivityBinding?.searchLayout?.visibility = View.GONE
        }
        // Clearing the field goes through the text watcher, which decides whether the empty text
        // reloads the list.
        mActivityBinding?.clearSearchIcon?.setOnClickListener {
            if (search.length > 0) {
                mActivityBinding?.searchEdittext?.setText("")
            }
            search = ""
        }
        mActivityBinding?.searchEdittext?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            // Input made only of spaces is replaced in place by its trimmed form and
            // isNotEmptyText is cleared. Any other change sets it.
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                if (charSequence != null) {
                    if (charSequence.toString().length > 0 && charSequence.contains(" ")
                        && charSequence.toString().trim().length == 0
                    ) {
                        search = charSequence.toString().trim()
                        mActivityBinding?.searchEdittext?.setText(search)
                        isNotEmptyText = false
                    } else {
                        isNotEmptyText = true
                    }
                }
            }

            // Debounce: the pending search is cancelled and doSearch posts a new one 700 ms out.
            // Typing "abc" quickly therefore sends a single request, for "abc".
            override fun afterTextChanged(editable: Editable?) {
                if (mRunnable != null)
                    mHandler.removeCallbacks(mRunnable!!)

                search = editable.toString().trim()
                mActivityBinding?.clearSearchIcon?.visibility =
                    if (search.length == 0) View.GONE else View.VISIBLE
                // Non-empty text always searches. Empty text searches only when isNotEmptyText is
                // set, which reloads the unfiltered list after a real deletion.
                if (search.length > 0 || (search.length == 0 && isNotEmptyText)) {
                    doSearch()
                }
            }
        })
        // Needs a connection and the CreateReimbursement permission. The form screen is started
        // with request code 30030, but onActivityResult only calls super. This screen reloads in
        // onResume only when the refresh_remibmt_list preference flag is set.
        mActivityBinding?.addReimbmt?.setOnClickListener {
            if (InternetConnectionReceiver.isConnected()) {
                val permission = CommonUtils.checkPermission("CreateReimbursement", userData!!)
                if (permission.value == 1) {
                    val intent = Intent(this, MNActivity::class.java)
                    intent.putExtra("form_id", userData?.reimbmt_form)
                    intent.putExtra("reimbmt_id", "")
                    intent.putExtra("req_type", "reimbmt")
                    intent.putExtra("isReimbmt", true)
                    intent.putExtra("isFormAvailable", true)
                    intent.putExtra("isTaskAvailable", false)
                    intent.putExtra("pType", 2)
                    startActivityForResult(intent, 30030)
                } else CommonUtils.openNoPermission(this, permission.errorMessage)
            } else
                showNoData(2, "")
        }

    }


    /**
     * Requests the filter options. Offline, it hides the spinner and shows the offline screen
     * instead.
     */
    private fun getReimbmtStatusList() {
        if (InternetConnectionReceiver.isConnected()) {
            viewModel!!.reimbmtFilterlist(userData?.cmp_id, userData?.user_id)
        } else {
            mActivityBinding?.spinner?.visibility = View.GONE
            showNoData(2, "")
        }
    }

    /**
     * position indexes mReimbmtList directly, and the detail screen receives the tapped item's
     * reimbmt_id.
     */
    private val mOnclickListener: ReimbmtOnClickListeners = object : ReimbmtOnClickListeners {
        override fun onClick(position: Int) {

            if (InternetConnectionReceiver.isConnected()) {
                val reimbmtItem = mReimbmtList!![position]
                val intent = Intent(this@ReimbursementActivity, ReimbursementDetailActivity::class.java)
                intent.putExtra("reimbmt_id", reimbmtItem.reimbmt_id)
                startActivity(intent)
            } else
                showNoData(2, "")
        }

    }
    /**
     * True until the first long press of a selection session turns the checkboxes on;
     * onBackPressed sets it back.
     */
    private var onFirstTime = true
    /**
     * Ids of the selected requests. It is shared with the adapter and sent by the three bulk
     * buttons.
     */
    private var checkList = ArrayList<String>()

    /**
     * The first call enables checkboxes; later calls update checkList and keep the adapter's
     * select-all flag in step. For example, with 3 items loaded and 2 selected, selecting the
     * third makes the sizes equal and turns select-all on; unselecting one again turns it off.
     * Select-all covers only the pages loaded so far.
     */
    private val mOnLongclickListener: ReimbmtOnLongClickListeners = object : ReimbmtOnLongClickListeners {
        override fun onLongClick(position: Int) {
            if (onFirstTime) {
                checkList.clear()
                mReimbmtAdapter?.showcheckbox(true)
                onFirstTime = false
            }
            // -2 clears the selection, -1 selects every item, other values toggle one item
            if (position == -2) {
                checkList.clear()
                mReimbmtAdapter?.updateSelectedList(checkList, false)

            } else if (position == -1) {
                checkList.clear()
                for (u in mReimbmtList!!) checkList.add(u.reimbmt_id)
                mReimbmtAdapter?.updateSelectedList(checkList, true)
            } else {
                val reimbmtItem = mReimbmtList!![position]

                if (checkList.contains(reimbmtItem.reimbmt_id)) {
                    checkList.remove(reimbmtItem.reimbmt_id)
                } else {
                    checkList.add(reimbmtItem.reimbmt_id)
                }
                if ((checkList.size == mReimbmtList!!.size) && (mReimbmtAdapter != null && !mReimbmtAdapter!!.isselectAllCheck)) {
                    mReimbmtAdapter?.updateSelectedList(checkList, true)
                } else {
                    if ((checkList.size != mReimbmtList!!.size) && (mReimbmtAdapter != null && mReimbmtAdapter!!.isselectAllCheck))
                        mReimbmtAdapter?.updateSelectedList(checkList, false)

                }
            }
            // The action buttons show only while something is selected. The title counts the ids,
            // for example "1 Selected Request" or "2 Selected Requests".
            if (checkList.size > 0) {
                if (checkList.size == 1) {
                    mActivityBinding?.titleMeetingNotes?.text = checkList.size.toString() + " Selected Request"
                } else {
                    mActivityBinding?.titleMeetingNotes?.text = checkList.size.toString() + " Selected Requests"
                }
                mActivityBinding?.rejectRequest?.visibility = View.VISIBLE
                mActivityBinding?.approveRequest?.visibility = View.VISIBLE
                mActivityBinding?.deleteRequest?.visibility = View.VISIBLE
            } else {
                mActivityBinding?.rejectRequest?.visibility = View.GONE
                mActivityBinding?.approveRequest?.visibility = View.GONE
                mActivityBinding?.deleteRequest?.visibility = View.GONE
                mActivityBinding?.titleMeetingNotes?.text = getString(R.string.reimbursement)

            }
            // Hides the toolbar and the add button for as long as selection lasts.
            // onBackPressedLoad and the list observer bring them back.
            mActivityBinding?.addReimbmt?.visibility = View.GONE
            mActivityBinding?.frameLayout3?.visibility = View.GONE
            mActivityBinding?.Label1?.visibility = View.GONE
            mActivityBinding?.filters?.visibility = View.GONE
            mActivityBinding?.refresh?.visibility = View.GONE
            mActivityBinding?.search?.visibility = View.GONE
            mActivityBinding?.notification?.visibility = View.GONE
            mActivityBinding?.searchLayout?.visibility = View.GONE

        }

    }

    /**
     * Requires a connection and the ViewReimbursement permission. The request carries dates, user
     * and location ids, statuses, page, page size and search text, and the spinner is shown only
     * once the request has been sent.
     */
    private fun getReimbmtList() {
        if (InternetConnectionReceiver.isConnected()) {
            val permission = CommonUtils.checkPermission("ViewReimbursement", userData!!)
            if (permission.value == 1) {
                var finalUserList = ArrayList<Int>()
                var finalLocList = ArrayList<Int>()
                // A filter that covers every option is sent as an empty list
                if (userFilterlist.size == (reimbmtUserList?.size ?: 0)) {
                    finalUserList.clear()
                } else {
                    finalUserList = userFilterlist
                }
                if (locfilter.size == (locFilterList?.size ?: 0)) {
                    finalLocList.clear()
                } else {
                    finalLocList = locfilter
                }
                viewModel!!.getReimbursementList(
                    userData!!.user_id, userData!!.cmp_id,
                    start_date, end_date, finalUserList, status, page_no, limit, search,
                    finalLocList
                )
                mActivityBinding?.spinner?.visibility = View.VISIBLE
            } else
                showNoData(4, permission.errorMessage)
        } else {
            mActivityBinding?.spinner?.visibility = View.GONE
            showNoData(2, "")
        }
    }

    /**
     * Zeroes the three summary amounts until the next reply fills them.
     */
    private fun resetHeaderValue() {
        mActivityBinding?.pendingValue?.text = "0.00"
        mActivityBinding?.approvedValue?.text = "0.00"
        mActivityBinding?.claimValue?.text = "0.00"
    }

    /**
     * Resets to page 1 before checking the connection. Online, it hides both list layouts and
     * reloads; getReimbmtList then shows the spinner.
     */
    private fun refreshList() {
        page_no = 1
        if (InternetConnectionReceiver.isConnected()) {
            resetHeaderValue()
            mActivityBinding?.noReimbmtLayout?.visibility = View.GONE
            mActivityBinding?.listLayout?.visibility = View.GONE
            getReimbmtList()
        } else {
            mActivityBinding?.spinner?.visibility = View.GONE
            showNoData(2, "")
        }
    }

    private fun hideInitialViews() {
        mActivityBinding?.noReimbmtLayout?.visibility = View.GONE
        mActivityBinding?.listLayout?.visibility = View.GONE
    }

    /**
     * Only backArrow registers this listener, in init.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backArrow -> {
                onBackPressed()
            }
        }

    }

    /**
     * The flag is cleared before the refresh, so each time it is set triggers exactly one reload.
     */
    override fun onResume() {
        super.onResume()
        if (preference.getValue("refresh_remibmt_list", false) == true) {
            preference.setValue("refresh_remibmt_list", false)
            refreshList()
        }
    }

    /**
     * Detaches the Firebase listener so results arriving later no longer reach this activity's
     * views.
     */
    override fun onDestroy() {
        removeFirebaseListener()
        super.onDestroy()
    }

    /**
     * Clears mFireBaseRef but keeps mDBRef, so removeValue calls on mDBRef still reach the last
     * node.
     */
    private fun removeFirebaseListener() {
        mFireBaseRef?.let { mDBRef?.removeEventListener(it) }
        mFireBaseRef = null
    }

    /**
     * Does not reset page_no. Callers such as filterDataUpdate set it first when a fresh first
     * page is wanted.
     */
    override fun onRefresh() {
        if (InternetConnectionReceiver.isConnected())
            getReimbmtList()
        else {
            mActivityBinding?.spinner?.visibility = View.GONE
            showNoData(2, "")
        }
    }

    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        showMessage(isConnected)
    }

    /**
     * Chooses the empty or error state. 1 means no reimbursements, 2 the offline screen, 3 the
     * server error with the given message, 4 a permission message in the list area, and 5 no
     * search results. Types 2 and 3 hide the whole root layout, while 1, 4 and 5 stay inside it.
     * The spinner and the list are always hidden afterwards.
     */
    fun showNoData(type: Int, serverErrorOnly: String) {
        when (type) {
            1 -> {
                mActivityBinding?.noReimbmtLayout?.visibility = View.VISIBLE
                mActivityBinding?.text1?.text = getString(R.string.no_reimbursement)
                mActivityBinding?.text2?.text = ""
                mActivityBinding?.text2?.visibility = View.GONE
                mActivityBinding?.noReimbmtRetry?.visibility = View.GONE
                mActivityBinding?.noTaskImg?.setImageResource(R.drawable.no_reimbursement)
            }
            2 -> {
                mActivityBinding?.rootLayout?.visibility = View.GONE
                mActivityBinding?.noReimbmtLayout?.visibility = View.GONE
                mActivityBinding?.noInternetScreen?.visibility = View.VISIBLE
                mActivityBinding?.noNotificationLayout?.visibility = View.VISIBLE
                mActivityBinding?.noInternetText1?.text = getString(R.string.no_internet_title)
                mActivityBinding?.noInternetText2?.text = getString(R.string.no_internet_text)
                mActivityBinding?.noInternetImg?.setImageResource(R.drawable.ic_no_internet)
            }
            3->{
                mActivityBinding?.rootLayout?.visibility = View.GONE
                mActivityBinding?.noReimbmtLayout?.visibility = View.GONE
                mActivityBinding?.noInternetScreen?.visibility = View.VISIBLE
                mActivityBinding?.noNotificationLayout?.visibility = View.VISIBLE
                mActivityBinding?.noInternetText1?.text = getString(R.string.atten_status_error_title)
                mActivityBinding?.noInternetText2?.text = serverErrorOnly
                mActivityBinding?.noInternetImg?.setImageResource(R.drawable.ic_servererror_img)

            }
            4 -> {
                mActivityBinding?.noReimbmtLayout?.visibility = View.VISIBLE
                mActivityBinding?.text1?.text = serverErrorOnly
                mActivityBinding?.noReimbmtRetry?.visibility = View.GONE
                mActivityBinding?.noTaskImg?.setImageResource(R.drawable.no_permission)
            }
            5 -> {
                mActivityBinding?.noReimbmtLayout?.visibility = View.VISIBLE
                mActivityBinding?.text1?.text = getString(R.string.no_result)
                mActivityBinding?.text2?.text = ""
                mActivityBinding?.text2?.visibility = View.GONE
                mActivityBinding?.noReimbmtRetry?.visibility = View.GONE
                mActivityBinding?.noTaskImg?.setImageResource(R.drawable.ic_no_results)
            }
        }
        if (type == 2) showMessage(false)

        mActivityBinding?.spinner?.visibility = View.GONE
        mActivityBinding?.listLayout?.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Replaces the user and location selections with the lists CommonUtils.getArrayList returns
     * for these keys.
     */
    override fun onClickClose() {
        userFilterlist = CommonUtils.getArrayList("reimbmtOldUserListData", this)
        locfilter = CommonUtils.getArrayList("LocationFilterListData", this)
    }

    /**
     * Stores the sheet's choices, sets the period label, zeroes the amounts, tints the filter icon
     * and reloads from page 1. Because page_no is 1, onCreateLoadList replaces the old items
     * rather than appending.
     */
    override fun filterDataUpdate(
        start_date: String,
        end_date: String,
        finalUserList: ArrayList<Int>,
        status: ArrayList<Int>,
        is_equal_to: Int,
        is_between: Int,
        clearFilter: Boolean,
        locfilter: ArrayList<Int>
    ) {
        mActivityBinding?.noReimbmtLayout?.visibility = View.GONE
        mActivityBinding?.spinner?.visibility = View.VISIBLE
        mActivityBinding?.listLayout?.visibility = View.GONE
        this.start_date = start_date
        this.end_date = end_date
        userFilterlist = finalUserList
        this.locfilter = locfilter
        this.status = status
        isEqualTo = is_equal_to
        isBetween = is_between
        this.clearFilter = clearFilter

        // Label rules: a between range shows "start to end". An equal-to filter on one day shows
        // Today, Yesterday or the formatted date. Otherwise a range that is both today, or both
        // yesterday, gets that word, and anything else reads as all time. For example, start and
        // end both equal to todayDate() with both flags 0 gives "Today".
        if (is_between == 1) {
            mActivityBinding?.datePeriod?.text = CommonUtils.dFServerToView(start_date) + " to " +
                    CommonUtils.dFServerToView(end_date)
        } else {
            if (is_equal_to == 1 && start_date == end_date) {
                if (todayDate() == start_date) {
                    mActivityBinding?.datePeriod?.text = "Today"
                } else if (yesterdayDate() == start_date) {
                    mActivityBinding?.datePeriod?.text = "Yesterday"
                } else
                    mActivityBinding?.datePeriod?.text = CommonUtils.dFServerToView(start_date)
            } else if (todayDate() == start_date && (todayDate() == end_date)) {
                mActivityBinding?.datePeriod?.text = "Today"
            } else if (yesterdayDate() == start_date && (yesterdayDate() == end_date)) {
                mActivityBinding?.datePeriod?.text = "Yesterday"
            } else {
                mActivityBinding?.datePeriod?.text = getString(R.string.all_time)
            }
        }

        resetHeaderValue()
        page_no = 1
        // Default text colour while no filter is applied; the theme blue marks an active filter.
        if (this.clearFilter) {
            mActivityBinding?.filters?.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.text_color))
        } else {
            mActivityBinding?.filters?.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.theme_blue))
        }
        onRefresh()
    }

    /**
     * Locale.US keeps the digits ASCII whatever the device language, so the string compares equal
     * to the filter dates.
     */
    private fun todayDate(): String {
        val today = Calendar.getInstance().time

        val df = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        return df.format(today)
    }

    /**
     * Calendar.add steps back one day and rolls back across month and year boundaries as needed.
     */
    private fun yesterdayDate(): String {
        val df = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val cal = Calendar.getInstance()
        cal.add(Calendar.DATE, -1)
        val yesterdayDate: Date = cal.time
        return df.format(yesterdayDate)
    }

    /**
     * Posts the search 700 ms later; afterTextChanged cancels the previous runnable before it
     * calls this.
     */
    fun doSearch() {
        mRunnable = Runnable { doSearchLoad() }
        mHandler.postDelayed(mRunnable!!, 700);
    }

    /**
     * Clears the loaded items at once and shows the spinner, so results from the old query are not
     * shown while the new first page loads.
     */
    private fun doSearchLoad() {
        page_no = 1
        mReimbmtList?.clear()
        mActivityBinding?.noReimbmtLayout?.visibility = View.GONE
        mActivityBinding?.listLayout?.visibility = View.GONE
        mActivityBinding?.spinner?.visibility = View.VISIBLE
        hideKeyBoard()
        getReimbmtList()
    }

    /**
     * Outside selection mode back finishes the activity. Inside it, back is ignored while the bulk
     * spinner shows, meaning a bulk action is running. Otherwise it clears the selection, turns
     * the checkboxes off, empties the list and reloads after 100 ms.
     */
    override fun onBackPressed() {
        if (mReimbmtAdapter != null && mReimbmtAdapter!!.ischeckbox == false) {
            finish()
        } else {
            if (mActivityBinding != null && mActivityBinding?.bulkloadSpinner?.visibility == View.GONE) {
                onFirstTime = true
                mReimbmtAdapter?.longpress = true
                mActivityBinding?.titleMeetingNotes?.text = getString(R.string.reimbursement)
                checkList.clear()
                mReimbmtAdapter?.updateSelectedList(checkList, false)
                mReimbmtAdapter?.showcheckbox(false)
                checkList.clear()
                mReimbmtList!!.clear()
                mRunnable = Runnable { onBackPressedLoad() }
                mHandler.postDelayed(mRunnable!!, 100);
            }
        }
    }

    /**
     * Reloads page 1 and restores the toolbar and the filter area. The add button comes back
     * through the list observer once ischeckbox is false.
     */
    private fun onBackPressedLoad() {
        refreshList()
        mActivityBinding?.reimbmtList?.setLoadingMoreEnabled(true)
        mActivityBinding?.titleMeetingNotes?.text = getString(R.string.reimbursement)
        mActivityBinding?.frameLayout3?.visibility = View.VISIBLE
        mActivityBinding?.Label1?.visibility = View.VISIBLE
        mActivityBinding?.filters?.visibility = View.VISIBLE
        mActivityBinding?.refresh?.visibility = View.VISIBLE
        mActivityBinding?.search?.visibility = View.VISIBLE
        mActivityBinding?.notification?.visibility = View.VISIBLE
        mActivityBinding?.rejectRequest?.visibility = View.GONE
        mActivityBinding?.approveRequest?.visibility = View.GONE
        mActivityBinding?.deleteRequest?.visibility = View.GONE
    }

    /**
     * Two-step dialog for the approve or reject follow-up. count records taps: the first tap
     * switches the dialog to note entry, and later taps submit. Approve sends status 2 with any
     * note, even an empty one. Reject sends status 4 only with a non-empty note; otherwise it
     * shows a toast and the dialog stays open. The ids sent are the approved_reimbmt list from the
     * Firebase result.
     */
    private fun showAcceptRejectConfirmationDialog(
        type: String, msg: String,
        status_msg: String, approved_reimbmt: Any?, appendMes: Boolean
    ) {
        var count = 0
        // For example, appendMes true with status_msg "A" and msg "B" gives "A", a blank line and
        // then "B".
        val message: String = if (appendMes)
            status_msg + " \n \n" + msg
        else
            msg
        mAlertDialog?.dismiss()
        mAlertDialog = CommonUtils.showConfirmationDialog(
            this,
            "$type Request",
            message,
            0,
            "yes"
        ) { }
        (mAlertDialog)?.show()
        val desc = CommonUtils.confirmDialog!!.findViewById(R.id.desc) as TextView
        val title = CommonUtils.confirmDialog!!.findViewById(R.id.title) as TextView
        val accpetText = CommonUtils.confirmDialog!!.findViewById(R.id.decline) as TextView
        val submitbtn = CommonUtils.confirmDialog!!.findViewById(R.id.accept) as MyTextViewSemiBold
        val notes = CommonUtils.confirmDialog!!.findViewById<View>(R.id.notes) as EditText
        notes.imeOptions = EditorInfo.IME_ACTION_DONE
        notes.setRawInputType(InputType.TYPE_CLASS_TEXT)
        // The first tap switches the dialog to note entry, the next one submits
        submitbtn.setOnClickListener {
            if (count == 0) {
                desc.visibility = View.GONE
                accpetText.text = "CANCEL"
                submitbtn.text = "CONFIRM"
                title.text = "Add Note"
                CommonUtils.confirmDialog!!.findViewById<View>(R.id.notes_lay).visibility =
                    View.VISIBLE
            } else {
                val notesVal: String? = notes.text?.toString()
                if (type == "Approve") {
                    // The call runs only when both user_id and cmp_id are non-null.
                    // reimbmt_check_status is already 0 here, so the success reply leaves
                    // selection mode.
                    userData?.user_id?.toInt()?.let {
                        userData?.cmp_id?.toInt()?.let {
                            viewModel!!.updateBulkStatusReimbursement(
                                userData?.cmp_id.toString().toInt(),
                                notesVal,
                                userData?.user_id.toString().toInt(),
                                2,
                                approved_reimbmt as ArrayList<String>,
                                reimbmt_check_status,
                                token
                            )
                        }
                    }
                    mAlertDialog?.dismiss()
                } else if (type == "Reject" && notesVal != "") {
                    userData?.user_id?.toInt()?.let {
                        userData?.cmp_id?.toInt()?.let {
                            viewModel!!.updateBulkStatusReimbursement(
                                userData?.cmp_id.toString().toInt(),
                                notesVal,
                                userData?.user_id.toString().toInt(),
                                4,
                                approved_reimbmt as ArrayList<String>,
                                reimbmt_check_status,
                                token
                            )
                        }
                        mAlertDialog?.dismiss()
                    }
                } else if (type == "Reject" && notesVal == "") {
                    showBottomToast(this, "Please add notes")
                }
            }
            // Counted on every tap, so after an empty-note rejection the dialog stays in note
            // mode.
            count++
        }
        // Cancelling unlocks the window and paging, which the bulk action locked, but selection
        // mode stays on.
        CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.decline).setOnClickListener {
            mLoaderDialog?.dismiss()
            bulkProgressBarVisibility(false)
            mActivityBinding?.reimbmtList?.setLoadingMoreEnabled(true)
            mAlertDialog?.dismiss()
        }
        desc.text = message
    }

    /**
     * Cancels the previous toast so quick messages replace each other instead of queuing.
     */
    private fun showBottomToast(context: Context, msg: String) {
        if (toast != null)
            toast!!.cancel()
        toast = Toast.makeText(
            context,
            msg,
            Toast.LENGTH_SHORT
        )
        toast!!.setGravity(Gravity.BOTTOM, 0, 0)
        toast!!.show()
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the window ignore touches while a bulk action runs. onBackPressed
     * also checks the spinner's visibility to refuse leaving selection mode until it is hidden
     * again.
     */
    fun bulkProgressBarVisibility(showProgressBar: Boolean) {
        if (showProgressBar) {
            mActivityBinding?.bulkloadSpinner?.visibility = View.VISIBLE
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            mActivityBinding?.bulkloadSpinner?.visibility = View.GONE
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }
}
