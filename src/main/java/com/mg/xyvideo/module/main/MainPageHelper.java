/*
 * Maps bottom-tab titles to tab ids and back, and picks the Fragment class and argument Bundle
 * used to build each tab's page. A caller turns a title into an id with toTabId, then passes that
 * id and the tab's MainTabRec to getTabFragmentClass and getTabArguments. All members are static
 * and keep no state; only the choice of small-video fragment depends on a shared flag read at call
 * time.
 */
package com.mg.xyvideo.module.main;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.erongdu.wireless.tools.utils.TextUtil;
import com.mg.global.SharedBaseInfo;
import com.mg.xyvideo.module.album.AlbumFragment;
import com.mg.xyvideo.module.game.HotGameTabFragment;
import com.mg.xyvideo.module.home.FragHome;
import com.mg.xyvideo.module.information.InformationWebFragment;
import com.mg.xyvideo.module.main.data.MainTabRec;
import com.mg.xyvideo.module.mine.MineFragment;
import com.mg.xyvideo.module.smallvideo.FragSmallVideo;
import com.mg.xyvideo.module.smallvideo.newSmallVideo.view.SmallVideoDetailFragment;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class MainPageHelper {
    // 首页TAB标志
    public static final String TAB_HOME = "Home";
    public static final String TAB_VIDEO = "Two";
    // 资讯TAB标志
    public static final String TAB_NEWS = "Three";
    // 我的TAB标志
    public static final String TAB_MINE = "Four";
    // 专辑TAB标志
    public static final String TAB_ALBUM = "Fife";
    // H5TAB标志
    public static final String TAB_H5 = "H5";
    public static final String TAB_GAME = "Game";
    // 赚钱啦
    public static final String TAB_MAKE_GOLD = "MakeGold";


    /**
     * 标题 转换成 ,动态更改标题和标记，转换成 Fragment tag;
     */
    public static String toTabId(String title) {
        // Switching on a null title throws NullPointerException; any title not listed, such as
        // "电影", becomes TAB_H5.
        switch (title) {
            case "主页":
                return MainPageHelper.TAB_HOME;
            case "资讯":
                return MainPageHelper.TAB_NEWS;
            case "小视频":
                return MainPageHelper.TAB_VIDEO;
            case "小游戏":
                return TAB_GAME;
            case "我的":
                return MainPageHelper.TAB_MINE;
            case "专辑":
                return MainPageHelper.TAB_ALBUM;
            case "赚钱啦":
                return MainPageHelper.TAB_MAKE_GOLD;
        }

        return MainPageHelper.TAB_H5;
    }

    /**
     * tag标记 转换成 title 标题。
     */
    public static String toTabTitle(String tabId) {
        // Not the inverse of toTabId: TAB_VIDEO gives "小视频列表" rather than "小视频", and TAB_H5,
        // TAB_MAKE_GOLD and unknown ids all fall through to "首页", which toTabId would map to
        // TAB_H5.
        switch (tabId) {
            case TAB_HOME:
                return "主页";
            case TAB_NEWS:
                return "资讯";
            case TAB_VIDEO:
                return "小视频列表";
            case TAB_MINE:
                return "我的";
            case TAB_ALBUM:
                return "专辑";
            case TAB_GAME:
                return "小游戏";
        }

        return "首页";
    }

    public static boolean isVideoOrGameTitle(String title) {
        // The title must not be null; it is matched against the same two labels that toTabId maps
        // to TAB_VIDEO and TAB_GAME.
        return title.equals("小视频") || title.equals("小游戏");
    }


    /**
     * 获取fragment 类型
     *
     * @param tabId         fragment标记与tabId相同。
     * @param tabTitleModel 与tab相关的数据，
     * @return tabId 相应的fragment。
     */
    static Class<?> getTabFragmentClass(String tabId, @NonNull MainTabRec tabTitleModel) {
        // Read on every call, so a change to the flag only affects tabs built afterwards.
        boolean isAbsMallVideo=SharedBaseInfo.Companion.getInstance().isUserABSMallVideo();

        // 有链接地址的Tab一律用网页Fragment打开
        if (!TextUtil.isEmpty((CharSequence) tabTitleModel.getLinkAddr())) {
            return InformationWebFragment.class;
        }
        // Reached only for tabs without a link address, so even TAB_HOME becomes a web page when a
        // link is set.
        switch (tabId) {
            case TAB_HOME:
                return FragHome.class;
            case TAB_NEWS:
                return InformationWebFragment.class;
            case TAB_VIDEO: {
                // With the flag set, the video tab uses SmallVideoDetailFragment; otherwise it
                // uses FragSmallVideo.
                if (isAbsMallVideo) {
                    return SmallVideoDetailFragment.class;
                }
                return FragSmallVideo.class;
            }
            case TAB_MINE:
                return MineFragment.class;
            case TAB_GAME:
                return HotGameTabFragment.class;
            case TAB_ALBUM:
                return AlbumFragment.class;
        }
        // TAB_H5, TAB_MAKE_GOLD and any unknown id fall back to the web page fragment.
        return InformationWebFragment.class;
    }

    /**
     * 获取fragment 传递的数据
     *
     * @param tabId         fragment标记与tabId相同。
     * @param tabTitleModel 与tab相关的数据，
     */
    static Bundle getTabArguments(String tabId, @NonNull MainTabRec tabTitleModel) {
        switch (tabId) {
            case TAB_VIDEO: {
                Bundle mBundle = new Bundle();
                // getLinkAddr may be null or empty here; Bundle.putString stores a null value as
                // is.
                mBundle.putString("arg_url", tabTitleModel.getLinkAddr());
                mBundle.putString("arg_title", tabTitleModel.getTitle());
                // Only the video tab gets the extra "is_home" flag.
                mBundle.putBoolean("is_home", true);
                return mBundle;
            }
            default: {
                Bundle mBundle = new Bundle();
                mBundle.putString("arg_url", tabTitleModel.getLinkAddr());
                mBundle.putString("arg_title", tabTitleModel.getTitle());
                return mBundle;
            }
            // Java matches case labels regardless of their order, so TAB_ALBUM still gets this
            // empty Bundle even though default is written above it.
            case TAB_ALBUM: {
                return new Bundle();
            }
        }
    }

    /**
     * Source retention means the annotation is dropped at compile time; it declares no elements.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.LOCAL_VARIABLE, ElementType.METHOD})
    public @interface TAG {

    }
}
