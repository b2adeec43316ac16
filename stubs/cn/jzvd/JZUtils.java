// Stand-in for the JiaoZi video player's JZUtils (obfuscated member names): the saved play
// progress of each url, kept in shared preferences.
package cn.jzvd;

import android.content.Context;

public class JZUtils {
    private static final String PREFS = "JZVD_PROGRESS";

    /** Saves the progress of url. */
    public static void a(Context context, Object url, long progress) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong("newVersion:" + url, progress).apply();
    }

    static long getSavedProgress(Context context, Object url) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong("newVersion:" + url, 0);
    }
}
