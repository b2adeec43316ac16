// Stand-in for the erongdu views library's title bar: a back arrow that finishes the bound activity, and a title.
package com.erongdu.wireless.views.appbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ToolBar extends FrameLayout {
    private final TextView back;
    private final TextView title;

    public ToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        back = new TextView(context);
        back.setText("<");
        back.setTextSize(20);
        back.setPadding(32, 0, 32, 0);
        back.setGravity(Gravity.CENTER);
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        title = new TextView(context);
        title.setTextSize(17);
        title.setTextColor(Color.parseColor("#333333"));
        int text = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
        if (text != 0) title.setText(text);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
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

    /** The left button's picture; none hides the button. */
    public void setLeftImage(Drawable drawable) {
        back.setText(drawable == null ? "<" : "");
        back.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        back.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setLeftListener(View.OnClickListener listener) {
        back.setOnClickListener(listener);
    }
}
