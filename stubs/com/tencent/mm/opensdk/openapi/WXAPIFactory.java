// Stand-in for the WeChat OpenSDK's factory: the handle writes each request to the device log and
// reports it sent (no WeChat app here to open).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.util.Log;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return req -> {
            Log.d("WXAPI", appId + " launch mini program " + req.userName + " " + req.path + " type " + req.miniprogramType);
            return true;
        };
    }
}
