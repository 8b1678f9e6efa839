/*
 * Wraps the shared database's DAO for callers, runs its writes on a background thread through
 * subscribeOnBackground, and exposes the flagged rows as LiveData. The LiveData query is created
 * at construction, and each read of allOfflineLogins logs the access and replaces that query with
 * a fresh one before returning it.
 */
package com.sytaria.ui.attendance.offfline_contact

import android.content.Context
import androidx.lifecycle.LiveData
import com.sytaria.ui.attendance.offline_attendance.subscribeOnBackground
import com.sytaria.utils.CommonUtils

class OfflineContactsDataRepository(application: Context) {
    private var offlineContactsDao: OfflineContactsDao?
    private var allOfflineLogs: LiveData<List<OfflineContactsDbModel?>?>?
    private val database: OfflineContactDatabase

    fun refreshSavedDataList() {
        allOfflineLogs = offlineContactsDao?.getAll()
    }

    fun insertAll(contacts: List<OfflineContactsDbModel>) {
        subscribeOnBackground { offlineContactsDao!!.insertAll(contacts) }
    }

    /**
     * Clears only rows flagged offline_contact = 1, as the DAO's deleteAll query does.
     */
    fun delete() {
        subscribeOnBackground { offlineContactsDao!!.deleteAll() }
    }

    fun search(customer_id: Int) {
        subscribeOnBackground { offlineContactsDao!!.getContactsByCustomer(customer_id) }
    }

    val allOfflineLogins: LiveData<List<OfflineContactsDbModel?>?>?
        get() {
            CommonUtils.addLog("OFFLINE_ATTEN", "getAllOfflineLogins")
            refreshSavedDataList()
            return allOfflineLogs
        }

    init {
        database = OfflineContactDatabase.getInstance(application)
        offlineContactsDao = database.offlineContactsDTODao()
        allOfflineLogs = offlineContactsDao!!.getAll()
    }
}
