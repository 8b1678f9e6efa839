/*
 * Immutable value holding a task status's cmp_id, color string, title and integer type.
 */
package com.sytaria.data.model

data class Status(
    val cmp_id: Int,
    val task_status_color: String,
    val task_status_title: String,
    val task_status_type: Int
)
