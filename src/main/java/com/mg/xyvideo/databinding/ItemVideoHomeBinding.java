/*
 * Declares typed fields for twenty-four views of the item_video_home layout, including a
 * VideoHomePlayer and a nested RecyclerView. It also gives static inflate and bind entry points
 * that go through DataBindingUtil with the default component. The object returned is the concrete
 * subclass, which fills every field once in its constructor from a single walk of the inflated
 * tree. Callers reach views through these final fields instead of looking them up by id.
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
 * Typed holder for the views of item_video_home.
 */
public abstract class ItemVideoHomeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout groupItemVideoList;

  /**
   * Typed only as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final android.view.View imgDarkAlpha;

  @NonNull
  public final android.widget.FrameLayout itemBottomBannerAdGroup;

  @NonNull
  public final android.widget.ImageView ivLookNum;

  @NonNull
  public final android.widget.ImageView ivVideoComment;

  @NonNull
  public final android.widget.ImageView ivVideoListTitle;

  @NonNull
  public final android.widget.ImageView ivVideoMore;

  @NonNull
  public final android.widget.ImageView ivVideoPraise;

  @NonNull
  public final android.widget.ImageView ivWechatShare;

  @NonNull
  public final android.widget.LinearLayout layoutBottom;

  @NonNull
  public final android.widget.LinearLayout layoutToDetail;

  @NonNull
  public final android.widget.LinearLayout llLookNum;

  @NonNull
  public final android.widget.LinearLayout llVideoComment;

  @NonNull
  public final android.widget.LinearLayout llVideoListTitle;

  @NonNull
  public final android.widget.LinearLayout llVideoPraise;

  @NonNull
  public final android.widget.RelativeLayout mainVideoItemBottomAdRootRl;

  /**
   * A player view from the views.player package. Its type must match the class the layout
   * declares, or building the binding fails on the cast.
   */
  @NonNull
  public final com.mg.xyvideo.views.player.VideoHomePlayer player;

  /**
   * A RecyclerView inside the item; this class assigns it no adapter or layout manager.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvItemVideoList;

  @NonNull
  public final android.widget.TextView tvLookNum;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvVideoComment;

  @NonNull
  public final android.widget.TextView tvVideoListTitle;

  @NonNull
  public final android.widget.TextView tvVideoMore;

  @NonNull
  public final android.widget.TextView tvVideoPraise;

  /**
   * Arguments arrive in field order, and the subclass passes slots 1 to 24 in this same sequence.
   * Reordering these parameters therefore means reordering those casts too.
   */
  protected ItemVideoHomeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout groupItemVideoList, android.view.View imgDarkAlpha, android.widget.FrameLayout itemBottomBannerAdGroup, android.widget.ImageView ivLookNum, android.widget.ImageView ivVideoComment, android.widget.ImageView ivVideoListTitle, android.widget.ImageView ivVideoMore, android.widget.ImageView ivVideoPraise, android.widget.ImageView ivWechatShare, android.widget.LinearLayout layoutBottom, android.widget.LinearLayout layoutToDetail, android.widget.LinearLayout llLookNum, android.widget.LinearLayout llVideoComment, android.widget.LinearLayout llVideoListTitle, android.widget.LinearLayout llVideoPraise, android.widget.RelativeLayout mainVideoItemBottomAdRootRl, com.mg.xyvideo.views.player.VideoHomePlayer player, androidx.recyclerview.widget.RecyclerView rvItemVideoList, android.widget.TextView tvLookNum, android.widget.TextView tvTime, android.widget.TextView tvVideoComment, android.widget.TextView tvVideoListTitle, android.widget.TextView tvVideoMore, android.widget.TextView tvVideoPraise) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupItemVideoList = groupItemVideoList;
    this.imgDarkAlpha = imgDarkAlpha;
    this.itemBottomBannerAdGroup = itemBottomBannerAdGroup;
    this.ivLookNum = ivLookNum;
    this.ivVideoComment = ivVideoComment;
    this.ivVideoListTitle = ivVideoListTitle;
    this.ivVideoMore = ivVideoMore;
    this.ivVideoPraise = ivVideoPraise;
    this.ivWechatShare = ivWechatShare;
    this.layoutBottom = layoutBottom;
    this.layoutToDetail = layoutToDetail;
    this.llLookNum = llLookNum;
    this.llVideoComment = llVideoComment;
    this.llVideoListTitle = llVideoListTitle;
    this.llVideoPraise = llVideoPraise;
    this.mainVideoItemBottomAdRootRl = mainVideoItemBottomAdRootRl;
    this.player = player;
    this.rvItemVideoList = rvItemVideoList;
    this.tvLookNum = tvLookNum;
    this.tvTime = tvTime;
    this.tvVideoComment = tvVideoComment;
    this.tvVideoListTitle = tvVideoListTitle;
    this.tvVideoMore = tvVideoMore;
    this.tvVideoPraise = tvVideoPraise;
  }

  @NonNull
  public static ItemVideoHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Pass attachToRoot false when the parent adds the view itself, as RecyclerView requires; the
    // parent still supplies layout params.
    return DataBindingUtil.<ItemVideoHomeBinding>inflate(inflater, R.layout.item_video_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVideoHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the root are not applied until a container adds
    // the view.
    return DataBindingUtil.<ItemVideoHomeBinding>inflate(inflater, R.layout.item_video_home, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemVideoHomeBinding bind(@NonNull View view) {
    // Expects the root view of an item_video_home layout; the cast assumes bind returns that
    // binding type.
    return (ItemVideoHomeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_video_home);
  }
}
