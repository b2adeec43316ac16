// Stand-in for Alipay's AuthTask (an auth service that can't run here): answers every authorisation
// with success and a local test identity derived from the auth string's target_id.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        String target = "0";
        for (String pair : authInfo.split("&")) {
            if (pair.startsWith("target_id=")) target = pair.substring("target_id=".length());
        }
        String userId = "2088" + String.format("%012d", Long.parseLong(target.replaceAll("\\D", "0")));
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("result", "success=\"true\"&result_code=\"200\"&auth_code=\"test" + target + "\"&user_id=\"" + userId + "\"");
        result.put("memo", "");
        return result;
    }
}
