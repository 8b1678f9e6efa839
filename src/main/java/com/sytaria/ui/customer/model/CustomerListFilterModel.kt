/*
 * Wraps a CustomerFilter with a response code, message, status string and a showMessage flag in
 * one response envelope.
 */
package com.sytaria.ui.customer.model

data class CustomerListFilterModel(val response: CustomerFilter,
                                   val responseCode: Int,
                                   val responseMessage: String,
                                   val responseStatus: String,
                                   val showMessage: Boolean
)
