/*
 * Immutable trio of strings, max, lable and phone, with value equality.
 */
package com.sytaria.data.model

data class Lables(
    val max: String,
    val lable: String,
    val phone: String
)
