// Stand-in for the CSJ (Pangle) ad SDK's self-render ad: a plain placeholder ad or the no-ad callback (see adstub.AdStub).
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface TTFeedAd {
    String getTitle();

    String getDescription();

    String getButtonText();

    /** The ad's creative (the placeholder block). */
    View getAdView();

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, TTFeedAd ad);

        void onAdCreativeClick(View view, TTFeedAd ad);

        void onAdShow(TTFeedAd ad);
    }
}
