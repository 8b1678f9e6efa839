/*
 * Serializable record with five mutable fields: id, text, image, activity status and phone.
 */
package com.sytaria.data.model

import java.io.Serializable

data class AssignedTo(
    var id: Int,
    var text: String,
    var image: String,
    var activity_status: String,
    var phone: String
):Serializable
