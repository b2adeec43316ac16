/*
 * Holds four views of frag_alubm in final fields: a Lottie view, a RecyclerView, a
 * SmartRefreshLayout and viewState, typed as plain View. No inflate is declared; bind wraps a view
 * already inflated from frag_alubm, using a component the caller chooses.
 */
package com.mg.xyvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.mg.xyvideo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Typed holder for the views of frag_alubm.
 */
public abstract class FragAlubmBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Plain View type, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View viewState;

  protected FragAlubmBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView lottieAnimationView, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, View viewState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lottieAnimationView = lottieAnimationView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.viewState = viewState;
  }

  public static FragAlubmBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The caller's component, which may be null, goes straight to ViewDataBinding.bind with
    // frag_alubm's layout id.
    return (FragAlubmBinding)bind(component, view, R.layout.frag_alubm);
  }
}
