/*
 * Wraps a SettingsResponse with response code, message, status and showMessage flag.
 */
package com.sytaria.data.model

data class SettingsModel(
    val response: SettingsResponse,
    val responseCode: Int,
    val responseMessage: String,
    val responseStatus: String,
    val showMessage: Boolean
)
