// Stand-in for erongdu tools library's ContextHolder: holds the application context.
package com.erongdu.wireless.tools.utils;

import android.content.Context;

public class ContextHolder {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /** Obfuscated name of {@link #getContext()}. */
    public static Context a() {
        return context;
    }
}
