/*
 * Groups two lists, one of status filters and one of user filter lists, in one value.
 */
package com.sytaria.ui.checkinapproval.model

data class CheckinStatusResponse (
    val status_filters: List<CheckinStatusFilter>,
    val user_filters: List<CheckinFilterUserList>
)
