/*
 * Gives UI code one entry point to the offline attendance table. Each write or lookup is handed to
 * subscribeOnBackground, so it runs on an IO thread and the caller returns at once with no result
 * or completion signal. Reads for display come back as Room LiveData instead.
 */
package com.sytaria.ui.attendance.offline_attendance

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import com.sytaria.utils.CommonUtils

class OfflineLoginDataRepository(application: Context) {

    private var offlineDataDTODao: OfflineDataDTODao?
    private var allOfflineLogs: LiveData<List<OfflineDataDTO>>?
    private val database = OfflineDataDatabase.getInstance(application)

    init {
        offlineDataDTODao = database.offlineDataDTODao()
        allOfflineLogs = offlineDataDTODao?.getAllOfflineDataDTOs()
    }

    fun refreshSavedDataList() {
        allOfflineLogs = offlineDataDTODao?.getAllOfflineDataDTOs()
    }

    fun upsert(data: OfflineDataDTO?, attendance_data: String, out: Int, activity_id: String) {
        // Runs the DAO transaction: out is applied only if the activity already has a row,
        // otherwise data is inserted as given.
        subscribeOnBackground { offlineDataDTODao!!.upsert(data, attendance_data, out, activity_id) }
    }

    fun insert(loginData: OfflineDataDTO?) {
        Log.i("Data repo", "Insert Called")
        subscribeOnBackground { offlineDataDTODao!!.insert(loginData) }
    }

    fun update(attendance_data: String, out: Int, activity_id: String) {
        subscribeOnBackground { offlineDataDTODao!!.update(attendance_data, out, activity_id) }
    }

    fun updateSync(isSynced: Int, activity_id: String) {
        subscribeOnBackground { offlineDataDTODao!!.updateSync(isSynced, activity_id) }
    }

    fun delete(activity_id: String) {
        subscribeOnBackground { offlineDataDTODao!!.delete(activity_id) }
    }

    fun search(activity_id: String) {
        // The count is computed on the IO thread and discarded, so nothing reaches the caller.
        subscribeOnBackground { offlineDataDTODao!!.searchOfflineActivity(activity_id) }
    }

    fun deleteAllOfflineLogins() {
        CommonUtils.addLog("OFFLINE_ATTEN", "deleteAllOfflineLogins")
        subscribeOnBackground { offlineDataDTODao!!.deleteAllOfflineDataDTOs() }
    }

    fun getAllOfflineLogins(): LiveData<List<OfflineDataDTO>>?{
        CommonUtils.addLog("OFFLINE_ATTEN", "getAllOfflineLogins")
        // Re-queries on each call, so every caller receives a new LiveData, while observers of an
        // earlier one keep their own query.
        refreshSavedDataList()
        return allOfflineLogs
    }

}
