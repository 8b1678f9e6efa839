/*
 * Holds one task record as a mutable data class, carrying its lead, assignee, creator, schedule,
 * status and map location, and can be written with Java serialization.
 */
package com.sytaria.data.model

import java.io.Serializable

/**
 * Only task_status_color (null) and selected (false) have defaults, so every other argument must
 * be passed; since all are vars, equals and hashCode follow current values, and serializing needs
 * each AssignedTo entry to be serializable too.
 */
data class Task(
    var activity_type: Int,
    var task_id: Int,
    var in_range: Int,
    var address: String,
    var allow_checkin: Int,
    var assigned_to: List<AssignedTo>,
    var assigned_user: String,
    var assigned_user_img: String,
    var assigned_user_name: String,
    var completed_date: String,
    var completed_time: String,
    var created_user_img: String,
    var created_user_name: String,
    var created_user_phone: String,
    var geo_fence_range: Int,
    var latitude: Double,
    var lead_activity_id: Int,
    var lead_contact_number: String,
    var lead_email: String,
    var lead_id: Int,
    var lead_name: String,
    var location: Int,
    var location_name: String,
    var longitude: Double,
    var map_title: String,
    var start_date: String,
    var start_time: String,
    var task_assigned_time: String,
    var task_description: String,
    var task_header_title: String,
    var task_list_title: String,
    var task_status_color: String? = null,
    var task_status_title: String,
    var task_status_type: Int,
    var task_title: String,
    var task_type: String,
    var task_view_type: Int,
    var selected: Boolean = false
) :
    Serializable {

}
