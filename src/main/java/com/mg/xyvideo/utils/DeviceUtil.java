package com.mg.xyvideo.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.mg.xyvideo.MyApplication;

/**
 * Device id, model and the app's version.
 */
public class DeviceUtil {

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceInfo(Context context) {
        return Build.BRAND + " " + Build.DEVICE;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The device id the video lists are kept for (the same as getDeviceId). */
    public static String getNewDeviceId(Context context) {
        return getDeviceId(context);
    }

    /** The device id of this app's context. */
    public static String getUniqueDeviceId() {
        return getDeviceId(MyApplication.getInstance());
    }

    /** True when version [server] ("2.7.10") is above [local] ("2.7.4"), part by part. */
    public static boolean isNewVersion(String server, String local) {
        if (server == null || server.isEmpty()) return false;
        String[] a = server.split("\\."), b = (local == null ? "" : local).split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0, y = i < b.length ? parse(b[i]) : 0;
            if (x != y) return x > y;
        }
        return false;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The screen's width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
