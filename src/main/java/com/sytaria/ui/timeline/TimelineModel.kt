/*
 * Wraps one TimelineResponse with the response code, message text, status string and a showMessage
 * flag.
 */
package com.sytaria.ui.timeline

data class TimelineModel(
    val response: TimelineResponse,
    val responseCode: Int,
    val responseMessage: String,
    val responseStatus: String,
    val showMessage: Boolean
)
