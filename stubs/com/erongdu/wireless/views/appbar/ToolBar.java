// Stand-in for the erongdu views library's title bar: a left button (a back arrow once bound to an activity) and a centred title.
package com.erongdu.wireless.views.appbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class ToolBar extends FrameLayout {
    private final ImageView left;
    private final TextView title;

    public ToolBar(Context context) {
        this(context, null);
    }

    public ToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        left = new ImageView(context);
        addView(left, new LayoutParams(height, height, Gravity.START | Gravity.CENTER_VERTICAL));
        title = new TextView(context);
        title.setTextSize(17);
        title.setTextColor(0xFF333333);
        int text = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
        if (text != 0) title.setText(text);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setMinimumHeight(height);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setLeftImage(Drawable drawable) {
        left.setImageDrawable(drawable);
        left.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setLeftListener(View.OnClickListener listener) {
        left.setOnClickListener(listener);
    }

    public CharSequence getTitle() {
        return title.getText();
    }

    /** The left button, a back arrow, finishes this activity. */
    public void bindActivity(Activity activity) {
        left.setImageResource(android.R.drawable.ic_media_previous);
        left.setOnClickListener(v -> activity.finish());
    }
}
