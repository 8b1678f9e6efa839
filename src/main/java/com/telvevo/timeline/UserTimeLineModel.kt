/*
 * Timeline reply carrying a TimeLineResponse list, null by default, with code, message, status and
 * show flag.
 */
package com.telvevo.timeline

data class UserTimeLineModel(
    var response: List<TimeLineResponse>? = null,
    var responseCode: Int,
    var responseMessage: String,
    var responseStatus: String,
    var showMessage: Boolean
)
