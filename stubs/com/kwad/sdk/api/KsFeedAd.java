// Stand-in for the Kuaishou ad SDK's feed ad: a plain placeholder ad or the no-ad callback (see adstub.AdStub).
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface KsFeedAd {
    String getAdDescription();

    String getActionDescription();

    /** The ad as one view (template rendering). */
    View getFeedView(Context context);

    /** Self rendering: the app's own views show the ad's texts and report its clicks. */
    void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener);

    void setAdInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }
}
