// Stand-in for the GDT (Tencent) ad SDK's rewarded video listener: a plain placeholder ad or the no-ad callback (see adstub.AdStub).
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

public interface RewardVideoADListener {
    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    void onReward();

    void onADClick();

    void onVideoComplete();

    void onADClose();

    void onError(AdError error);
}
