// Stand-in for the Baidu ad SDK's banner listener: a plain placeholder ad or the failure callback (see adstub.AdStub).
package com.baidu.mobads;

public interface AdViewListener {
    void onAdReady(AdView view);

    void onAdShow();

    void onAdClick();

    void onAdFailed(String reason);

    void onAdClose();
}
