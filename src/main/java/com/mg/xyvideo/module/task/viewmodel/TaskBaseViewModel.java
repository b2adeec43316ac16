package com.mg.xyvideo.module.task.viewmodel;

import com.mg.xyvideo.common.AppConfig;
import com.torsavio.netservice.network.JBDNetWorkManager;

import loan.lifecycle.BaseViewModel;
import retrofit2.Retrofit;

/** Base of the task screens' view models: their requests go to the task host. */
public class TaskBaseViewModel extends BaseViewModel {
    public Retrofit getRetrofit() {
        return JBDNetWorkManager.getInstance().getRetrofit(AppConfig.INSTANCE.getURL_HOST_TASK());
    }
}
