/*
 * Immutable Serializable envelope pairing a ResponseTaskDetailModel with code, message, status
 * text and a showMessage flag.
 */
package com.sytaria.data.model

import java.io.Serializable

data class TaskDetailModel(
    val response: ResponseTaskDetailModel,
    val responseCode: Int,
    val responseMessage: String,
    val responseStatus: String,
    val showMessage: Boolean
) : Serializable
