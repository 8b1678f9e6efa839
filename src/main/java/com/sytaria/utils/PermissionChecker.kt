/*
 * Reports whether the app holds the location permissions required for the device's API level,
 * built from one ContextCompat grant check per permission. On API 1–28, either fine or coarse
 * location is enough. From API 29, fine, coarse and background location must all be granted.
 */
package com.sytaria.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

class PermissionChecker {

    fun checkLocationPermissions(activity: Activity): Boolean {
        return if (Build.VERSION.SDK_INT in 1..28) {
            //Api level 1 to 28
            (checkSinglePermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) || checkSinglePermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION))
        } else if (Build.VERSION.SDK_INT >= 29) {
            //Api level 29 and above
            (checkSinglePermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) && checkSinglePermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                    && checkSinglePermission(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION))

        } else {
            // Reached only for SDK_INT values below 1.
            false
        }
    }


    /**
     * Any result other than PERMISSION_GRANTED counts as not granted.
     */
    private fun checkSinglePermission(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }
}
