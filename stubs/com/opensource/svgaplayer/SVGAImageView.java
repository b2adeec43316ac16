// Stand-in for the SVGA player's view: "plays" its drawable as a short pop-and-fade animation.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SVGAImageView extends AppCompatImageView {
    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {
        setAlpha(1f);
        setScaleX(0.5f);
        setScaleY(0.5f);
        animate().scaleX(1.2f).scaleY(1.2f).alpha(0f).setDuration(800).start();
    }
}
