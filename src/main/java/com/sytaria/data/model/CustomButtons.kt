/*
 * Holds one button definition that pairs an integer id with a name and URL.
 */
package com.sytaria.data.model

data class CustomButtons(
    val button_id: Int,
    val button_url: String,
    val button_name: String
)
