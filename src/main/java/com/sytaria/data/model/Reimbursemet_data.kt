/*
 * Gson maps JSON into this field description: a name and value, an integer child, field_type, a
 * multiple_enabled flag and the product_details strings. Unlike most models here, it is not
 * Serializable.
 */
package com.sytaria.data.model

import com.google.gson.annotations.SerializedName

data class Reimbursemet_data(
    @SerializedName("name") val name: String,
    @SerializedName("value") val value: String,
    @SerializedName("child") val child: Int,
    @SerializedName("field_type") val field_type: String,
    @SerializedName("multiple_enabled") val multiple_enabled: Boolean,
    @SerializedName("product_details") val product_details: List<String>
)
