/*
 * Response callback for an auto-logout request that only logs the parsed AutoLogoutModel or the
 * error and has no other effect.
 */
package com.sytaria.utils

import android.util.Log
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.sytaria.ui.timeline.AutoLogoutModel

class AutoLogoutResponseListener: ParsedRequestListener<AutoLogoutModel> {
    override fun onResponse(autoLogoutRes: AutoLogoutModel) {
        Log.d("logeventFrag", "onResponse $autoLogoutRes")
    }

    override fun onError(anError: ANError) {
        Log.d("logeventFrag", "anError $anError")
    }
}
