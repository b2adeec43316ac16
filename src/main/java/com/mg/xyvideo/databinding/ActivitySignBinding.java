/*
 * Holds six views of activity_sign in final fields, which the protected constructor sets once from
 * a subclass; this class declares no inflate or bind helper.
 */
package com.mg.xyvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Typed holder for the views of activity_sign. */
public abstract class ActivitySignBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout layoutTitle;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvSign;

    @NonNull
    public final android.widget.TextView btnSign;

    /**
     * Typed as the app's own SwitchButton, so callers reach its methods without a cast.
     */
    @NonNull
    public final com.mg.xyvideo.views.SwitchButton sbSign;

    @NonNull
    public final android.widget.ImageView ivSignGetGold;

    /**
     * Arguments follow the field order: layoutTitle, ivBack, rvSign, btnSign, sbSign,
     * ivSignGetGold.
     */
    protected ActivitySignBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout layoutTitle, android.widget.ImageView ivBack, androidx.recyclerview.widget.RecyclerView rvSign, android.widget.TextView btnSign, com.mg.xyvideo.views.SwitchButton sbSign, android.widget.ImageView ivSignGetGold) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutTitle = layoutTitle;
        this.ivBack = ivBack;
        this.rvSign = rvSign;
        this.btnSign = btnSign;
        this.sbSign = sbSign;
        this.ivSignGetGold = ivSignGetGold;
    }
}
