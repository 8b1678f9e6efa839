/*
 * Describes one form field as decoded by Gson from JSON: its key, value, field metadata, integer
 * flags, customer details, nested child fields in form and contact entries in contact.
 */
package com.sytaria.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * SerializedName fixes each JSON key, so field_key fills field_field_key; value is typed Any, so
 * Gson fills it with whatever the JSON holds, such as a string, Double, list or map, and Java
 * serialization needs that object to be serializable.
 */
data class FormJSONElement(
       @SerializedName("field_key") val field_field_key: String,
       @SerializedName("key") val key: String,
       @SerializedName("value") val value: Any,
       @SerializedName("is_product") val is_product: Int,
       @SerializedName("is_customer") val is_customer: Int,
       @SerializedName("is_subform") val is_subform: Int,
       @SerializedName("is_multiple") val is_multiple: Int,
       @SerializedName("field_name") val field_name: String,
       @SerializedName("field_type") val field_type: String,
       @SerializedName("customer_id") val customer_id: String,
       @SerializedName("customer_code") val customer_code: String,
       @SerializedName("custom_id") val custom_id: String,
       @SerializedName("cust_full_name") val cust_full_name: String,
       @SerializedName("form") val form: List<FormJSONElement>,
       @SerializedName("contact") val contact: List<ContactList>
    ): Serializable
