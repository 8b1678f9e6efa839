/*
 * Holds two mutable string lists: activity ids and synced activity ids.
 */
package com.sytaria.data.model

import java.util.ArrayList

data class ActivityIds(
    val activity_ids: ArrayList<String>,
    val synced_activity_ids: ArrayList<String>
)
