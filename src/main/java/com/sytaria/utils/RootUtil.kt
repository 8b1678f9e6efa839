/*
 * Runs three checks in order and returns true at the first that succeeds: the build tags, then
 * fixed file paths, then launching which for su.
 */
package com.sytaria.utils

import android.os.Build
import java.io.File

/**
 * Detects a rooted device: a test-keys build, an su binary or a superuser app on the usual paths.
 */
object RootUtil {

    fun isDeviceRooted(): Boolean {
        return checkBuildTags() || checkSuPaths() || checkSuCommand()
    }

    private fun checkBuildTags(): Boolean {
        val buildTags = Build.TAGS
        // A null Build.TAGS counts as not rooted.
        return buildTags != null && buildTags.contains("test-keys")
    }

    private fun checkSuPaths(): Boolean {
        val paths = arrayOf(
            "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
            "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"
        )
        return paths.any { File(it).exists() }
    }

    private fun checkSuCommand(): Boolean {
        var process: Process? = null
        return try {
            process = Runtime.getRuntime().exec(arrayOf("/system/xbin/which", "su"))
            // Any output line from which counts as found; an empty output or any exception gives
            // false.
            process.inputStream.bufferedReader().readLine() != null
        } catch (t: Throwable) {
            false
        } finally {
            // Destroys the process on every path, including after a failed exec, where process
            // stays null.
            process?.destroy()
        }
    }
}
