/*
 * Saves one tracking record while offline. The map is serialized to JSON and inserted as an
 * LTModel row through the service's liveTrackingDao. Its lat and lng are then stored as the last
 * API location, OfflineDataCount is set to the row count, and a "started" trip becomes "running".
 */
package com.sytaria.utils.services.tracking

import android.location.Location
import com.sytaria.data.db.LiveTracking.LTModel
import com.sytaria.data.preference.getValue
import com.sytaria.data.preference.setValue
import com.sytaria.utils.CommonUtils
import org.json.JSONObject

fun saveLocOfflineData(map: Map<*, *>, offlineHelper: LocationUpdateService) {
    CommonUtils.logData("Offline - Insert Data to Offline")
    val jsonObject = JSONObject(map)
    val jsonString = jsonObject.toString()
    offlineHelper.liveTrackingDao.insertAll(LTModel(
        0, jsonString))
    CommonUtils.logData("Offline - Inserted Data to Offline")
    val locationA = Location("")
    // The row is inserted before this parse, so a map without a numeric lat or lng still leaves
    // the row stored, then throws NumberFormatException because a missing value becomes "null".
    locationA.latitude = map["lat"].toString().toDouble()
    locationA.longitude = map["lng"].toString().toDouble()
    offlineHelper.locationUtils.saveLastAPILocation(locationA)
    // Counts every stored row after the insert, e.g. two earlier rows give 3.
    setValue(offlineHelper.preference, "OfflineDataCount", offlineHelper.liveTrackingDao.all.size)
    CommonUtils.logData("Current Trip_status - ${getValue(offlineHelper.preference, "trip_status", "")}")
    // Only "started" moves to "running"; any other trip status is left unchanged.
    if (getValue(offlineHelper.preference, "trip_status", "") == "started") {
        setValue(offlineHelper.preference, "trip_status", "running")
        CommonUtils.logData("Trip_status changed to - ${getValue(offlineHelper.preference, "trip_status", "")}")
    }

}
