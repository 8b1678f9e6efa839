/*
 * Builds JSON request bodies for reimbursement operations and sends them with AndroidNetworking,
 * then publishes each parsed reply into a LiveData field that screens observe. Each public request
 * method fires one asynchronous call, and its listener later writes either the matching result
 * field or the single errorResponse field that every request shares. Most bodies begin with the
 * same header block: time zone, app version under two keys, build code and platform. Some
 * callbacks use setValue and others postValue. Both status-update methods report into the same
 * LiveData, so an observer of that field cannot tell which one produced a given reply.
 */
package com.sytaria.ui.reimbursement

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.sytaria.data.model.DetailsResponseModel
import com.sytaria.data.model.ReimbmtCheckinModel
import com.sytaria.data.model.ReimbmtModel
import com.sytaria.data.model.ReimbmtStatusModel
import com.sytaria.ui.leads.model.ParentResponseModel
import com.sytaria.ui.task.model.JavaUtils
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.Constant
import java.util.TimeZone
import org.json.JSONException
import org.json.JSONObject

class ReimbursementViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The application context belongs to the process rather than to an Activity, so keeping it
     * here does not hold a screen in memory. It is only used to read the app version for request
     * bodies.
     */
    private val context: Context = getApplication<Application>().applicationContext
    /**
     * Holds the latest page from getReimbursementList. A null parsed reply is stored as null, so
     * observers must handle null.
     */
    var reimbmtList: MutableLiveData<ReimbmtModel>
    var reimbmtAdd: MutableLiveData<ParentResponseModel>
    var reimbmtFilter: MutableLiveData<ReimbmtStatusModel>
    var reimbmtDetail: MutableLiveData<DetailsResponseModel>
    var reimbmtCheckinList: MutableLiveData<ReimbmtCheckinModel>
    var reimbmtDeleted: MutableLiveData<ParentResponseModel>
    var reimbmtStatusUpdated: MutableLiveData<ParentResponseModel>
    /**
     * Every request's onError writes here. The ANError alone does not say which call failed.
     */
    var errorResponse: MutableLiveData<ANError>

    /**
     * Each LiveData is created exactly once. Observers attach to these instances, so because the
     * fields are var, assigning a new object later would leave existing observers watching a stale
     * one.
     */
    init {
        reimbmtList = MutableLiveData<ReimbmtModel>()
        reimbmtAdd = MutableLiveData<ParentResponseModel>()
        reimbmtFilter = MutableLiveData<ReimbmtStatusModel>()
        reimbmtDetail = MutableLiveData<DetailsResponseModel>()
        reimbmtCheckinList = MutableLiveData<ReimbmtCheckinModel>()
        reimbmtDeleted = MutableLiveData<ParentResponseModel>()
        reimbmtStatusUpdated = MutableLiveData<ParentResponseModel>()
        errorResponse = MutableLiveData<ANError>()
    }

    /**
     * These getters return the same objects as the public fields, not copies.
     */
    fun reimbmtStatusUpdatedData() = reimbmtStatusUpdated
    fun reimbmtDeletedData() = reimbmtDeleted
    fun reimbmtAdd() = reimbmtAdd
    fun reimbmtDetailData() = reimbmtDetail
    fun getReimbmtCheckinListData() = reimbmtCheckinList
    fun reimbmtData() = reimbmtList
    fun reimbmtFilterData() = reimbmtFilter
    fun getError() = errorResponse

    /**
     * Posts filters and paging for one page of reimbursements. Each empty filter list is sent as
     * an empty string rather than an empty array. For example, status [] gives "status": "", while
     * status [1, 2] is turned into a JSON array by JavaUtils.returnJsonArray.
     */
    fun getReimbursementList(
        userID: String,
        cmpID: String?,
        start_date: String,
        end_date: String,
        filter_user_id: ArrayList<Int>,
        status: ArrayList<Int>,
        page_no: Int,
        limit: Int,
        search: String,
        location_filter: ArrayList<Int>
    )
    {

        val params = JSONObject();

        // A JSONException is only printed here, and the request below is still sent with whatever
        // fields were added before the failing put.
        try {

            params.put("timezone", TimeZone.getDefault().getID());
            // The !! throws a NullPointerException if no version is returned. That exception is
            // not a JSONException, so it escapes this method and no request is sent. The same
            // version string goes under both version_code and version, and the numeric build goes
            // under app_build.
            params.put("version_code", CommonUtils.getAppVersion(context)!!);
            params.put("version", CommonUtils.getAppVersion(context)!!);
            params.put("app_build", CommonUtils.getAppVersionCode(context));
            params.put("platform", "android");
            params.put("start_date", start_date);
            params.put("end_date", end_date);
            params.put("loggedin_user", userID);
            // user_id carries the user filter list, not the caller. The caller goes under
            // loggedin_user.
            params.put("user_id", if (filter_user_id.size > 0) JavaUtils.returnJsonArray(filter_user_id) else "");
            params.put("location_id", if (location_filter.size > 0) JavaUtils.returnJsonArray(location_filter) else "");
            params.put("search", search);
            params.put("status", if (status.size > 0) JavaUtils.returnJsonArray(status) else "");
            params.put("page_no", page_no);
            params.put("limit", limit);
            // With org.json, putting a null value removes the key, so a null cmpID means the body
            // has no cmp_id at all.
            params.put("cmp_id", cmpID);

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The call returns at once, and the result arrives later in the listener. onResponse uses
        // setValue, which LiveData only allows on the main thread.
        AndroidNetworking.post(Constant.ADMIN_REWRITE_BASE_URL + "reimbmt/list")
            .addJSONObjectBody(params)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(
                ReimbmtModel::class.java,
                object : ParsedRequestListener<ReimbmtModel> {
                    override fun onResponse(response: ReimbmtModel?) {
                        reimbmtList.value = response
                    }

                    override fun onError(anError: ANError?) {
                        errorResponse.value = anError
                        CommonUtils.logApiError("Reimbmt List - API - Error - " + anError)
                    }

                })

    }

    /**
     * One method serves both create and update. userID fills both user_id and loggedin_user, and
     * reimbmt_data is sent as a plain JSON string value.
     */
    fun AddReimbursement(
        userID: String, cmpID: String?, form_date: String, to_date: String, reimbmt_data: String,
        reimbmt_type: ArrayList<Int>, reimbmt_id: String
    ) {

        val params = JSONObject();


        try {

            params.put("timezone", TimeZone.getDefault().getID());
            params.put("version_code", CommonUtils.getAppVersion(context)!!);
            params.put("version", CommonUtils.getAppVersion(context)!!);
            params.put("app_build", CommonUtils.getAppVersionCode(context));
            params.put("platform", "android");

            params.put("cmp_id", cmpID);
            params.put("user_id", userID);
            params.put("loggedin_user", userID);
            params.put("from_date", form_date);
            params.put("to_date", to_date);
            // Unlike the list filters, reimbmt_type is always sent as an array, even when it is
            // empty.
            params.put("reimbmt_type", JavaUtils.returnJsonArray(reimbmt_type));
            params.put("reimbmt_data", reimbmt_data);
            params.put("reimbmt_id", reimbmt_id);

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // An empty id creates a new reimbursement, otherwise the existing one is updated
        var urlPrefix = if(reimbmt_id == "")"reimbmt/create" else "reimbmt/update"

        // On create, the body still carries reimbmt_id as an empty string, and both endpoints
        // report into reimbmtAdd.
        AndroidNetworking.post(Constant.ADMIN_REWRITE_BASE_URL + urlPrefix)
            .addJSONObjectBody(params)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(
                ParentResponseModel::class.java,
                object : ParsedRequestListener<ParentResponseModel> {
                    override fun onResponse(response: ParentResponseModel?) {
                        reimbmtAdd.value = response
                    }

                    override fun onError(anError: ANError?) {
                        errorResponse.value = anError
                        CommonUtils.logApiError("Reimbmt Add - API - Error - " + anError)
                    }

                })
    }

    /**
     * Fetches metadata with a GET whose ids are placed in the path. Kotlin string concatenation
     * turns a null cmpId or userId into the text null in the URL.
     */
    fun reimbmtFilterlist(cmpId: String?, userId: String?) {

        AndroidNetworking.get(Constant.ADMIN_REWRITE_BASE_URL + "reimbmt/meta/" + cmpId + "/" + userId)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(
                ReimbmtStatusModel::class.java,
                object : ParsedRequestListener<ReimbmtStatusModel> {
                    override fun onResponse(response: ReimbmtStatusModel?) {
                        // The reply is stored as-is, null included, for observers of
                        // reimbmtFilterData.
                        reimbmtFilter.value = response
                    }

                    override fun onError(error: ANError) {
                        errorResponse.value = error
                        CommonUtils.logApiError("Reimbmt Add - API - Error - " + error)
                    }

                })
    }

    /**
     * Ids arrive as Int here, while reimbmt_id is a nullable String. If it is null, the key is
     * left out of the body.
     */
    fun getReimbursementDetails(
        cmpID: Int,
        reimbmt_id: String?,
        userID: Int,
        loggedin_user: Int
    )
    {

        val params = JSONObject();

        try {

            params.put("timezone", TimeZone.getDefault().getID());
            params.put("version_code", CommonUtils.getAppVersion(context)!!);
            params.put("version", CommonUtils.getAppVersion(context)!!);
            params.put("app_build", CommonUtils.getAppVersionCode(context));
            params.put("platform", "android");
            params.put("reimbmt_id", reimbmt_id);
            params.put("cmp_id", cmpID);
            params.put("user_id", userID);
            params.put("loggedin_user", loggedin_user);

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        AndroidNetworking.post(Constant.ADMIN_REWRITE_BASE_URL + "reimbmt/details")
            .addJSONObjectBody(params)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(
                DetailsResponseModel::class.java,
                object : ParsedRequestListener<DetailsResponseModel> {
                    override fun onResponse(response: DetailsResponseModel?) {
                        // postValue may be called from any thread and is delivered later on the
                        // main thread. If two replies are posted before that delivery, observers
                        // see only the last one.
                        reimbmtDetail.postValue(response)
                    }

                    override fun onError(anError: ANError?) {
                        errorResponse.value = anError
                        CommonUtils.logApiError("Reimbmt List - API - Error - " + anError)
                    }

                })
    }

    /**
     * Deletes one or several reimbursements in one call. An empty id list is sent as an empty
     * string, and check_status is passed through unchanged.
     */
    fun deleteReimbursementDetails(
        cmpID: Int,
        reimbmt_id: ArrayList<String>,
        user_id: String?,
        bulk: Boolean,
        check_status: Int,
        token: String
    ) {

        val params = JSONObject();

        try {

            params.put("timezone", TimeZone.getDefault().getID());
            params.put("version_code", CommonUtils.getAppVersion(context)!!);
            params.put("version", CommonUtils.getAppVersion(context)!!);
            params.put("app_build", CommonUtils.getAppVersionCode(context));
            params.put("platform", "android");
            params.put("reimbmt_id", if (reimbmt_id.size > 0) JavaUtils.returnJsonArray(reimbmt_id) else "");
            params.put("loggedin_user", user_id);
            params.put("cmp_id", cmpID);
            params.put("check_status", check_status);
            // The token is added only for bulk deletes. A single delete sends no token key.
            if(bulk == true){
            params.put("token", token);
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        AndroidNetworking.post(Constant.ADMIN_REWRITE_BASE_URL + "reimbmt/delete")
            .addJSONObjectBody(params)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(
                ParentResponseModel::class.java,
                object : ParsedRequestListener<ParentResponseModel> {
                    override fun onResponse(response: ParentResponseModel?) {
                        // The delete reply goes to its own LiveData, separate from the status
                        // updates.
                        reimbmtDeleted.postValue(response)
                    }

                    override fun onError(anError: ANError?) {
                        errorResponse.value = anError
                        CommonUtils.logApiError("Reimbmt List - API - Error - " + anError)
                    }

                })
    }

    /**
     * Updates the status of a single reimbursement. Its reply shares reimbmtStatusUpdated with
     * updateBulkStatusReimbursement.
     */
    fun updateStatusReimbursement(
        cmpID: Int,
        feedback: String?,
        reimbmt_id: String?,
        loggedin_user: Int, reimbmt_status:Int
    )
    {

        val params = JSONObject();

        try {

            params.put("timezone", TimeZone.getDefault().getID());
            params.put("version_code", CommonUtils.getAppVersion(context)!!);
            params.put("version", CommonUtils.getAppVersion(context)!!);
            params.put("app_build", CommonUtils.getAppVersionCode(context));
            params.put("platform", "android");
            // A null feedback removes the key, so the server receives no feedback field rather
            // than a null.
            params.put("feedback", feedback);
            params.put("loggedin_user", loggedin_user);
            params.put("reimbmt_status", reimbmt_status);
            params.put("reimbmt_id", reimbmt_id);
            params.put("cmp_id", cmpID);

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        AndroidNetworking.post(Constant.ADMIN_REWRITE_BASE_URL + "reimbmt/update_status")
            .addJSONObjectBody(params)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(
                ParentResponseModel::class.java,
                object : ParsedRequestListener<ParentResponseModel> {
                    override fun onResponse(response: ParentResponseModel?) {
                        reimbmtStatusUpdated.postValue(response)
                    }

                    override fun onError(anError: ANError?) {
                        errorResponse.value = anError
                        CommonUtils.logApiError("Reimbmt List - API - Error - " + anError)
                    }

                })
    }

    /**
     * Bulk status change for a list of ids. Unlike deleteReimbursementDetails, the token is always
     * sent here, whatever its value.
     */
    fun updateBulkStatusReimbursement(
        cmpID: Int,
        feedback: String?,
        userID: Int,
        reimbmt_status: Int,
        reimbmt_id: ArrayList<String>,
        check_status: Int,
        token: String
    )
    {

        val params = JSONObject();

        try {

            params.put("timezone", TimeZone.getDefault().getID());
            params.put("version_code", CommonUtils.getAppVersion(context)!!);
            params.put("version", CommonUtils.getAppVersion(context)!!);
            params.put("app_build", CommonUtils.getAppVersionCode(context));
            params.put("platform", "android");

            params.put("loggedin_user", userID);
            params.put("reimbmt_status", reimbmt_status);
            // An empty id list becomes an empty string, the same as in the list and delete bodies.
            params.put("reimbmt_id", if (reimbmt_id.size > 0) JavaUtils.returnJsonArray(reimbmt_id) else "");
            params.put("cmp_id", cmpID);
            params.put("check_status", check_status);
            params.put("token", token);
            params.put("feedback", feedback);

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        AndroidNetworking.post(Constant.ADMIN_REWRITE_BASE_URL + "reimbmt/bulk_status")
            .addJSONObjectBody(params)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(
                ParentResponseModel::class.java,
                object : ParsedRequestListener<ParentResponseModel> {
                    override fun onResponse(response: ParentResponseModel?) {
                        // This writes the same LiveData as the single status update, so one
                        // observer handles both kinds of reply.
                        reimbmtStatusUpdated.postValue(response)
                    }

                    override fun onError(anError: ANError?) {
                        errorResponse.value = anError
                        CommonUtils.logApiError("Reimbmt List - API - Error - " + anError)
                    }

                })
    }

    /**
     * Sends a body that the caller builds. Nothing is added here, so if the time zone, version or
     * company fields are needed, the caller must include them.
     */
    fun reimbmtCheckinList(jsonObject: JSONObject) {
        AndroidNetworking.post(Constant.ADMIN_REWRITE_BASE_URL + "getCheckinList")
            .addJSONObjectBody(jsonObject)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(
                ReimbmtCheckinModel::class.java,
                object : ParsedRequestListener<ReimbmtCheckinModel> {
                    override fun onResponse(response: ReimbmtCheckinModel?) {
                        reimbmtCheckinList.value = response
                        // Logs the parsed reply under a generic tag, in addition to publishing it
                        // to reimbmtCheckinList.
                        Log.d("TAG", "PlaceResponseDTO $response")
                    }

                    override fun onError(error: ANError) {
                        errorResponse.value = error
                        Log.d("TAG", "PlaceResponseDTO $error")
                    }

                })
    }
}
