/*
 * Exposes four views of activity_main as final fields: a content frame, an SVGA view, a Lottie
 * view and the bottom navigation. The static inflate and bind methods go through DataBindingUtil
 * with activity_main's layout id. The protected constructor receives the views from a subclass
 * such as ActivityMainBindingImpl.
 */
package com.mg.xyvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mg.xyvideo.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Typed holder for the views of activity_main.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final SVGAImageView likeSvgaView;

  @NonNull
  public final LottieAnimationView lvMakeGold;

  @NonNull
  public final BottomNavigationView mainNavigation;

  /**
   * View arguments arrive in the same order the fields are declared: contentFrame, likeSvgaView,
   * lvMakeGold, mainNavigation.
   */
  protected ActivityMainBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout contentFrame, SVGAImageView likeSvgaView,
      LottieAnimationView lvMakeGold, BottomNavigationView mainNavigation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.likeSvgaView = likeSvgaView;
    this.lvMakeGold = lvMakeGold;
    this.mainNavigation = mainNavigation;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the layout_ attributes on the layout's root are not applied
    // until it is placed in a container.
    return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Lets the caller pick the binding component; the one-argument form passes the default one.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
