/*
 * Sets the held view enabled each time it runs and never disables it.
 */
package com.sytaria.utils

import android.view.View

class ViewEnableRunnable(private val view: View) : Runnable {
    override fun run() {
        view.isEnabled = true
    }
}
