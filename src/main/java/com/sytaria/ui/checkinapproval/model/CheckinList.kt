/*
 * Holds one page of check-ins alongside total item count, total page count and current page.
 */
package com.sytaria.ui.checkinapproval.model

data class CheckinList(
    val totalItems: Int,
    val checkins: List<Checkins>,
    val totalPages: Int,
    val currentPage: Int
)
