// Stand-in for the erongdu tools library's Logger: writes to the device log.
package com.erongdu.wireless.tools.log;

import android.util.Log;

public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
