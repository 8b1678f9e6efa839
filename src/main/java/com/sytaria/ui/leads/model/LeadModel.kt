/*
 * Holds one lead record as immutable values: ids, names, contact numbers, address parts, owner and
 * creator details, status, timestamps and location settings.
 */
package com.sytaria.ui.leads.model

/**
 * Being a data class, equality, hashing and copy() use every constructor property, so two leads
 * with equal lead_id but different selected_leads are unequal; every property is non-null with no
 * default.
 */
data class LeadModel(
    val lead_id: Int,
    val encrypted_lead_id: String,
    val cmp_id: Int,
    val lead_name: String,
    val lead_number: String,
    val lead_cid: String,
    val lead_email: String,
    val lead_address: String,
    val cmp_name: String,
    val job_title: String,
    val created_dt: String,
    val created_ts: String,
    val updated_dt: String,
    val updated_ts: String,
    val lead_owner: String,
    val lead_owner_img: String,
    val assigned_user_name: String,
    val created_user_name: String,
    val lead_status: String,
    val selected_leads: Boolean,
    val unique_id: String,
    val created_user_img: String,
    val lead_source_text: String,
    val lead_source_image: String,
    val lead_owner_name: String,
    val lead_first_name: String,
    val lead_last_name: String,
    val lead_mobile_cid: String,
    val lead_landline_cid: String,
    val lead_work_number: String,
    val city: String,
    val state: String,
    val country: String,
    val zip_code: String,
    val source: String,
    val created_by: Int,
    val assigned_to: Int,
    val lat:String,
    val lng:String,
    val geo_fence_range:String

)
