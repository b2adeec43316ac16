package com.mg.xyvideo.utils;

import android.util.SparseLongArray;
import android.view.View;

public class BtnClickUtil {
    private static final int MIN_DELAY_TIME = 1000;
    private static final SparseLongArray lastClickTimes = new SparseLongArray();

    /**
     * True when a view with the same id was clicked less than 1000 ms ago. Only accepted clicks
     * restart the wait.
     */
    public static boolean isFastClick(View view) {
        long time = System.currentTimeMillis();
        if (time - lastClickTimes.get(view.getId()) < MIN_DELAY_TIME) {
            return true;
        }
        lastClickTimes.put(view.getId(), time);
        return false;
    }
}
