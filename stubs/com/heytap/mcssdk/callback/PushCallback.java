// Stand-in for OPPO's HeyTap push callback, with the short method names the app overrides.
package com.heytap.mcssdk.callback;

import com.heytap.mcssdk.mode.SubscribeResult;

import java.util.List;

public interface PushCallback {
    /** Registration result: code 0 and the register id. */
    void a(int code, String registerId);

    void a(int code, List<SubscribeResult> list);

    void a(int code);

    void b(int code, String s);

    void b(int code, List<SubscribeResult> list);

    void c(int code, List<SubscribeResult> list);

    /** Notification status: code and status. */
    void b(int code, int status);

    /** Push status: code and status. */
    void a(int code, int status);

    void d(int code, List<SubscribeResult> list);

    void e(int code, List<SubscribeResult> list);

    void f(int code, List<SubscribeResult> list);

    void g(int code, List<SubscribeResult> list);

    void h(int code, List<SubscribeResult> list);

    void i(int code, List<SubscribeResult> list);
}
