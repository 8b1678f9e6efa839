/*
 * Stores and reads boolean flags in one private preferences file named by MyPREFERENCES. Both
 * methods open that same file, so a flag written under a key is read back under that key.
 */
package com.sytaria.ui.leads.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MyPreferences2 {

    public static final String MyPREFERENCES = "MyPrefs";
    public static void storeValueToSharedPreference(Context context, String key, boolean value) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(key, value);
        // commit writes synchronously, so a read right after this returns sees the new value.
        editor.commit();
    }

    public static boolean gteValueToSharedPreference(Context context, String key) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // A key never stored reads as false.
        return sharedpreferences.getBoolean(key, false);
    }
}
