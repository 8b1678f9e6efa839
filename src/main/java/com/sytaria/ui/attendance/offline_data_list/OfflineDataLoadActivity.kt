/*
 * Shows locally stored offline records in one list and lets the user send them for syncing. The
 * screen opens on attendance records. Tapping attendance or image reloads the list with the
 * matching adapter and records that choice in currentSelection. The sync button opens a
 * confirmation dialog whose accept action reads currentSelection, so the last list shown decides
 * whether attendance or images get synced.
 */
package com.sytaria.ui.attendance.offline_data_list

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.sytaria.R
import com.sytaria.databinding.ActivityOfflineDataLoadBinding
import com.sytaria.ui.attendance.offline_attendance.OfflineDataFetchService
import com.sytaria.ui.attendance.offline_image_save.OfflineImageFetchService
import com.sytaria.ui.attendance.offline_image_save.UploadOfflineImageForegroundService
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.customviews.MyTextViewSemiBold
import com.sytaria.utils.services.tracking.MessageEvent

import org.greenrobot.eventbus.EventBus

class OfflineDataLoadActivity : AppCompatActivity() {
    private lateinit var binding: ActivityOfflineDataLoadBinding
    private var mAlertDialog: Dialog? = null
    /**
     * Holds "ATTENDANCE" or "IMAGES"; any value other than "ATTENDANCE" makes the accept action
     * start the image upload service.
     */
    private var currentSelection = "ATTENDANCE"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_offline_data_load)
        loadOfflineAttendance()

        binding.back.setOnClickListener {
            finish()
        }

        binding.attendance.setOnClickListener {
            loadOfflineAttendance()
        }

        binding.image.setOnClickListener {
            // Set before the list is built, so a sync confirmed after this tap uploads images.
            currentSelection = "IMAGES"
            val offlineDataFetchService = OfflineImageFetchService(this)
            val offlineData = offlineDataFetchService.getAllOfflineDataList()
            val adapter = OfflineImageAdapter(this, offlineData)
            Log.i("My data list", offlineData.size.toString())
            binding.list.layoutManager = LinearLayoutManager(this)
            binding.list.adapter = adapter
        }

        binding.syncData.setOnClickListener {
            showDialog()
        }
    }

    private fun showDialog() {
        // Dismisses any earlier dialog so repeated taps on sync do not stack dialogs.
        mAlertDialog?.dismiss()
        mAlertDialog = CommonUtils.showConfirmationDialog(
            this,
            "Sync Data",
            "Are you sure you want to sync?",
            0,
            "yes"
        ) { }
        mAlertDialog?.show()
        // The buttons are looked up on the shared CommonUtils.confirmDialog, not on mAlertDialog,
        // so this relies on showConfirmationDialog having set that field; the non-null assertion
        // throws otherwise.
        CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.accept).setOnClickListener {
            if(currentSelection == "ATTENDANCE") {
                // Attendance sync is handed to whichever EventBus subscriber handles this message;
                // the screen does not wait for a result.
                EventBus.getDefault().post(MessageEvent("offlineAttendanceSync"))
            } else {
                intent = Intent(this, UploadOfflineImageForegroundService::class.java)
                startService(intent)
            }
            mAlertDialog?.dismiss()
        }
        CommonUtils.confirmDialog!!.findViewById<MyTextViewSemiBold>(R.id.cancel).setOnClickListener {
            mAlertDialog?.dismiss()
        }
    }

    /**
     * Each call builds a new fetch service, adapter and layout manager from a fresh read of stored
     * data instead of updating the existing adapter.
     */
    fun loadOfflineAttendance() {
        currentSelection = "ATTENDANCE"
        val offlineDataFetchService = OfflineDataFetchService(this)
        val offlineData = offlineDataFetchService.getAllOfflineDataList()
        val adapter = OfflineAttendanceAdapter(this, offlineData)
        Log.i("My data list", offlineData.size.toString())
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
    }
}
