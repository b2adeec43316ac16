/*
 * Holds four views of dialog_bind_wx, a button, two images and a content text, in final fields set
 * once by the protected constructor.
 */
package com.mg.xyvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Typed holder for the views of dialog_bind_wx. */
public abstract class DialogBindWxBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnBind;

    @NonNull
    public final android.widget.ImageView ivClose;

    @NonNull
    public final android.widget.ImageView ivIcon;

    @NonNull
    public final android.widget.TextView tvContent;

    /**
     * ivClose and ivIcon share the ImageView type, so swapping those two arguments would compile
     * and bind them crosswise.
     */
    protected DialogBindWxBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnBind, android.widget.ImageView ivClose, android.widget.ImageView ivIcon, android.widget.TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBind = btnBind;
        this.ivClose = ivClose;
        this.ivIcon = ivIcon;
        this.tvContent = tvContent;
    }
}
