/*
 * Describes one task status; Gson maps each JSON key to the same-named property through
 * SerializedName.
 */
package com.sytaria.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implements Serializable, so instances can go through Java object serialization; show_in_mobile
 * is held as a String.
 */
data class task_status(
    @SerializedName("id") val id: Int,
    @SerializedName("task_status_type") val task_status_type: Int,
    @SerializedName("task_status_title") val task_status_title: String,
    @SerializedName("task_status_color") val task_status_color: String,
    @SerializedName("show_in_mobile") val show_in_mobile: String
):Serializable
