// Stand-in for SmartRefreshLayout 1.x (obfuscated b(boolean) as the app calls it): wraps
// one content view; pulling it down past its top refreshes, pulling it up past its end (or
// scrolling it to its end) loads more. The header (from the default creator) and a footer line
// show while a refresh or a load runs, until finishRefresh()/finishLoadMore().
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator headerCreator = (context, layout) -> new ClassicsHeader(context);

    private final View header;
    private final TextView footer;
    private final int touchSlop;
    private final int triggerDistance;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean refreshing, loading;
    private float downY;
    private int dragDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        RefreshHeader refreshHeader = headerCreator.createRefreshHeader(context, this);
        header = refreshHeader.getView();
        header.setVisibility(GONE);
        footer = new TextView(context);
        footer.setText("正在加载...");
        footer.setTextColor(Color.DKGRAY);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, triggerDistance / 4, 0, triggerDistance / 4);
        footer.setVisibility(GONE);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first inflated child becomes content; the library can also take header and
        // footer children declared in XML.
        if (getChildCount() > 0) content = getChildAt(0);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (content != null) content.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            if (y > oldY && !v.canScrollVertically(1)) startLoadMore();
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }

    /** setEnableLoadMore. */
    public RefreshLayout b(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Hides the header and resets the content at once, with none of the library's closing
        // animation or delay.
        refreshing = false;
        header.setVisibility(GONE);
        if (content != null) content.setTranslationY(0);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        footer.setVisibility(GONE);
        if (content != null) content.setTranslationY(0);
        return this;
    }

    private void startRefresh() {
        if (refreshing || loading) return;
        refreshing = true;
        header.setVisibility(VISIBLE);
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        if (!enableLoadMore || refreshing || loading || loadMoreListener == null) return;
        loading = true;
        footer.setVisibility(VISIBLE);
        loadMoreListener.onLoadMore(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return detectDrag(ev);
    }

    /** Whether the gesture so far pulls down at the top (1) or up at the end (-1) of the content. */
    private boolean detectDrag(MotionEvent ev) {
        if (content == null) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragDirection = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragDirection == 0) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && !content.canScrollVertically(-1)) dragDirection = 1;
            else if (dy < -touchSlop && enableLoadMore && !content.canScrollVertically(1)) dragDirection = -1;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!detectDrag(ev)) return ev.getActionMasked() != MotionEvent.ACTION_UP && content != null;
        float dy = ev.getY() - downY;
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Content moves half the finger distance while the header stays hidden; the library
            // instead drags the header into view as you pull.
            content.setTranslationY(dragDirection > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            content.setTranslationY(0);
            boolean far = Math.abs(dy / 2) >= triggerDistance && ev.getActionMasked() == MotionEvent.ACTION_UP;
            if (far && dragDirection > 0) startRefresh();
            else if (far) startLoadMore();
            dragDirection = 0;
        }
        return true;
    }
}
