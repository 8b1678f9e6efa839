/*
 * Option entry pairing a key with a value, along with price and quantity limits stored as strings
 * and optional nested form fields.
 */
package com.sytaria.data.model

/**
 * Callers must pass key, value, is_km_claim and km_claim_config, since only these lack defaults.
 */
data class SelectOption(
    val key: String,
    val value: String,
    val price_label: String = "Unit Price",
    val form: List<FieldElement>? = null,
    val prCount: String = "0",
    val prUnitPrice: Double = 0.0,
    val prTotal: Double = 0.0,
    val price_max: String = "1000000",
    val quantity_max: String = "10000",
    val show_qty: Boolean = true,
    val price_min: String = "1",
    val quantity_min: String = "1",
    val prStock: String = "",
    val price: Double = 0.0,
    val is_price_editable: Boolean = true,
    val is_km_claim: Boolean,
    val km_claim_config: KmClaimConfig,
    val show_stock: Boolean = true,
    val quantity_label: String = "Qty",
    val is_editable_later: Int = 0
) {
    // Deserializers may leave value null despite its declared type
    override fun toString(): String = value ?: ""
}
