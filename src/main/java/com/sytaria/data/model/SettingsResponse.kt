/*
 * Settings payload holding an app screen list plus integer codes for notifications, default view
 * and map style.
 */
package com.sytaria.data.model

data class SettingsResponse(
    val app_screens: List<AppScreen>,
    val attendance_notify: Int,
    val checkin_notify: Int,
    val default_view: Int,
    val location_notify: Int,
    val map_style: Int,
    val gps_notify: Int
)
