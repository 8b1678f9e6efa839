/*
 * Holds one timeline entry as immutable values; coordinates, time, statuses and accuracy flags are
 * all kept as plain strings rather than numbers or booleans.
 */
package com.sytaria.ui.timeline

/**
 * As a data class it gets value equality, hashCode and copy; form_data is List<Any>, so the
 * compiler does not check its element types.
 */
data class Timeline(
     val accuracy_level: Int,
     val accuracy_message: String,
     val auto_logout: String,
     val form_data: List<Any>,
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
     val type: String
)
