/*
 * Describes one notification kind and its email and push flags, and is Serializable so it can be
 * passed whole.
 */
package com.sytaria.data.model

import java.io.Serializable

/**
 * The Int flags and notification are var, so they can change after construction, while the ids,
 * text and icon stay fixed.
 */
data class NotificationType(
    val notifyId: String,
    val catId: String,
    val title: String,
    val desc: String,
    var email_enabled: Int,
    var push_enabled: Int,
    var email_subs: Int,
    var push_subs: Int,
    val icon: String,
    var notification: Boolean
):Serializable
