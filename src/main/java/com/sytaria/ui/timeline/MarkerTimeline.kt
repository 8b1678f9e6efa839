/*
 * Holds one timeline marker as a data class whose twenty mutable properties all take part in
 * equals, hashCode and copy.
 */
package com.sytaria.ui.timeline

/**
 * Every property is non-null with no default, so each value must be supplied; coordinates and
 * times are kept as strings.
 */
data class MarkerTimeline(
    var accuracy_level: Int,
    var accuracy_message: String,
    var auto_logout: String,
    var form_data: List<Any>,
    var id: Int,
    var inaccuracy_message: String,
    var latitude: String,
    var location: String,
    var longitude: String,
    var markerTitle: String,
    var message: String,
    var notes: String,
    var place: String,
    var show_accuracy_message: String,
    var time: String,
    var time_to: String,
    var title: String,
    var tl_date: String,
    var tl_time: String,
    var type: String
)
