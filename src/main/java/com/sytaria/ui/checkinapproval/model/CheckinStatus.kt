/*
 * Describes a status by its numeric code, display value, reason and color string.
 */
package com.sytaria.ui.checkinapproval.model

data class CheckinStatus(
    val code: Int,
    val value: String,
    val reason: String,
    val color: String
)
