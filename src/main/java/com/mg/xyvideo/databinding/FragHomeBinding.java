/*
 * Gives typed access to seventeen views of frag_home. They include tabLayout and viewPager, search
 * and channel icons, an ad container with ivAdClose and adCloseLayout, and a task entrance frame.
 * They also include permissionTipLayout and teensTipLayout, with their open texts and close icons.
 * inflate builds the layout through DataBindingUtil with or without a parent, and bind wraps an
 * existing view. The protected constructor stores the views a subclass passes in.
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
 * Typed holder for the views of frag_home.
 */
public abstract class FragHomeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout adCloseLayout;

  @NonNull
  public final android.widget.FrameLayout adContainer;

  /**
   * HotWordView is one of the app's own view classes, so its own API is available without a cast.
   */
  @NonNull
  public final com.mg.xyvideo.views.HotWordView hotWordView;

  @NonNull
  public final android.widget.ImageView ivAdClose;

  @NonNull
  public final android.widget.ImageView ivAddChannel;

  @NonNull
  public final android.widget.ImageView ivPermissionClose;

  @NonNull
  public final android.widget.ImageView ivSearch;

  @NonNull
  public final android.widget.ImageView ivTeensTipClose;

  @NonNull
  public final android.widget.LinearLayout permissionTipLayout;

  @NonNull
  public final android.widget.LinearLayout searchLayout;

  /**
   * TabLayout and viewPager are held as separate fields; nothing in this class links them, so
   * callers must connect the two.
   */
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final android.widget.FrameLayout taskEntranceContainer;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout teensTipLayout;

  @NonNull
  public final android.widget.LinearLayout topLayout;

  @NonNull
  public final android.widget.TextView tvPermissionOpen;

  @NonNull
  public final android.widget.TextView tvTeensOpen;

  /**
   * The androidx ViewPager, not ViewPager2, so it is driven by a PagerAdapter.
   */
  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  /**
   * Seventeen view arguments in field order. Many share a type: five ImageViews, three
   * FrameLayouts, three LinearLayouts and two TextViews. The compiler cannot catch a swap within a
   * type, so keep the order exact.
   */
  protected FragHomeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout adCloseLayout, android.widget.FrameLayout adContainer, com.mg.xyvideo.views.HotWordView hotWordView, android.widget.ImageView ivAdClose, android.widget.ImageView ivAddChannel, android.widget.ImageView ivPermissionClose, android.widget.ImageView ivSearch, android.widget.ImageView ivTeensTipClose, android.widget.LinearLayout permissionTipLayout, android.widget.LinearLayout searchLayout, com.google.android.material.tabs.TabLayout tabLayout, android.widget.FrameLayout taskEntranceContainer, androidx.constraintlayout.widget.ConstraintLayout teensTipLayout, android.widget.LinearLayout topLayout, android.widget.TextView tvPermissionOpen, android.widget.TextView tvTeensOpen, androidx.viewpager.widget.ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adCloseLayout = adCloseLayout;
    this.adContainer = adContainer;
    this.hotWordView = hotWordView;
    this.ivAdClose = ivAdClose;
    this.ivAddChannel = ivAddChannel;
    this.ivPermissionClose = ivPermissionClose;
    this.ivSearch = ivSearch;
    this.ivTeensTipClose = ivTeensTipClose;
    this.permissionTipLayout = permissionTipLayout;
    this.searchLayout = searchLayout;
    this.tabLayout = tabLayout;
    this.taskEntranceContainer = taskEntranceContainer;
    this.teensTipLayout = teensTipLayout;
    this.topLayout = topLayout;
    this.tvPermissionOpen = tvPermissionOpen;
    this.tvTeensOpen = tvTeensOpen;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the view to root; false lets root supply only layout params, leaving
    // the caller to add it.
    return DataBindingUtil.<FragHomeBinding>inflate(inflater, R.layout.frag_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the layout_ attributes on frag_home's root are not applied on inflate.
    return DataBindingUtil.<FragHomeBinding>inflate(inflater, R.layout.frag_home, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragHomeBinding bind(@NonNull View view) {
    return (FragHomeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.frag_home);
  }
}
