// Stand-in for the Baidu ad SDK's splash listener: a plain placeholder ad or the failure callback (see adstub.AdStub).
package com.baidu.mobads;

public interface SplashAdListener {
    void onAdPresent();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdClick();
}
