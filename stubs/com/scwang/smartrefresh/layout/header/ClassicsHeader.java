// Stand-in for SmartRefreshLayout 1.x's ClassicsHeader: a line of text above the content.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends TextView implements RefreshHeader {
    public ClassicsHeader(Context context) {
        super(context);
        // Fixed text only, where the library's header changes its text with each state.
        setText("正在刷新...");
        setTextColor(Color.DKGRAY);
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
    }

    @Override
    public View getView() {
        return this;
    }
}
