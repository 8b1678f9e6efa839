/*
 * Carries one custom field value for Gson to write as JSON.
 */
package com.sytaria.ui.task.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because value is Any, Gson writes it by its runtime type.
 */
data class SentDataCustomFieldDTO(
    @SerializedName("cfv_id")
    val cfv_id: Int,

    @SerializedName("cf_id")
    val cf_id: Int,

    @SerializedName("cf_key")
    val cf_key: String,

    @SerializedName("value")
    var value: Any

) : Serializable
