/*
 * Gson-mapped page of customer history: activity records, a flag marking the final page, a list of
 * users, and a title.
 */
package com.sytaria.ui.track

import com.google.gson.annotations.SerializedName
import com.sytaria.ui.leads.model.DataModel

data class CustomerHistoryResponse(
    @SerializedName("customer_data") var customer_data: List<CustomerModel>,
    @SerializedName("is_last_page") var is_last_page: Boolean,
    @SerializedName("usersList") var usersList: List<DataModel>,
    @SerializedName("title") var title: String,
)
