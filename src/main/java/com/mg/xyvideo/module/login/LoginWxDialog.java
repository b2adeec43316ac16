/*
 * Shows a login prompt that offers two login choices and a protocol link, configured entirely
 * through the nested Builder. A caller fills a Builder with title, info text, source and two click
 * listeners, then calls Builder.show, which creates the fragment, hands it the builder and shows
 * it only while the activity is alive. onCreateView reads the builder to fill the views and wire
 * the clicks, and onStart then sizes the window. The builder is the dialog's only source of
 * content, so a dialog without one dismisses itself.
 */
package com.mg.xyvideo.module.login;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.erongdu.wireless.tools.utils.ContextUtils;
import com.erongdu.wireless.tools.utils.DensityUtil;
import com.mg.xyvideo.R;
import com.mg.xyvideo.databinding.DialogLoginWxBinding;
import com.mg.xyvideo.point.PopwindowLoginBuilder;
import com.mg.xyvideo.utils.ViewExtensionKt;
import com.mg.xyvideo.webview.WebViewAct;

import java.util.Objects;

import loan.BaseApplication;
import loan.dialog.CommonDialog;

public class LoginWxDialog extends CommonDialog {
    /**
     * Set in onCreateView and used to reach every view of the layout.
     */
    private DialogLoginWxBinding binding;
    /**
     * Assigned only by Builder.show, so a dialog the fragment manager recreates by itself has no
     * builder.
     */
    private Builder mBuilder;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireNonNull throws if the fragment is not attached to an activity when the dialog is
        // built.
        Dialog dialog = new Dialog(Objects.requireNonNull(getActivity()), R.style.dialog);
        // A touch outside does not close the dialog, but setCancelable(true) still lets the back
        // key cancel it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated before the builder check so onCreateView still returns a view when the dialog
        // is about to dismiss itself.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_login_wx, container, false);
        if (mBuilder == null) {
            dismissAllowingStateLoss();
            return binding.getRoot();
        }
        binding.tvTitle.setText(mBuilder.mTitle);
        // The builder's info text is drawn with its marked parts in the theme colour, using the
        // same marker argument as the protocol text below.
        ViewExtensionKt.setHighlightText(binding.tvInfo, mBuilder.mInfo, ContextCompat.getColor(getContext(),R.color.color_theme),"<em>&</em>");
        binding.ivClose.setOnClickListener(v -> {
            PopwindowLoginBuilder loginBuilder=new PopwindowLoginBuilder();
            // The close is reported with the builder's source before the dialog is cancelled.
            loginBuilder.withTypeAndSource(3,mBuilder.mSource).report();
            cancel();
        });
        // Both login rows delegate to the public click methods, which differ in whether the
        // listener runs before or after cancel().
        binding.llWxLogin.setOnClickListener(v -> {
            clickWxLogin(v);
        });
        binding.tvProtocol.setOnClickListener(v -> {
            // Opens the user agreement from string resources; the dialog stays open behind it.
            startActivity(WebViewAct.newIntent(getActivity(), getString(R.string.protocol_url), getString(R.string.user_agreement),null,null));
        });
        binding.tvPhoneLogin.setOnClickListener(v -> {
            clickPhoneLogin(v);
        });

        // The protocol text is set in code, so it replaces any text the layout gives this view.
        ViewExtensionKt.setHighlightText(binding.tvProtocol, "登录即表示同意《<em>用户协议</em>》和《<em>隐私政策</em>》",
                ContextCompat.getColor(getContext(),R.color.color_theme),"<em>&</em>");

        return binding.getRoot();
    }

    public void show(@NonNull FragmentActivity fragmentActivity) {
        // Nothing is shown when the activity is not alive, so Builder.show can return a dialog
        // that never appeared.
        if (ContextUtils.isActivityAlive(fragmentActivity)) {
            show(fragmentActivity.getSupportFragmentManager(), "LoginWxDialog");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are applied here, once the dialog and its window exist.
        final Dialog dialog = getDialog();
        if (dialog != null) {
            final Window w = dialog.getWindow();
            if (w != null) {
                final WindowManager.LayoutParams lp = w.getAttributes();
                // A fixed 320 dp width, converted to pixels; on a 3.0-density screen that is about
                // 960 px.
                lp.width = DensityUtil.dp2px(BaseApplication.getAppContext(), 320f);
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.dimAmount = 0.5f;
                w.setAttributes(lp);
            }
        }
    }

    public static class Builder {
        private String mTitle;
        private String mInfo;
        private FragmentActivity mFragmentActivity;
        private View.OnClickListener mWxLogin;
        private View.OnClickListener mPhoneLogin;
        private String mSource;

        /**
         * The activity is required up front because show() needs its fragment manager.
         */
        public Builder(@NonNull FragmentActivity activity) {
            mFragmentActivity = activity;
        }

        public Builder setTitle(@NonNull String title) {
            mTitle = title;
            return this;
        }

        public Builder setInfo(@NonNull String info) {
            mInfo = info;
            return this;
        }

        public Builder setSource(@NonNull String source) {
            mSource = source;
            return this;
        }

        /**
         * A null listener means the button only closes the dialog.
         */
        public Builder setWxLogin(@Nullable View.OnClickListener listener) {
            mWxLogin = listener;
            return this;
        }

        public Builder setPhoneLogin(@Nullable View.OnClickListener listener) {
            mPhoneLogin = listener;
            return this;
        }


        /**
         * Each call builds a new dialog that holds this builder by reference; listeners are read
         * at click time, so later setter calls on this builder still affect clicks.
         */
        public LoginWxDialog show() {
            LoginWxDialog dialogFragment = new LoginWxDialog();
            dialogFragment.mBuilder = this;
            dialogFragment.show(mFragmentActivity);
            return dialogFragment;
        }

    }

    /**
     * The phone listener runs first and the dialog is cancelled afterwards, even when no listener
     * is set.
     */
    public void clickPhoneLogin(View v) {
        if (mBuilder != null && mBuilder.mPhoneLogin != null) {
            mBuilder.mPhoneLogin.onClick(v);
        }
        cancel();
    }



    /**
     * Unlike the phone path, the dialog is cancelled before the listener runs.
     */
    public void clickWxLogin(View v) {
        cancel();
        if (mBuilder != null && mBuilder.mWxLogin != null) {
            mBuilder.mWxLogin.onClick(v);
        }
    }



}
