/*
 * Listens for location-provider changes, stores whether the GPS and network providers are on, and
 * writes the GPS flag to Firebase Realtime Database after a five-second delay. Each matching
 * broadcast clears pending work on the shared main-looper handler and reposts the write. A burst
 * of changes therefore produces one write, carrying the latest GPS state. The delayed Runnable
 * reads the saved user JSON from preferences. After a successful write, it advances a trip_status
 * of "started" to "running".
 */
package com.sytaria.utils.boardcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.GsonBuilder
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.UserDetails
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.getValue
import com.sytaria.data.preference.setValue
import com.sytaria.utils.CommonUtils

class GpsLocationReceiver : BroadcastReceiver(){

    companion object {
        private const val TAG = "LocationProviderChanged"
        /**
         * Lives in the companion, so every receiver instance shares this handler and its queue.
         */
        private val handler = Handler(Looper.getMainLooper())
    }
    internal var isGpsEnabled = false
    internal var isNetworkEnabled = false
    var userData: UserDetails? = null

    val database: FirebaseDatabase = FirebaseDatabase.getInstance()
    val firebaseDB: DatabaseReference = database.getReference("gps")
    private val preference = PreferenceHelper(BaseApplication.baseApplication)

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action

        // A null action or any other action is ignored.
        if (action?.matches(LocationManager.PROVIDERS_CHANGED_ACTION.toRegex()) == true) {
            val locationManager =  context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

            isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

            Log.i(TAG, "Location Providers changed, is GPS Enabled: $isGpsEnabled")

            // Passing null removes every pending callback and message on the handler, including
            // ones posted by other instances. For example, three broadcasts one second apart lead
            // to a single write five seconds after the last one.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(r, 5 * 1000)
        }
    }

    /**
     * Writes the GPS flag under gps/<user_id>/<currentLocal>. Nothing is written
     * if no user is stored or it has no user_id.
     */
    val r: Runnable = Runnable {

        val valueStr = preference.getValue("user_data", "").toString()
        // The JSON is parsed on every run, so the most recently saved user is used and the field
        // is overwritten each time.
        userData = GsonBuilder().create().fromJson(valueStr, UserDetails::class.java)
        val userId = userData?.user_id ?: return@Runnable
        val currentLocal = CommonUtils.getCurrentLocal()
        // The value is stored under the user id and then under CommonUtils.getCurrentLocal(), so
        // later writes for the same pair overwrite the boolean.
        firebaseDB.child("$userId/$currentLocal")
            .setValue(isGpsEnabled) { error, _ ->
            try {
                if (error != null) {
                    Log.d("BG--DEBUG", "Error in Sending Data.......")
                }
                else {
                    // Only "started" advances; any other status is left unchanged.
                    if(preference.getValue("trip_status","") == "started")
                        preference.setValue("trip_status", "running")

                    Log.d("BG--DEBUG", "Sent Data.......")
                }
            }
            catch (e: Exception) {
                Log.d("BG--DEBUG", "Exception in Sending Data.......")
                e.printStackTrace()
            }
        }
    }

}
