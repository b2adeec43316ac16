/*
 * Receives ad events from any ad source: load, render, show, click, close, dislike and
 * unsupported-type cases. Every method has an empty default body, so implementers override only
 * the events they care about.
 */
package com.mg.xyvideo.common.ad.helper;

import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.mg.xyvideo.module.home.data.VideoBean;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.ArrayList;

/**
 * Methods that take an adType string let one listener tell apart which source raised the event.
 */
public interface AdAllListener {
    default void onAdPrepared() {

    }

    default void onAdShown() {

    }

    /**
     * Hands over a loaded full-screen video ad object for the listener to show.
     */
    default void onFullScreenVideoLoaded(TTFullScreenVideoAd ad) {

    }

    /**
     * Reports a click on a video item together with the VideoBean and a source string.
     */
    default void onVideoAdClicked(@NonNull VideoBean bean, String source) {

    }

    default void onAdMessage(String adType) {

    }

    /**
     * Delivers ad views that are ready to be added to a layout.
     */
    default void onAdViewsReady(ArrayList<View> views) {

    }

    /**
     * 广告被关闭
     */
    default void onAdClosed() {

    }

    /**
     * 广告被用户点击
     */
    default void onAdClicked() {

    }

    /**
     * 用户对广告点了不感兴趣
     */
    default void dislike() {

    }


    /**
     * Loading failed: the error message and the ad's type.
     */
    default void loadAdFail(String errorMsg, String adType) {

    }

    /**
     * 拿到广告数据
     */
    default void loadAdSuccess() {

    }


    /**
     * 拿到广告数据
     */
    default void loadAdSuccessWithNativeUnifiedADData(NativeUnifiedADData adData, String adType) {

    }

    /**
     * 广告渲染失败
     */
    default void renderAdFail(String errorMsg, String adType) {

    }

    /**
     * Render success also carries the ad type, matching renderAdFail.
     */
    default void renderAdSuccess(String adType) {

    }


    default void unSupportAdType() {

    }

}
