/*
 * Immutable pair of integer claim settings with value-based equality.
 */
package com.sytaria.data.model

data class KmClaimConfig(
    val cal_st_dt:Int,
    val max_days_per_req:Int
)
