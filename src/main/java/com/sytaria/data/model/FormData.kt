/*
 * Pairs a string key with an untyped Any value, an ExternalList and SavedCheckinActivityList
 * entries.
 */
package com.sytaria.data.model

import java.util.ArrayList

data class FormData(
    val key: String,
    val value: Any,
    val ext_list: ExternalList,
    val activities: ArrayList<SavedCheckinActivityList>
)
