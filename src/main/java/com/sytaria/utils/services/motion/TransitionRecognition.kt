/*
 * Registers for activity-transition updates with Play services and removes them again.
 * startTracking stores the context and builds one request with an enter and an exit transition for
 * each listed activity, together with a broadcast PendingIntent aimed at
 * TransitionRecognitionReceiver. stopTracking later removes the updates through that same
 * PendingIntent and cancels it once removal succeeds. Until a start has run, stopTracking finds no
 * client or intent and only clears the field.
 */
package com.sytaria.utils.services.motion

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.DetectedActivity
import com.sytaria.utils.CommonUtils

/**
 * Asks Play services for enter and exit transitions of the five activities that
 * TransitionRecognitionReceiver acts on, delivered to that receiver.
 */
class TransitionRecognition : TransitionRecognitionAbstract() {

    /**
     * Null until startTracking runs; launchTransitionsTracker returns without registering anything
     * while it is null.
     */
    private var mContext: Context? = null
    private var mPendingIntent: PendingIntent? = null
    private var mActivityRecognitionClient: ActivityRecognitionClient? = null

    override fun startTracking(context: Context) {
        mContext = context
        launchTransitionsTracker()
    }

    override fun stopTracking() {
        val client = mActivityRecognitionClient
        val pendingIntent = mPendingIntent
        if (client != null && pendingIntent != null) {
            client.removeActivityTransitionUpdates(pendingIntent)
                .addOnSuccessListener { pendingIntent.cancel() }
                .addOnFailureListener { e -> CommonUtils.logData("Transitions could not be unregistered: $e") }
        }
        // Cleared at once, before removal completes; the success listener still cancels the intent
        // through its own local copy.
        mPendingIntent = null
    }

    private fun launchTransitionsTracker() {
        val context = mContext ?: return
        val transitions = ArrayList<ActivityTransition>()
        val activities = intArrayOf(
            DetectedActivity.STILL, DetectedActivity.WALKING, DetectedActivity.RUNNING,
            DetectedActivity.ON_BICYCLE, DetectedActivity.IN_VEHICLE
        )
        // Five activities times two directions gives ten transitions in the request.
        for (activity in activities) {
            transitions.add(ActivityTransition.Builder().setActivityType(activity)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER).build())
            transitions.add(ActivityTransition.Builder().setActivityType(activity)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT).build())
        }
        val request = ActivityTransitionRequest(transitions)

        mActivityRecognitionClient = ActivityRecognition.getClient(context)
        // Same receiver and request code 0 with FLAG_UPDATE_CURRENT, so a second start gets the
        // same PendingIntent rather than a new one.
        val intent = Intent(context, TransitionRecognitionReceiver::class.java)
        // The result is filled into the intent by Play services, so it must stay mutable from S on.
        mPendingIntent = PendingIntent.getBroadcast(context, 0, intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            else PendingIntent.FLAG_UPDATE_CURRENT)

        try {
            mActivityRecognitionClient!!.requestActivityTransitionUpdates(request, mPendingIntent!!)
                .addOnSuccessListener { CommonUtils.logData("Transitions Api was successfully registered") }
                .addOnFailureListener { e -> CommonUtils.logData("Transitions Api could not be registered: $e") }
        } catch (e: SecurityException) {
            // A SecurityException thrown by the call itself is only logged, so tracking stays off
            // without any error reaching the caller.
            CommonUtils.logData("Transitions Api needs the activity recognition permission: $e")
        }
    }
}
