/*
 * Gson model for one named note field, holding a varue string, an integer child, a field_type and
 * a multiple_enabled flag.
 */
package com.sytaria.ui.track

import com.google.gson.annotations.SerializedName

data class OutNotesDetail(
    @SerializedName("name") var name: String,
    @SerializedName("varue") var varue: String,
    @SerializedName("child") var child: Int,
    @SerializedName("field_type") var field_type: String,
    @SerializedName("multiple_enabled") var multiple_enabled: Boolean,
)
