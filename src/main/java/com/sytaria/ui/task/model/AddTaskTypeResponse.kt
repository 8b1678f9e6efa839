/*
 * Extends ParentResponseModel with a nullable NewTaskResponse payload that is null until it is
 * filled.
 */
package com.sytaria.ui.task.model

import com.sytaria.ui.leads.model.ParentResponseModel

class AddTaskTypeResponse: ParentResponseModel() {
    var response: NewTaskResponse? = null
}
