// Stand-in for the GDT (Tencent) ad SDK's splash ad: a plain placeholder ad or the no-ad callback (see adstub.AdStub).
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import adstub.AdStub;

/** Shows the placeholder in the container for 5 s, then dismisses it. */
public class SplashAD {
    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Activity activity, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        AdStub.post(() -> {
            if (!AdStub.fills(posId)) {
                listener.onNoAD(AdError.noAd());
                return;
            }
            View v = AdStub.view(activity, "广点通开屏广告", Color.rgb(0x1E, 0x6F, 0xD9));
            v.setOnClickListener(x -> listener.onADClicked());
            container.addView(v);
            listener.onADLoaded(SystemClock.elapsedRealtime() + 5000);
            listener.onADPresent();
            listener.onADExposure();
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                container.removeView(v);
                listener.onADDismissed();
            }, 5000);
        });
    }
}
