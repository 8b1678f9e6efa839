/*
 * Pairs the check-in and check-out sides of one activity, each with its own date, location, notes,
 * form ID, label and editable flag, plus status and actions.
 */
package com.sytaria.ui.checkinapproval.model

/**
 * Only the check-out notes may be null, and the editable flags are plain Ints.
 */
data class CheckinDetailsResponse(
    val activityId: Int,
    val parentActivityId: Int,
    val checkInDate: String,
    val checkInLocation: String,
    val checkInNotes: CheckInNotes,
    val checkOutDate: String,
    val checkOutLocation: String,
    val checkOutNotes: CheckOutNote?,
    val status: Status,
    val actions: ActionDetail,
    val reporting_manager: String,
    val inFormID: Int,
    val outFormID: Int,
    val in_note_editable: Int,
    val out_note_editable: Int,
    val in_label: String,
    val out_label: String
)
