/*
 * Wraps the two device-PIN calls of the login flow, requestDevicePin and verifyPin, each a JSON
 * POST to a device endpoint under REWRITE_API_BASE_URL. Results are not returned. Each call writes
 * its parsed reply to its own LiveData, and both write failures as text to the shared
 * errorResponse, so an observer of getError cannot tell which call failed. Every step is also
 * logged through CommonUtils.logEvent, and failures also go to logApiError.
 */
package com.sytaria.ui.applogin

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.sytaria.data.model.DeviceStatusModel
import com.sytaria.data.model.RequestPinResponse
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.Constant
import org.json.JSONObject
import java.util.HashMap

class DevicePinViewModel(application: Application) : AndroidViewModel(application) {

    private val context: Context = getApplication<Application>().applicationContext
    var errorResponse: MutableLiveData<String> = MutableLiveData()
    var verifyPinResponse: MutableLiveData<DeviceStatusModel> = MutableLiveData()
    val requestPinSuccess: MutableLiveData<RequestPinResponse> = MutableLiveData()

    /**
     * Verify device PIN
     * @param input : input JSON object
     */
    fun verifyPin(input: JSONObject) {
        CommonUtils.logEvent("DevicePinActivity - Verify Device PIN - Call API")
        // The caller builds the whole body, which is posted unchanged; value = is accepted only on
        // the main thread, so these listener callbacks must run there.
        AndroidNetworking.post(Constant.REWRITE_API_BASE_URL + "device/verifyPIN")
            .addJSONObjectBody(input) // posting json
            .setTag("test").setPriority(Priority.MEDIUM).build()
            .getAsObject(DeviceStatusModel::class.java,
                object : ParsedRequestListener<DeviceStatusModel> {
                    override fun onResponse(response: DeviceStatusModel) {
                        CommonUtils.logEvent(
                            "DevicePinActivity - Verify Device PIN - API Response " + response
                        )
                        verifyPinResponse.value = response
                    }

                    override fun onError(anError: ANError) {
                        CommonUtils.logEvent("DevicePinActivity - Verify Device PIN - API Response Error")
                        CommonUtils.logApiError("DevicePinActivity - Verify Device PIN - API Response Error - API - Error - $anError")
                        errorResponse.value = anError.toString()
                    }
                })
    }

    /**
     * method to call Request PIN API
     * @param data Hashmap with data required
     */

    fun requestDevicePin(data: HashMap<String, String>) {
        CommonUtils.logEvent("DevicePinActivity - Request Device PIN - Call API")

        val body = JSONObject()
        try {
            // Map.getValue throws for a missing key, and the catch swallows it: with only user_id
            // in the map, the body is sent holding user_id alone.
            body.put("user_id", data.getValue("user_id"))
            body.put("cmp_id", data.getValue("cmp_id"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AndroidNetworking.post(Constant.REWRITE_API_BASE_URL + "device/requestPIN/")
            .addJSONObjectBody(body) // posting json
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(
                RequestPinResponse::class.java,
                object : ParsedRequestListener<RequestPinResponse> {
                    override fun onResponse(response: RequestPinResponse) {
                        CommonUtils.logEvent("DevicePinActivity - Request Device PIN - API Response $response")
                        requestPinSuccess.value = response
                    }

                    override fun onError(anError: ANError) {
                        CommonUtils.logEvent("DevicePinActivity - Request Device PIN - API Response Error")
                        CommonUtils.logApiError(" DevicePinActivity - Request Device PIN - API Response Error - API - Error - $anError")
                        errorResponse.value = anError.toString()
                    }
                })
    }

    /**
     * The getters return the same mutable objects as the public fields, so an observer attached
     * through either sees every later reply.
     */
    fun getRequestPinResponse(): MutableLiveData<RequestPinResponse> {
        return requestPinSuccess
    }

    fun getVerifyPinRes(): MutableLiveData<DeviceStatusModel> {
        return verifyPinResponse
    }

    fun getError(): MutableLiveData<String> {
        return errorResponse
    }
}
