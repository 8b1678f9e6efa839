/*
 * Mutable, Serializable envelope around a TaskModelResponse; every property is var and can be
 * reassigned.
 */
package com.sytaria.data.model

import java.io.Serializable

data class TaskModel(
    var response: TaskModelResponse,
    var responseCode: Int,
    var responseMessage: String,
    var responseStatus: String,
    var showMessage: Boolean
) : Serializable
