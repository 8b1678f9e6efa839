/*
 * A Serializable list entry that pairs a reimbmt_type code and id with a title and an integer
 * is_deleted flag.
 */
package com.sytaria.data.model

import java.io.Serializable

data class ReimbmtTypeList(
    val reimbmt_type: Int,
    val id: Int,
    val reimbmt_type_title: String,
    val is_deleted: Int
) : Serializable
