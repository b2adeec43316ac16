/*
 * Shows a fixed-size dialog with a red-packet image loaded from a URL and a playing animation. The
 * dialog is created through Builder.build, which attaches the builder's image URL and click
 * callback and shows it at once. Tapping the image cancels the dialog, stops the animation and
 * then calls the callback, while the close icon only cancels. Without a builder, as when the
 * system recreates the fragment, it dismisses itself.
 */
package com.mg.xyvideo.module.home;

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

import com.bumptech.glide.Glide;
import com.erongdu.wireless.tools.utils.ContextUtils;
import com.erongdu.wireless.tools.utils.DensityUtil;
import com.mg.xyvideo.R;
import com.mg.xyvideo.databinding.DialogHomeRedPacketBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Objects;

import loan.BaseApplication;
import loan.dialog.CommonDialog;

public class HomeRedPacketDialog extends CommonDialog {

    /**
     * Inflated in onCreateView. handleConfirm reads it to stop the animation.
     */
    private DialogHomeRedPacketBinding binding;
    /**
     * Set only by Builder.build. A system-recreated instance has it null.
     */
    private Builder builder;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Throws if the fragment is not attached to an activity.
        Dialog dialog = new Dialog(Objects.requireNonNull(getActivity()), R.style.dialog);
        // Touches outside are ignored, but the back key still cancels.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_home_red_packet, container, false);
        // Without a builder there is no image or callback, so the dialog dismisses itself while
        // still returning a view.
        if (builder == null) {
            dismissAllowingStateLoss();
            // nothing to show without a builder
            return binding.getRoot();
        }
        binding.ivClose.setOnClickListener(v->{
            cancel();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.ivRedPacket.setOnClickListener(v->{
            handleConfirm(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Glide is bound to this fragment, so the image load follows the fragment's lifecycle.
        Glide.with(this).load(builder.imageUrl).into(binding.ivRedPacket);
        binding.animationView.playAnimation();
        return binding.getRoot();
    }


    /**
     * 点击确认
     */
    public void handleConfirm(View v) {
        // The dialog is cancelled and the animation stopped before the callback runs.
        cancel();
        binding.animationView.cancelAnimation();
        if (builder != null && builder.clickListener != null) {
            builder.clickListener.onClick(v);
        }
    }

    public void showDialog(@NonNull FragmentActivity activity) {
        // Nothing is shown for an invalid activity, and the call returns silently.
        if (!ContextUtils.isActivityValid(activity)) {
            return;
        }
        show(activity.getSupportFragmentManager(), "HomeRedPacketDialog");
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // Applied in onStart, once the dialog window exists: 320 dp wide, content height,
                // half-dimmed background.
                layoutParams.width = DensityUtil.dp2px(BaseApplication.getAppContext(), 320);
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.dimAmount = 0.5f;
                window.setAttributes(layoutParams);
            }
        }
    }


    public static class Builder {
        private FragmentActivity activity;
        private String imageUrl;
        private View.OnClickListener clickListener;

        public Builder(@NonNull FragmentActivity activity) {
            this.activity = activity;
        }

        /** The red packet's picture. */
        public Builder setImageUrl(@NonNull String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setClickListener(@Nullable View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        /**
         * Builds and shows the dialog in one step. The instance is returned even when showDialog
         * declined to show it.
         */
        public HomeRedPacketDialog build() {
            HomeRedPacketDialog dialog = new HomeRedPacketDialog();
            dialog.builder = this;
            dialog.showDialog(activity);
            return dialog;
        }
    }

}
