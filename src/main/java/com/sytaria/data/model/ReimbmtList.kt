/*
 * Pairs a list of ReimbmtItem entries with three amount totals, all kept as strings.
 */
package com.sytaria.data.model

data class ReimbmtList(
    val reimbmtList: List<ReimbmtItem>,
    val pending_amount: String,
    val claimed_amount: String,
    val total_amount: String,
)
