// Stand-in for Umeng push's notification click handler: a click on a message with a custom action goes to dealWithCustomAction.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler implements UHandler {
    @Override
    public void handleMessage(Context context, UMessage msg) {
        dealWithCustomAction(context, msg);
    }

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
