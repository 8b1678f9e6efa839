/*
 * Parsed reply of the route request: a UserMarkerResponse payload plus code, message, status and a
 * show-message flag.
 */
package com.sytaria.ui.timeline

import com.telvevo.timeline.UserMarkerResponse

data class TimeLineRouteModel(
    var response: UserMarkerResponse,
    var responseCode: Int,
    var responseMessage: String,
    var responseStatus: String,
    var showMessage: Boolean
)
