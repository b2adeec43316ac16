// Stand-in for Umeng analytics' MobclickAgent (the served SDK 9.3.8 fails bytecode verification under Robolectric): counts events on the device log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        Log.d("MobclickAgent", eventId + " " + attributes);
    }
}
