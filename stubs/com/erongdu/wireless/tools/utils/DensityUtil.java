// Stand-in for erongdu tools library's DensityUtil.
package com.erongdu.wireless.tools.utils;

import android.content.Context;

public class DensityUtil {

    /** dp to whole pixels, rounded. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
