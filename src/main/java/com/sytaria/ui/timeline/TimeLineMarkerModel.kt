/*
 * Envelope for a reply: a nullable response payload plus code, message and status fields, with the
 * message defaulting to empty.
 */
package com.sytaria.ui.timeline

data class TimeLineMarkerModel(
    var response: MarkerResponse? = null,
    var responseCode: Int,
    var responseMessage: String = "",
    var responseStatus: String,
    var showMessage: Boolean
)
