// Stand-in for the Baidu ad SDK's banner: a plain placeholder ad or the failure callback (see adstub.AdStub).
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import adstub.AdStub;

/** Loads when created; a filled banner holds the red placeholder block. */
public class AdView extends FrameLayout {
    private final String adPlaceId;

    public AdView(Context context, String adPlaceId) {
        super(context);
        this.adPlaceId = adPlaceId;
    }

    public void setListener(AdViewListener listener) {
        AdStub.post(() -> {
            if (!AdStub.fills(adPlaceId)) {
                listener.onAdFailed("no fill");
                return;
            }
            addView(AdStub.view(getContext(), "百度广告", Color.rgb(0xB0, 0x1E, 0x2E)));
            getChildAt(0).setOnClickListener(v -> listener.onAdClick());
            listener.onAdReady(this);
            listener.onAdShow();
        });
    }
}
