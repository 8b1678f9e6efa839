/*
 * Pairs a custom text field's value, type and name with its required, min, max and validation
 * settings.
 */
package com.sytaria.ui.task.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SentDataCustomForTextFieldDTO(
    @SerializedName("cfv_id")
    val cfv_id: Int,
    @SerializedName("cf_id")
    val cf_id: Int,
    @SerializedName("cf_key")
    val cf_key: String,
    @SerializedName("value")
    var value: String,
    @SerializedName("cf_type")
    var cf_type: String,
    @SerializedName("cf_name")
    var cf_name: String,
    var required: Int,
    var min: Int,
    var max: Int,
    var validation: String

) : Serializable
