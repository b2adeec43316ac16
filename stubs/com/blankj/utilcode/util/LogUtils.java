// Stand-in for blankj utilcode's LogUtils: writes to the device log.
package com.blankj.utilcode.util;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {

    /** Logs the contents, space-separated, at error level. */
    public static void e(Object... contents) {
        Log.e("LogUtils", TextUtils.join(" ", contents));
    }
}
