/*
 * A Runnable whose run only writes a timer debug log line.
 */
package com.sytaria.utils.services.tracking

import com.sytaria.utils.CommonUtils

internal class mainTask : Runnable {
    override fun run() {
        CommonUtils.fbDebug("timer", "Running Timer.....")
    }
}
