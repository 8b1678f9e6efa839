/*
 * Subclasses start tracking from a Context and stop it afterwards.
 */
package com.sytaria.utils.services.motion

import android.content.Context

abstract class TransitionRecognitionAbstract {
    abstract fun startTracking(context: Context)
    abstract fun stopTracking()
}
