/*
 * Mutable data holder for one route point: accuracy, battery level, text coordinates and labels.
 */
package com.sytaria.ui.timeline

data class TimeLineRoute(
    var accuracy: Double,
    var batterylevel: Int,
    var latitude: String,
    var location_short: String,
    var longitude: String,
    var track_ts: String
)
