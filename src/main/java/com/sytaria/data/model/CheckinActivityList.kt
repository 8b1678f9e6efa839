/*
 * Serializable group of CheckinDataList entries with a count and two distance totals; checkins is
 * a var, so the whole list can be reassigned after construction.
 */
package com.sytaria.data.model

import java.io.Serializable
import java.util.ArrayList

data class CheckinActivityList(
    val dt: String,
    val fdt: String,
    var checkins: ArrayList<CheckinDataList>,
    val total: Int,
    val total_ll_km: Double,
    val total_claim_km: Double
): Serializable
