/*
 * Declares typed fields for four views of the item_layout_ad layout. It also gives static inflate
 * and bind entry points that go through DataBindingUtil with the default component.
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
 * Typed holder for the views of item_layout_ad.
 */
public abstract class ItemLayoutAdBinding extends ViewDataBinding {
  @NonNull
  public final TextView adClickView;

  @NonNull
  public final RelativeLayout commonAdRl;

  /**
   * Typed only as View, so callers that need a specific layout class must cast it.
   */
  @NonNull
  public final View detailAdCl;

  @NonNull
  public final FrameLayout gdtNativeUnifiedAdRootFl;

  protected ItemLayoutAdBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView adClickView, RelativeLayout commonAdRl, View detailAdCl, FrameLayout gdtNativeUnifiedAdRootFl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adClickView = adClickView;
    this.commonAdRl = commonAdRl;
    this.detailAdCl = detailAdCl;
    this.gdtNativeUnifiedAdRootFl = gdtNativeUnifiedAdRootFl;
  }

  @NonNull
  public static ItemLayoutAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.<ItemLayoutAdBinding>inflate(inflater, R.layout.item_layout_ad, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLayoutAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so layout params declared on the root are not
    // applied until a container adds the view.
    return DataBindingUtil.<ItemLayoutAdBinding>inflate(inflater, R.layout.item_layout_ad, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemLayoutAdBinding bind(@NonNull View view) {
    // Expects the root view of an item_layout_ad layout; the cast assumes bind returns that
    // binding type.
    return (ItemLayoutAdBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_layout_ad);
  }
}
