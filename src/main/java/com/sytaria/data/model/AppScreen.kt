/*
 * Identifies a screen by id and name; isSelected is mutable and starts false.
 */
package com.sytaria.data.model

data class AppScreen(
    val id: Int,
    val screen_name: String,
    var isSelected: Boolean = false
)
