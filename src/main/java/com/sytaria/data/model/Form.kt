/*
 * Plain value record of a form id, an integer show value and a type string.
 */
package com.sytaria.data.model

data class Form(
    val form_id: Int,
    val show: Int,
    val type: String
)
