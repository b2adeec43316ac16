// Stand-in for Xiaomi's push SDK (not served by any registry): registering gives the app a token.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.UUID;

public class MiPushClient {
    private static String regId;

    /** Registers the app; the token is then at hand through getRegId. */
    public static synchronized void registerPush(Context context, String appId, String appKey) {
        if (regId == null) {
            regId = "xiaomi-" + UUID.randomUUID();
        }
    }

    /** The token, once registered; else null. */
    public static synchronized String getRegId(Context context) {
        return regId;
    }
}
