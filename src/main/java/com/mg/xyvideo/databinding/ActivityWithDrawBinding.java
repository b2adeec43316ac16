/*
 * Holds fourteen views of activity_with_draw as final fields. They are a title bar, a layoutNotify
 * row, a marquee, a close icon, two money texts, an amount list, layoutWx and layoutZfb with check
 * icons ivCheckWx and ivCheck, a withdraw button and two prompt texts. The protected constructor
 * stores them once, in the order given. The class has no inflate or bind method, so instances come
 * from a subclass.
 */
package com.mg.xyvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Typed holder for the views of activity_with_draw. */
public abstract class ActivityWithDrawBinding extends ViewDataBinding {
    @NonNull
    public final com.erongdu.wireless.views.appbar.ToolBar titleBar;

    @NonNull
    public final android.widget.LinearLayout layoutNotify;

    /**
     * A MarqueeView from the sunfusheng library, so its text is set through that library's API
     * rather than as a TextView.
     */
    @NonNull
    public final com.sunfusheng.marqueeview.MarqueeView tvMarquee;

    @NonNull
    public final android.widget.ImageView btnClose;

    @NonNull
    public final android.widget.TextView tvMoney;

    @NonNull
    public final android.widget.TextView tvTotalMoney;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvAmount;

    @NonNull
    public final android.widget.LinearLayout layoutWx;

    @NonNull
    public final android.widget.ImageView ivCheckWx;

    @NonNull
    public final android.widget.LinearLayout layoutZfb;

    @NonNull
    public final android.widget.ImageView ivCheck;

    @NonNull
    public final android.widget.TextView btnWithdraw;

    @NonNull
    public final android.widget.TextView tvPrompt;

    @NonNull
    public final android.widget.TextView tvPromptMessage;

    /**
     * Fourteen view arguments map to fields by position, and several share a type (TextView,
     * ImageView, LinearLayout), so a swapped pair would compile and quietly bind the wrong views.
     */
    protected ActivityWithDrawBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, com.erongdu.wireless.views.appbar.ToolBar titleBar, android.widget.LinearLayout layoutNotify, com.sunfusheng.marqueeview.MarqueeView tvMarquee, android.widget.ImageView btnClose, android.widget.TextView tvMoney, android.widget.TextView tvTotalMoney, androidx.recyclerview.widget.RecyclerView rvAmount, android.widget.LinearLayout layoutWx, android.widget.ImageView ivCheckWx, android.widget.LinearLayout layoutZfb, android.widget.ImageView ivCheck, android.widget.TextView btnWithdraw, android.widget.TextView tvPrompt, android.widget.TextView tvPromptMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.layoutNotify = layoutNotify;
        this.tvMarquee = tvMarquee;
        this.btnClose = btnClose;
        this.tvMoney = tvMoney;
        this.tvTotalMoney = tvTotalMoney;
        this.rvAmount = rvAmount;
        this.layoutWx = layoutWx;
        this.ivCheckWx = ivCheckWx;
        this.layoutZfb = layoutZfb;
        this.ivCheck = ivCheck;
        this.btnWithdraw = btnWithdraw;
        this.tvPrompt = tvPrompt;
        this.tvPromptMessage = tvPromptMessage;
    }
}
