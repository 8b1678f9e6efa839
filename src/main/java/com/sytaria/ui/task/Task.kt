package com.sytaria.ui.task

import com.sytaria.ui.task.model.RepeatDTO
import com.sytaria.ui.task.model.SentDataCustomFieldDTO
import com.sytaria.ui.task.model.SentDataCustomForTextFieldDTO

/**
 * Each lateinit String must be assigned before it is read, or Kotlin throws
 * UninitializedPropertyAccessException; other fields have defaults.
 */
class Task
{
    lateinit var task_title: String// task title
    var task_id: Int = 0//task id
    var task_repeat: Int = 0//repeated or not value.task repeted
    var task_reminder: Int = 0//1.set reminder
    lateinit var task_assigned_time: String
    lateinit var task_description: String//description
    lateinit var assigned_user: String//assigned user
    lateinit var assigned_user_img: String//assigned user image
    lateinit var assigned_user_name: String//assigned user name
    var activity_type: Int = 0// 1. assign task type
    lateinit var location_name: String//assign task location name
    lateinit var address: String
    var activity_status = 0 //1=On going task .2=finished task
    lateinit var task_status_title: String //color based fixed task status
    var task_status_type: Int = 0   //1-waiting for accept
    // The 2–5 codes on this line continue the task_status_type list above, not task_type.
    var task_type: String? = null            //2-waiting for start 3-waiting for finish 4-completed 5-cancelled
    var task_status_color: String? = null//task status color based task status
    lateinit var completed_date: String//task completed date
    lateinit var completed_time: String//task completed time
    var task_view_type:Int=0 //1. tm as sup 2. system admin as sup of tm
    lateinit var task_list_title:String //1. staff name 2.company name
    lateinit var created_user_img:String //1. created user image
    lateinit var created_user_name:String //1. created user name
    lateinit var created_user_phone:String
    var in_range:Int=0
    lateinit var map_title: String
    var allow_checkin:Int=0
    var allow_nolocation_task:Int=0
    var assigned_to=0
    var task_reminder_freq:String="" //minutes,hours,days
    var task_reminder_time:String=""
    var minGeoFence=0
    var maxGeoFence=0
    var geo_fence_range:String=""
    var latitude:String=""
    var longitude:String=""
    var selected: Boolean = false
    var lead_id=0
    // Defaults to the text "null", not a null reference, so a plain null check passes.
    var lead_activity_id:String?="null"
    var location=0
    lateinit var customer_name:String
    var customer_Id=0
    // A val fixed at "1"; every Task carries the same contact_id and it cannot be reassigned.
    val contact_id="1"
    lateinit var lead_name:String
    lateinit var lead_email:String
    lateinit var lead_contact_number:String
    var repeat_basis:String?="" //day, dates
    // This list and the two custom lists below start empty and are non-null types, so they can be
    // iterated without a null check.
    var repeat_task_data_list:ArrayList<RepeatDTO> = ArrayList()
    lateinit var end_date:String //date format
    lateinit var start_time:String
    lateinit var end_time:String
    lateinit var start_date:String
    lateinit var task_header_title:String
    var custom_values:ArrayList<SentDataCustomFieldDTO> = ArrayList()
    var custom_text_values:ArrayList<SentDataCustomForTextFieldDTO> = ArrayList()
}
