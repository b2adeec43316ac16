package com.mg.xyvideo.module.home

import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.mg.xyvideo.R
import com.mg.xyvideo.TestApp.Companion.server
import com.mg.xyvideo.TestApp.Companion.waitFor
import com.mg.xyvideo.common.ConstHelper
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.module.login.UserInfoStore
import com.mg.xyvideo.network.RDClient
import com.mg.xyvideo.network.api.CommonService
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Hosts the home tab for the tests, as the main screen's first tab does. */
class HomeHost : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = CONTENT })
        supportFragmentManager.beginTransaction().add(CONTENT, FragHome()).commitNow()
    }

    /** The recommend channel's feed list, once the home has made its fragment. */
    fun feed(): RecyclerView {
        check(waitFor { supportFragmentManager.fragments.any { it is FragHomeVideo && it.view != null } }) { "no feed" }
        return supportFragmentManager.fragments.filterIsInstance<FragHomeVideo>().first().requireView().findViewById(R.id.recycler_view)
    }

    companion object {
        const val CONTENT = 0x7f0f0001
        private val opened = ArrayList<ActivityController<HomeHost>>()

        fun open(): HomeHost {
            val controller = Robolectric.buildActivity(HomeHost::class.java).setup()
            opened += controller
            shadowOf(Looper.getMainLooper()).idle()
            return controller.get()
        }

        /** Closes the screens opened (their home screens leave the event bus) and the dark mode. */
        fun closeAll() {
            opened.forEach { it.pause().stop().destroy() }
            opened.clear()
            ConstHelper.setDarkMode(false)
            ConstHelper.setTopAdShow(true)
            server.videos().setRefused("api/video/firstVideosCatList18", false)
        }

        /** Signs the phone up on the server, as the login screens do, and keeps the user. */
        fun logIn(phone: String) = runBlocking {
            val api = RDClient.getService(CommonService::class.java)
            api.sendSms(phone, "login")
            val result = api.login(phone, "d", server.lastCode(phone), "1", "15", "c", "android", "", "", "", "", "", "", "android", "")
            UserInfoStore.saveUserInfo(result.data.userInfo, result.data.token)
        }
    }
}
