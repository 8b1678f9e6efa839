/*
 * Bundles form fields, statuses, tasks, variables, lead and task identifiers, coordinates kept as
 * strings, and currency into one value.
 */
package com.sytaria.data.model

/**
 * Only form_type is mutable and has a default, so callers may leave it out at construction and
 * assign it afterwards.
 */
data class FieldResponse(
    val fields: Fields,
    val status: List<Status>,
    val task_report_list: List<Any>,
    val tasks: List<Task>,
    val variables: Variables,
    val latitude: String,
    val lead_id: Int,
    val lead_name:String,
    val longitude: String,
    val task_id: Int,
    val task_title: String,
    val task_type_text: String,
    val max_days_error:String,
    val invalid_date:String,
    val cal_period_error:String,
    val dt_change_error: String,
    var form_type: String = "",
    val reimbmt_data: List<FormJSONElement>,
    val edit_limit_reached: Boolean,
    val file_extensions: ArrayList<String>,
    val CuDskTopMode: Boolean,
    val encrypted_customer_id: String,
    val cust_list_type: Int,
    val curr: Currency
)
