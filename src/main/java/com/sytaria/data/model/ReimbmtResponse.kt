/*
 * Bundles four lists: ReimbmtTypeList and ReimbmtStatusList entries plus user and location
 * filters, the user filter reusing CheckinFilterUserList.
 */
package com.sytaria.data.model

import com.sytaria.ui.checkinapproval.model.CheckinFilterUserList

data class ReimbmtResponse(
    val reimbmtTypeListList: List<ReimbmtTypeList>,
    val reimbmtStatusList: List<ReimbmtStatusList>,
    val user_filters: List<CheckinFilterUserList>,
    val loc_filters: List<LocationFilterList>,
)
