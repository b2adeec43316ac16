// Stand-in for blankj utilcode's ToastUtils (obfuscated member names): short toasts on the main thread.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.erongdu.wireless.tools.utils.ContextHolder;

public class ToastUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Shows a short toast (showShort). */
    public static void a(CharSequence text) {
        mainHandler.post(() -> Toast.makeText(ContextHolder.getContext(), text, Toast.LENGTH_SHORT).show());
    }
}
