// Stand-in for the CSJ (Pangle) ad SDK's ads (the placeholder itself): a plain placeholder ad or the no-ad callback (see adstub.AdStub).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import adstub.AdStub;

/** Every CSJ ad is one orange block; a code id that does not fill gets onError(20001). */
class PlaceholderAdNative implements TTAdNative {
    private static final int COLOR = Color.rgb(0xC2, 0x5A, 0x00);
    private final Context context;

    PlaceholderAdNative(Context context) {
        this.context = context;
    }

    private boolean empty(AdSlot slot, ErrorSink sink) {
        if (AdStub.fills(slot.getCodeId())) return false;
        sink.onError(20001, "没有合适的广告");
        return true;
    }

    private interface ErrorSink {
        void onError(int code, String message);
    }

    @Override
    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener l) {
        AdStub.post(() -> {
            if (empty(slot, l::onError)) return;
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.getAdCount(); i++) ads.add(new Express());
            l.onNativeExpressAdLoad(ads);
        });
    }

    @Override
    public void loadFeedAd(AdSlot slot, FeedAdListener l) {
        AdStub.post(() -> {
            if (empty(slot, l::onError)) return;
            List<TTFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.getAdCount(); i++) ads.add(new Feed());
            l.onFeedAdLoad(ads);
        });
    }

    @Override
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener l) {
        AdStub.post(() -> {
            if (empty(slot, l::onError)) return;
            l.onRewardVideoAdLoad(new Video());
            l.onRewardVideoCached();
        });
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener l) {
        AdStub.post(() -> {
            if (empty(slot, l::onError)) return;
            l.onFullScreenVideoAdLoad(new Video());
            l.onFullScreenVideoCached();
        });
    }

    @Override
    public void loadSplashAd(AdSlot slot, SplashAdListener l, int timeout) {
        // The timeout argument is ignored here and onTimeout is never called; the SDK calls
        // onTimeout when no splash ad arrives within that many milliseconds.
        AdStub.post(() -> {
            if (empty(slot, l::onError)) return;
            View v = AdStub.view(context, "穿山甲开屏广告", COLOR);
            l.onSplashAdLoad(new TTSplashAd() {
                public View getSplashView() {
                    return v;
                }

                public void setSplashInteractionListener(AdInteractionListener i) {
                    v.setOnClickListener(x -> i.onAdClicked(x, 1));
                    AdStub.post(() -> i.onAdShow(v, 1));
                    new Handler(Looper.getMainLooper()).postDelayed(i::onAdTimeOver, 5000);
                }
            });
        });
    }

    /** A template ad: render() reports success, its first attach the exposure; shown as an interstitial, closing it reports the dismissal. */
    private class Express implements TTNativeExpressAd {
        private final View view = AdStub.view(context, "穿山甲广告", COLOR);
        private ExpressAdInteractionListener listener;

        public View getExpressAdView() {
            return view;
        }

        Express() {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                public void onViewAttachedToWindow(View v) {
                    AdStub.post(() -> listener.onAdShow(view, 1));
                    view.removeOnAttachStateChangeListener(this);
                }

                public void onViewDetachedFromWindow(View v) {
                }
            });
        }

        public void render() {
            AdStub.post(() -> listener.onRenderSuccess(view, view.getWidth(), view.getHeight()));
        }

        public void setExpressInteractionListener(ExpressAdInteractionListener l) {
            listener = l;
            view.setOnClickListener(x -> l.onAdClicked(x, 1));
        }

        public void showInteractionExpressAd(Activity activity) {
            AdStub.window(activity, "穿山甲插屏广告", COLOR, () -> {
                if (listener instanceof AdInteractionListener) ((AdInteractionListener) listener).onAdDismiss();
            });
            AdStub.post(() -> listener.onAdShow(view, 1));
        }

        /**
         * Does nothing in this stub; the SDK's destroy releases the ad's resources.
         */
        public void destroy() {
        }
    }

    private class Feed implements TTFeedAd {
        private final View view = AdStub.view(context, "穿山甲广告", COLOR);

        public String getTitle() {
            return "穿山甲广告";
        }

        public String getDescription() {
            return "穿山甲广告";
        }

        public String getButtonText() {
            return "查看详情";
        }

        public View getAdView() {
            return view;
        }

        public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdInteractionListener l) {
            for (View v : clickViews) if (v != null) v.setOnClickListener(x -> l.onAdClicked(x, this));
            for (View v : creativeViews) if (v != null) v.setOnClickListener(x -> l.onAdCreativeClick(x, this));
            AdStub.post(() -> l.onAdShow(this));
        }
    }

    /** The "video" plays out as soon as it shows, in a page of its own; closing the page reports onAdClose. */
    private class Video implements TTRewardVideoAd, TTFullScreenVideoAd {
        private RewardAdInteractionListener reward;
        private FullScreenVideoAdInteractionListener full;

        public void setRewardAdInteractionListener(RewardAdInteractionListener l) {
            reward = l;
        }

        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener l) {
            full = l;
        }

        public void showRewardVideoAd(Activity activity) {
            AdStub.page(activity, "穿山甲激励视频", COLOR, () -> reward.onAdClose());
            // These callbacks fire at once without any video playing; the SDK reports
            // onVideoComplete and the reward check only after the video has run.
            AdStub.post(() -> {
                reward.onAdShow();
                reward.onVideoComplete();
                reward.onRewardVerify(true, 1, "");
            });
        }

        public void showFullScreenVideoAd(Activity activity) {
            AdStub.page(activity, "穿山甲全屏视频", COLOR, () -> full.onAdClose());
            AdStub.post(() -> {
                full.onAdShow();
                full.onVideoComplete();
            });
        }
    }
}
