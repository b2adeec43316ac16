/*
 * Holds typed references to the four views of the home red-packet dialog layout, plus static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * inflate overload ends in DataBindingUtil.inflate with R.layout.dialog_home_red_packet, and every
 * bind overload ends in ViewDataBinding.bind with the same layout id. The concrete binding the
 * library picks for that layout fills these fields through the protected constructor.
 */
package com.mg.xyvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mg.xyvideo.R;
import com.mg.xyvideo.module.task.view.TaskBtnView;

public abstract class DialogHomeRedPacketBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TaskBtnView imvGetBtn;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRedPacket;

  /**
   * Subclasses hand over each view already cast to its type. _localFieldCount goes straight to
   * ViewDataBinding as the number of observable fields this binding listens to.
   */
  protected DialogHomeRedPacketBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView animationView, TaskBtnView imvGetBtn, ImageView ivClose,
      ImageView ivRedPacket) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.imvGetBtn = imvGetBtn;
    this.ivClose = ivClose;
    this.ivRedPacket = ivRedPacket;
  }

  @NonNull
  public static DialogHomeRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, which is null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogHomeRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // Follows LayoutInflater rules: with attachToRoot false, root only supplies layout parameters;
    // with true, the inflated view is also added to root.
    return DataBindingUtil.<DialogHomeRedPacketBinding>inflate(inflater, R.layout.dialog_home_red_packet, root, attachToRoot, component);
  }

  @NonNull
  public static DialogHomeRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogHomeRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Uses a null parent and attachToRoot false, so the view comes back detached and without
    // parent-derived layout parameters.
    return DataBindingUtil.<DialogHomeRedPacketBinding>inflate(inflater, R.layout.dialog_home_red_packet, null, false, component);
  }

  public static DialogHomeRedPacketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogHomeRedPacketBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast holds only when the view was inflated from dialog_home_red_packet, since the layout
    // id decides which concrete binding class is built.
    return (DialogHomeRedPacketBinding)bind(component, view, R.layout.dialog_home_red_packet);
  }
}
