/*
 * Callback contract for a customer filter that passes a clear flag, user ids, two date strings and
 * two int flags, or a close signal.
 */
package com.sytaria.ui.customer

interface CustomerFilterInterface {
    fun filterCustomerDataUpdate(
        clearFilter: Boolean,
        finalUserList: ArrayList<Int>/* = java.util.ArrayList<kotlin.Int> */,
        startDate: String,
        endDate: String,
        is_equal_to: Int,
        is_between: Int

    )
    fun onClickClose()
}
