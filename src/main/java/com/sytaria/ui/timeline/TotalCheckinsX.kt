/*
 * Holds a name, a text value and an integer total.
 */
package com.sytaria.ui.timeline

data class TotalCheckinsX(val name: String, val value: String, val total: Int)
