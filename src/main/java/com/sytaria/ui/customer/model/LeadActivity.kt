/*
 * Holds one activity entry from JSON, keyed by each @SerializedName name, with activity_type,
 * cmp_id, creator id and the is_created_by flag.
 */
package com.sytaria.ui.customer.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LeadActivity(

    @SerializedName("activity_type")
    val activity_type: String,

    @SerializedName("cmp_id")
    val cmp_id: Int,

    @SerializedName("created_by")
    val created_by: Int,

    @SerializedName("id")
    val id: Int,

    @SerializedName("is_created_by")
    val is_created_by: Boolean

):Serializable
