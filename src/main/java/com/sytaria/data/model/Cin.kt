/*
 * Holds three strings and a text size that defaults to 30f when a caller leaves it out.
 */
package com.sytaria.data.model

data class Cin(
    val completed: String,
    val timeline: String,
    val normal: String,
    val text_size: Float = 30f
)
