// Stand-in for the GDT (Tencent) ad SDK's native video listener: a plain placeholder ad or the no-ad callback (see adstub.AdStub).
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADMediaListener {
    void onVideoInit();

    void onVideoLoading();

    void onVideoReady();

    void onVideoLoaded(int duration);

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompleted();

    void onVideoError(AdError error);

    void onVideoStop();

    void onVideoClicked();

    void onVideoPageOpen();

    void onVideoPageClose();

    void onVisibilityChanged(boolean visible);
}
