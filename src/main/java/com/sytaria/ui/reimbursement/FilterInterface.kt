/*
 * Host callbacks for a filter: one for closing, one carrying a date range, id lists, two int flags
 * and a clear flag.
 */
package com.sytaria.ui.reimbursement

interface FilterInterface {
    fun onClickClose()
    fun filterDataUpdate(start_date: String, end_date: String, finalUserList: ArrayList<Int>,
                         status: ArrayList<Int>,is_equal_to: Int, is_between: Int,
                         clearFilter: Boolean, locfilter:ArrayList<Int>)
}
