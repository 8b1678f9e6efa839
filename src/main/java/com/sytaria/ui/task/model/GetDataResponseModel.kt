/*
 * Holds a server reply as a status envelope around one response payload, mapped by Gson.
 */
package com.sytaria.ui.task.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson reads responseCode as a String, so a numeric code in the JSON lands here as text.
 */
data class GetDataResponseModel(
    @SerializedName("showMessage")
    var showMessage :Boolean,
    @SerializedName("responseCode")
    var responseCode:String,
    @SerializedName("responseStatus")
    var responseStatus:String,
    @SerializedName("responseMessage")
    var responseMessage :String,
    @SerializedName("response")
    var response: Response
):Serializable
