/*
 * Immutable user record of three required strings, all of which count for equality.
 */
package com.sytaria.ui.checkinapproval.model

data class UserDetail(
    val name: String,
    val userId: String,
    val emp_id: String,
)
