/*
 * Mutable payload of task counts, an availability flag, a pending task id, and Reporting and Task
 * lists.
 */
package com.sytaria.data.model

import java.io.Serializable

data class TaskModelResponse(
    var all_task_count: Int,
    var is_task_available: Boolean,
    var pending_task_id: Int,
    var reportingList: List<Reporting>,
    var task_list: List<Task>,
    var today_pending_task_count: Int,
    var today_task_count: Int
) : Serializable
