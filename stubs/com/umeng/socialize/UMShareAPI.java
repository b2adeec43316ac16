// Stand-in for the Umeng share/WeChat sign-in SDK: a sign-in answers with a local test identity.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    /** The local test identity every sign-in answers with. */
    public static final String TEST_OPENID = "local-test-user";

    private static UMShareAPI instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** The stand-in signs in locally, so every platform counts as installed. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return true;
    }

    /** Takes the share config; nothing in the stand-in depends on it. */
    public void setShareConfig(UMShareConfig config) {
    }

    /** Signs in on the platform and answers (on the main thread) with the user's profile. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> profile = new HashMap<>();
        profile.put("openid", TEST_OPENID);
        profile.put("unionid", TEST_OPENID);
        profile.put("name", "测试用户");
        profile.put("iconurl", "");
        mainHandler.post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, profile);
        });
    }

    /** Hands an activity result to the platform that waits for it; the stand-in waits for none. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
