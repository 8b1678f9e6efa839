/*
 * Posts JSON bodies to task endpoints with the AndroidNetworking library and publishes parsed
 * replies through LiveData fields. Each request method picks a base URL and path, parses the reply
 * into a model class, and routes it to its own LiveData. Network errors from all four requests
 * write a message to the shared errorResponse. Detail and status lists also send replies whose
 * responseCode is not 1 to that error field. The accessor methods return the same MutableLiveData
 * instances the callbacks write to.
 */
package com.sytaria.ui.taskdetail

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.sytaria.data.model.TaskDetailModel
import com.sytaria.data.model.TaskStatusResponseModel
import com.sytaria.data.model.TaskUpdateStatusResponseModel
import com.sytaria.ui.leads.model.ParentResponseModel
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.Constant
import org.json.JSONObject

class TaskDetailViewModel:ViewModel() {
    var taskDetail = MutableLiveData<TaskDetailModel>()
    var errorResponse = MutableLiveData<String>()
    var taskUpdateStatusResponseModel = MutableLiveData<TaskUpdateStatusResponseModel>();
    var taskStatusResponseModel = MutableLiveData<TaskStatusResponseModel>()
    var taskDeleted = MutableLiveData<ParentResponseModel>()
    /**
     * Loads one task's details; only a non-null reply whose responseCode equals 1 reaches
     * taskDetail.
     */
    fun getTaskViewDetail(input: JSONObject) {
        AndroidNetworking.post(Constant.API_BASE_URL + "case/task/view")
            .addJSONObjectBody(input)
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(
                TaskDetailModel::class.java,
                object : ParsedRequestListener<TaskDetailModel> {
                    override fun onResponse(response: TaskDetailModel?) {
                        if (response != null && response.responseCode == 1) {
                            taskDetail.value = response
                        } else {
                            // A null reply posts a null error message, since the safe call
                            // short-circuits to null.
                            errorResponse.value = response?.responseMessage
                        }
                    }

                    override fun onError(anError: ANError?) {
                        // anError is nullable, and Kotlin's toString on a null value gives the
                        // text "null" rather than throwing.
                        errorResponse.value = anError.toString()
                        CommonUtils.logApiError("Task Detail - API - Error - " + anError)
                    }
                })
    }

    /**
     * Uses the admin base URL, unlike the detail request, which uses the API base URL.
     */
    fun deleteTaskViewDetail(input: JSONObject) {
        AndroidNetworking.post(Constant.ADMIN_BASE_URL + "lead_activity/delete")
            .addJSONObjectBody(input)
            .setPriority(Priority.HIGH)
            .build()
            .getAsObject(
                ParentResponseModel::class.java,
                object : ParsedRequestListener<ParentResponseModel> {
                    override fun onResponse(response: ParentResponseModel?) {
                        // Published without checking responseCode, so observers receive null or
                        // failed replies here and must inspect them themselves.
                        taskDeleted.value = response
                    }

                    override fun onError(anError: ANError?) {
                        errorResponse.value = anError.toString()
                        CommonUtils.logApiError("Task Detail - API - Error - " + anError)
                    }
                })
    }

    /**
     * Returns the mutable field itself, so callers can both observe it and write to it.
     */
    fun taskViewDetailData(): MutableLiveData<TaskDetailModel> {
        return taskDetail
    }

    fun taskStatusData() : MutableLiveData<TaskStatusResponseModel> {
        return taskStatusResponseModel
    }

    fun taskStatusUpdatedData() : MutableLiveData<TaskUpdateStatusResponseModel> {
        return taskUpdateStatusResponseModel
    }

    fun deletedTaskViewDetailData(): MutableLiveData<ParentResponseModel> {
        return taskDeleted
    }

    fun errorViewDetailData(): MutableLiveData<String> {
        return errorResponse
    }

    /**
     * Fetches the available task statuses; as with task detail, success requires responseCode 1.
     */
    fun getTaskStatus(input: JSONObject) {
        Log.i("VM", "get status called")
        AndroidNetworking.post(Constant.ADMIN_BASE_URL + "task/status")
                .addJSONObjectBody(input)
                .setPriority(Priority.HIGH)
                .build()
                .getAsObject(
                        TaskStatusResponseModel::class.java,
                        object : ParsedRequestListener<TaskStatusResponseModel> {
                            override fun onResponse(response: TaskStatusResponseModel?) {
                                if (response != null && response.responseCode == 1) {
                                    // postValue hands the update to the main thread
                                    // asynchronously, whereas the error branch sets its value
                                    // synchronously.
                                    taskStatusResponseModel.postValue(response)
                                } else {
                                    errorResponse.value = response?.responseMessage
                                }
                            }

                            override fun onError(anError: ANError?) {
                                errorResponse.value = anError.toString()
                                CommonUtils.logApiError("Task Detail - API - Error - " + anError)
                            }
                        })
    }

    /**
     * Sends a status change for a task to the admin task/status_update endpoint.
     */
    fun getTaskStatusUpdate(input: JSONObject) {
        Log.i("VM", "get status called")
        AndroidNetworking.post(Constant.ADMIN_BASE_URL + "task/status_update")
                .addJSONObjectBody(input)
                .setPriority(Priority.HIGH)
                .build()
                .getAsObject(
                        TaskUpdateStatusResponseModel::class.java,
                        object : ParsedRequestListener<TaskUpdateStatusResponseModel> {
                            override fun onResponse(response: TaskUpdateStatusResponseModel?) {
                                // Posted without checking responseCode, so a null or unsuccessful
                                // reply still reaches observers of the update result.
                                taskUpdateStatusResponseModel.postValue(response)
                            }

                            override fun onError(anError: ANError?) {
                                errorResponse.value = anError.toString()
                                CommonUtils.logApiError("Task Detail - API - Error - " + anError)
                            }
                        })
    }
}
