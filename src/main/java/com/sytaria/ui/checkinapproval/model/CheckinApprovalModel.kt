/*
 * Pairs a CheckinList response with its code, status, message and show-message flag.
 */
package com.sytaria.ui.checkinapproval.model

data class CheckinApprovalModel(
    val response: CheckinList,
    val responseCode: Int,
    val responseMessage: String = "",
    val responseStatus: String,
    val showMessage: Boolean,
)
