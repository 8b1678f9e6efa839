/*
 * Holds one selectable option as a key/value pair, optionally with nested form fields, plus
 * quantity, price and stock display settings.
 */
package com.sytaria.data.model

/**
 * Quantity and price limits are strings while prices are doubles; total is stored as passed, not
 * derived here.
 */
data class EditSelectOption(
    val key: String,
    val value: String,
    val unit_price_label: String = "Unit Price",
    val form: List<FieldElement>?=null,
    val quantity: String = "0",
    val unit_price: Double = 0.0,
    val total: Double = 0.0,
    val price_max: String = "1000000",
    val quantity_max: String = "10000",
    val show_qty: Boolean = true,
    val price_min: String = "1",
    val quantity_min: String = "1",
    val stock: String = "",
    val price: Double = 0.0,
    val is_price_editable: Boolean = true,
    val show_stock: Boolean = true,
    val quantity_label: String = "Qty"
)
