/*
 * Lists the notification types of one category picked on an earlier screen and opens a detail
 * screen for the tapped type. The category's position arrives in the intent. The category itself
 * is read from the companion `notificationDataList` of `NotificationListPageActivity`, not from
 * the serialized list that is also passed in. `onCreate` must read the position before `init()`,
 * which uses it to pick the title and the adapter's data.
 */
package com.sytaria.ui.settings

import android.content.Intent
import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.model.NotificationList
import com.sytaria.data.model.NotificationType
import com.sytaria.databinding.ActivityNotificationMenuBinding
import com.sytaria.ui.settings.NotificationListPageActivity.Companion.notificationDataList
import com.sytaria.utils.CommonUtils

import java.io.Serializable

class SubNotificationListActivity : BaseActivity() {

    private var notificationTypeList: ArrayList<NotificationType>? = null
    private var notificationListAdapter: NotificationTypeAdapter? = null
    private var mLayoutManager: LinearLayoutManager? = null
    private var mDataBinding: ActivityNotificationMenuBinding? = null
    /**
     * This is an index into the shared `notificationDataList`. It defaults to 0 until `onCreate`
     * reads the intent.
     */
    private var selectedDataPosition = 0
    private var viewModel: SettingsViewModel? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_notification_menu)
        viewModel = ViewModelProviders.of(this).get(SettingsViewModel::class.java)
        notificationTypeList = ArrayList()
        // If the extra is missing, null is cast to a non-null `ArrayList` and an exception is
        // thrown. This list is not handed to the adapter.
        notificationTypeList = intent.extras
            ?.getSerializable(
                "notification_type_list"
            ) as ArrayList<NotificationType>
        // A missing key yields 0, but missing extras make `!!` throw.
        selectedDataPosition =
            intent.extras?.getInt("selected_data_position", 0)!!
        init()
        if (mDataBinding?.backArrow != null) {
            CommonUtils.viewRTL(this, mDataBinding?.backArrow!!)
        }
        mDataBinding?.backArrow?.setOnClickListener { finish() }
    }




    /**
     * `notificationList!!` throws if the shared list is null. An index outside the list makes
     * `get` throw before that.
     */
    private fun init() {
        mDataBinding?.titleMeetingNotes?.text =
            notificationDataList?.get(selectedDataPosition)?.catName
        mDataBinding?.notificationMenuList?.setHasFixedSize(true)
        mLayoutManager = LinearLayoutManager(this)
        mLayoutManager?.orientation = LinearLayoutManager.VERTICAL
        mDataBinding?.notificationMenuList?.layoutManager = mLayoutManager
        val notificationList: NotificationList? = notificationDataList?.get(selectedDataPosition)
        notificationListAdapter = NotificationTypeAdapter(
            this,
            notificationList!!.notification_types
        )
        mDataBinding?.notificationMenuList?.adapter = notificationListAdapter as NotificationTypeAdapter?
        notificationListAdapter?.setItemClickListener(mOnclickListener)
    }

    /**
     * Property initializers run when the Activity is constructed, before `onCreate`, so this
     * listener already exists when `init()` attaches it, even though it is declared later.
     */
    private val mOnclickListener =
        object : NotificationTypeOnClickListeners {
            override fun onClick(position: Int, notificationTypes: NotificationType) {
                val intent =
                    Intent(this@SubNotificationListActivity, NotificationDetailActivity::class.java)
                // The type is looked up again in the shared list by both positions, and both
                // indices are passed on with it, so the detail screen can find the same entry.
                intent.putExtra(
                    "notificationTypeDetail",
                    notificationDataList?.get(selectedDataPosition)?.notification_types
                        ?.get(position) as Serializable?
                )
                intent.putExtra("selected_data_position", selectedDataPosition)
                intent.putExtra("sub_selected_data_position", position)
                startActivity(intent)
            }
        }
}
