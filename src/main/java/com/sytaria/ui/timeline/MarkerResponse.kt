/*
 * Pairs the task markers with the timeline entries from one response.
 */
package com.sytaria.ui.timeline

data class MarkerResponse (

    var task_markers: List<TaskMarker>,
    var timeline: List<MarkerTimeline>
)
