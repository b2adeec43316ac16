/*
 * Declares the typed view fields and the bindable comment of the item_comment_list layout. It also
 * gives static inflate and bind entry points that go through DataBindingUtil with the default
 * component, which return the concrete subclass that fills these fields in its constructor.
 */
package com.mg.xyvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mg.xyvideo.R;
import com.mg.xyvideo.model.Comment;
import com.mg.xyvideo.views.LikeView;

/** Typed holder for the views of item_comment_list; the comment variable fills name and content. */
public abstract class ItemCommentListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LikeView likeView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvTime;

  /**
   * Holds whatever setComment last stored, and is null until then; subclasses write it.
   */
  @Bindable
  protected Comment mComment;

  protected ItemCommentListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAvatar, LikeView likeView, TextView tvContent,
      TextView tvName, TextView tvReply, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.likeView = likeView;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvReply = tvReply;
    this.tvTime = tvTime;
  }

  /**
   * The implementation stores the comment, marks it dirty and schedules a rebind.
   */
  public abstract void setComment(@Nullable Comment comment);

  @Nullable
  public Comment getComment() {
    return mComment;
  }

  @NonNull
  public static ItemCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the returned binding's root is not yet added to root, but the
    // parent is still used for layout params.
    return DataBindingUtil.<ItemCommentListBinding>inflate(inflater, R.layout.item_comment_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCommentListBinding bind(@NonNull View view) {
    // Expects the root view of an inflated item_comment_list; the cast assumes bind returns a
    // binding for that layout.
    return (ItemCommentListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_comment_list);
  }
}
