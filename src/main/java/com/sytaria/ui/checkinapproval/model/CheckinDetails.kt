/*
 * Groups one activity's ids, status, check-in and check-out records, user, actions and both form
 * ids.
 */
package com.sytaria.ui.checkinapproval.model

data class CheckinDetails(
    val activityId: String,
    val parentActivityId: String,
    val status: CheckinStatus,
    val checkedIn: CheckedIn,
    val checkedOut: CheckedOut,
    val userDetails: UserDetail,
    val actions: ActionsDetail,
    val inFormID: Int,
    val outFormID: Int,
)
