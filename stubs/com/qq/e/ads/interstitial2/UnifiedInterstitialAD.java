// Stand-in for the GDT (Tencent) ad SDK's interstitial: a plain placeholder ad or the no-ad callback (see adstub.AdStub).
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;

import com.qq.e.comm.util.AdError;

import adstub.AdStub;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private Dialog window;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdStub.post(() -> {
            if (AdStub.fills(posId)) listener.onADReceive();
            else listener.onNoAD(AdError.noAd());
        });
    }

    /** Opens the ad window; its exposure follows, and closing it reports onADClosed. */
    public void show() {
        window = AdStub.window(activity, "广点通插屏广告", Color.rgb(0x1E, 0x6F, 0xD9), listener::onADClosed);
        listener.onADOpened();
        AdStub.post(listener::onADExposure);
    }

    public void close() {
        if (window != null && window.isShowing()) window.dismiss();
    }

    public void destroy() {
        window = null;
    }
}
