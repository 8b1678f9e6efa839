/*
 * Holds a currency's name, symbol and display text as plain strings.
 */
package com.sytaria.data.model

data class Currency(
    val curr_name: String,
    val curr_symbol: String,
    val curr_text: String
)
