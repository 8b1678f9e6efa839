/*
 * Notification category with its types; Serializable, so it can pass through Java object
 * serialization.
 */
package com.sytaria.data.model

import java.io.Serializable

data class NotificationList(
    val catName: String,
    val catId: Int,
    val icon: String,
    val notification_types: ArrayList<NotificationType>
):Serializable
