/*
 * Carries one attendance entry: check-in and check-out times and locations, plus the lead, task
 * and user it belongs to.
 */
package com.sytaria.data.model

/**
 * Coordinates stay strings and checkout_ts is typed Any, so readers must parse or cast them.
 */
data class AttendanceStatus(
    val activity_id: String,
    val button_label: String,
    val checkin_ts: String,
    val checkout: Int,
    val checkout_ts: Any,
    val ci_location_area: String,
    val ci_location_text: String,
    val co_location_area: String,
    val co_location_text: String,
    val converted_time: String,
    val latitude: String,
    val lead_id: Int,
    val lead_name: String,
    val longitude: String,
    val platform: String,
    val task_id: Int,
    val task_type_text: String,
    val time: String,
    val type: String,
    val user_id: Int,
    val version: String,
    val offline_activity_id: String
)
