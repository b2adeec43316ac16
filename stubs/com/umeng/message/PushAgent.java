// Stand-in for Umeng push's PushAgent (the served push 6.0.1 fails bytecode verification under Robolectric: no stack map frames): logs app starts.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /** Records an app start for push statistics (on the device log). */
    public void onAppStart() {
        Log.d("PushAgent", "app started: " + context.getPackageName());
    }
}
