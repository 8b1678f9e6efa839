/*
 * Backs the add and edit lead screen: each request method posts JSON to a lead endpoint through
 * AndroidNetworking and reports results only through MutableLiveData fields the screen observes,
 * never through return values. Every request sets isApiCallInProgress to true before sending, and
 * its callbacks set it back to false. fetchAllData loads the lookup data: sources, owners,
 * validation keys, custom fields, geofence bounds and countries. addSource, editSource and
 * deleteSource then change the loaded source list in place, and editSource and deleteSource need
 * that list to have arrived. getLead fills leadModel, and createLead either creates or edits
 * depending on actionType.
 */
package com.sytaria.ui.leads.view_model

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.UserDetails
import com.sytaria.ui.leads.model.AddLeadResponseModel
import com.sytaria.ui.leads.model.AddSourceResponse
import com.sytaria.ui.leads.model.CountryListResponseModel
import com.sytaria.ui.leads.model.CreateLeadModel
import com.sytaria.ui.leads.model.DataModel
import com.sytaria.ui.leads.model.GetCountryListResponseModel
import com.sytaria.ui.leads.model.ViewLeadResponseModel
import com.sytaria.ui.task.model.Custom_values
import com.sytaria.ui.task.model.GetDataResponseModel
import com.sytaria.ui.task.model.JavaUtils
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.Constant
import org.json.JSONObject
import java.util.TimeZone
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

/**
 * Class file for Add Lead ViewModel
 */
class AddLeadViewModel : ViewModel() {

    val TAG = "LeadViewModel"

    /**
     * Holds the lead loaded by getLead. Its encrypted_lead_id is replaced with the id that was
     * requested, so the edit path of createLead can send that id back as lead_id.
     */
    var leadModel = MutableLiveData<CreateLeadModel>()

    /**
     * Geofence bounds copied from a successful lead_users/list response in fetchSpinnerData. They
     * stay 0 until then, and because they are plain fields, setting them notifies no observer.
     */
    var max_geofence_lead : Int = 0

    var min_geofence_lead : Int = 0

    fun getleadModel(): MutableLiveData<CreateLeadModel> {
        return leadModel
    }
    /**
     * Plain getter, not observable. The value is assigned in the same callback that posts sources
     * and leadOwners.
     */
    fun maxGeoFence() : Int {
        return max_geofence_lead
    }

    fun minGeoFence() : Int {
        return min_geofence_lead
    }
    // Use LiveData
    var isAdded: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Receives the server's responseMessage when createLead gets a response code other than "1".
     * The other requests report failure through isErrorOccurred and errorMessage instead.
     */
    var error: MutableLiveData<String> = MutableLiveData()

    var countries: MutableLiveData<CountryListResponseModel> = MutableLiveData()
    var leadOwners: MutableLiveData<ArrayList<DataModel>> = MutableLiveData()
    var leadValidation: MutableLiveData<ArrayList<String>> = MutableLiveData()
    var sources: MutableLiveData<ArrayList<DataModel>> = MutableLiveData()
    /**
     * Shared by every request. When calls overlap, such as the two started by fetchAllData, the
     * first callback to finish sets it to false while the other request may still be pending.
     */
    var isApiCallInProgress: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Only ever posted as true, by errorOccurred. Nothing in this class resets it to false.
     */
    var isErrorOccurred: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Plain string, not LiveData, so fetchErrorMessage returns whatever is stored at the moment of
     * the call. Read it when isErrorOccurred emits. Paths that call errorOccurred first reset it
     * to this default and may then store a server message.
     */
    var errorMessage: String? = "Error Occurred"
    var isSourceDeleted: MutableLiveData<Boolean> = MutableLiveData()
    var isSourceUpdated: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Emits the DataModel built from a successful lead_source/create response. It emits null if
     * that response carried no inner body.
     */
    var newSourceAdded: MutableLiveData<DataModel> = MutableLiveData()
    /**
     * Set with setValue rather than postValue, so its observers are notified before the isAdded
     * and isApiCallInProgress posts from the same callback are delivered.
     */
    var addLeadResponseModel: MutableLiveData<AddLeadResponseModel> = MutableLiveData()
    var customFieldList: MutableLiveData<ArrayList<Custom_values>> = MutableLiveData()

    fun getSourceAdded(): MutableLiveData<DataModel> {
        return newSourceAdded
    }

    fun getLeadAddedResponse(): MutableLiveData<AddLeadResponseModel> {
        return addLeadResponseModel
    }

    fun getCustomList(): MutableLiveData<ArrayList<Custom_values>>{
        return customFieldList
    }

    fun getSourceDeleted(): MutableLiveData<Boolean> {
        return isSourceDeleted
    }

    fun getSourceUpdated(): MutableLiveData<Boolean> {
        return isSourceUpdated
    }

    fun leadValidation(): MutableLiveData<ArrayList<String>> {
        return leadValidation
    }

    fun fetchErrorMessage(): String? {
        return errorMessage
    }

    fun getIsErrorOccurred(): MutableLiveData<Boolean> {
        return isErrorOccurred
    }

    fun getIsApiCallInProgress(): MutableLiveData<Boolean> {
        return isApiCallInProgress
    }

    fun getCountryList(): MutableLiveData<CountryListResponseModel> {
        return countries
    }

    fun getLeadAdded(): MutableLiveData<Boolean> {
        return isAdded
    }

    fun getErrorMsg(): MutableLiveData<String> {
        return error
    }

    fun getLeadOwnersList(): MutableLiveData<ArrayList<DataModel>> {
        return leadOwners
    }

    fun getSourcesList(): MutableLiveData<ArrayList<DataModel>> {
        return sources
    }

    /**
     * Fetches one lead from lead/details with view sent as "0". Success here means responseStatus
     * equals the string "Success", whereas the other requests in this class test responseCode ==
     * "1".
     */
    fun getLead(leadId: String, userData: UserDetails) {
        isApiCallInProgress.postValue(true)
        val jsonObject = JSONObject()
        jsonObject.put("cmp_id", userData.cmp_id)
        jsonObject.put("loggedin_user", userData.user_id)
        jsonObject.put("timezone", TimeZone.getDefault().id)
        jsonObject.put("lead_id", leadId)
        jsonObject.put("view", "0")
        // version_code and version both carry CommonUtils.getAppVersion, while app_build carries
        // getAppVersionCode. The same block appears in createLead, getCountryListData and
        // fetchSpinnerData.
        jsonObject.put("version_code", CommonUtils.getAppVersion(BaseApplication.baseApplication))
        jsonObject.put("version", CommonUtils.getAppVersion(BaseApplication.baseApplication))
        jsonObject.put("app_build", CommonUtils.getAppVersionCode(BaseApplication.baseApplication))
        jsonObject.put("platform", "android")
        AndroidNetworking.post(Constant.ADMIN_BASE_URL + "lead/details")
            .addJSONObjectBody(jsonObject)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(
                ViewLeadResponseModel::class.java,
                object : ParsedRequestListener<ViewLeadResponseModel> {
                    override fun onResponse(response: ViewLeadResponseModel?) {
                        if (response?.responseStatus == "Success") {
                            Log.d(TAG, "sucess ${response?.response?.lead_first_name}")
                            val model = response?.response
                            // Overwrites the id in the returned model with the id the caller
                            // passed, so leadModel carries the identifier that createLead sends as
                            // lead_id in edit mode.
                            model?.encrypted_lead_id = leadId
                            leadModel.postValue(model)
                            isApiCallInProgress.postValue(false)
                        } else {
                            // errorOccurred clears the busy flag and resets errorMessage to its
                            // default. The assignment after it must stay second, or the server
                            // message would be replaced by the default.
                            errorOccurred()
                            errorMessage = response?.responseMessage
                        }
                    }

                    override fun onError(error: ANError) {
                        errorOccurred()
                        errorMessage = "There was an error in fetcing details, please try again."
                        isApiCallInProgress.postValue(false)
                    }
                })
    }

    /**
     * Sends the lead form to lead/create, or to lead/edit when actionType equals
     * Constant.EDIT_LEAD. The body is identical in both cases except that edit adds lead_id, taken
     * from encrypted_lead_id.
     */
    fun createLead(lead: CreateLeadModel, userData: UserDetails, actionType: String) {
        isApiCallInProgress.postValue(true)
        val jsonObject = JSONObject()
        jsonObject.put("created_by", userData.user_id)
        jsonObject.put("user_id", userData.user_id)
        jsonObject.put("cmp_id", userData.cmp_id)
        jsonObject.put("loggedin_user", userData.user_id)
        jsonObject.put("lead_first_name", lead.lead_first_name)
        jsonObject.put("lead_last_name", lead.lead_last_name)
        jsonObject.put("source", lead.source)
        jsonObject.put("lead_owner", lead.lead_owner)
        jsonObject.put("lead_mobile_cid", lead.lead_mobile_cid)
        jsonObject.put("lead_landline_cid", lead.lead_landline_cid)
        jsonObject.put("customer_address", lead.customer_address)
        jsonObject.put("customer_name", lead.customer_name)
        jsonObject.put("lead_cid", lead.lead_cid)
        jsonObject.put("cmp_name", lead.cmp_name)
        jsonObject.put("country", lead.country)
        jsonObject.put("city", lead.city)
        jsonObject.put("zip_code", lead.zip_code)
        jsonObject.put("state", lead.state)
        jsonObject.put("lead_work_number", lead.lead_work_number)
        jsonObject.put("lat", lead.lat)
        jsonObject.put("lng", lead.lng)
        jsonObject.put("geo_fence_range", lead.geo_fence_range)
        jsonObject.put("job_title", lead.job_title)
        jsonObject.put("lead_number", lead.lead_number)
        jsonObject.put("lead_email", lead.lead_email)
        jsonObject.put("lead_address", lead.lead_address)
        jsonObject.put("version_code", CommonUtils.getAppVersion(BaseApplication.baseApplication))
        jsonObject.put("version", CommonUtils.getAppVersion(BaseApplication.baseApplication))
        jsonObject.put("app_build", CommonUtils.getAppVersionCode(BaseApplication.baseApplication))
        jsonObject.put("platform", "android")


        // Custom field answers from the form are converted by JavaUtils.returnJsonArray and sent
        // under custom_values.
        jsonObject.put("custom_values", JavaUtils.returnJsonArray(lead.custom_values))
        var url = ""
        // Any actionType other than EDIT_LEAD, including an empty one, falls through to create.
        if (actionType == Constant.EDIT_LEAD) {
            jsonObject.put("lead_id", lead.encrypted_lead_id)
            url = Constant.ADMIN_BASE_URL + "lead/edit"
        } else {
            url = Constant.ADMIN_BASE_URL + "lead/create"
        }
        AndroidNetworking.post(url)
            .addJSONObjectBody(jsonObject)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(
                AddLeadResponseModel::class.java,
                object : ParsedRequestListener<AddLeadResponseModel> {
                    override fun onResponse(response: AddLeadResponseModel?) {
                        // Stored before the status check, so observers receive the raw response
                        // even when the response code signals failure.
                        addLeadResponseModel.value = response
                        Log.d(TAG, "sucess ${response?.responseStatus}")
                        // Success means responseCode "1". Anything else, including a null
                        // response, posts false and forwards responseMessage to error; that
                        // message is null if the response itself was null.
                        if (response?.responseCode == "1") {
                            isAdded.postValue(true)
                        } else {
                            isAdded.postValue(false)
                            error.postValue(response?.responseMessage)
                        }
                        isApiCallInProgress.postValue(false)
                    }

                    // Inside this callback the parameter named error shadows the error LiveData
                    // field. Network or parse failures only post isAdded false and clear the busy
                    // flag.
                    override fun onError(error: ANError) {
                        isAdded.postValue(false)
                        isApiCallInProgress.postValue(false)
                    }
                })
    }

    /**
     * Loads countries with a GET to country_list on ADMIN_REWRITE_BASE_URL and posts the
     * response's inner model to countries.
     */
    fun getCountryListData(user_id: String) {
        isApiCallInProgress.postValue(true)
        val jsonObject = JSONObject()
        jsonObject.put("created_by", user_id)
        jsonObject.put("version_code", CommonUtils.getAppVersion(BaseApplication.baseApplication))
        jsonObject.put("version", CommonUtils.getAppVersion(BaseApplication.baseApplication))
        jsonObject.put("app_build", CommonUtils.getAppVersionCode(BaseApplication.baseApplication))
        jsonObject.put("platform", "android")
        AndroidNetworking.get(Constant.ADMIN_REWRITE_BASE_URL + "country_list")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(
                GetCountryListResponseModel::class.java,
                object : ParsedRequestListener<GetCountryListResponseModel> {
                    override fun onResponse(response: GetCountryListResponseModel?) {
                        Log.d(TAG, "GetCountryListResponseDTO ${response?.response?.countries?.size}")
                        // No status check is made here. A null response or null inner model posts
                        // null to countries.
                        countries.postValue(response?.response)
                        isApiCallInProgress.postValue(false)
                    }

                    override fun onError(error: ANError) {
                        isApiCallInProgress.postValue(false)
                    }
                })
    }

    /**
     * Loads the LEAD module lookups from lead_users/list. Validation keys, sources, owners, custom
     * fields and geofence bounds all come from this one response.
     */
    fun fetchSpinnerData(userData: UserDetails) {
        isApiCallInProgress.postValue(true)
        val jsonObject = JSONObject()
        jsonObject.put("timezone", TimeZone.getDefault().id)
        jsonObject.put("user_id", userData.user_id)
        jsonObject.put("cmp_id", userData.cmp_id)
        jsonObject.put("loggedin_user", userData.user_id)
        jsonObject.put("version_code", CommonUtils.getAppVersion(BaseApplication.baseApplication))
        jsonObject.put("version", CommonUtils.getAppVersion(BaseApplication.baseApplication))
        jsonObject.put("app_build", CommonUtils.getAppVersionCode(BaseApplication.baseApplication))
        jsonObject.put("platform", "android")
        jsonObject.put("module", "LEAD")
        AndroidNetworking.post(Constant.ADMIN_BASE_URL + "lead_users/list")
            .addJSONObjectBody(jsonObject)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(
                GetDataResponseModel::class.java,
                object : ParsedRequestListener<GetDataResponseModel> {
                    override fun onResponse(response: GetDataResponseModel?) {
                        Log.d(TAG, "Spinner Success ${response?.responseStatus}")

                        // The LiveData fields and geofence bounds are updated only when
                        // responseCode is "1", where response is smart-cast to non-null. Other
                        // codes leave them unchanged and only clear the busy flag.
                        if (response?.responseCode == "1") {
                            leadValidation.postValue(response.response.lead_validation)
                            sources.postValue(response.response.sourceList)
                            leadOwners.postValue(response.response.userList)
                            max_geofence_lead = response.response.max_geofence_lead
                            min_geofence_lead = response.response.min_geofence_lead
                            customFieldList.postValue(response.response.custom_values)
                        }
                        isApiCallInProgress.postValue(false)
                    }

                    override fun onError(error: ANError) {
                        isApiCallInProgress.postValue(false)
                    }
                })
    }

    /**
     * Both callees only enqueue a request and return at once. So these async blocks finish
     * immediately, and supervisorScope does not wait for the responses. The two requests run in
     * parallel and report through LiveData.
     */
    fun fetchAllData(userData: UserDetails) {
        viewModelScope.launch {
            supervisorScope {
                async { getCountryListData(userData.user_id) }
                async { fetchSpinnerData(userData) }
            }
        }
    }

    /**
     * Creates a source on the server and, on success, appends it to the local sources list instead
     * of reloading the whole list.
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
            .getAsObject(
                AddSourceResponse::class.java,
                object : ParsedRequestListener<AddSourceResponse> {
                    override fun onResponse(response: AddSourceResponse?) {
                        Log.d(TAG, "Spinner Success ${response?.responseStatus}")
                        if (response?.responseCode == "1") {
                            Log.i("Size BF", sources.value?.size.toString())
                            // Builds the local entry from cmp_id, the server's source_id and the
                            // typed name, with an empty fourth argument. cmp_id.toInt() throws
                            // NumberFormatException if cmp_id is not numeric, and a null inner
                            // response gives a null model.
                            val model = response.response?.let { newSource ->
                                DataModel(userData.cmp_id.toInt(), newSource.source_id, newSourceData, "")
                            }
                            if (model != null) {
                                // Changes the list already held by sources. If sources has no
                                // value yet because fetchSpinnerData has not answered, nothing is
                                // added.
                                sources.value?.add(model)
                            }
                            // Adding to the list does not notify observers. Reposting the same
                            // list instance is what tells them it changed.
                            sources.postValue(sources.value)
                            Log.i("Size AF", sources.value?.size.toString())
                            newSourceAdded.postValue(model)
                        } else {
                            errorOccurred()
                            errorMessage = response?.responseMessage
                        }
                        isApiCallInProgress.postValue(false)
                    }

                    override fun onError(error: ANError) {
                        errorOccurred()
                        isApiCallInProgress.postValue(false)
                    }
                })
    }

    /**
     * Renames a source. Its id is looked up locally by the old name in newTaskType, and the new
     * name in editedNewTaskType is sent to lead_source/update.
     */
    fun editSource(
        userData: UserDetails,
        newTaskType: String,
        editedNewTaskType: String
    ) {
        isApiCallInProgress.postValue(true)
        val jsonObject = JSONObject()
        // sources.value!! throws NullPointerException if the list has not been loaded. When
        // several items share the name, each put overwrites source_id, so the last match is sent.
        // With no match, source_id is left out of the body.
        for (item in sources.value!!) {
            if (item.text == newTaskType) {
                jsonObject.put("source_id", item.id)
            }
        }
        jsonObject.put("source", editedNewTaskType)
        jsonObject.put("cmp_id", userData.cmp_id)
        jsonObject.put("loggedin_user", userData.user_id)
        AndroidNetworking.post(Constant.ADMIN_BASE_URL + "lead_source/update")
            .addJSONObjectBody(jsonObject)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(
                AddSourceResponse::class.java,
                object : ParsedRequestListener<AddSourceResponse> {
                    override fun onResponse(response: AddSourceResponse?) {
                        Log.d(TAG, "Spinner Success ${response?.responseStatus}")
                        if (response?.responseCode == "1") {
                            Log.i("Size BF", sources.value?.size.toString())
                            // On success, every local item whose text equals the old name is
                            // renamed in place. isSourceUpdated is posted before the loop runs.
                            val iterator = sources.value?.iterator()
                            isSourceUpdated.postValue(true)
                            while (iterator != null && iterator.hasNext()) {
                                val item = iterator.next()
                                if (item.text == newTaskType) {
                                    item.text = editedNewTaskType
                                    sources.postValue(sources.value)
                                }
                            }
                            sources.postValue(sources.value)
                        } else {
                            errorOccurred()
                            errorMessage = response?.responseMessage
                        }
                        isApiCallInProgress.postValue(false)
                    }

                    override fun onError(error: ANError) {
                        errorOccurred()
                        isApiCallInProgress.postValue(false)
                    }
                })
    }

    /**
     * Deletes a source chosen by its display name and sends that source's id and name to
     * lead_source/delete.
     */
    fun deleteSource(
        userData: UserDetails,
        newTaskType: String
    ) {
        isApiCallInProgress.postValue(true)
        val jsonObject = JSONObject()
        // Uses the same lookup as editSource: it throws if sources is not loaded, and the last
        // match wins. With no match, only cmp_id and loggedin_user are sent.
        for (item in sources.value!!) {
            if (item.text == newTaskType) {
                jsonObject.put("source_id", item.id)
                jsonObject.put("source", item.text)
            }
        }
        jsonObject.put("cmp_id", userData.cmp_id)
        jsonObject.put("loggedin_user", userData.user_id)
        AndroidNetworking.post(Constant.ADMIN_BASE_URL + "lead_source/delete")
            .addJSONObjectBody(jsonObject)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(
                AddSourceResponse::class.java,
                object : ParsedRequestListener<AddSourceResponse> {
                    override fun onResponse(response: AddSourceResponse?) {
                        Log.d(TAG, "Spinner Success ${response?.responseStatus}")
                        if (response?.responseCode == "1") {
                            Log.i("Size BF", sources.value?.size.toString())
                            val iterator = sources.value?.iterator()
                            isSourceDeleted.postValue(true)
                            while (iterator != null && iterator.hasNext()) {
                                val item = iterator.next()
                                if (item.text == newTaskType) {
                                    // Removing through the iterator keeps the loop valid while the
                                    // list shrinks. Every item with the matching name is removed,
                                    // and the same list is reposted so observers refresh.
                                    iterator.remove()
                                    sources.postValue(sources.value)
                                }
                            }
                        } else {
                            errorOccurred()
                            errorMessage = response?.responseMessage
                        }
                        isApiCallInProgress.postValue(false)
                    }

                    override fun onError(error: ANError) {
                        errorOccurred()
                        isApiCallInProgress.postValue(false)
                    }
                })
    }

    /**
     * Shared failure handler. It clears the busy flag, raises isErrorOccurred and resets
     * errorMessage to the default, which callers may then overwrite with a message from the
     * server.
     */
    fun errorOccurred() {
        isApiCallInProgress.postValue(false)
        isErrorOccurred.postValue(true)
        errorMessage = "Error Occurred"
    }
}
