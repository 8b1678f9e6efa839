/*
 * Holds one partial wake lock in companion state shared by every WakeLocker instance, so any
 * instance can release what another acquired. acquire replaces any existing lock with a fresh one,
 * and release drops the reference.
 */
package com.sytaria.utils.services.tracking

import android.content.Context
import android.os.PowerManager

import com.sytaria.utils.CommonUtils

class WakeLocker {
    companion object {
        private var wakeLockTimer: PowerManager.WakeLock? = null
        private var wakeLock: PowerManager.WakeLock? = null
    }

    fun acquire(ctx: Context) {
        CommonUtils.addLog("LL-WAKELOCK", "Acquiring Wake lock")
        if (wakeLock != null) {
            CommonUtils.addLog(
                "LL-WAKELOCK",
                "Wake lock active - Releasing - Inside Acquire"
            )
            wakeLock!!.release()
        }
        val mgr = ctx.getSystemService(Context.POWER_SERVICE) as PowerManager
        // A partial lock keeps the CPU running while the screen may turn off; it is acquired with
        // no timeout, so it is held until release().
        wakeLock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "sytaria::a_wakelock")
        if (wakeLock != null)
            wakeLock!!.acquire()
        CommonUtils.addLog("LL-WAKELOCK", "Wake Lock - Success - Acquired Wake lock")
    }

    fun release() {
        CommonUtils.addLog("LL-WAKELOCK", "Releasing Wake lock")
        if (wakeLock != null) {
            CommonUtils.addLog("LL-WAKELOCK", "Wake lock active - Releasing - Inside Release")
            wakeLock!!.release()
        }
        // Cleared so isHeld reports false and a second release() does nothing.
        wakeLock = null
    }

    fun isHeld(): Boolean {
        return if (wakeLock != null && wakeLock!!.isHeld) {
            true
        } else false
    }
}
