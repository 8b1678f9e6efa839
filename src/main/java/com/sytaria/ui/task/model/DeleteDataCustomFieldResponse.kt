/*
 * Payload of DeleteCustomFieldResponse naming the value by cfv_id together with its field's id,
 * key and type.
 */
package com.sytaria.ui.task.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DeleteDataCustomFieldResponse(
    @SerializedName("cfv_id")
    val cfv_id: Int,
    @SerializedName("cf_id")
    val cf_id: Int,
    @SerializedName("cf_key")
    val cf_key: String,
    @SerializedName("cf_type")
    var cf_type: String,
): Serializable
