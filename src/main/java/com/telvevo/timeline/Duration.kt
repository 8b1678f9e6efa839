/*
 * Same name/value/total shape as BatteryPercentage, with identical placeholder defaults and
 * mutable fields.
 */
package com.telvevo.timeline

data class Duration(
    var name: String = "-",
    var value: String = "-",
    var total: Int = 0
)
