/*
 * Mutable show value, text and color, declared separately from ActionReject despite the identical
 * fields.
 */
package com.sytaria.ui.checkinapproval.model

data class ActionsReject(
    var show: Int,
    var text: String,
    var color: String
)
