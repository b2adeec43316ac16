// Stand-in for Umeng analytics' MobclickAgent (the served SDK 9.3.8 fails bytecode verification under Robolectric): counts events on the device log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        Log.d("MobclickAgent", eventId + " " + attributes);
    }

    /** Start of a page session. */
    public static void onResume(Context context) {
        Log.d("MobclickAgent", "resume " + context.getClass().getSimpleName());
    }

    /** The kind of app the statistics are for. */
    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        Log.d("MobclickAgent", "scenario " + type);
    }

    /** End of a page session. */
    public static void onPause(Context context) {
        Log.d("MobclickAgent", "pause " + context.getClass().getSimpleName());
    }
}
