// Stand-in for HyperLog's com.hypertrack.hyperlog.LogFormat (the library isn't served here): turns
// one log call into the line HyperLog stores. Subclasses override getFormattedLogMessage.
package com.hypertrack.hyperlog;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class LogFormat {

    private final String senderName;
    private final String deviceUUID;

    public LogFormat(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        senderName = app.getPackageName();
        deviceUUID = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    String format(String logLevelName, String tag, String message, String timeStamp) {
        return getFormattedLogMessage(logLevelName, tag, message, timeStamp, senderName,
                Build.VERSION.RELEASE, deviceUUID);
    }

    public String getFormattedLogMessage(String logLevelName, String tag, String message, String timeStamp,
                                         String senderName, String osVersion, String deviceUUID) {
        return timeStamp + " | " + senderName + " : " + osVersion + " | " + deviceUUID + " | ["
                + logLevelName + "/" + tag + "]: " + message;
    }
}
