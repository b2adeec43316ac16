package com.mg.xyvideo.network;

import com.mg.commonui.loadstate.LoadStateController;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit callback whose successful responses reach onSuccess; failures are printed.
 */
public abstract class RequestCallBack<T> implements Callback<T> {
    /** The screen's load-state view, told how the request ended; may be null. */
    private final LoadStateController loadStateController;

    public RequestCallBack() {
        this(null);
    }

    public RequestCallBack(LoadStateController loadStateController) {
        this.loadStateController = loadStateController;
        if (loadStateController != null) loadStateController.onLoading();
    }

    public abstract void onSuccess(Call<T> call, Response<T> response);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (loadStateController != null) loadStateController.onSuccess();
        onSuccess(call, response);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        t.printStackTrace();
        if (loadStateController != null) loadStateController.onFailure();
    }
}
