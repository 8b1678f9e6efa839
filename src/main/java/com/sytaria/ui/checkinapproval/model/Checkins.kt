/*
 * Wraps one mutable CheckinDetails, so equality and hashing depend only on it.
 */
package com.sytaria.ui.checkinapproval.model

data class Checkins(
    var checkinDetails: CheckinDetails
)
