// Stand-in for the WeChat OpenSDK's API handle (a service that can't run here).
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

public interface IWXAPI {
    boolean sendReq(WXLaunchMiniProgram.Req req);
}
