/*
 * Holds a single customer id parsed from a response body.
 */
package com.sytaria.ui.task

data class CustomerIDResponse(
    var customer_id: Int
)
