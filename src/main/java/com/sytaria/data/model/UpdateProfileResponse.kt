/*
 * Carries a ProfileResponse with the response code, message, status and show-message flag.
 */
package com.sytaria.data.model

data class UpdateProfileResponse (
    val response : ProfileResponse,
    val responseCode : Int,
    val responseMessage : String,
    val responseStatus : String,
    val showMessage : Boolean
        )
