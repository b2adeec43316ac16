// Stand-in for the Umeng share/WeChat sign-in SDK's UMShareConfig.
package com.umeng.socialize;

public class UMShareConfig {

    /** Whether getPlatformInfo authorizes anew each time; the stand-in has no authorization page, so it changes nothing. */
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}
