/*
 * One notification entry; notification_type is the only nullable field and defaults to null, while
 * every other field needs a non-null string.
 */
package com.sytaria.data.model

data class NotificationResponse(
    val added_ts: String,
    val notification_type: String? = null,
    val notified_on: String,
    val sent_user_id: String,
    val session_id: String,
    val start_or_stop: String,
    val title1: String,
    val title2: String,
    val title3: String,
    val user_profile_img: String
)
