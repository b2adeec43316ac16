// Stand-in for the GDT (Tencent) ad SDK's rewarded video: a plain placeholder ad or the no-ad callback (see adstub.AdStub).
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;

import com.qq.e.comm.util.AdError;

import adstub.AdStub;

/** The "video" plays out as soon as it shows, in a page of its own; closing the page reports onADClose. */
public class RewardVideoAD {
    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;
    private long expireTimestamp;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdStub.post(() -> {
            if (!AdStub.fills(posId)) {
                listener.onError(AdError.noAd());
                return;
            }
            expireTimestamp = SystemClock.elapsedRealtime() + 30 * 60 * 1000;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void showAD() {
        AdStub.page(context, "广点通激励视频", Color.rgb(0x1E, 0x6F, 0xD9), listener::onADClose);
        AdStub.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            listener.onReward();
        });
    }
}
