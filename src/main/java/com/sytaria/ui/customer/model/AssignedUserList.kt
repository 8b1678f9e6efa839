/*
 * Serializable pair of an assigned user's id and name, which Gson maps from the assigned_user_id
 * and assigned_user_name keys.
 */
package com.sytaria.ui.customer.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AssignedUserList(
    @SerializedName("assigned_user_id")
    val assigned_user_id: Int,
    @SerializedName("assigned_user_name")
    val assigned_user_name: String
):Serializable
