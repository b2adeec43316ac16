// Stand-in for Umeng push's PushAgent (the served push 6.0.1 fails bytecode verification under Robolectric: no stack map frames): logs app starts, registers and answers with a device token, and holds the app's message and click handlers, through which a message arriving or a notification clicked reaches the app.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int notificationPlaySound;
    private int displayNotificationNumber;
    private int muteDurationSeconds;
    private UHandler messageHandler = new UmengMessageHandler();
    private UHandler notificationClickHandler = new UmengNotificationClickHandler();
    private String deviceToken;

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

    /** 0 follows the server's setting, 1 plays, 2 is silent. */
    public void setNotificationPlaySound(int mode) {
        notificationPlaySound = mode;
    }

    /** How many notifications stay shown; 0 is no limit. */
    public void setDisplayNotificationNumber(int number) {
        displayNotificationNumber = number;
    }

    public int getMuteDurationSeconds() {
        return muteDurationSeconds;
    }

    /** Notifications within this many seconds of the last one make no sound. */
    public void setMuteDurationSeconds(int seconds) {
        muteDurationSeconds = seconds;
    }

    /** Gets every message that arrives. */
    public UHandler getMessageHandler() {
        return messageHandler;
    }

    public void setMessageHandler(UHandler handler) {
        messageHandler = handler;
    }

    /** Gets the message of every notification clicked. */
    public UHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public void setNotificationClickHandler(UHandler handler) {
        notificationClickHandler = handler;
    }

    /** Turns push on and answers on the main thread. */
    public void enable(IUmengCallback callback) {
        mainHandler.post(callback::onSuccess);
    }

    /** Registers the device and answers its token on the main thread. */
    public void register(IUmengRegisterCallback callback) {
        if (deviceToken == null) {
            deviceToken = "umeng-" + UUID.randomUUID();
        }
        String token = deviceToken;
        mainHandler.post(() -> callback.onSuccess(token));
    }
}
