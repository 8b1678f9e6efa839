/*
 * Immutable status record in which only reason may be null.
 */
package com.sytaria.ui.checkinapproval.model

data class Status(
    val code: Int,
    val value: String,
    val reason: String?,
    val updated_time: String
)
