/*
 * Holds one attendance result as plain values: mostly Int codes and strings, two Boolean flags,
 * and no logic of its own.
 */
package com.sytaria.data.model

data class AttendanceApiResponse(

    val activity_id: String,
    val currentDate: String,
    val suspended: Int,
    val expired: Int,
    val vicinity: Int,
    val expire: Int,
    var info: String,
    val late: Int,
    val text: String,
    val time: String,
    val attendance_duplicate: Int,
    val attendance_active: Boolean,
    val short_address: String,
    val full_address: String,
    val offline_activity_id: String,
    val reload: Boolean,
    val country_verified: Int,
    val fake_location: Int,
)
