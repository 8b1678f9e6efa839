/*
 * Wraps a TaskStatus in a response envelope with a show-message flag, response code, status and
 * message text, each mapped by Gson through @SerializedName.
 */
package com.sytaria.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TaskStatusResponseModel(
	@SerializedName("showMessage") val showMessage: Boolean,
	@SerializedName("responseCode") val responseCode: Int,
	@SerializedName("responseStatus") val responseStatus: String,
	@SerializedName("responseMessage") val responseMessage: String,
	@SerializedName("response") val response: TaskStatus
):Serializable
