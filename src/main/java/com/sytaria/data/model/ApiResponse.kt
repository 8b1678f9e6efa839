/*
 * Bundles device, PIN and OTP integer statuses with the user details.
 */
package com.sytaria.data.model

data class ApiResponse(
    val deviceStatus: Int,
    val pinStatus: Int,
    val otpStatus: Int,
    val userDetails: UserDetails
)
