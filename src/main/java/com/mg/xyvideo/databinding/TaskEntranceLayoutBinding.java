/*
 * Holds typed references to the views of the task entrance layout, so callers reach each view as a
 * field instead of looking it up by id. The protected constructor can only be called from a
 * subclass. That subclass passes the binding component, root view and local field count on to
 * ViewDataBinding, and passes each view into its own final field. Nothing reassigns the fields
 * afterwards, and the @NonNull marks mean a view must be passed for every one.
 */
package com.mg.xyvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Typed holder for the views of task_entrance_layout. */
public abstract class TaskEntranceLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout flTaskEntrance;

    @NonNull
    public final com.mg.xyvideo.views.CirclePercentView cpv;

    @NonNull
    public final com.airbnb.lottie.LottieAnimationView ivGetGold;

    @NonNull
    public final com.airbnb.lottie.LottieAnimationView ivMakeGold;

    @NonNull
    public final android.widget.ImageView ivTaskEntranceBg;

    @NonNull
    public final android.widget.LinearLayout llTip;

    @NonNull
    public final android.widget.RelativeLayout rlTaskEntranceTip;

    @NonNull
    public final android.widget.RelativeLayout rlTaskProgress;

    @NonNull
    public final android.widget.TextView tvGoldNum;

    @NonNull
    public final android.widget.TextView tvVideoNum;

    /**
     * Arguments are matched by position. ivGetGold and ivMakeGold share a type, as do
     * rlTaskEntranceTip and rlTaskProgress, so swapping either pair still compiles.
     */
    protected TaskEntranceLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flTaskEntrance, com.mg.xyvideo.views.CirclePercentView cpv, com.airbnb.lottie.LottieAnimationView ivGetGold, com.airbnb.lottie.LottieAnimationView ivMakeGold, android.widget.ImageView ivTaskEntranceBg, android.widget.LinearLayout llTip, android.widget.RelativeLayout rlTaskEntranceTip, android.widget.RelativeLayout rlTaskProgress, android.widget.TextView tvGoldNum, android.widget.TextView tvVideoNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flTaskEntrance = flTaskEntrance;
        this.cpv = cpv;
        this.ivGetGold = ivGetGold;
        this.ivMakeGold = ivMakeGold;
        this.ivTaskEntranceBg = ivTaskEntranceBg;
        this.llTip = llTip;
        this.rlTaskEntranceTip = rlTaskEntranceTip;
        this.rlTaskProgress = rlTaskProgress;
        this.tvGoldNum = tvGoldNum;
        this.tvVideoNum = tvVideoNum;
    }
}
