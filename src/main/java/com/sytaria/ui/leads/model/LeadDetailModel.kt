/*
 * Immutable value holding a lead's id, name, unique id and encrypted id.
 */
package com.sytaria.ui.leads.model

data class LeadDetailModel(val lead_id: String,
                           val lead_name: String,
                           val unique_id: String,
                           val encrypted_lead_id: String)
