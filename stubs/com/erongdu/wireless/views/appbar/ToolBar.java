// Stand-in for the erongdu views library's title bar: a back arrow that finishes the bound activity,
// an optional left button and a centred title.
package com.erongdu.wireless.views.appbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class ToolBar extends FrameLayout {
    private final TextView back;
    private final ImageView left;
    private final TextView title;

    public ToolBar(Context context) {
        this(context, null);
    }

    public ToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        back = new TextView(context);
        back.setText("<");
        back.setTextSize(20);
        back.setPadding(32, 0, 32, 0);
        back.setGravity(Gravity.CENTER);
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        left = new ImageView(context);
        left.setVisibility(GONE);
        addView(left, new LayoutParams(height, height, Gravity.START | Gravity.CENTER_VERTICAL));
        title = new TextView(context);
        title.setTextSize(17);
        title.setTextColor(Color.parseColor("#333333"));
        int text = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
        if (text != 0) title.setText(text);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setMinimumHeight(height);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public CharSequence getTitle() {
        return title.getText();
    }

    /** The back arrow finishes this activity. */
    public void bindActivity(Activity activity) {
        back.setOnClickListener(v -> activity.finish());
    }

    /** A left button in place of the back arrow; null hides it. */
    public void setLeftImage(Drawable drawable) {
        left.setImageDrawable(drawable);
        left.setVisibility(drawable == null ? GONE : VISIBLE);
        back.setVisibility(drawable == null ? VISIBLE : GONE);
    }

    public void setLeftListener(View.OnClickListener listener) {
        left.setOnClickListener(listener);
    }
}
