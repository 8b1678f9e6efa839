/*
 * Holds one session's data: its activity id, stat values of the same types that updateStats takes,
 * and its own TimelineX list, which the fragment shows when that session's tab is selected.
 */
package com.sytaria.ui.timeline

import com.telvevo.timeline.BatteryPercentage
import com.telvevo.timeline.Duration
import com.telvevo.timeline.Kilometers
import com.telvevo.timeline.Notes

data class SessionTimeline(
    val activity_id: Int,
    val battery_percentage: BatteryPercentage,
    val duration: Duration,
    val kilometers: Kilometers,
    val notes: Notes,
    val timeline: List<TimelineX>,
    val total_checkins: TotalCheckins
)
