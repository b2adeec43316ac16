package com.mg.xyvideo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mg.xyvideo.R;

/** The heart of a comment row with its count: iv_like is selected when liked, tv_like_num shows the count. */
public class LikeView extends LinearLayout {

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLikeState(boolean liked, int likeNum) {
        findViewById(R.id.iv_like).setSelected(liked);
        TextView num = findViewById(R.id.tv_like_num);
        num.setSelected(liked);
        num.setText(likeNum > 0 ? String.valueOf(likeNum) : "");
    }
}
