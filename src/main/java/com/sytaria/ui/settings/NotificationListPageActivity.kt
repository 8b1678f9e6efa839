/*
 * Shows a list of notification categories. On creation it checks connectivity, asks
 * SettingsViewModel to load the list, and fills a shared list that NotificationListAdapter draws.
 * Results arrive through two LiveData observers. A response code of 1 replaces the list contents
 * and shows the list. Any other code, or an error, switches to the empty/error layout through
 * showNoData. While a load runs, a spinner is shown and the window ignores touches. Tapping an
 * entry opens SubNotificationListActivity with that entry's type list and its position.
 */
package com.sytaria.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.model.NotificationList
import com.sytaria.data.model.NotificationListModel
import com.sytaria.data.model.NotificationType
import com.sytaria.databinding.ActivityNotificationMenuBinding
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.boardcast.InternetConnectionReceiver

class NotificationListPageActivity : BaseActivity() {

    private var viewModel: SettingsViewModel? = null
    private var notificationListAdapter: NotificationListAdapter? = null
    private var mLayoutManager: LinearLayoutManager? = null
    private var mDataBinding: ActivityNotificationMenuBinding? = null
    /**
     * Passes the tapped row's position as an int extra and its NotificationType list as a
     * serializable bundle entry, which works because ArrayList is Serializable.
     */
    private val mOnclickListener: NotificationListOnClickListeners = object : NotificationListOnClickListeners {
        override fun onClick(position: Int, notificationType: ArrayList<NotificationType>) {
            val intent: Intent = Intent(this@NotificationListPageActivity, SubNotificationListActivity::class.java)
            val b: Bundle = Bundle()
            b.putSerializable("notification_type_list", notificationType)
            intent.putExtra("selected_data_position", position)
            intent.putExtras(b)
            this@NotificationListPageActivity.startActivity(intent)


        }


    }

    companion object {
        /**
         * Kept in the companion, so it is shared rather than per instance. init() assigns a fresh
         * list on each onCreate, and the adapter holds that same list, so the observer changes it
         * in place and never reassigns it.
         */
        var notificationDataList: ArrayList<NotificationList>? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_notification_menu)
        viewModel = ViewModelProviders.of(this).get(SettingsViewModel::class.java!!)

        progressBarVisibility(true)
        mDataBinding?.backArrow?.let { CommonUtils.viewRTL(this, it) }
        // The load starts before init(), yet its result is applied only by the observers
        // registered below, and init() has created the list by the time they run.
        getNotificationList()
        init()
        viewModel?.getNotificationData()?.observe(this, Observer { data ->
            if (data.responseCode == 1) {
                progressBarVisibility(false)
                mDataBinding?.noNotificationLayout?.visibility = View.GONE
                mDataBinding?.notificationContent?.visibility = View.VISIBLE
                mDataBinding?.notificationContentDivider?.visibility = View.VISIBLE
                // Clearing and refilling in place keeps the adapter's list reference valid, so
                // notifyDataSetChanged shows the new contents.
                notificationDataList?.clear()
                notificationDataList?.addAll(data.response)
                notificationListAdapter?.notifyDataSetChanged()
                mDataBinding?.notificationMenuList?.visibility = View.VISIBLE
            } else {
                showNoData(2, data.responseMessage)
            }
        })
        viewModel?.getError()?.observe(this, Observer { data ->
            progressBarVisibility(false)

            showNoData(2, data)

        })

        mDataBinding?.noNotificationRetry?.setOnClickListener {
            // When offline, the retry button plays its animation for 3000 ms, then reverts and
            // gets its rounded background back, without retrying.
            if (InternetConnectionReceiver.isConnected()) getNotificationList()
            else {
                mDataBinding?.noNotificationRetry?.startAnimation()
                Handler().postDelayed({
                    mDataBinding?.noNotificationRetry?.revertAnimation()
                    mDataBinding?.noNotificationRetry?.background = ContextCompat.getDrawable(this, R.drawable.button_full_rounded)
                }, 3000)
            }

        }
        mDataBinding?.backArrow?.setOnClickListener {

            finish()
        }
    }

    private fun init() {
        mDataBinding?.notificationMenuList?.setHasFixedSize(true)
        mLayoutManager = LinearLayoutManager(this)
        mLayoutManager?.orientation = LinearLayoutManager.VERTICAL
        mDataBinding?.notificationMenuList?.layoutManager = mLayoutManager
        notificationDataList = ArrayList<NotificationList>()
        notificationListAdapter = NotificationListAdapter(this, notificationDataList!!)
        mDataBinding?.notificationMenuList?.adapter = notificationListAdapter
        notificationListAdapter?.setItemClickListener(mOnclickListener)
    }

    private fun getNotificationList() {
        if (InternetConnectionReceiver.isConnected()) {
            progressBarVisibility(true)
            viewModel?.loadNotificationList()


        } else {
            progressBarVisibility(false)
            showNoData(1, getString(R.string.no_internet_text))
        }
    }

    /**
     * true shows the spinner and sets FLAG_NOT_TOUCHABLE, so the window ignores touches during a
     * load. false hides the spinner and clears the flag. showNoData always ends with false, so
     * showing the error layout also unblocks touches.
     */
    private fun progressBarVisibility(flag: Boolean) {
        if (flag) {
            mDataBinding?.spinner?.visibility = View.VISIBLE
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            mDataBinding?.spinner?.visibility = View.GONE
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    /**
     * selectedType 1 shows the no-internet text and image. selectedType 2 shows serverErrorOnly as
     * the body, with the server-error image. Any other value leaves the texts as they are, but
     * still hides the list and shows the empty layout.
     */
    private fun showNoData(selectedType: Int, serverErrorOnly: String) {

        when (selectedType) {
            1 -> {
                mDataBinding?.text1?.setText(getString(R.string.no_internet_title))
                mDataBinding?.text2?.setText(getString(R.string.no_internet_text))
                mDataBinding?.noNotificationRetry?.visibility = View.VISIBLE
                mDataBinding?.noNetworkImg?.setImageResource(R.drawable.ic_no_internet)
            }
            2 -> {
                mDataBinding?.text1?.setText(getString(R.string.no_internet_title))
                mDataBinding?.text2?.setText(serverErrorOnly)
                mDataBinding?.noNotificationRetry?.visibility = View.VISIBLE
                mDataBinding?.noNetworkImg?.setImageResource(R.drawable.ic_servererror_img)
            }
        }
        if (selectedType == 2) showMessage(false)
        progressBarVisibility(false)
        mDataBinding?.notificationMenuList?.visibility = View.GONE
        mDataBinding?.noNotificationLayout?.visibility = View.VISIBLE
    }
}
