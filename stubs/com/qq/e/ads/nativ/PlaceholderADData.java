// Stand-in for the GDT (Tencent) ad SDK's self-render ad (the placeholder's data): a plain placeholder ad or the no-ad callback (see adstub.AdStub).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

import adstub.AdStub;

/** An image ad: bound, its container turns a solid blue; its click views report clicks. */
class PlaceholderADData implements NativeUnifiedADData {
    private final String posId;
    private NativeADEventListener listener;

    PlaceholderADData(String posId) {
        this.posId = posId;
    }

    public String getTitle() {
        return "广点通广告";
    }

    public String getDesc() {
        return "广点通广告 " + posId;
    }

    public String getIconUrl() {
        return "";
    }

    /**
     * Image URL and image list are empty, unlike the SDK's data, which carries the creative's
     * image addresses.
     */
    public String getImgUrl() {
        return "";
    }

    public List<String> getImgList() {
        return new ArrayList<>();
    }

    public int getAdPatternType() {
        return 1;
    }

    public String getCTAText() {
        return "";
    }

    public boolean isAppAd() {
        return false;
    }

    public int getAppStatus() {
        return 0;
    }

    public int getProgress() {
        return 0;
    }

    public void preloadVideo(VideoPreloadListener l) {
        AdStub.post(l::onVideoCached);
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickViews) {
        container.setBackgroundColor(Color.rgb(0x1E, 0x6F, 0xD9));
        for (View v : clickViews) {
            if (v != null) v.setOnClickListener(x -> {
                if (listener != null) listener.onADClicked();
            });
        }
        AdStub.post(() -> {
            if (listener != null) listener.onADExposed();
        });
    }

    /**
     * Media binding and the video controls below do nothing, whereas the SDK plays video in the
     * bound MediaView.
     */
    public void bindMediaView(MediaView view, VideoOption option, NativeADMediaListener l) {
    }

    public void bindCTAViews(List<View> views) {
    }

    public void startVideo() {
    }

    public void pauseVideo() {
    }

    public void stopVideo() {
    }

    public void setVideoMute(boolean mute) {
    }

    public void setNativeAdEventListener(NativeADEventListener l) {
        listener = l;
    }

    public void resume() {
    }

    public void destroy() {
    }
}
