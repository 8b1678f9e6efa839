/*
 * Callback that receives the adapter position of a chosen row.
 */
package com.sytaria.ui.settings

interface ClickListener {
    fun onClick(position: Int)
}
