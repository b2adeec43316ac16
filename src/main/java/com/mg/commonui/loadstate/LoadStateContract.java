package com.mg.commonui.loadstate;

import android.view.View;

/**
 * What a load-state view asks of the screen it covers.
 */
public interface LoadStateContract {
    interface DataProvider {
        /** True when the screen has something to show, so a failure need not cover it. */
        boolean hasData();

        View.OnClickListener getRetryClickListener();

        /** Whether a loading view covers the screen while a request runs. */
        Boolean isShowLoading();
    }
}
