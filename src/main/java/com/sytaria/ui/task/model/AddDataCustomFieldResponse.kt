/*
 * One created custom-field entry parsed by Gson, pairing its id and text with its parent field's
 * cf_id and cf_key.
 */
package com.sytaria.ui.task.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AddDataCustomFieldResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("text")
    val text: String,
    @SerializedName("cf_id")
    val cf_id: Int,
    @SerializedName("cf_key")
    val cf_key: String
):Serializable
