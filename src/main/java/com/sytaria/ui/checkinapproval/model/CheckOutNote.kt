/*
 * Same shape as CheckInNotes, except that the list holds CheckoutData entries.
 */
package com.sytaria.ui.checkinapproval.model

data class CheckOutNote(
    val form: ArrayList<CheckoutData>,
    val string: String
)
