// Stand-in for Huawei's push kit (HMS, not served by any registry): asking for the push token answers with one.
package com.huawei.hms.aaid;

import android.content.Context;

import java.util.UUID;

public class HmsInstanceId {
    private static HmsInstanceId instance;
    private String token;

    public static synchronized HmsInstanceId getInstance(Context context) {
        if (instance == null) {
            instance = new HmsInstanceId();
        }
        return instance;
    }

    /** The push token of the app (scope "HCM"); the real kit blocks, so callers ask off the main thread. */
    public synchronized String getToken(String appId, String scope) {
        if (token == null) {
            token = "huawei-" + UUID.randomUUID();
        }
        return token;
    }
}
