package com.sytaria.ui.task.model

/**
 * The task type created by activity_type/create.
 */
data class NewTaskResponse(
    val task_type: Int
)
