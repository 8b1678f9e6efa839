/*
 * Response wrapper: status, code and message strings plus one nested Lead.
 */
package com.sytaria.ui.leads.model

data class LeadCustomerCreateModel(
    val showMessage: String,
    val responseCode: String,
    val responseStatus: String,
    val responseMessage: String,
    val response: Lead


)
