/*
 * Immutable record of three strings: error text, profile_src and user_name.
 */
package com.sytaria.data.model

data class ProfileResponse(
    val error: String,
    val profile_src: String,
    val user_name: String
)
