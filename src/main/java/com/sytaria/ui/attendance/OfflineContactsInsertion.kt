/*
 * Logs, then passes the whole contact list to the fragment's repository in a single insertAll
 * call; it must run inside a coroutine.
 */
package com.sytaria.ui.attendance

import com.sytaria.ui.attendance.offfline_contact.OfflineContactsDbModel
import com.sytaria.utils.CommonUtils

import java.util.ArrayList

suspend fun AttendanceFragment.insertOfflineContacts(contacts: ArrayList<OfflineContactsDbModel>) {
    CommonUtils.addLog("Contacts", "Inserting")
    offlineContactsDataRepository.insertAll(contacts)
}
