// Stand-in for the GDT (Tencent) ad SDK's native ad container: a plain placeholder ad or the no-ad callback (see adstub.AdStub).
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
