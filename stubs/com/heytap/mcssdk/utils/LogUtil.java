// Stand-in for the OPPO (HeyTap) push SDK's log util: writes to the device log.
package com.heytap.mcssdk.utils;

import android.util.Log;

public class LogUtil {
    public static void e(String msg) {
        Log.e("mcssdk", msg);
    }
}
