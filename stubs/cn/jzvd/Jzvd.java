// Stand-in for the JiaoZi video player fork's Jzvd (obfuscated member names).
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import cn.jzvd.listerners.IVideoPlayerStateChangeListerner;

public abstract class Jzvd extends FrameLayout {
    /** Listeners every player reports its state changes to. */
    public static final List<IVideoPlayerStateChangeListerner> d = new ArrayList<>();

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
