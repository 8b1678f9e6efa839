/*
 * Wraps an OTPResponse payload with the reply's code, message, status and display flag.
 */
package com.sytaria.data.model

data class RequestOTPModel (
    val response: OTPResponse,
    val responseCode: Int,
    val responseMessage: String,
    val responseStatus: String,
    val showMessage: Boolean
)
