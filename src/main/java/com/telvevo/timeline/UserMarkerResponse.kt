/*
 * Bundles timeline markers, task markers, route history and summary values such as kilometers and
 * duration into one object.
 */
package com.telvevo.timeline

import com.sytaria.ui.timeline.RouteResponse
import com.sytaria.ui.timeline.TotalCheckins
import com.sytaria.ui.track.Track

/**
 * Every property defaults to null, so UserMarkerResponse() builds an empty object and readers must
 * null-check each field; only today_history and session_timeline cannot be reassigned.
 */
data class UserMarkerResponse(
    val today_history: List<RouteResponse>? = null,
    var battery_percentage: BatteryPercentage? = null,
    var duration: Duration? = null,
    var kilometers: Kilometers? = null,
    var notes: Notes? = null,
    var task_markers: List<TaskMarker>? = null,
    var timeline: List<TimelineMarker>? = null,
    val session_timeline: List<SessionTimeline>? = null,
    var total_checkins: TotalCheckins? = null,
    var user_details: Track? = null
)
