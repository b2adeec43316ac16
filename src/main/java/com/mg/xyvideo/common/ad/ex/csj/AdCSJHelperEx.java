/*
 * Loads one ad for a given code ID through the imported ad SDK, in either express or feed form,
 * and reports the result to the caller. Each load builds an ad slot, wraps the caller's loaded and
 * no-ad callbacks in a new ADFetchedData, and passes that object's SDK listener to the native
 * loader. The loader then answers through that listener. A single lazily created instance is
 * shared through getInstance.
 */
package com.mg.xyvideo.common.ad.ex.csj;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.mg.xyvideo.MyApplication;
import com.mg.xyvideo.common.TTAdManagerHolder;
import com.mg.xyvideo.common.ad.ex.IAdAllHelperEx;
import com.mg.xyvideo.module.common.data.ADFetchedData;
import com.mg.xyvideo.utils.UIUtils;

/**
 * 配置穿山甲广告的帮助类
 */
public class AdCSJHelperEx implements IAdCSJHelperEx {

    /**
     * The nested holder class is loaded only on the first getInstance call, so the instance is
     * created lazily, and the JVM's class-initialisation rules make that creation thread-safe.
     */
    private static class Holder {
        private static final AdCSJHelperEx instance = new AdCSJHelperEx();
    }

    public static AdCSJHelperEx getInstance() {
        return AdCSJHelperEx.Holder.instance;
    }

    @Override
    public void loadExpressAd(String codeId, IAdAllHelperEx.IAdLoadedCallback callback, IAdAllHelperEx.INoAdCallback noAdCallback) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1).setExpressViewAcceptedSize(UIUtils.getScreenWidth(MyApplication.getInstance()), 0)
                .setImageAcceptedSize(640, 320)
                .build();
        // Each call gets its own ADFetchedData, so the listener given to the SDK carries only this
        // request's callbacks.
        ADFetchedData data = new ADFetchedData();
        data.setCallback(callback);
        data.setNoAdCallback(noAdCallback);
        TTAdManagerHolder.get().createAdNative(MyApplication.getInstance()).loadNativeExpressAd(adSlot, data.getCSJNativeExpressAdListener());
    }


    @Override
    public void loadFeedAd(String codeId, IAdAllHelperEx.IAdLoadedCallback callback, IAdAllHelperEx.INoAdCallback noAdCallback) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1).setExpressViewAcceptedSize(UIUtils.getScreenWidth(MyApplication.getInstance()), 0)
                .setImageAcceptedSize(344, 600)
                .build();
        ADFetchedData data = new ADFetchedData();
        data.setCallback(callback);
        data.setNoAdCallback(noAdCallback);
        TTAdManagerHolder.get().createAdNative(MyApplication.getInstance()).loadFeedAd(adSlot, data.getCSJFeedAdListener());
    }
}
