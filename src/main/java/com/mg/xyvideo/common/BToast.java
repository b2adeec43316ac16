package com.mg.xyvideo.common;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class BToast {

    /** A short toast of the text; a null or empty text shows nothing. */
    public static void showToast(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String text) {
        showToast(context, text);
    }
}
