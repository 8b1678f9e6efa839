/*
 * Fetches one page of a customer's visit history from the server and exposes the outcome through
 * LiveData fields that a screen observes. getHistoryList builds a JSON body from its arguments
 * plus the device time zone and posts it with AndroidNetworking. The parsed callback then posts
 * the busy flag, the customer rows, the users for a spinner and whether more pages remain. Server
 * rejections and transport failures both go through errorOccurred, which clears the busy flag and
 * raises the error flag. pageTitle and errorMessage are plain fields, so changes to them are not
 * observable.
 */
package com.sytaria.ui.leads.view_model

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.sytaria.data.model.UserDetails
import com.sytaria.ui.history.model.CustomerHistoryListResponseModel
import com.sytaria.ui.leads.model.DataModel
import com.sytaria.ui.leads.model.ParentResponseModel
import com.sytaria.ui.track.CustomerModel
import com.sytaria.utils.Constant

import java.util.TimeZone

import org.json.JSONObject

class CustomerHistoryListViewModel : ViewModel() {
    val TAG = "CustomerHistoryVM"
    /**
     * Default heading, replaced by the server's title on each successful response.
     */
    var pageTitle = "Customer Visit History"
    var customerDataList = MutableLiveData<List<CustomerModel>>()
    var spinnerDataList = MutableLiveData<List<DataModel>>()
    var deleteRespone =
        MutableLiveData<ParentResponseModel>()
    var isApiCallInProgress = MutableLiveData<Boolean>()
    /**
     * Starts as "No error". errorOccurred blanks it, and on a server rejection the response
     * message, possibly null, is assigned afterwards.
     */
    var errorMessage: String? = "No error"
    var isErrorOccurred = MutableLiveData<Boolean>()
    var isLoadMore = MutableLiveData<Boolean>()

    fun getIsLoadMore(): MutableLiveData<Boolean> = isLoadMore

    fun fetchErrorMessage(): String? {
        return errorMessage
    }

    fun getIsErrorOccurred(): MutableLiveData<Boolean> {
        return isErrorOccurred
    }

    fun getCustomerModelList(): MutableLiveData<List<CustomerModel>> = customerDataList

    fun getSpinnerModelList(): MutableLiveData<List<DataModel>> = spinnerDataList
    fun getIsDeleted(): MutableLiveData<ParentResponseModel> = deleteRespone
    fun getIsApiCallInProgress(): MutableLiveData<Boolean> {
        return isApiCallInProgress
    }

    /**
     * pageNo is sent as given, and each success replaces customerDataList rather than appending,
     * so any merging of pages is left to the observer.
     */
    fun getHistoryList(userId: Int?, userData: UserDetails, customerId: String?, search_data: String?, date: String?, pageNo: Int) {
        isApiCallInProgress.postValue(true)
        val `object` = JSONObject()
        // JSONObject.put with a null value removes the key, so a null userId, customerId or date
        // leaves that field out of the body.
        `object`.put("user_id", userId)
        `object`.put("cmp_id", userData.cmp_id)
        `object`.put("date", date)
        `object`.put("timezone", TimeZone.getDefault().id)
        `object`.put("customer_id", customerId)
        `object`.put("page_no", pageNo)
        // search_data is omitted entirely when it is null or empty, rather than sent as a blank
        // value.
        if (search_data != null && search_data.isNotEmpty())
            `object`.put("search_data", search_data)
        Log.d("CH", `object`.toString())
        Log.d("CH", Constant.ADMIN_REWRITE_BASE_URL + "customer/hist")
        AndroidNetworking.post(Constant.ADMIN_REWRITE_BASE_URL + "customer/hist")
            .addJSONObjectBody(`object`)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(CustomerHistoryListResponseModel::class.java, object : ParsedRequestListener<CustomerHistoryListResponseModel>
            {

                override fun onResponse(response: CustomerHistoryListResponseModel?) {
                    Log.i("CH response","OK")
                    isApiCallInProgress.postValue(false)
                    // Only responseCode "1" counts as success; a null response falls to the else
                    // branch.
                    if (response?.responseCode == "1") {
                        Log.i("CH response","1")
                        // isLoadMore is the negation of is_last_page: false posts true. Each !!
                        // requires the success payload to carry is_last_page, customer_data, title
                        // and usersList, and a null one throws a NullPointerException.
                        isLoadMore.postValue( !response.response!!.is_last_page!!)
                        customerDataList.postValue(response.response!!.customer_data!!)
                        pageTitle = response.response!!.title!!
                        spinnerDataList.postValue(response.response?.usersList!!)
                    } else {
                        Log.i("CH response","ERROR")
                        // errorOccurred blanks errorMessage first, so the server message assigned
                        // on the next line is the value that remains.
                        errorOccurred()
                        errorMessage = response?.responseMessage
                    }
                }

                // Network or parsing failures leave errorMessage as the empty string set by
                // errorOccurred.
                override fun onError(anError: ANError?) {
                    Log.i("CH response","on ERROR")
                    isApiCallInProgress.postValue(false)
                    errorOccurred()
                }
            })
    }


    /**
     * Shared failure path. Callers that have a message assign it to errorMessage after this call.
     */
    fun errorOccurred() {
        isApiCallInProgress.postValue(false)
        isErrorOccurred.postValue(true)
        errorMessage = ""
    }

}
