/*
 * Holds one task's map data: position, geofence range, linked lead, and display texts for time,
 * title, type and status.
 */
package com.sytaria.ui.timeline

data class TaskMarker(
    var geo_fence_range: Int,
    var latitude: Double,
    var lead_id: Int,
    var lead_name: String,
    var location_name: String,
    var longitude: Double,
    var task_id: Int,
    var task_time: String,
    var task_title: String,
    var task_type: Int,
    var task_type_text: String,
    var task_status_type: String
)
