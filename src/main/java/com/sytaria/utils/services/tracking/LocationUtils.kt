package com.sytaria.utils.services.tracking

import android.location.Location
import com.sytaria.data.BaseApplication
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.getValue
import com.sytaria.data.preference.setValue
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.Define

class LocationUtils {
    /**
     * Every accessor below reads and writes through this one helper.
     */
    private val preference = PreferenceHelper(BaseApplication.baseApplication)

    var updateStable = true

    /**
     * These idle fields are held only in memory, not in preferences; resetIdleValues sets them to
     * false, 0.0 and true.
     */
    var inIdleRange = false
    var idleDistance = 0.0
    var mPid_boolean = false

    /**
     * Zeroes both idle-time counters and stamps waiting_time_from with the current UTC from
     * CommonUtils, so idle time is counted afresh from now; mPid_boolean is set to true here, not
     * cleared.
     */
    fun resetIdleValues() {
        setValue(preference, "idletimeinmins", 0L)
        setValue(preference, "idletimeinseconds", 0L)
        setValue(preference, "waiting_time_from", CommonUtils.getUTC())
        inIdleRange = false
        mPid_boolean = true
        idleDistance = 0.0
    }

    /**
     * Clears the GPS-off counters and tag_gpsid only; the gps_off location keys are left as they
     * are until clearAll runs.
     */
    fun resetGpsOffValues() {
        setValue(preference, "gpsofftimeinseconds", 0L)
        setValue(preference, "gpsofftimeinmins", 0L)
        setValue(preference, "tag_gpsid", "")
    }

    /**
     * The stored value is cast with as Boolean, so anything other than a Boolean under FORCE_MOVE
     * throws ClassCastException; an unset key reads as false.
     */
    var forceMove : Boolean
        get() = getValue(preference, Define.FORCE_MOVE, false) as Boolean
        set(isForceMove) = setValue(preference, Define.FORCE_MOVE, isForceMove)

    /**
     * Reads an empty string until a mode is set, but "-" after clearAll, so callers checking for
     * "no mode" see two different values; actualMode behaves the same under its own key.
     */
    var mode: String
        get() = getValue(preference, Define.DEVICE_MODE, "").toString()
        set(mode) = setValue(preference, Define.DEVICE_MODE, mode)

    var actualMode: String
        get() = getValue(preference, Define.ACTUAL_DEVICE_MODE, "").toString()
        set(mode) = setValue(preference, Define.ACTUAL_DEVICE_MODE, mode)

    /**
     * Saves the last known location.
     * */
    fun saveLastLocation(location: Location) {
        setValue(preference, Define.LASTLOCATIONLT, location.latitude.toString())
        setValue(preference, Define.LASTLOCATIONLG, location.longitude.toString())
    }

    fun saveLastAPILocation(location: Location) {
        setValue(preference, Define.LASTLOCATIONLTAPI, location.latitude.toString())
        setValue(preference, Define.LASTLOCATIONLGAPI, location.longitude.toString())
    }

    /**
     * Builds a new Location on each call from the last-API keys; with nothing saved, the "0.0"
     * defaults give latitude 0.0 and longitude 0.0.
     */
    fun getLastAPILocation() : Location {
        val location = Location("")
        location.latitude = getValue(preference, Define.LASTLOCATIONLTAPI, "0.0").toString().toDouble()
        location.longitude = getValue(preference, Define.LASTLOCATIONLGAPI, "0.0").toString().toDouble()
        return location
    }

    /**
     * It is Current Location
     * */
    val currentLocation: Location
        get() {
            // Computed on every read, so changing the returned Location does not change what is
            // stored; writes go only through saveCurrentLocation.
            val location = Location("")
            location.latitude = getValue(preference, Define.CURRENTLOCATIONLT, "0.0").toString().toDouble()
            location.longitude = getValue(preference, Define.CURRENTLOCATIONLG, "0.0").toString().toDouble()
            return location
        }

    fun saveCurrentLocation(location: Location) {
        setValue(preference, Define.CURRENTLOCATIONLT, location.latitude.toString())
        setValue(preference, Define.CURRENTLOCATIONLG, location.longitude.toString())
    }

    /**
     * It is Last Location
     * */
    fun getLastLocation() : Location {
        val location = Location("")
        location.latitude = getValue(preference, Define.LASTLOCATIONLT, "0.0").toString().toDouble()
        location.longitude = getValue(preference, Define.LASTLOCATIONLG, "0.0").toString().toDouble()
        return location
    }

    fun saveStableLocation(location: Location) {
        setValue(preference, Define.STABLELOCATIONLT, location.latitude.toString())
        setValue(preference, Define.STABLELOCATIONLG, location.longitude.toString())
    }

    fun getStableLocation() : Location {
        val location = Location("")
        location.latitude = getValue(preference, Define.STABLELOCATIONLT, "0.0").toString().toDouble()
        location.longitude = getValue(preference, Define.STABLELOCATIONLG, "0.0").toString().toDouble()
        return location
    }

    /**
     * Stored as a String but read by lastLocationTime with toLong, so it must be a whole number:
     * "42" reads as 42, while "4.2" throws.
     */
    fun saveLastLocationTime(time: String) {
        setValue(preference, Define.LASTLOCATIONTIME, time)
    }

    /**
     * It is Last Location Time
     * */
    val lastLocationTime: Long
        get() = getValue(preference, Define.LASTLOCATIONTIME, "0").toString().toLong()

    /**
     * Location bug count.
     * */
    var lBCount :Int
        get() = getValue(preference, Define.LOCATION_BUG_COUNT, 0).toString().toInt()
        set(value) = setValue(preference, Define.LOCATION_BUG_COUNT, value)

    /**
     * The Last API Time
     * */
    var lastApiTime : Long
        get() = getValue(preference, Define.LAST_API_TIME, 0L).toString().toLong()
        set(time) = setValue(preference, Define.LAST_API_TIME, time)
    /**
     * This resets all the Old Data which we store.
     * */
    fun clearAll() {
        // Writes a default for each key rather than removing it: coordinates become "0.0", so
        // every location getter then returns 0.0, 0.0.
        setValue(preference, "rangedebug", "")
        setValue(preference, "idlefirsttime", 0L)
        setValue(preference, "gpsofftime", 0L)
        setValue(preference, Define.ADDRESS_LAT, "0.0")
        setValue(preference, Define.ADDRESS_LNG, "0.0")
        setValue(preference, "lf_still", true)
        setValue(preference, "lf_still_expire_time", 0L)
        setValue(preference, "waiting_time_from", "0")
        setValue(preference, Define.LOCATION_BUG_COUNT, 0)
        setValue(preference, Define.LASTLOCATIONLTAPI, "0.0")
        setValue(preference, Define.LAST_API_TIME, 0L)
        setValue(preference, "idletimeinmins", 0L)
        setValue(preference, "idletimeinseconds", 0L)
        setValue(preference, "gpstatus", 0)
        setValue(preference, "gpsofftimeinmins", 0L)
        setValue(preference, "gpsofftimeinseconds", 0L)
        setValue(preference, Define.LASTLOCATIONLT, "0.0")
        setValue(preference, Define.LASTLOCATIONLG, "0.0")
        setValue(preference, Define.LASTLOCATIONLTAPI, "0.0")
        setValue(preference, Define.LASTLOCATIONLGAPI, "0.0")
        setValue(preference, Define.CURRENTLOCATIONLT, "0.0")
        setValue(preference, Define.CURRENTLOCATIONLG, "0.0")
        setValue(preference, Define.STABLELOCATIONLT, "0.0")
        setValue(preference, Define.STABLELOCATIONLG, "0.0")
        setValue(preference, Define.LASTLOCATIONTIME, "0")
        // Both service flags become false, and the mode keys below become "-".
        setValue(preference, "start_service", false)
        setValue(preference, "stop_service", false)
        setValue(preference, Define.DEVICE_MODE, "-")
        setValue(preference, Define.LAST_DEVICE_MODE, "-")
        setValue(preference, Define.ACTUAL_DEVICE_MODE, "-")
        setValue(preference, Define.MODE_TRANSITION, "-")
        // The GPS-off and internet-off snapshots are reset to false, "-" for coordinates and place
        // names, and an empty time.
        setValue(preference, "gps_off", false)
        setValue(preference, "gps_off_lat", "-")
        setValue(preference, "gps_off_lng", "-")
        setValue(preference, "gps_off_loc_long", "-")
        setValue(preference, "gps_off_loc_short", "-")
        setValue(preference, "gps_off_time", "")
        setValue(preference, "internet_off", false)
        setValue(preference, "internet_off_lat", "-")
        setValue(preference, "internet_off_lng", "-")
        setValue(preference, "internet_off_loc_long", "-")
        setValue(preference, "internet_off_loc_short", "-")
        setValue(preference, "internet_off_time", "")
        CommonUtils.logData("Cleared Old Data")
    }
}
