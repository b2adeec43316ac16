// Stand-in for Umeng's Meizu push channel (not served by any registry): registers and keeps the token it answers with.
package org.android.agoo.mezu;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class MeizuRegister {
    private static String pushId;

    public static synchronized void register(Context context, String appId, String appKey) {
        if (pushId == null) {
            pushId = "meizu-" + UUID.randomUUID();
        }
        Log.d("MeizuRegister", "registered: " + pushId);
    }
}
