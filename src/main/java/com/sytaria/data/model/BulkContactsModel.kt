/*
 * Wraps a list of BulkContactCustomerModel entries with a response code, message, status text and
 * a show-message flag.
 */
package com.sytaria.data.model

data class BulkContactsModel(
    var response: List<BulkContactCustomerModel>,
    var responseCode: Int,
    var responseMessage: String,
    var responseStatus: String,
    var showMessage: Boolean
)
