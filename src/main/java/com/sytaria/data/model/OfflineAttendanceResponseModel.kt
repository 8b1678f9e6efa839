/*
 * Immutable response wrapper holding ActivityIds with code, message, status and a show-message
 * flag.
 */
package com.sytaria.data.model

data class OfflineAttendanceResponseModel(
val response: ActivityIds,
val responseCode: Int,
val responseMessage: String,
val responseStatus: String,
val showMessage: Boolean
)
