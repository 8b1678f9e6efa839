/*
 * Pairs the OTP payload with a response code, message, status and display flag.
 */
package com.sytaria.data.model

data class VerifyPinModel(
    val response: VerifyOTPResponse,
    val responseCode: Int,
    val responseMessage: String,
    val responseStatus: String,
    val showMessage: Boolean
)
