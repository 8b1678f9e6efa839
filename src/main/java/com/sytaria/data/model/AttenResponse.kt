/*
 * Pairs a list of attendance statuses with a single last status.
 */
package com.sytaria.data.model

data class AttenResponse(
    val attendance_status: List<AttendanceStatus>,
    val last_status: LastStatus
)
