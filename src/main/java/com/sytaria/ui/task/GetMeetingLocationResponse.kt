/*
 * Describes one customer or lead location, with coordinates stored as strings, a geofence range,
 * and display text and image fields.
 */
package com.sytaria.ui.task

data class GetMeetingLocationResponse(
    val customer_id: Int,
    val customer_name: String,
    val latitude: String,
    val longitude: String,
    val customer_address: String,
    val geo_fence_range: Int,
    val cmp_id: Int,
    val lead_id: Int,
    val user_id: Int,
    val is_lead_location: Int,
    val id: Int,
    val text: String,
    val is_created_by: Boolean,
    val image: String
)
