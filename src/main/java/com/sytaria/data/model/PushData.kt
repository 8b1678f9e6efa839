/*
 * Holds a device_token with its platform, integer is_active flag, user_id, and added and updated
 * date and timestamp strings.
 */
package com.sytaria.data.model

data class PushData(
val added_dt: String,
val added_ts: String,
val device_token: String,
val is_active: Int,
val platform: String,
val pnid: Int,
val updated_dt: String,
val updated_ts: String,
val user_id: Int
)
