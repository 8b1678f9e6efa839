/*
 * Mutable name, text value and integer total; omitted arguments default to "-", "-" and 0.
 */
package com.telvevo.timeline

data class BatteryPercentage(
    var name: String = "-",
    var value: String = "-",
    var total: Int = 0
)
