// Stand-in for the WeChat OpenSDK's mini-program launch request.
package com.tencent.mm.opensdk.modelbiz;

public class WXLaunchMiniProgram {
    public static class Req {
        public String userName;
        public String path;
        public int miniprogramType;
    }
}
