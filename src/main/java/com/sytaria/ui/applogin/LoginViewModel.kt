/*
 * Wraps the OTP login calls: requestOtp posts the caller-built JSON to device/requestOTP, and
 * verifyOtp posts it to device/verifyOTP. Each call writes its parsed reply into its own LiveData.
 * Both report failures as text through the shared errorResponse, so getError cannot tell them
 * apart. Every step is also logged through CommonUtils.logEvent, and failures also go to
 * logApiError.
 */
package com.sytaria.ui.applogin

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.sytaria.data.model.DeviceStatusModel
import com.sytaria.data.model.RequestOTPModel
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.Constant
import org.json.JSONException
import org.json.JSONObject

class LoginViewModel(application: Application) : AndroidViewModel(application) {

    private val context: Context = getApplication<Application>().applicationContext
    var errorResponse: MutableLiveData<String> = MutableLiveData()
    var requestOTPResponse: MutableLiveData<RequestOTPModel> = MutableLiveData()
    var verifyOTPResponse: MutableLiveData<DeviceStatusModel> = MutableLiveData()

    /**
     *
     * Request an OTP
     * @param input : Input JSON object
     */
    @Throws(JSONException::class)
    fun requestOtp(input: JSONObject) {
        // input["phone"] and input["device_token"] use JSONObject.get, which throws JSONException
        // for a missing key, so both keys must be present or no request is made; this is the
        // JSONException declared on the method.
        Log.d("DEBUG", "${input["phone"]}" + "${input["device_token"]}" + CommonUtils.getAppVersion(context))

        CommonUtils.logEvent("LoginActivity - RequestOTP - Mobile Number - ${input["phone"]} - ${input["device_token"]}${CommonUtils.getAppVersion(context)}")
        CommonUtils.logEvent("LoginActivity - RequestOTP - Call API")
        // The listener sets value directly, which LiveData accepts only on the main thread, so
        // these callbacks must run there.
        AndroidNetworking.post(Constant.REWRITE_API_BASE_URL + "device/requestOTP")
            .addJSONObjectBody(input) // posting json
            .setTag("test")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(
                RequestOTPModel::class.java,
                object : ParsedRequestListener<RequestOTPModel> {
                    override fun onResponse(response: RequestOTPModel) {
                        Log.d("DEBUG", "$response")

                        CommonUtils.logEvent("LoginActivity - RequestOTP - API Response - $response")
                        requestOTPResponse.value = response
                    }

                    override fun onError(anError: ANError) {
                        CommonUtils.logEvent("LoginActivity - RequestOTP - API Response Error")
                        CommonUtils.logApiError("LoginActivity - RequestOTP - API Response Error - API - Error - $anError")
                        errorResponse.value = anError.toString()
                    }
                })
    }

    /**
     *
     * Verify an OTP
     * @param input : Input JSON object
     */
    fun verifyOtp(input: JSONObject) {
        CommonUtils.logEvent("LoginActivity - VerifyOTP - Call API")
        // The reply is parsed as DeviceStatusModel, the same type that verifyPin in
        // DevicePinViewModel produces.
        AndroidNetworking.post(Constant.REWRITE_API_BASE_URL + "device/verifyOTP")
            .addJSONObjectBody(input) // posting json
            .setTag("test")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(
                DeviceStatusModel::class.java,
                object : ParsedRequestListener<DeviceStatusModel> {
                    override fun onResponse(response: DeviceStatusModel) {
                        CommonUtils.logEvent("LoginActivity - VerifyOTP - API Response - $response")
                        verifyOTPResponse.value = response
                    }

                    override fun onError(anError: ANError) {
                        CommonUtils.logEvent("LoginActivity - VerifyOTP - API Response Error")
                        CommonUtils.logApiError("LoginActivity - VerifyOTP - API Response Error - API - Error - $anError")
                        errorResponse.value = anError.toString()
                    }
                })
    }

    /**
     * Returns the field itself, so an observer registered through it sees every later reply.
     */
    fun getRequestOtpResponse(): MutableLiveData<RequestOTPModel> {
        return requestOTPResponse
    }

    fun getVerifyOtpResponse(): MutableLiveData<DeviceStatusModel> {
        return verifyOTPResponse
    }

    fun getError(): MutableLiveData<String> {
        return errorResponse
    }
}
