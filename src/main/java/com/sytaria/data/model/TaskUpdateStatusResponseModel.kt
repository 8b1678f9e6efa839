/*
 * Uses the same envelope as the task status response, but its response payload is a plain String,
 * so Gson expects a JSON string there rather than an object.
 */
package com.sytaria.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TaskUpdateStatusResponseModel(
	@SerializedName("showMessage") val showMessage: Boolean,
	@SerializedName("responseCode") val responseCode: Int,
	@SerializedName("responseStatus") val responseStatus: String,
	@SerializedName("responseMessage") val responseMessage: String,
	@SerializedName("response") val response: String
):Serializable
