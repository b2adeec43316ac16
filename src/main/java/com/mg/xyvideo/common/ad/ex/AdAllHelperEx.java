/*
 * Pre-fetches ads and keeps each one until a single caller takes it. fetchAd joins the record's ad
 * type and render into a key such as "g_native/g_self_render", starts the matching AdGDTHelperEx
 * or AdCSJHelperEx loader and, on success, stores the result in a map under the record's adMapKey.
 * getFetchedData removes the entry as it returns it, so each stored ad is handed out at most once.
 * The single instance is created lazily through a holder class.
 */
package com.mg.xyvideo.common.ad.ex;

import com.itsdf07.lib.alog.ALog;
import com.mg.xyvideo.common.ad.ex.csj.AdCSJHelperEx;
import com.mg.xyvideo.common.ad.ex.gdt.AdGDTHelperEx;
import com.mg.xyvideo.module.common.data.ADFetchedData;
import com.mg.xyvideo.module.common.data.ADRec25;

import java.util.HashMap;
import java.util.Map;

/**
 * The pre-fetch cache: GDT self-render/template and CSJ template/feed ads fetched by type and
 * render, each kept under its record's adMapKey.
 */
public class AdAllHelperEx implements IAdAllHelperEx {

    private static class Holder {
        private static final AdAllHelperEx instance = new AdAllHelperEx();
    }

    public static AdAllHelperEx getInstance() {
        return Holder.instance;
    }

    private final Map<String, ADFetchedData> fetched = new HashMap<>();

    @Override
    public void fetchAd(ADRec25 rec) {
        String key = rec.getAdMapKey();
        // A record without a map key could never be claimed, since getFetchedData answers null for
        // a null key, so nothing is fetched.
        if (key == null) {
            return;
        }
        // A later successful load for the same key replaces an earlier ad that nobody claimed.
        IAdLoadedCallback keep = data -> fetched.put(key, data);
        INoAdCallback noAd = (code, msg) -> ALog.e("ASO", "预加载无广告 %s: %s %s", key, code, msg);
        String type = rec.getAdType() + "/" + rec.getRender();
        switch (type) {
            case "g_native/g_self_render":
                AdGDTHelperEx.getInstance().loadUnifiedAd(rec.getAdId(), keep, noAd);
                break;
            case "g_native/g_template_render":
                AdGDTHelperEx.getInstance().loadExpressAd(rec.getAdId(), keep, noAd);
                break;
            case "c_flow/c_template_render":
                AdCSJHelperEx.getInstance().loadExpressAd(rec.getAdId(), keep, noAd);
                break;
            case "c_flow/c_self_render":
                AdCSJHelperEx.getInstance().loadFeedAd(rec.getAdId(), keep, noAd);
                break;
            default:
                ALog.e("ASO", "不支持预加载的广告 %s", type);
        }
    }

    @Override
    public ADFetchedData getFetchedData(String key) {
        return key == null ? null : fetched.remove(key);
    }
}
