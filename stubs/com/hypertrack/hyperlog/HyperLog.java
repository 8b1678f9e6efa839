// Stand-in for HyperLog's com.hypertrack.hyperlog.HyperLog (the library isn't served here). Each log
// call goes to android.util.Log and, once initialize has run, is stored as one line (formatted by the
// LogFormat) in a file of the app's own, files/hyperlog/logs.txt, until deleteLogs.
package com.hypertrack.hyperlog;

import android.content.Context;
import android.util.Log;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class HyperLog {

    private static final String TAG = "HyperLog";
    private static File logFile;
    private static LogFormat logFormat;
    private static int logLevel = Log.VERBOSE;

    private HyperLog() {
    }

    public static void initialize(Context context) {
        initialize(context, new LogFormat(context));
    }

    public static synchronized void initialize(Context context, LogFormat format) {
        File dir = new File(context.getFilesDir(), "hyperlog");
        dir.mkdirs();
        logFile = new File(dir, "logs.txt");
        logFormat = format;
    }

    public static synchronized void setLogLevel(int level) {
        logLevel = level;
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
        store(Log.DEBUG, "DEBUG", tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
        store(Log.INFO, "INFO", tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
        store(Log.ERROR, "ERROR", tag, message);
    }

    private static synchronized void store(int level, String levelName, String tag, String message) {
        if (logFile == null || level < logLevel) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String line = logFormat.format(levelName, tag, message, format.format(new Date()));
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(logFile, true), StandardCharsets.UTF_8)) {
            writer.write(line.replace('\n', ' ') + "\n");
        } catch (IOException ex) {
            Log.w(TAG, "Could not store a log line", ex);
        }
    }

    /** The number of stored log lines. */
    public static synchronized int getDeviceLogsCount() {
        if (logFile == null || !logFile.exists()) {
            return 0;
        }
        int count = 0;
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(logFile), StandardCharsets.UTF_8))) {
            while (reader.readLine() != null) {
                count++;
            }
        } catch (IOException ex) {
            Log.w(TAG, "Could not read the log lines", ex);
        }
        return count;
    }

    /**
     * Copies the stored lines into a new file under the app's files/hyperlog/ and returns it, or null
     * when nothing is stored. The stored lines stay until deleteLogs.
     */
    public static synchronized File getDeviceLogsInFile(Context context) {
        if (logFile == null || !logFile.exists() || logFile.length() == 0) {
            return null;
        }
        String name = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date()) + ".txt";
        File copy = new File(logFile.getParentFile(), name);
        byte[] buffer = new byte[8192];
        try (FileInputStream in = new FileInputStream(logFile); FileOutputStream out = new FileOutputStream(copy)) {
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException ex) {
            Log.w(TAG, "Could not copy the log lines", ex);
            return null;
        }
        return copy;
    }

    public static synchronized void deleteLogs() {
        if (logFile != null) {
            logFile.delete();
        }
    }
}
