package com.sytaria.utils.services.tracking

/**
 * An EventBus event carrying one message string ("Hello everyone!", "offlineAttendanceSync",
 * "updatemap", "requestLocationPermissions" …) that subscribers compare against.
 */
class MessageEvent(val message: String)
