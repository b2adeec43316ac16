// Stand-in for the GDT (Tencent) ad SDK's video view: a plain placeholder ad or the no-ad callback (see adstub.AdStub).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
