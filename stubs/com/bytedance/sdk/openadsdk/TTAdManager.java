// Stand-in for the CSJ (Pangle) ad SDK's ad manager: a plain placeholder ad or the no-ad callback (see adstub.AdStub).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}
