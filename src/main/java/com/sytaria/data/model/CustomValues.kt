package com.sytaria.data.model

import java.io.Serializable

/**
 * A custom field value of a task: the field and the value entered for it.
 */
data class CustomValues(
    val cf_id: Int,
    val cfv_id: Int,
    val label: String,
    val value: Any?
) : Serializable
