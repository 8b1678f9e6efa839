/*
 * Sends this screen's server requests and exposes each result through MutableLiveData fields for
 * observers. Each request method builds a JSON body from the caller's ids plus platform, timezone
 * and app build. It posts or gets with AndroidNetworking, and the async callback writes either the
 * parsed model or the ANError into a field. The getter methods return those same field objects, so
 * a screen observes a getter and then calls the matching request method. Error channels are
 * shared: errorResponse takes form, OTP and country list failures, and externalListErrorResponse
 * takes both external list and customer list failures.
 */
package com.sytaria.ui.settings

import android.app.Application
import android.content.Context
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.CustomerContact
import com.sytaria.data.model.ExternalListModel
import com.sytaria.data.model.FormResponse
import com.sytaria.data.model.ListPaginationModel
import com.sytaria.data.model.VerifyPinModel
import com.sytaria.ui.leads.model.CountryListResponseModel
import com.sytaria.ui.leads.model.GetCountryListResponseModel
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.Constant

import java.util.TimeZone

import org.json.JSONException
import org.json.JSONObject

class MeetingNotesViewModel(application: Application) : AndroidViewModel(application){

    /**
     * Set from getForm's callback, after the requested form_type has been copied into the nested
     * response.
     */
    var formResponseData = MutableLiveData<FormResponse>()
    /**
     * Shared error channel written by getForm, getRequestOTP and getCountryListData, so this field
     * alone does not tell an observer which call failed.
     */
    var errorResponse = MutableLiveData<ANError>()
    var requestOTPResponse = MutableLiveData<VerifyPinModel>()
    var contactResponseData = MutableLiveData<CustomerContact>()
    /**
     * Only getContact writes here, so its failures never reach errorResponse.
     */
    var contactErrorResponse = MutableLiveData<ANError>()
    var externalListModel = MutableLiveData<ExternalListModel>()
    /**
     * Written by both getExternalData and getListPagination; none of the getters below returns it,
     * so observers read the field directly.
     */
    var externalListErrorResponse = MutableLiveData<ANError>()
    var listPaginationData = MutableLiveData<ListPaginationModel>()
    /**
     * Holds only the inner response part of the country list reply, and is null when the reply or
     * that part is missing.
     */
    var countriesModel = MutableLiveData<CountryListResponseModel?>()


    /**
     * Posts the form request; isEditForm is sent as editForm and selectedValue as limit_field_val.
     */
    fun getForm(user_id: String, activity_id: String,cmp_id: String, form_id: String, form_type: String,
                is_task_enabled: Int, lat: String, lng: String, reimbmt_id: String, isEditForm: Boolean, req_type:String, selectedValue: String) {
        val url = Constant.API_BASE_URL + "form/getform"
        val inputData = JSONObject().apply {
            put("user_id", user_id)
            put("platform", "Android")
            put("cmp_id", cmp_id)
            put("activity_id", activity_id)
            put("form_id", form_id)
            put("reimbmt_id", reimbmt_id)
            put("editForm", isEditForm)
            put("form_type", form_type)
            put("is_task_enabled", is_task_enabled)
            put("lat", lat)
            put("lng", lng)
            put("limit_field_val", selectedValue)
            put("req_type", req_type)
            // The timezone id is the device default at request time, for example Asia/Kolkata.
            put("timezone", TimeZone.getDefault().id)
            put("version", CommonUtils.getAppVersion(BaseApplication.baseApplication))
            put("app_build",CommonUtils.getAppVersionCode(BaseApplication.baseApplication))

        }
        AndroidNetworking.post(url).addJSONObjectBody(inputData).setPriority(Priority.HIGH).build()
            .getAsObject(FormResponse::class.java, object : ParsedRequestListener<FormResponse> {
                override fun onResponse(response: FormResponse?) {
                    Log.d("res", response.toString())
                    // Overwrites the returned form_type with the requested one, so observers see
                    // the type they asked for even if the server sends another; a null response or
                    // null inner response skips this, and null is still delivered.
                    response?.response?.form_type = form_type
                    // Assigning .value is the synchronous LiveData setter, which LiveData permits
                    // only on the main thread.
                    formResponseData.value = response
                }

                override fun onError(anError: ANError?) {
                    errorResponse.value = anError
                    CommonUtils.logApiError("Get Form - API - Error - $anError")
                }
            })
    }

    /**
     * Getters hand back the field itself, so observers attached before a request catch its result;
     * reassigning one of these var fields later would leave existing observers on the old object.
     */
    fun getFormResponse(): MutableLiveData<FormResponse> {
        return formResponseData
    }

    fun getError(): MutableLiveData<ANError> {
        return errorResponse
    }

    fun getContactResponse(): MutableLiveData<CustomerContact> {
        return contactResponseData
    }

    fun getExternalListResponse(): MutableLiveData<ExternalListModel> {
        return externalListModel
    }

    fun getListPaginationResponse(): MutableLiveData<ListPaginationModel> {
        return listPaginationData
    }

    fun getContactError(): MutableLiveData<ANError> {
        return contactErrorResponse
    }

    fun CountriesModel(): MutableLiveData<CountryListResponseModel?> {
        return countriesModel
    }

    fun getResponseOTP(): MutableLiveData<VerifyPinModel> {
        return requestOTPResponse
    }

    /**
     * Sends the caller's JSON unchanged to the send_otp endpoint; the parsed result goes to
     * requestOTPResponse and failures go to the shared errorResponse.
     */
    fun getRequestOTP(input: JSONObject) {

        AndroidNetworking.post(Constant.REWRITE_API_BASE_URL + "send_otp")
            .addJSONObjectBody(input)
            .setTag("test")
            .setPriority(Priority.MEDIUM)
            .build().getAsObject(
                VerifyPinModel::class.java,
                object : ParsedRequestListener<VerifyPinModel> {
                    override fun onResponse(response: VerifyPinModel) {
                        requestOTPResponse.value = response

                    }

                    override fun onError(anError: ANError?) {
                        errorResponse.value = anError
                    }
                })
    }



    /**
     * Declares JSONException for Java callers, since JSONObject.put may throw it while building
     * the body.
     */
    @Throws(JSONException::class)
    fun getContact(user_id: String,cmp_id: String, customer_id: String,context: Context) {
        val url = Constant.API_BASE_URL + "customer/getContact"
        val inputData = JSONObject().apply {
            put("user_id", user_id)
            put("platform", "Android")
            put("cmp_id", cmp_id)
            put("customer_id", customer_id)
            // Unlike getForm, the build number is read from the passed context rather than from
            // BaseApplication.
            put("app_build",CommonUtils.getAppVersionCode(context))
            put("timezone",TimeZone.getDefault().id)
        }

        AndroidNetworking.post(url).addJSONObjectBody(inputData).setPriority(Priority.HIGH).build()
            .getAsObject(CustomerContact::class.java, object : ParsedRequestListener<CustomerContact> {
                override fun onResponse(response: CustomerContact?) {
                    Log.d("res", response.toString())
                    contactResponseData.value = response
                }

                override fun onError(anError: ANError?) {
                    CommonUtils.logApiError("GetContact - API - Error - $anError")
                    contactErrorResponse.value = anError
                }
            })
    }

    /**
     * Posts to whatever URL the caller supplies rather than a fixed endpoint; search is sent as
     * query and next as the after cursor.
     */
    fun getExternalData(url: String, search: String, next: String, limit: Int,context: Context) {
        val inputData = JSONObject().apply {
            put("query", search)
            put("after", next)
            put("limit", limit)
            put("platform", "android")
            put("app_build",CommonUtils.getAppVersionCode(context))
            put("timezone",TimeZone.getDefault().id)
        }

        AndroidNetworking.post(url).addJSONObjectBody(inputData).setPriority(Priority.HIGH).build()
            .getAsObject(ExternalListModel::class.java, object : ParsedRequestListener<ExternalListModel> {
                override fun onResponse(response: ExternalListModel?) {
                    Log.d("res", response.toString())
                    externalListModel.value = response
                }

                override fun onError(anError: ANError?) {
                    CommonUtils.logApiError("GetContact - API - Error - $anError")
                    externalListErrorResponse.value = anError
                }
            })
    }

    /**
     * page goes out as page_no, and both page and limit stay strings in the body.
     */
    fun getListPagination(customer_name: String, page: String, field_id: String, form_type: String, user_id: String, cmp_id: String, lat: String, lng: String,limit: String,context: Context) {
        val inputData = JSONObject().apply {
            put("customer_name", customer_name)
            put("page_no", page)
            put("field_id", field_id)
            put("form_type", form_type)
            put("cmp_id", cmp_id)
            put("user_id", user_id)
            put("lat", lat)
            put("lng", lng)
            put("limit", limit)
            put("timezone", TimeZone.getDefault().id)
            // The !! turns a null app version into a NullPointerException here, before any request
            // is sent; version_code and version carry the same value.
            put("version_code", CommonUtils.getAppVersion(context)!!)
            put("version", CommonUtils.getAppVersion(context)!!)
            put("app_build",CommonUtils.getAppVersionCode(context))
            put("platform", "android")
        }

        AndroidNetworking.post(Constant.API_BASE_URL+ "customer_list").addJSONObjectBody(inputData).setPriority(Priority.HIGH).build()
            .getAsObject(ListPaginationModel::class.java, object : ParsedRequestListener<ListPaginationModel> {
                override fun onResponse(response: ListPaginationModel?) {
                    Log.d("res", response.toString())
                    listPaginationData.value = response
                }

                override fun onError(anError: ANError?) {
                    CommonUtils.logApiError("GetContact - API - Error - $anError")
                    // Failures land in externalListErrorResponse, the same field that
                    // getExternalData uses.
                    externalListErrorResponse.value = anError
                }
            })
    }

    /**
     * Requests the country list with a GET to the admin base URL and delivers only the nested
     * response part to countriesModel.
     */
    fun getCountryListData(user_id: String) {

        val inputData = JSONObject().apply {
            put("created_by", user_id)
            put("version_code", CommonUtils.getAppVersion(BaseApplication.baseApplication))
            put("version", CommonUtils.getAppVersion(BaseApplication.baseApplication))
            put("app_build",CommonUtils.getAppVersionCode(BaseApplication.baseApplication))
            put("platform", "android")

        }

        AndroidNetworking.get(Constant.ADMIN_REWRITE_BASE_URL + "country_list").setPriority(Priority.MEDIUM).build()
            .getAsObject(GetCountryListResponseModel::class.java,
                object : ParsedRequestListener<GetCountryListResponseModel> {
                    override fun onResponse(response: GetCountryListResponseModel?) {
                        Log.d("res", "GetCountryListResponseDTO " + response?.response?.countries?.size)
                        // postValue queues the update onto the main thread, unlike the direct
                        // .value assignments elsewhere, and delivers null when the reply or its
                        // response part is absent.
                        countriesModel.postValue(response?.response)

                    }

                    override fun onError(error: ANError) {

                        // Country list failures share errorResponse with getForm and the OTP call,
                        // and the log text matches getForm's.
                        errorResponse.value = error
                        CommonUtils.logApiError("Get Form - API - Error - $error")
                    }
                })


    }


}
