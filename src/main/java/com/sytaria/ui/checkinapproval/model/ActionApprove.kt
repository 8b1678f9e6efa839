/*
 * Holds an approve action's show value, label text and color, all mutable.
 */
package com.sytaria.ui.checkinapproval.model

data class ActionApprove(
    var show: Int,
    var text: String,
    var color: String
)
