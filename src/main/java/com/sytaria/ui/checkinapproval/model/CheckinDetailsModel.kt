/*
 * Wraps a CheckinDetailsResponse with code, message, status and show flag; here the message has no
 * default.
 */
package com.sytaria.ui.checkinapproval.model

data class CheckinDetailsModel(
    val response: CheckinDetailsResponse,
    val responseCode: Int,
    val responseMessage: String,
    val responseStatus: String,
    val showMessage: Boolean,
)
