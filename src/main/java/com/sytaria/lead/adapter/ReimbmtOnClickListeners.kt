/*
 * Callback contract for reporting a tapped list row by its index.
 */
package com.sytaria.lead.adapter

interface ReimbmtOnClickListeners {
    fun onClick(position: Int)
}
