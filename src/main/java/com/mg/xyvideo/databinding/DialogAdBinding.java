/*
 * Holds nine views of dialog_ad in final fields: flAnimContainer, a close icon, four TextViews and
 * three ad containers (detailAdCl, commonAdRl, gdtNativeUnifiedAdRootFl). The protected
 * constructor sets them once; no inflate or bind helper is declared here.
 */
package com.mg.xyvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Typed holder for the views of dialog_ad. */
public abstract class DialogAdBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout flAnimContainer;

    @NonNull
    public final android.widget.ImageView ivClose;

    @NonNull
    public final android.widget.TextView tvCoinTitle;

    @NonNull
    public final android.widget.TextView tvCoinNum;

    @NonNull
    public final android.widget.TextView tvWithTitle;

    @NonNull
    public final android.widget.TextView tvClick;

    /**
     * detailAdCl is a FrameLayout here, but the field with the same name in DialogExitBinding is a
     * plain View, so code shared by the two dialogs cannot assume one type.
     */
    @NonNull
    public final android.widget.FrameLayout detailAdCl;

    @NonNull
    public final android.widget.RelativeLayout commonAdRl;

    @NonNull
    public final android.widget.FrameLayout gdtNativeUnifiedAdRootFl;

    /**
     * Four TextViews come in a row (tvCoinTitle, tvCoinNum, tvWithTitle, tvClick), so swapping
     * their argument order would compile and go unnoticed.
     */
    protected DialogAdBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flAnimContainer, android.widget.ImageView ivClose, android.widget.TextView tvCoinTitle, android.widget.TextView tvCoinNum, android.widget.TextView tvWithTitle, android.widget.TextView tvClick, android.widget.FrameLayout detailAdCl, android.widget.RelativeLayout commonAdRl, android.widget.FrameLayout gdtNativeUnifiedAdRootFl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flAnimContainer = flAnimContainer;
        this.ivClose = ivClose;
        this.tvCoinTitle = tvCoinTitle;
        this.tvCoinNum = tvCoinNum;
        this.tvWithTitle = tvWithTitle;
        this.tvClick = tvClick;
        this.detailAdCl = detailAdCl;
        this.commonAdRl = commonAdRl;
        this.gdtNativeUnifiedAdRootFl = gdtNativeUnifiedAdRootFl;
    }
}
