// Stand-in for Umeng push's default message handler: a message that arrives is shown as the notification getNotification gives.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler implements UHandler {
    private static int nextId = 1;

    @Override
    public void handleMessage(Context context, UMessage msg) {
        dealWithNotificationMessage(context, msg);
    }

    /** Shows the message's notification, if getNotification gives one. */
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        Notification notification = getNotification(context, msg);
        if (notification != null) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(nextId++, notification);
        }
    }

    /** The notification for a message; none by default. */
    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }
}
