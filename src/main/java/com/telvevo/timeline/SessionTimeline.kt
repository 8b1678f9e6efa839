/*
 * Bundles an activity id, four summary objects, a marker list and check-in totals; properties are
 * read-only, but nested summaries stay mutable.
 */
package com.telvevo.timeline

import com.sytaria.ui.timeline.TotalCheckins

data class SessionTimeline(
    val activity_id: Int,
    val battery_percentage: BatteryPercentage,
    val duration: Duration,
    val kilometers: Kilometers,
    val notes: Notes,
    val timeline: List<TimelineMarker>,
    val total_checkins: TotalCheckins
)
