/*
 * Single-method callback that reports a click by integer position only.
 */
package com.sytaria.ui.task

interface TaskOnClickListeners {
    fun onClick(position: Int)
}
