/*
 * Pairs an AttenResponse payload with status code, message and display flag.
 */
package com.sytaria.data.model

data class AttendanceStatusModel(
    val response: AttenResponse,
    val responseCode: Int,
    val responseMessage: String,
    val responseStatus: String,
    val showMessage: Boolean
)
