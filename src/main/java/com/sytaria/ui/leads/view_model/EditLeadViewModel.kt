/*
 * Backs a lead-editing screen. It loads one lead's details, the dropdown data (sources, owners,
 * custom fields and geofence bounds) and a country list, submits the edited lead, and creates,
 * renames or removes lead sources. Each operation sends an asynchronous AndroidNetworking request
 * and publishes its result through a MutableLiveData field that the matching getter returns. Every
 * request posts true to isApiCallInProgress before it is sent and posts false from its callbacks.
 * editSource and deleteSource look up source ids in the list that fetchSpinnerData fills, so that
 * call has to succeed first.
 */
package com.sytaria.ui.leads.view_model

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.UserDetails
import com.sytaria.ui.leads.model.AddSourceResponse
import com.sytaria.ui.leads.model.CountryModel
import com.sytaria.ui.leads.model.CreateLeadModel
import com.sytaria.ui.leads.model.DataModel
import com.sytaria.ui.leads.model.GetCountryListResponseModel
import com.sytaria.ui.leads.model.ParentResponseModel
import com.sytaria.ui.leads.model.ViewLeadResponseModel
import com.sytaria.ui.task.model.Custom_values
import com.sytaria.ui.task.model.GetDataResponseModel
import com.sytaria.ui.task.model.JavaUtils
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.Constant
import org.json.JSONObject
import java.util.TimeZone

class EditLeadViewModel : ViewModel() {
    val TAG = "LeadViewModel"
    /**
     * Holds the lead returned by getLead, with encrypted_lead_id replaced by the id that was
     * requested, so a later editLead sends that same id back.
     */
    var leadModel: MutableLiveData<CreateLeadModel> = MutableLiveData()
    var isUpdated: MutableLiveData<Boolean> = MutableLiveData()
    var countries: MutableLiveData<ArrayList<CountryModel>> = MutableLiveData()
    var leadOwners: MutableLiveData<ArrayList<DataModel>> = MutableLiveData()
    var sources: MutableLiveData<ArrayList<DataModel>> = MutableLiveData()
    /**
     * Shared by every request; with overlapping calls, the first callback to finish posts false
     * while the others are still running.
     */
    var isApiCallInProgress: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Starts as Constant.LOAD_LEAD and nothing in this class reassigns it; fetchAction only
     * returns it.
     */
    var action = Constant.LOAD_LEAD
    var isErrorOccurred: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * A plain field rather than LiveData, read through fetchErrorMessage once isErrorOccurred
     * fires; it keeps this default until a failure overwrites it, and it can become null when the
     * server sends no message.
     */
    var errorMessage: String? = "Error Occurred"
    var isSourceDeleted: MutableLiveData<Boolean> = MutableLiveData()
    var isSourceUpdated: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Receives the DataModel built in addSource, which is null when the success response has no
     * body.
     */
    var newSourceAdded: MutableLiveData<DataModel> = MutableLiveData()
    var customFieldList: MutableLiveData<ArrayList<Custom_values>> = MutableLiveData()

    fun getSourceAdded(): MutableLiveData<DataModel> {
        return newSourceAdded
    }

    fun getSourceDeleted(): MutableLiveData<Boolean> {
        return isSourceDeleted
    }

    fun getSourceUpdated(): MutableLiveData<Boolean> {
        return isSourceUpdated
    }

    fun getIsErrorOccurred(): MutableLiveData<Boolean> {
        return isErrorOccurred
    }

    fun fetchAction(): String {
        return action
    }

    fun fetchErrorMessage(): String? {
        return errorMessage
    }

    fun getIsApiCallInProgress(): MutableLiveData<Boolean> {
        return isApiCallInProgress
    }

    fun getleadModel(): MutableLiveData<CreateLeadModel> {
        return leadModel
    }

    fun getCountryList(): MutableLiveData<ArrayList<CountryModel>> {
        return countries
    }

    fun getLeadUpdated(): MutableLiveData<Boolean> {
        return isUpdated
    }

    fun getLeadOwnersList(): MutableLiveData<ArrayList<DataModel>> {
        return leadOwners
    }

    fun getSourcesList(): MutableLiveData<ArrayList<DataModel>> {
        return sources
    }

    fun getCustomList(): MutableLiveData<ArrayList<Custom_values>> {
        return customFieldList
    }

    /**
     * Sends the lead as one flat JSON object mixing user identity (user_id also fills created_by
     * and loggedin_user) with the lead's fields; success is responseCode "1", and the outcome is
     * posted to isUpdated as true or false.
     */
    fun editLead(lead: CreateLeadModel, userData: UserDetails) {
        isApiCallInProgress.postValue(true)
        val jsonObject = JSONObject()
        jsonObject.put("created_by",userData.user_id)
        jsonObject.put("user_id", userData.user_id)
        jsonObject.put("cmp_id", userData.cmp_id)
        jsonObject.put("loggedin_user", userData.user_id)

        jsonObject.put("customer_address", lead.customer_address)
        jsonObject.put("customer_name", lead.customer_name)
        jsonObject.put("lead_id", lead.encrypted_lead_id)
        jsonObject.put("lead_first_name", lead.lead_first_name)
        jsonObject.put("lead_last_name", lead.lead_last_name)
        jsonObject.put("source", lead.source)
        jsonObject.put("lead_owner", lead.lead_owner)
        jsonObject.put("lead_number", lead.lead_number)
        jsonObject.put("lead_work_number", lead.lead_work_number)
        jsonObject.put("lead_cid", lead.lead_cid)
        jsonObject.put("lead_mobile_cid", lead.lead_mobile_cid)
        jsonObject.put("lead_landline_cid", lead.lead_landline_cid)
        jsonObject.put("cmp_name", lead.cmp_name)
        jsonObject.put("country", lead.country)
        jsonObject.put("city", lead.city)
        jsonObject.put("zip_code", lead.zip_code)
        jsonObject.put("state", lead.state)
        jsonObject.put("lat", lead.lat)
        jsonObject.put("lng", lead.lng)
        jsonObject.put("geo_fence_range", lead.geo_fence_range)
        jsonObject.put("job_title", lead.job_title)
        jsonObject.put("lead_email", lead.lead_email)
        jsonObject.put("lead_address", lead.lead_address)
        // version_code and version both get the app version from getAppVersion, while app_build
        // gets the version code.
        jsonObject.put("version_code", CommonUtils.getAppVersion(BaseApplication.getBaseApplication()))
        jsonObject.put("version", CommonUtils.getAppVersion(BaseApplication.getBaseApplication()))
        jsonObject.put("app_build", CommonUtils.getAppVersionCode(BaseApplication.getBaseApplication()))
        jsonObject.put("platform", "android")
        jsonObject.put("custom_values",JavaUtils.returnJsonArray(lead.custom_values))
        AndroidNetworking.post(Constant.ADMIN_BASE_URL + "lead/edit")
            .addJSONObjectBody(jsonObject)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(ParentResponseModel::class.java, object : ParsedRequestListener<ParentResponseModel> {
                override fun onResponse(response: ParentResponseModel?) {
                    Log.d(TAG, "sucess ${response?.responseStatus}")
                    // A null response also fails this test, and then the string template turns the
                    // null message into the literal text "null".
                    if (response?.responseCode == "1")
                    {
                        isUpdated.postValue(true)
                    }else{
                        isUpdated.postValue(false)
                        errorOccurred()
                        errorMessage = "${response?.responseMessage}"
                    }
                    isApiCallInProgress.postValue(false)
                }

                // A transport or parse failure posts only isUpdated false; errorMessage and
                // isErrorOccurred are left untouched here.
                override fun onError(error: ANError) {
                    isUpdated.postValue(false)
                    isApiCallInProgress.postValue(false)

                }
            })
        }

    /**
     * Issues a GET with no body and posts whatever country list the response holds, which is null
     * if any level of it is missing; on error the previous list stays.
     */
    fun getCountryListModel(userId: String) {
        isApiCallInProgress.postValue(true)
        val jsonObject = JSONObject()
        jsonObject.put("created_by", userId)
        AndroidNetworking.get(Constant.ADMIN_REWRITE_BASE_URL + "country_list")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(GetCountryListResponseModel::class.java, object : ParsedRequestListener<GetCountryListResponseModel> {
                override fun onResponse(response: GetCountryListResponseModel?) {
                    Log.d(TAG, "GetCountryListResponseDTO ${response?.response?.countries?.size}")
                    countries.postValue(response?.response?.countries)
                    isApiCallInProgress.postValue(false)
                }

                override fun onError(error: ANError) {
                    isApiCallInProgress.postValue(false)
                }
            })
    }

    /**
     * Plain ints that stay 0 until fetchSpinnerData succeeds; they are set in the same callback
     * that posts sources and leadOwners.
     */
    var max_geofence_lead = 0
    var min_geofence_lead = 0
    fun maxGeoFence(): Int {
        return max_geofence_lead
    }

    fun minGeoFence(): Int {

        return min_geofence_lead
    }

    /**
     * Fetches the dropdown data for the "LEAD" module in the device's default time zone, scoped to
     * this lead.
     */
    fun fetchSpinnerData(userData: UserDetails, leadId: String) {
        isApiCallInProgress.postValue(true)
        val jsonObject = JSONObject()
        jsonObject.put("timezone", TimeZone.getDefault().id)
        jsonObject.put("user_id", userData.user_id)
        jsonObject.put("cmp_id", userData.cmp_id)
        jsonObject.put("loggedin_user", userData.user_id)
        jsonObject.put("module", "LEAD")
        jsonObject.put("lead_id",leadId)
        AndroidNetworking.post(Constant.ADMIN_BASE_URL + "lead_users/list")
            .addJSONObjectBody(jsonObject)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(GetDataResponseModel::class.java, object : ParsedRequestListener<GetDataResponseModel> {
                override fun onResponse(response: GetDataResponseModel?) {
                    Log.d(TAG, "sucess ${response?.responseStatus}")
                    // The explicit null check sends a missing response to the error branch, where
                    // errorMessage becomes null.
                    if (response != null && response.responseCode == "1")
                    {
                        sources.postValue(response.response.sourceList)
                        leadOwners.postValue(response.response.userList)
                        max_geofence_lead = response.response.max_geofence_lead
                        min_geofence_lead = response.response.min_geofence_lead
                        customFieldList.postValue(response.response.custom_values)
                    }else{
                        errorOccurred()
                        errorMessage = response?.responseMessage
                    }
                    isApiCallInProgress.postValue(false)
                }

                override fun onError(error: ANError) {
                    errorMessage = "There was an error in fetcing details, please try again."
                    errorOccurred()
                    isApiCallInProgress.postValue(false)
                }
            })

    }

    /**
     * Loads a lead's details with view set to "0"; unlike the other calls, success here is judged
     * by responseStatus equal to "Success" rather than by responseCode.
     */
    fun getLead(leadId: String, userData: UserDetails) {
        isApiCallInProgress.postValue(true)
        val jsonObject = JSONObject()
        jsonObject.put("cmp_id", userData.cmp_id)
        jsonObject.put("loggedin_user", userData.user_id)
        jsonObject.put("timezone", TimeZone.getDefault().id)
        jsonObject.put("lead_id", leadId)
        jsonObject.put("view", "0")
        jsonObject.put("version_code", CommonUtils.getAppVersion(BaseApplication.getBaseApplication()))
        jsonObject.put("version", CommonUtils.getAppVersion(BaseApplication.getBaseApplication()))
        jsonObject.put("app_build", CommonUtils.getAppVersionCode(BaseApplication.getBaseApplication()))
        jsonObject.put("platform", "android")
        AndroidNetworking.post(Constant.ADMIN_BASE_URL + "lead/details")
            .addJSONObjectBody(jsonObject)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(ViewLeadResponseModel::class.java, object : ParsedRequestListener<ViewLeadResponseModel> {
                override fun onResponse(response: ViewLeadResponseModel?) {
                    // A null response compares unequal and falls into the error branch.
                    if (response?.responseStatus == "Success") {
                        Log.d(TAG, "sucess ${response.response?.lead_first_name}")
                        val lead = response?.response
                        lead?.encrypted_lead_id = leadId
                        leadModel.postValue(lead)
                    }else{
                        errorOccurred()
                        errorMessage = response?.responseMessage
                    }
                    isApiCallInProgress.postValue(false)
                }
                override fun onError(error: ANError) {
                    errorMessage = "There was an error in fetcing details, please try again."
                    errorOccurred()
                    isApiCallInProgress.postValue(false)
                }
            })

    }
    /**
     * Also clears the progress flag; nothing in this class ever posts false to isErrorOccurred, so
     * once raised it stays true.
     */
    fun errorOccurred() {
        isApiCallInProgress.postValue(false)
        isErrorOccurred.postValue(true)
    }

    /**
     * Creates a source on the server and, on responseCode "1", appends it to the current sources
     * list in place, then reposts that same list so observers redraw.
     */
    fun addSource(userData: UserDetails, newSourceData: String) {
        isApiCallInProgress.postValue(true)
        val jsonObject = JSONObject()
        jsonObject.put("source", newSourceData)
        jsonObject.put("cmp_id", userData.cmp_id)
        jsonObject.put("loggedin_user", userData.user_id)
        AndroidNetworking.post(Constant.ADMIN_BASE_URL + "lead_source/create")
            .addJSONObjectBody(jsonObject)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(AddSourceResponse::class.java, object : ParsedRequestListener<AddSourceResponse> {
                override fun onResponse(response: AddSourceResponse?) {
                    Log.d(TAG, "Spinner Success ${response?.responseStatus}")
                    if (response?.responseCode == "1") {
                        Log.i("Size BF",""+sources.value?.size)
                        // Builds the entry from cmp_id converted with toInt, which throws
                        // NumberFormatException if it is not numeric, plus the server's source_id,
                        // the typed name and an empty fourth value.
                        val item = response.response?.let { DataModel(userData.cmp_id.toInt(), it.source_id, newSourceData, "") }
                        // If sources has no value yet, the add is skipped and the later post
                        // republishes null.
                        if (item != null) {
                            sources.value?.add(item)
                        }
                        Log.i("Size AF",""+sources.value?.size)
                        newSourceAdded.postValue(item)
                        sources.postValue(sources.value)
                    }else{
                        errorOccurred()
                        errorMessage = response?.responseMessage
                    }
                    isApiCallInProgress.postValue(false)
                }

                // Network failures in the source calls only clear the progress flag and raise no
                // error.
                override fun onError(error: ANError) {
                    isApiCallInProgress.postValue(false)
                }
            })
    }

    /**
     * Renames a source identified by its current display text; sources.value must already be set
     * or the !! throws.
     */
    fun editSource(userData: UserDetails, newTaskType: String, editedNewTaskType: String) {
        isApiCallInProgress.postValue(true)
        val jsonObject = JSONObject()

        // Matching is by text, so with duplicate names the last match's id wins because put
        // overwrites; with no match, source_id is left out of the request.
        for (i in sources.value!!) {
            if (i.text == newTaskType) {
                jsonObject.put("source_id", i.id)
            }
        }
        jsonObject.put("source", editedNewTaskType)
        jsonObject.put("cmp_id", userData.cmp_id)
        jsonObject.put("loggedin_user", userData.user_id)
        AndroidNetworking.post(Constant.ADMIN_BASE_URL + "lead_source/update")
            .addJSONObjectBody(jsonObject)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(AddSourceResponse::class.java, object : ParsedRequestListener<AddSourceResponse> {
                override fun onResponse(response: AddSourceResponse?) {
                    Log.d(TAG, "Spinner Success ${response?.responseStatus}")
                    if (response?.responseCode == "1") {
                        Log.i("Size BF",""+sources.value?.size)
                        // Renames every entry whose text equals the old name, in place; for
                        // example, ["Web","Ads"] with "Web"→"Online" becomes ["Online","Ads"].
                        val iterator = sources.value?.iterator()
                        // Posted before the list is modified, so an observer of this flag may run
                        // before the renamed list arrives.
                        isSourceUpdated.postValue(true)
                        while (iterator?.hasNext() == true) {
                            val item = iterator.next()
                            if (item.text == newTaskType) {
                                item.text = editedNewTaskType
                                // Repeated postValue calls before the main thread runs are merged,
                                // so observers see the final list once.
                                sources.postValue(sources.value)
                            }
                        }
                        sources.postValue(sources.value)
                    }else{
                        errorOccurred()
                        errorMessage = response?.responseMessage
                    }
                    isApiCallInProgress.postValue(false)
                }

                // As in addSource, a failure only clears the progress flag.
                override fun onError(error: ANError) {
                    isApiCallInProgress.postValue(false)
                }
            })
    }

    /**
     * Deletes a source identified by its display text, sending both its id and its text;
     * sources.value must be non-null.
     */
    fun deleteSource(userData: UserDetails, newTaskType: String) {
        isApiCallInProgress.postValue(true)
        val jsonObject = JSONObject()
        for (i in sources.value!!){
            if (i.text == newTaskType) {
                jsonObject.put("source_id",i.id)
                jsonObject.put("source",i.text)
            }
        }
        jsonObject.put("cmp_id",userData.cmp_id)
        jsonObject.put("loggedin_user",userData.user_id)
        AndroidNetworking.post(Constant.ADMIN_BASE_URL + "lead_source/delete")
            .addJSONObjectBody(jsonObject)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(AddSourceResponse::class.java, object : ParsedRequestListener<AddSourceResponse> {
                override fun onResponse(response: AddSourceResponse?) {
                    Log.d(TAG, "Spinner Success ${response?.responseStatus}")
                    if (response?.responseCode == "1"){
                        Log.i("Size BF",""+sources.value?.size)
                        // Removal goes through the iterator so the list can be changed during the
                        // walk without a ConcurrentModificationException; every entry with the
                        // matching text is removed.
                        val iterator = sources.value?.iterator()
                        isSourceDeleted.postValue(true)
                        while (iterator?.hasNext() == true){
                            val item = iterator.next()
                            if (item.text == newTaskType){
                                iterator.remove()
                                // The list is reposted only when at least one entry was removed.
                                sources.postValue(sources.value)
                            }
                        }
                    }else{
                        errorOccurred()
                        errorMessage = response?.responseMessage
                    }
                    isApiCallInProgress.postValue(false)
                }
                // A failure only clears the progress flag, and the local list is left unchanged.
                override fun onError(error: ANError) {
                    isApiCallInProgress.postValue(false)
                }
            })
    }
}
