package com.mg.commonui.loadstate;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mg.xyvideo.R;

/**
 * Covers a screen with a retry view when its request fails and it has nothing to show, and with a
 * loading view while a request runs if the screen asks for one.
 */
public class LoadStateController {
    private final LoadStateContract.DataProvider provider;
    private TextView stateView;

    public LoadStateController(LoadStateContract.DataProvider provider) {
        this.provider = provider;
    }

    /** The covered screen: the state view is laid over it. */
    public void attach(ViewGroup container) {
        stateView = new TextView(container.getContext());
        stateView.setGravity(Gravity.CENTER);
        stateView.setBackgroundResource(android.R.color.white);
        stateView.setVisibility(View.GONE);
        container.addView(stateView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void onLoading() {
        if (stateView == null) return;
        if (Boolean.TRUE.equals(provider.isShowLoading())) {
            stateView.setText(R.string.load_state_loading);
            stateView.setOnClickListener(null);
            stateView.setVisibility(View.VISIBLE);
        }
    }

    public void onSuccess() {
        if (stateView != null) stateView.setVisibility(View.GONE);
    }

    public void onFailure() {
        if (stateView == null) return;
        if (provider.hasData()) {
            stateView.setVisibility(View.GONE);
            return;
        }
        stateView.setText(R.string.load_state_retry);
        stateView.setOnClickListener(v -> {
            stateView.setVisibility(View.GONE);
            provider.getRetryClickListener().onClick(v);
        });
        stateView.setVisibility(View.VISIBLE);
    }
}
