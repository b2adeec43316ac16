// Stand-in for vivo's push SDK (not served by any registry): turning push on registers and answers with a token.
package com.vivo.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushClient {
    private static PushClient instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean initialized;
    private String regId;

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public void initialize() {
        initialized = true;
    }

    /** Whether the device has the push service: the stand-in always has it. */
    public boolean isSupport() {
        return true;
    }

    /** Checks the manifest entries of the real SDK; the stand-in needs none. */
    public void checkManifest() {
    }

    /** Registers (once initialized) and answers the new state on the main thread: 0 is on. */
    public void turnOnPush(IPushActionListener listener) {
        if (initialized && regId == null) {
            regId = "vivo-" + UUID.randomUUID();
        }
        int state = initialized ? 0 : 1;
        mainHandler.post(() -> listener.onStateChanged(state));
    }

    /** The token, once push is on; else null. */
    public String getRegId() {
        return regId;
    }
}
