/*
 * Carries one custom field of a lead as JSON through Gson, and can also be passed on by Java
 * serialization.
 */
package com.sytaria.ui.task.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The JSON key values fills the property named value; cfv_id and id are typed Any, so Gson keeps
 * whatever JSON type arrives, turning a number such as 5 into the Double 5.0.
 */
data class EditLeadCustomFieldDTO(
    @SerializedName("cf_id")
    val cf_id: Int,
    @SerializedName("cfv_id")
    val cfv_id: Any,
    @SerializedName("task_id")
    val task_id: Int,
    @SerializedName("cmp_id")
    val cmp_id: Int,
    @SerializedName("user_id")
    val user_id: Int,
    @SerializedName("lead_id")
    val lead_id: Int,
    @SerializedName("cf_name")
    var cf_name: String,
    @SerializedName("cf_key")
    val cf_key: String,
    @SerializedName("cf_type")
    var cf_type: String,
    @SerializedName("visible")
    var visible: Boolean,
    @SerializedName("field_order_id")
    var field_order_id: Int,
    @SerializedName("id")
    var id: Any,
    @SerializedName("text")
    var text: String,
    @SerializedName("values")
    var value: List<AddDataCustomFieldResponse>,

    ):Serializable
