/*
 * Declares the two ways to load this SDK's ads: self-rendered and express. Each takes a code ID
 * plus a loaded callback and a no-ad callback.
 */
package com.mg.xyvideo.common.ad.ex.gdt;

import com.mg.xyvideo.common.ad.ex.IAdAllHelperEx;

/**
 * 配置广点通广告的帮助类
 */
public interface IAdGDTHelperEx {
    /**
     * 拉取广点通的广告数据,自渲染
     *
     * @param callback 加载广告的回调
     */
    void loadUnifiedAd(String codeId, IAdAllHelperEx.IAdLoadedCallback callback, IAdAllHelperEx.INoAdCallback noAdCallback);

    /**
     * Template-rendered counterpart of loadUnifiedAd, taking the same code ID and callback pair.
     */
    void loadExpressAd(String codeId, IAdAllHelperEx.IAdLoadedCallback callback, IAdAllHelperEx.INoAdCallback noAdCallback);
}
