/*
 * Reply envelope like the OTP one, but its payload is typed Any.
 */
package com.sytaria.data.model

data class RequestPinResponse(
    val response: Any,
    val responseCode: Int,
    val responseMessage: String,
    val responseStatus: String,
    val showMessage: Boolean
)
