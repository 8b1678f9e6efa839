/*
 * Wraps a ReimbmtResponse payload with its response code, message, status and showMessage flag.
 */
package com.sytaria.data.model

data class ReimbmtStatusModel(
    val response: ReimbmtResponse,
    val responseCode: Int,
    val responseMessage: String,
    val responseStatus: String,
    val showMessage: Boolean
)
