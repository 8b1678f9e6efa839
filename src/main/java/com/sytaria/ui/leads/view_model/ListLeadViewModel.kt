/*
 * Loads pages of leads and deletes single leads through server endpoints, publishing progress,
 * results and failures in LiveData for an observing screen. getLeadList sends company, user,
 * paging and app-version fields with the device time zone. It then posts the lead list, records
 * the server's pageCount, and sets isLoadMore by comparing the page size with Constant.MAX_COUNTS.
 * deleteLead sends the lead's encrypted id in a one-element array and stores a successful reply in
 * deleteRespone. Every callback of both requests clears isApiCallInProgress, and failures go
 * through errorOccurred, after which a server message, when there is one, replaces errorMessage.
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
import org.json.JSONObject

class ListLeadViewModel : ViewModel() {
    val TAG = "LeadViewModel"
    var leadModelList = MutableLiveData<List<LeadModel>>()
    var deleteRespone = MutableLiveData<ParentResponseModel>()
    var isApiCallInProgress = MutableLiveData<Boolean>()
    var errorMessage: String? = "No error"
    var isErrorOccurred = MutableLiveData<Boolean>()
    var isLoadMore = MutableLiveData<Boolean>()
    /**
     * Holds pageCount from the last successful list response, or 0 when it is absent. It is
     * assigned before leadModelList is posted, so an observer of the list reads the new value
     * through getLeadCount.
     */
    var maxPageCount=0

    fun getLeadCount()  = maxPageCount

  fun getIsLoadMore(): MutableLiveData<Boolean> = isLoadMore

    fun fetchErrorMessage(): String? {
        return errorMessage
    }

    fun getIsErrorOccurred(): MutableLiveData<Boolean> {
        return isErrorOccurred
    }

    fun getleadModelList(): MutableLiveData<List<LeadModel>> = leadModelList

    fun getIsDeleted(): MutableLiveData<ParentResponseModel> = deleteRespone
    fun getIsApiCallInProgress(): MutableLiveData<Boolean> {
        return isApiCallInProgress
    }

    /**
     * page is passed through as page_no. Each response replaces the list value rather than
     * appending, so combining pages is left to the observer.
     */
    fun getLeadList(page: Int, userData: UserDetails, search_data: String?) {
        Log.i("Api Called lead list","Page Count"+page)
        isApiCallInProgress.postValue(true)
        val `object` = JSONObject()
        // The same user_id fills both created_by and loggedin_user.
        `object`.put("created_by", userData.user_id)
        `object`.put("cmp_id", userData.cmp_id)
        `object`.put("loggedin_user", userData.user_id)
        `object`.put("timezone", TimeZone.getDefault().id)
        // limit is sent as a string, while the size check in onResponse compares against the same
        // constant as a number.
        `object`.put("limit", Constant.MAX_COUNTS.toString())
        `object`.put("page_no", page)
        // version_code and version both carry getAppVersion, while the build code goes in
        // app_build.
        `object`.put("version_code", CommonUtils.getAppVersion(BaseApplication.baseApplication))
        `object`.put("version", CommonUtils.getAppVersion(BaseApplication.baseApplication))
        `object`.put(
            "app_build",
            CommonUtils.getAppVersionCode(BaseApplication.baseApplication)
        )
        `object`.put("platform", "android")
        // search_data is left out when it is null or empty.
        if (search_data != null && search_data.isNotEmpty())
            `object`.put("search_data", search_data)
        AndroidNetworking.post(Constant.ADMIN_BASE_URL + "lead/list")
            .addJSONObjectBody(`object`)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(LeadResponseModel::class.java, object : ParsedRequestListener<LeadResponseModel> {
                override fun onResponse(response: LeadResponseModel?) {
                    isApiCallInProgress.postValue(false)
                    Log.d(TAG,"LeadList sucess "+response?.response?.leadList?.size)
                    if (response?.responseCode == "1") {
                        // Falls back to 0 when response or pageCount is null.
                        maxPageCount=response.response?.pageCount?:0
                        Log.d(TAG,"list size "+(response.response?.leadList?.size?:0)+"Max page count"+maxPageCount)

                        // A missing leadList is posted as an empty list, so a successful reply
                        // never delivers null to observers.
                        leadModelList.postValue(response.response?.leadList ?: ArrayList<LeadModel>())
                        // A page shorter than MAX_COUNTS is taken as the last one. If the limit
                        // were 10, 7 leads would post false and 10 would post true, so an exactly
                        // full final page still allows one more load, which returns empty.
                        if ((response.response?.leadList?.size?:0)<Constant.MAX_COUNTS)
                        isLoadMore.postValue(false)
                        else
                            isLoadMore.postValue(true)
                    } else {
                        errorOccurred()
                        errorMessage = response?.responseMessage
                    }
                }

                override fun onError(anError: ANError?) {
                    isApiCallInProgress.postValue(false)
                    errorOccurred()
                }
            })
    }

    /**
     * Deletes one lead by its encrypted_lead_id. A successful reply goes to deleteRespone, and
     * this method does not reload leadModelList itself.
     */
    fun deleteLead(model : LeadModel , userData: UserDetails) {
        isApiCallInProgress.postValue(true)
        val leadIds = JsonArray()
        leadIds.add(model.encrypted_lead_id)
        val body = JSONObject()
        body.put("cmp_id", userData.cmp_id)
        body.put("loggedin_user", userData.user_id)
        body.put("timezone", TimeZone.getDefault().id)
        // The org.json array nests properly inside the JSONObject body, so lead_id reaches the
        // server as a one-element list.
        val leadIdArray = JSONArray()
        leadIdArray.put(model.encrypted_lead_id)
        body.put("lead_id", leadIdArray)
        body.put(
            "version_code",
            CommonUtils.getAppVersion(BaseApplication.baseApplication)
        )
        body.put("version", CommonUtils.getAppVersion(BaseApplication.baseApplication))
        body.put(
            "app_build",
            CommonUtils.getAppVersionCode(BaseApplication.baseApplication)
        )
        body.put("platform", "android")
        AndroidNetworking.post(Constant.ADMIN_BASE_URL + "lead/delete")
            .addJSONObjectBody(body)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(ParentResponseModel::class.java, object : ParsedRequestListener<ParentResponseModel>
            {

                override fun onResponse(response: ParentResponseModel?) {
                    isApiCallInProgress.postValue(false)
                    // Success is judged by responseStatus "Success" here, not by the responseCode
                    // check that the list call uses.
                    if (response?.responseStatus == "Success") {
                        // setValue updates synchronously and must run on the main thread, unlike
                        // the postValue calls elsewhere in this class.
                        deleteRespone.value = response
                    } else {
                        errorOccurred()
                        errorMessage = response?.responseMessage
                    }
                }

                // Transport or parse failures leave errorMessage blank, since no server message is
                // available.
                override fun onError(anError: ANError) {
                    isApiCallInProgress.postValue(false)
                    errorOccurred()
                }
            })
    }


    /**
     * Shared failure path for both requests: clears the busy flag, raises isErrorOccurred and
     * blanks errorMessage before any caller assigns a server message.
     */
    fun errorOccurred() {
        isApiCallInProgress.postValue(false)
        isErrorOccurred.postValue(true)
        errorMessage = ""
    }

}
