/*
 * Pairs an activity id with its list of TimeLineRoute entries.
 */
package com.sytaria.ui.timeline

data class RouteResponse(
    var activity_id: Int,
    var route: List<TimeLineRoute>
)
