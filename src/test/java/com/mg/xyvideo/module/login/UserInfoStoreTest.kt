/*
 * Checks what UserInfoStore keeps. Before each test a splash activity is set up, then device info
 * and a user with the token "tok" are saved. clearUserInfo drops both the session and the device
 * info. accountLogout drops only the session, leaving the new-app flag and channel readable.
 */
package com.mg.xyvideo.module.login

import com.mg.xyvideo.module.common.SplashAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserInfoStoreTest {

    @Before
    fun saveUser() {
        // The task stores that saving refreshes read the channel from the current activity.
        Robolectric.buildActivity(SplashAct::class.java).setup()
        UserInfoStore.saveDeviceInfo("1", "0", "2026-01-01", "chan")
        // sign = null is saved so the test can show that the stored sign reads back as an empty
        // string.
        UserInfoStore.saveUserInfo(UserInfo(id = 7, loginName = "13800000000", name = "n", sign = null), "tok")
    }

    @Test
    fun savedUserIsLoggedInUntilCleared() {
        assertTrue(UserInfoStore.checkLogin())
        assertEquals("tok", UserInfoStore.token)
        assertEquals("13800000000", UserInfoStore.loginName)
        assertEquals("", UserInfoStore.sign)

        UserInfoStore.clearUserInfo()

        assertFalse(UserInfoStore.checkLogin())
        assertEquals("", UserInfoStore.token)
        // After clearUserInfo the new-app flag reads back as the four-letter string "null", not as
        // an empty string or the saved "1".
        assertEquals("null", UserInfoStore.getIsNewApp())
    }

    @Test
    fun logoutKeepsTheDeviceInfo() {
        UserInfoStore.accountLogout()

        assertFalse(UserInfoStore.checkLogin())
        assertEquals("1", UserInfoStore.getIsNewApp())
        assertEquals("chan", UserInfoStore.getInitChannel())
    }
}
