/*
 * Wraps an ApiResponse with status fields; showMessage is typed Any, so callers must check its
 * type before use.
 */
package com.sytaria.data.model

data class DeviceStatusModel(
    val response: ApiResponse,
    val responseCode: Int,
    val responseMessage: String,
    val responseStatus: String,
    val showMessage: Any
)
