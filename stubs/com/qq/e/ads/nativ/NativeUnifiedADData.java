// Stand-in for the GDT (Tencent) ad SDK's self-render ad data: a plain placeholder ad or the no-ad callback (see adstub.AdStub).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Declares the ad's text, image and app-status getters, view binding and video control; ext is one
 * map every implementer shares.
 */
public interface NativeUnifiedADData {
    Map<String, Object> ext = new HashMap<>();

    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    List<String> getImgList();

    int getAdPatternType();

    String getCTAText();

    boolean isAppAd();

    int getAppStatus();

    int getProgress();

    void preloadVideo(VideoPreloadListener listener);

    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickViews);

    void bindMediaView(MediaView view, VideoOption option, NativeADMediaListener listener);

    void bindCTAViews(List<View> views);

    void startVideo();

    void pauseVideo();

    void stopVideo();

    void setVideoMute(boolean mute);

    void setNativeAdEventListener(NativeADEventListener listener);

    void resume();

    void destroy();
}
