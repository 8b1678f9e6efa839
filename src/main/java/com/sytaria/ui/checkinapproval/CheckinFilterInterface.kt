/*
 * Callback through which the check-in filter hands back chosen statuses, users and dates, or
 * reports closing.
 */
package com.sytaria.ui.checkinapproval

interface CheckinFilterInterface {
    fun filterCheckinDataUpdate(
        status: ArrayList<Int>, clearFilter: Boolean, finalUserList: ArrayList<Int>,
        startDate: String?, endDate: String?, is_equal_to: Int, is_between: Int
    )
    fun onClickClose()
}
