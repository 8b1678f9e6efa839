/*
 * Wraps one private preferences file named main with typed getters and setters. The
 * SharedPreferences reference is static and set only in the constructor, so every instance shares
 * it, and a MyPreferences must be constructed before any method runs or the static is still null.
 * Writes use apply, which updates memory at once and saves to disk in the background.
 */
package com.sytaria.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sytaria.data.BaseApplication;

public class MyPreferences {
    private Context context = BaseApplication.baseApplication;
    static SharedPreferences sharedPreferences = null;

    public MyPreferences(Context context) {
        // Each construction reassigns the shared static, but the same name and mode return the
        // same file.
        sharedPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
    }

    /* For string value */
    public String getString(String key) {
        // Missing keys give null here, while getInt without a default gives 0.
        return sharedPreferences.getString(key, null);
    }

    public String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public String setString(String key, String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();

        // Returns the key it was given, not the stored value.
        return key;
    }

    /* For integer value */
    public int getInt(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    public void setInt(String key, int value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /* For long value */
    public void setLong(String key, long value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public long getLong(String key, long defValue) {
        return sharedPreferences.getLong(key, defValue);
    }


    /* For boolean value */
    public boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /* remove key from preference */
    public void remove(String key) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.apply();
    }

    /* remove all keys */
    public void removeAll() {
        // Clears every key in the main file, including any written by other code through this
        // class.
        sharedPreferences.edit().clear().apply();
    }

	/* check whether key exists in preference */
    public boolean contains(String key) {
        if (sharedPreferences.contains(key))
            return true;
        else
            return false;
    }

}
