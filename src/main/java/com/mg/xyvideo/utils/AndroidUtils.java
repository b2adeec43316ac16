package com.mg.xyvideo.utils;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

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

    /** The market id is the channel. */
    public static String getMarketId(Context context) {
        return getChannel(context);
    }

    /**
     * The "yyyy-MM-dd" day of a "yyyy-MM-dd HH:mm:ss" time; a text of another form is returned as
     * it is.
     */
    public static String formatDate(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    /** True while the app's main process is in the foreground (one of its activities started). */
    public static boolean isAppForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static boolean isNotificationEnabled(Context context) {
        return androidx.core.app.NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Opens this app's notification settings. */
    public static void openNotificationSetting(Context context) {
        android.content.Intent intent = new android.content.Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        if (!(context instanceof android.app.Activity)) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Whether the daily sign-in reminder is on (kept in preferences). */
    public static boolean isSignRemindOpen(Context context) {
        return context.getSharedPreferences("sign_remind", Context.MODE_PRIVATE).getBoolean("open", false);
    }

    /** Turns the sign-in reminder on or off. */
    public static void changeSignRemind(Context context) {
        context.getSharedPreferences("sign_remind", Context.MODE_PRIVATE).edit().putBoolean("open", !isSignRemindOpen(context)).apply();
    }

    public static boolean isAboveLollipop() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    }

    /** ROMs whose overlay permission lives in their own security app, not in the system settings. */
    public static boolean isSpecialRom() {
        String maker = android.os.Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        return maker.contains("vivo") || maker.contains("oppo");
    }
}
