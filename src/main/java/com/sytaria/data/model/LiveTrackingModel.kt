/*
 * Wraps an LTResponse payload with response code, message, status and a show-message flag.
 */
package com.sytaria.data.model

data class LiveTrackingModel(
    val response: LTResponse,
    val responseCode: Int,
    val responseMessage: String,
    val responseStatus: String,
    val showMessage: Boolean
)
