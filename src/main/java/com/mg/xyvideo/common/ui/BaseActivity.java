/*
 * Serves as the base for the app's activities, hooking push, analytics, a splash ad on return,
 * user-state checks and click throttling into the lifecycle. When onStop sees the app leave the
 * foreground, it sets the need-splash flag and stores the current time. The next onResume of any
 * activity other than the splash and screen ones clears the flag and may launch SplashAct.
 * onResume stamps activityResumeTime, and onPause reports the time since then as a page view
 * unless skipPause is set. The activity also acts as a coroutine scope on the main dispatcher and
 * exposes a lazily created progress dialog.
 */
package com.mg.xyvideo.common.ui;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.erongdu.wireless.network.entity.HttpResult;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.mg.extenstions.ContinuationExtKt;
import com.mg.global.SharedBaseInfo;
import com.mg.xyvideo.R;
import com.mg.xyvideo.appcreators.JBDUmenAppCreator;
import com.mg.xyvideo.common.ConstHelper;
import com.mg.xyvideo.common.ProgressDialog;
import com.mg.xyvideo.core.activity.JBDLiveDataBaseActivity;
import com.mg.xyvideo.module.common.SplashAct;
import com.mg.xyvideo.module.screen.ui.LockScreenSingleAdActivity;
import com.mg.xyvideo.module.screen.ui.ScreenActivity;
import com.mg.xyvideo.module.login.UserInfo;
import com.mg.xyvideo.module.login.UserInfoStore;
import com.mg.xyvideo.network.LoadingUtil;
import com.mg.xyvideo.network.RDClient;
import com.mg.xyvideo.network.RequestCallBack;
import com.mg.xyvideo.network.api.CommonService;
import com.mg.xyvideo.point.PageViewEndBuilder;
import com.mg.xyvideo.point.PointInfoBuilder;
import com.mg.xyvideo.utils.AndroidUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import loan.util.StatusBarUtil;
import loan.util.back.FragmentOnKeyDownSupport;
import loan.util.back.OnKeyDownSupportHelper;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

public abstract class BaseActivity extends JBDLiveDataBaseActivity implements CoroutineScope, FragmentOnKeyDownSupport {
    /**
     * Minimum gap in milliseconds between two accepted ACTION_UP events when throttling is on.
     */
    private static final int MIN_DELAY_TIME = 1000;
    /**
     * Built once per activity from this activity and the main dispatcher, and returned by
     * getCoroutineContext.
     */
    private CoroutineContext coroutineContext = ContinuationExtKt.createCoroutineContext(this, Dispatchers.getMain());
    public long activityResumeTime = 0;
    /**
     * Subclasses set this to true to stop onPause from reporting a page-view duration.
     */
    public boolean skipPause = false;
    public boolean isInPause = true;


    @NotNull
    @Override
    public CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before ARouter injection and before the user-state check, on the launching intent.
        checkNeedClearNotification();
        PushAgent.getInstance(this).onAppStart();
        if (shouldFontMode()) {
            StatusBarUtil.setStatusBarFontMode(this);
        }

        ARouter.getInstance().inject(this);

        checkUserState();
    }

    private void checkNeedClearNotification() {
        // hasExtra is checked first, so getExtras is non-null when getBoolean runs; the flag must
        // be present and true.
        if (getIntent().hasExtra(JBDUmenAppCreator.Companion.getKeyFromPush()) && getIntent().getExtras().getBoolean(JBDUmenAppCreator.Companion.getKeyFromPush())) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // On Android O and later, the notification channel named after app_name is deleted;
            // older versions cancel notifications instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.deleteNotificationChannel(getString(R.string.app_name));
            } else {
                notificationManager.cancelAll();
                notificationManager.cancel(0);
            }
        }
    }

    @Override
    protected void onResume() {
        // Called before super.onResume, so a splash launch is decided before this activity
        // finishes resuming.
        maybeShowSplashAd();
        super.onResume();
        isInPause = false;
        MobclickAgent.onResume(this);
        // The start time that onPause subtracts to get the page-view duration.
        activityResumeTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isInPause = true;
        MobclickAgent.onPause(this);
        // isInPause and the analytics pause are still recorded when skipPause is set; only the
        // page-view report is skipped.
        if (skipPause) return;
        new PageViewEndBuilder()
                .setPageTitle(PointInfoBuilder.Companion.getPageTitle(this))
                .setDuration(System.currentTimeMillis() - activityResumeTime)
                .report();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent keeps the original intent, so only "#fromWay" is copied
        // over from the new one, defaulting to 0.
        getIntent().putExtra("#fromWay", intent.getIntExtra("#fromWay", 0));
        checkNeedClearNotification();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // Activity.startActivity also goes through this method, so launches from here carry this
        // page's title as "#fromPageTitle".
        intent.putExtra("#fromPageTitle", PointInfoBuilder.Companion.getPageTitle(this));
        super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    protected void onStop() {
        // The flag and time are set only when the whole app has left the foreground, not when
        // switching between its own activities.
        if (!AndroidUtils.isAppForeground(this)) {
            ConstHelper.INSTANCE.setNeedShowSplash(true);
            SharedBaseInfo.Companion.getInstance().setShowSplashAdTime(System.currentTimeMillis());
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Dismisses any shared loading indicator before the activity is torn down.
        LoadingUtil.dismiss();
        super.onDestroy();
    }

    protected ProgressDialog dialog;


    @Override
    public boolean onKeyDown(int keyCode, @NotNull KeyEvent event) {
        // The helper gets the key first; super handles it only if the helper returns false.
        return OnKeyDownSupportHelper.onKeyDown(this, keyCode, event) || super.onKeyDown(keyCode, event);
    }

    /*开启菊花*/
    public void showProgress() {

        if (dialog == null) {
            // Created once and reused; later calls only show it again.
            dialog = ProgressDialog.newInstance(1);
        }
        // A dialog that is already showing is not shown a second time.
        if (dialog.getDialog() == null || !dialog.getDialog().isShowing()) {
            dialog.show(getSupportFragmentManager(), "dialog");
        }
    }

    /*隐藏菊花*/
    public void hideProgress() {

        // Dismissal is skipped once the activity is finishing.
        if (dialog != null && !isFinishing()) {
            dialog.dismiss();
        }
    }


    /**
     * 检测用户是否被删除
     */
    private void checkUserState() {
        // Only logged-in users (id > 0) are checked; state "20" clears the stored user. A null
        // body or data is ignored.
        if (UserInfoStore.INSTANCE.getId() > 0) {
            RDClient.getService(CommonService.class).checkUserInfo(UserInfoStore.INSTANCE.getLoginName()).enqueue(new RequestCallBack<HttpResult<UserInfo>>() {
                @Override
                public void onSuccess(Call<HttpResult<UserInfo>> call, Response<HttpResult<UserInfo>> response) {
                    if (response.body() == null || response.body().getData() == null) {
                        return;
                    }
                    if (TextUtils.equals(response.body().getData().getState(), "20")) {
                        UserInfoStore.INSTANCE.clearUserInfo();
                    }
                }
            });
        }
    }

    private void maybeShowSplashAd() {
        // The splash and screen activities never trigger a splash themselves; they also leave the
        // flag set for the next other activity.
        if (this instanceof SplashAct || this instanceof ScreenActivity || this instanceof LockScreenSingleAdActivity) {
        } else if (ConstHelper.INSTANCE.isNeedShowSplash()) {
            ConstHelper.INSTANCE.setNeedShowSplash(false);
            // The interval is in minutes; 0 or less turns the splash-on-return off. The flag is
            // cleared before this check either way.
            long showIntervalMinutes = SharedBaseInfo.Companion.getInstance().getAppScreenPageShowTime();
            if (showIntervalMinutes > 0) {
                long lastShowTime = SharedBaseInfo.Companion.getInstance().getShowSplashAdTime();
                // Example: with an interval of 5, the threshold is 300000 ms. If the app went to
                // the background 200000 ms ago, no splash is shown, and because the flag is
                // cleared, none will be until the next trip to the background.
                if (System.currentTimeMillis() - lastShowTime >= showIntervalMinutes * 60 * 1000) {
                    Intent intent = new Intent(this, SplashAct.class);
                    intent.putExtra("from", true);
                    startActivity(intent);
                }
            }

        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This returns true by default, so throttling applies only to subclasses that override it
        // to false.
        if (isSupportDoubleClick()) {
            return super.dispatchTouchEvent(ev);
        }
        // A throttled ACTION_UP is consumed here and never reaches the views, so the tap does not
        // complete.
        if (ev.getAction() == MotionEvent.ACTION_UP && isFastClick()) {
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    private long lastClickTime = 0;

    /**
     * Example: an accepted tap at 5000 ms stores 5000. A tap at 5600 returns true and leaves the
     * stored time unchanged. A tap at 6100 is 1100 ms later, so it returns false and stores 6100.
     */
    public boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < MIN_DELAY_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public void initBarWithFlag() {
        // Makes the status bar transparent and hides the system bars.
        ImmersionBar.with(this).transparentStatusBar().hideBar(BarHide.FLAG_HIDE_BAR).init();
    }


    protected boolean isSupportDoubleClick() {
        return true;
    }

    /**
     * When true, which is the default, onCreate applies StatusBarUtil's font mode; subclasses
     * return false to skip it.
     */
    protected boolean shouldFontMode() {
        return true;
    }


}
