/*
 * Gson-mapped id and text pair, Serializable so it fits in a Bundle.
 */
package com.sytaria.ui.customer.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LeadStatusList(
    @SerializedName("id")
    val id: Int,
    @SerializedName("text")
    val text: String
):Serializable
