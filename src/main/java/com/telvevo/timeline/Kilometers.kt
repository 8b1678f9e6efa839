/*
 * Name plus display string and integer total; unset fields hold "-" or 0.
 */
package com.telvevo.timeline

data class Kilometers(
    var name: String = "-",
    var value: String = "-",
    var total: Int = 0
)
