/*
 * Builds JSON request bodies for the check-in approval screens and posts them to five endpoints
 * under Constant.API_BASE_URL: list, filter options, details, audit and note edits. Each public
 * method fills a fresh JSONObject with client metadata (timezone, app version, build, platform)
 * plus its own parameters, sends it with AndroidNetworking and parses the reply into a model
 * class. A successful reply is written into the LiveData that belongs to that call, while a
 * failure from any of the five calls goes into the one shared errorResponse. The calls do not
 * depend on each other and can be made in any order; screens read results by observing the
 * LiveData handed out by the accessor methods.
 */
package com.sytaria.ui.checkinapproval

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.sytaria.ui.checkinapproval.model.CheckinApprovalModel
import com.sytaria.ui.checkinapproval.model.CheckinDetailsModel
import com.sytaria.ui.checkinapproval.model.CheckinStatusModel
import com.sytaria.ui.leads.model.ParentResponseModel
import com.sytaria.ui.task.model.JavaUtils
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.Constant
import java.util.TimeZone
import org.json.JSONException
import org.json.JSONObject

/**
 * Extends AndroidViewModel to get the application Context, which outlives any Activity and is used
 * to read the app version for each request.
 */
class CheckinApprovalViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Shared by all five requests, so an observer sees the latest ANError whichever call produced
     * it.
     */
    var errorResponse: MutableLiveData<ANError>
    private val context: Context
    var checkinList: MutableLiveData<CheckinApprovalModel>
    var checkinfilterstatus: MutableLiveData<CheckinStatusModel>
    var checkinDetailsResponse: MutableLiveData<CheckinDetailsModel>
    var checkinAuditStatusUpdated: MutableLiveData<ParentResponseModel>
    /**
     * Holds the reply to updateMeetingNotes, kept apart from checkinAuditStatusUpdated although
     * both carry ParentResponseModel.
     */
    var MNUpdated: MutableLiveData<ParentResponseModel>
    /**
     * The accessors return the same MutableLiveData objects as the public fields, so observers
     * attached through either one see the same updates.
     */
    fun checkinData(): MutableLiveData<CheckinApprovalModel> { return checkinList }
    fun filterstatusData(): MutableLiveData<CheckinStatusModel> { return checkinfilterstatus }
    fun checkinAuditStatusUpdated(): MutableLiveData<ParentResponseModel> { return checkinAuditStatusUpdated }
    fun MNUpdated(): MutableLiveData<ParentResponseModel> { return MNUpdated }
    fun checkinDetailsResponseData(): MutableLiveData<CheckinDetailsModel> { return checkinDetailsResponse }
    /**
     * Every LiveData starts with no value, so observers receive nothing until the first reply or
     * error arrives.
     */
    init {
        context = getApplication<Application>().applicationContext
        checkinList = MutableLiveData()
        checkinfilterstatus = MutableLiveData()
        checkinDetailsResponse = MutableLiveData()
        checkinAuditStatusUpdated = MutableLiveData()
        MNUpdated = MutableLiveData()
        errorResponse = MutableLiveData()
    }

    /**
     * Requests one page of check-ins between start_date and end_date; page and size are passed
     * through unchanged, and each reply replaces checkinList's value instead of being appended to
     * it.
     */
    fun getCheckinList(
        userID: String?,
        cmpID: String?,
        start_date: String,
        end_date: String,
        filter_user_id: ArrayList<Int>,
        status: ArrayList<Int>,
        page: Int,
        size: Int,
        search: String
    ) {
        // The puts sit inside try so a JSONException only prints a stack trace; the request is
        // still sent with whatever keys were added before the failure.
        val `object` = JSONObject()
        try {
            `object`.put("timezone", TimeZone.getDefault().id)
            `object`.put("version_code", CommonUtils.getAppVersion(context)!!)
            `object`.put("version", CommonUtils.getAppVersion(context)!!)
            `object`.put("build", CommonUtils.getAppVersionCode(context))
            `object`.put("platform", "android")
            `object`.put("startDate", start_date)
            `object`.put("endDate", end_date)
            `object`.put("loggedin_user", userID)
            `object`.put("userId", userID)
            `object`.put("search", search)
            // An empty list is sent as an empty string rather than an array: filter_user_id = []
            // gives filterUser = "", while [4, 9] goes through JavaUtils.returnJsonArray. The
            // status key below follows the same rule.
            `object`.put(
                "filterUser",
                if (filter_user_id.size > 0) JavaUtils.returnJsonArray(filter_user_id) else ""
            )
            `object`.put("status", if (status.size > 0) JavaUtils.returnJsonArray(status) else "")
            `object`.put("page", page)
            `object`.put("size", size)
            `object`.put("cmpId", cmpID)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The request is asynchronous, so this method returns before any reply, and when calls
        // overlap the reply that arrives last is the one left in checkinList.
        AndroidNetworking.post(Constant.API_BASE_URL + "checkin/list")
            .addJSONObjectBody(`object`)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(
                CheckinApprovalModel::class.java,
                object : ParsedRequestListener<CheckinApprovalModel> {
                    override fun onResponse(response: CheckinApprovalModel) {
                        // Assigned through value rather than postValue, which LiveData allows only
                        // on the main thread, so this relies on the listener being invoked there.
                        checkinList.value = response
                    }

                    override fun onError(anError: ANError) {
                        errorResponse.value = anError
                        CommonUtils.logApiError("Checkin List - API - Error - $anError")
                    }
                })
    }

    /**
     * Fetches the options offered by the check-in filter; the reply goes to checkinfilterstatus.
     */
    fun getCheckinFilterStatus(userId: String?, cmpId: String?) {
        val `object` = JSONObject()
        try {
            `object`.put("timezone", TimeZone.getDefault().id)
            `object`.put("version_code", CommonUtils.getAppVersion(context)!!)
            `object`.put("version", CommonUtils.getAppVersion(context)!!)
            `object`.put("build", CommonUtils.getAppVersionCode(context))
            `object`.put("platform", "android")
            // toString on a null userId or cmpId yields the text "null", so both keys are always
            // present in the body.
            `object`.put("userId", userId.toString())
            `object`.put("cmpId", cmpId.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AndroidNetworking.post(Constant.API_BASE_URL + "checkin/filter_options")
            .addJSONObjectBody(`object`)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(
                CheckinStatusModel::class.java,
                object : ParsedRequestListener<CheckinStatusModel> {
                    override fun onResponse(response: CheckinStatusModel) {
                        checkinfilterstatus.value = response
                    }

                    override fun onError(anError: ANError) {
                        errorResponse.value = anError
                        CommonUtils.logApiError("Checkin Filter List - API - Error - $anError")
                    }
                })
    }

    /**
     * Sends an audit action for one activity; cmpID and userId are Ints here, unlike the String?
     * ids taken by the other methods.
     */
    fun updateStatusCheckin(
        cmpID: Int,
        reason: String?,
        activityId: String?,
        userId: Int,
        action: Int
    ) {
        val `object` = JSONObject()
        try {
            `object`.put("timezone", TimeZone.getDefault().id)
            `object`.put("version", CommonUtils.getAppVersion(context)!!)
            `object`.put("app_build", CommonUtils.getAppVersionCode(context))
            `object`.put("platform", "android")
            `object`.put("timezone", TimeZone.getDefault().id)
            `object`.put("reason", reason)
            `object`.put("userId", userId)
            `object`.put("action", action)
            `object`.put("activityId", activityId)
            `object`.put("cmpId", cmpID)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        AndroidNetworking.post(Constant.API_BASE_URL + "checkin/audit")
            .addJSONObjectBody(`object`)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(
                ParentResponseModel::class.java,
                object : ParsedRequestListener<ParentResponseModel> {
                    override fun onResponse(response: ParentResponseModel) {
                        checkinAuditStatusUpdated.value = response
                    }

                    override fun onError(anError: ANError) {
                        errorResponse.value = anError
                        CommonUtils.logApiError("Checkin Audit Status- API - Error - $anError")
                    }
                })
    }

    /**
     * Loads a single check-in by activityID; only the reply that arrives last is kept in
     * checkinDetailsResponse.
     */
    fun getCheckinDetails(activityID: String, userId: String?, cmpId: String?) {
        val `object` = JSONObject()
        try {
            `object`.put("timezone", TimeZone.getDefault().id)
            `object`.put("version_code", CommonUtils.getAppVersion(context)!!)
            `object`.put("version", CommonUtils.getAppVersion(context)!!)
            `object`.put("build", CommonUtils.getAppVersionCode(context))
            `object`.put("platform", "android")
            `object`.put("userId", userId.toString())
            `object`.put("cmpId", cmpId.toString())
            `object`.put("activityId", activityID)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        AndroidNetworking.post(Constant.API_BASE_URL + "checkin/details")
            .addJSONObjectBody(`object`)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(
                CheckinDetailsModel::class.java,
                object : ParsedRequestListener<CheckinDetailsModel> {
                    override fun onResponse(response: CheckinDetailsModel) {
                        checkinDetailsResponse.value = response
                    }

                    override fun onError(anError: ANError) {
                        errorResponse.value = anError
                        CommonUtils.logApiError("Checkin Filter List - API - Error - $anError")
                    }
                })
    }

    /**
     * Saves form data s with form id integer as either in or out notes, chosen by type.
     */
    fun updateMeetingNotes(
        cmpID: String?,
        s: String?,
        integer: Int?,
        userId: String?,
        activityId: String?,
        type: String?
    ) {
        val `object` = JSONObject()
        try {
            `object`.put("timezone", TimeZone.getDefault().id)
            `object`.put("version", CommonUtils.getAppVersion(context)!!)
            `object`.put("app_build", CommonUtils.getAppVersionCode(context))
            `object`.put("platform", "android")
            `object`.put("timezone", TimeZone.getDefault().id)
            // Only the strings "1" and "2" select the in keys; any other value, null included,
            // selects the out keys, so type "3" sends outFormData and outFormID. attn_type carries
            // type in both branches.
            if (type == "1" || type == "2") {
                `object`.put("inFormData", s)
                `object`.put("inFormID", integer)
                `object`.put("attn_type", type)
            } else {
                `object`.put("outFormData", s)
                `object`.put("outFormID", integer)
                `object`.put("attn_type", type)
            }
            `object`.put("userId", userId)
            `object`.put("activityId", activityId)
            `object`.put("cmpId", cmpID)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        AndroidNetworking.post(Constant.API_BASE_URL + "checkin/edit_notes")
            .addJSONObjectBody(`object`)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(
                ParentResponseModel::class.java,
                object : ParsedRequestListener<ParentResponseModel> {
                    override fun onResponse(response: ParentResponseModel) {
                        // Success lands in MNUpdated, not checkinAuditStatusUpdated, so a screen
                        // can tell a notes save from an audit update.
                        MNUpdated.value = response
                    }

                    override fun onError(anError: ANError) {
                        errorResponse.value = anError
                        CommonUtils.logApiError("Meeting Notes Update - API - Error - $anError")
                    }
                })
    }
}
