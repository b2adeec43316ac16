/*
 * Gives code typed access to four views of activity_album without lookups by id. inflate builds
 * the layout through DataBindingUtil with the default component, and bind wraps a view already
 * inflated from that layout. The protected constructor takes the views from a subclass, such as
 * ActivityAlbumBindingImpl in this document, and stores them in final fields that are set once.
 */
package com.mg.xyvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.erongdu.wireless.views.appbar.ToolBar;
import com.mg.xyvideo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** Typed holder for the views of activity_album: title bar, loading animation, refresh layout and its list. */
public abstract class ActivityAlbumBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ToolBar titleBar;

  /**
   * Subclasses pass the views they found here, one per field, and _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected ActivityAlbumBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView loadingView, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, ToolBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false, so the returned root is detached and the caller must set
    // it as content view or add it to a container.
    return DataBindingUtil.<ActivityAlbumBinding>inflate(inflater, R.layout.activity_album, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAlbumBinding bind(@NonNull View view) {
    // Uses the same default component as inflate, so both paths build bindings the same way.
    return (ActivityAlbumBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_album);
  }
}
