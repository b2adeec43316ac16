/*
 * Shows an untitled dialog whose only content is a platform ProgressBar on a transparent window,
 * so just the spinner appears. newInstance stores the caller's type in the fragment arguments,
 * which survive re-creation, and onCreateDialog builds the dialog whenever the fragment needs one.
 */
package com.mg.xyvideo.common;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A small centred spinner. Type 0 is shown from fragments, 1 from activities.
 */
public class ProgressDialog extends DialogFragment {

    public static ProgressDialog newInstance(int type) {
        ProgressDialog dialog = new ProgressDialog();
        Bundle args = new Bundle();
        args.putInt("type", type);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(requireContext()));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Taps outside do not dismiss it; the back key still can unless the fragment is made
        // non-cancelable.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
