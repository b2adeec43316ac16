// Stand-in for the CSJ (Pangle) ad SDK's rewarded video: a plain placeholder ad or the no-ad callback (see adstub.AdStub).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTRewardVideoAd {
    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void showRewardVideoAd(Activity activity);

    interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onRewardVerify(boolean verify, int amount, String name);
    }
}
