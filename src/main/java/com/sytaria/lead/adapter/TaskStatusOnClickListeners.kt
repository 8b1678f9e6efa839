/*
 * Declares a callback that receives the position of a clicked task status.
 */
package com.sytaria.lead.adapter

interface TaskStatusOnClickListeners {
    fun onClick(position: Int)
}
