/*
 * Exposes the four views of the login-success dialog (a close image, a withdraw image, and money
 * and title text) and the static ways to obtain them. The inflate overloads pass
 * R.layout.dialog_login_success to DataBindingUtil.inflate; the bind overloads pass it to
 * ViewDataBinding.bind. The concrete binding created for that layout supplies the views through
 * the protected constructor.
 */
package com.mg.xyvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mg.xyvideo.R;

public abstract class DialogLoginSuccessBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGoWithdraw;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views arrive in field order, already cast; _localFieldCount is passed unchanged to
   * ViewDataBinding.
   */
  protected DialogLoginSuccessBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, ImageView ivGoWithdraw, TextView tvMoney,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivGoWithdraw = ivGoWithdraw;
    this.tvMoney = tvMoney;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogLoginSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, which is null unless it has been set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLoginSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // attachToRoot true adds the inflated view to root; false only borrows root's layout
    // parameters, or none when root is null.
    return DataBindingUtil.<DialogLoginSuccessBinding>inflate(inflater, R.layout.dialog_login_success, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLoginSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLoginSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attaching, leaving the caller to place the returned root
    // view.
    return DataBindingUtil.<DialogLoginSuccessBinding>inflate(inflater, R.layout.dialog_login_success, null, false, component);
  }

  public static DialogLoginSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogLoginSuccessBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Works only on a view inflated from dialog_login_success; any other layout yields a binding
    // of a different class, and the cast fails.
    return (DialogLoginSuccessBinding)bind(component, view, R.layout.dialog_login_success);
  }
}
