/*
 * Immutable response record whose last_seen is typed Any, so it accepts any value.
 */
package com.sytaria.data.model

data class LTResponse (
    val activity_id: String,
    val auto_stop: Int,
    val last_seen: Any,
    val location_notify: String,
    val p_id: String,
    val stop: Int
)
