/*
 * Loads ads of one code id and answers through IAdAllHelperEx's callbacks: the loaded data, or a
 * code and message when no ad comes.
 */
package com.mg.xyvideo.common.ad.ex.csj;

import com.mg.xyvideo.common.ad.ex.IAdAllHelperEx;

/**
 * 配置穿山甲广告的帮助类
 */
public interface IAdCSJHelperEx {

    /**
     * 拉取穿山甲的模板广告数据
     *
     * @param callback 加载广告的回调
     */
    void loadExpressAd(String codeId, IAdAllHelperEx.IAdLoadedCallback callback, IAdAllHelperEx.INoAdCallback noAdCallback);

    void loadFeedAd(String codeId, IAdAllHelperEx.IAdLoadedCallback callback, IAdAllHelperEx.INoAdCallback noAdCallback);
}
