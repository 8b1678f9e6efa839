/*
 * Declares a callback that receives the position of a clicked task row.
 */
package com.sytaria.lead.adapter

interface TaskOnClickListeners {
    fun onClick(position: Int)
}
