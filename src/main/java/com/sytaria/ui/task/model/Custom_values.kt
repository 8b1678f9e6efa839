/*
 * Gson-mapped custom field: its definition, its list of Data options, and the user's current
 * choice kept alongside.
 */
package com.sytaria.ui.task.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Custom_values(
    @SerializedName("cf_id")
    var cf_id: Int,
    @SerializedName("cf_name")
    var cf_name: String,
    @SerializedName("cf_key")
    var cf_key: String,
    @SerializedName("cmp_id")
    var cmp_id: Int,
    @SerializedName("cf_type")
    var cf_type: String,
    @SerializedName("visible")
    var visible: Boolean,
    @SerializedName("data")
    var data: ArrayList<Data>,
    @SerializedName("min")
    var min: Int,
    @SerializedName("max")
    var max: Int,
    @SerializedName("validation")
    var validation: String,
    @SerializedName("required")
    var required: Int,
    var isValueSelected: Boolean = false,
    var selectedId: Int ,
    var selectedValue : String?
) : Serializable
