/*
 * Turns Play services activity codes and transition codes into readable labels, and holds two
 * SharedPreferences names.
 */
package com.sytaria.utils.services.motion

import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.DetectedActivity

/**
 * Names for activity types and transition types, and where the receiver keeps its transition log.
 */
object TransitionRecognitionUtils {
    const val SHARED_PREFERENCES_FILE_KEY_TRANSITIONS = "SHARED_PREFERENCES_FILE_KEY_TRANSITIONS"
    const val SHARED_PREFERENCES_KEY_TRANSITIONS = "SHARED_PREFERENCES_KEY_TRANSITIONS"

    /**
     * Covers only the five activities TransitionRecognition registers; any other code, such as
     * DetectedActivity.TILTING, yields UNKNOWN.
     */
    fun toActivityString(activity: Int): String {
        return when (activity) {
            DetectedActivity.STILL -> "STILL"
            DetectedActivity.WALKING -> "WALKING"
            DetectedActivity.RUNNING -> "RUNNING"
            DetectedActivity.ON_BICYCLE -> "ON_BICYCLE"
            DetectedActivity.IN_VEHICLE -> "IN_VEHICLE"
            else -> "UNKNOWN"
        }
    }

    fun toTransitionType(transitionType: Int): String {
        // Anything other than enter or exit yields UNKNOWN rather than throwing.
        return when (transitionType) {
            ActivityTransition.ACTIVITY_TRANSITION_ENTER -> "ENTER"
            ActivityTransition.ACTIVITY_TRANSITION_EXIT -> "EXIT"
            else -> "UNKNOWN"
        }
    }
}
