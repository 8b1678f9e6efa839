/*
 * Groups four Cin values; all four fields, including _cout, use the same Cin type.
 */
package com.sytaria.data.model

data class ButtonLabels(
    val _cin: Cin,
    val _cout: Cin,
    val _in: Cin,
    val _out: Cin
)
