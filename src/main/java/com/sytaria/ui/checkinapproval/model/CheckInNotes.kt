/*
 * Bundles a list of CheckinData entries with one string; the list reference is fixed but its
 * contents can change.
 */
package com.sytaria.ui.checkinapproval.model

data class CheckInNotes(
    val form: ArrayList<CheckinData>,
    val string: String
)
