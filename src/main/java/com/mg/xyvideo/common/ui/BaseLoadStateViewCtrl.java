package com.mg.xyvideo.common.ui;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.mg.commonui.loadstate.LoadStateController;

/**
 * The view control of a screen whose content loads from the server: it lays a load-state view over
 * the binding's root and follows the owner's resume, pause and destroy.
 */
public abstract class BaseLoadStateViewCtrl<B extends ViewDataBinding> {
    private final LoadStateController loadStateController;

    public BaseLoadStateViewCtrl(B binding, LifecycleOwner owner) {
        loadStateController = createLoadStateController();
        if (binding.getRoot() instanceof ViewGroup) {
            loadStateController.attach((ViewGroup) binding.getRoot());
        }
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) onResume();
            else if (event == Lifecycle.Event.ON_PAUSE) onPause();
            else if (event == Lifecycle.Event.ON_DESTROY) onDestroy();
        });
    }

    @NonNull
    protected abstract LoadStateController createLoadStateController();

    public LoadStateController getLoadStateController() {
        return loadStateController;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
