/*
 * Shows a fixed-width reward dialog with a title, a money amount, and close and withdraw buttons,
 * all taken from a Builder. Builder.show creates the dialog, attaches itself and shows the dialog
 * on the builder's activity if that activity is alive. Each button first cancels the dialog and
 * then runs its optional callback, so callers act after the dialog has started closing. A dialog
 * restored without a builder dismisses itself with an unbound view.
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
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.erongdu.wireless.tools.utils.ContextUtils;
import com.erongdu.wireless.tools.utils.DensityUtil;
import com.mg.xyvideo.R;
import com.mg.xyvideo.databinding.DialogLoginSuccessBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Objects;

import loan.BaseApplication;
import loan.dialog.CommonDialog;

public class LoginSuccessDialog extends CommonDialog {

    private DialogLoginSuccessBinding binding;
    /**
     * Set only by Builder.show; it is null after the framework recreates the dialog.
     */
    private Builder mBuilder;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(Objects.requireNonNull(getActivity()), R.style.dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_login_success, container, false);

        // Returning early keeps the lines below from reading a null builder, so no text or
        // listeners are bound.
        if (mBuilder == null) {
            dismissAllowingStateLoss();
            return binding.getRoot();
        }
        binding.tvTitle.setText(mBuilder.mTitle);
        // The money string is shown exactly as given, with no formatting.
        binding.tvMoney.setText(mBuilder.mMoney);
        binding.ivClose.setOnClickListener(view -> {
            clickClose(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        binding.ivGoWithdraw.setOnClickListener(view -> {
            clickGoWithdraw(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        return binding.getRoot();
    }

    /**
     * Skipped when ContextUtils reports the activity as not alive, which leaves the returned
     * dialog unshown.
     */
    public void show(@NonNull FragmentActivity activity) {
        if (ContextUtils.isActivityAlive(activity)) {
            this.show(activity.getSupportFragmentManager(), "LoginSuccessDialog");
        }
    }

    public static class Builder {
        private FragmentActivity mFragmentActivity;
        private String mTitle;
        private String mMoney;
        private View.OnClickListener mWithdraw;
        private View.OnClickListener mClose;

        public Builder(@NonNull FragmentActivity mFragmentActivity) {
            this.mFragmentActivity = mFragmentActivity;
        }

        public Builder setTitle(@NonNull String mTitle) {
            this.mTitle = mTitle;
            return this;
        }

        public Builder setMoney(@NonNull String mMoney) {
            this.mMoney = mMoney;
            return this;
        }

        public Builder setWithdraw(@Nullable View.OnClickListener mWithdraw) {
            this.mWithdraw = mWithdraw;
            return this;
        }

        public Builder setClose(@Nullable View.OnClickListener mClose) {
            this.mClose = mClose;
            return this;
        }

        /**
         * The builder is attached before show so that onCreateView can read it. Each call creates
         * a new dialog.
         */
        public LoginSuccessDialog show() {
            LoginSuccessDialog loginSuccessDialog = new LoginSuccessDialog();
            loginSuccessDialog.mBuilder = this;
            loginSuccessDialog.show(mFragmentActivity);
            return loginSuccessDialog;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // The same 320dp width, content height and half dim as the phone dialog.
                params.width = DensityUtil.dp2px(BaseApplication.getInstance(), 320f);
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.dimAmount = 0.5f;
                window.setAttributes(params);
            }
        }
    }


    /**
     * Cancels before running the callback. With a null callback the button only closes the dialog.
     */
    public void clickGoWithdraw(View view) {
        cancel();
        if (mBuilder != null && mBuilder.mWithdraw != null) {
            mBuilder.mWithdraw.onClick(view);
        }
    }

    /**
     * Same order as the withdraw button: close first, then run the optional callback.
     */
    public void clickClose(View view) {
        cancel();
        if (mBuilder != null && mBuilder.mClose != null) {
            mBuilder.mClose.onClick(view);
        }
    }
}
