package com.mg.xyvideo.common.ad.ex;

import com.mg.xyvideo.module.common.data.ADFetchedData;
import com.mg.xyvideo.module.common.data.ADRec25;

/**
 * Ads fetched ahead of their showing, kept by the record's adMapKey until one showing uses them.
 */
public interface IAdAllHelperEx {

    /** Fetches the ad of rec and keeps it under rec's adMapKey. */
    void fetchAd(ADRec25 rec);

    /** The ad kept under key, handed out once; null when none is kept. */
    ADFetchedData getFetchedData(String key);

    interface IAdLoadedCallback {
        void onAdLoaded(ADFetchedData data);
    }

    interface INoAdCallback {
        void onNoAd(int code, String msg);
    }
}
