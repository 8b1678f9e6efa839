/*
 * Immutable holder for one customer record, with equals, hashCode, copy and toString generated
 * from its fields.
 */
package com.sytaria.data.model

data class NewCustomerData(
    val customer_id: Int,
    val customer_name: String,
    val customer_address: String,
    val custom_id: Any,
    val customer_code: Any,
    val is_deleted: Int,
    val customer_zh_id: String,
    val customer_zh_type: String,
    val encrypted_customer_id: String,
    val only_customer_name: String
)
