/*
 * Provides typed fields for the six views of the WeChat-login dialog: a close control, a login row
 * and four text views. Callers get an instance through the static inflate overloads, which pass
 * R.layout.dialog_login_wx to DataBindingUtil.inflate, or through bind on an existing view. The
 * concrete binding for that layout then fills the fields through the protected constructor.
 */
package com.mg.xyvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mg.xyvideo.R;

public abstract class DialogLoginWxBinding extends ViewDataBinding {
  @NonNull
  public final TextView ivClose;

  @NonNull
  public final LinearLayout llWxLogin;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvPhoneLogin;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views come in this class's field order; several are TextViews, so a misordered call would
   * still compile and swap the views silently.
   */
  protected DialogLoginWxBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView ivClose, LinearLayout llWxLogin, TextView tvInfo,
      TextView tvPhoneLogin, TextView tvProtocol, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llWxLogin = llWxLogin;
    this.tvInfo = tvInfo;
    this.tvPhoneLogin = tvPhoneLogin;
    this.tvProtocol = tvProtocol;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogLoginWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component, which is null when none has been registered through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLoginWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // Follows LayoutInflater: attachToRoot true adds the view to root; false only uses root for
    // layout parameters.
    return DataBindingUtil.<DialogLoginWxBinding>inflate(inflater, R.layout.dialog_login_wx, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLoginWxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLoginWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and no attaching: the root view comes back free and without parent-derived layout
    // parameters.
    return DataBindingUtil.<DialogLoginWxBinding>inflate(inflater, R.layout.dialog_login_wx, null, false, component);
  }

  public static DialogLoginWxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogLoginWxBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id selects the binding class; the cast succeeds only for a view inflated from
    // dialog_login_wx.
    return (DialogLoginWxBinding)bind(component, view, R.layout.dialog_login_wx);
  }
}
