package com.mg.xyvideo.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * App and device facts the requests carry.
 */
public class AndroidUtils {
    private static final String DEFAULT_CHANNEL = "xysp_guanwang";

    /**
     * The channel (market id) from the manifest's UMENG_CHANNEL meta-data.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.getString("UMENG_CHANNEL") != null) {
                return info.metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return DEFAULT_CHANNEL;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 1 when the phone-state and storage permissions are granted (and checked), else 0.
     */
    public static int getDeviceFlag(Context context, boolean checkPermission) {
        if (!checkPermission || context == null) {
            return 0;
        }
        return hasPermission(context, Manifest.permission.READ_PHONE_STATE)
                && hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ? 1 : 0;
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
