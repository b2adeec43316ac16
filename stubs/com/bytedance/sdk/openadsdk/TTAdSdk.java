// Stand-in for the CSJ (Pangle) ad SDK's entry point: a plain placeholder ad or the no-ad callback (see adstub.AdStub).
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return PlaceholderAdNative::new;
    }
}
