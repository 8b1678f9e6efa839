/*
 * Wraps one AttendanceApiResponse together with a response code, message, status and showMessage
 * flag.
 */
package com.sytaria.data.model

data class AttendanceModel(
    val `response`: AttendanceApiResponse,
    val responseCode: Int,
    val responseMessage: String,
    val responseStatus: String,
    val showMessage: Boolean
)
