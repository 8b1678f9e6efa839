/*
 * Mutable data class pairing a CustomerIDResponse with its code, message, status and showMessage
 * flag.
 */
package com.sytaria.ui.task

data class SaveLocationResponse(
    var response: CustomerIDResponse,
    var responseCode: Int,
    var responseMessage: String,
    var responseStatus: String,
    var showMessage: Boolean
)
