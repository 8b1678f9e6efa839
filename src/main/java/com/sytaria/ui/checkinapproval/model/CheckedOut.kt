/*
 * Same three read-only strings as CheckedIn, declared as a separate type.
 */
package com.sytaria.ui.checkinapproval.model

data class CheckedOut(
    val text: String,
    val value: String,
    val color: String
)
