/*
 * Holds the attendance screen's state: a Room-backed store of offline login records, plus LiveData
 * fields that each network call fills when its response arrives. Each API method posts a JSON body
 * to a path under Constant.API_BASE_URL and parses the reply into a model. On success it sets one
 * LiveData; every failure path writes a two-key map into the shared errorResponse, so one observer
 * can handle all errors. initializeOfflineDataRepository must run before any repository method,
 * because the repository fields are lateinit. Several calls cancel the pending request with the
 * same tag before sending, so only the latest of those requests reports back.
 */
package com.sytaria.ui.attendance

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.sytaria.data.model.AttendanceModel
import com.sytaria.data.model.AttendanceStatusModel
import com.sytaria.data.model.BulkContactsModel
import com.sytaria.data.model.OfflineAttendanceResponseModel
import com.sytaria.data.model.TaskModel
import com.sytaria.ui.attendance.offline_attendance.OfflineDataDTO
import com.sytaria.ui.attendance.offline_attendance.OfflineLoginDataRepository
import com.sytaria.ui.attendance.offline_image_save.OfflineImageDataRepository
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.Constant
import org.json.JSONArray
import org.json.JSONObject

class AttendanceViewModel : ViewModel() {

    /**
     * Set only in initializeOfflineDataRepository; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var repository: OfflineLoginDataRepository
    private lateinit var offlineImageRepository: OfflineImageDataRepository
    /**
     * Cached query result, replaced each time getAllDatas runs.
     */
    private lateinit var allDatas: LiveData<List<OfflineDataDTO>>
    lateinit var allOfflineLogins : LiveData<List<OfflineDataDTO>>

    /**
     * Shared by all API methods; each map carries the "error" text and an "api" key naming the
     * call that failed, for example "attendance_out".
     */
    var errorResponse : MutableLiveData<HashMap<String, String>> = MutableLiveData()
    var attendanceStatusData: MutableLiveData<AttendanceStatusModel> = MutableLiveData()
    var taskData: MutableLiveData<TaskModel> = MutableLiveData()
    var bulkContact: MutableLiveData<BulkContactsModel> = MutableLiveData()
    var warmLocationStop: MutableLiveData<Boolean> = MutableLiveData()
    var attendanceData: MutableLiveData<AttendanceModel> = MutableLiveData()
    var offlineAttendanceRes: MutableLiveData<OfflineAttendanceResponseModel> = MutableLiveData()

    // ROOM DATABASE

    fun initializeOfflineDataRepository(app: Context){
        // Both repositories are built from the same Context; the !! below throws
        // NullPointerException if the query returns null.
        this.repository = OfflineLoginDataRepository(app)
        this.offlineImageRepository = OfflineImageDataRepository(app)
        this.allDatas = repository.getAllOfflineLogins()!!
    }

    /**
     * Re-queries the repository instead of returning the cached LiveData, so each call can hand
     * back a new LiveData object; observers of an earlier one are not moved to it.
     */
    fun getAllDatas() : LiveData<List<OfflineDataDTO>> {
        allDatas = repository.getAllOfflineLogins()!!
        return allDatas
    }

    fun insert(note:OfflineDataDTO?) {
        repository.insert(note)
    }

    fun deleteAllOfflineLogins(){
        repository.deleteAllOfflineLogins()
    }


    // NETWORKING CALLING PART

    fun attendanceStatus(input: JSONObject) {
        val url = Constant.API_BASE_URL + "attendance/status"
        AndroidNetworking.post(url)
            .addJSONObjectBody(input)
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(AttendanceStatusModel::class.java, object : ParsedRequestListener<AttendanceStatusModel> {
                // Sets the value even when response is null, so observers must handle a null
                // model.
                override fun onResponse(response: AttendanceStatusModel?) {
                    attendanceStatusData.value = response
                }
                override fun onError(anError: ANError?) {
                    val map = HashMap<String, String>()
                    // The error text is the ANError's string form, which becomes "null" when the
                    // listener receives a null error.
                    map["error"] = "$anError"
                    map["api"] = "attendance_status"
                    CommonUtils.logApiError("Attendance Status - API - Error - $anError")
                    errorResponse.value = map
                }
            })
    }

    fun attendanceIn(input: JSONObject, sm:String) {
        val url = Constant.API_BASE_URL + "attendance/in"
        AndroidNetworking.post(url)
            .addJSONObjectBody(input)
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(AttendanceModel::class.java, object : ParsedRequestListener<AttendanceModel> {
                override fun onResponse(response: AttendanceModel?) {
                    // Only responseCode 1 or 0 counts as success; any other code, or a null
                    // response, falls to the error branch, so code 2 yields {"error": "Server
                    // Error", "api": "attendance_in"}.
                    val state = if(response?.responseCode == 1){
                        true
                    } else response?.responseCode == 0
                    if (state){
                        // attendanceIn and attendanceOut publish to this same LiveData, so an
                        // observer cannot tell from the value alone which call produced it.
                        attendanceData.value = response
                    }
                    else{
                        val map = HashMap<String, String>()
                        map["error"] = "Server Error"
                        map["api"] = "attendance_in"
                        errorResponse.value = map
                    }
                }
                override fun onError(anError: ANError?) {
                    val map = HashMap<String, String>()
                    map["error"] = "$anError"
                    map["api"] = "attendance_in"
                    CommonUtils.logApiError("Attendance - API - Error - $anError")
                    errorResponse.value = map
                }
            })
    }

    fun attendanceOut(input: JSONObject) {
        val url = Constant.API_BASE_URL + "attendance/out"
        // Drops any pending request tagged "attendanceIN". In this class only attendanceOut sets
        // that tag, so a repeated call cancels the earlier out request and only the newest one
        // reports back; attendanceIn sets no tag and is unaffected.
        AndroidNetworking.cancel("attendanceIN")
        AndroidNetworking.post(url)
            .addJSONObjectBody(input)
            .setTag("attendanceIN")
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(AttendanceModel::class.java, object : ParsedRequestListener<AttendanceModel> {
                override fun onResponse(response: AttendanceModel?) {
                    // Same success rule as attendanceIn: code 1 or 0 sets attendanceData, and
                    // anything else reports "attendance_out".
                    val state = if(response?.responseCode == 1){
                        true
                    } else response?.responseCode == 0
                    if (state){
                        attendanceData.value = response
                    }
                    else{
                        val map = HashMap<String, String>()
                        map["error"] = "Server Error"
                        map["api"] = "attendance_out"
                        errorResponse.value = map
                    }
                }
                override fun onError(anError: ANError?) {
                    val map = HashMap<String, String>()
                    map["error"] = "$anError"
                    map["api"] = "attendance_out"
                    CommonUtils.logApiError("Attendance Out - API - Error - $anError")
                    errorResponse.value = map
                }
            })
    }

    fun taskAvailability(input: JSONObject) {
        val url = Constant.API_BASE_URL + "task/availability"
        // Same cancel-then-tag pattern under "attendanceOUT", a tag only this method uses here, so
        // overlapping task lookups collapse to the latest one.
        AndroidNetworking.cancel("attendanceOUT")
        Log.d("LOADER_BUG","Task api call")
        AndroidNetworking.post(url)
            .addJSONObjectBody(input)
            .setTag("attendanceOUT")
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(TaskModel::class.java, object : ParsedRequestListener<TaskModel> {
                override fun onResponse(response: TaskModel?) {
                    Log.d("LOADER_BUG", "Task api Success")
                    // Set without any responseCode check, unlike the attendance calls.
                    taskData.value = response

                }
                override fun onError(anError: ANError?) {
                    Log.d("LOADER_BUG", "Task api error")
                    val map = HashMap<String, String>()
                    map["error"] = "$anError"
                    map["api"] = "task_availability"
                    CommonUtils.logApiError("Task Availability - API - Error - $anError")
                    errorResponse.value = map
                }
            })
    }

    /**
     * These getters return the same MutableLiveData instances as the public fields above, so
     * observing either name sees identical updates, and callers can also write through them.
     */
    val userData: MutableLiveData<AttendanceStatusModel>
        get() = attendanceStatusData

    val offlineAttenRes: MutableLiveData<OfflineAttendanceResponseModel>
        get() = offlineAttendanceRes

    val attendanceApiData: MutableLiveData<AttendanceModel>
        get() = attendanceData

    val taskAvailability: MutableLiveData<TaskModel>
        get() = taskData

    val bulkContacts: MutableLiveData<BulkContactsModel>
        get() = bulkContact

    val error: MutableLiveData<HashMap<String, String>>
        get() = errorResponse

    val warmLocation: MutableLiveData<Boolean>
        get() = warmLocationStop

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun setWarmLocation(bool: Boolean){
        warmLocationStop.value = bool
    }

    /**
     * Posts a JSON array of check-ins in one request rather than a single object.
     */
    fun batchAttendance(input: JSONArray) {
        val url = Constant.API_BASE_URL + "offline/checkins"
        AndroidNetworking.cancel("attendanceBatch")
        AndroidNetworking.post(url)
            .addJSONArrayBody(input)
            .setTag("attendanceBatch")
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(OfflineAttendanceResponseModel::class.java,  object : ParsedRequestListener<OfflineAttendanceResponseModel> {
                override fun onResponse(response: OfflineAttendanceResponseModel?) {
                    // Code 1 or 0 publishes to offlineAttendanceRes; any other code also writes a
                    // local log line before reporting "batch_attendance".
                    val state = if(response?.responseCode == 1){
                        true
                    } else response?.responseCode == 0
                    if (state){
                        offlineAttendanceRes.value = response
                    } else{
                        CommonUtils.addLog("OFFLINE_ATTEN", "Offline Attendance - API - Res Else")
                        val map = HashMap<String, String>()
                        map["error"] = "Server Error"
                        map["api"] = "batch_attendance"
                        errorResponse.value = map
                    }
                }
                override fun onError(anError: ANError?) {
                    // Failures are logged twice: once to the local log under OFFLINE_ATTEN and
                    // once through logApiError.
                    CommonUtils.addLog("OFFLINE_ATTEN", "Offline Attendance - API - Error - $anError")
                    val map = HashMap<String, String>()
                    map["error"] = "$anError"
                    map["api"] = "batch_attendance"
                    CommonUtils.logApiError("Batch Attendance - API - Error - $anError")
                    errorResponse.value = map
                }
            })

    }

    fun getAllContacts(input: JSONObject) {
        val url = Constant.API_BASE_URL + "list/allcontacts"
        // Cancelling by the "getAllContacts" tag means that if a second call arrives while the
        // first is pending, only the second delivers to bulkContact.
        AndroidNetworking.cancel("getAllContacts")
        Log.d("LOADER_BUG","getAllContacts api call")
        AndroidNetworking.post(url)
            .addJSONObjectBody(input)
            .setTag("getAllContacts")
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(BulkContactsModel::class.java, object : ParsedRequestListener<BulkContactsModel> {
                override fun onResponse(response: BulkContactsModel?) {
                    Log.d("LOADER_BUG", "getAllContacts api Success")
                    // Like taskAvailability, the parsed model is published without a responseCode
                    // check, null included.
                    bulkContact.value = response

                }
                override fun onError(anError: ANError?) {
                    Log.d("LOADER_BUG", "getAllContacts api error")
                    val map = HashMap<String, String>()
                    map["error"] = "$anError"
                    map["api"] = "getAllContacts"
                    CommonUtils.logApiError("getAllContacts - API - Error - $anError")
                    errorResponse.value = map
                }
            })
    }
}
