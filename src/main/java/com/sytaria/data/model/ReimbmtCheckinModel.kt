/*
 * Response wrapper holding an ActivityList with code, message, status and a show-message flag,
 * marked Serializable so it can go through Java serialization.
 */
package com.sytaria.data.model

import java.io.Serializable

data class ReimbmtCheckinModel(
    val response: ActivityList,
    val responseCode: Int,
    val responseMessage: String,
    val responseStatus: String,
    val showMessage: Boolean
): Serializable
