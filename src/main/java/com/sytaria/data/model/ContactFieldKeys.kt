/*
 * Groups nine string values, one per contact field such as name, email, phone and notes.
 */
package com.sytaria.data.model

data class ContactFieldKeys(
    val name: String,
    val email: String,
    val phone: String,
    val total: String,
    val website: String,
    val address: String,
    val sytaria_km: String,
    val claim_km: String,
    val notes: String
)
