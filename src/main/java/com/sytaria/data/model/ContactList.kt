/*
 * Describes one contact entry that Gson maps from JSON keys matching each property name.
 */
package com.sytaria.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implements Serializable so Java serialization can pass instances around; cid stays a string
 * while key and offline are integers.
 */
data class ContactList(
    @SerializedName("name") val name: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("cid") val cid: String,
    @SerializedName("phone_code") val phone_code: String,
    @SerializedName("email") val email: String,
    @SerializedName("key") val key: Int,
    @SerializedName("offline") val offline: Int,
) : Serializable
