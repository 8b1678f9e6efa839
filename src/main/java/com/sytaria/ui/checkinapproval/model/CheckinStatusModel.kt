/*
 * Wraps a CheckinStatusResponse with the response code, message, status text and a flag for
 * showing the message.
 */
package com.sytaria.ui.checkinapproval.model

data class CheckinStatusModel(
    val response: CheckinStatusResponse,
    val responseCode: Int,
    val responseMessage: String,
    val responseStatus: String,
    val showMessage: Boolean
)
