/*
 * Upload callback for a log folder. On success it logs the result and deletes the given file if it
 * still exists. On failure it only logs the message and leaves the file in place.
 */
package com.sytaria.utils

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import org.json.JSONObject
import java.io.File

class SendLogFolderResponseListener(private val file: File): JSONObjectRequestListener {
    override fun onResponse(response: JSONObject?) {
        CommonUtils.logData("Sending Log Folder - Success")
        if(file.exists()){
            file.delete()
        }
    }

    override fun onError(error: ANError?) {
        CommonUtils.logData("${"Sending Log Folder - Failed " +error?.message}")
    }
}
