/*
 * A Serializable repeat setting that Gson fills: an integer frequency, a mode string, and
 * task_end_date and task_repeat_day, which stay raw strings and are never parsed as dates.
 */
package com.sytaria.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Repeat_task_data(
    @SerializedName("repeat_frequency") val repeat_frequency: Int,
    @SerializedName("repeat_mode") val repeat_mode: String,
    @SerializedName("task_end_date") val task_end_date: String,
    @SerializedName("task_repeat_day") val task_repeat_day: String
) : Serializable
