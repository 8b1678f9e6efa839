/*
 * A Serializable pair of a name and a user_id, both mutable vars.
 */
package com.sytaria.data.model

import java.io.Serializable

data class Reporting(
    var name: String,
    var user_id: Int
): Serializable
