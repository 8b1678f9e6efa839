/*
 * Holds one immutable customer record with ids, name, address, string coordinates, a geofence
 * range and added-on values.
 */
package com.sytaria.data.model

/**
 * Equality, hashing, copy and toString use all sixteen constructor properties, and the Any-typed
 * fields accept any non-null value.
 */
data class FieldData(
    val added_on_dt: String,
    val added_on_ts: String,
    val cmp_id: Int,
    val customer_address: String,
    val customer_area: Any,
    val customer_code: Any,
    val customer_id: Int,
    val custom_id: Any,
    val customer_name: String,
    val geo_fence_range: Int,
    val latitude: String,
    val longitude: String,
    val user_id: Int,
    val pos: Int,
    val encrypted_customer_id: String,
    val only_customer_name: String
)
