/*
 * Wraps an AlertResponse payload together with a response code, message, status and a showMessage
 * flag.
 */
package com.sytaria.data.model

data class NotifyAlertResponse(
    val response: AlertResponse,
    val responseCode: Int,
    val responseMessage: String,
    val responseStatus: String,
    val showMessage: Boolean
)
