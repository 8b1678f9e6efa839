/*
 * Mutable label, string value and integer count, defaulting to dashes and zero when omitted.
 */
package com.telvevo.timeline

data class Notes(
    var name: String = "-",
    var value: String = "-",
    var total: Int = 0
)
