/*
 * Holds FieldElement entries with a separate count that is not checked against the list size.
 */
package com.sytaria.data.model

data class Fields(
    val count: Int,
    val elements: List<FieldElement>
)
