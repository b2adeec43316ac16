/*
 * Holds the result of one ad request together with its fetch time, expiry span, price and a
 * freshness flag. Four listener fields, one per ad format of the com.qq.e SDK and of the
 * TTAdNative SDK, are handed to the SDK loaders through their getters. On a non-empty result each
 * listener stores only the first ad in its own slot and calls the loaded callback with this
 * object. A null or empty result becomes an error with code -100 and goes to the no-ad callback,
 * as a real failure does. Both callbacks must be set before a load finishes, because a null
 * callback drops the outcome without notice.
 */
package com.mg.xyvideo.module.common.data;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.itsdf07.lib.alog.ALog;
import com.mg.xyvideo.common.ad.ex.IAdAllHelperEx;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class ADFetchedData {

    private IAdAllHelperEx.IAdLoadedCallback callback;
    private IAdAllHelperEx.INoAdCallback noAdCallback;
    /**
     * Epoch milliseconds from System.currentTimeMillis, stamped by three of the listeners when
     * their ads arrive; it stays 0 until then.
     */
    private long fetchTime;
    /**
     * The default is 30 minutes in milliseconds: 30 * 60 * 1000 = 1,800,000, which fits in an int.
     */
    private int expireTime = 30 * 60 * 1000;
    private int price;
    /**
     * Starts true and changes only through setNewAdData.
     */
    private boolean isNewAdData = true;
    private NativeUnifiedADData mGDTNativeUnifiedADData;
    private NativeExpressADView mGDTNativeExpressADView;
    private TTNativeExpressAd mCSJTTNativeExpressAd;
    private TTFeedAd mCSJTTFeedAd;

    public void setCallback(IAdAllHelperEx.IAdLoadedCallback callback) {
        this.callback = callback;
    }

    public void setNoAdCallback(IAdAllHelperEx.INoAdCallback noAdCallback) {
        this.noAdCallback = noAdCallback;
    }

    public long getFetchTime() {
        return fetchTime;
    }

    public void setFetchTime(long fetchTime) {
        this.fetchTime = fetchTime;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public boolean isNewAdData() {
        return isNewAdData;
    }

    public void setNewAdData(boolean newAdData) {
        isNewAdData = newAdData;
    }

    public NativeUnifiedADData getGDTNativeUnifiedADData() {
        return mGDTNativeUnifiedADData;
    }

    public void setGDTNativeUnifiedADData(NativeUnifiedADData newGDTNativeUnifiedADData) {
        mGDTNativeUnifiedADData = newGDTNativeUnifiedADData;
    }

    public NativeExpressADView getGDTNativeExpressADView() {
        return mGDTNativeExpressADView;
    }

    public void setGDTNativeExpressADView(NativeExpressADView GDTNativeExpressADView) {
        this.mGDTNativeExpressADView = GDTNativeExpressADView;
    }

    public TTNativeExpressAd getCSJTTNativeExpressAd() {
        return mCSJTTNativeExpressAd;
    }

    public void setCSJTTNativeExpressAd(TTNativeExpressAd CSJTTNativeExpressAd) {
        this.mCSJTTNativeExpressAd = CSJTTNativeExpressAd;
    }

    public TTFeedAd getCSJTTFeedAd() {
        return mCSJTTFeedAd;
    }

    public void setCSJTTFeedAd(TTFeedAd CSJTTFeedAd) {
        this.mCSJTTFeedAd = CSJTTFeedAd;
    }

    /**
     * Listener for unified native ads of the com.qq.e SDK; unlike the other three it leaves the
     * fetch time unchanged on success.
     */
    NativeADUnifiedListener mGDTNativeADUnifiedListener = new NativeADUnifiedListener() {

        @Override
        public void onNoAD(AdError error) {
            if (noAdCallback != null) {
                noAdCallback.onNoAd(error.getErrorCode(), error.getErrorMsg());
            }
        }

        @Override
        public void onADLoaded(List<NativeUnifiedADData> data) {
            if (data == null || data.isEmpty()) {
                // An empty success goes through onNoAD so callers see it as a failure with code
                // -100 instead of a load with no ad.
                onNoAD(new AdError(-100, "拉取成功，但是没有广告数据，去声讨吧SDK"));
            } else {
                ALog.e("ASO", "本次拉取到的广告数据数量:%s", data.size());
                // Only the first ad is kept and any others in the list are dropped; a later load
                // on the same object overwrites this slot.
                setGDTNativeUnifiedADData(data.get(0));
                if (callback != null) {
                    // ADFetchedData.this passes the outer holder, not the anonymous listener, so
                    // the callback can read whichever slot was filled.
                    callback.onAdLoaded(ADFetchedData.this);
                }
            }
        }
    };

    /**
     * Listener for express ad views of the com.qq.e SDK; only load results reach the callbacks,
     * and every render, exposure, click and overlay event is only logged.
     */
    NativeExpressAD.NativeExpressADListener mGDTNativeExpressADListener = new NativeExpressAD.NativeExpressADListener() {

        @Override
        public void onNoAD(AdError error) {
            ALog.e("ASO", "onNoAD...:%s,%s", error.getErrorCode(), error.getErrorMsg());
            if (noAdCallback != null) {
                noAdCallback.onNoAd(error.getErrorCode(), error.getErrorMsg());
            }
        }

        @Override
        public void onADLoaded(List<NativeExpressADView> data) {
            if (data == null || data.isEmpty()) {
                onNoAD(new AdError(-100, "拉取成功，但是没有广告数据，去声讨吧SDK"));
            } else {
                setGDTNativeExpressADView(data.get(0));
                // The fetch time is stamped at load, before the view has rendered, so it measures
                // from the moment the ad arrived.
                setFetchTime(System.currentTimeMillis());
                if (callback != null) {
                    callback.onAdLoaded(ADFetchedData.this);
                }
            }
        }

        // A render failure comes after onAdLoaded has already fired for this ad, and nothing here
        // tells the callbacks about it.
        @Override
        public void onRenderFail(NativeExpressADView adView) {
            ALog.e("ASO", "onRenderFail...");
        }

        @Override
        public void onRenderSuccess(NativeExpressADView adView) {
            ALog.e("ASO", "onRenderSuccess...");
        }

        @Override
        public void onADExposure(NativeExpressADView adView) {
            ALog.e("ASO", "onADExposure...");
        }

        @Override
        public void onADClicked(NativeExpressADView adView) {
            ALog.e("ASO", "onADClicked...");
        }

        @Override
        public void onADClosed(NativeExpressADView adView) {
            ALog.e("ASO", "onADClosed...");
        }

        @Override
        public void onADLeftApplication(NativeExpressADView adView) {
            ALog.e("ASO", "onADLeftApplication...");
        }

        @Override
        public void onADOpenOverlay(NativeExpressADView adView) {
            ALog.e("ASO", "onADOpenOverlay...");
        }

        @Override
        public void onADCloseOverlay(NativeExpressADView adView) {
            ALog.e("ASO", "onADCloseOverlay...");
        }
    };

    /**
     * Listener for TTAdNative express ads; SDK error codes and messages pass to the no-ad callback
     * unchanged.
     */
    TTAdNative.NativeExpressAdListener mCSJNativeExpressAdListener = new TTAdNative.NativeExpressAdListener() {
        @Override
        public void onError(int code, String message) {
            if (noAdCallback != null) {
                noAdCallback.onNoAd(code, message);
            }
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
            if (list == null || list.isEmpty()) {
                // Empty results are routed through onError so they reach the no-ad callback with
                // code -100.
                onError(-100, "拉取成功，但是没有广告数据，去声讨吧SDK");
            } else {
                setCSJTTNativeExpressAd(list.get(0));
                setFetchTime(System.currentTimeMillis());
                if (callback != null) {
                    callback.onAdLoaded(ADFetchedData.this);
                }
            }
        }
    };

    /**
     * Listener for TTAdNative feed ads; it follows the same path as the express listener but fills
     * the feed-ad slot.
     */
    TTAdNative.FeedAdListener mCSJFeedAdListener = new TTAdNative.FeedAdListener() {
        @Override
        public void onError(int code, String message) {
            if (noAdCallback != null) {
                noAdCallback.onNoAd(code, message);
            }
        }

        @Override
        public void onFeedAdLoad(List<TTFeedAd> list) {
            if (list == null || list.isEmpty()) {
                onError(-100, "拉取成功，但是没有广告数据，去声讨吧SDK");
            } else {
                setCSJTTFeedAd(list.get(0));
                setFetchTime(System.currentTimeMillis());
                if (callback != null) {
                    callback.onAdLoaded(ADFetchedData.this);
                }
            }
        }
    };

    /**
     * The same listener instance is returned on every call, so repeated loads with it all write
     * into this one object.
     */
    public NativeADUnifiedListener getGDTNativeADUnifiedListener() {
        return mGDTNativeADUnifiedListener;
    }

    public NativeExpressAD.NativeExpressADListener getGDTNativeExpressADListener() {
        return mGDTNativeExpressADListener;
    }

    public TTAdNative.NativeExpressAdListener getCSJNativeExpressAdListener() {
        return mCSJNativeExpressAdListener;
    }

    public TTAdNative.FeedAdListener getCSJFeedAdListener() {
        return mCSJFeedAdListener;
    }
}
