/*
 * Serializable data holder for one task type, with mutable fields and generated equality.
 */
package com.sytaria.ui.task.model

import java.io.Serializable

data class TaskTypeModel(
    var id : Int,
    var cmp_id : Int,
    var activity_type: String,
    var created_by : Int,
    var is_created_by : Boolean) : Serializable
