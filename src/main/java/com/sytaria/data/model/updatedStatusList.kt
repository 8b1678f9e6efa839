package com.sytaria.data.model

import java.io.Serializable

/**
 * One status change of a task: who changed it, when, and to which status.
 */
data class updatedStatusList(
    val updated_img: String,
    val task_status: String,
    val updated_by: String,
    val updated_time: String,
    val task_status_type: Int
) : Serializable
