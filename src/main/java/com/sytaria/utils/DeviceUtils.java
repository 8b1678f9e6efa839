/*
 * Gathers device and app details and formats times and status-bar colors. getDeviceInfomation is
 * the only instance method and needs a DeviceUtils built from an Activity; the rest are static.
 * isMyServiceRunning reads BaseApplication.baseApplication, so that must be set before it is
 * called.
 */
package com.sytaria.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sytaria.R;
import com.sytaria.data.BaseApplication;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class DeviceUtils {
    Activity mActivity;

    public DeviceUtils(Activity activity) {
        this.mActivity = activity;
    }

    public HashMap<String, String> getDeviceInfomation() {
        // A fresh map per call holding four Build values: brand, model, manufacturer and OS
        // release.
        HashMap<String, String> mDeveceInfo = new HashMap<>();
        try {

            mDeveceInfo.put("device_brand", Build.BRAND);
            mDeveceInfo.put("device_model", Build.MODEL);
            mDeveceInfo.put("device_manufacture", Build.MANUFACTURER);
            mDeveceInfo.put("device_os_version", Build.VERSION.RELEASE);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDeveceInfo;
    }

    public static boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) BaseApplication.baseApplication.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches on fully qualified class name. On newer Android releases getRunningServices
        // reports only the caller's own services, so only this app's services can be found.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static String getAppVersion(Context activity) {
        // Stays null when the package lookup fails, so callers must handle a null version name.
        String appVersion = null;
        try {
            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            appVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return appVersion;
    }

    public static int getAppVersionCode(Context activity) {
        // 0 is returned both for a null context and for a failed lookup.
        int appCode = 0;
        try {
            if (activity != null) {
                PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                appCode = pInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appCode;
    }


    public static String getLocationDate(long time, String mDateformat) {
        // The formatter uses the default time zone, so the same millis can print differently on
        // devices in other zones; the Calendar step only turns millis into a Date.
        SimpleDateFormat sdf = new SimpleDateFormat(mDateformat, Locale.US);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return sdf.format(calendar.getTime());
    }

    public static void setLightStatusBar(View view, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Existing system UI flags are kept by OR-ing the light-status-bar flag in, which
            // makes status bar icons dark against the white bar; below API 23 nothing changes.
            int flags = view.getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            view.setSystemUiVisibility(flags);
            activity.getWindow().setStatusBarColor(Color.WHITE);
        }
    }

    public static void clearLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Sets the bar to the primaryDark color resource; nothing happens below API 23.
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
        }
    }

    /**
     * Parses a JSON string into an instance of the given class.
     * @return the parsed object, or null if parsing fails
     */
    public static <T> Object getObjectFromString(String jsonString, Class<T> classIn) {
        T data = null;
        // A new ObjectMapper per call; the return type is Object, so callers cast the result to T
        // themselves.
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            data = objectMapper.readValue(jsonString, classIn);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return data;
    }

}
