/*
 * Mutable, Serializable holder for KM-claim data: limits, display texts, HandlingErrors pairs and
 * two activity lists, all starting empty, false or zero until assigned.
 */
package com.sytaria.data.model

import java.io.Serializable

class KMClaimModel : Serializable {
    var isAllowMoreClaim = false
    var maxClaimKm = 0.0
    var notes = ""
    var claimTotal = ""
    var llTotal = ""
    var no_records_text = ""
    var clienttViewDateFormat: String = ""
    var min_act_error = HandlingErrors("", "")
    var claim_km_error = HandlingErrors("", "")
    var claim_km_invalid = HandlingErrors("", "")
    var max_claim_km_error = HandlingErrors("", "")
    var saveSelectedActivities = ArrayList<SavedCheckinActivityList>()
    var checkinActivityList = ArrayList<CheckinActivityList>()
}
