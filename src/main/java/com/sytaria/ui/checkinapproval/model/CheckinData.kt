/*
 * Describes one named check-in field; value and product_details are typed Any, so callers must
 * cast them.
 */
package com.sytaria.ui.checkinapproval.model

data class CheckinData(
    var name: String,
    var value: Any,
    var child: Int,
    var field_type: String,
    var multiple_enabled: Boolean,
    var customer_id: String,
    var product_details: Any,
)
