/*
 * Adds a nullable NewSourceResponse payload to the fields inherited from ParentResponseModel.
 */
package com.sytaria.ui.leads.model

class AddSourceResponse: ParentResponseModel() {
    var response: NewSourceResponse? = null
}
