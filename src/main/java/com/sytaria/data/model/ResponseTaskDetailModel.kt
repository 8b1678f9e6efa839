/*
 * Holds one task's detail response as a flat Kotlin data class that Gson fills from JSON. It is
 * Serializable, so the whole object, nested lists included, can go through Java serialization.
 * Element types such as AssignedTo, MeetingNote and CustomValues travel with it, so each must be
 * Serializable too, or writing an object with a non-empty list of them fails.
 */
package com.sytaria.data.model

import com.google.gson.annotations.SerializedName
import com.sytaria.ui.task.model.EditLeadCustomFieldDTO
import java.io.Serializable

data class ResponseTaskDetailModel(
    val date: String,
    val end_date: String,
    val end_time: String,
    val allow_checkin: Int,
    val contact_name: String,
    val time: String,
    val task_repeat: Int,
    val contact_number: String,
    val created_by: Int,
    val individual_task: Int,
    val assigned_to: List<AssignedTo>,
    val created_user_img: String,
    val created_user_name: String,
    val created_user_phone: String,
    val description: String,
    val in_task_meeting_notes: List<Any>,
    val in_task_timeline_notes: String,
    val is_deleted: Int,
    val latitude: Double,
    val lead_activity_address: String,
    val lead_activity_created_dt: String,
    val lead_activity_created_ts: String,
    val lead_activity_updated_dt: String,
    val lead_activity_updated_ts: String,
    val lead_address: String,
    val lead_email: String,
    val lead_email_address: String,
    val lead_name: String,
    val lead_number: String,
    val lead_owner: Int,
    val location: Int,
    val location_name: String,
    val longitude: Double,
    val map_title: String,
    val meetingNotesEnabled: Boolean,
    val meeting_notes: List<MeetingNote>,
    val out_task_meeting_notes: List<Any>,
    val out_task_timeline_notes: String,
    val scheduled_time: String,
    val start_date: String,
    val start_time: String,
    val task_assigned_time: String,
    val task_completed_date: String,
    val task_completed_time: String,
    val task_list_title: String,
    val task_title: String,
    val task_status_color: String,
    val task_status_image_type: Int,
    val task_status_title: String,
    val task_status_type: Int,
    val assigned_to_name: String,
    val assigned_to_phone: String,
    val assigned_to_img: String,
    val task_encrypted_id: String,
    val task_created_by: Int,
    val lead_id: Int,
    val custom_values: List<CustomValues>,
    val task_reminder: Int,
    val task_reminder_freq: String,
    @SerializedName("repeat_task_data")
    val repeat_task_data: List<Repeat_task_data>,

    @SerializedName("task_status")
    val task_status: List<task_status>,
    val task_reminder_time: String,
    val status_update_enabled: String,
    val updated_status_list: List<updatedStatusList>,
    val multiple_task_update: Int,
    val custom_fields: List<EditLeadCustomFieldDTO>

) : Serializable
