/*
 * Serializable holder for a list of check-in activities with their count, distance totals, a
 * maximum claim value, a flag allowing more claims, format strings and four HandlingErrors
 * entries.
 */
package com.sytaria.data.model

import java.io.Serializable

data class ActivityList(
    val activities: List<CheckinActivityList>,
    val total: Int,
    val total_ll_km: Double,
    val total_claim_km: Double,
    val allow_more_claim: Boolean,
    val date_format: String,
    val dt_mob_ft: String,
    val no_records_text: String,
    val min_act_error:  HandlingErrors,
    val claim_km_error:  HandlingErrors,
    val claim_km_invalid: HandlingErrors,
    val max_claim_km_error: HandlingErrors,
    val max_claim_km: Double
): Serializable
