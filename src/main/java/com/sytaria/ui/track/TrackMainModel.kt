/*
 * Wraps a track response, null by default, with its code, message, status and display flag.
 */
package com.sytaria.ui.track

data class TrackMainModel(var response: Response?=null, var responseCode: Int, var responseMessage: String, var responseStatus: String, var showMessage: Boolean = false)
