/*
 * Cycles through a list of strings in a TextSwitcher and reports which list index was showing when
 * the view is tapped. setTextList fills the list. startScroll posts the next runnable to a
 * main-looper handler, and the runnable reposts itself every stillTime ms until stopScroll removes
 * it. The runnable and the click listener share the index current.
 */
package com.mg.xyvideo.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A line of text that shows its words in turn, each sliding up over the last; a tap tells which
 * word was showing.
 */
public class HotWordView extends TextSwitcher {
    /**
     * position is an index into the list last passed to setTextList.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> texts = new ArrayList<>();
    /**
     * -1 means no word shown yet; the first run computes (-1 + 1) % size = 0.
     */
    private int current = -1;
    /**
     * Read at each repost, so a new value applies from the next word on.
     */
    private long stillTime = 3000L;
    /**
     * Used only when setAnimations builds the two animations.
     */
    private long animTime = 500L;
    /**
     * Keeps a second startScroll from posting a second runnable, which would double the switching
     * rate.
     */
    private boolean scrolling;
    private OnItemClickListener listener;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With an empty list the chain ends here without reposting, while scrolling stays
            // true.
            if (texts.isEmpty()) return;
            // Wraps around: with three words, current runs 0, 1, 2, 0, and so on.
            current = (current + 1) % texts.size();
            setText(texts.get(current));
            handler.postDelayed(this, stillTime);
        }
    };

    public HotWordView(Context context) {
        this(context, null);
    }

    public HotWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The factory makes the two TextViews the switcher alternates between. Each is single-line
        // and vertically centred.
        setFactory(() -> {
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setMaxLines(1);
            return view;
        });
        setAnimations();
        setOnClickListener(v -> {
            // Before the first word shows, current is -1, so taps are ignored.
            if (listener != null && current >= 0) listener.onItemClick(current);
        });
    }

    /**
     * The list is copied, so later changes to the caller's list have no effect. Resetting current
     * makes the next tick show index 0.
     */
    public void setTextList(List<String> list) {
        texts.clear();
        texts.addAll(list);
        current = -1;
    }

    /** Text size in sp, padding in px and colour of both text views. */
    public void setTextStyle(float textSize, int padding, int textColor) {
        // Only the TextViews already made by the factory get the style.
        for (int i = 0; i < getChildCount(); i++) {
            TextView view = (TextView) getChildAt(i);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            view.setPadding(padding, padding, padding, padding);
            view.setTextColor(textColor);
        }
    }

    public void setTextStillTime(long time) {
        stillTime = time;
    }

    public void setAnimTime(long time) {
        animTime = time;
        // Both animations are rebuilt because their duration is fixed when they are created.
        setAnimations();
    }

    public void startScroll() {
        if (scrolling) return;
        scrolling = true;
        // Posting without delay shows the first word on the next main-loop pass rather than after
        // stillTime.
        handler.post(next);
    }

    public void stopScroll() {
        scrolling = false;
        // current is kept, so a later startScroll goes on from the word after the last one shown.
        handler.removeCallbacks(next);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private void setAnimations() {
        // Slides in from one own height below (Y 1) to its place (Y 0).
        TranslateAnimation in = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
        in.setDuration(animTime);
        // Slides out from its place to one height above (Y -1), so the old and new words move up
        // together.
        TranslateAnimation out = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1);
        out.setDuration(animTime);
        setInAnimation(in);
        setOutAnimation(out);
    }
}
