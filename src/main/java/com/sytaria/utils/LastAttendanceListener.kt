/*
 * Reacts to Firebase value changes on a trip record by stopping local tracking once the trip is no
 * longer active. If the snapshot has a trip_active child that is false, it stores "stopped" under
 * trip_status and then stops live tracking and the background worker with the given context. Any
 * exception, including a trip_active value that is not a Boolean, is logged and swallowed.
 */
package com.sytaria.utils

import android.content.Context
import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.sytaria.data.preference.setValue
import com.sytaria.utils.services.tracking.LiveTracking
import com.sytaria.utils.services.tracking.WorkUtils

class LastAttendanceListener(private val context: Context): ValueEventListener {
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        try {
            Log.d("SFS", dataSnapshot.value.toString())
            if(dataSnapshot.value != null && dataSnapshot.child("trip_active").value != null) {
                var isTripActive: Boolean = dataSnapshot.child("trip_active").value as Boolean
                // The trip was ended elsewhere: mark it stopped and halt all tracking
                if (!isTripActive) {
                    setValue(com.sytaria.data.preference.PreferenceHelper(com.sytaria.data.BaseApplication.baseApplication), "trip_status", "stopped")
                    LiveTracking().stopTracking(context)
                    WorkUtils().stopBackgroundWorker(context)
                }
            }
        } catch (e : Exception){
            Log.d("SFS", "Execp : " + e.message)
        }
    }

    /**
     * Cancellation is ignored, so tracking state stays as it is.
     */
    override fun onCancelled(error: DatabaseError) {
    }

}
