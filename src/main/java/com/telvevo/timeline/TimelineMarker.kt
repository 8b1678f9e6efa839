/*
 * Holds one timeline entry as a data class; all twenty properties are mutable and required, and
 * coordinates, dates and times stay strings, so callers must parse them.
 */
package com.telvevo.timeline

data class TimelineMarker(
    var accuracy_level: Int,
    var accuracy_message: String,
    var auto_logout: String,
    var form_data: List<Any>,
    var id: Int,
    var inaccuracy_message: String,
    var latitude: String,
    var longitude: String,
    var markerTitle: String,
    var message: String,
    var notes: String,
    var place: String,
    var show_accuracy_message: String,
    var task_name: String,
    var task_status: String,
    var time: String,
    var title: String,
    var tl_date: String,
    var tl_time: String,
    var type: String
)
