/*
 * Holds a single total value, kept as text rather than as a number.
 */
package com.sytaria.data.model

data class TotalFieldKeys (
    val total : String
)
