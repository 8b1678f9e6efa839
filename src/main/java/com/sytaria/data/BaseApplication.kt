package com.sytaria.data

import android.app.Application
import android.content.Context
import android.util.Log

import com.androidnetworking.AndroidNetworking
import com.bugsnag.android.Bugsnag
import com.hypertrack.hyperlog.HyperLog
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.utils.CustomHttpInterceptor

import okhttp3.OkHttpClient

/**
 * The Application named in the manifest. onCreate publishes the instance before anything else
 * runs, because CommonUtils, the preference helpers and the interceptor read it when first used.
 */
class BaseApplication : Application() {

    private var prefs: PreferenceHelper? = null

    // Set once the base context is attached, before the manifest's receivers are created (their
    // fields read it) and before onCreate.
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        baseApplication = this
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        prefs = PreferenceHelper(this)

        // Every request carries the stored API token through CustomHttpInterceptor.
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(CustomHttpInterceptor())
            .build()
        AndroidNetworking.initialize(applicationContext, okHttpClient)

        HyperLog.initialize(this)
        HyperLog.setLogLevel(Log.VERBOSE)

        Bugsnag.start(this)
    }

    fun getPrefs(): PreferenceHelper? {
        return prefs
    }

    companion object {
        /**
         * Read as a static field from Java (DeviceUtils, MyPreferences) and as a property from
         * Kotlin.
         */
        @get:JvmName("baseApplicationInstance")
        lateinit var baseApplication: BaseApplication

        lateinit var instance: BaseApplication

        @JvmStatic
        fun getBaseApplication(): BaseApplication {
            return baseApplication
        }
    }
}
