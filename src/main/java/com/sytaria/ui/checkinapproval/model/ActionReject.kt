/*
 * Holds a reject action's show value, label text and color, all mutable.
 */
package com.sytaria.ui.checkinapproval.model

data class ActionReject(
    var show: Int,
    var text: String,
    var color: String
)
