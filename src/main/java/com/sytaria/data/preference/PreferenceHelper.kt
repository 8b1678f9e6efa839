package com.sytaria.data.preference

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key-value store: one private SharedPreferences file shared by every instance.
 */
class PreferenceHelper(context: Context) {
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("sytaria_preferences", Context.MODE_PRIVATE)
}

/**
 * Returns the stored value with the type it was stored with, or defaultValue when the key is
 * absent.
 */
fun getValue(preference: PreferenceHelper, key: String, defaultValue: Any?): Any? {
    val stored = preference.sharedPreferences.all[key]
    return stored ?: defaultValue
}

/**
 * Stores the value under its own type (String, Int, Long, Boolean, Float); null removes the key,
 * any other object is stored as its text.
 */
fun setValue(preference: PreferenceHelper, key: String, value: Any?) {
    val editor = preference.sharedPreferences.edit()
    when (value) {
        null -> editor.remove(key)
        is String -> editor.putString(key, value)
        is Int -> editor.putInt(key, value)
        is Long -> editor.putLong(key, value)
        is Boolean -> editor.putBoolean(key, value)
        is Float -> editor.putFloat(key, value)
        else -> editor.putString(key, value.toString())
    }
    editor.apply()
}

fun clearAll(preference: PreferenceHelper) {
    preference.sharedPreferences.edit().clear().apply()
}

@JvmName("getValueOf")
fun PreferenceHelper.getValue(key: String, defaultValue: Any?): Any? = getValue(this, key, defaultValue)

@JvmName("setValueOf")
fun PreferenceHelper.setValue(key: String, value: Any?) = setValue(this, key, value)
