/*
 * Holds one flat, immutable bundle of settings with no logic of its own; as a data class it gets
 * equality, hashing, toString and copy over every listed property.
 */
package com.sytaria.data.model

/**
 * Six properties are typed Any, so they accept any non-null value and readers must cast them. Four
 * properties have defaults (250, 10, 75, 75), but moving_waiting_idle_range after them has none.
 * Positional calls must therefore pass every value, and only named arguments can skip the
 * defaults.
 */
data class MotionSensor(
    val accuracy: Int,
    val attendance_lastlocation_interval: Int,
    val attendance_location_interval: Int,
    val attendance_location_timeout: Int,
    val attendance_retry_time: Int,
    val auto_correct_still_location_value: Int,
    val auto_logout: Int,
    val cmp_id: Int,
    val firebase_accuracy_level: Int,
    val idle_walking_marker_range: Int,
    val in_background_mins: Int,
    val location_displacement: Int,
    val location_logic: Any,
    val location_logic_four: Any,
    val location_logic_one: Any,
    val location_logic_sensor: Int,
    val location_logic_three: Any,
    val location_logic_two: Any,
    val location_time_one: Int,
    val location_time_two: Int,
    val max_firebase_accuracy_level: Int,
    val motion_confidence_value: Int,
    val motion_detector_value: Int,
    val moving_location_interval: Int,
    val na_count: Int,
    val report_location: Int,
    val retry_one: Int,
    val retry_three: Int,
    val retry_two: Int,
    val short_walking: Int,
    val short_walking_meters: Int,
    val still_detector_value: Int,
    val still_location_interval: Int,
    val mstill_location_interval: Int,
    val walking_detector_value: Int,
    val walking_location_interval: Int,
    val walking_records_filter_enable: Any,
    val moving_detect_meters: Int = 250,
    val still_detect_mins: Int = 10,
    val still_idle_range: Int = 75,
    val moving_idle_range: Int = 75,
    val moving_waiting_idle_range: Int
)
