/*
 * Response wrapper pairing a list of notification categories with status code, message and status
 * fields.
 */
package com.sytaria.data.model

data class NotificationListModel(
    val response: ArrayList<NotificationList>,
    val responseCode: Int,
    val responseMessage: String,
    val responseStatus: String,
    val showMessage: Boolean
)
