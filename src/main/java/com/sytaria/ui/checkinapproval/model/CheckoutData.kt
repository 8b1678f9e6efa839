/*
 * Mutable record of one field entry; value and product_details are typed Any and must be cast on
 * use.
 */
package com.sytaria.ui.checkinapproval.model

data class CheckoutData(
    var name: String,
    var value: Any,
    var child: Int,
    var field_type: String,
    var multiple_enabled: Boolean,
    var customer_id: String,
    var product_details: Any
)
