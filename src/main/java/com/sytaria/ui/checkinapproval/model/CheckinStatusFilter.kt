/*
 * Pairs a filter label with its numeric code; being Serializable, it works with Java
 * serialization.
 */
package com.sytaria.ui.checkinapproval.model

import java.io.Serializable

data class CheckinStatusFilter(
    val filter: String,
    val code: Int
) : Serializable
