/*
 * Groups a route response's lists of route, task, timeline and session entries with single summary
 * objects into one data class where every part is optional.
 */
package com.sytaria.ui.timeline

import com.sytaria.ui.track.Track
import com.telvevo.timeline.BatteryPercentage
import com.telvevo.timeline.Duration
import com.telvevo.timeline.Kilometers
import com.telvevo.timeline.Notes
import com.telvevo.timeline.SessionTimeline
import com.telvevo.timeline.TaskMarker
import com.telvevo.timeline.TimelineMarker

/**
 * Every property defaults to null, so the class can be built with no arguments and readers must
 * null-check each part; only today_history and session_timeline are read-only.
 */
data class RouteAPIResponse(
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
