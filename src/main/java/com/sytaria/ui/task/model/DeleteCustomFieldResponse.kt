/*
 * Gson model of a response envelope, where showMessage, code, status and message wrap the
 * DeleteDataCustomFieldResponse payload read from the "response" key.
 */
package com.sytaria.ui.task.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DeleteCustomFieldResponse(
    @SerializedName("showMessage")
    val showMessage: Boolean,
    @SerializedName("responseCode")
    val responseCode: String,
    @SerializedName("responseStatus")
    val responseStatus: String,
    @SerializedName("responseMessage")
    val responseMessage: String,
    @SerializedName("response")
    val response: DeleteDataCustomFieldResponse
): Serializable
