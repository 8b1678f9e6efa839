/*
 * A Serializable status record that Gson fills from JSON keys matching each property's name. It
 * holds text, feedback, emp_id, an img string, a reimbmt_status string with its integer type, and
 * time, which stays an unparsed string.
 */
package com.sytaria.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Reimbmt_status(
    @SerializedName("id") val id: Int,
    @SerializedName("text") val text: String,
    @SerializedName("feedback") val feedback: String,
    @SerializedName("emp_id") val emp_id: String,
    @SerializedName("img") val img: String,
    @SerializedName("reimbmt_status") val reimbmt_status: String,
    @SerializedName("reimbmt_status_type") val reimbmt_status_type: Int,
    @SerializedName("time") val time: String
) : Serializable
