/*
 * Immutable record pairing a permission's id, name and integer value with an error message.
 */
package com.sytaria.data.model

data class Permission(
    val id: Int,
    val name: String,
    val value: Int,
    val errorMessage: String
)
