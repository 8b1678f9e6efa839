/*
 * Carries a list of TaskModelResponse items with the response code, message, status and
 * show-message flag.
 */
package com.sytaria.data.model

data class TrackListResponse (
    val taskModelResponse : List<TaskModelResponse>,
    val responseCode : Int,
    val responseMessage : String,
    val responseStatus : String,
    val showMessage : Boolean
        )
