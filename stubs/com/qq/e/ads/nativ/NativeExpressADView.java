// Stand-in for the GDT (Tencent) ad SDK's template ad view: a plain placeholder ad or the no-ad callback (see adstub.AdStub).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import adstub.AdStub;

/** The placeholder block; render() reports success, the first attach an exposure, a tap a click. */
public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean exposed;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        addView(AdStub.view(context, "广点通广告", Color.rgb(0x1E, 0x6F, 0xD9)));
        getChildAt(0).setOnClickListener(v -> listener.onADClicked(this));
    }

    public void render() {
        AdStub.post(() -> listener.onRenderSuccess(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!exposed) {
            exposed = true;
            AdStub.post(() -> listener.onADExposure(this));
        }
    }
}
