/*
 * Upload callback for logs. On success it logs the result and deletes all HyperLog entries, so
 * entries are removed only after a successful response.
 */
package com.sytaria.utils

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.hypertrack.hyperlog.HyperLog
import org.json.JSONObject

class SendLogResponseListener : JSONObjectRequestListener {

    override fun onResponse(response: JSONObject?) {
        CommonUtils.logData("Sending Log - Success")
        HyperLog.deleteLogs()
    }

    override fun onError(error: ANError?) {
        CommonUtils.logData("${"Sending Log - Failed " +error?.message}")
    }
}
