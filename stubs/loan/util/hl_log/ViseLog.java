// Stand-in for the loan base library's ViseLog: writes to the device log.
package loan.util.hl_log;

import android.util.Log;

public class ViseLog {
    public static void d(Object msg) {
        Log.d("ViseLog", String.valueOf(msg));
    }
}
