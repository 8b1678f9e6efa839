/*
 * Describes one customer record as it arrives in JSON, with Gson filling each property from the
 * key named in its SerializedName annotation. Serializable lets the whole record be written out by
 * Java object serialization. The flags is_deletable and is_editable arrive as Int values, and
 * latitude and longitude arrive as String values.
 */
package com.sytaria.ui.customer.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * No constructor here takes zero arguments, so Gson creates the object without running the
 * constructor. A key missing from the JSON leaves its property null or 0, even though every
 * property is declared non-null.
 */
data class CustomerListItem(

    @SerializedName("added_by")
    val added_by: Int,

    @SerializedName("added_date")
    val added_date: String,

    @SerializedName("added_on_ts")
    val added_on_ts: String,

    @SerializedName("assigned_id")
    val assigned_id: Int,

    @SerializedName("assigned_img")
    val assigned_img: String,

    @SerializedName("assigned_name")
    val assigned_name: String,

    @SerializedName("cmp_id")
    val cmp_id: Int,

    @SerializedName("custom_id")
    val custom_id: String,

    @SerializedName("customer_address")
    val customer_address: String,

    @SerializedName("customer_id")
    val customer_id: String,

    @SerializedName("customer_name")
    val customer_name: String,

    @SerializedName("encrypted_id")
    val encrypted_id: String,

    @SerializedName("id")
    val id: Int,

    @SerializedName("img")
    val img: String,

    @SerializedName("is_deletable")
    val is_deletable: Int,

    @SerializedName("is_editable")
    val is_editable: Int,

    @SerializedName("latitude")
    val latitude: String,

    @SerializedName("longitude")
    val longitude: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("others")
    val others: String,

    @SerializedName("updated_by")
    val updated_by: Int,

    @SerializedName("updated_date")
    val updated_date: String,

    @SerializedName("updated_ts")
    val updated_ts: String,

    @SerializedName("user_id")
    val user_id: Int) : Serializable
