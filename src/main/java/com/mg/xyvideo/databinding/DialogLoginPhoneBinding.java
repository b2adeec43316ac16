/*
 * Gives typed access to the seven views of the phone-login dialog: two text inputs, a login row
 * and four text views, including the close control. Every static inflate overload funnels into
 * DataBindingUtil.inflate with R.layout.dialog_login_phone, and every bind overload into
 * ViewDataBinding.bind with that id. The library then builds the concrete binding, which passes
 * the views into the protected constructor below.
 */
package com.mg.xyvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mg.xyvideo.R;

public abstract class DialogLoginPhoneBinding extends ViewDataBinding {
  @NonNull
  public final EditText editCode;

  @NonNull
  public final EditText editPhoneNumber;

  @NonNull
  public final TextView ivClose;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvWxLogo;

  /**
   * Parameters follow the field order of this class. A subclass must pass them in this exact
   * order, because several share the TextView type and a swap would still compile.
   */
  protected DialogLoginPhoneBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText editCode, EditText editPhoneNumber, TextView ivClose,
      LinearLayout llLogin, TextView tvProtocol, TextView tvSendCode, TextView tvWxLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editCode = editCode;
    this.editPhoneNumber = editPhoneNumber;
    this.ivClose = ivClose;
    this.llLogin = llLogin;
    this.tvProtocol = tvProtocol;
    this.tvSendCode = tvSendCode;
    this.tvWxLogo = tvWxLogo;
  }

  @NonNull
  public static DialogLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which stays null until one is registered through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot true, the view is added to root; with false, root only provides layout
    // parameters. Root may be null only when attachToRoot is false.
    return DataBindingUtil.<DialogLoginPhoneBinding>inflate(inflater, R.layout.dialog_login_phone, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with attachToRoot false returns an unattached view, which the caller must add
    // to a dialog or container.
    return DataBindingUtil.<DialogLoginPhoneBinding>inflate(inflater, R.layout.dialog_login_phone, null, false, component);
  }

  public static DialogLoginPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogLoginPhoneBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Succeeds only for a view whose tree came from dialog_login_phone; the layout id selects the
    // binding class the cast expects.
    return (DialogLoginPhoneBinding)bind(component, view, R.layout.dialog_login_phone);
  }
}
