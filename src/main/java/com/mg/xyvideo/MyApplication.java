package com.mg.xyvideo;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.android.arouter.launcher.ARouter;
import com.erongdu.wireless.tools.utils.ActivityStackManager;
import com.mg.global.SharedBaseInfo;
import com.erongdu.wireless.tools.utils.ContextHolder;
import com.mg.xyvideo.appcreators.JBDAbstractAppCreator;
import com.mg.xyvideo.appcreators.JBDUmenAppCreator;
import com.mg.xyvideo.module.main.data.MainTabRec;
import com.mg.xyvideo.point.AppLifecycle;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

    public static MyApplication instance;

    /** The device's anonymous advertising id, when a provider has given one. */
    public static String oaid;

    /** True while this is the app's first launch on the device; push notifications wait a minute then. */
    public static boolean firstLaunchFlag;

    /** When this launch began, in ms. */
    public static long startTime;

    private JBDAbstractAppCreator appCreator;
    private boolean teensModeShown;

    public static MyApplication getInstance() {
        return instance;
    }

    /** Ads are off in teens mode. */
    public boolean isAdEnabled() {
        SharedBaseInfo info = SharedBaseInfo.getInstance();
        return !(info.getNetTeensModelSwitch() == 1 && info.getLocalTeensModelSwitch() == 1);
    }

    private static VideoProxy proxy;

    /** The local address the players load a video through. */
    public static VideoProxy getProxy(Context context) {
        if (proxy == null) proxy = new VideoProxy();
        return proxy;
    }

    /** No video-cache library is served, so the players stream each video from its own URL. */
    public static class VideoProxy {
        public String getProxyUrl(String url) {
            return url;
        }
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
        SharedPreferences launches = getSharedPreferences("app_launch", MODE_PRIVATE);
        firstLaunchFlag = launches.getBoolean("firstLaunch", true);
        launches.edit().putBoolean("firstLaunch", false).apply();
        startTime = System.currentTimeMillis();
        appCreator = new JBDUmenAppCreator();
        appCreator.initPushSdks(this);
    }

    @Override
    public void onTerminate() {
        appCreator.release();
        super.onTerminate();
    }

    /** The teens-mode offer has been shown in this run. */
    public boolean isTeensModeShown() {
        return teensModeShown;
    }

    public void setTeensModeShown(boolean shown) {
        teensModeShown = shown;
    }

    /**
     * The tabs the app can show: the bottom bar holds at most five, and a title-less tab is
     * dropped.
     */
    public static List<MainTabRec> filterTabs(List<MainTabRec> tabs) {
        if (tabs == null) return null;
        List<MainTabRec> shown = new ArrayList<>();
        for (MainTabRec tab : tabs) {
            if (tab.getTitle() != null && !tab.getTitle().isEmpty() && shown.size() < 5) shown.add(tab);
        }
        return shown;
    }
}
