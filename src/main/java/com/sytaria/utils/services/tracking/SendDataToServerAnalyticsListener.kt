/*
 * Implements an AnalyticsListener whose onReceived callback ignores the timing and byte counts it
 * receives.
 */
package com.sytaria.utils.services.tracking

import com.androidnetworking.interfaces.AnalyticsListener

class SendDataToServerAnalyticsListener internal constructor() : AnalyticsListener {
    override fun onReceived(timeTakenInMillis: Long, bytesSent: Long, bytesReceived: Long, isFromCache: Boolean) {
    }
}
