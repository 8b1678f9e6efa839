/*
 * Holds a response envelope whose payload is a list of Contact entries.
 */
package com.sytaria.data.model

data class CustomerContact(
    val response: List<Contact>,
    val responseCode: Int,
    val responseMessage: String,
    val responseStatus: String,
    val showMessage: Boolean
)
