/*
 * Holds one named, typed location with string coordinates plus integer geo_fence and show_marker
 * values.
 */
package com.sytaria.data.model

data class Location(
    val latitude: String,
    val longitude: String,
    val name: String,
    val geo_fence: Int,
    val id: Int,
    val type: String,
    val show_marker: Int
)
