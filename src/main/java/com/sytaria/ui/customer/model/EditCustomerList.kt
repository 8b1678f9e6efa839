/*
 * Describes one customer record from JSON, with location, geofence range, assignee and a nested
 * list of custom field values mapped to EditCustomValue.
 */
package com.sytaria.ui.customer.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The property id reads the JSON key lead_id, not id; latitude and longitude arrive as strings and
 * need parsing before numeric use; custom_fields is mutable, so edits change this object's own
 * list.
 */
data class EditCustomerList(

    @SerializedName("customer_id")
    val customer_id: Int,

    @SerializedName("customer_name")
    val customer_name: String,

    @SerializedName("latitude")
    val latitude: String,

    @SerializedName("longitude")
    val longitude: String,

    @SerializedName("customer_address")
    val customer_address: String,

    @SerializedName("geo_fence_range")
    val geo_fence_range: Int,

    @SerializedName("assigned_id")
    val assigned_id: Int,

    @SerializedName("assigned_img")
    val assigned_img: String,

    @SerializedName("assigned_name")
    val assigned_name: String,

    @SerializedName("cmp_id")
    val cmp_id: Int,

    @SerializedName("user_id")
    val user_id: Int,

    @SerializedName("others")
    val others: String,

    @SerializedName("lead_id")
    val id: Int,

    @SerializedName("custom_id")
    val custom_id: String,

    @SerializedName("custom_fields")
    val custom_fields: MutableList<EditCustomValue>

): Serializable
