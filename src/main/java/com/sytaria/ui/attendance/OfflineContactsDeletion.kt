/*
 * Logs, then clears stored offline contacts through the fragment's repository.
 */
package com.sytaria.ui.attendance

import com.sytaria.utils.CommonUtils

suspend fun AttendanceFragment.deleteOfflineContacts(){
    CommonUtils.addLog("Contacts", "Deleting")
    offlineContactsDataRepository.delete()
}
