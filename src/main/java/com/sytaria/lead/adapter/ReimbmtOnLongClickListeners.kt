/*
 * Callback contract for reporting a long-pressed list row by its index.
 */
package com.sytaria.lead.adapter

interface ReimbmtOnLongClickListeners {
    fun onLongClick(position: Int)
}
