/*
 * Response wrapper holding notification entries plus status fields; only responseMessage has a
 * default value.
 */
package com.sytaria.data.model

data class NotificationModel(
    val response: List<NotificationResponse>,
    val responseCode: Int,
    val responseMessage: String="",
    val responseStatus: String,
    val showMessage: Boolean
)
