/*
 * Tests MainActivity's bottom tabs. It covers the tab list built from SharedBaseInfo or the
 * server's menu config, pages kept across tab switches, reloads on a second tap, H5 link tabs, the
 * make-gold button, and what MainPageHelper picks for the small-video tab. Each MainActivity made
 * by start() is recorded in controllers so @After destroys it. The main looper is idled after
 * setup and after each tap so posted fragment work is done before asserting. shown() narrows the
 * fragments to visible pages in content_frame.
 */
package com.mg.xyvideo.module.main

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mg.global.ADName
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.R
import com.mg.xyvideo.TestApp.Companion.server
import com.mg.xyvideo.TestApp.Companion.waitFor
import com.mg.xyvideo.common.CPermissionDialog
import com.mg.xyvideo.common.ConstHelper
import com.mg.xyvideo.event.EventRefreshMainTab
import com.mg.xyvideo.event.EventSelectMainTab
import com.mg.xyvideo.module.album.AlbumFragment
import com.mg.xyvideo.module.common.SplashAct
import com.mg.xyvideo.module.common.data.ADRec25
import com.mg.xyvideo.module.home.FragHome
import com.mg.xyvideo.module.information.InformationWebFragment
import com.mg.xyvideo.module.main.data.MainTabListRec
import com.mg.xyvideo.module.main.data.MainTabRec
import com.mg.xyvideo.module.mine.MineFragment
import com.mg.xyvideo.module.screen.ui.EventScreenAction
import com.mg.xyvideo.module.screen.ui.LockScreenSingleAdActivity
import com.mg.xyvideo.module.screen.ui.ScreenActivity
import com.mg.xyvideo.module.smallvideo.FragSmallVideo
import com.mg.xyvideo.module.smallvideo.newSmallVideo.view.SmallVideoDetailFragment
import com.mg.xyvideo.module.teens.TeensModeChangeEvent
import com.mg.xyvideo.views.dialog.TeensModelAlertDialog
import com.mg.xyvideo.webview.WebViewAct
import com.mg.xyvideo.webview.WebViewFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val info = SharedBaseInfo.getInstance()

    /**
     * Replaces the saved tab list before start(). With no arguments it saves an empty list, so the
     * tabs must come from the server's answer.
     */
    private fun tabs(vararg tabs: MainTabRec) {
        info.mainTabListRec = MainTabListRec().apply { setmMainTabRec(tabs.toList()) }
    }

    private val controllers = mutableListOf<ActivityController<MainActivity>>()

    /**
     * Skips controllers whose activity is already destroyed, so destroy() is never called twice on
     * one activity.
     */
    @After
    fun destroy() = controllers.forEach { if (!it.get().isDestroyed) it.destroy() }

    private fun start(intent: Intent? = null): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        controllers += controller
        shadowOf(Looper.getMainLooper()).idle()
        return controller.get()
    }

    /**
     * Hidden tab pages and fragments outside content_frame are filtered out; tests then expect
     * exactly one page through single().
     */
    private fun MainActivity.shown(): List<Fragment> = supportFragmentManager.fragments.filter { it.isVisible && it.id == R.id.content_frame }

    private fun MainActivity.tap(itemId: Int) {
        // Clicks the navigation item view for itemId and idles the looper, so the tab switch has
        // committed when tap returns.
        binding.mainNavigation.findViewById<View>(itemId).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun startsFromTheSplashToTheMainScreenWithTheServerTabs() {
        val splash = Robolectric.buildActivity(SplashAct::class.java).setup().get()
        var next: Intent? = null
        // nextStartedActivity removes the intent from the shadow's queue, so the also block keeps
        // it in next for the check and for start(next).
        assertTrue(waitFor { shadowOf(splash).nextStartedActivity?.also { next = it } != null })
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertEquals(listOf("主页", "小视频", "资讯", "专辑", "我的"), info.mainTabListRec!!.mainTabRec.map { it.title })
        // The channel must have been loaded during the splash and the stored userChannel text must
        // contain name.
        assertTrue(info.hasLoadChannelFromSplash() && info.userChannel.contains("name"))

        val main = start(next)
        val menu = main.binding.mainNavigation.menu
        assertEquals(listOf("主页", "小视频", "资讯", "专辑", "我的"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        assertTrue(main.shown().single() is FragHome)
        // A first run lists "推荐" first and shows it.
        val channels = main.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout)
        assertTrue(waitFor { channels.tabCount > 1 })
        assertEquals("推荐" to 0, channels.getTabAt(0)!!.text.toString() to channels.selectedTabPosition)
        // The splash is checked as finishing only after two more seconds of main-looper time have
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun withNoSavedTabsTheFirstAnswerBuildsTheTabsOnce() {
        tabs()
        // Earlier requests are counted first so only this start's requests are compared.
        val asked = server.received("api/app/findMenuConfigInfo.htm").size
        val main = start()
        assertTrue(waitFor { main.shown().singleOrNull() is FragHome })
        val home = main.shown().single()
        val view = home.view
        // both requests answered and their answers handled
        assertTrue(waitFor { server.received("api/app/findMenuConfigInfo.htm").size == asked + 2 })
        // Twenty rounds of idle plus a 50 ms sleep, about one second in all, give the network
        // answers time to be posted and handled on the main looper.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        // One FragHome, the same instance, still holding the same view: handling the second answer
        // must not rebuild the tabs or the home page.
        assertEquals(listOf(home), main.supportFragmentManager.fragments.filter { it is FragHome })
        assertTrue(home.view === view)
    }

    @Test
    fun tabsSwitchKeepTheirPagesAndReselectRefreshes() {
        // The album tab carries tips 上新; the check at the end expects it in strTips once that tab
        // is selected by event.
        tabs(MainTabRec("主页"), MainTabRec("小视频"), MainTabRec("专辑", tips = "上新"), MainTabRec("我的"))
        fun asked(path: String) = server.received(path).size
        val feed = "api/video/firstRecommendVideosList/1.8"
        val channel = "api/video/firstVideosList/1.6.1"
        // Baselines plus one: this start is expected to load one feed page and one channel page.
        val feedPages = asked(feed) + 1
        val channelPages = asked(channel) + 1
        val main = start()
        val home = main.shown().single()
        main.tap(R.id.tab_mine)
        assertTrue(main.shown().single() is MineFragment)
        // Switching hides the home page but keeps it added, so returning shows the same instance.
        assertTrue(home.isHidden && home.isAdded)

        val refreshed = mutableListOf<String>()
        // An anonymous object with a @Subscribe method records the tab named by each
        // EventRefreshMainTab.
        val listener = object {
            @Subscribe
            fun on(e: EventRefreshMainTab) {
                refreshed += e.tab
            }
        }
        EventBus.getDefault().register(listener)
        main.tap(R.id.tab_home)
        assertTrue(main.shown().single() === home)
        // A tab tapped again reloads its list as a pull does (the home: the channel shown, not the next).
        for ((tab, path) in listOf(R.id.tab_home to feed, R.id.tab_video to "api/video/smallVideosList/1.8", R.id.tab_album to "api/videoAlbum/getVideoAlbumList/2.6")) {
            // The home tab's first feed page came from start(), so feedPages is used. Each other
            // tab is first tapped once to load a page, which sets its baseline.
            val expected = if (tab == R.id.tab_home) feedPages else asked(path) + 1
            if (tab != R.id.tab_home) main.tap(tab)
            // The channel count must stay at channelPages throughout: neither switching nor
            // reselecting may load another channel.
            assertTrue(waitFor { asked(path) == expected && asked(channel) == channelPages })
            main.tap(tab)
            assertTrue(waitFor { asked(path) > expected })
            val last = server.received(path).last()
            // The reload asks again from the start. Depending on the list, this shows as an empty
            // videoDuty, an empty excludeIds or currentPage 1.
            assertTrue(last["videoDuty"] == "" || last["excludeIds"] == "" || last["currentPage"] == "1")
        }
        EventBus.getDefault().unregister(listener)
        assertEquals(channelPages, asked(channel))
        // Refresh events name tabs by internal id: Home for home, Two for small video, Fife for
        // album.
        assertEquals(listOf("Home", "Two", "Fife"), refreshed)

        // The event names the tab id with task type 2 and task id 7. MainActivity must switch to
        // the album tab and keep both numbers.
        EventBus.getDefault().post(EventSelectMainTab("Fife", 2, 7L))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.shown().single() is AlbumFragment)
        assertEquals(R.id.tab_album, main.binding.mainNavigation.selectedItemId)
        assertEquals(2, main.taskType)
        assertEquals(7L, main.taskId)
        assertEquals("上新", info.strTips)
    }

    @Test
    fun theSmallVideoTabFollowsTheABGroupAndLinkTabsAreWebPages() {
        val tab = MainTabRec("小视频")
        // With no AB info the small-video tab is FragSmallVideo; smallVideo = 1 turns it into
        // SmallVideoDetailFragment, created with is_home true.
        assertEquals(FragSmallVideo::class.java, MainPageHelper.getTabFragmentClass("Two", tab))
        info.userABInfo = com.mg.xyvideo.module.main.data.UserABInfoBean(smallVideo = 1)
        assertEquals(SmallVideoDetailFragment::class.java, MainPageHelper.getTabFragmentClass("Two", tab))
        assertTrue(MainPageHelper.getTabArguments("Two", tab).getBoolean("is_home"))
        // A tab that carries a link is an InformationWebFragment even when titled 主页, and the
        // title 活动 maps to the id H5.
        assertEquals(InformationWebFragment::class.java, MainPageHelper.getTabFragmentClass("Home", MainTabRec("主页", "h5/x.html")))
        assertEquals("H5", MainPageHelper.toTabId("活动"))
    }

    @Test
    fun anH5TabShowsItsPageUnderItsTitle() {
        tabs(MainTabRec("资讯", server.baseUrl() + "h5/news.html"), MainTabRec("我的"))
        val main = start()
        // The H5 tab puts its title in its toolbar and in the activity title, and hosts one
        // WebViewFragment whose web view loaded the tab's link.
        val page = main.shown().single() as InformationWebFragment
        val bar = page.requireView().findViewById<android.view.ViewGroup>(R.id.toolBar)
        assertTrue((0 until bar.childCount).any { (bar.getChildAt(it) as? TextView)?.text == "资讯" })
        assertEquals("资讯", main.title)
        assertTrue(page.childFragmentManager.fragments.single() is WebViewFragment)
        assertEquals(server.baseUrl() + "h5/news.html",
            shadowOf(page.childFragmentManager.fragments.single().requireView() as android.webkit.WebView).lastLoadedUrl)

        // two link tabs: the bar keeps the first, and so does the page it opens
        tabs(MainTabRec("活动", server.baseUrl() + "h5/activity.html"), MainTabRec("直播", server.baseUrl() + "h5/live.html"))
        // A second MainActivity started after saving new tabs reads the new list, while the first
        // stays alive until @After.
        val two = start()
        assertEquals("活动", two.binding.mainNavigation.menu.getItem(0).title.toString())
        assertEquals("活动", two.title)
        assertEquals(server.baseUrl() + "h5/activity.html", shadowOf((two.shown().single() as InformationWebFragment)
            .childFragmentManager.fragments.single().requireView() as android.webkit.WebView).lastLoadedUrl)
    }

    @Test
    fun theMakeGoldTabBringsItsButtonToTheTaskCentre() {
        tabs(MainTabRec("主页"), MainTabRec("赚钱啦"))
        val main = start()
        // With a 赚钱啦 tab in the list the lvMakeGold button is visible, and tapping it starts
        // TaskMainActivity.
        assertEquals(View.VISIBLE, main.binding.lvMakeGold.visibility)
        main.binding.lvMakeGold.performClick()
        assertEquals(com.mg.xyvideo.module.task.view.activity.TaskMainActivity::class.java.name,
            shadowOf(main).nextStartedActivity.component!!.className)
    }
}
