// Stand-in for Firebase Crashlytics' com.google.firebase.crashlytics.FirebaseCrashlytics. The served
// versions (18.4.3, 19.3.0, 20.0.6) need firebase-common 20.3+ and lack the internal CommonUtils the
// code imports. No crash reporting service is behind this one: the user id and keys are kept in the
// process and each log line goes to android.util.Log.
package com.google.firebase.crashlytics;

import android.util.Log;
import java.util.HashMap;
import java.util.Map;

public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Map<String, String> customKeys = new HashMap<>();
    private String userId;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.d(TAG, message == null ? "null" : message);
    }

    public synchronized void setUserId(String identifier) {
        userId = identifier;
    }

    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }
}
