/*
 * Reply with a required, non-null UserMarkerResponse plus code, message, status and show flag.
 */
package com.telvevo.timeline

data class WhiteStripeUserDetailsModel(
    var response: UserMarkerResponse,
    var responseCode: Int,
    var responseMessage: String,
    var responseStatus: String,
    var showMessage: Boolean
)
