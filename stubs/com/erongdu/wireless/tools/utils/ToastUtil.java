// Stand-in for erongdu tools library's ToastUtil: short toasts on the main thread.
package com.erongdu.wireless.tools.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Obfuscated name of the show-text toast. */
    public static void a(String msg) {
        mainHandler.post(() -> Toast.makeText(ContextHolder.getContext(), msg, Toast.LENGTH_SHORT).show());
    }

    /** Obfuscated name of the show-string-resource toast. */
    public static void a(int msgId) {
        a(ContextHolder.getContext().getString(msgId));
    }

    /** Shows the text as a short toast. */
    public static void toast(String msg) {
        a(msg);
    }

    /** Shows the text as a short toast. */
    public static void show(String msg) {
        a(msg);
    }

    /** Shows the text as a short toast. */
    public static void showToast(String msg) {
        a(msg);
    }
}
