package com.mg.xyvideo.views.player;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.mg.xyvideo.module.home.adapter.VideoAdCloseCallback;
import com.mg.xyvideo.module.home.adapter.VideoListAdapter;
import com.mg.xyvideo.module.home.data.VideoBean;
import com.mg.xyvideo.module.smallvideo.ParamsStoreVideo;

import cn.jzvd.JzvdStd;

/**
 * The inline player of a home feed row: it knows its row (video, position, adapter), keeps the
 * video's progress in ParamsStoreVideo, pauses and resumes with the page and tells its controller
 * how playback goes.
 */
public class VideoHomePlayer extends JzvdStd {
    /** What the row does when its video has played to the end. */
    public interface Controller {
        void onComplete();
    }

    /** Covers the player while a full-size ad shows in it. */
    public View mLayoutFullAdRoot;
    private VideoBean videoBean;
    private int position;
    private VideoListAdapter listAdapter;
    private VideoListAdapter.IItemClick itemClick;
    private boolean lock;
    private String from = "";
    private String menuName = "";
    private int source;
    private FragmentActivity activity;
    private VideoAdCloseCallback adCloseCallback;
    private Controller controller;
    private long mSeekBarDuration;
    private boolean pausedByPage;

    public VideoHomePlayer(Context context) {
        super(context);
    }

    public VideoHomePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void a(Context context) {
        super.a(context);
        mLayoutFullAdRoot = new FrameLayout(context);
        mLayoutFullAdRoot.setVisibility(View.GONE);
        addView(mLayoutFullAdRoot, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            if (itemClick != null) itemClick.onItemClick(this);
        });
    }

    public void setVideoBean(VideoBean videoBean, int position) {
        this.videoBean = videoBean;
        this.position = position;
    }

    public VideoBean getVideoBean() {
        return videoBean;
    }

    public int getPosition() {
        return position;
    }

    public void setListAdapter(VideoListAdapter listAdapter) {
        this.listAdapter = listAdapter;
    }

    public VideoListAdapter getListAdapter() {
        return listAdapter;
    }

    public void setItemClick(VideoListAdapter.IItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    /** The position to start from, as saved for this video. */
    public void setDuration(long duration) {
        mSeekBarDuration = duration;
    }

    public long getmSeekBarDuration() {
        return mSeekBarDuration;
    }

    public void setiVideoAdCloseCallback(VideoAdCloseCallback callback) {
        adCloseCallback = callback;
    }

    public void setmController(Controller controller) {
        this.controller = controller;
    }

    public void setDarkProgress(boolean dark) {
        if (bottomProgressBar != null) {
            bottomProgressBar.setProgressTintList(ColorStateList.valueOf(dark ? Color.parseColor("#646464") : Color.parseColor("#FF4A4A")));
        }
    }

    /** Starts the video, from the saved position when there is one. */
    public void startPlay() {
        if (getJzDataSource() != null && mSeekBarDuration > 0) {
            cn.jzvd.JZUtils.a(getContext(), getJzDataSource().a(), mSeekBarDuration);
        }
        startVideo();
    }

    /** The page came back: a video it paused plays on. */
    public void onPageResume() {
        if (pausedByPage && D == STATE_PAUSE) onClickStart();
        pausedByPage = false;
    }

    /** The page left the screen: a playing video pauses. */
    public void onPageStop() {
        if (D == STATE_PLAYING) {
            onClickStart();
            pausedByPage = true;
        }
    }

    public void resetAdState() {
        mLayoutFullAdRoot.setVisibility(View.GONE);
        ((FrameLayout) mLayoutFullAdRoot).removeAllViews();
    }

    /** The player shows no ad of its own that would need resuming. */
    public void resumeAd() {
    }

    @Override
    protected void onProgress(long position, long duration) {
        super.onProgress(position, duration);
        if (videoBean != null) ParamsStoreVideo.saveProgress(String.valueOf(videoBean.getId()), position);
    }

    @Override
    protected void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (videoBean != null) ParamsStoreVideo.saveProgress(String.valueOf(videoBean.getId()), 0);
        if (controller != null) controller.onComplete();
    }
}
