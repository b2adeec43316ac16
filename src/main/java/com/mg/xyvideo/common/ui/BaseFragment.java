/*
 * Serves as the base for the app's fragments, with a coroutine scope on the main dispatcher, key
 * handling through a helper, and a reusable progress dialog. It tags launched intents with the
 * host activity's page title. Each lifecycle and visibility callback calls super first and then
 * forwards to an analytics auto-track helper.
 */
package com.mg.xyvideo.common.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mg.extenstions.ContinuationExtKt;
import com.mg.xyvideo.common.ProgressDialog;
import com.mg.xyvideo.point.PointInfoBuilder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import loan.util.back.FragmentOnKeyDownSupport;
import loan.util.back.OnKeyDownSupportHelper;

import org.jetbrains.annotations.NotNull;

public class BaseFragment extends Fragment implements CoroutineScope, FragmentOnKeyDownSupport {

    private CoroutineContext coroutineContext = ContinuationExtKt.createCoroutineContext(this, Dispatchers.getMain());

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Unlike BaseActivity, there is no fallback to super; the helper's result is returned as
        // is.
        return OnKeyDownSupportHelper.onKeyDown(this, keyCode, event);
    }

    protected ProgressDialog dialog;

    /*开启菊花*/
    protected void showProgress() {

        if (dialog == null) {
            // Created once with argument 0, where BaseActivity uses 1, and shown through the child
            // fragment manager.
            dialog = ProgressDialog.newInstance(0);
        }
        if (dialog.getDialog() == null || !dialog.getDialog().isShowing()) {
            dialog.show(getChildFragmentManager(), "dialog");
        }
    }

    /*隐藏菊花*/
    protected void hideProgress() {

        // Unlike BaseActivity, no finishing check is made before dismissing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @NotNull
    @Override
    public CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }


    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // The title is taken from the host activity; requireActivity throws IllegalStateException
        // if the fragment is not attached.
        intent.putExtra("#fromPageTitle", PointInfoBuilder.Companion.getPageTitle(requireActivity()));
        super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Visibility changes from show and hide are passed to the auto-track helper after super
        // runs.
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This legacy visibility hint is tracked too, so fragments shown in pagers are recorded.
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
