/*
 * Holds a single serializable location id and name pair.
 */
package com.sytaria.data.model

import java.io.Serializable

data class LocationFilterList(
    val loc_id: Int,
    val loc_name: String
): Serializable
