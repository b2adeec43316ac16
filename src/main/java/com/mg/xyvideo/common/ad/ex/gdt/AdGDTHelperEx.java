/*
 * Loads ads from a second ad SDK in two forms: self-rendered unified ads and template-rendered
 * express ads, one ad per request. Each method wraps the caller's loaded and no-ad callbacks in a
 * new ADFetchedData and passes that object's SDK listener to a freshly built ad manager. Results
 * arrive later through that listener. The shared instance is created lazily by a holder class and
 * exposed through the interface type.
 */
package com.mg.xyvideo.common.ad.ex.gdt;

import android.content.Context;

import com.itsdf07.lib.alog.ALog;
import com.mg.xyvideo.MyApplication;
import com.mg.xyvideo.common.ad.ex.IAdAllHelperEx;
import com.mg.xyvideo.common.ad.helper.AdGDTHelper;
import com.mg.xyvideo.module.common.data.ADFetchedData;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;

/**
 * 配置广点通广告的帮助类
 */
public class AdGDTHelperEx implements IAdGDTHelperEx {

    private static class Holder {
        private static final AdGDTHelperEx instance = new AdGDTHelperEx();
    }

    public static IAdGDTHelperEx getInstance() {
        return Holder.instance;
    }

    @Override
    public void loadUnifiedAd(String codeId, IAdAllHelperEx.IAdLoadedCallback callback, IAdAllHelperEx.INoAdCallback noAdCallback) {
        // Logs the code ID at error level under the tag "ASO" on every unified load.
        ALog.e("ASO", "本次拉取广告数据的代码位ID:%s", codeId);
        Context context = MyApplication.getInstance();
        ADFetchedData data = new ADFetchedData();
        data.setCallback(callback);
        data.setNoAdCallback(noAdCallback);
        NativeUnifiedAD adManager = new NativeUnifiedAD(context, AdGDTHelper.APP_ID, codeId, data.getGDTNativeADUnifiedListener());
        // The video play policy is chosen by AdGDTHelper from the application context.
        adManager.setVideoPlayPolicy(AdGDTHelper.INSTANCE.getVideoPlayPolicy(MyApplication.getInstance()));
        adManager.setVideoADContainerRender(1);
        // The NOConfirm policy means no confirmation step is configured before app downloads
        // start.
        adManager.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.NOConfirm);
        // Requests a single ad; the manager is held only in this local variable.
        adManager.loadData(1);
    }

    @Override
    public void loadExpressAd(String codeId, IAdAllHelperEx.IAdLoadedCallback callback, IAdAllHelperEx.INoAdCallback noAdCallback) {
        Context context = MyApplication.getInstance();
        ADFetchedData data = new ADFetchedData();
        data.setCallback(callback);
        data.setNoAdCallback(noAdCallback);
        //宽度占满，高度自适应
        NativeExpressAD adManager = new NativeExpressAD(context, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), AdGDTHelper.APP_ID, codeId, data.getGDTNativeExpressADListener());
        adManager.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.NOConfirm);
        // Requests one express ad; the size set above gives full width and automatic height.
        adManager.loadAD(1);
    }

}
