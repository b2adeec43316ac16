/*
 * Declares typed fields for nineteen views of the item_video_home_ad layout, plus static inflate
 * and bind entry points that go through DataBindingUtil with the default component. The object
 * returned is the concrete subclass, which fills these fields from the inflated tree. Every field
 * is final and set once in the constructor, so callers read views straight from the binding
 * instead of searching by id.
 */
package com.mg.xyvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mg.xyvideo.R;

/**
 * Typed holder for the views of item_video_home_ad.
 */
public abstract class ItemVideoHomeAdBinding extends ViewDataBinding {
  /**
   * Typed only as View, as are ivAdMask and line, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final android.view.View imgDarkAlpha;

  @NonNull
  public final android.widget.FrameLayout itemHyrainbowAdFl;

  /**
   * A container type from the point package. The field type must match the class the layout
   * declares, or the cast in the subclass constructor fails.
   */
  @NonNull
  public final com.mg.xyvideo.point.PointFrameLayout itemVideoHomeGdtNativeUnifiedAdRootFl;

  @NonNull
  public final android.widget.ImageView ivAction;

  @NonNull
  public final android.widget.ImageView ivAdLogo;

  @NonNull
  public final android.view.View ivAdMask;

  @NonNull
  public final android.widget.ImageView ivAdStart;

  @NonNull
  public final android.widget.ImageView ivLookNum;

  @NonNull
  public final android.widget.ImageView ivVideoMore;

  @NonNull
  public final android.widget.LinearLayout layoutAction;

  @NonNull
  public final com.mg.xyvideo.point.PointRelativeLayout layoutAd;

  @NonNull
  public final android.widget.LinearLayout layoutBottom;

  @NonNull
  public final android.widget.LinearLayout layoutToDetail;

  @NonNull
  public final android.view.View line;

  @NonNull
  public final android.widget.TextView tvAction;

  @NonNull
  public final android.widget.TextView tvAdTitle;

  @NonNull
  public final android.widget.TextView tvHyrainbowAdTitle;

  @NonNull
  public final android.widget.TextView tvLookNum;

  @NonNull
  public final android.widget.TextView tvTime;

  /**
   * Parameters follow the field order, and the subclass passes views in exactly this sequence.
   * Inserting a parameter therefore means shifting every later argument there too.
   */
  protected ItemVideoHomeAdBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.view.View imgDarkAlpha, android.widget.FrameLayout itemHyrainbowAdFl, com.mg.xyvideo.point.PointFrameLayout itemVideoHomeGdtNativeUnifiedAdRootFl, android.widget.ImageView ivAction, android.widget.ImageView ivAdLogo, android.view.View ivAdMask, android.widget.ImageView ivAdStart, android.widget.ImageView ivLookNum, android.widget.ImageView ivVideoMore, android.widget.LinearLayout layoutAction, com.mg.xyvideo.point.PointRelativeLayout layoutAd, android.widget.LinearLayout layoutBottom, android.widget.LinearLayout layoutToDetail, android.view.View line, android.widget.TextView tvAction, android.widget.TextView tvAdTitle, android.widget.TextView tvHyrainbowAdTitle, android.widget.TextView tvLookNum, android.widget.TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgDarkAlpha = imgDarkAlpha;
    this.itemHyrainbowAdFl = itemHyrainbowAdFl;
    this.itemVideoHomeGdtNativeUnifiedAdRootFl = itemVideoHomeGdtNativeUnifiedAdRootFl;
    this.ivAction = ivAction;
    this.ivAdLogo = ivAdLogo;
    this.ivAdMask = ivAdMask;
    this.ivAdStart = ivAdStart;
    this.ivLookNum = ivLookNum;
    this.ivVideoMore = ivVideoMore;
    this.layoutAction = layoutAction;
    this.layoutAd = layoutAd;
    this.layoutBottom = layoutBottom;
    this.layoutToDetail = layoutToDetail;
    this.line = line;
    this.tvAction = tvAction;
    this.tvAdTitle = tvAdTitle;
    this.tvHyrainbowAdTitle = tvHyrainbowAdTitle;
    this.tvLookNum = tvLookNum;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemVideoHomeAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The three-argument form lets the caller choose a parent for layout params and decide whether
    // to attach.
    return DataBindingUtil.<ItemVideoHomeAdBinding>inflate(inflater, R.layout.item_video_home_ad, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVideoHomeAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout root gets no parent layout params until a container adds it.
    return DataBindingUtil.<ItemVideoHomeAdBinding>inflate(inflater, R.layout.item_video_home_ad, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemVideoHomeAdBinding bind(@NonNull View view) {
    // Expects the root view of an item_video_home_ad layout; the cast assumes bind returns that
    // binding type.
    return (ItemVideoHomeAdBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_video_home_ad);
  }
}
