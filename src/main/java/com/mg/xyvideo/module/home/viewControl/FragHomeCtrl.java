/*
 * Drives the home screen's top bar and category tabs: it builds the category list from saved user
 * channels, a splash-loaded list or a network request, turns the state "1" entries into ViewPager
 * pages, and reports each tab switch with its viewing time. Around that it loads rotating search
 * hot words, a top ad, login-config dialogs, an overlay-permission tip and a teens-mode tip, and
 * it swaps the top bar between normal and dark styling. catList, pageCatList, lastPage and
 * pageStartTime are shared by the loading, paging and reporting paths, so pageCatList must stay
 * index-aligned with the adapter's pages. onResume and onPause drive the hot-word scroll and
 * permission reporting, onDestroy cancels the timer and leaves EventBus, and disposeAll ends the
 * login-config requests.
 */
package com.mg.xyvideo.module.home.viewControl;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.ActivityUtils;
import com.erongdu.wireless.network.entity.HttpResult;
import com.erongdu.wireless.tools.utils.TextUtil;
import com.erongdu.wireless.tools.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torsavio.netservice.network.JBDNetWorkManager;
import com.torsavio.netservice.network.response.JBDResponseTransformer;
import com.mg.commonui.loadstate.LoadStateContract;
import com.mg.commonui.loadstate.LoadStateController;
import com.mg.global.ADName;
import com.mg.global.SharedBaseInfo;
import com.mg.xyvideo.MyApplication;
import com.mg.xyvideo.R;
import com.mg.xyvideo.adviewmodel.TablePlaqueADViewModel;
import com.mg.xyvideo.common.AppConfig;
import com.mg.xyvideo.common.ConstHelper;
import com.mg.xyvideo.common.SensorsUtils;
import com.mg.xyvideo.common.ad.helper.AdAllListener;
import com.mg.xyvideo.common.ad.helper.AdSelfHelper;
import com.mg.xyvideo.common.ad.helper.BatchInfo;
import com.mg.xyvideo.common.ui.BaseActivity;
import com.mg.xyvideo.common.ui.BaseLoadStateViewCtrl;
import com.mg.xyvideo.databinding.FragHomeBinding;
import com.mg.xyvideo.event.EventOpenDark;
import com.mg.xyvideo.event.EventScroll;
import com.mg.xyvideo.event.EventSlideDark;
import com.mg.xyvideo.module.common.LoginUtils;
import com.mg.xyvideo.module.common.data.ADRec25;
import com.mg.xyvideo.module.home.FragHomeVideo;
import com.mg.xyvideo.module.home.FragmentTaskEntrance;
import com.mg.xyvideo.module.home.HomeRedPacketDialog;
import com.mg.xyvideo.module.home.adapter.VideoTabFragmentAdapter;
import com.mg.xyvideo.module.home.data.HomeDialogBean;
import com.mg.xyvideo.module.home.data.LoginDialogBean;
import com.mg.xyvideo.module.home.data.VideoCatBean;
import com.mg.xyvideo.module.home.data.VideoCatV8Bean;
import com.mg.xyvideo.module.login.UserInfoStore;
import com.mg.xyvideo.module.main.ChannelActivity;
import com.mg.xyvideo.module.main.MainActivity;
import com.mg.xyvideo.module.search.HotWatchWordInfoList;
import com.mg.xyvideo.module.search.VideoSearchActivity;
import com.mg.xyvideo.module.task.view.activity.TaskMainActivity;
import com.mg.xyvideo.module.teens.TeensModeChangeEvent;
import com.mg.xyvideo.module.teens.TeensModelSwitchActivity;
import com.mg.xyvideo.network.RDClient;
import com.mg.xyvideo.network.RequestCallBack;
import com.mg.xyvideo.network.api.CommonService;
import com.mg.xyvideo.point.CategoryClickBuilder;
import com.mg.xyvideo.point.CategoryEndBuilder;
import com.mg.xyvideo.point.PopClickBuilder;
import com.mg.xyvideo.utils.AndroidUtils;
import com.mg.xyvideo.utils.BtnClickUtil;
import com.mg.xyvideo.utils.DeviceUtil;
import com.mg.xyvideo.utils.SPUtil;
import com.mg.xyvideo.utils.VideoPlayerHelper;
import com.mg.xyvideo.utils.permission.PermissionCheck;
import com.mg.xyvideo.utils.permission.PermissionName;
import com.mg.xyvideo.utils.permission.PermissionUtils;
import com.mg.xyvideo.utils.statistics.BuryingPoint;
import com.mg.xyvideo.utils.umeng.UmengPointClick;
import com.mg.xyvideo.views.dialog.PermissionDialog;
import com.mg.xyvideo.webview.WebViewAct;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wittyneko.base.utils.DateUtilsKt;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import loan.util.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.anko.ToastsKt;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FragHomeCtrl extends BaseLoadStateViewCtrl<FragHomeBinding> {

    private static final String TAG = "FragHomeCtrl";
    private FragmentActivity activity;
    private FragmentTaskEntrance taskEntrance;
    private Fragment fragment;
    private FragHomeBinding binding;
    /**
     * Login-dialog settings are fetched through this client built on the task host, while the
     * other requests here go through RDClient.
     */
    private Retrofit retrofit = JBDNetWorkManager.getInstance().getRetrofit(AppConfig.INSTANCE.getURL_HOST_TASK());
    /**
     * Words currently shown in hotWordView; onResume and onPause only start or stop the scroll
     * when this is non-null and non-empty.
     */
    private List<String> hotWords;
    /**
     * Last hot-word list received, kept even when empty; only a non-empty one is handed to
     * setHotWords.
     */
    private List<String> pendingHotWords;
    /**
     * Category list after merging and filtering; it can still hold entries whose state is not "1",
     * which get no tab. createLoadStateController treats a non-empty list as having data.
     */
    private List<VideoCatBean> catList = new ArrayList<>();//父频道列表数据
    /**
     * Only the state "1" entries of catList, in order, so index i here is ViewPager page i;
     * onPageSelected, onChannelAddClicked and selectCategory rely on that alignment.
     */
    private List<VideoCatBean> pageCatList = new ArrayList<>(); //可展示的频道列表

    /**
     * The same list as pageCatList, handed to the adapter only when pages exist.
     */
    private List<VideoCatBean> displayCats;
    private ConstraintLayout teensTipLayout;
    private CountDownTimer countDownTimer = null;
    /**
     * Name of the tab to select again; set before opening ChannelActivity and read by
     * selectCategory to find the same tab in a rebuilt list.
     */
    private String selectedName;//当前选中的频道名称
    /**
     * Name of the id 0 entry that request puts first; switching to it does not refresh the table
     * plaque ad.
     */
    private final String recommendName = "推荐";//推荐栏目名称
    /**
     * Holds the two login-config subscriptions so disposeAll can end them together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    TablePlaqueADViewModel tablePlaqueViewModel;

    /**
     * Placement tag passed with each table plaque ad load from this screen.
     */
    public static final String TABLE_HOME = "table_home";

    /**
     * 已跳转悬浮窗权限设置，等待返回后统计结果
     */
    private boolean waitingOverlayPermission;


    public FragHomeCtrl(FragHomeBinding binding, FragmentActivity activity, FragmentTaskEntrance taskEntrance, LifecycleOwner owner) {
        super(binding, owner);
        // Registered first so teens-mode, dark-mode and scroll events reach this controller;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        this.activity = activity;
        this.taskEntrance = taskEntrance;
        this.fragment = (Fragment) owner;
        this.binding = binding;
        // Search and channel-add controls are hidden only when both the network and local teens
        // switches are non-zero; loadData uses the inverse test, so hot words and the top ad are
        // requested exactly when search is shown.
        if (SharedBaseInfo.Companion.getInstance().getNetTeensModelSwitch() != 0 && SharedBaseInfo.Companion.getInstance().getLocalTeensModelSwitch() != 0) {
            this.binding.searchLayout.setVisibility(View.GONE);
            this.binding.ivAddChannel.setVisibility(View.GONE);
            if (hotWords != null) {
                hotWords.clear();
                hotWords = null;
            }
        } else {
            this.binding.searchLayout.setVisibility(View.VISIBLE);
            this.binding.ivAddChannel.setVisibility(View.VISIBLE);
            requestHotWords();
        }
        subscribeLoginConfig();
        this.binding.hotWordView.setOnItemClickListener(position -> openSearch(position));
        this.binding.searchLayout.setFocusable(true);
        this.binding.searchLayout.setFocusableInTouchMode(true);
        this.binding.searchLayout.requestFocus();
        this.binding.searchLayout.setOnClickListener(this::onSearchClicked);
        this.binding.ivAddChannel.setOnClickListener(view -> onChannelAddClicked(owner, view));
        // Starts category loading; tabs are built at once from saved channels or later when the
        // request returns.
        loadData();
        this.binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Guards the reporting and the stored cat id against a position outside the
                // current category list.
                if (pageCatList != null && position < pageCatList.size()) {
                    String catName = pageCatList.get(position).getName();
                    UmengPointClick.INSTANCE.clickCategory(activity, String.valueOf(pageCatList.get(position).getId()), catName);
                    SharedBaseInfo.Companion.getInstance().setCatId(pageCatList.get(position).getId());

                    //刷新视频分类广告位
                    if (!recommendName.equals(catName)) {
                        // Example: moving to a tab named anything but the recommend name calls
                        // updateTablePlaqueAd with that name, which also serves as its throttle
                        // key.
                        updateTablePlaqueAd(catName);
                    }
                }
                // currentPage and the category-change hook run on every selection, before the
                // repeat check below.
                currentPage = position;
                ConstHelper.INSTANCE.onCategoryChanged();
                // Reselecting the page already being timed ends here, so no end and click pair is
                // reported for it.
                if (lastPage == position) return;
                refreshCurrentTab();
                // Closes the previous tab's viewing span: the duration is now minus pageStartTime,
                // so a tab shown at 10000 ms and left at 25000 ms reports 15000.
                new CategoryEndBuilder()
                        .setCategoryName(String.valueOf(pageCatList.get(lastPage).getName()))
                        .setDuration(System.currentTimeMillis() - pageStartTime)
                        .report();

                VideoTabFragmentAdapter adapter = (VideoTabFragmentAdapter) binding.viewPager.getAdapter();
                // The old page is told it is hidden and the new one that it is shown, and lastPage
                // moves so the next switch reports against this tab.
                adapter.getItem(lastPage).onHiddenChanged(true);
                lastPage = position;
                adapter.getItem(lastPage).onHiddenChanged(false);

                // Restarts the timer for the newly shown tab before its click is reported.
                pageStartTime = System.currentTimeMillis();
                new CategoryClickBuilder()
                        .setCategoryName(String.valueOf(pageCatList.get(lastPage).getName()))
                        .report();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Decides once, at construction, whether the overlay-permission tip is shown.
        setupPermissionTip(this.binding);

        teensTipLayout = this.binding.teensTipLayout;

        this.binding.tvTeensOpen.setOnClickListener(this::onTeensClicked);
        this.binding.ivTeensTipClose.setOnClickListener(this::onTeensTipCloseClicked);

        // Obtained through the activity's provider, so it is the activity-scoped instance rather
        // than one tied to this fragment.
        tablePlaqueViewModel = ViewModelProviders.of(activity).get(TablePlaqueADViewModel.class);
        // The home shows the saved mode from the start: updateDarkMode applies only a change, so
        // the mode applied now is first set apart from the saved one.
        ConstHelper.INSTANCE.setDarkMode(!SharedBaseInfo.Companion.getInstance().isOpenDark());
        updateDarkMode();
    }

    /**
     * Opens search from a tapped hot word, pausing playback first as onSearchClicked does.
     */
    private void openSearch(int position) {
        VideoPlayerHelper.pause();
        activity.startActivity(new Intent(activity, VideoSearchActivity.class));
    }

    @SensorsDataInstrumented
    private void onSearchClicked(View view) {
        VideoPlayerHelper.pause();
        activity.startActivity(new Intent(activity, VideoSearchActivity.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onChannelAddClicked(LifecycleOwner owner, View view) {
        // A fast repeat tap or an empty catList only records the click; nothing opens.
        if (BtnClickUtil.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (catList == null || catList.isEmpty()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        int index = binding.viewPager.getCurrentItem();
        // The current tab's name is saved so selectCategory can find the same tab when the list is
        // rebuilt; the channel screen's result comes back under request code 101.
        selectedName = pageCatList.get(index).getName();
        ((Fragment)owner).startActivityForResult(new Intent(fragment.getActivity(), ChannelActivity.class), 101);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onTeensClicked(View view) {
        TeensModelSwitchActivity.Companion.start(activity);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onTeensTipCloseClicked(View view) {
        // Hides the teens tip for now; onEventTeensModeChange can show it again.
        teensTipLayout.setVisibility(View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void updateTablePlaqueAd(String catName) {
        // The last ad load time is stored per category name and reads as 0L for a category never
        // stored.
        Long loadTime = SPUtil.getLong(activity, catName, 0L);
        SharedBaseInfo.Companion.checkLoadTime(loadTime, aBoolean -> {
            //加载表插广
            tablePlaqueViewModel.loadTablePlaqueAdV2((BaseActivity) activity, ADName.INSTANCE.getTablePlaqueAd(), TABLE_HOME);
            // The time is written only when the callback runs, so it marks the last actual ad load
            // for this category.
            SPUtil.putLong(activity, catName, System.currentTimeMillis());
            return null;
        });
    }

    public void refreshCurrentTab() {
        if (activity instanceof MainActivity) {
            int index = this.binding.viewPager.getCurrentItem();
            // Index 0 is reported as the recommend page and any other index as another page;
            // request inserts the recommend entry at index 0.
            String label = index == 0 ? "首页-推荐" : "首页-其他";
            ((MainActivity) activity).reportPageView(label);
        }
        // Needs the adapter set by setupTabs; the page at lastPage is marked as shown.
        VideoTabFragmentAdapter adapter = (VideoTabFragmentAdapter) binding.viewPager.getAdapter();
        adapter.getItem(lastPage).onHiddenChanged(false);
    }

    private void requestHotWords() {
        RDClient.getService(CommonService.class).findHotWordInfo().enqueue(new RequestCallBack<HttpResult<HotWatchWordInfoList>>() {
            @Override
            public void onSuccess(Call<HttpResult<HotWatchWordInfoList>> call, Response<HttpResult<HotWatchWordInfoList>> response) {
                // A missing body or any status other than 200 leaves the current hot words in
                // place.
                if (response.body() == null || response.code() != 200) {
                    return;
                }
                pendingHotWords = response.body().getData().getContentList();
                if (pendingHotWords != null && pendingHotWords.size() != 0) {
                    setHotWords(pendingHotWords);
                }
            }
        });
    }

    /**
     * 登录弹框配置
     */
    private void subscribeLoginConfig() {
        // Both login-config requests start at construction and run independently; each
        // subscription goes into disposables.
        Disposable disposable = retrofit.create(CommonService.class).userLoginConfig(UserInfoStore.INSTANCE.getId())
                .compose(JBDResponseTransformer.handleResult())
                .subscribe(new Consumer<List<HomeDialogBean>>() {
                    @Override
                    public void accept(List<HomeDialogBean> list) throws Exception {
                        if (list != null) {
                            // Dialogs for type "30" are built first, then those for "10" when
                            // there is no token, or "20" otherwise.
                            showDialogsForUserType(list, "30");
                            if (TextUtil.isEmpty(UserInfoStore.INSTANCE.getToken())) {
                                //游客弹窗
                                showDialogsForUserType(list, "10");
                            } else {
                                //已登录用户
                                showDialogsForUserType(list, "20");
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures are only logged; no dialog is built.
                        Log.e("fhk_throwable", throwable.toString());
                    }
                });
        disposables.add(disposable);

        //登录参数配置
        Disposable loginParamsDisposable = retrofit.create(CommonService.class).userLoginParamsConfig(UserInfoStore.INSTANCE.getId())
                .compose(JBDResponseTransformer.handleResult())
                .subscribe(new Consumer<LoginDialogBean>() {
                    @Override
                    public void accept(LoginDialogBean loginDialogBean) throws Exception {
                        // A null result, or an error, which the empty consumer below ignores,
                        // leaves the stored LoginDialogBean untouched.
                        if (loginDialogBean != null) {
                            SharedBaseInfo.Companion.getInstance().setLoginDialogBean(loginDialogBean);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
        disposables.add(loginParamsDisposable);
    }

    private void showDialogsForUserType(List<HomeDialogBean> list, String userType) {
        // Returns before building anything when LoginUtils reports a logged-in user.
        if (LoginUtils.isLoggedIn()) {
            return;
        }
        for (HomeDialogBean bean : list) {
            // Each bean whose userType equals the given type gets its own dialog, so two matching
            // beans build two dialogs.
            if (bean.getUserType().equals(userType)) {
                new HomeRedPacketDialog.Builder(fragment.getActivity())
                        .setImageUrl(bean.getImgUrl())
                        .setClickListener(new View.OnClickListener() {
                            @SensorsDataInstrumented
                            @Override
                            public void onClick(View v) {
                                // An empty jump URL opens the task screen; otherwise the URL opens
                                // in the web view.
                                if (TextUtil.isEmpty(bean.getJumpUrl())) {
                                    ActivityUtils.startActivity(new Intent(fragment.getActivity(), TaskMainActivity.class));
                                } else {
                                    ActivityUtils.startActivity(WebViewAct.newIntent(fragment.getActivity(), bean.getJumpUrl(), "", null, null));
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);

                            }
                        }).build();

            }
        }
    }

    private void setHotWords(List<String> hotWords) {
        // Stored first so the lifecycle scroll checks see the list; each word stays 3000 ms with a
        // 500 ms change animation.
        this.hotWords = hotWords;
        this.binding.hotWordView.setTextList(hotWords);
        this.binding.hotWordView.setTextStyle(14.0F, 0, ContextCompat.getColor(activity, R.color.color_666666));
        this.binding.hotWordView.setTextStillTime(3000L);
        this.binding.hotWordView.setAnimTime(500L);
        this.binding.hotWordView.startScroll();
    }


    /**
     * 检查显示设置界面弹框
     */
    private void setupPermissionTip(FragHomeBinding binding) {
        // With the permission already granted the tip stays hidden and no click listeners are set.
        if (hasOverlayPermission()) {
            binding.permissionTipLayout.setVisibility(View.GONE);
            return;
        }
        // Shown only when isOverDays finds the stored check time more than 3 days old and the ROM
        // is not a special one; each dismissal below stamps the time and restarts that window.
        if (DateUtilsKt.isOverDays(SharedBaseInfo.Companion.getInstance().getDisplayOverPermissionCheckTime(), 3)
                && !AndroidUtils.isSpecialRom()) {
            binding.permissionTipLayout.setVisibility(View.VISIBLE);

            binding.tvPermissionOpen.setOnClickListener(view -> onPermissionTipClicked(binding, view));
            binding.ivPermissionClose.setOnClickListener(view -> onPermissionTipCloseClicked(binding, view));
        } else {
            binding.permissionTipLayout.setVisibility(View.GONE);
        }

    }

    @SensorsDataInstrumented
    private void onPermissionTipClicked(FragHomeBinding binding, View view) {
        PermissionDialog dialog = PermissionDialog.Companion.newInstance();
        dialog.show(activity.getSupportFragmentManager(), "permission_dialog");
        dialog.setOnItemClickListener(new PermissionDialog.OnItemClickListener() {
            @Override
            public void onAllow() {
                binding.permissionTipLayout.setVisibility(View.GONE);
                // Stamping the time here keeps the tip away for another 3 days whatever the
                // settings screen returns.
                SharedBaseInfo.Companion.getInstance().setDisplayOverPermissionCheckTime(System.currentTimeMillis());
                try {
                    PermissionUtils.INSTANCE.openOverlaySettings(activity);
                    // Set only after the settings screen opened, so onResume reports the real
                    // outcome; if opening throws, a toast explains instead and no result is
                    // awaited.
                    waitingOverlayPermission = true;
                } catch (Exception e) {
                    ToastUtil.show(activity.getString(R.string.display_over_check_tip));
                }
                // Reported with result false at tap time; a granted outcome is reported later from
                // onResume.
                new PopClickBuilder().setClickType(2).setPopType("5").setResult(false).report();
            }

            @Override
            public void onRefuse() {
                binding.permissionTipLayout.setVisibility(View.GONE);
                SharedBaseInfo.Companion.getInstance().setDisplayOverPermissionCheckTime(System.currentTimeMillis());
                // Refusing stamps the time like the close button, so the tip stays away for 3
                // days.
                UmengPointClick.INSTANCE.clickPermissionTip(activity, "残忍拒绝", false);
                new PopClickBuilder().setClickType(1).setPopType("5").setResult(false).report();
            }
        });
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPermissionTipCloseClicked(FragHomeBinding binding, View view) {
        // Closing counts as a refusal for reporting and restarts the 3-day wait.
        binding.permissionTipLayout.setVisibility(View.GONE);
        SharedBaseInfo.Companion.getInstance().setDisplayOverPermissionCheckTime(System.currentTimeMillis());
        UmengPointClick.INSTANCE.clickPermissionTip(activity, "关闭提示框", false);
        new PopClickBuilder().setClickType(1).setPopType("5").setResult(false).report();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTeensModeChange(TeensModeChangeEvent event) {
        // Shows the teens tip only when both switches equal 1; any other combination hides it.
        if (SharedBaseInfo.Companion.getInstance().getNetTeensModelSwitch() == 1) {
            if (SharedBaseInfo.Companion.getInstance().getLocalTeensModelSwitch() == 1) {
                teensTipLayout.setVisibility(View.VISIBLE);
            } else {
                teensTipLayout.setVisibility(View.GONE);
            }
        } else {
            teensTipLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops onFinish from animating the task entrance after destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
        // Unregistered after super.onDestroy; the Rx requests are not disposed here but through
        // disposeAll.
        EventBus.getDefault().unregister(this);
    }

    public void loadData() {
        //加载频道列表
        loadCategories();
        // The constructor's search visibility test, inverted: the top ad loads when either teens
        // switch is 0.
        if (SharedBaseInfo.Companion.getInstance().getNetTeensModelSwitch() == 0
                || SharedBaseInfo.Companion.getInstance().getLocalTeensModelSwitch() == 0) {
            //查询顶部通栏广告
            loadAd(binding.adContainer);
        }
    }

    private int currentPage;

    public void selectCategory(String selectedName) {
        selectCategory(selectedName, true);
    }

    public void selectCategory(String selectedName, boolean isNeedRequestCats) {
        // An empty name keeps the previously saved selection, such as the one stored before
        // opening ChannelActivity.
        if (!TextUtils.isEmpty(selectedName)) {
            this.selectedName = selectedName;
        }
        if (isNeedRequestCats) {
            String userLabel = SharedBaseInfo.Companion.getInstance().getUserChannel();
            Type type = new TypeToken<List<VideoCatBean>>() {
            }.getType();
            // Rebuilds from the saved user channel JSON; if filtering leaves nothing, the
            // unfiltered list is kept.
            catList = new Gson().fromJson(userLabel, type);
            List<VideoCatBean> list = filterExcluded(catList);
            if (list.size() > 0) {
                this.catList = list;
            }

            setupTabs(catList);
        }

        int index = 0;
        // Picks the last tab whose name matches, or 0 when none does: with tabs recommend, A, B
        // and name B the index is 2.
        for (int i = 0; i < pageCatList.size(); i++) {
            if (TextUtils.equals(this.selectedName, pageCatList.get(i).getName())) {
                index = i;
            }
        }
        binding.viewPager.setCurrentItem(index);

    }

    /**
     * 过滤掉需要排除的频道
     */
    private List<VideoCatBean> filterExcluded(List<VideoCatBean> infos) {
        // Returns a new list and leaves the input untouched; null or empty input gives an empty
        // list, which callers treat as keeping the original.
        List<VideoCatBean> mList = new ArrayList<>();
        if (infos != null && infos.size() > 0) {
            for (int i = 0; i < infos.size(); i++) {
                String name = infos.get(i).getName();
                int id = infos.get(i).getId();
                boolean isExcluded = ConstHelper.INSTANCE.isCategoryExcluded(activity, name, id);
                if (!isExcluded) {
                    mList.add(infos.get(i));
                }
            }
        }
        return mList;
    }

    private void setupTabs(List<VideoCatBean> list) {
        // Pages and the tab list are built in the same loop so they stay index-aligned.
        List<VideoCatBean> displayCatList = new ArrayList<>();//可展示的分类列表
        List<Fragment> pages = new ArrayList<>();
        //判断是否显示
        for (int i = 0; i < list.size(); i++) {
            VideoCatBean cat = list.get(i);
            // Only state "1" categories get a tab; FragHomeVideo gets its tab index.
            if ("1".equals(cat.getState())) {
                displayCatList.add(cat);
                // With states 1, 2, 1 the first and third categories become pages 0 and 1.
                pages.add(FragHomeVideo.newInstance(cat, displayCatList.size() - 1));
            }
        }
        // pageCatList is replaced even when no page results, but the adapter is only replaced when
        // there is a fragment and at least one page.
        pageCatList = displayCatList;

        if (fragment != null && pages.size() > 0) {
            displayCats = displayCatList;
            VideoTabFragmentAdapter adapter = new VideoTabFragmentAdapter(fragment.getFragmentManager(), pages, displayCats);
            binding.viewPager.setAdapter(adapter);
            // Colors are set before setupWithViewPager; lastPage and pageStartTime then start
            // timing the current item, and refreshCurrentTab reports it.
            updateTabColors();
            binding.tabLayout.setupWithViewPager(binding.viewPager);
            lastPage = binding.viewPager.getCurrentItem();
            pageStartTime = System.currentTimeMillis();
            refreshCurrentTab();
        }
    }

    private void updateTabColors() {
        // Unselected tabs are grey in both modes; the selected tab uses the theme color normally
        // and white in dark mode.
        if (!ConstHelper.INSTANCE.isDarkMode()) {
            //普通模式
            binding.tabLayout.setTabTextColors(ContextCompat.getColor(activity, R.color.color_666666), ContextCompat.getColor(activity, R.color.color_theme));
        } else {
            binding.tabLayout.setTabTextColors(ContextCompat.getColor(activity, R.color.color_666666), ContextCompat.getColor(activity, R.color.white));
        }
    }

    /**
     * Page whose fragment is shown and whose viewing time is running; pageStartTime is when that
     * began, in milliseconds.
     */
    private int lastPage = 0;
    private long pageStartTime = 0;

    public void loadCategories() {
        // The saved list is used only when the splash already loaded channels and ads are
        // disabled; with both teens switches at 1 it falls through to the network request.
        if (SharedBaseInfo.Companion.getInstance().hasLoadChannelFromSplash() && !MyApplication.getInstance().isAdEnabled()) {
            if (SharedBaseInfo.Companion.getInstance().getNetTeensModelSwitch() == 1
                    && SharedBaseInfo.Companion.getInstance().getLocalTeensModelSwitch() == 1) {
                ;
            } else {
                // The flag is cleared first, so this shortcut is taken once and the recursive call
                // below goes to request.
                SharedBaseInfo.Companion.getInstance().setHasLoadChannelFromSplash(false);
                String userLabel = SharedBaseInfo.Companion.getInstance().getUserChannel();

                if (!TextUtil.isEmpty(userLabel)) {
                    Type type = new TypeToken<List<VideoCatBean>>() {
                    }.getType();
                    catList = new Gson().fromJson(userLabel, type);
                    // The saved list itself is passed as the server list with no excluded ids, so
                    // nothing new is appended, though the merge can still drop state "2" entries
                    // and rewrite both saved lists.
                    catList = excludeCategories(catList, "");
                    List<VideoCatBean> list = filterExcluded(catList);
                    if (list.size() > 0) {
                        this.catList = list;
                    }
                    setupTabs(catList);
                } else {
                    // With no saved channels, this second call finds the flag false and requests
                    // from the network.
                    loadCategories();
                }
                return;
            }
        }

        request();
    }

    /**
     * 请求频道数据
     */
    private void request() {
        // The callback gets the load state controller, so its hasData check and retry listener
        // apply to this request.
        RDClient.getService(CommonService.class).getFirstVideosCatListV8(AndroidUtils.getChannel(activity), DeviceUtil.getVersionName(activity), SharedBaseInfo.Companion.getInstance().getLocalTeensModelSwitch()).enqueue(new RequestCallBack<HttpResult<VideoCatV8Bean>>(getLoadStateController()) {
            @Override
            public void onSuccess(Call<HttpResult<VideoCatV8Bean>> call, Response<HttpResult<VideoCatV8Bean>> response) {

                if (response.body() != null) {

                    VideoCatV8Bean catsV8 = response.body().getData();
                    String excludeCatIds = catsV8.getExcludeCatIds();

                    catList = catsV8.getFirstVideosCatList();

                    //默认添加推荐类别选项
                    catList.add(0, new VideoCatBean(0, recommendName, "1"));

                    // No saved user channels means a first run: state "2" entries and excluded ids
                    // are removed and the rest is saved as the user channel list; otherwise the
                    // list is merged with the saved ones.
                    if (TextUtil.isEmpty(SharedBaseInfo.Companion.getInstance().getUserChannel())) {
                        List<VideoCatBean> mRcommendList = new ArrayList<>();
                        for (VideoCatBean videoCatBean : catList) {
                            if ("2".equals(videoCatBean.getState()))
                                mRcommendList.add(videoCatBean);
                        }
                        //excludeCatIds中的分类不显示
                        if (!TextUtils.isEmpty(excludeCatIds)) {
                            // Ids are compared as strings: with excludeCatIds "3,7", a category
                            // with id 7 formats to "7" and is removed.
                            List<String> excludelist = Arrays.asList(excludeCatIds.split(","));
                            for (VideoCatBean bean : catList) {
                                if (excludelist.contains(String.format(Locale.getDefault(), "%d", bean.getId()))) {
                                    mRcommendList.add(bean);
                                }
                            }
                        }
                        // catList is trimmed in place before it is saved, so the saved user list
                        // starts without those entries.
                        catList.removeAll(mRcommendList);
                        SharedBaseInfo.Companion.getInstance().setUserChannel(new Gson().toJson(catList));
                    } else {
                        catList = excludeCategories(catList, excludeCatIds);
                    }

                    // Filtering that empties the list is ignored and the unfiltered list is shown.
                    List<VideoCatBean> list = filterExcluded(catList);
                    if (list.size() > 0) {
                        catList = list;
                    }

                    setupTabs(catList);
                }

            }

            @Override
            public void onFailure(Call<HttpResult<VideoCatV8Bean>> call, Throwable t) {
                super.onFailure(call, t);
                // After the base handling, a toast asks the user to tap to retry, which the load
                // state retry listener carries out.
                ToastsKt.toast(activity, "获取数据失败,请点击重试");
            }
        });
    }

    /**
     * 处理分类
     *
     * @param excludeCatIds 需要删除的分类id，逗号分隔
     */
    private List<VideoCatBean> excludeCategories(List<VideoCatBean> mData, String excludeCatIds) {
        List<VideoCatBean> labelList;
        List<VideoCatBean> recommendList;
        // Both callers check that the saved user channel JSON is non-empty before calling, so
        // labelList is parsed from real data.
        String userLabel = SharedBaseInfo.Companion.getInstance().getUserChannel();
        String recommentLabel = SharedBaseInfo.Companion.getInstance().getRencommendChannel();
        Type type = new TypeToken<List<VideoCatBean>>() {
        }.getType();
        labelList = new Gson().fromJson(userLabel, type);
        //用来存储与本地频道相同的栏目
        List<VideoCatBean> removeList = new ArrayList<>();
        List<VideoCatBean> removeSavelist = new ArrayList<>();

        // First pass: server entries already in the saved recommended list are dropped from mData;
        // a server state "2" also drops the saved recommended entry, and the trimmed list is
        // saved.
        if (!TextUtil.isEmpty(recommentLabel)) {
            recommendList = new Gson().fromJson(recommentLabel, type);
            //移除mData中已存在于推荐频道的数据
            for (int i = 0; i < mData.size(); i++) {
                for (int j = 0; j < recommendList.size(); j++) {
                    VideoCatBean data = mData.get(i);
                    VideoCatBean removeData = recommendList.get(j);
                    if (data.getId() == removeData.getId()) {
                        if ("2".equals(data.getState())) {
                            removeSavelist.add(removeData);
                        }
                        removeList.add(data);
                    }
                }
            }
            // mData is changed in place, so the caller's list loses these entries too.
            mData.removeAll(removeList);
            recommendList.removeAll(removeSavelist);
            SharedBaseInfo.Companion.getInstance().setRencommendChannel(new Gson().toJson(recommendList));
        }
        //移除mData中已存在于我的频道的数据

        removeList.clear();
        removeSavelist.clear();
        // Second pass does the same against the saved user list, so only categories in neither
        // list stay in mData.
        for (int i = 0; i < mData.size(); i++) {
            for (int j = 0; j < labelList.size(); j++) {
                VideoCatBean data = mData.get(i);
                VideoCatBean removeData = labelList.get(j);
                if (data.getId() == removeData.getId()) {
                    if ("2".equals(data.getState())) {
                        removeSavelist.add(removeData);
                    }
                    removeList.add(data);
                }
            }
        }
        mData.removeAll(removeList);
        labelList.removeAll(removeSavelist);

        //添加新增数据
        if (!mData.isEmpty()) {
            labelList.addAll(mData);
        }
        //处理服务端删除的分类
        if (!TextUtils.isEmpty(excludeCatIds)) {
            List<VideoCatBean> excludeCats = new ArrayList<>();//被删除的分类
            List<String> excludelist = Arrays.asList(excludeCatIds.split(","));
            // Server-removed ids are taken out after new entries join the user list, so a new but
            // excluded category does not stay.
            for (VideoCatBean bean : labelList) {
                if (excludelist.contains(String.format(Locale.getDefault(), "%d", bean.getId()))) {
                    excludeCats.add(bean);
                }
            }
            labelList.removeAll(excludeCats);
        }

        // Example: user 0, 5; recommended 9; server 0, 5 with state "2", 9, 12. Pass one drops 9
        // from the server list and keeps it saved; pass two drops 0 and 5 and removes 5 from the
        // user list; 12 is appended, giving 0, 12, which is saved and returned.
        SharedBaseInfo.Companion.getInstance().setUserChannel(new Gson().toJson(labelList));
        return labelList;
    }

    /**
     * 加载顶部广告位
     */
    public void loadAd(ViewGroup viewGroup) {

        RDClient.getService(CommonService.class).advertList(ADName.INSTANCE.getHomeTopAd(), "2", AndroidUtils.getChannel(activity), AndroidUtils.getDeviceFlag(activity, true)).enqueue(new RequestCallBack<HttpResult<List<ADRec25>>>() {
            @Override
            public void onSuccess(Call<HttpResult<List<ADRec25>>> call, Response<HttpResult<List<ADRec25>>> response) {
                // A missing body or empty list shows nothing; the whole list goes to
                // reportAdExposures, but only the first ad is used.
                if (response.body() == null) return;

                List<ADRec25> ads = response.body().getData();
                if (ads == null || ads.size() <= 0) return;

                BuryingPoint.INSTANCE.reportAdExposures(ads);

                ADRec25 ad = ads.get(0);
                if (ad == null) return;

                // The close button appears only when canCloseTopAd allows; its click hides the
                // close layout and records the top ad as not shown.
                if (ConstHelper.INSTANCE.canCloseTopAd()) {
                    //展示关闭广告按钮
                    binding.adCloseLayout.setVisibility(View.VISIBLE);
                }
                binding.ivAdClose.setOnClickListener(view -> {
                    binding.adCloseLayout.setVisibility(View.GONE);
                    ConstHelper.INSTANCE.setTopAdShow(false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });

                // Only ads of type "98_creativity" are rendered into viewGroup; other types are
                // reported but not drawn.
                if ("98_creativity".equals(ad.getAdType())) {
                    AdSelfHelper.INSTANCE.loadAd(activity, ad, viewGroup, null, null, new AdAllListener() {

                        @Override
                        public void onAdClicked() {
                            Jzvd.G();
                            // Clicks report the ad id.
                            UmengPointClick.INSTANCE.adExposure(activity, String.valueOf(ad.getId()));
                        }
                    }, new BatchInfo());
                }


            }
        });
    }

    @Override
    @NonNull
    protected LoadStateController createLoadStateController() {
        return new LoadStateController(new LoadStateContract.DataProvider() {
            @Override
            public boolean hasData() {
                // Data counts as present while catList is non-empty; a retry reruns
                // loadCategories, which may use the saved list or the network.
                return catList != null && catList.size() > 0;
            }

            @Override
            public View.OnClickListener getRetryClickListener() {
                return view -> {
                    loadCategories();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                };
            }

            @Override
            public Boolean isShowLoading() {
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag set when settings opened is cleared before reporting, so the outcome is
        // reported once per visit; granted reports as success, anything else as failure.
        if (waitingOverlayPermission) {
            waitingOverlayPermission = false;
            UmengPointClick.INSTANCE.clickPermissionTip(activity, "开启权限", hasOverlayPermission());
            if (hasOverlayPermission()) {
                new PopClickBuilder().setClickType(2).setPopType("5").setResult(true).report();
            } else {
                new PopClickBuilder().setClickType(1).setPopType("5").setResult(false).report();
            }
        }
        //开启轮播
        if (binding.hotWordView != null && hotWords != null && hotWords.size() != 0) {
            binding.hotWordView.startScroll();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        //暂停轮播
        if (binding.hotWordView != null && hotWords != null && hotWords.size() != 0) {
            binding.hotWordView.stopScroll();
        }

    }

    private boolean hasOverlayPermission() {
        try {
            // A check that throws counts as not granted.
            return PermissionCheck.check(PermissionName.LOCKED_SHOW);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 黑夜模式切换
     */
    public void updateDarkMode() {
        // dark is the mode applied now and slideDark is the requested one. The UI changes only
        // when they differ, so repeated events do nothing.
        boolean dark = ConstHelper.INSTANCE.isDarkMode();
        boolean slideDark = SharedBaseInfo.Companion.getInstance().isOpenDark();
        // Example: saved dark on and applied off matches only the second branch, so dark styling
        // is applied and tracked; equal values match neither branch.
        if (!slideDark && dark) {
            //从夜间模式切换到普通模式
            ConstHelper.INSTANCE.setDarkMode(false);
            StatusBarUtil.setLightMode(activity);
            // Both branches post EventOpenDark and restyle the top bar, and updateTabColors reads
            // the mode just set.
            EventBus.getDefault().post(new EventOpenDark());
            //切换成普通模式
            binding.topLayout.setBackgroundResource(R.color.white);
            binding.ivSearch.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_home_search));
            binding.ivAddChannel.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_add_menu));
            binding.searchLayout.setBackgroundResource(R.drawable.bg_home_search);
            updateTabColors();
        }
        if (!dark && slideDark) {
            //从普通模式切换到夜间模式
            ConstHelper.INSTANCE.setDarkMode(true);
            StatusBarUtil.setDarkMode(activity);
            EventBus.getDefault().post(new EventOpenDark());
            binding.topLayout.setBackgroundResource(R.color.dark_theme_bg);
            binding.ivSearch.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_home_search_dark));
            binding.ivAddChannel.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_add_menu_dark));
            binding.searchLayout.setBackgroundResource(R.drawable.bg_home_search_dark);
            updateTabColors();
            SensorsUtils.INSTANCE.trackDarkMode();
        }
    }

    /**
     * 黑夜模式切换
     */
    @Subscribe
    public void onEventSlideDark(EventSlideDark event) {
        // Has no threadMode, so it runs on the posting thread, and since it changes views it must
        // be posted from the main thread.
        updateDarkMode();
    }

    /**
     * 首页滑动时，首次进入首页才展示任务入口
     */
    @Subscribe
    public void onEventScroll(EventScroll event) {
        // The flag is cleared at once, so the entrance shows only on the first scroll for a user
        // not logged in.
        if (SharedBaseInfo.Companion.getInstance().isFirstEntranceHome() && !LoginUtils.isLoggedIn()) {
            SharedBaseInfo.Companion.getInstance().setFirstEntranceHome(false);
            taskEntrance.animateEntranceVisibility(true);
            // Runs for 2000 ms with empty 1000 ms ticks, then hides the entrance; kept in the
            // field so onDestroy can cancel it.
            countDownTimer = new CountDownTimer(2000L, 1000L) {

                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    taskEntrance.animateEntranceVisibility(false);
                }
            };
            countDownTimer.start();
        }
    }

    public void disposeAll() {
        // After this, RxJava disposes anything later added to the same composite, so the
        // login-config requests cannot run again on this controller.
        disposables.dispose();
    }

}
