/*
 * Wraps a response whose payload is typed as Any, so callers must cast it.
 */
package com.sytaria.data.model

data class CommonModel(
    val response: Any,
    val responseCode: Int,
    val responseMessage: String,
    val responseStatus: String,
    val showMessage: Boolean
)
