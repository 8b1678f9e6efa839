/*
 * Holds an envelope around one ResponseDTO, read through Gson; each SerializedName pins the JSON
 * key, so renaming a property keeps the mapping.
 */
package com.sytaria.data.model

import com.google.gson.annotations.SerializedName

data class DetailsResponseModel(
    @SerializedName("showMessage") val showMessage: Boolean,
    @SerializedName("responseCode") val responseCode: Int,
    @SerializedName("responseStatus") val responseStatus: String,
    @SerializedName("responseMessage") val responseMessage: String,
    @SerializedName("response") val response: ResponseDTO
)
