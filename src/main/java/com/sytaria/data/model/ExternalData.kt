/*
 * Pairs a mutable ArrayList of ExternalList entries with a next string.
 */
package com.sytaria.data.model

import java.util.ArrayList

data class ExternalData(
    val list: ArrayList<ExternalList>,
    val next: String
)
