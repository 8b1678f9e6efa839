/*
 * Backs the task screens by turning each action into one HTTP request with AndroidNetworking and
 * reporting the reply through MutableLiveData fields that the screen observes via the getter
 * methods. Each request builds its JSON body from a Task, UserDetails or caller-supplied values
 * and sends it to a path under a Constant base URL. Most actions set isApiCallInProgress before
 * sending and clear it in both callbacks. Server rejections go through errorOccurred, which raises
 * isErrorOccurred and resets errorMessage just before the caller overwrites it with the server
 * text. fetchSpinnerData must deliver taskTypeList before editTaskType or deleteTaskType run,
 * since both look up type ids in that list and then change the same list object in place.
 */
package com.sytaria.ui.task

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.TaskModel
import com.sytaria.data.model.UserDetails
import com.sytaria.ui.leads.model.CountryListResponseModel
import com.sytaria.ui.leads.model.CreateLeadModel
import com.sytaria.ui.leads.model.DataModel
import com.sytaria.ui.leads.model.GetCountryListResponseModel
import com.sytaria.ui.leads.model.LeadCustomerCreateModel
import com.sytaria.ui.leads.model.ParentResponseModel
import com.sytaria.ui.task.model.AddCustomFieldResponse
import com.sytaria.ui.task.model.AddTaskTypeResponse
import com.sytaria.ui.task.model.Custom_values
import com.sytaria.ui.task.model.Data
import com.sytaria.ui.task.model.DeleteCustomFieldResponse
import com.sytaria.ui.task.model.GetDataResponseModel
import com.sytaria.ui.task.model.JavaUtils
import com.sytaria.ui.task.model.TaskTypeModel
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.Constant

import java.util.TimeZone

import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

import org.json.JSONObject

class TaskViewModel : ViewModel() {
    /**
     * Used as the log tag by several callbacks, though some logs below use their own literal tags.
     */
    val TAG = "TaskViewModel"
    //getTaskList
    var errorResponse = MutableLiveData<ANError>()
    /**
     * Set by getTaskList only when the reply is non-null and its Int responseCode is 1.
     */
    var taskList = MutableLiveData<TaskModel>()
    /**
     * Gets the server's responseMessage when getTaskList is rejected; a null reply stores null
     * here.
     */
    var errorPermissionResponse = MutableLiveData<String>()

    /**
     * Filled by getMeetingLocation only on responseCode 1; other codes leave the previous value in
     * place.
     */
    var locationList = MutableLiveData<MLResponseModel>()


        /**
         * Written by saveMeetingLocation only for responseCode 1, so a rejected save emits nothing
         * here.
         */
        var locationSaveResponse = MutableLiveData<SaveLocationResponse>()


    //lead
    var createdLeadResponse =MutableLiveData<LeadCustomerCreateModel>()


    /**
     * Written by updateMeetingLocation only for responseCode 1, matching the save path above.
     */
    var locationUpdateResponse = MutableLiveData<SaveLocationResponse>()


        /**
         * Holds the leadsList part of the spinner reply; screens read it through getCustomerList.
         */
        var leadList = MutableLiveData<ArrayList<DataModel>>()
    /**
     * Holds the custom_values part of the spinner reply.
     */
    var customFieldList = MutableLiveData<ArrayList<Custom_values>>()
    /**
     * Holds either the full userList or only reportingUsers from the spinner reply, chosen by
     * isPermission, so observers cannot tell which list arrived.
     */
    var userList = MutableLiveData<ArrayList<DataModel>>()
    /**
     * Plain Int fields written directly by the spinner callback and read through minGeoFence and
     * maxGeoFence; they stay 0 until a spinner reply with code "1" arrives.
     */
    var min_geofence_task = 0
    var max_geofence_task = 0
    /**
     * Copied from allow_nolocation_task in the spinner reply and read through noLocationResponse;
     * 0 until then.
     */
    var nolocation = 0
    /**
     * Shared by addTask and the failure path of createLead, so an observer of getTaskAdded also
     * sees false after a failed lead creation.
     */
    var isAdded = MutableLiveData<Boolean>()
    var isTaskTypeEdited = MutableLiveData<Boolean>()
    var isTaskTypeDeleted = MutableLiveData<Boolean>()
    var isNewTaskTypeAdded = MutableLiveData<Boolean>()
    var isNewCustomFieldAdded = MutableLiveData<Boolean>()
    /**
     * One ArrayList posted by fetchSpinnerData; addTaskType, editTaskType and deleteTaskType
     * change that same object in place and post it again to make observers refresh.
     */
    var taskTypeList = MutableLiveData<ArrayList<TaskTypeModel>>()
    var newTaskId = MutableLiveData<Int>()
    /**
     * The busy flag; it is posted rather than set, so it is delivered on the main thread after the
     * current call returns.
     */
    var isApiCallInProgress = MutableLiveData<Boolean>()
    /**
     * A plain String, not LiveData, so observers of isErrorOccurred read it with
     * fetchErrorMessage; errorOccurred resets it and callers that have server text then replace
     * it, which can leave null when the reply carries no message.
     */
    var errorMessage: String? = "Error Occurred"
    var countries = MutableLiveData<CountryListResponseModel>()
    var isErrorOccurred = MutableLiveData<Boolean>()

    /**
     * Receives every deleteCustomerLocation reply, including null or rejected ones, so observers
     * of getLocationDeleteResponse must check the code themselves.
     */
    var customerDelete = MutableLiveData<ParentResponseModel>()
    /**
     * Replaced by the server message on each successful custom-field create, edit or delete, and
     * read through getCustomSuccessMessage.
     */
    var successResponse: String? = "Success"
    /**
     * Carries the Data built from a successful custom-field create; editedDataForCustomField below
     * carries the same shape for an edit.
     */
    var newDataForCustomField = MutableLiveData<Data>()
    var editedDataForCustomField = MutableLiveData<Data>()
    /**
     * Posted true only by a successful deleteCustomFieldData.
     */
    var isCustomValDeleted = MutableLiveData<Boolean>()

    /**
     * The getters below return the live field objects themselves, so a caller can observe them and
     * can also post into them.
     */
    fun maxGeoFence(): Int {
        return max_geofence_task
    }

    fun minGeoFence(): Int {
        return min_geofence_task
    }

    fun getValDeleted(): MutableLiveData<Boolean> {
        return isCustomValDeleted
    }

    fun getIsApiCallInProgress(): MutableLiveData<Boolean> {
        return isApiCallInProgress
    }

    fun getIsNewCustomFieldAdded(): MutableLiveData<Boolean> {
        return isNewCustomFieldAdded
    }

    fun getData(): MutableLiveData<Data> {
        return newDataForCustomField
    }

    fun getEditedData(): MutableLiveData<Data> {
        return editedDataForCustomField
    }

    fun getCustomList(): MutableLiveData<ArrayList<Custom_values>> {
        return customFieldList
    }

    fun getCustomerList(): MutableLiveData<ArrayList<DataModel>> {
        return leadList
    }

    /**
     * Returns the value at call time; calling it before the spinner reply gives 0.
     */
    fun noLocationResponse(): Int {
        return nolocation
    }

    fun getUserDataList(): MutableLiveData<ArrayList<DataModel>> {
        return userList
    }

    fun getTaskTypeDataList(): MutableLiveData<ArrayList<TaskTypeModel>> {
        return taskTypeList
    }

    fun getTaskAdded(): MutableLiveData<Boolean> {
        return isAdded
    }

    fun getNewTaskTypeAdded(): MutableLiveData<Boolean> {
        return isNewTaskTypeAdded
    }

    fun getTaskTypeEdited(): MutableLiveData<Boolean> {
        return isTaskTypeEdited
    }

    fun getTaskTypeDeleted(): MutableLiveData<Boolean> {
        return isTaskTypeDeleted
    }

    /**
     * May return null after a rejection whose reply had no responseMessage.
     */
    fun fetchErrorMessage(): String? {
        return errorMessage
    }

    fun getCustomSuccessMessage(): String? {
        return successResponse
    }

    fun getIsErrorOccurred(): MutableLiveData<Boolean> {
        return isErrorOccurred
    }

    fun getMLResponse(): MutableLiveData<MLResponseModel> {
        return locationList
    }

    fun getlocationSaveResponse(): MutableLiveData<SaveLocationResponse> {
        return locationSaveResponse
    }

    fun getlocationUpdateResponse(): MutableLiveData<SaveLocationResponse> {
        return locationUpdateResponse
    }

    fun getLocationDeleteResponse(): MutableLiveData<ParentResponseModel> {
        return customerDelete
    }

    fun getCreateLeadResponse(): MutableLiveData<LeadCustomerCreateModel> {
        return createdLeadResponse
    }

    fun getCountryList(): MutableLiveData<CountryListResponseModel> {
        return countries
    }

    /**-------------------------------------------getTaskList---------------------------------------------------*/
    fun getTaskList(input: JSONObject) {
        // Sends the caller's filter object unchanged at HIGH priority, above the MEDIUM used by
        // every other request here. Results are written with setValue, which LiveData accepts only
        // on the main thread.
        AndroidNetworking.post(Constant.API_BASE_URL + "case/task/list")
            .addJSONObjectBody(input)
            .setPriority(Priority.HIGH).build().getAsObject(TaskModel::class.java,
                object : ParsedRequestListener<TaskModel> {
                    override fun onResponse(response: TaskModel?) {
                        // Both a non-null reply and an Int code of 1 are needed; a reply with code
                        // 0 sends its message to errorPermissionResponse, and taskList keeps its
                        // old value.
                        if (response != null && response.responseCode == 1) {
                            taskList.value = response
                        } else {
                            errorPermissionResponse.value = response?.responseMessage
                        }
                    }

                    // Stores the failure for getError observers and also reports it through
                    // CommonUtils.logApiError.
                    override fun onError(anError: ANError?) {
                        errorResponse.value = anError
                        CommonUtils.logApiError("Task List - API - Error - $anError")
                    }
                })
    }

    /**
     * Returns the same LiveData that getTaskList writes into.
     */
    fun taskList(): MutableLiveData<TaskModel>{
        return taskList
    }

    fun errorViewDetailData(): MutableLiveData<String>{
        return errorPermissionResponse
    }

    fun getError(): MutableLiveData<ANError> {
        return errorResponse
    }


    /**
     * Turns the busy flag on. Both onResponse and onError turn it off again.
     */
    fun fetchSpinnerData(userData: UserDetails, task: Task, isPermission: Boolean,actionType:String) {
        isApiCallInProgress.postValue(true)
        val jsonObject = JSONObject()
        // The device's default time zone id, such as "UTC", goes with the request.
        jsonObject.put("timezone", TimeZone.getDefault().id)
        jsonObject.put("user_id", userData.user_id)
        jsonObject.put("cmp_id", userData.cmp_id)
        jsonObject.put("loggedin_user", userData.user_id)
        jsonObject.put("module", "TASK")
        // For "edit" or "clone" the existing task's lead_activity_id is sent as task_id; for any
        // other actionType the key is left out.
        if(actionType == "edit" || actionType == "clone"){
            jsonObject.put("task_id", task.lead_activity_id)
        }
        AndroidNetworking.post(Constant.ADMIN_BASE_URL + "lead_users/list")
            .addJSONObjectBody(jsonObject)
            .setPriority(Priority.MEDIUM).build().getAsObject(GetDataResponseModel::class.java,
                object : ParsedRequestListener<GetDataResponseModel> {
                    override fun onResponse(response: GetDataResponseModel?) {
                        Log.d(TAG,"Spinner Success " + response?.responseStatus)
                        // Here responseCode is compared as the String "1", unlike the Int
                        // comparison in getTaskList; any other code leaves all lists and geofence
                        // fields untouched and only clears the flag below.
                        if (response?.responseCode == "1") {
                            taskTypeList.postValue(response.response.leadActivity)
                            leadList.postValue(response.response.leadsList)
                            // These three are assigned directly, so the getters see them at once,
                            // while the lists above reach observers later through postValue.
                            nolocation = response.response.allow_nolocation_task
                            max_geofence_task = response.response.max_geofence_task
                            min_geofence_task = response.response.min_geofence_task
                            // isPermission true posts the full userList; false posts
                            // reportingUsers into the same LiveData.
                            if (isPermission) {
                                userList.postValue(response.response.userList)
                            } else {
                                userList.postValue(response.response.reportingUsers)
                            }
                            customFieldList.postValue(response.response.custom_values)
                        }
                        isApiCallInProgress.postValue(false)
                    }

                    // A transport failure only clears the busy flag; no error LiveData is written.
                    override fun onError(error: ANError) {
                        isApiCallInProgress.postValue(false)
                    }


                })
    }

    fun fetchAllData(userData: UserDetails, task: Task, isPermission: Boolean,actionType:String) {
           // Runs in viewModelScope, so the coroutine is cancelled when the ViewModel is cleared,
           // and supervisorScope keeps one failed child from cancelling others. fetchSpinnerData
           // only queues the request and returns, so this coroutine ends before the reply arrives;
           // the results still come back through the LiveData fields.
           viewModelScope.launch {
                supervisorScope {
                    val spinnerData = async { fetchSpinnerData(userData, task, isPermission,actionType)}
                }
        }
    }


    fun addTask(task: Task, userData: UserDetails,actionType:String, assignedToDetails: ArrayList<DataModel>, isIndividualTask: Boolean) {
        // addTask does not set the busy flag itself, but both of its callbacks clear it, so a flag
        // set by the caller is turned off when the reply or failure arrives.
        val jsonObject = JSONObject()
        jsonObject.put("timezone", TimeZone.getDefault().id)
        // The chosen task type name goes out as activity_sub_type_title.
        jsonObject.put("activity_sub_type_title", task.task_type)
        jsonObject.put("activity_title", "")
        jsonObject.put("activity_type", "1")
        jsonObject.put("address", task.address)
        // Repeat settings and custom values are turned into JSON arrays by
        // JavaUtils.returnJsonArray before being embedded.
        jsonObject.put("repeat_task_data", JavaUtils.returnJsonArray(task.repeat_task_data_list))
        jsonObject.put("custom_values", JavaUtils.returnJsonArray(task.custom_values))
        jsonObject.put("call_type", task.activity_type)
        jsonObject.put("contact_id", "1")
        jsonObject.put("description", task.task_description)
        // end_time joins end_date and end_time with one space, so both parts must already be in
        // the server's format; start_time below is built the same way.
        jsonObject.put("end_time", task.end_date + " " + task.end_time)
        // parseInt throws NumberFormatException before any request is sent if geo_fence_range is
        // not plain integer text: "150" becomes 150, but "150m" throws.
        jsonObject.put("geo_fence_range", Integer.parseInt(task.geo_fence_range))
        jsonObject.put("lead_id", task.lead_id.toString())
        jsonObject.put("lead_name", task.lead_name)
        jsonObject.put("location", task.location)
        // The task description is sent twice, as description and as notes.
        jsonObject.put("notes", task.task_description)
        jsonObject.put("task_repeat", task.task_repeat)
        jsonObject.put("repeat_basis", task.repeat_basis)
        jsonObject.put("role_id", 2)
        jsonObject.put("start_time", task.start_date + " " + task.start_time)
        jsonObject.put("task_reminder", task.task_reminder)
        jsonObject.put("task_reminder_freq", task.task_reminder_freq)
        jsonObject.put("task_reminder_time", task.task_reminder_time)
        jsonObject.put("cmp_id", userData.cmp_id)
        jsonObject.put("loggedin_user", userData.user_id)
        jsonObject.put("created_by", userData.user_id)
        // Worked cases: "edit" sends the task's own activity_status and lead_activity_id to the
        // edit path; "clone" sends activity_status "1" plus clone_status 1 to the create path; any
        // other value sends activity_status "1" to the create path with no clone flag.
        if(actionType == "edit"){
            jsonObject.put("activity_status", task.activity_status.toString())
            jsonObject.put("lead_activity_id",task.lead_activity_id)
        }else{
            jsonObject.put("activity_status", "1")
        }

        if(actionType == "clone"){
            jsonObject.put("clone_status", 1)
        }
        // The Boolean is sent as an integer: true becomes 1 and false becomes 0.
        if(isIndividualTask){
            jsonObject.put("individual_task", 1)
        }
        else{
            jsonObject.put("individual_task", 0)
        }
        jsonObject.put("assigned_to", JavaUtils.returnJsonArray(assignedToDetails))
        // Only "edit" picks the edit path; "clone" and every other actionType go to create.
        val url = if(actionType == "edit")
            Constant.ADMIN_BASE_URL + "lead_activity/edit"
        else
            Constant.ADMIN_BASE_URL + "lead_activity/create"
        AndroidNetworking.post(url)
            .addJSONObjectBody(jsonObject)
            .setPriority(Priority.MEDIUM).build().getAsObject(ParentResponseModel::class.java,
                  object : ParsedRequestListener<ParentResponseModel> {
                    override fun onResponse(response: ParentResponseModel?) {
                        Log.d(TAG,"success " + response?.responseStatus)
                        // On code "1" isAdded turns true. Otherwise isAdded turns false and
                        // errorOccurred runs before errorMessage is assigned, because
                        // errorOccurred resets the message to its default and would otherwise
                        // erase the server text.
                        if (response?.responseCode == "1") {
                            isAdded.postValue(true)
                        } else {
                            isAdded.postValue(false)
                            errorOccurred()
                            errorMessage = response?.responseMessage
                        }
                        isApiCallInProgress.postValue(false)
                    }

                    // A transport failure reports false plus the generic error, leaving
                    // errorMessage at its default.
                    override fun onError(error: ANError) {
                        isAdded.postValue(false)
                        isApiCallInProgress.postValue(false)
                        errorOccurred()
                    }
                }
            )
    }

    fun addTaskType(userData: UserDetails, newTaskType: String) {
        isApiCallInProgress.postValue(true)
        val jsonObject = JSONObject()
        // The new type's name is sent under activity_type.
        jsonObject.put("activity_type", newTaskType)
        jsonObject.put("user_id", userData.user_id)
        jsonObject.put("cmp_id", userData.cmp_id)
        jsonObject.put("loggedin_user", userData.user_id)

        AndroidNetworking.post(Constant.ADMIN_BASE_URL + "activity_type/create")
            .addJSONObjectBody(jsonObject)
            .setPriority(Priority.MEDIUM).build()
            .getAsObject(AddTaskTypeResponse::class.java,
                object : ParsedRequestListener<AddTaskTypeResponse> {
                    override fun onResponse(response: AddTaskTypeResponse?) {
                        Log.d(TAG,"Spinner Success " + response?.responseStatus)
                        if (response?.responseCode == "1") {
                            Log.i("Size BF", taskTypeList.value?.size.toString())
                            // Builds the local entry from the id-like task_type the server returns
                            // plus the typed name. The !! throws if the reply lacks response or
                            // task_type.
                            val taskTypeModel = TaskTypeModel(response.response?.task_type!!, 0, newTaskType, 0, true)
                            // Appends to the existing list and posts the same reference so
                            // observers re-read it; if no list was loaded yet, the add is skipped
                            // and null is posted.
                            taskTypeList.value?.add(taskTypeModel)
                            taskTypeList.postValue(taskTypeList.value)
                            Log.i("Size AF", taskTypeList.value?.size.toString())
                            isNewTaskTypeAdded.postValue(true)
                        } else {
                            errorOccurred()
                            errorMessage = response?.responseMessage
                        }
                        isApiCallInProgress.postValue(false)
                    }

                    // A transport failure only clears the busy flag, so isErrorOccurred is not
                    // raised.
                    override fun onError(error: ANError) {
                        isApiCallInProgress.postValue(false)
                    }
                }
            )
    }

    fun editTaskType(userData: UserDetails, newTaskType: String, editedNewTaskType: String) {
        isApiCallInProgress.postValue(true)
        val jsonObject = JSONObject()
        // Looks up the id by name across the whole list. With several matches the last one's id is
        // kept; with none, activity_type_id is left out. The !! throws if taskTypeList has not
        // been filled by fetchSpinnerData yet.
        taskTypeList.value!!.forEach {
            if (it.activity_type.equals(newTaskType)) {
                jsonObject.put("activity_type_id", it.id)
            }
        }
        jsonObject.put("activity_type", editedNewTaskType)
        jsonObject.put("user_id", userData.user_id)
        jsonObject.put("cmp_id", userData.cmp_id)
        jsonObject.put("loggedin_user", userData.user_id)
        AndroidNetworking.post(Constant.ADMIN_BASE_URL + "activity_type/update")
            .addJSONObjectBody(jsonObject)
            .setPriority(Priority.MEDIUM).build()
            .getAsObject(AddTaskTypeResponse::class.java,
                object : ParsedRequestListener<AddTaskTypeResponse> {
                    override fun onResponse(response: AddTaskTypeResponse?) {
                        Log.d(TAG,"Spinner Success " + response?.responseStatus)
                        if (response?.responseCode == "1") {
                            Log.i("Size BF", taskTypeList.value?.size.toString())
                            isTaskTypeEdited.postValue(true)
                            // Renames each matching entry in place. The postValue calls inside the
                            // loop post the same list again and again; LiveData delivers only the
                            // last value posted before the main thread runs, so observers get one
                            // update.
                            var iterator: Iterator<TaskTypeModel?>? = taskTypeList.value?.iterator()
                            while (iterator?.hasNext() == true) {
                                val v: TaskTypeModel = iterator?.next()!!
                                if(v.activity_type == newTaskType){
                                    v.activity_type = editedNewTaskType
                                    taskTypeList.postValue(taskTypeList.value)
                                }
                            }

                        } else {
                            errorOccurred()
                            errorMessage = response?.responseMessage
                        }
                        isApiCallInProgress.postValue(false)
                    }

                    override fun onError(error: ANError) {
                        isApiCallInProgress.postValue(false)
                    }
                }
            )
    }

    fun deleteTaskType(userData: UserDetails, newTaskType: String) {
        isApiCallInProgress.postValue(true)
        val jsonObject = JSONObject()
        // Same name-to-id lookup as editTaskType, with the same last-match and missing-list
        // behaviour.
        taskTypeList.value!!.forEach {
            if (it.activity_type.equals(newTaskType)) {
                jsonObject.put("activity_type_id", it.id)
            }
        }
        jsonObject.put("user_id", userData.user_id)
        jsonObject.put("cmp_id", userData.cmp_id)
        jsonObject.put("loggedin_user", userData.user_id)

        AndroidNetworking.post(Constant.ADMIN_BASE_URL + "activity_type/delete")
            .addJSONObjectBody(jsonObject)
            .setPriority(Priority.MEDIUM).build()
            .getAsObject(AddTaskTypeResponse::class.java,
                object : ParsedRequestListener<AddTaskTypeResponse> {
                    override fun onResponse(response: AddTaskTypeResponse?) {
                        Log.d(TAG,"Spinner Success " + response?.responseStatus)
                        if (response?.responseCode == "1") {
                            Log.i("Size BF", taskTypeList.value?.size.toString())
                            // MutableIterator.remove deletes matches while walking the list
                            // without a ConcurrentModificationException; for example, deleting "A"
                            // from [A, B, A] leaves [B].
                            var iterator: MutableIterator<TaskTypeModel?>? = taskTypeList.value?.iterator()
                            while (iterator?.hasNext() == true) {
                                val v: TaskTypeModel = iterator?.next()!!
                                if(v.activity_type == newTaskType){
                                    iterator?.remove()
                                    taskTypeList.postValue(taskTypeList.value)
                                }
                            }
                            // Posted after the loop whether or not any entry matched locally.
                            isTaskTypeDeleted.postValue(true)

                        } else {
                            errorOccurred()
                            errorMessage = response?.responseMessage
                        }
                        isApiCallInProgress.postValue(false)
                    }

                    override fun onError(error: ANError) {
                        isApiCallInProgress.postValue(false)
                    }
                }
            )
    }

    fun getMeetingLocation(task: Task, userData: UserDetails, module: String) {
        val apiName =  "customer/list"
        // The request path puts cmp_id, lead_id, user_id and module in that order, for example
        // customer/list/5/12/7/TASK; the same string is logged first under "List_data".
        Log.d("List_data", Constant.ADMIN_BASE_URL+apiName+"/"+userData.cmp_id+"/"+task.lead_id+"/"+userData.user_id+"/"+module)
        AndroidNetworking.get(Constant.ADMIN_BASE_URL+apiName+"/"+userData.cmp_id+"/"+task.lead_id+"/"+userData.user_id+"/"+module)
            .addPathParameter("cmp_id", userData.cmp_id)
            .addPathParameter("lead_id", task.lead_id.toString())
            .addPathParameter("user_id", userData.user_id)
            .addPathParameter("module",module)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(MLResponseModel::class.java,
                object : ParsedRequestListener<MLResponseModel> {
                    override fun onResponse(response: MLResponseModel?) {
                        // Only an Int code of 1 replaces locationList; the busy flag is cleared
                        // either way.
                        if (response != null && response.responseCode ==1) {
                            locationList.value = response
                        }
                        isApiCallInProgress.postValue(false)
                    }
                    override fun onError(error: ANError) {
                        isApiCallInProgress.postValue(false)
                    }
                }
            )
    }


    fun saveMeetingLocation(jsonObject: JSONObject) {
        val apiName =  "customer/save"
        // The caller supplies the whole body. The tag "test" lets AndroidNetworking.cancel with
        // that tag stop this request, and updateMeetingLocation uses the same tag.
        AndroidNetworking.post(Constant.ADMIN_BASE_URL+apiName)
            .addJSONObjectBody(jsonObject).setTag("test")
            .setPriority(Priority.MEDIUM).build()
            .getAsObject(SaveLocationResponse::class.java,
                object : ParsedRequestListener<SaveLocationResponse> {
                    // Only code 1 is published; other codes produce no emission and no flag
                    // change.
                    override fun onResponse(response: SaveLocationResponse) {
                        if (response.responseCode == 1) {
                            locationSaveResponse.value = response
                        }
                    }

                    // Failures go to the shared errorResponse, the same LiveData that getTaskList
                    // uses.
                    override fun onError(anError: ANError?) {
                        errorResponse.value = anError
                    }
                })
    }

    fun deleteCustomerLocation(task: Task, userData: UserDetails) {
        val jsonObject = JSONObject()
        jsonObject.put("lead_id", task.lead_id)
        // task.location is sent as customer_id here, while addTask sends the same field under the
        // key location.
        jsonObject.put("customer_id", task.location)
        jsonObject.put("role_id", "2")
        jsonObject.put("user_id", userData.user_id)
        jsonObject.put("cmp_id", userData.cmp_id)
        jsonObject.put("loggedin_user", userData.user_id)

        AndroidNetworking.post(Constant.ADMIN_BASE_URL + "customer/delete")
            .addJSONObjectBody(jsonObject)
            .setPriority(Priority.MEDIUM).build().getAsObject(ParentResponseModel::class.java,
                object : ParsedRequestListener<ParentResponseModel> {
                    // Assigns every reply with setValue, including null, with no code check.
                    override fun onResponse(response: ParentResponseModel?) {
                        customerDelete.value = response
                    }

                    override fun onError(anError: ANError?) {
                        errorResponse.value = anError
                    }
                })
    }

    fun updateMeetingLocation(jsonObject: JSONObject) {
        val apiName =  "customer/update"
        // Same flow as saveMeetingLocation but sent to the update path, with success going to
        // locationUpdateResponse.
        AndroidNetworking.post(Constant.ADMIN_BASE_URL+apiName)
            .addJSONObjectBody(jsonObject).setTag("test")
            .setPriority(Priority.MEDIUM).build()
            .getAsObject(SaveLocationResponse::class.java,
                object : ParsedRequestListener<SaveLocationResponse> {
                    override fun onResponse(response: SaveLocationResponse) {
                        if (response.responseCode == 1) {
                            locationUpdateResponse.value = response
                        }
                    }

                    override fun onError(anError: ANError?) {
                        errorResponse.value = anError
                    }
                })
    }


    /**
     * The shared rejection handler clears the busy flag, raises isErrorOccurred and restores the
     * default message. Callers that have server text assign errorMessage right after calling this.
     */
    fun errorOccurred() {
        isApiCallInProgress.postValue(false)
        isErrorOccurred.postValue(true)
        errorMessage = "Error Occurred"
    }

    fun createLead(lead: CreateLeadModel, userData: UserDetails) {
        isApiCallInProgress.postValue(true)
        val jsonObject = JSONObject()
        jsonObject.put("created_by", userData.user_id)
        jsonObject.put("user_id", userData.user_id)
        jsonObject.put("cmp_id", userData.cmp_id)
        jsonObject.put("loggedin_user", userData.user_id)

        // Only the name, source, owner, mobile country code and lead_number come from the model;
        // the other lead fields go out as blank strings.
        jsonObject.put("lead_first_name", lead.lead_first_name)
        jsonObject.put("lead_last_name", lead.lead_last_name)
        jsonObject.put("source", lead.source)
        jsonObject.put("lead_owner", lead.lead_owner)
        jsonObject.put("lead_mobile_cid", lead.lead_mobile_cid)

        jsonObject.put("lead_landline_cid", "")
        jsonObject.put("customer_address", "")
        jsonObject.put("customer_name", "")
        jsonObject.put("lead_cid", "")
        jsonObject.put("cmp_name", "")
        jsonObject.put("country", "")
        jsonObject.put("city", "")
        jsonObject.put("zip_code", "")
        jsonObject.put("state", "")
        jsonObject.put("lead_work_number", "")
        jsonObject.put("lat", "")
        jsonObject.put("lng", "")
        jsonObject.put("geo_fence_range", "")
        jsonObject.put("job_title", "")
        jsonObject.put("lead_number", lead.lead_number)
        jsonObject.put("lead_email", "")
        jsonObject.put("lead_address", "")

        // version_code and version both take getAppVersion, while app_build takes
        // getAppVersionCode.
        jsonObject.put("version_code", CommonUtils.getAppVersion(BaseApplication.baseApplication))
        jsonObject.put("version", CommonUtils.getAppVersion(BaseApplication.baseApplication))
        jsonObject.put("app_build", CommonUtils.getAppVersionCode(BaseApplication.baseApplication))
        jsonObject.put("platform", "android")


        val url = Constant.ADMIN_BASE_URL + "lead/create"

        AndroidNetworking.post(url)
            .addJSONObjectBody(jsonObject)
            .setPriority(Priority.MEDIUM).build().getAsObject(LeadCustomerCreateModel::class.java,
                object : ParsedRequestListener<LeadCustomerCreateModel> {
                    override fun onResponse(response: LeadCustomerCreateModel?) {
                        // Every response is passed on. The busy flag is cleared on every path.
                        createdLeadResponse.value = response
                        isApiCallInProgress.postValue(false)
                    }

                    // A transport failure posts false into isAdded, the same LiveData addTask
                    // uses, and does not touch createdLeadResponse.
                    override fun onError(error: ANError) {
                        isAdded.postValue(false)
                        isApiCallInProgress.postValue(false)
                    }
                }
            )
    }

    fun getCountryListData(user_id: String) {
        isApiCallInProgress.postValue(true)
        val jsonObject = JSONObject()
        jsonObject.put("created_by", user_id)
        jsonObject.put("version_code", CommonUtils.getAppVersion(BaseApplication.baseApplication))
        jsonObject.put("version", CommonUtils.getAppVersion(BaseApplication.baseApplication))
        jsonObject.put("app_build", CommonUtils.getAppVersionCode(BaseApplication.baseApplication))
        jsonObject.put("platform", "android")

        // A plain GET to the rewrite base URL; no body is attached to it.
        val url = Constant.ADMIN_REWRITE_BASE_URL + "country_list"
        AndroidNetworking.get(url)
            .setPriority(Priority.MEDIUM).build()
            .getAsObject(GetCountryListResponseModel::class.java,
                object : ParsedRequestListener<GetCountryListResponseModel> {
                    override fun onResponse(response: GetCountryListResponseModel?) {
                        Log.d(TAG,"GetCountryListResponseDTO ${response?.response?.countries?.size}")
                        // Posts the nested response even when it is null, then clears the flag.
                        countries.postValue(response?.response)
                        isApiCallInProgress.postValue(false)
                    }

                    override fun onError(error: ANError) {
                        isApiCallInProgress.postValue(false)
                    }
                }
            )
    }

    fun addCustomFieldData(userData: UserDetails, newFieldName: String, cf_id: Int, cf_key: String, module: String) {
        isApiCallInProgress.postValue(true)
        val jsonObject = JSONObject()
        // The field's name is sent under activity_type, the same key the task-type calls use for a
        // type's name.
        jsonObject.put("activity_type", newFieldName)
        jsonObject.put("cf_id", cf_id)
        jsonObject.put("cf_key", cf_key)
        jsonObject.put("cmp_id", userData.cmp_id)
        jsonObject.put("loggedin_user", userData.user_id)
        jsonObject.put("module", module)


        AndroidNetworking.post(Constant.ADMIN_BASE_URL + "task_custom/create")
            .addJSONObjectBody(jsonObject)
            .setPriority(Priority.MEDIUM).build()
            .getAsObject(AddCustomFieldResponse::class.java,
                object : ParsedRequestListener<AddCustomFieldResponse> {
                    override fun onResponse(response: AddCustomFieldResponse?) {
                        Log.d(TAG,"Spinner Success " + response?.responseStatus)
                        if (response?.responseCode == "1") {
                            // successResponse is assigned directly while the Data and flag are
                            // only posted, so the message is already in place when observers of
                            // isNewCustomFieldAdded run.
                            successResponse = response.responseMessage
                            Log.i("Size BF", taskTypeList.value?.size.toString())
                            // Builds the new entry from the first element of the reply list. It
                            // throws if that list is null or empty, and cmp_id.toInt() throws
                            // NumberFormatException if cmp_id is not integer text.
                            newDataForCustomField.postValue(Data(response.response!![0].id, response.response!![0].cf_id, userData.cmp_id.toInt(), newFieldName, 0, cf_key))
                            isNewCustomFieldAdded.postValue(true)
                        } else {
                            errorOccurred()
                            errorMessage = response?.responseMessage
                        }
                        isApiCallInProgress.postValue(false)
                    }

                    override fun onError(error: ANError) {
                        isApiCallInProgress.postValue(false)
                    }
                }
            )
    }

    fun editCustomFieldData(userData: UserDetails, newFieldName: String, cf_id: Int, cf_key: String, cfv_id: Int, module: String) {
        isApiCallInProgress.postValue(true)
        val jsonObject = JSONObject()
        jsonObject.put("activity_type", newFieldName)
        jsonObject.put("cf_id", cf_id)
        // cfv_id picks which existing value is changed; cf_id and cf_key identify its field.
        jsonObject.put("cfv_id", cfv_id)
        jsonObject.put("cf_key", cf_key)
        jsonObject.put("cmp_id", userData.cmp_id)
        jsonObject.put("loggedin_user", userData.user_id)
        jsonObject.put("module", module)

        AndroidNetworking.post(Constant.ADMIN_BASE_URL + "task_custom/update")
            .addJSONObjectBody(jsonObject)
            .setPriority(Priority.MEDIUM).build()
            .getAsObject(AddCustomFieldResponse::class.java,
                object : ParsedRequestListener<AddCustomFieldResponse> {
                    override fun onResponse(response: AddCustomFieldResponse?) {
                        Log.d(TAG,"Spinner Success " + response?.responseStatus)
                        if (response?.responseCode == "1") {
                            Log.i("Size BF", taskTypeList.value?.size.toString())
                            successResponse = response.responseMessage
                            // Only editedDataForCustomField is posted; isNewCustomFieldAdded is
                            // left alone, so observers of an add do not fire on an edit.
                            editedDataForCustomField.postValue(Data(response.response!![0].id, response.response!![0].cf_id, userData.cmp_id.toInt(), newFieldName, 0, cf_key))

                        } else {
                            errorOccurred()
                            errorMessage = response?.responseMessage
                        }
                        isApiCallInProgress.postValue(false)
                    }

                    override fun onError(error: ANError) {
                        isApiCallInProgress.postValue(false)
                    }
                }
            )
    }

    fun deleteCustomFieldData(userData: UserDetails, cf_id: Int, cf_key: String, cfv_id: Int, module: String) {
        isApiCallInProgress.postValue(true)
        val jsonObject = JSONObject()
        jsonObject.put("cf_id", cf_id)
        jsonObject.put("cfv_id", cfv_id)
        jsonObject.put("cf_key", cf_key)
        jsonObject.put("cmp_id", userData.cmp_id)
        jsonObject.put("loggedin_user", userData.user_id)
        jsonObject.put("module", module)


        AndroidNetworking.post(Constant.ADMIN_BASE_URL + "task_custom/delete")
            .addJSONObjectBody(jsonObject)
            .setPriority(Priority.MEDIUM).build()
            .getAsObject(DeleteCustomFieldResponse::class.java,
                object : ParsedRequestListener<DeleteCustomFieldResponse> {
                    override fun onResponse(response: DeleteCustomFieldResponse?) {
                        Log.d(TAG,"Spinner Success " + response?.responseStatus)
                        if (response?.responseCode == "1") {
                            successResponse = response.responseMessage
                            // The server message is stored before the flag is posted, so it is
                            // ready when observers of getValDeleted run.
                            isCustomValDeleted.postValue(true)
                        } else {
                            errorOccurred()
                            errorMessage = response?.responseMessage
                        }
                        isApiCallInProgress.postValue(false)
                    }

                    // A transport failure only clears the busy flag; isCustomValDeleted and
                    // isErrorOccurred stay as they were.
                    override fun onError(error: ANError) {
                        isApiCallInProgress.postValue(false)
                    }
                }
            )
    }



}
