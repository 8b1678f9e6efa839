/*
 * Holds one tracked record as a flat set of mutable properties, and every property except marker
 * is nullable. Every constructor parameter has a default, so on the JVM Kotlin also emits a
 * no-argument constructor, and callers can build an instance by naming any subset of fields. As a
 * data class, it derives equals, hashCode, toString, copy and componentN functions from all the
 * constructor properties. It implements Serializable so a whole instance can pass through Java
 * object serialization.
 */
package com.sytaria.ui.track

import java.io.Serializable

/**
 * hashCode depends on all these var properties, so an instance changed after it is stored in a
 * hash-based set or map can no longer be found there. The two address fields are typed Any?, so
 * serializing an instance throws NotSerializableException if either holds an object that is not
 * itself Serializable. The Boolean? flags default to false but may also be set to null, so tests
 * like active == true cover both cases.
 */
data class Track(var activation_status: Int?=null,
                 var active: Boolean?=false,
                 var activity_id: Int?=null,
                 var cmp_id: Int?=null,
                 var viewtype: Int?=null,
                 var attendance_type_text: String?=null,
                 var first_name: String?=null,
                 var geofence_id: Int?=null,
                 var geofences: Boolean?=false,
                 var id: String?=null,
                 var img: String?=null,
                 var is_present: Boolean?=false,
                 var last_login: String?=null,
                 var last_logout: String?=null,
                 var last_name: String?=null,
                 var last_seen: String?=null,
                 var last_seen_text: String?=null,
                 var last_seen_gmt: String?=null,
                 var lat: String?=null,
                 var license_plate_info: String?=null,
                 var live_tracking: String?=null,
                 var lng: String?=null,
                 var location_id: Int?=null,
                 var locationname: String?=null,
                 var login_status: String?=null,
                 var login_status_type: Int?=null,
                 var attendance_type: Int?=null,
                 var long_address_show: Any?=null,
                 var marker: Boolean=false,
                 var max_marker_count: Int?=null,
                 var mobile_attendance: Int?=null,
                 var name: String?=null,
                 var phone: String?=null,
                 var reporting: Boolean?=false,
                 var root_info: String?=null,
                 var s3_profile_img: String?=null,
                 var short_address_show: Any?=null,
                 var showLetter: Boolean?=false,
                 var task_count: Int?=null,
                 var track_type: String?=null,
                 var trip_active: Boolean?=false,
                 var trip_id: String?=null,
                 var user_id: String?=null,
                 var user_phone: String?=null,
                 var user_profile_img: String?="",
                 var user_type: String?=null,
                 var vehicle_info: String?=null,
                 var vehicle_type: String?=null,
                 var batterylevel: String?=null,
                 var waiting_marker: Int?=null,
                 var waiting_marker_time: Int?=null,
                 var work_lat: String?=null,
                 var work_lng: String?=null,
                 var gps_status: String? ="1",
                 var showDetails : Int? = 1): Serializable {

}
