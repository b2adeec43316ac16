// Stand-in for the Kuaishou ad SDK's ad loader: a plain placeholder ad or the no-ad callback (see adstub.AdStub).
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import adstub.AdStub;

/** Every Kuaishou ad is one dark-yellow block; a position that does not fill gets onError(40003). */
public class KsLoadManager {
    private static final int COLOR = Color.rgb(0x6B, 0x4E, 0x00);

    public void loadFeedAd(KsScene scene, FeedAdListener l) {
        AdStub.post(() -> {
            if (!AdStub.fills(scene.getPosId() == 0 ? "" : String.valueOf(scene.getPosId()))) {
                l.onError(40003, "暂无广告");
                return;
            }
            List<KsFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < scene.getAdNum(); i++) ads.add(new Feed());
            l.onFeedAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener l) {
        AdStub.post(() -> {
            if (!AdStub.fills(scene.getPosId() == 0 ? "" : String.valueOf(scene.getPosId()))) {
                l.onError(40003, "暂无广告");
                return;
            }
            List<KsRewardVideoAd> ads = new ArrayList<>();
            ads.add(new Video());
            l.onRewardVideoAdLoad(ads);
        });
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    private static class Feed implements KsFeedAd {
        private AdInteractionListener listener;

        public String getAdDescription() {
            return "快手广告";
        }

        public String getActionDescription() {
            return "立即查看";
        }

        public View getFeedView(Context context) {
            View v = AdStub.view(context, "快手广告", COLOR);
            v.setOnClickListener(x -> listener.onAdClicked());
            AdStub.post(() -> listener.onAdShow());
            return v;
        }

        public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener l) {
            listener = l;
            container.setBackgroundColor(COLOR);
            for (View v : clickViews) if (v != null) v.setOnClickListener(x -> l.onAdClicked());
            AdStub.post(l::onAdShow);
        }

        public void setAdInteractionListener(AdInteractionListener l) {
            listener = l;
        }
    }

    /** The "video" plays out as soon as it shows, in a page of its own; closing the page reports onPageDismiss. */
    private static class Video implements KsRewardVideoAd {
        private RewardAdInteractionListener listener;

        public void setRewardAdInteractionListener(RewardAdInteractionListener l) {
            listener = l;
        }

        public void showRewardVideoAd(Activity activity) {
            AdStub.page(activity, "快手激励视频", COLOR, () -> listener.onPageDismiss());
            // Start, end and reward are reported together in one posted task right after the page
            // opens. The SDK reports each one only as real playback reaches that point.
            AdStub.post(() -> {
                listener.onVideoPlayStart();
                listener.onVideoPlayEnd();
                listener.onRewardVerify();
            });
        }
    }
}
