/*
 * Wraps a single OTP string, carried inside VerifyPinModel's response field.
 */
package com.sytaria.data.model

data class VerifyOTPResponse(
    val otp: String
)
