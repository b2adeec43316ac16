// Stand-in for the itsdf07 logging library's ALog: formats the message and writes it to the device log.
package com.itsdf07.lib.alog;

import android.util.Log;

public class ALog {
    public static void e(String tag, String format, Object... args) {
        Log.e(tag, args.length == 0 ? format : String.format(format, args));
    }
}
