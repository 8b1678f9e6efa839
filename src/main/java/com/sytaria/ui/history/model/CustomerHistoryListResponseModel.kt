package com.sytaria.ui.history.model

import com.google.gson.annotations.SerializedName
import com.sytaria.ui.track.CustomerHistoryResponse

/**
 * responseCode is text: "1" means success. response stays null when the JSON has no
 * "response" key.
 */
data class CustomerHistoryListResponseModel(
    @SerializedName("responseCode") var responseCode: String?,
    @SerializedName("responseMessage") var responseMessage: String?,
    @SerializedName("response") var response: CustomerHistoryResponse?
)
