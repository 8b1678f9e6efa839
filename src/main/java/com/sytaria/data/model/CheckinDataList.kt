/*
 * Serializable record for one check-in, built only from String, Int, Double and Boolean fields, so
 * Java serialization needs no extra handling.
 */
package com.sytaria.data.model

import java.io.Serializable

/**
 * Only claim_km, is_selected and gen_notes are var; every other field is fixed once the record is
 * built.
 */
data class CheckinDataList(
    val img: String,
    val title: String,
    val type: Int,
    val time: String,
    val aid: String,
    val ll_km: Double,
    val dt: String,
    val fdt: String,
    val loc: String,
    val is_claimed: Boolean,
    val is_pending: Boolean,
    val status_text: String,
    val status_color: String,
    var claim_km: Double,
    var is_selected: Boolean,
    var gen_notes: String
): Serializable
