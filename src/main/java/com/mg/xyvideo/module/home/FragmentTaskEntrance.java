/*
 * Shows a task-entry widget on the home screen and keeps it in step with task state held by two
 * shared-preference singletons, TaskWatchVideoSpDB and TaskOfCiclePercentSpDB. Each view creation
 * subscribes to six of their streams: status, progress percentage, gold increment, tip visibility,
 * remaining count and reward visibility. Each stream drives one part of the widget. Tapping the
 * gold icon calls finishTask, and a success opens a reward dialog. That dialog's double-gold
 * button loads an incentive video. Once the ad view model reports that the video was watched, with
 * a FinishTaskBean tag, gold is claimed through TaskViewModel, whose finish-task LiveData opens
 * the reward dialog again.
 */
package com.mg.xyvideo.module.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import cn.jzvd.Jzvd;

import com.mg.global.ADName;
import com.mg.xyvideo.R;
import com.mg.xyvideo.common.ui.BaseActivity;
import com.mg.xyvideo.common.ui.BaseFragment;
import com.mg.xyvideo.databinding.TaskEntranceLayoutBinding;
import com.mg.xyvideo.module.common.LoginUtils;
import com.mg.xyvideo.module.task.data.AdDialogBean;
import com.mg.xyvideo.module.task.data.AdVideoBean;
import com.mg.xyvideo.module.task.data.FinishTaskBean;
import com.mg.xyvideo.module.task.data.TaskStatueBean;
import com.mg.xyvideo.module.task.view.activity.TaskMainActivity;
import com.mg.xyvideo.module.task.view.dialog.AdDialog;
import com.mg.xyvideo.module.task.viewmodel.TaskViewModel;
import com.mg.xyvideo.module.task.viewmodel.VideoAdViewModel;
import com.mg.xyvideo.point.TaskEntryBuilder;
import com.mg.xyvideo.sputils.taskofwatchvideo.TaskOfCiclePercentSpDB;
import com.mg.xyvideo.sputils.taskofwatchvideo.TaskWatchVideoSpDB;
import com.mg.xyvideo.utils.BtnClickUtil;
import com.mg.xyvideo.utils.ViewExtensionKt;
import com.mg.xyvideo.utils.umeng.UmengPointClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class FragmentTaskEntrance extends BaseFragment {

    /**
     * Set in onCreateView. Every subscription callback and click handler reads it, so none of them
     * may run before the view exists.
     */
    private TaskEntranceLayoutBinding binding;
    /**
     * Kept from onAttach. updateTipContent needs it to resolve the highlight colour.
     */
    private Context context;
    /**
     * Holds only the latest finishTask subscription. It is released in onDestroy, not
     * onDestroyView, so it can outlive the fragment's view.
     */
    private Disposable statusDisposable;
    /**
     * Cleared in onDestroyView so that the next view creation can add to it again. It is disposed
     * for good only in onDestroy.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private VideoAdViewModel videoAdViewModel;
    private TaskViewModel taskViewModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.task_entrance_layout, container, false);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both view models are scoped to the host activity, so other screens of that activity
        // share their state. The cast requires the host to be a BaseActivity.
        videoAdViewModel = ViewModelProviders.of((BaseActivity) getContext()).get(VideoAdViewModel.class);//广告
        taskViewModel = ViewModelProviders.of((BaseActivity) getContext()).get(TaskViewModel.class);//任务
        // These observers follow this fragment's view, so a recreated view does not add to them.
        taskViewModel.getFinishTaskBean().observe(getViewLifecycleOwner(), new Observer<FinishTaskBean>() {
            @Override
            public void onChanged(FinishTaskBean finishTaskBean) {
                showRewardDialog(finishTaskBean);
            }
        });//金币数量奖励

        videoAdViewModel.getPlayAdVideo().observe(getViewLifecycleOwner(), new Observer<AdVideoBean>() {
            @Override
            public void onChanged(AdVideoBean adVideoBean) {
                //播放广告完毕
                if (adVideoBean.isLookVideo()) {
                    // Only a watched video whose tag is a FinishTaskBean leads to a gold claim.
                    // Any other ad result is ignored here.
                    if (adVideoBean.getTag() instanceof FinishTaskBean) {
                        taskViewModel.userGetGold((FinishTaskBean) adVideoBean.getTag(), (BaseActivity) getContext(), ((FinishTaskBean) adVideoBean.getTag()).getTaskDetailId());
                    }
                }
            }
        });

        binding.cpv.setRadius(10);
        // Subscriptions start once per view creation and are released in onDestroyView.
        observeTaskSpValues();

        // Tracking events fire on every tap, even fast repeats. Only the navigation is throttled
        // by BtnClickUtil.
        binding.flTaskEntrance.setOnClickListener(v -> {
            UmengPointClick.INSTANCE.reportTaskClick("10");
            new TaskEntryBuilder().withSource("1");
            if (!BtnClickUtil.isFastClick(v)) {
                startActivity(new Intent(getContext(), TaskMainActivity.class));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Throttled like the entrance. An accepted tap starts a fresh finishTask request.
        binding.ivGetGold.setOnClickListener(v -> {
            UmengPointClick.INSTANCE.reportTaskClick("10");
            new TaskEntryBuilder().withSource("1");
            if (!BtnClickUtil.isFastClick(v)) {
                subscribeWatchVideoStatus();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        TaskWatchVideoSpDB.Companion.getInstance().loadTaskInfo();

        // Views are only hidden here when the user is logged out. Making them visible again is
        // left to showCompleteAnimation, updateTipContent and the tip stream.
        if (!LoginUtils.isLoggedIn()) {
            binding.ivGetGold.setVisibility(View.INVISIBLE);
        }

        if (!LoginUtils.isLoggedIn()) {
            binding.tvVideoNum.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 监听任务单位sp
     */
    @SuppressLint("CheckResult")
    private void observeTaskSpValues() {
        // Every stream is observed on the main thread because its callback touches views. An error
        // handler only logs, and RxJava ends that subscription after onError, so the stream stays
        // silent until the next view creation.
        disposables.add(TaskWatchVideoSpDB.Companion.getInstance()
                .getTaskStatusProcessor()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    //当前状态改变
                    onCurrentStatueChange(status);
                }, throwable -> {
                    Log.i("hometask", "getOnCurrentStatueChangeObservable");
                }));

        disposables.add(TaskOfCiclePercentSpDB.Companion.getInstance()
                .getProgressProcessor()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(percentage -> {
                    //刷新圆视图
                    binding.cpv.setPercentage(percentage);
                }, throwable -> {
                    Log.i("hometask", "getOnTipVisibleChangeObservable");
                }));

        disposables.add(TaskOfCiclePercentSpDB.Companion.getInstance()
                .getGoldProcessor()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(gold -> {
                    //展示增加金币
                    showGoldIncrement(gold);

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.i("hometask", "getOnTipVisibleChangeObservable");
                    }
                }));

        disposables.add(TaskWatchVideoSpDB.Companion.getInstance()
                .getTipProcessor()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(visible -> {
                    //显示隐藏提示视图
                    binding.tvVideoNum.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                }, throwable -> {
                    Log.i("hometask", "getOnTipVisibleChangeObservable");
                }));

        disposables.add(TaskWatchVideoSpDB.Companion.getInstance()
                .getRemainingCountProcessor()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(content -> updateTipContent(content), throwable -> {
                    Log.i("hometask", "throwable getOnTipContentChangeObservable" + throwable.toString());
                }));

        // Errors on the reward stream are dropped without logging, and the stream then stops
        // updating llTip.
        disposables.add(TaskWatchVideoSpDB.Companion.getInstance()
                .getRewardProcessor()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(visible -> {
                    //显示隐藏观看按钮
                    binding.llTip.setVisibility(visible ? View.VISIBLE : View.GONE);
                }, throwable -> {
                }));
    }

    /**
     * 监听任务返回状态改变
     */
    private void onCurrentStatueChange(Integer status) throws Exception {
        // Only the waiting-for-reward status switches to the completed animation. Default,
        // waiting-done and every other value all show the box animation.
        if (status == TaskStatueBean.Companion.getSTATUE_WATING_REWARD()) {
            //完成任务切换宝箱
            showCompleteAnimation(TaskWatchVideoSpDB.Companion.getInstance().getRewardGoldText());
        } else if (status == TaskStatueBean.Companion.getSTATUE_DEFAULT() || status == TaskStatueBean.Companion.getSTATUE_WAITING_DONE()) {
            //正在进行任务中，显示金币箱子
            {
                showBoxAnimation();
            }
        } else {
            showBoxAnimation();
        }
    }

    private void doNothing() {
        //ignore
    }

    /**
     * 显示奖励弹窗
     */
    private void showRewardDialog(final FinishTaskBean finishTaskBean) {
        // The primary button starts the double-gold incentive video only when doubleGold is 1. In
        // every case it then reloads task info and dismisses the dialog, so the widget refreshes
        // whether or not the user doubles.
        AdDialog adDialog = new AdDialog();
        adDialog.updateClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                //加倍领取
                if (finishTaskBean.getDoubleGold() == 1) {
                    videoAdViewModel.loadIncentiveVideo((BaseActivity) getContext(), ADName.INSTANCE.getTaskDoubleGoldVideo(), finishTaskBean);
                }
                TaskWatchVideoSpDB.Companion.getInstance().loadTaskInfo();
                adDialog.dismissDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Closing the dialog or pressing its action reloads task info as well, so every exit path
        // refreshes the entrance.
        adDialog.setAdDialogListener(new AdDialog.IAdDialog() {
            @Override
            public void onCloseClick() {
                //取消
                TaskWatchVideoSpDB.Companion.getInstance().loadTaskInfo();
            }

            @Override
            public void onActionClick() {
                TaskWatchVideoSpDB.Companion.getInstance().loadTaskInfo();
            }
        });

        // The button text depends on doubleGold. For example, a bean with gold "50" and doubleGold
        // 1 shows "+50" with the watch-video-to-double label, while any other doubleGold value
        // shows the plain accept label.
        if (finishTaskBean.getDoubleGold() == 1) {
            adDialog.setAdDialogBean(new AdDialogBean(1, "恭喜您获得金币", "看视频翻倍赚金币", "+" + finishTaskBean.getGold(), finishTaskBean.getGold()));
        } else {
            adDialog.setAdDialogBean(new AdDialogBean(1, "恭喜您获得金币", "立即收下", "+" + finishTaskBean.getGold(), finishTaskBean.getGold()));
        }
        adDialog.showDialog(getFragmentManager());
    }

    /**
     * 监听任务状态
     */
    private void subscribeWatchVideoStatus() {
        // The previous request is disposed first, so a late result from an earlier tap cannot open
        // a second dialog.
        if (statusDisposable != null && !statusDisposable.isDisposed()) {
            statusDisposable.dispose();
        }
        // On success the dialog for the returned bean is shown. On any error the full task screen
        // opens instead.
        statusDisposable = TaskWatchVideoSpDB.Companion.getInstance().finishTask().subscribe(
                bean -> {
                    Jzvd.F();
                    //显示奖励弹窗
                    showRewardDialog(bean);
                }, throwable -> {
                    startActivity(new Intent(getContext(), TaskMainActivity.class));
                });
    }

    /**
     * Holds the timer that hides the gold popup. It is cancelled in showGoldIncrement and in
     * onDestroy.
     */
    private CountDownTimer countDownTimer = null;

    /**
     * 显示增加金币
     */
    private void showGoldIncrement(String gold) {
        // A value of "0" shows nothing. For example, "20" shows "+20" with a scale animation, and
        // the popup is hidden about one second later.
        if (!"0".equals(gold)) {
            //显示加载视图
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_big);
            binding.tvGoldNum.setVisibility(View.VISIBLE);
            binding.tvGoldNum.setText("+" + gold);
            binding.tvGoldNum.setAnimation(animation);
            // With duration 1000 ms and interval 1000 ms, only onFinish does any work. The field
            // holds just the latest timer; an earlier one is cancelled so it cannot hide this popup.
            if (countDownTimer != null) countDownTimer.cancel();
            countDownTimer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    //隐藏加载视图
                    binding.tvGoldNum.setVisibility(View.INVISIBLE);
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * 完成任务动画效果
     */
    private void showCompleteAnimation(String tips) {
        // The remaining-count tip is always hidden here. The gold button appears only for
        // logged-in users, and the animation switches to the completed asset.
        binding.tvVideoNum.setVisibility(View.INVISIBLE);
        if (LoginUtils.isLoggedIn()) {
            binding.ivGetGold.setVisibility(View.VISIBLE);
        } else {
            binding.ivGetGold.setVisibility(View.INVISIBLE);
        }
        binding.ivMakeGold.setAnimation("anim/task/task_complete.json");
        binding.ivMakeGold.playAnimation();
    }

    /**
     * 箱子显示的动画
     */
    private void showBoxAnimation() {
        // GONE, not INVISIBLE, so the gold button also gives up its layout space while the box
        // plays.
        binding.ivGetGold.setVisibility(View.GONE);
        binding.ivMakeGold.setAnimation("anim/task/task_box.json");
        binding.ivMakeGold.playAnimation();
    }

    /**
     * 任务文字提示
     *
     * @param count 文字内容
     */
    @SuppressLint("DefaultLocale")
    private void updateTipContent(String count) {
        // The tip shows only for a logged-in user with a count other than "0". The text below is
        // updated either way.
        if (LoginUtils.isLoggedIn()) {
            if ("0".equals(count)) {
                binding.tvVideoNum.setVisibility(View.INVISIBLE);
            } else {
                binding.tvVideoNum.setVisibility(View.VISIBLE);
            }
        } else {
            binding.tvVideoNum.setVisibility(View.INVISIBLE);
        }
        // For count "3" the text is "再看<em>3</em>个视频". The helper receives that text, the
        // "<em>&</em>" pattern and the colour color_FD6F4F.
        String content = String.format("再看<em>%s</em>个视频", count);
        ViewExtensionKt.setHighlightText(binding.tvVideoNum, content, ContextCompat.getColor(context, R.color.color_FD6F4F), "<em>&</em>");
    }

    /**
     * A value of true makes the tip visible and slides it from one parent width to the right into
     * place (fromX 1.0 to 0.0). A value of false sets it GONE and slides it from 0.0 to 1.0. Each
     * slide takes 500 ms, with no vertical movement.
     */
    public void animateEntranceVisibility(Boolean isShowIndication) {
        final float fromX;
        final float toX;
        if (isShowIndication) {
            fromX = 1.0f;
            toX = 0.0f;
        } else {
            fromX = 0.0f;
            toX = 1.0f;
        }
        binding.rlTaskEntranceTip.setVisibility(isShowIndication ? View.VISIBLE : View.GONE);

        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, fromX,
                TranslateAnimation.RELATIVE_TO_PARENT, toX,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);

        animation.setDuration(500);

        binding.rlTaskEntranceTip.setAnimation(animation);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes the current subscriptions but keeps the container usable for the next
        // view.
        disposables.clear();
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops a pending onFinish from touching the binding after
        // destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
        if (disposables != null && !disposables.isDisposed()) {
            Log.e("", "getOnTipVisibleChangeObservable  beDiposabled---->");
            disposables.dispose();
        }

        // The finishTask request may still be running from a tap, so it is released here.
        if (statusDisposable != null && !statusDisposable.isDisposed()) {
            statusDisposable.dispose();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Sends the watch log each time the fragment pauses. The response is ignored and errors
        // are only printed.
        TaskWatchVideoSpDB.Companion.getInstance().buildWatchLogObservable().subscribe(response -> { }, Throwable::printStackTrace);
    }
}
