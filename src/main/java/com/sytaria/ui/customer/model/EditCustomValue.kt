/*
 * Holds one custom field entry of a customer, filled by Gson from the JSON keys named in each
 * @SerializedName annotation; being Serializable, instances can go through Java serialization.
 */
package com.sytaria.ui.customer.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * cfv_id and id are typed Any, so Gson fills them with whatever JSON type arrives, such as a
 * Double for a number or a String, and callers must check the type before use.
 */
data class EditCustomValue(

    @SerializedName("cf_id")
    val cf_id: Int,

    @SerializedName("cf_key")
    val cf_key: String,

    @SerializedName("cf_name")
    val cf_name: String,

    @SerializedName("cf_type")
    val cf_type: String,

    @SerializedName("cfv_id")
    val cfv_id: Any,

    @SerializedName("cmp_id")
    val cmp_id: String,

    @SerializedName("id")
    val id: Any,

    @SerializedName("task_id")
    val task_id: Int,

    @SerializedName("text")
    val text: String,

    @SerializedName("user_id")
    val user_id: Int,

    @SerializedName("customer_id")
    val customer_id: String

): Serializable
