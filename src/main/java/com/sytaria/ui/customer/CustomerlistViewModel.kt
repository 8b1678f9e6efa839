/*
 * Sends customer requests to a remote admin API and hands each parsed reply to observers through
 * LiveData fields. Every request method builds a JSON body that starts with the same device fields
 * (time zone, app version twice, build code and platform). It then adds its own keys, posts the
 * body with Fast Android Networking and, on success, writes the parsed model into its own LiveData
 * field. Failures from all six requests go to the single shared errorResponse field, so that field
 * alone does not show which call failed. No method depends on another having run first, and a
 * later reply simply replaces the earlier value in its field.
 */
package com.sytaria.ui.customer

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.sytaria.ui.customer.model.AddCustomerModel
import com.sytaria.ui.customer.model.CustomerListFilterModel
import com.sytaria.ui.customer.model.CustomerListModel
import com.sytaria.ui.customer.model.EditCustomerModel
import com.sytaria.ui.leads.model.ParentResponseModel
import com.sytaria.ui.task.model.JavaUtils
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.Constant
import java.util.TimeZone
import org.json.JSONException
import org.json.JSONObject

/**
 * Extends AndroidViewModel so that it can reach the application context, which CommonUtils needs
 * to read the app version for every request body.
 */
class CustomerlistViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Taken once from the Application, so it is not tied to any screen's lifetime; it is only used
     * to fill the version fields.
     */
    private val context = getApplication<Application>().applicationContext

    /**
     * Shared by every request's onError, so it holds only the most recent failure from whichever
     * call failed last.
     */
    var errorResponse = MutableLiveData<ANError>()
    var customerList = MutableLiveData<CustomerListModel>()
    var customerListFilter = MutableLiveData<CustomerListFilterModel>()
    /**
     * Receives the reply from addCustomer for both new and existing customers, since both go to
     * the same endpoint.
     */
    var customerAdd = MutableLiveData<ParentResponseModel>()

    var customerDeleted = MutableLiveData<ParentResponseModel>()

    /**
     * Holds the result of getcustomerCode's validation request.
     */
    var customerCodeResponse = MutableLiveData<ParentResponseModel>()
    /**
     * Holds the single customer record fetched by editCustomerDetails.
     */
    var editCustomerModel = MutableLiveData<EditCustomerModel>()
    /**
     * These getters return the same mutable objects as the public vars, so callers that use them
     * can also write values.
     */
    fun customerDeletedData(): MutableLiveData<ParentResponseModel> {
        return customerDeleted
    }

    fun getEditCustomerData(): MutableLiveData<EditCustomerModel>{
        return editCustomerModel
    }
    fun getCustomerAddData(): MutableLiveData<ParentResponseModel> {
        return customerAdd
    }

    fun customerListData(): MutableLiveData<CustomerListModel> {
        return customerList
    }

    fun customerListFilterData(): MutableLiveData<CustomerListFilterModel> {
        return customerListFilter
    }

    fun customerCodeResponse(): MutableLiveData<ParentResponseModel>{
        return customerCodeResponse
    }

    fun getError(): MutableLiveData<ANError> {
        return errorResponse
    }

    /**
     * Fetches one page of customers, limited by date range, assigned users and a name search; the
     * parsed page replaces the value in customerList.
     */
    fun getCustomerList(
        userID: String,
        cmpID: String?,
        start_date: String,
        end_date: String,
        filter_user_id: ArrayList<Int>,
        page_no: Int,
        limit: Int,
        search: String
    ) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("timezone", TimeZone.getDefault().id)
            // The !! throws a NullPointerException if no version is returned, which the
            // JSONException catch does not handle, so the method throws before any request is
            // sent.
            jsonObject.put("version_code", CommonUtils.getAppVersion(context)!!)
            jsonObject.put("version", CommonUtils.getAppVersion(context)!!)
            jsonObject.put("app_build", CommonUtils.getAppVersionCode(context))
            jsonObject.put("platform", "android")
            jsonObject.put("start_date", start_date)
            jsonObject.put("end_date", end_date)
            jsonObject.put("loggedin_user", userID)
            jsonObject.put("user_id", filter_user_id)
            // For filter_user_id [3, 7], assigned_to becomes a JSON array of 3 and 7. For an empty
            // list it is sent as an empty string instead of an empty array.
            jsonObject.put("assigned_to", if(filter_user_id.size > 0) JavaUtils.returnJsonArray(filter_user_id) else "")
            jsonObject.put("customer_name", search)
            jsonObject.put("customer_selected_ids","")
            jsonObject.put("page_no", page_no)
            jsonObject.put("limit", limit)
            // On Android's org.json, putting a null value removes the key, so a null cmpID means
            // cmp_id is left out of the body rather than sent as null.
            jsonObject.put("cmp_id", cmpID)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        AndroidNetworking.post(Constant.ADMIN_API_URL_V3 + "customer_list")
            .addJSONObjectBody(jsonObject)
            .setPriority(Priority.MEDIUM)
            .build().getAsObject(
                CustomerListModel::class.java,
                object : ParsedRequestListener<CustomerListModel?> {
                    override fun onResponse(response: CustomerListModel?) {
                        // The listener is typed as nullable, so observers of customerList may
                        // receive null.
                        customerList.value = response
                    }

                    // The error is both published to observers and logged through CommonUtils.
                    override fun onError(anError: ANError?) {
                        errorResponse.value = anError
                        CommonUtils.logApiError("Reimbmt List - API - Error - $anError")
                    }
                })
    }

    /**
     * Creates or updates a customer from an AddCustomerModel. Whether it is an update is decided
     * by the customer_id check below.
     */
    fun addCustomer(userID: String?, cmpID: String?, create: AddCustomerModel) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("timezone", TimeZone.getDefault().id)
            jsonObject.put("version_code", CommonUtils.getAppVersion(context)!!)
            jsonObject.put("version", CommonUtils.getAppVersion(context)!!)
            jsonObject.put("app_build", CommonUtils.getAppVersionCode(context))
            jsonObject.put("platform", "android")
            jsonObject.put("cmp_id", cmpID)
            jsonObject.put("loggedin_user", userID)
            jsonObject.put("customer_id", create.customer_id)
            jsonObject.put("custom_id", create.custom_id)
            jsonObject.put("customer_name", create.customer_name)
            jsonObject.put("customer_address", create.customer_address)
            jsonObject.put("others", create.others)
            jsonObject.put("latitude", create.latitude)
            jsonObject.put("longitude", create.longitude)
            jsonObject.put("assigned_to", create.assigned_to)
            // custom_values is converted to a JSON array by JavaUtils before it is placed in the
            // body.
            jsonObject.put("custom_values", JavaUtils.returnJsonArray(create.custom_values))
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // A customer_id of 0 sends no edit key. Any other id, for example 42, adds edit = 1 to the
        // same update/customer request.
        if (create.customer_id != 0) {
            jsonObject.put("edit", 1)
        }

        AndroidNetworking.post(Constant.ADMIN_API_URL_V3 + "update/customer")
            .addJSONObjectBody(jsonObject)
            .setPriority(Priority.MEDIUM)
            .build().getAsObject(
                ParentResponseModel::class.java,
                object : ParsedRequestListener<ParentResponseModel?> {
                    override fun onResponse(response: ParentResponseModel?) {
                        customerAdd.value = response
                    }

                    override fun onError(anError: ANError?) {
                        errorResponse.value = anError
                        CommonUtils.logApiError("Reimbmt Add - API - Error - $anError")
                    }
                })
    }


    /**
     * Fetches the user list used for filtering. Unlike the other requests, it goes to
     * ADMIN_BASE_URL rather than the V3 API path.
     */
    fun customerFilterDataList(cmpID: String?, userID: String?) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("timezone", TimeZone.getDefault().id)
            jsonObject.put("version_code", CommonUtils.getAppVersion(context)!!)
            jsonObject.put("version", CommonUtils.getAppVersion(context)!!)
            jsonObject.put("app_build", CommonUtils.getAppVersionCode(context))
            jsonObject.put("platform", "android")
            jsonObject.put("cmp_id", cmpID)
            // customer_id is sent as the string "0" and role_id as 1 on every call, whatever the
            // caller passes.
            jsonObject.put("customer_id", "0")
            jsonObject.put("loggedin_user", userID)
            jsonObject.put("module", "CUSTOMER")
            jsonObject.put("role_id", 1)
            // The logged-in user id is sent both as loggedin_user and as user_id.
            jsonObject.put("user_id", userID)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        AndroidNetworking.post(Constant.ADMIN_BASE_URL + "lead_users/list")
            .addJSONObjectBody(jsonObject)
            .setPriority(Priority.MEDIUM)
            .build().getAsObject(
                CustomerListFilterModel::class.java,
                object : ParsedRequestListener<CustomerListFilterModel?> {
                    override fun onResponse(response: CustomerListFilterModel?) {
                        customerListFilter.value = response
                    }

                    override fun onError(error: ANError) {
                        errorResponse.value = error
                        CommonUtils.logApiError("Reimbmt Add - API - Error - $error")
                    }
                })
    }

    /**
     * Sends the typed customer code for validation and publishes the reply to
     * customerCodeResponse. A null text removes the customer_code key from the body.
     */
    fun getcustomerCode(cmpID: String?,text: String?){
        val jsonObject = JSONObject()
        try {
            jsonObject.put("timezone", TimeZone.getDefault().id)
            jsonObject.put("version_code", CommonUtils.getAppVersion(context)!!)
            jsonObject.put("version", CommonUtils.getAppVersion(context)!!)
            jsonObject.put("app_build", CommonUtils.getAppVersionCode(context))
            jsonObject.put("platform", "android")
            jsonObject.put("cmp_id", cmpID)
            jsonObject.put("customer_code", text)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        AndroidNetworking.post(Constant.ADMIN_API_URL_V3 + "customer_code/validate")
            .addJSONObjectBody(jsonObject)
            .setPriority(Priority.MEDIUM)
            .build().getAsObject(
                ParentResponseModel::class.java,
                object : ParsedRequestListener<ParentResponseModel?> {
                    override fun onResponse(response: ParentResponseModel?) {
                        customerCodeResponse.value = response
                    }

                    override fun onError(error: ANError) {
                        errorResponse.value = error
                        CommonUtils.logApiError("Reimbmt Add - API - Error - $error")
                    }
                })
    }

    /**
     * Deletes every customer in customer_id with a single request, sending the ids as one JSON
     * array.
     */
    fun deleteCustomerListDetails(cmpID: String,
        customer_id: ArrayList<String>,
        user_id:String
    ) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("timezone", TimeZone.getDefault().id)
            jsonObject.put("version_code", CommonUtils.getAppVersion(context)!!)
            jsonObject.put("version", CommonUtils.getAppVersion(context)!!)
            jsonObject.put("app_build", CommonUtils.getAppVersionCode(context))
            jsonObject.put("platform", "android")
            jsonObject.put("timezone", TimeZone.getDefault().id)
            jsonObject.put("customer_id", JavaUtils.returnJsonArray(customer_id))
            jsonObject.put("loggedin_user", user_id)
            jsonObject.put("cmp_id", cmpID)

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        AndroidNetworking.post(Constant.ADMIN_API_URL_V3 + "delete/customer")
            .addJSONObjectBody(jsonObject)
            .setPriority(Priority.MEDIUM)
            .build().getAsObject(
                ParentResponseModel::class.java,
                object : ParsedRequestListener<ParentResponseModel?> {
                    override fun onResponse(response: ParentResponseModel?) {
                        // postValue queues the update for the main thread, and if several replies
                        // are posted before it runs, observers see only the last one.
                        customerDeleted.postValue(response)
                    }

                    override fun onError(anError: ANError?) {
                        errorResponse.value = anError
                        CommonUtils.logApiError("Reimbmt List - API - Error - $anError")
                    }
                })
    }

    /**
     * Only fetches one customer's details by id; no changes are sent. The parsed record goes to
     * editCustomerModel.
     */
    fun editCustomerDetails(cmpID: String?,
        customer_id: String,
        user_id:String?){
        val jsonObject = JSONObject()
        try {
            jsonObject.put("timezone", TimeZone.getDefault().id)
            jsonObject.put("version_code", CommonUtils.getAppVersion(context)!!)
            jsonObject.put("version", CommonUtils.getAppVersion(context)!!)
            jsonObject.put("app_build", CommonUtils.getAppVersionCode(context))
            jsonObject.put("platform", "android")
            jsonObject.put("timezone", TimeZone.getDefault().id)
            jsonObject.put("customer_id", customer_id)
            jsonObject.put("loggedin_user", user_id)
            jsonObject.put("cmp_id", cmpID)

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        AndroidNetworking.post(Constant.ADMIN_API_URL_V3 + "get/customer")
            .addJSONObjectBody(jsonObject)
            .setPriority(Priority.MEDIUM)
            .build().getAsObject(
                EditCustomerModel::class.java,
                object : ParsedRequestListener<EditCustomerModel?> {
                    override fun onResponse(response: EditCustomerModel?) {
                        // Uses postValue like the delete request, so delivery to observers happens
                        // on the main thread after this callback returns.
                        editCustomerModel.postValue(response)
                    }

                    override fun onError(anError: ANError?) {
                        errorResponse.value = anError
                        CommonUtils.logApiError("Reimbmt List - API - Error - $anError")
                    }
                })
    }



}
