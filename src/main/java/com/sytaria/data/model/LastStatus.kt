/*
 * Immutable login-status snapshot that holds coordinates as lat and lng strings plus two integer
 * type fields.
 */
package com.sytaria.data.model

data class LastStatus(
    val img: String,
    val last_login: String,
    val last_logout: String,
    val locationname: String,
    val login_status: String,
    val lat:String,
    val lng:String,
    val login_status_type:Int,
    val attendance_type:Int,
    val offline_activity_id:String
)
