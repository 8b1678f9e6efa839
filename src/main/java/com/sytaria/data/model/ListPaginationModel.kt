/*
 * Response envelope that wraps a Customers payload with a code, message, status and showMessage
 * flag.
 */
package com.sytaria.data.model

data class ListPaginationModel(
    val response: Customers,
    val responseCode: Int,
    val responseMessage: String,
    val responseStatus: String,
    val showMessage: Boolean,
)
