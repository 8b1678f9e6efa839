/*
 * Holds user, company and phone values together with PushData in one immutable value.
 */
package com.sytaria.data.model

data class OTPResponse(
    val cmp_id: Int,
    val old_user: Int,
    val phone: String,
    val push_data: PushData,
    val user_id: Int,
    val user_type: Int
)
