/*
 * Holds repeat-task and group-task counts and lists for a task, filled by Gson from snake_case
 * JSON keys and serializable so it can be passed whole.
 */
package com.sytaria.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * is_repeat_task and group_task are typed Int, so Gson needs numbers there, not JSON booleans.
 */
data class TaskStatus(
	@SerializedName("repeat_task_count") val repeat_task_count: Int,
	@SerializedName("repeat_mode") val repeat_mode: List<String>,
	@SerializedName("is_repeat_task") val is_repeat_task: Int,
	@SerializedName("count") val count: Int,
	@SerializedName("repeat_task") val repeat_task: List<String>,
	@SerializedName("group_task") val group_task: Int,
	@SerializedName("group_task_count") val group_task_count: Int


):Serializable
