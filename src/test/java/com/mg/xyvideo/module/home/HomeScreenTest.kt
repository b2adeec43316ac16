/*
 * Opens the home screen through HomeHost and checks what it builds from the server and from
 * SharedBaseInfo: channel tabs, hot words, the visitor pop-up, the overlay permission tip, the top
 * banner ad and the dark mode switch. Each test opens its own hosts, and tearDown closes them all
 * and resets the dark mode and the top ad flag. Saved channels and flags put into the store before
 * open() decide what the home shows, and the tests read back what it saved there. Small extension
 * helpers on the host read tabs, colours and views.
 */
package com.mg.xyvideo.module.home

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.R
import com.mg.xyvideo.TestApp.Companion.server
import com.mg.xyvideo.TestApp.Companion.waitFor
import com.mg.xyvideo.common.ConstHelper
import com.mg.xyvideo.event.EventOpenDark
import com.mg.xyvideo.event.EventSlideDark
import com.mg.xyvideo.module.home.data.VideoCatBean
import com.mg.xyvideo.module.login.UserInfo
import com.mg.xyvideo.module.login.UserInfoStore
import com.mg.xyvideo.module.main.ChannelActivity
import com.mg.xyvideo.module.search.VideoSearchActivity
import com.mg.xyvideo.module.task.view.activity.TaskMainActivity
import com.mg.xyvideo.views.dialog.PermissionDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.google.android.material.tabs.TabLayout
import com.mg.xyvideo.views.HotWordView

/** The home screen as the main screen's first tab, against the stand-in server's catalogue. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    /**
     * This is the same store instance the home reads and writes, so the tests set flags through it
     * and check what it saved.
     */
    private val info = SharedBaseInfo.getInstance()

    private fun open() = HomeHost.open()

    @After
    fun tearDown() = HomeHost.closeAll()

    private fun <T : View> FragmentActivity.view(id: Int): T = findViewById(id)

    /**
     * Returns the tab titles in tab order, which is the form the channel assertions compare.
     */
    private fun HomeHost.tabs(): List<String> {
        val tabs = view<TabLayout>(R.id.tab_layout)
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    /**
     * Parses a saved channel JSON array into its names, so stored channels can be compared as a
     * list.
     */
    private fun saved(json: String): List<String?> =
        Gson().fromJson(json, Array<VideoCatBean>::class.java).map { it.name }

    @Test
    fun channelTabsComeFromTheServerWithoutWithdrawnOrOfferedChannels() {
        val main = open()
        assertTrue(waitFor { main.tabs().isNotEmpty() })
        // 萌宠 is only offered (state 2), 旧闻 (id 5) is withdrawn by the server.
        assertEquals(listOf("推荐", "搞笑", "美食", "旅行"), main.tabs())
        // The names saved as the user's channels match the tabs, so the filtered list is what gets
        // stored.
        assertEquals(listOf("推荐", "搞笑", "美食", "旅行"), saved(info.userChannel))
    }

    @Test
    fun theUsersOwnChannelsAreKeptAndNewOnesAdded() {
        // The user's saved list includes 旧闻 with id 5, and 搞笑 is saved only as recommended, with
        // state 2.
        info.setUserChannel(Gson().toJson(listOf(VideoCatBean(0, "推荐", "1"), VideoCatBean(3, "旅行", "1"), VideoCatBean(5, "旧闻", "1"))))
        info.setRencommendChannel(Gson().toJson(listOf(VideoCatBean(1, "搞笑", "2"))))
        val main = open()
        assertTrue(waitFor { main.tabs().size > 2 })
        // The user's order stays; 搞笑 stays offered; 旧闻 is withdrawn; 美食 and 萌宠 are new.
        assertEquals(listOf("推荐", "旅行", "美食"), main.tabs())
        // More channels are saved than shown: 萌宠 is in the user's list but has no tab, and 搞笑
        // stays only in the recommended list.
        assertEquals(listOf("推荐", "旅行", "美食", "萌宠"), saved(info.userChannel))
        assertEquals(listOf("搞笑"), saved(info.getRencommendChannel()))
    }

    @Test
    fun aFailedChannelLoadOffersARetry() {
        // The channel request is refused before open(), so the first load fails and shows the
        // toast. It is allowed again before the retry is clicked, and the retry then loads all
        // four tabs.
        server.videos().setRefused("api/video/firstVideosCatList18", true)
        val main = open()
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "获取数据失败,请点击重试" })
        server.videos().setRefused("api/video/firstVideosCatList18", false)
        val found = ArrayList<View>()
        main.window.decorView.findViewsWithText(found, "获取数据失败,请点击重试", View.FIND_VIEWS_WITH_TEXT)
        // Filtering on isShown picks the one visible view among any that carry this text.
        val retry = found.single { it.isShown }
        retry.performClick()
        assertTrue(waitFor { main.tabs().size == 4 })
    }

    @Test
    fun theChannelEditorsChoiceIsShownOnReturn() {
        val main = open()
        assertTrue(waitFor { main.tabs().size == 4 })
        main.view<View>(R.id.iv_add_channel).performClick()
        // nextStartedActivityForResult keeps the request, so receiveResult can answer it the way
        // the editor would.
        val editor = shadowOf(main).nextStartedActivityForResult
        assertEquals(ChannelActivity::class.java.name, editor.intent.component!!.className)
        // The editor saved another order: each tab then shows its own channel's page.
        info.setUserChannel(Gson().toJson(listOf(VideoCatBean(0, "推荐", "1"), VideoCatBean(3, "旅行", "1"), VideoCatBean(2, "美食", "1"), VideoCatBean(1, "搞笑", "1"))))
        // The result names 美食. After the tabs are rebuilt in the saved order, the pager is
        // therefore expected at index 2.
        shadowOf(main).receiveResult(editor.intent, FragmentActivity.RESULT_OK, Intent().putExtra(ChannelActivity.EXTRA_NAME, "美食"))
        shadowOf(Looper.getMainLooper()).idle()
        val pager = main.view<androidx.viewpager.widget.ViewPager>(R.id.view_pager)
        assertEquals(2, pager.currentItem)
        assertEquals(listOf("推荐", "旅行", "美食", "搞笑"), main.tabs())
        // For each tab, the single FragHomeVideo visible to the user must carry that tab's channel
        // in its "cat" argument, so each page matches its tab after the reorder.
        for (i in main.tabs().indices) {
            pager.currentItem = i
            shadowOf(Looper.getMainLooper()).idle()
            val page = main.supportFragmentManager.fragments.single { it is FragHomeVideo && it.userVisibleHint }
            assertEquals(main.tabs()[i], (page.requireArguments().getSerializable("cat") as VideoCatBean).name)
        }
    }

    @Test
    fun hotWordsShowInTheSearchBarAndATapOpensSearch() {
        val main = open()
        val words = main.view<HotWordView>(R.id.hot_word_view)
        // The hot word view is expected to show the server's word 猫咪跳舞, and a click on it starts
        // VideoSearchActivity.
        assertTrue(waitFor { (words.currentView as TextView).text == "猫咪跳舞" })
        words.performClick()
        assertEquals(VideoSearchActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun aVisitorSeesTheVisitorPopUpAndItsTapOpensTheTaskCentre() {
        // The pop-up starts its page through the utility library, which follows this test's app.
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication())
        val main = open()
        assertTrue(waitFor { main.supportFragmentManager.findFragmentByTag("HomeRedPacketDialog") != null })
        // The dialog is found by its tag and must be there exactly once.
        assertEquals(1, main.supportFragmentManager.fragments.count { it is HomeRedPacketDialog })
        // The saved loginDialogBean is expected to carry the amount 0.3 from the server.
        assertTrue(waitFor { info.loginDialogBean?.withdryAmount == "0.3" })
        val dialog = main.supportFragmentManager.findFragmentByTag("HomeRedPacketDialog") as HomeRedPacketDialog
        dialog.requireView().findViewById<View>(R.id.iv_red_packet).performClick()
        // The task centre is started from the application rather than from main, so the test reads
        // it from the application's shadow.
        assertEquals(TaskMainActivity::class.java.name, shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun aLoggedInUserGetsNoPopUp() {
        open()
        HomeHost.logIn("13400000007")
        // The first host is opened only to log in. The userLoginConfig count is taken before the
        // second open, so the wait sees that host's own request. The sleep and idle then give any
        // dialog time to appear before the test checks that there is none.
        val asked = server.received("api/system/userLoginConfig").size
        val main = open()
        assertTrue(waitFor { server.received("api/system/userLoginConfig").size > asked })
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, main.supportFragmentManager.findFragmentByTag("HomeRedPacketDialog"))
    }

    @Test
    fun theOverlayTipLeadsToTheSettingsAndWaitsThreeDaysAfterAnAnswer() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val settings = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, android.net.Uri.parse("package:" + app.packageName))
        // Registering a settings activity for the overlay intent lets the package manager resolve
        // it, so the start can be seen afterwards.
        shadowOf(app.packageManager)
            .addResolveInfoForIntent(settings, android.content.pm.ResolveInfo().apply {
                activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.android.settings"; name = "Overlay" }
            })
        val main = open()
        val tip = main.view<View>(R.id.permission_tip_layout)
        assertEquals(View.VISIBLE, tip.visibility)
        main.view<View>(R.id.tv_permission_open).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<PermissionDialog>().single()
        // Allowing in PermissionDialog starts the overlay settings, hides the tip and saves the
        // check time, which must fall within the last minute.
        dialog.requireView().findViewById<View>(R.id.tv_allow).performClick()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(main).nextStartedActivity.action)
        assertEquals(View.GONE, tip.visibility)
        assertTrue(System.currentTimeMillis() - info.getDisplayOverPermissionCheckTime() < 60_000)
        // A host opened right after shows no tip, since the answer was saved moments ago.
        assertEquals(View.GONE, open().view<View>(R.id.permission_tip_layout).visibility)
    }

    @Test
    fun theTopBannerShowsTheOwnAdUntilClosed() {
        val main = open()
        val ad = main.view<android.view.ViewGroup>(R.id.ad_container)
        // The own ad fills ad_container with one TextView. Closing it hides both the close layout
        // and the container.
        assertTrue(waitFor { ad.childCount == 1 })
        assertEquals("首页推荐好物", (ad.getChildAt(0) as TextView).text)
        assertEquals(View.VISIBLE, main.view<View>(R.id.ad_close_layout).visibility)
        main.view<View>(R.id.iv_ad_close).performClick()
        assertEquals(View.GONE, main.view<View>(R.id.ad_close_layout).visibility)
        assertFalse(ad.isShown)
        // Closed once, its close button stays away.
        val again = open()
        assertTrue(waitFor { again.view<android.view.ViewGroup>(R.id.ad_container).childCount == 1 })
        // The reopened host still fills the container with the ad, but its close layout stays
        // hidden.
        assertEquals(View.GONE, again.view<View>(R.id.ad_close_layout).visibility)
    }

    /**
     * darkEvents counts the EventOpenDark posts this object receives while it is registered on the
     * EventBus.
     */
    private var darkEvents = 0

    @Subscribe
    fun onDark(event: EventOpenDark) {
        darkEvents++
    }

    /**
     * The top bar's background is read as a ColorDrawable; the cast fails if another kind of
     * drawable is set.
     */
    private fun HomeHost.topColor() = (view<View>(R.id.top_layout).background as ColorDrawable).color

    /**
     * Reads the tab text colour for the selected state, or 0 if none is defined.
     */
    private fun HomeHost.selectedTabColor() =
        view<TabLayout>(R.id.tab_layout).tabTextColors!!.getColorForState(intArrayOf(android.R.attr.state_selected), 0)

    /** The dark veils of the channel's feed rows on screen. */
    private fun HomeHost.veils(): Set<Int> {
        val list = feed()
        assertTrue(waitFor { list.childCount > 0 })
        // The visibilities of img_dark_alpha in the rows on screen, as a set, so a single value
        // means every row agrees.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(R.id.img_dark_alpha).visibility }.toSet()
    }

    /** The title colours in the collection rows' inner lists, the feed laid out tall enough to show them. */
    private fun HomeHost.innerTitleColors(): Set<Int> {
        val list = feed()
        // A layout of 320 by 4000 holds enough rows for collection strips to appear, and only the
        // shown inner lists are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 320, 4000)
        val inner = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<RecyclerView>(R.id.rv_item_video_list) }.filter { it.isShown }
        return inner.flatMap { rv -> (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tv_title).currentTextColor } }.toSet()
    }

    @Test
    fun darkModeSwitchesTheHomeOnceAndBackAndShowsOnEachStart() {
        val main = open()
        assertEquals(setOf(View.GONE), main.veils())
        EventBus.getDefault().register(this)
        try {
            info.isOpenDark = true
            EventBus.getDefault().post(EventSlideDark())
            // Two EventSlideDark posts with the dark flag set produce one EventOpenDark, so a
            // repeated switch to the same mode sends nothing more.
            EventBus.getDefault().post(EventSlideDark())
            assertTrue(ConstHelper.isDarkMode())
            assertEquals(1, darkEvents)
            assertEquals(main.getColor(R.color.white), main.selectedTabColor())
            assertEquals(setOf(View.VISIBLE), main.veils())
            assertEquals(setOf(main.getColor(R.color.color_646464)), main.innerTitleColors())
            info.isOpenDark = false
            // Switching back posts a second EventOpenDark and restores the theme tab colour, the
            // hidden veils and the 1C1C1C titles.
            EventBus.getDefault().post(EventSlideDark())
            assertFalse(ConstHelper.isDarkMode())
            assertEquals(2, darkEvents)
            assertEquals(main.getColor(R.color.color_theme), main.selectedTabColor())
            assertEquals(setOf(View.GONE), main.veils())
            assertEquals(setOf(main.getColor(R.color.color_1C1C1C)), main.innerTitleColors())
        } finally {
            EventBus.getDefault().unregister(this)
        }
        // A new start (the mode applied is a new process's) with the dark mode saved shows it, and the switch works from there.
        HomeHost.closeAll()
        info.isOpenDark = true
        val again = open()
        assertEquals(again.getColor(R.color.dark_theme_bg), again.topColor())
        assertEquals(setOf(View.VISIBLE), again.veils())
        info.isOpenDark = false
        EventBus.getDefault().post(EventSlideDark())
        // Switching back from a dark start turns the top bar white.
        assertEquals(again.getColor(R.color.white), again.topColor())
        // A reopen in the same process, the dark mode still applied.
        info.isOpenDark = true
        EventBus.getDefault().post(EventSlideDark())
        HomeHost.closeAll()
        // closeAll turned the dark mode off, so setDarkMode(true) restores that state for the
        // reopen in the same process.
        ConstHelper.setDarkMode(true)
        val reopened = open()
        assertEquals(reopened.getColor(R.color.dark_theme_bg), reopened.topColor())
        assertEquals(reopened.getColor(R.color.white), reopened.selectedTabColor())
    }
}
