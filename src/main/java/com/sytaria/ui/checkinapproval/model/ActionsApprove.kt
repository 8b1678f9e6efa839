/*
 * Same three mutable fields as ActionApprove, but a distinct type that cannot be swapped in for
 * it.
 */
package com.sytaria.ui.checkinapproval.model

data class ActionsApprove(
    var show: Int,
    var text: String,
    var color: String
)
