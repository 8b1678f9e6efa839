/*
 * Holds one ReimbmtItem record decoded from JSON by Gson. Each property is bound to its JSON key
 * through @SerializedName, so renaming a property does not change the key Gson reads.
 */
package com.sytaria.data.model

import com.google.gson.annotations.SerializedName

/**
 * Amounts, dates and timestamps stay raw strings with no parsing here. reimbursemet_data is typed
 * List<Any>, so Gson fills it with generic maps, lists, strings or doubles.
 */
data class ReimbmtItem(
    @SerializedName("sl_no")
    val sl_no: Int,
    @SerializedName("user_name")
    val user_name: String,
    @SerializedName("emp_id")
    val emp_id: String,
    @SerializedName("user_img")
    val user_img: String,
    @SerializedName("reimbmt_id")
    val reimbmt_id: String,
    @SerializedName("reimbmt_type")
    val reimbmt_type: String,
    @SerializedName("reimbmt_status")
    val reimbmt_status: String,
    @SerializedName("reimbmt_status_type")
    val reimbmt_status_type: Int,
    @SerializedName("date")
    val date: String,
    @SerializedName("updated_time")
    val updated_time: String,
    @SerializedName("last_updated_ts")
    val last_updated_ts: String,
    @SerializedName("reimbursemet_data")
    val reimbursemet_data: List<Any>,
    @SerializedName("claimed_amt")
    val claimed_amt: String,
)
