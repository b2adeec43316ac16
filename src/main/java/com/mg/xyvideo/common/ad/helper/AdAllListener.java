package com.mg.xyvideo.common.ad.helper;

import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.mg.xyvideo.module.home.data.VideoBean;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.ArrayList;

/**
 * Every callback is an empty default, so an implementer overrides only the events it cares about.
 * Events it ignores are dropped silently.
 */
public interface AdAllListener {
    default void onAdPrepared() {

    }

    default void onAdShown() {

    }

    default void onFullScreenVideoLoaded(TTFullScreenVideoAd ad) {

    }

    default void onVideoAdClicked(@NonNull VideoBean bean, String source) {

    }

    default void onAdMessage(String msg) {

    }

    default void onAdViewsReady(ArrayList<View> views) {

    }

    /**
     * 广告被关闭
     */
    default void onAdClosed() {

    }

    /**
     * 广告出现被用户看到
     */
    default void onAdExposed() {

    }

    /**
     * 广告被关闭
     */
    default void dislike() {

    }


    /**
     * The error code arrives as a String, not an int.
     */
    default void loadAdFail(String code, String msg) {

    }

    /**
     * 拿到广告数据
     */
    default void loadAdSuccess() {

    }


    /**
     * 拿到广告数据
     */
    default void loadAdSuccessWithNativeUnifiedADData(NativeUnifiedADData adData, String source) {

    }

    /**
     * 广告渲染失败
     */
    default void renderAdFail(String code, String msg) {

    }

    default void renderAdSuccess(String source) {

    }


    default void unSupportAdType() {

    }

}
