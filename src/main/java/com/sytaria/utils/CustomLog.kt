/*
 * Formats each HyperLog entry as a JSON string carrying the timestamp, the message and the user,
 * company and trip IDs. The IDs are read from preferences on every call, so the latest stored
 * values appear. The level, tag, sender, OS version and device ID passed in are not written.
 */
package com.sytaria.utils

import android.content.Context

import com.hypertrack.hyperlog.LogFormat
import com.sytaria.data.BaseApplication
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.getValue

import org.json.JSONObject

@Suppress("DEPRECATION")
class CustomLog(context: Context) : LogFormat(context) {
    val myPreferences = PreferenceHelper(BaseApplication.getBaseApplication())
    override fun getFormattedLogMessage(
        logLevelName: String?,
        tag: String?,
        message: String?,
        timeStamp: String?,
        senderName: String?,
        osVersion: String?,
        deviceUUID: String?
    ): String {
        val userId = myPreferences.getValue("t_user_id","0").toString()
        val cmpId= myPreferences.getValue("t_cmp_id","0").toString()
        val tripId= myPreferences.getValue("trip_id","0").toString()
        val jsonObject = JSONObject()
        // org.json drops a key when put is given null, so a null timestamp or message leaves that
        // field out of the output.
        jsonObject.put("timeStamp", timeStamp)
        jsonObject.put("user_id", userId)
        jsonObject.put("cmp_id", cmpId)
        jsonObject.put("build", 266)
        jsonObject.put("trip_id", tripId)
        jsonObject.put("message", message)

        return jsonObject.toString()
    }
}
