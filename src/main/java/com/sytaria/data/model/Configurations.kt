/*
 * Holds a flat, immutable set of named settings, mostly integers, in one Kotlin data class with no
 * behavior of its own. Callers must supply every value except still_location_interval, which falls
 * back to 300, and then read the fields directly. Since all fields are val, a changed setting
 * means building a new instance or using the generated copy function.
 */
package com.sytaria.data.model

/**
 * Six fields are typed Any: location_logic, location_logic_one through location_logic_four, and
 * walking_records_filter_enable. Code reading them must check or cast the runtime type before use.
 * Generated equality and hashing compare every constructor field, including these Any values.
 */
data class Configurations (

    val accuracy:Int,
val attendance_lastlocation_interval:Int,
val attendance_location_interval:Int,
val attendance_location_timeout:Int,
val attendance_retry_time:Int,
val auto_correct_still_location_value:Int,
val auto_logout:Int,
val cmp_id:Int,
val firebase_accuracy_level:Int,
val idle_walking_marker_range:Int,
val in_background_mins:Int,
val location_displacement:Int,
val location_logic:Any ,
val location_logic_four:Any,
val location_logic_one:Any,
val location_logic_sensor:Int,
val location_logic_three:Any ,
val location_logic_two:Any,
val location_time_one:Int,
val location_time_two:Int,
val max_firebase_accuracy_level:Int ,
val motion_confidence_value:Int,
val motion_detector_value:Int,
val moving_location_interval:Int,
val na_count:Int,
val report_location:Int,
val retry_one:Int,
val retry_three:Int,
val retry_two:Int,
val short_walking:Int,
val short_walking_meters:Int,
val still_detector_value:Int,
val still_location_interval:Int = 300,
val mstill_location_interval:Int,
val mstill_detection:Int ,
val walking_detector_value:Int,
val walking_location_interval:Int,
val walking_records_filter_enable: Any,
val long_moving_detect_meters : Int,
val location_update_count:Int,
val stabilize_accept_acc:Int,
val no_internet_retry:Int,
val doze_still_interval:Int,
val max_speed:Int,
val lf_still_interval :Int,
val lf_still_time:Int,
val walking_speed:Int,
val walking_accuracy:Int,
val still_max_acc:Int,
val moving_max_acc:Int,
val service_restart_delay :Int,

val default_location_internal : Int,
val default_fastest_location_interval:Int,
val still_location_internal : Int,
val still_fastest_location_interval:Int,
val location_bug_counter:Int,
val warm_location_counter:Int,
val warm_location_accuracy:Int,
val warm_location_timeout:Int,




)
