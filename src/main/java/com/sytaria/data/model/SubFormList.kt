/*
 * Immutable form-field entry whose is_ flags are Double rather than Boolean, with nested FormData
 * under form.
 */
package com.sytaria.data.model

data class SubFormList(
    val field_key: String,
    val key: String,
    val value: String,
    val is_product: Double,
    val is_customer: Double,
    val is_subform: Double,
    val is_multiple: Double,
    val field_name: String,
    val field_type: String,
    val form: List<FormData>
)
