/*
 * A login request whose phone, device_id, platform and version start as empty strings, so callers
 * create it and then assign each field.
 */
package com.sytaria.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ReqUserLogin : Serializable {
    @SerializedName("phone")
    var phone: String = ""

    @SerializedName("device_id")
    var device_id: String = ""

    @SerializedName("platform")
    var platform: String = ""

    @SerializedName("version")
    var version: String = ""
}
