/*
 * Creates Retrofit service proxies from the main host's Retrofit instance that JBDNetWorkManager
 * holds.
 */
package com.mg.xyvideo.network;

import com.mg.xyvideo.common.AppConfig;
import com.torsavio.netservice.network.JBDNetWorkManager;

/**
 * Services of the main API host.
 */
public class RDClient {

    public static <T> T getService(Class<T> service) {
        return JBDNetWorkManager.getInstance().getRetrofit(AppConfig.getHost()).create(service);
    }
}
