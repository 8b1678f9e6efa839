/*
 * Holds an add-lead reply: the lead, codes, messages and show-message flag.
 */
package com.sytaria.ui.leads.model

data class AddLeadResponseModel (
    val response: LeadDetailModel,
    val responseCode: String,
    val responseMessage: String,
    val responseStatus: String,
    val showMessage: Boolean
)
