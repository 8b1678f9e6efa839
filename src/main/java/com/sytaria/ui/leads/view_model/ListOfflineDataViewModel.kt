/*
 * Requests paged lead lists and lead deletions from the admin server as JSON POST bodies, and
 * publishes the outcomes through LiveData that a screen observes. Both requests post true to
 * isApiCallInProgress before sending, and every callback posts false again. A successful list
 * updates maxPageCount, leadModelList and isLoadMore. Any failure goes through errorOccurred,
 * which raises isErrorOccurred while the text waits in the plain errorMessage field for
 * fetchErrorMessage. A successful delete is published in deleteRespone.
 */
package com.sytaria.ui.leads.view_model

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.gson.JsonArray
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.UserDetails
import com.sytaria.ui.leads.model.LeadModel
import com.sytaria.ui.leads.model.LeadResponseModel
import com.sytaria.ui.leads.model.ParentResponseModel
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.Constant

import java.util.TimeZone

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ListOfflineDataViewModel: ViewModel() {

    val TAG = "LeadViewModel"
    /**
     * Posted false when a page came back shorter than the requested limit and true when it was
     * full, so a caller knows whether to ask for another page.
     */
    var isLoadMore: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Page count from the last successful list response, or 0 if the server sent none;
     * getLeadCount returns this value.
     */
    var maxPageCount : Int = 0
    var leadModelList: MutableLiveData<List<LeadModel>> = MutableLiveData()
    var deleteRespone: MutableLiveData<ParentResponseModel> = MutableLiveData()
    var isApiCallInProgress: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * A plain string rather than LiveData, so it changes without notifying anyone; readers pick it
     * up through fetchErrorMessage once isErrorOccurred fires.
     */
    var errorMessage: String?= "No error"
    var isErrorOccurred: MutableLiveData<Boolean> = MutableLiveData()

    fun getLeadCount (): Int {
        return maxPageCount
    }

    fun getIsLoadMore(): MutableLiveData<Boolean> {
        return isLoadMore
    }
    fun fetchErrorMessage() : String? {
        return errorMessage
    }

    fun getIsErrorOccurred() : MutableLiveData<Boolean> {
        return isErrorOccurred
    }

    fun getleadModelList(): MutableLiveData<List<LeadModel>> {
        return leadModelList
    }

    fun getIsDeleted() :MutableLiveData<ParentResponseModel> {
        return deleteRespone
    }

    fun getIsApiCallInProgress() :MutableLiveData<Boolean> {
        return isApiCallInProgress
    }

    /**
     * Fetches one page, sending page as page_no and Constant.MAX_COUNTS as the string limit;
     * results arrive asynchronously through the LiveData fields rather than as a return value.
     */
    @Throws(JSONException::class)
    fun getLeadList(page: Int, userData: UserDetails, search_data : String?) {
        Log.i("Api Called lead list", "Page Count" + page)
        isApiCallInProgress.postValue(true)

        val jsonObject = JSONObject()
        jsonObject.put("created_by", userData.user_id)
        jsonObject.put("cmp_id", userData.cmp_id)
        jsonObject.put("loggedin_user", userData.user_id)
        jsonObject.put("timezone", TimeZone.getDefault().id)
        jsonObject.put("limit", Constant.MAX_COUNTS.toString())
        jsonObject.put("page_no", page)
        jsonObject.put("version_code", CommonUtils.getAppVersion(BaseApplication.baseApplication))
        jsonObject.put("version", CommonUtils.getAppVersion(BaseApplication.baseApplication))
        jsonObject.put("app_build",
            CommonUtils.getAppVersionCode(BaseApplication.baseApplication))
        jsonObject.put("platform", "android")

        // A null or empty search is left out of the body entirely instead of being sent as an
        // empty filter.
        if (search_data != null && search_data.length > 0)
        {
            jsonObject.put("search_data", search_data)
        }

        AndroidNetworking.post(Constant.ADMIN_BASE_URL + "lead/list")
            .apply {
                addJSONObjectBody(jsonObject)
            }
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(LeadResponseModel::class.java,
                object : ParsedRequestListener<LeadResponseModel> {

                    override fun onResponse(response: LeadResponseModel?) {
                        isApiCallInProgress.postValue(false)
                        Log.d(TAG, "LeadList sucess "+ response?.response?.leadList?.size)
                            // Only response code "1" counts as success; a null response also lands
                            // in the failure branch, which leaves errorMessage null.
                            if (response?.responseCode == "1") {
                                maxPageCount = response.response?.pageCount ?: 0
                                Log.d(TAG, "list size "+ (response.response?.leadList?.size ?: 0) +  "Max page count" + maxPageCount)
                                leadModelList.postValue(response?.response?.leadList ?: ArrayList<LeadModel>())
                                // A missing list is posted as an empty list and counts as size 0.
                                // For example, if MAX_COUNTS is 10, a page of 10 leads keeps
                                // load-more on, while 7 leads or a missing list turn it off.
                                if ((response?.response?.leadList?.size ?: 0) < Constant.MAX_COUNTS) {
                                    isLoadMore.postValue(false)
                                } else {
                                    isLoadMore.postValue(true)
                                }
                            }
                            else {
                                errorOccurred()
                                // Assigned after errorOccurred because that call blanks
                                // errorMessage; swapping the two lines would lose the server's
                                // message.
                                errorMessage = response?.responseMessage
                            }
                    }

                    override fun onError(anError: ANError?) {
                        isApiCallInProgress.postValue(false)
                        // A transport or parse failure leaves errorMessage blank, as errorOccurred
                        // set it, with no detail taken from the error.
                        errorOccurred()
                    }
                })
    }

    /**
     * Asks the server to delete one lead, identified by its encrypted_lead_id sent as a
     * one-element JSON array under lead_id.
     */
    @Throws(JSONException::class)
    fun deleteLead(model : LeadModel, userData : UserDetails) {
        isApiCallInProgress.postValue(true)

        val leadArray = JsonArray()
        leadArray.add(model.encrypted_lead_id)

        val jsonObject = JSONObject()
        jsonObject.put("cmp_id", userData.cmp_id)
        jsonObject.put("loggedin_user", userData.user_id)
        jsonObject.put("timezone", TimeZone.getDefault().id)
        val lead_ids = JSONArray()
        lead_ids.put(model.encrypted_lead_id)
        jsonObject.put("lead_id", lead_ids)
        jsonObject.put("version_code", CommonUtils.getAppVersion(BaseApplication.baseApplication))
        jsonObject.put("version", CommonUtils.getAppVersion(BaseApplication.baseApplication))
        jsonObject.put("app_build",
            CommonUtils.getAppVersionCode(BaseApplication.baseApplication))
        jsonObject.put("platform", "android")

        AndroidNetworking.post(Constant.ADMIN_BASE_URL + "lead/delete")
            .apply {
                addJSONObjectBody(jsonObject)
            }
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(ParentResponseModel::class.java,
                object : ParsedRequestListener<ParentResponseModel> {

                    override fun onResponse(response: ParentResponseModel?) {
                        isApiCallInProgress.postValue(false)
                        // Success here is judged by the responseStatus text, not by the
                        // responseCode that the list request checks.
                        if (response?.responseStatus == "Success") {
                            // Direct assignment notifies observers at once and, unlike the
                            // postValue calls around it, must run on the main thread.
                            deleteRespone.value = response
                        }
                        else {
                            errorOccurred()
                            errorMessage = response?.responseMessage
                        }
                    }

                    override fun onError(error: ANError) {
                        isApiCallInProgress.postValue(false)
                        errorOccurred()
                    }

                })
    }

    /**
     * Shared failure path for both requests; it blanks errorMessage, so callers holding a server
     * message must assign it afterwards.
     */
    fun errorOccurred() {
        isApiCallInProgress.postValue(false)
        isErrorOccurred.postValue(true)
        errorMessage = ""
    }

}
