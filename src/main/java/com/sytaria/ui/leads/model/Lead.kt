/*
 * Wraps a single lead_id, held as a String, not an Int.
 */
package com.sytaria.ui.leads.model

data class Lead(
        val lead_id: String
    )
