/*
 * Loads one lead's details and deletes a lead through JSON POST requests, exposing results, error
 * text and a progress flag as LiveData. Each request posts true to isApiCallInProgress first, and
 * each callback posts false after publishing its result. Error text here is itself LiveData. A
 * delete reports both success and failure through deleteRespone.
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
import com.sytaria.ui.leads.model.CreateLeadModel
import com.sytaria.ui.leads.model.ParentResponseModel
import com.sytaria.ui.leads.model.ViewLeadResponseModel
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.Constant

import java.util.TimeZone

import org.json.JSONArray
import org.json.JSONObject

class ViewLeadViewModel : ViewModel() {
    val TAG = "LeadViewModel"
    var leadModel: MutableLiveData<CreateLeadModel> = MutableLiveData()
    var isApiCallInProgress: MutableLiveData<Boolean> = MutableLiveData()
    var isLeadExists: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Receives the server's responseMessage when a details request is rejected, or the network
     * error detail; it is posted null when no response body was parsed.
     */
    var errorMessage: MutableLiveData<String> = MutableLiveData()
    var deleteRespone: MutableLiveData<ParentResponseModel> = MutableLiveData()

    fun getLeadExists(): MutableLiveData<Boolean> {
        return isLeadExists
    }

    fun errorMessage(): MutableLiveData<String> {
        return errorMessage
    }

    fun getIsApiCallInProgress(): MutableLiveData<Boolean> {
        return isApiCallInProgress
    }

    fun getIsDeleted(): MutableLiveData<ParentResponseModel> {
        return deleteRespone
    }

    fun getleadModel(): MutableLiveData<CreateLeadModel> {
        return leadModel
    }


    /**
     * Requests details for leadId, sent as a plain string with view set to "1"; the parsed lead
     * arrives in leadModel rather than as a return value.
     */
    fun getLead(
        leadId: String,
        userData: UserDetails
    ) {
        isApiCallInProgress.postValue(true)

        val jsonObject = JSONObject()
        jsonObject.put("cmp_id", userData.cmp_id)
        jsonObject.put("loggedin_user", userData.user_id)
        jsonObject.put("timezone", TimeZone.getDefault().id)
        jsonObject.put("lead_id", leadId)
        jsonObject.put("view", "1")
        jsonObject.put("version_code", CommonUtils.getAppVersion(BaseApplication.baseApplication))
        jsonObject.put("version", CommonUtils.getAppVersion(BaseApplication.baseApplication))
        jsonObject.put(
            "app_build",
            CommonUtils.getAppVersionCode(BaseApplication.baseApplication)
        )
        jsonObject.put("platform", "android")

        AndroidNetworking.post(Constant.ADMIN_BASE_URL + "lead/details")
            .apply {
                addJSONObjectBody(jsonObject)
            }
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(
                ViewLeadResponseModel::class.java,
                object : ParsedRequestListener<ViewLeadResponseModel> {

                    override fun onResponse(response: ViewLeadResponseModel?) {
                        // Success needs both a parsed response body and code "1"; anything else,
                        // including a null response, posts responseMessage, which is null in that
                        // case.
                        if (response?.response != null && response.responseCode == "1") {
                            Log.d(TAG, "success " + response.response.lead_first_name)
                            leadModel.postValue(response.response)
                        } else
                            errorMessage.postValue(response?.responseMessage)
                        // Cleared only after the result or error has been posted.
                        isApiCallInProgress.postValue(false)
                    }

                    // The error detail is posted as the message and the progress flag clears.
                    override fun onError(error: ANError) {
                        errorMessage.postValue(error.errorDetail)
                        isApiCallInProgress.postValue(false)

                    }

                })
    }


    /**
     * Deletes a single lead; the id goes into a one-element JSON array under lead_id, the same
     * shape the list screen's delete uses.
     */
    fun deleteLead(encrypted_lead_id: String, userData: UserDetails) {
        isApiCallInProgress.postValue(true)

        val leadArray = JsonArray()
        leadArray.add(encrypted_lead_id)

        val jsonObject = JSONObject()
        jsonObject.put("timezone", TimeZone.getDefault().id)
        jsonObject.put("cmp_id", userData.cmp_id)
        jsonObject.put("loggedin_user", userData.user_id)
        val lead_ids = JSONArray()
        lead_ids.put(encrypted_lead_id)
        jsonObject.put("lead_id", lead_ids)
        jsonObject.put("version_code", CommonUtils.getAppVersion(BaseApplication.baseApplication))
        jsonObject.put("version", CommonUtils.getAppVersion(BaseApplication.baseApplication))
        jsonObject.put(
            "app_build",
            CommonUtils.getAppVersionCode(BaseApplication.baseApplication)
        )
        jsonObject.put("platform", "android")

        AndroidNetworking.post(Constant.ADMIN_BASE_URL + "lead/delete")
            .apply {
                addJSONObjectBody(jsonObject)
            }
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(
                ParentResponseModel::class.java,
                object : ParsedRequestListener<ParentResponseModel> {

                    override fun onResponse(response: ParentResponseModel?) {
                        // Every parsed response is published whatever its status, so observers
                        // must inspect the response themselves to tell success from rejection;
                        // assigning value directly needs the main thread.
                        deleteRespone.value = response
                        isApiCallInProgress.postValue(false)
                    }

                    override fun onError(error: ANError) {
                        // A network failure becomes a new ParentResponseModel with responseMessage
                        // set to the error detail, so failures reach the same observer as
                        // successes.
                        deleteRespone.postValue(ParentResponseModel().apply { responseMessage = error.errorDetail })
                        isApiCallInProgress.postValue(false)

                    }

                })
    }
}
