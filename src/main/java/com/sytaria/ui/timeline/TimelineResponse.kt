/*
 * Groups a timeline payload from BatteryPercentage, Duration, Kilometers and Notes values of
 * com.telvevo.timeline, plus session and timeline lists, check-in totals and user details.
 */
package com.sytaria.ui.timeline

import com.telvevo.timeline.BatteryPercentage
import com.telvevo.timeline.Duration
import com.telvevo.timeline.Kilometers
import com.telvevo.timeline.Notes

/**
 * allow_coordinate_copy is an Int rather than a Boolean, and task_markers is List<Any>, so its
 * elements have no static type.
 */
data class TimelineResponse(
    val battery_percentage: BatteryPercentage,
    val duration: Duration,
    val kilometers: Kilometers,
    val notes: Notes,
    val session_timeline: List<SessionTimeline>,
    val task_markers: List<Any>,
    val timeline: List<TimelineX>,
    val total_checkins: TotalCheckinsX,
    val user_details: UserDetails,
    val allow_coordinate_copy: Int
)
