package com.mg.xyvideo;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.erongdu.wireless.tools.utils.ActivityStackManager;
import com.erongdu.wireless.tools.utils.ContextHolder;
import com.mg.xyvideo.point.AppLifecycle;

public class MyApplication extends Application {

    public static MyApplication instance;

    /** The device's anonymous advertising id, when a provider has given one. */
    public static String oaid;

    public static MyApplication getInstance() {
        return instance;
    }

    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ContextHolder.init(this);
        ActivityStackManager.init(this);
        ARouter.init(this);
        AppLifecycle.INSTANCE.init(this);
    }
}
