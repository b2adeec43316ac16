// Stand-in for Umeng's Xiaomi push channel (not served by any registry): registers with the Xiaomi push stand-in.
package org.android.agoo.xiaomi;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushClient;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
        MiPushClient.registerPush(context, appId, appKey);
    }
}
