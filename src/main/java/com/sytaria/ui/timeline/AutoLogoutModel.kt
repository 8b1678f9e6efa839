/*
 * Holds the parsed reply of the auto-logout update request.
 */
package com.sytaria.ui.timeline

data class AutoLogoutModel (

    var response : Any,
    var responseCode : Int,
    var responseMessage : String,
    var responseStatus : String,
    var showMessage : Boolean
)
