/*
 * One option of a custom field, read by Gson and Serializable so it can travel inside
 * Custom_values.
 */
package com.sytaria.ui.task.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Data(
    @SerializedName("id")
    var id: Int,
    @SerializedName("cf_id")
    var cf_id: Int,
    @SerializedName("cmp_id")
    var cmp_id: Int,
    @SerializedName("text")
    var text: String,
    @SerializedName("is_deleted")
    var is_deleted: Int,
    @SerializedName("cf_key")
    var cf_key: String
) : Serializable
