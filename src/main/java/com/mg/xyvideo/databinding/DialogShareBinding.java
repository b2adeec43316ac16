/*
 * Gives typed access to nine views of dialog_share: the ConstraintLayout rootLayout, six
 * ImageViews and two TextViews. The single factory inflates with a caller-chosen parent and attach
 * flag through the default component. No bind method is declared here, and the protected
 * constructor takes the views from a subclass.
 */
package com.mg.xyvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mg.xyvideo.R;

/**
 * Typed holder for the views of dialog_share, the share sheet.
 */
public abstract class DialogShareBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivGround;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivQqSpace;

  @NonNull
  public final ImageView ivSms;

  @NonNull
  public final ImageView ivWeibo;

  @NonNull
  public final ImageView ivWx;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvShareTip;

  /**
   * Six ImageView arguments sit together, so a swap compiles and wires the wrong icon; follow the
   * field order exactly.
   */
  protected DialogShareBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, ImageView ivGround, ImageView ivQq,
      ImageView ivQqSpace, ImageView ivSms, ImageView ivWeibo, ImageView ivWx, TextView tvCancel,
      TextView tvShareTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.ivGround = ivGround;
    this.ivQq = ivQq;
    this.ivQqSpace = ivQqSpace;
    this.ivSms = ivSms;
    this.ivWeibo = ivWeibo;
    this.ivWx = ivWx;
    this.tvCancel = tvCancel;
    this.tvShareTip = tvShareTip;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the sheet to root; false uses root for layout params only, and the
    // caller must add the view itself.
    return DataBindingUtil.<DialogShareBinding>inflate(inflater, R.layout.dialog_share, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
