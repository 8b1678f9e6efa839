/*
 * Wraps a FieldResponse payload together with the response code, message, status and a showMessage
 * flag.
 */
package com.sytaria.data.model

data class FormResponse(
    val response: FieldResponse,
    val responseCode: Int,
    val responseMessage: String,
    val responseStatus: String,
    val showMessage: Boolean
)
