// Stand-in for the logger inside Umeng push (its served SDK is stood in, see com/umeng/message): ALog.logcat writes to the device log.
package anet.channel.util;

import android.util.Log;

public class ALog {
    public static final Logcat logcat = new Logcat();

    public static class Logcat {
        public void e(String tag, String msg) {
            Log.e(tag, msg);
        }
    }
}
