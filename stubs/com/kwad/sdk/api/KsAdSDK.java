// Stand-in for the Kuaishou ad SDK's entry point: a plain placeholder ad or the no-ad callback (see adstub.AdStub).
package com.kwad.sdk.api;

public final class KsAdSDK {
    private KsAdSDK() {
    }

    public static String getSDKVersion() {
        return "3.3.9";
    }

    public static KsLoadManager getLoadManager() {
        return new KsLoadManager();
    }
}
