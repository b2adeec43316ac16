// Stand-in for the Baidu ad SDK's splash ad: a plain placeholder ad or the failure callback (see adstub.AdStub).
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import adstub.AdStub;

/** Shows the placeholder in the container for 5 s, then dismisses it. */
public class SplashAd {
    public SplashAd(Context context, ViewGroup container, SplashAdListener listener, String adPlaceId, boolean canClick) {
        AdStub.post(() -> {
            if (!AdStub.fills(adPlaceId)) {
                listener.onAdFailed("no fill");
                return;
            }
            View v = AdStub.view(context, "百度开屏广告", Color.rgb(0xB0, 0x1E, 0x2E));
            v.setOnClickListener(x -> listener.onAdClick());
            container.addView(v);
            listener.onAdPresent();
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                container.removeView(v);
                listener.onAdDismissed();
            }, 5000);
        });
    }
}
