/*
 * Carries two integer settings: a default view and a map style.
 */
package com.sytaria.data.model

data class AlertResponse(
    val default_view: Int,
    val map_style:Int
)
