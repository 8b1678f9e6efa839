/*
 * Wraps an EditCustomerList with the response's code, message, status and display flag.
 */
package com.sytaria.ui.customer.model

data class EditCustomerModel(
    val response: EditCustomerList,
    val responseCode: Int,
    val responseMessage: String,
    val responseStatus: String,
    val showMessage: Boolean
)
