/*
 * Gives typed access to five views of dialog_exit: ad containers held as RelativeLayout and
 * FrameLayout, two more held as plain View, and the tvLook text. The layout can be inflated into a
 * given parent or into none, or an existing view can be bound. All three paths use the default
 * component, and the subclass DialogExitBindingImpl supplies the views.
 */
package com.mg.xyvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mg.xyvideo.R;

/**
 * Typed holder for the views of dialog_exit.
 */
public abstract class DialogExitBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout commonAdRl;

  /**
   * Typed as plain View, so only View methods are reachable without a cast; exitDialogAdRootFl
   * below is the same.
   */
  @NonNull
  public final View detailAdCl;

  @NonNull
  public final View exitDialogAdRootFl;

  @NonNull
  public final FrameLayout gdtNativeUnifiedAdRootFl;

  @NonNull
  public final TextView tvLook;

  protected DialogExitBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout commonAdRl, View detailAdCl, View exitDialogAdRootFl, FrameLayout gdtNativeUnifiedAdRootFl, TextView tvLook) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonAdRl = commonAdRl;
    this.detailAdCl = detailAdCl;
    this.exitDialogAdRootFl = exitDialogAdRootFl;
    this.gdtNativeUnifiedAdRootFl = gdtNativeUnifiedAdRootFl;
    this.tvLook = tvLook;
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // params and the caller adds the view.
    return DataBindingUtil.<DialogExitBinding>inflate(inflater, R.layout.dialog_exit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.<DialogExitBinding>inflate(inflater, R.layout.dialog_exit, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogExitBinding bind(@NonNull View view) {
    return (DialogExitBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_exit);
  }
}
