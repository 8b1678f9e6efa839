/*
 * Styles an activity's status bar according to a numeric code, and sets a view's top margin. The
 * extension picks one of three styles by code and resolves colours through
 * BaseApplication.baseApplication rather than the activity. The top-level function exposes the
 * same call under another JVM name, for callers that pass the activity as an argument.
 */
package com.sytaria.utils

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.sytaria.R
import com.sytaria.data.BaseApplication

fun Activity.makeStatusBarTransparent(color: Int) {
    // Codes other than 1, 2 and 3 change nothing, and each branch also does nothing below its
    // API-level check.
    when(color){
        1 -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                // Assigning replaces every earlier visibility flag, leaving only the
                // light-status-bar flag, which gives dark icons.
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                window.statusBarColor= ContextCompat.getColor(BaseApplication.baseApplication,R.color.white)
            }
        }
        2 -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.apply {
                    // Clearing flags to ensure the status bar can be transparent
                    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

                    // Adding flag to ensure we can modify the System Bar colors
                    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

                    // Dark status bar icons on a light background where supported
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Layout-fullscreen lets content draw under the status bar, which the
                        // transparent colour then shows through.
                        decorView.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    } else {
                        decorView.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    }

                    statusBarColor =
                        ContextCompat.getColor(BaseApplication.baseApplication, R.color.transparent)
                }
            }
        }
        3 -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.statusBarColor= ContextCompat.getColor(BaseApplication.baseApplication,R.color.appStatusBarColor)
            }
        }
    }
}


fun View.setMarginTop(marginTop: Int) {
    // The view's layout params must be MarginLayoutParams for the cast to succeed; left, right and
    // bottom margins are reset to zero.
    val menuLayoutParams = this.layoutParams
        .apply { (this as ViewGroup.MarginLayoutParams).setMargins(0, marginTop, 0, 0) }
    // Reassigning the params makes the view request a new layout, so the margin takes effect.
    this.layoutParams = menuLayoutParams
}

/**
 * The same as Activity.makeStatusBarTransparent, called with the activity as the first argument.
 */
@JvmName("makeStatusBarTransparentOf")
fun makeStatusBarTransparent(activity: Activity, color: Int) {
    activity.makeStatusBarTransparent(color)
}
