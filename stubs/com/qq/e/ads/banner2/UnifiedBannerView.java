// Stand-in for the GDT (Tencent) ad SDK's banner: a plain placeholder ad or the no-ad callback (see adstub.AdStub).
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import adstub.AdStub;

/**
 * setRefresh ignores its seconds, so the placeholder never rotates, while the SDK's banner reloads
 * at that interval.
 */
public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        AdStub.post(() -> {
            if (!AdStub.fills(posId)) {
                listener.onNoAD(AdError.noAd());
                return;
            }
            addView(AdStub.view(getContext(), "广点通横幅广告", Color.rgb(0x1E, 0x6F, 0xD9)));
            getChildAt(0).setOnClickListener(v -> listener.onADClicked());
            listener.onADReceive();
            listener.onADExposure();
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
