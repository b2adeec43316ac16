/*
 * Maps activity class names to page titles and adds Activity extensions that read the current
 * screen's title and the title passed in by the screen that opened it. The map is mutable
 * top-level state. PointInfoBuilder.putPageTitle overwrites its entries at runtime, so later
 * getPageTitle calls return the newest title instead of the initial one.
 */
@file:JvmName("PointInfoBuilderKt")

package com.mg.xyvideo.point

import android.app.Activity
import com.mg.xyvideo.module.album.AlbumFragment
import com.mg.xyvideo.module.album.AlbumListActivity
import com.mg.xyvideo.module.common.SplashAct
import com.mg.xyvideo.module.home.ActivityHomeVideoDetail
import com.mg.xyvideo.module.home.GatherActivity
import com.mg.xyvideo.module.login.LoginActivity
import com.mg.xyvideo.module.main.ChannelActivity
import com.mg.xyvideo.module.main.MainActivity
import com.mg.xyvideo.module.mine.MineHomeActivity
import com.mg.xyvideo.module.mine.WatchHistoryActivity
import com.mg.xyvideo.module.notification.NotificationManageActivity
import com.mg.xyvideo.module.screen.ui.ScreenActivity
import com.mg.xyvideo.module.search.VideoSearchActivity
import com.mg.xyvideo.module.setting.SettingActivity
import com.mg.xyvideo.module.smallvideo.FragSmallVideo
import com.mg.xyvideo.module.smallvideo.newSmallVideo.view.SmallVideoActivity
import com.mg.xyvideo.module.upload.UploadVideoActivity

// key: activity name, value: page title
val activityTitleMap = hashMapOf<String, String>(
        SplashAct::class.java.name to "启动页",
        MainActivity::class.java.name to "首页",
        ActivityHomeVideoDetail::class.java.name to "短视频详情页",
        SmallVideoActivity::class.java.name to "小视频详情页",
        AlbumListActivity::class.java.name to "专辑列表",
        LoginActivity::class.java.name to "登录",
        VideoSearchActivity::class.java.name to "搜索页",
        GatherActivity::class.java.name to "视频集合",
        FragSmallVideo::class.java.name to "小视频列表",
        AlbumFragment::class.java.name to "专辑",
        WatchHistoryActivity::class.java.name to "观看历史",
        SettingActivity::class.java.name to "设置",
        NotificationManageActivity::class.java.name to "消息中心",
        UploadVideoActivity::class.java.name to "发布视频",
        ChannelActivity::class.java.name to "管理我的频道",
        MineHomeActivity::class.java.name to "个人主页",
        ScreenActivity::class.java.name to "锁屏")

/**
 * Returns null when the intent has no such extra; the companion's getFromPageTitle turns that null
 * into an empty string.
 */
fun Activity.getFromPageTitle(): String? {
    return this.intent.getStringExtra("#fromPageTitle")
}

/**
 * The lookup uses the runtime class name, so a subclass of a mapped activity misses and falls back
 * to the activity's title text.
 */
fun Activity.getPageTitle(): String {
    return activityTitleMap[this.javaClass.name] ?: this.title.toString()
}
