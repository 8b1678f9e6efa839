/*
 * Callback for passing chosen track filters, user types and a reset flag to a listener.
 */
package com.sytaria.ui.track

import java.util.ArrayList

interface TrackFilterInterface {
    fun trackFilterUpdate(
        view: Boolean,
        attendance: Int,
        user_type: ArrayList<Int>,
        isReset: Boolean
    )
}
