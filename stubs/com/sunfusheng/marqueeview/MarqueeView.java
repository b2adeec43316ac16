// Stand-in for the MarqueeView library (not served): a ViewFlipper that shows one line per message
// and flips through them.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends ViewFlipper {
    private List<CharSequence> messages = new ArrayList<>();

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public List<CharSequence> getMessages() {
        return messages;
    }

    /** Shows the messages, one line each, and starts flipping. */
    public void startWithList(List<? extends CharSequence> list) {
        messages = new ArrayList<>(list);
        stopFlipping();
        removeAllViews();
        for (CharSequence message : messages) {
            TextView line = new TextView(getContext());
            line.setText(message);
            line.setSingleLine();
            line.setGravity(Gravity.CENTER_VERTICAL);
            addView(line);
        }
        if (messages.size() > 1) startFlipping();
    }
}
