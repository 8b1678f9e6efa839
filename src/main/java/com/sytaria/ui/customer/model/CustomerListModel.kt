/*
 * Wraps a CustomerList payload with response code, message, status and showMessage flag.
 */
package com.sytaria.ui.customer.model

data class CustomerListModel(

    val response: CustomerList,
    val responseCode: Int,
    val responseMessage: String,
    val responseStatus: String,
    val showMessage: Boolean
)
