/*
 * Base activity that locks the screen to portrait and listens for connectivity changes while in
 * the foreground. onResume registers a receiver for CONNECTIVITY_ACTION and sets this activity as
 * the receiver's static listener. onPause and onDestroy unregister it and swallow any error.
 * Subclasses also get helpers for the soft keyboard, a network check and capitalizing a string's
 * first letter.
 */
package com.sytaria.data

import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.PersistableBundle
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.snackbar.Snackbar
import com.sytaria.R
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.boardcast.InternetConnectionReceiver

import java.util.Locale

/**
 * This silences the lint warning about an activity missing from the manifest.
 */
@SuppressLint("Registered")
open class BaseActivity : AppCompatActivity(), InternetConnectionReceiver.ConnectivityReceiverListener {
    private var isSnackbarVisible: Boolean? = false
    private val mNetworkReceiver = InternetConnectionReceiver()
    var action: String = "ACTION"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }


    /**
     * The no-internet toast appears whatever isConnected holds.
     */
    fun showNetworkError(isConnected: Boolean) {
        CommonUtils.showToast(this, getString(R.string.no_internet))


    }

    override fun onPause() {
        super.onPause()
        try {
            // unregisterReceiver throws if the receiver is not registered, which happens when
            // onDestroy follows onPause, so the error is caught.
            unregisterReceiver(mNetworkReceiver)
        } catch (_: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // The receiver is registered again on each resume; the catch keeps a registration
            // failure from crashing the activity.
            registerReceiver(
                mNetworkReceiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
            InternetConnectionReceiver.setConnectivityReceiverListener(this)
        } catch (_: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            unregisterReceiver(mNetworkReceiver)
        } catch (_: Exception) {
        }

    }

    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        showMessage(isConnected)
    }

    fun showMessage(isConnected: Boolean) {

    }

    private var mSnackBar: Snackbar? = null

    fun showKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Shows the keyboard for the focused view; does nothing when no view has focus.
        currentFocus?.let { imm.showSoftInput(it, 0) }
    }

    /**
     * With nothing focused there is no window token, so nothing is hidden.
     */
    fun hideKeyBoard() {
        currentFocus?.let {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
        }

    }

    fun isNetworkAvailable(context: Context?): Boolean {
        if (context == null) return false
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On Q and later the network counts as available only with a cellular, Wi-Fi or Ethernet
        // transport, so a network with none of these returns false. Earlier versions rely on
        // activeNetworkInfo.isConnected.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            val capabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            if (capabilities != null) {
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return true
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return true
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    return true
                }
            }
        } else {
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                return true
            }
        }
        return false
    }

    /**
     * For "abc" this returns "Abc"; for "" substring throws, and the empty input comes back
     * unchanged.
     */
    fun capitalizeString(str: String): String {
        var word = str
        try {
            word = str.substring(0, 1).uppercase(Locale.getDefault()) + str.substring(1)
        } catch (_: Exception) {
        }

        return word
    }


}
