/*
 * Three read-only strings, and as a data class two instances are equal when all three match.
 */
package com.sytaria.ui.checkinapproval.model

data class CheckedIn(
    val text: String,
    val value: String,
    val color: String
)
