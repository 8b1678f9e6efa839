/*
 * Holds one customer activity record as Gson reads it from JSON keys of the same names. Check-in
 * and check-out are kept side by side: each has its own title, time, intro, address, type code and
 * list of InNotesDetail entries.
 */
package com.sytaria.ui.track

import com.google.gson.annotations.SerializedName
import com.sytaria.data.model.InNotesDetail

/**
 * Every property is declared non-null. Gson fills fields by reflection, though, so a key missing
 * from the JSON leaves that field null, or 0 for the Ints, at runtime. The meanings of checkout,
 * in_type and out_type codes are not defined here.
 */
data class CustomerModel(
    @SerializedName("title") var title: String,
    @SerializedName("in_notes_title") var in_notes_title: String,
    @SerializedName("in_notes_time") var in_notes_time: String,
    @SerializedName("out_notes_title") var out_notes_title: String,
    @SerializedName("out_notes_time") var out_notes_time: String,
    @SerializedName("in_notes_intro") var in_notes_intro: String,
    @SerializedName("in_notes_detail") var in_notes_detail: List<InNotesDetail>,
    @SerializedName("out_notes_intro") var out_notes_intro: String,
    @SerializedName("out_notes_detail") var out_notes_detail: List<InNotesDetail>,
    @SerializedName("checkout") var checkout: Int,
    @SerializedName("user_name") var user_name: String,
    @SerializedName("user_img") var user_img: String,
    @SerializedName("address") var address: String,
    @SerializedName("activity_id") var activity_id: Int,
    @SerializedName("in_address") var in_address: String,
    @SerializedName("out_address") var out_address: String,
    @SerializedName("in_type") var in_type: Int,
    @SerializedName("out_type") var out_type: Int
)
