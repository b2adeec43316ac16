package com.mg.xyvideo.network;

import android.app.Dialog;

/**
 * Holds the process-wide loading dialog.
 */
public class LoadingUtil {
    private static Dialog dialog;

    /** Dismisses the loading dialog if one is showing. */
    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
