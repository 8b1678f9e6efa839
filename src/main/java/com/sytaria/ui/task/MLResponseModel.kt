/*
 * Wraps a list of meeting locations with the response code, message and status.
 */
package com.sytaria.ui.task

data class MLResponseModel(
    var response: ArrayList<GetMeetingLocationResponse>,
    var responseCode: Int,
    var responseMessage: String,
    var responseStatus: String,
    var showMessage: Boolean
)
