/*
 * Moves locally stored tracking rows and waiting marker rows to the server in batches. prepareData
 * reads every live tracking row, wraps each stored JSON payload in one array and hands it to
 * sendData. sendData posts the array only while the device is online and
 * OfflineDataForegroundService is running, then deletes the sent rows and stops that service.
 * waitingMarkerData, throttled through a saved timestamp, turns each waiting marker row into a
 * JSON object and passes the array to sendWaitingData. Both paths keep their rows when a post
 * fails, so a later call sends them again, and deletion runs on an IO coroutine after a successful
 * response.
 */
package com.sytaria.utils.services.tracking

import android.content.Context
import android.content.Intent
import android.util.Log
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.hypertrack.hyperlog.HyperLog
import com.sytaria.data.BaseApplication.Companion.baseApplication
import com.sytaria.data.db.LiveTracking.LiveTrackingDao
import com.sytaria.data.db.LiveTracking.LiveTrackingDatabase
import com.sytaria.data.model.LiveTrackingModel
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.getValue
import com.sytaria.data.preference.setValue
import com.sytaria.ui.attendance.waiting_marker.WaitingDTODao
import com.sytaria.ui.attendance.waiting_marker.WaitingMarkerDatabase
import com.sytaria.ui.leads.model.ParentResponseModel
import com.sytaria.utils.CommonUtils.getLastApiOfflineTime
import com.sytaria.utils.CommonUtils.setLastApiOfflineTime
import com.sytaria.utils.CommonUtils.logData
import com.sytaria.utils.CommonUtils.savelog
import com.sytaria.utils.Constant.API_BASE_URL
import com.sytaria.utils.DeviceUtils
import com.sytaria.utils.boardcast.InternetConnectionReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.util.HashMap

class DBSync(context: Context) {

    private val TAG = "DBSync"
    /**
     * Five minutes in seconds (300); it appears in the send log beside the seconds elapsed since
     * the last batch post.
     */
    private val secs = 5 * 60
    internal val mContext: Context = context
    /**
     * Built from the application object rather than the context passed in; it holds the throttle
     * timestamp, the offline row count and the last waiting marker values.
     */
    internal val preference = PreferenceHelper(baseApplication)

    private val liveTrackingDao: LiveTrackingDao by lazy {
        LiveTrackingDatabase.getDatabase(context).liveTrackingDao()
    }

    private val waitingMarkerDao: WaitingDTODao by lazy {
        WaitingMarkerDatabase.getInstance(context).waitingDTODao()
    }

    /**
     * Reads the whole live tracking table in one query and sends it as a single batch. With no
     * rows it stops the foreground service, since there is nothing for it to upload.
     */
    fun prepareData(forceSend: Boolean) {
        HyperLog.d("BG-DEBUG", "DBSyncWorker - Doing Work")
        logData("Offline - Preparing Data")
        val data = JSONArray()
        val id = liveTrackingDao.all
        val dataSize = id.size
        logData("Offline - Data Size : $dataSize")
        var lastLiveTrackingID = 0
        if (id.isNotEmpty()) {
            for (dto in id) {
                // Each row's data already holds a JSON object as text; a row that does not parse
                // throws here and aborts the batch.
                data.put(JSONObject(dto.data.toString()))
                // Ends as the uid of the last row in the list's order, e.g. rows 4, 7, 9 give 9;
                // sendData passes it to remove after success.
                lastLiveTrackingID = dto.uid
                logData("Offline - Data Array Size : " + data.length())
            }
            if (data.length() > 0) {
                logData("Offline - Sending data..")
                sendData(lastLiveTrackingID, data, forceSend)
            }
        } else {
            mContext.stopService(
                    Intent(
                            mContext, OfflineDataForegroundService::class.java
                    )
            )
        }
    }


    /**
     * Gathers all waiting marker rows into one JSON array and posts it. The saved fun_call value,
     * in epoch seconds, starts at 0, so the first call always passes the gap check. For example,
     * saved 1000 and now 1004 gives 4 and the call is skipped, while now 1006 gives 6 and it runs.
     */
    fun waitingMarkerData() {

        val preKey: String = getValue(preference, "fun_call", 0L).toString()
        val nowValue = System.currentTimeMillis() / 1000
        val subVal = nowValue - preKey.toLong()
        // Skip calls made within 5 seconds of the previous one
        if (subVal > 5) {
            if (InternetConnectionReceiver.isConnected()) {
                // Stamped only once the device is online, so calls made while offline do not push
                // back the next attempt.
                setValue(preference, "fun_call", System.currentTimeMillis() / 1000)
                HyperLog.d("BG-DEBUG", "DBSyncWorker - Doing Waiting Work")
                logData("Offline Waiting Marker- Preparing Data")
                val data = waitingMarkerDao.getAllWaitingDataList()
                val data_array = JSONArray()
                // One map is refilled for every row. All thirteen keys are overwritten each time,
                // and JSONObject copies the entries when built, so earlier objects keep their own
                // values.
                val jsonParams: MutableMap<String, Any?> = HashMap()

                val dataSize = data.size

                logData("Waiting marker data size.." + dataSize)
                if (dataSize > 0) {
                    for (dto in data) {
                        jsonParams["trip_id"] = dto.activity_id
                        jsonParams["p_id"] = dto.p_id.toString()
                        jsonParams["user_id"] = dto.user_id
                        jsonParams["cmp_id"] = dto.cmp_id
                        jsonParams["lat"] = dto.latitude
                        jsonParams["lng"] = dto.longitude
                        jsonParams["location_short"] = dto.address_short
                        jsonParams["location_long"] = dto.address_long
                        jsonParams["time_from"] = dto.time_from
                        jsonParams["time_to"] = dto.time_to
                        jsonParams["platform"] = dto.platform
                        jsonParams["version"] = dto.version
                        jsonParams["gps"] = dto.gps

                        val jObj = JSONObject(jsonParams)
                        data_array.put(jObj)
                        logData("Waiting marker data .. - $jObj")
                    }

                    // The last row in list order sets the saved values and the delete bound. Its
                    // p_id must not be null, as the !! below throws otherwise.
                    var lastDto = data.get(data.lastIndex)
                    // Saved before the post, so these values change even if the upload later
                    // fails.
                    setValue(preference, "waiting_time_from", lastDto.time_from)
                    setValue(preference, "tag_pid", lastDto.p_id.toString())

                    if (data_array.length() > 0) {
                        sendWaitingData(data_array, lastDto.p_id!!)
                    }
                } else {
                    logData("No Waiting Marker data....")
                }

            } else {
                logData("Waiting Marker load data- Internet Off ")
            }
        }
        else
        {
            logData("Ignore Multiple call for Waiting marker data")
        }

    }

    /**
     * Posts one live tracking batch, where id is the uid of the last row in data. Offline, it
     * stops the running foreground service and leaves the rows. Online but with the service not
     * running, it sends nothing and the rows wait for a later call.
     */
    fun sendData(id: Int, data: JSONArray, forceSend: Boolean) {

        if (InternetConnectionReceiver.isConnected()) {
            logData("Offline - Sending data internet on.. ForceSend: " + forceSend + ", time diff -" + ((System.currentTimeMillis() / 1000) - getLastApiOfflineTime()) + " > " + secs)
            if (DeviceUtils.isMyServiceRunning(OfflineDataForegroundService::class.java)) {
                logData("Offline - Ready to Sync Data..")
                // Recorded before the request goes out, so a failed post also updates the last
                // post time.
                setLastApiOfflineTime(System.currentTimeMillis() / 1000)
                AndroidNetworking.post(API_BASE_URL + "tracking/record_batch")
                        .addJSONArrayBody(data)
                        .setPriority(Priority.HIGH)
                        .setTag("LT_API_BATCH")
                        .build()
                        .setAnalyticsListener { timeTakenInMillis, bytesSent, bytesReceived, isFromCache ->

                        }
                        .getAsObject(LiveTrackingModel::class.java, object : ParsedRequestListener<LiveTrackingModel> {
                            override fun onResponse(response: LiveTrackingModel?) {
                                // Success needs responseCode 1 and a response. Anything else keeps
                                // the rows and stops the service.
                                if (response?.responseCode == 1 && response.response != null) {
                                    // Deleting on IO means the success log and service stop inside
                                    // run after this callback returns, and savelog below may run
                                    // first.
                                    CoroutineScope(Dispatchers.IO).launch {
                                        logData("Offline - Sent data Success")
                                        // Receives the uid of the last row sent; the batch was
                                        // read before the request, so rows saved since then were
                                        // not in data.
                                        liveTrackingDao.remove(id)
                                        // Resets the stored pending count once the batch is
                                        // accepted.
                                        setValue(preference, "OfflineDataCount", 0)
                                        mContext.stopService(
                                                Intent(
                                                        mContext,
                                                        OfflineDataForegroundService::class.java
                                                )
                                        )
                                    }
                                    savelog(TAG, "Success - $response")
                                } else {
                                    mContext.stopService(
                                            Intent(
                                                    mContext,
                                                    OfflineDataForegroundService::class.java
                                            )
                                    )
                                    logData("Offline - Send data failed")
                                    savelog(TAG, "Error - $response")
                                }
                            }

                            // A network or parse failure also stops the service and keeps every
                            // row for a later prepareData.
                            override fun onError(anError: ANError) {
                                mContext.stopService(
                                        Intent(
                                                mContext,
                                                OfflineDataForegroundService::class.java
                                        )
                                )
                                Log.d(TAG, "onError: $anError")
                            }
                        })
            } else {
                logData("Offline - Again trying to send same data..")
            }

        } else {
            if (DeviceUtils.isMyServiceRunning(OfflineDataForegroundService::class.java))
                mContext.stopService(
                        Intent(
                                mContext,
                                OfflineDataForegroundService::class.java
                        )
                )
            logData("Offline - Sending data internet Off..")
        }
    }

    /**
     * Posts the waiting marker array; lastPId is the p_id of the last row, used as the delete
     * bound on success. A failed response or error only logs, leaving the rows for the next
     * waitingMarkerData call. The connection is checked again because it may have dropped since
     * the caller's check.
     */
    private fun sendWaitingData(data: JSONArray, lastPId: Int) {
        if (InternetConnectionReceiver.isConnected()) {
            AndroidNetworking.post(API_BASE_URL + "waiting_marker/batch")
                    .addJSONArrayBody(data)
                    .setPriority(Priority.HIGH)
                    .setTag("WM_API_BATCH")
                    .build()
                    .getAsObject(ParentResponseModel::class.java, object : ParsedRequestListener<ParentResponseModel> {

                        override fun onResponse(response: ParentResponseModel?) {
                            if (response != null && response.responseCode == "1") {
                                CoroutineScope(Dispatchers.IO).launch {
                                    // Clears the rows sent, up to the last one's id; rows added
                                    // since stay for the next call. It runs on IO, off the
                                    // callback thread.
                                    waitingMarkerDao.deleteSentWaitingMarkerData(lastPId)
                                }
                                logData("Waiting Marker data has send successfully")

                            } else {
                                logData("server error - Waiting data not get load")
                            }
                        }

                        override fun onError(anError: ANError) {
                            Log.d(TAG, "onError: $anError")
                        }

                    })
        } else {
            logData("Offline Waiting - Again trying to send same data..")
        }
    }
}
