/*
 * Mutable task record holding coordinates, geo-fence range, lead, title and type; task_time stays
 * unparsed text, and the type appears as both number and text.
 */
package com.telvevo.timeline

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
