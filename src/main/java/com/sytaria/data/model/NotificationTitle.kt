/*
 * Groups eleven related text values, each named in snake_case, into one immutable value object.
 */
package com.sytaria.data.model

/**
 * As a data class, its equality, hashCode and copy take all eleven strings into account.
 */
data class NotificationTitle(
    val access_denied_for_autocomplete: String,
    val contact_admin: String,
    val finger_print_alert: String,
    val inaccurate_last_location: String,
    val not_in_range: String,
    val not_in_reportable: String,
    val notification_content_attendance: String,
    val notification_content_livetracking: String,
    val notification_title_attendance: String,
    val notification_title_livetracking: String,
    val task_calendar_limit: String
)
