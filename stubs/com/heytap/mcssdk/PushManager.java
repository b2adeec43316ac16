// Stand-in for OPPO's HeyTap push SDK (not served by any registry): registers and answers with a token. The app calls it by the SDK's short member names.
package com.heytap.mcssdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.mcssdk.callback.PushCallback;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PushCallback callback;
    private String registerId;

    /** The manager. */
    public static PushManager a() {
        return INSTANCE;
    }

    /** Whether the device has the push service: the stand-in always has it. */
    public static boolean c(Context context) {
        return true;
    }

    /** Registers the app and answers callback.a(0, registerId) on the main thread. */
    public void a(Context context, String appKey, String appSecret, PushCallback callback) {
        this.callback = callback;
        if (registerId == null) {
            registerId = "oppo-" + UUID.randomUUID();
        }
        String id = registerId;
        mainHandler.post(() -> callback.a(0, id));
    }

    /** Asks for the push status: answers callback.a(0, 0) (code, status: on). */
    public void q() {
        PushCallback cb = callback;
        if (cb != null) mainHandler.post(() -> cb.a(0, 0));
    }

    /** Asks for the notification status: answers callback.b(0, 0) (code, status: on). */
    public void u() {
        PushCallback cb = callback;
        if (cb != null) mainHandler.post(() -> cb.b(0, 0));
    }
}
