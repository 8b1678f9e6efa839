/*
 * Gson-mapped reply to adding a custom field, made of status and message fields plus the created
 * entries. It is Serializable so it can travel in a Bundle or Intent.
 */
package com.sytaria.ui.task.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AddCustomFieldResponse(
    @SerializedName("showMessage")
    val showMessage: Boolean,
    @SerializedName("responseCode")
    val responseCode: String,
    @SerializedName("responseStatus")
    val responseStatus: String,
    @SerializedName("responseMessage")
    val responseMessage: String,
    @SerializedName("response")
    val response: List<AddDataCustomFieldResponse>
):Serializable
