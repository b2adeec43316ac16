// Stand-in for the JiaoZi video player fork's JzvdStd (obfuscated member names): the player with
// its controls (top and bottom bars, start button, loading spinner, thumb, retry and replay views),
// built in code. a(7 ints) sets the controls' visibility, M() shows them while playing, X() hides
// them again, I() is a tap on the video area, U() sets the start button's icon.
package cn.jzvd;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class JzvdStd extends Jzvd {
    private static final int HIDE_CONTROLS_MS = 2500;

    public LinearLayout topContainer, bottomContainer, mRetryLayout;
    public ProgressBar bottomProgressBar, loadingProgressBar;
    public ImageView thumbImageView, startButton;
    public TextView titleTextView, replayTextView;
    private final Runnable hideControls = this::X;

    public JzvdStd(Context context) {
        super(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void a(Context context) {
        // The views are built in code here, with no seek bar, time labels or back button; JiaoZi's
        // JzvdStd inflates its controls from a layout.
        super.a(context);
        textureView.setOnClickListener(v -> I());
        thumbImageView = new ImageView(context);
        thumbImageView.setBackgroundColor(Color.BLACK);
        thumbImageView.setOnClickListener(v -> {
            if (D == STATE_NORMAL) onClickStart();
            else I();
        });
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        topContainer = new LinearLayout(context);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        topContainer.addView(titleTextView);
        addView(topContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        bottomContainer = new LinearLayout(context);
        addView(bottomContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        bottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(bottomProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        loadingProgressBar = new ProgressBar(context);
        addView(loadingProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startButton = new ImageView(context);
        startButton.setOnClickListener(v -> onClickStart());
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        replayTextView = new TextView(context);
        replayTextView.setText("重播");
        replayTextView.setTextColor(Color.WHITE);
        addView(replayTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
        mRetryLayout = new LinearLayout(context);
        TextView retry = new TextView(context);
        retry.setText("点击重试");
        retry.setTextColor(Color.WHITE);
        mRetryLayout.addView(retry);
        mRetryLayout.setOnClickListener(v -> startVideo());
        addView(mRetryLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        onStateNormal();
    }

    @Override
    public void setUp(String url, String title, int screen) {
        super.setUp(url, title, screen);
        titleTextView.setText(title);
    }

    /** Sets the visibility of top bar, bottom bar, start button, loading, thumb, bottom progress, retry. */
    public void a(int topContainerVisibility, int bottomContainerVisibility, int startBtnVisibility,
                  int loadingVisibility, int thumbVisibility, int bottomProVisibility, int retryLayoutVisibility) {
        topContainer.setVisibility(topContainerVisibility);
        bottomContainer.setVisibility(bottomContainerVisibility);
        startButton.setVisibility(startBtnVisibility);
        loadingProgressBar.setVisibility(loadingVisibility);
        thumbImageView.setVisibility(thumbVisibility);
        bottomProgressBar.setVisibility(bottomProVisibility);
        mRetryLayout.setVisibility(retryLayoutVisibility);
    }

    @Override
    protected void onStateNormal() {
        a(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
        replayTextView.setVisibility(GONE);
        U();
    }

    @Override
    protected void onStatePreparing() {
        a(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
        replayTextView.setVisibility(GONE);
    }

    @Override
    public void g() {
        super.g();
        M();
    }

    /** Controls shown while playing; hidden again after a while. */
    public void M() {
        a(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
        U();
        removeCallbacks(hideControls);
        postDelayed(hideControls, HIDE_CONTROLS_MS);
    }

    @Override
    public void k() {
        super.k();
        removeCallbacks(hideControls);
        a(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
        U();
    }

    @Override
    protected void onStateAutoComplete() {
        removeCallbacks(hideControls);
        a(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, VISIBLE, INVISIBLE);
        U();
    }

    @Override
    protected void onStateError() {
        a(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
        U();
    }

    @Override
    protected void onProgress(long position, long duration) {
        bottomProgressBar.setProgress(duration <= 0 ? 0 : (int) (position * 100 / duration));
    }

    /** Hides the controls while playing. */
    public void X() {
        if (D == STATE_NORMAL || D == STATE_ERROR || D == STATE_AUTO_COMPLETE) return;
        post(() -> {
            bottomContainer.setVisibility(INVISIBLE);
            topContainer.setVisibility(INVISIBLE);
            startButton.setVisibility(INVISIBLE);
            if (aN != null) aN.dismiss();
            if (E != SCREEN_TINY) bottomProgressBar.setVisibility(VISIBLE);
        });
    }

    /** A tap on the video area: shows or hides the controls. */
    public void I() {
        if (D == STATE_PLAYING) {
            if (bottomContainer.getVisibility() == VISIBLE) X();
            else M();
        }
    }

    /** The start button's icon by state; the replay text shows after the end. */
    public void U() {
        if (D == STATE_PLAYING) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(android.R.drawable.ic_media_pause);
            replayTextView.setVisibility(GONE);
        } else if (D == STATE_ERROR) {
            startButton.setVisibility(INVISIBLE);
            replayTextView.setVisibility(GONE);
        } else if (D == STATE_AUTO_COMPLETE) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(android.R.drawable.ic_menu_rotate);
            replayTextView.setVisibility(VISIBLE);
        } else {
            startButton.setImageResource(android.R.drawable.ic_media_play);
            replayTextView.setVisibility(GONE);
        }
    }
}
