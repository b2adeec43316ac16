// Stand-in for Umeng share's platform settings: keeps the app ids and keys of WeChat and QQ.
package com.umeng.socialize;

public class PlatformConfig {
    private static String weixinId;
    private static String qqZoneId;

    public static void setWeixin(String appId, String appSecret) {
        weixinId = appId;
    }

    public static void setQQZone(String appId, String appKey) {
        qqZoneId = appId;
    }
}
