/*
 * Holds one timeline entry as an immutable record, with coordinates kept as strings and attached
 * form details as a list of InNotesDetail.
 */
package com.sytaria.ui.timeline

import com.sytaria.data.model.InNotesDetail

/**
 * Only checkin_status, activity_id and form_id may be null, so every other property must be
 * supplied when constructing an instance.
 */
data class TimelineX(
    val accuracy_level: Int,
    val accuracy_message: String,
    val auto_logout: String,
    val form_data: List<InNotesDetail>,
    val id: Int,
    val inaccuracy_message: String,
    val latitude: String,
    val longitude: String,
    val markerTitle: String,
    val message: String,
    val notes: String,
    val place: String,
    val show_accuracy_message: String,
    val task_name: String,
    val task_status: String,
    val time: String,
    val title: String,
    val tl_date: String,
    val tl_time: String,
    val type: String,
    val battery_level: String,
    val customer_id: String,
    val checkin_status: String?,
    val activity_id: String?,
    val form_id: String?,
    val note_editable: Int
)
