/*
 * Wraps ExternalData together with a response code, message, status and show-message flag.
 */
package com.sytaria.data.model

data class ExternalListModel(
    val response: ExternalData,
    val responseCode: Int,
    val responseMessage: String,
    val responseStatus: String,
    val showMessage: Boolean
)
