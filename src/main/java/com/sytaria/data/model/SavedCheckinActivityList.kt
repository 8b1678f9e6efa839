/*
 * Serializable record of a saved check-in activity; only claim_km is mutable.
 */
package com.sytaria.data.model

import java.io.Serializable

data class SavedCheckinActivityList(
    val aid: String,
    val ll_km: String,
    val dt: String,
    val is_selected: Boolean,
    var claim_km: String,
    val type:Int
):Serializable
