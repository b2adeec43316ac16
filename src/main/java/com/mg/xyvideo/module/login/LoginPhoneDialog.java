/*
 * Collects a phone number and a verification code in a fixed-width dialog and logs the user in
 * through the activity-scoped LoginViewModel. Text watchers enable the send-code button only for
 * an 11-character number, and the login button only when a 4-character code is also present.
 * Sending a code starts a 60-second countdown on the button. Login results arrive through the view
 * model's login stream, subscribed in onViewCreated. loginSuccess then stores the user, reports
 * analytics and posts EventMineRefreshData, and either closes the dialog or, on first login, opens
 * LoginSuccessDialog. Instances are meant to be created through Builder.show, which attaches the
 * builder holding the host activity and an optional alternate-login callback.
 */
package com.mg.xyvideo.module.login;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.utils.TextUtils;
import com.erongdu.wireless.network.entity.HttpResult;
import com.erongdu.wireless.tools.utils.ContextUtils;
import com.erongdu.wireless.tools.utils.DensityUtil;
import com.erongdu.wireless.tools.utils.TextUtil;
import com.erongdu.wireless.tools.utils.ToastUtil;
import com.mg.arch.DisposablesKt;
import com.mg.global.SharedBaseInfo;
import com.mg.xyvideo.R;
import com.mg.xyvideo.common.SensorsUtils;
import com.mg.xyvideo.databinding.DialogLoginPhoneBinding;
import com.mg.xyvideo.event.EventMineRefreshData;
import com.mg.xyvideo.module.task.view.activity.WithDrawActivity;
import com.mg.xyvideo.sputils.taskofwatchvideo.TaskWatchVideoSpDB;
import com.mg.xyvideo.utils.AndroidUtils;
import com.mg.xyvideo.utils.ViewExtensionKt;
import com.mg.xyvideo.viewmodel.LoginViewModel;
import com.mg.xyvideo.webview.WebViewAct;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.Objects;

import loan.BaseApplication;
import loan.dialog.CommonDialog;

import org.greenrobot.eventbus.EventBus;

public class LoginPhoneDialog extends CommonDialog {

    /**
     * Set only by Builder.show before the dialog is shown. A dialog recreated by the framework has
     * no builder and dismisses itself in onCreateView.
     */
    private Builder mBuilder;
    private DialogLoginPhoneBinding binding;
    private LoginViewModel loginViewModel;
    /**
     * Countdown for the send-code button. getCode creates a new one for each send, and onDismiss
     * cancels it.
     */
    private CountDownTimer timer = null;
    private EditText editPhoneNumber;
    private EditText editCode;
    private TextView tvSendCode;
    private LinearLayout llLogin;


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built on the host activity, the one the builder shows it in; a dialog restored without its
        // builder is dismissed in onCreateView.
        Dialog dialog = new Dialog(Objects.requireNonNull(getActivity()), R.style.dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_login_phone, container, false);
        // Scoped to the host activity, so this dialog shares the LoginViewModel instance and its
        // login stream with anything else in that activity that uses it.
        loginViewModel = ViewModelProviders.of(getActivity()).get(LoginViewModel.class);
        // This only requests dismissal; the view below is still inflated and wired.
        if (mBuilder == null) {
            dismissAllowingStateLoss();
        }
        tvSendCode = binding.tvSendCode;
        editCode = binding.editCode;
        llLogin = binding.llLogin;
        tvSendCode.setOnClickListener(view -> {
            getCode();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        binding.ivClose.setOnClickListener(view -> {
            cancel();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        llLogin.setOnClickListener(view -> {
            login();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        binding.tvProtocol.setOnClickListener(view -> {
            // Opens the user agreement page in a separate web activity and leaves the dialog open.
            startActivity(WebViewAct.newIntent(getActivity(), getString(R.string.protocol_url), getString(R.string.user_agreement), null, null));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        binding.tvWxLogo.setOnClickListener(view -> {
            clickWxLogin(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        editPhoneNumber = binding.editPhoneNumber;
        editPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phoneNum = s.toString();
                String codeStr = editCode.getText().toString();
                // The send-code button needs exactly 11 characters in the phone number. Login also
                // needs a code of exactly 4 characters, as below.
                boolean phoneValid = !TextUtil.isEmpty(phoneNum) && phoneNum.length() == 11;
                llLogin.setEnabled(phoneValid && !TextUtil.isEmpty(codeStr) && codeStr.length() == 4);
                tvSendCode.setEnabled(phoneValid);
                // Uses the active color when the number qualifies and grey otherwise. For example,
                // 10 digits disables the button and greys it.
                tvSendCode.setTextColor(ContextCompat.getColor(getContext(), phoneValid ? R.color.color_fffd5765 : R.color.color_ff959aa6));
            }
        });
        editCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phoneNum = editPhoneNumber.getText().toString();
                String codeStr = s.toString();
                // Only the login button depends on the code; the send-code button is left to the
                // phone watcher.
                llLogin.setEnabled(!TextUtil.isEmpty(phoneNum) && phoneNum.length() == 11 && !TextUtil.isEmpty(codeStr) && codeStr.length() == 4);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each login result calls loginSuccess until the dialog is destroyed. An error leaves the
        // dialog open and unchanged.
        DisposablesKt.addDisposable(loginViewModel.getLoginData().subscribe(new Consumer<HttpResult<LoginData>>() {
            @Override
            public void accept(HttpResult<LoginData> loginDataHttpResult) throws Exception {
                // The builder's activity becomes the context for the analytics calls and the
                // withdraw intent in loginSuccess.
                loginSuccess(mBuilder.mFragmentActivity, loginDataHttpResult.getData());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        }), this);

        // Renders the agreement notice with its <em>-marked parts in the theme color. A click on
        // any part reaches the single listener set on tvProtocol.
        ViewExtensionKt.setHighlightText(binding.tvProtocol,
                "登录即表示同意《<em>用户协议</em>》和《<em>隐私政策</em>》",
                ContextCompat.getColor(getContext(), R.color.color_theme),
                "<em>&</em>");
    }

    /**
     * Does nothing when ContextUtils reports the activity as not alive, so the dialog may never
     * appear. The fragment tag is the class name.
     */
    public void show(@NonNull FragmentActivity activity) {
        if (ContextUtils.isActivityAlive(activity)) {
            this.show(activity.getSupportFragmentManager(), "LoginPhoneDialog");
        }
    }

    /**
     * Carries the host activity and the optional callback that clickWxLogin runs. Its show() is
     * the only path in this class that hands a builder to a dialog.
     */
    public static class Builder {
        private View.OnClickListener mWxLogin;
        private FragmentActivity mFragmentActivity;

        public Builder(@NonNull FragmentActivity mFragmentActivity) {
            this.mFragmentActivity = mFragmentActivity;
        }

        public Builder setWxLogin(@Nullable View.OnClickListener mWxLogin) {
            this.mWxLogin = mWxLogin;
            return this;
        }

        /**
         * The builder is attached before show so that onCreateView, which runs later, finds it.
         * Each call creates a new dialog.
         */
        public LoginPhoneDialog show() {
            LoginPhoneDialog loginPhoneDialog = new LoginPhoneDialog();
            loginPhoneDialog.mBuilder = this;
            loginPhoneDialog.show(mFragmentActivity);
            return loginPhoneDialog;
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
                // A fixed 320dp width converted to pixels (960 px at density 3), with content
                // height and the background dimmed by half.
                params.width = DensityUtil.dp2px(BaseApplication.getInstance(), 320f);
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.dimAmount = 0.5f;
                window.setAttributes(params);
            }
        }
    }

    /**
     * Closes this dialog before running the callback, so the alternate login starts with the
     * dialog gone. With no callback it only closes.
     */
    public void clickWxLogin(View view) {
        cancel();
        if (mBuilder != null && mBuilder.mWxLogin != null) {
            mBuilder.mWxLogin.onClick(view);
        }
    }

    /***
     * 获取验证码
     */
    private void getCode() {
        // An invalid number returns silently and leaves the button and timer untouched.
        if (!loginViewModel.isPhoneValid(editPhoneNumber.getText().toString())) {
            return;
        }
        editCode.requestFocus();
        tvSendCode.setEnabled(false);
        tvSendCode.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
        // Runs 60 s in 1 s steps. onTick shows the whole seconds left by integer division, so
        // 59600 ms shows 59.
        timer = new CountDownTimer(60 * 1000, 1000) {
            WeakReference<TextView> mTextView = new WeakReference<>(tvSendCode);

            @Override
            public void onTick(long millisUntilFinished) {
                mTextView.get().setText(millisUntilFinished / 1000 + "秒后重新发送");
            }

            @Override
            public void onFinish() {
                // Once the 60 s are up, this restores the button's enabled state, active color and
                // label.
                mTextView.get().setEnabled(true);
                mTextView.get().setTextColor(ContextCompat.getColor(getContext(), R.color.color_fffd5765));
                mTextView.get().setText("发送验证码");
            }
        };
        // The countdown starts before the code request is sent. Editing the phone field during the
        // countdown re-runs its watcher, which sets the button's enabled state and color again
        // from the number alone.
        timer.start();
        loginViewModel.getVerifyCode(editPhoneNumber.getText().toString());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cancelling stops ticks from writing to the button after the dialog is gone. Nulling lets
        // a later getCode start afresh.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDismiss(dialog);
    }

    /***
     * 登录成功之后操作
     */
    private void loginSuccess(Context context, LoginData data) {
        // Clears the stored watch-video task state before the new user is saved.
        TaskWatchVideoSpDB.Companion.getInstance().reset();
        // When the register value is empty, this tracks a Login event whose flag is true only if
        // the creation and update times give the same string from AndroidUtils.formatDate.
        // Otherwise it tracks a SignUp event with false.
        if (TextUtils.isEmpty(data.getRegister())) {
            SensorsUtils.INSTANCE.trackLogin("Login", android.text.TextUtils.equals(AndroidUtils.formatDate(data.getUserInfo().getCreateTime()), AndroidUtils.formatDate(data.getUserInfo().getUpdateTime())));
        } else {
            SensorsUtils.INSTANCE.trackLogin("SignUp", false);
        }
        // User info and token are saved before the analytics identity calls below.
        UserInfoStore.INSTANCE.saveUserInfo(data.getUserInfo(), data.getToken());
        //设置通用属性
        SensorsUtils.INSTANCE.registerSuperProperties(context, "默认");
        //绑定登陆用户
        SensorsUtils.INSTANCE.login(context);
        SensorsUtils.INSTANCE.setProfile(context);
        //触发立即上传
        SensorsUtils.INSTANCE.flush();
        //通知我的页面
        EventBus.getDefault().post(new EventMineRefreshData());
        // The flag is cleared before the reward dialog is shown, so the dialog appears on the
        // first login only. Money and wording come from the stored LoginDialogBean, with a default
        // title when windowWord is null.
        if (SharedBaseInfo.Companion.getInstance().isFirstLogin()) {
            SharedBaseInfo.Companion.getInstance().setFirstLogin(false);
            new LoginSuccessDialog.Builder(getActivity())
                    .setMoney(SharedBaseInfo.Companion.getInstance().getLoginDialogBean().getMyAmount())
                    .setTitle(SharedBaseInfo.Companion.getInstance().getLoginDialogBean().windowWord != null ? SharedBaseInfo.Companion.getInstance().getLoginDialogBean().windowWord : "快来领取")
                    .setClose(view -> {
                        // LoginSuccessDialog cancels itself before running this callback. The
                        // phone dialog stays open underneath until this cancel call closes it.
                        cancel();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    })
                    .setWithdraw(view -> {
                        // Starts the withdraw screen using the context passed in, which is the
                        // builder's activity, then closes the phone dialog.
                        context.startActivity(new Intent(context, WithDrawActivity.class));
                        cancel();
                        cancel();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    })
                    .show();
        } else {
            // Not a first login, so the dialog simply closes.
            cancel();
        }
    }

    /***
     * 登录
     */
    private void login() {
        if (!loginViewModel.isPhoneValid(editPhoneNumber.getText().toString())) {
            return;
        }
        String code = editCode.getText().toString();
        // Only emptiness is checked here; the login button is already enabled only for an
        // 11-character number and a 4-character code.
        if (TextUtil.isEmpty(code)) {
            ToastUtil.showToast("请输入验证码");
            return;
        }
        // No result is returned here. The outcome reaches loginSuccess through the login stream
        // subscribed in onViewCreated, and the request carries the market id from AndroidUtils.
        loginViewModel.login(this, editPhoneNumber.getText().toString(), code, AndroidUtils.getMarketId(getContext()));
    }
}
