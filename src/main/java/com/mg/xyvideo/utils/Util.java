package com.mg.xyvideo.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Util {

    /** How long ago a time in ms was: 刚刚, N分钟前, N小时前, N天前, then the date. */
    public static String formatTime(long time) {
        long ago = System.currentTimeMillis() - time;
        if (ago < 60_000L) {
            return "刚刚";
        } else if (ago < 3_600_000L) {
            return ago / 60_000L + "分钟前";
        } else if (ago < 86_400_000L) {
            return ago / 3_600_000L + "小时前";
        } else if (ago < 30 * 86_400_000L) {
            return ago / 86_400_000L + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }
}
