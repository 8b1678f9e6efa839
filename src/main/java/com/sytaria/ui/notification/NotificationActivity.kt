/*
 * Shows the signed-in user's notifications in a pull-to-refresh list and opens a task or
 * reimbursement detail screen when one is tapped. onCreate binds the layout, then init reads the
 * stored user record and wires up the view model, adapter and listeners, then getNotificationList
 * requests data for that user. Results come back through the view model's observed notification
 * data or its error stream. A successful response refills the shared mNotificationList in place,
 * while empty, offline and failed results all go through showNoData, which picks the text, image
 * and retry button by a numeric type. init must run before getNotificationList, because the
 * request uses userData and viewModel, which init sets.
 */
package com.sytaria.ui.notification

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.GsonBuilder
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.NotificationResponse
import com.sytaria.data.model.UserDetails
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.getValue
import com.sytaria.databinding.ActivityNotificationBinding
import com.sytaria.lead.adapter.NotificationAdapter
import com.sytaria.ui.reimbursement.ReimbursementDetailActivity
import com.sytaria.ui.taskdetail.TaskDetailActivity
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.makeStatusBarTransparent
import com.sytaria.utils.boardcast.InternetConnectionReceiver

class NotificationActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private val preference = PreferenceHelper(BaseApplication.baseApplication)
    private var viewModel: NotificationViewModel? = null
    private var userData: UserDetails? = null
    private var mLayoutManager: LinearLayoutManager? = null
    /**
     * The same instance is handed to the adapter in init and is cleared and refilled in place;
     * click positions index into it.
     */
    private var mNotificationList: MutableList<NotificationResponse>? = null
    private var mNotificationAdapter: NotificationAdapter? = null
    private var mActivityBinding: ActivityNotificationBinding? = null


    /**
     * Does nothing while offline, and ignores a null notification_type or any type other than
     * "task" or "reimbursement".
     */
    private val mOnclickListener = object : NotificationOnClickListeners {
        override fun onClick(position: Int) {
            if (InternetConnectionReceiver.isConnected()) {

                // The position must follow the same order as mNotificationList, since it is used
                // as a direct index.
                val notificationList = mNotificationList!![position]
                val session_id = notificationList.session_id
                val date = notificationList.added_ts

                // SelectedDate is the text before the first space of added_ts, so for "A B" it is
                // "A"; if there is no space, the whole string is used.
                val addS = date.split(" ")

                val added_ts = addS[0]

                if (notificationList.notification_type != null) {
                    if (notificationList.notification_type == "task") {
                        val intent = Intent(this@NotificationActivity, TaskDetailActivity::class.java)
                        intent.putExtra("leadActivityId", session_id)
                        intent.putExtra("SelectedDate", added_ts)
                        startActivity(intent)
                    } else if (notificationList.notification_type == "reimbursement") {
                        val intent = Intent(this@NotificationActivity, ReimbursementDetailActivity::class.java)
                        intent.putExtra("reimbmt_id", notificationList.session_id)
                        startActivity(intent)
                    }

                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before init runs, because init reaches every view through
        // mActivityBinding, and the safe calls would silently skip the wiring if it were null.
        mActivityBinding = DataBindingUtil.setContentView(this, R.layout.activity_notification)
        init()
        makeStatusBarTransparent(this, 3)
        mActivityBinding?.spinner?.visibility = View.VISIBLE
        getNotificationList()

        mActivityBinding?.notificationList?.visibility = View.GONE
        //language
        mActivityBinding?.backArrow?.let { CommonUtils.viewRTL(this, it) }

        // A null emission is ignored. Only responseCode 1 counts as success; any other code shows
        // responseMessage as the type 3 error state.
        viewModel?.notificationData()?.observe(this, Observer {
            if (it != null) {
                mActivityBinding?.pullToRefresh?.isRefreshing = false

                if (it.responseCode == 1) {

                    // The spinner is swapped for the list after a 300 ms delay, and the clear and
                    // refill also happen inside this delayed block.
                    Handler().postDelayed({
                        mActivityBinding?.spinner?.visibility = View.GONE
                        mActivityBinding?.notificationList?.visibility = View.VISIBLE
                        mActivityBinding?.noNotificationLayout?.visibility = View.GONE

                        mNotificationList?.clear()

                        if (it.response.isNotEmpty()) {
                            mNotificationList?.addAll(it.response)
                            // The adapter is attached only here, so the RecyclerView has no
                            // adapter until the first non-empty response.
                            mActivityBinding?.notificationList?.adapter = mNotificationAdapter
                            mNotificationAdapter?.notifyDataSetChanged()
                        } else {
                            // An empty successful response shows the type 1 empty state, which has
                            // no retry button.
                            showNoData(1, "")
                        }
                    }, 300)
                } else {
                    showNoData(3, it.responseMessage)
                }
            }
        })
    }

    private fun init() {
        // The user record is stored as a JSON string and parsed with Gson; if parsing yields null,
        // the !! in getNotificationList throws.
        val responseData = preference.getValue("user_data", "")
        val gson = GsonBuilder().create()
        userData = gson.fromJson("" + responseData, UserDetails::class.java)

        viewModel = ViewModelProviders.of(this).get(NotificationViewModel::class.java)

        mActivityBinding?.notificationList?.setHasFixedSize(true)
        mLayoutManager = LinearLayoutManager(this)
        mActivityBinding?.notificationList?.layoutManager = mLayoutManager

        mNotificationList = ArrayList()
        mNotificationAdapter = NotificationAdapter(this, mNotificationList!!)
        mNotificationAdapter?.setItemClickListener(mOnclickListener)

        mActivityBinding?.backArrow?.setOnClickListener(this)
        mActivityBinding?.pullToRefresh?.setOnRefreshListener(this)

        // Failures are turned into a message by CommonUtils.errorHandlingCall and shown as the
        // type 3 server error state.
        viewModel?.errorResponse?.observe(this, Observer {
            showNoData(3, CommonUtils.errorHandlingCall(it, "notification", this))
        })

        // Retry shows the spinner and then takes the same path as a pull-to-refresh.
        mActivityBinding?.notificationRetry?.setOnClickListener {
            mActivityBinding?.spinner?.visibility = View.VISIBLE
            onRefresh()
        }
    }

    /**
     * Hides both the list and the empty state before requesting; when offline, it shows type 2
     * without calling the view model.
     */
    private fun getNotificationList() {
        hideInitialViews()
        if (InternetConnectionReceiver.isConnected()) {
            viewModel!!.getNotificationList(userData!!.user_id, userData!!.cmp_id)
        } else {
            mActivityBinding?.spinner?.visibility = View.GONE
            showNoData(2, "")
        }
    }

    private fun hideInitialViews() {
        mActivityBinding?.noNotificationLayout?.visibility = View.GONE
        mActivityBinding?.notificationList?.visibility = View.GONE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backArrow -> finish()
        }
    }

    /**
     * Checks connectivity before getNotificationList checks it again; the offline branch here must
     * also stop the refresh indicator.
     */
    override fun onRefresh() {
        if (InternetConnectionReceiver.isConnected()) {
            getNotificationList()
        } else {
            mActivityBinding?.pullToRefresh?.isRefreshing = false
            mActivityBinding?.spinner?.visibility = View.GONE
            showNoData(2, "")
        }
    }

    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        showMessage(isConnected)
    }

    /**
     * Type 1 is empty, type 2 is offline and type 3 is a server error with serverErrorOnly as the
     * second line; any other value changes only visibility. Every call stops refreshing, hides the
     * spinner and list, and shows the empty-state layout.
     */
    fun showNoData(type: Int, serverErrorOnly: String) {
        mActivityBinding?.pullToRefresh?.isRefreshing = false

        when (type) {
            1 -> {
                mActivityBinding?.text1?.text = getString(R.string.no_notification_1)
                mActivityBinding?.text2?.text = getString(R.string.no_notification_2)
                mActivityBinding?.notificationRetry?.visibility = View.GONE
                mActivityBinding?.noTaskImg?.setImageResource(R.drawable.ic_notification_empty_img)

            }
            2 -> {
                mActivityBinding?.text1?.text = getString(R.string.no_internet_title)
                mActivityBinding?.text2?.text = getString(R.string.no_internet_text)

                mActivityBinding?.notificationRetry?.visibility = View.VISIBLE
                mActivityBinding?.noTaskImg?.setImageResource(R.drawable.ic_no_internet)
            }
            3 -> {
                mActivityBinding?.text1?.text = getString(R.string.no_internet_title)
                mActivityBinding?.text2?.text = serverErrorOnly
                mActivityBinding?.notificationRetry?.visibility = View.VISIBLE
                mActivityBinding?.noTaskImg?.setImageResource(R.drawable.ic_servererror_img)
            }
        }
        if (type == 2) {
            showMessage(false)
        }
        mActivityBinding?.spinner?.visibility = View.GONE
        mActivityBinding?.notificationList?.visibility = View.GONE
        mActivityBinding?.noNotificationLayout?.visibility = View.VISIBLE
    }

}
