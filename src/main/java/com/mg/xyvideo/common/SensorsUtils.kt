package com.mg.xyvideo.common

import android.content.Context
import com.mg.xyvideo.module.login.UserInfoStore
import com.mg.xyvideo.utils.AndroidUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/**
 * Sensors Analytics calls of the login flows. While the SDK is not started (no server URL is
 * configured), sharedInstance() is its empty implementation and the calls record nothing.
 */
object SensorsUtils {

    /** Tracks [event] ("Login" or "SignUp"); [isRegisterDay] is true for a login on the sign-up day. */
    fun trackLogin(event: String, isRegisterDay: Boolean = false) {
        SensorsDataAPI.sharedInstance().track(event, JSONObject().put("is_register_day", isRegisterDay))
    }

    /** Ties the following events to the logged-in user's id. */
    fun login(context: Context) {
        SensorsDataAPI.sharedInstance(context).login(UserInfoStore.id.toString())
    }

    /** Stores the logged-in user's name, login name and sign-up time as the user's profile. */
    fun setProfile(context: Context) {
        SensorsDataAPI.sharedInstance(context).profileSet(
            JSONObject()
                .put("name", UserInfoStore.name)
                .put("login_name", UserInfoStore.loginName)
                .put("create_time", UserInfoStore.createTime)
        )
    }

    /** Adds the channel, the user id and [mode] to every later event. */
    fun registerSuperProperties(context: Context, mode: String = "默认") {
        SensorsDataAPI.sharedInstance(context).registerSuperProperties(
            JSONObject()
                .put("channel", AndroidUtils.getChannel(context))
                .put("user_id", UserInfoStore.id)
                .put("mode", mode)
        )
    }

    /** Marks the following events as coming from a push ([value]). */
    fun setPushProperty(context: Context, value: String) {
        SensorsDataAPI.sharedInstance(context).registerSuperProperties(JSONObject().put("push", value))
    }

    /** Sends the recorded events now. */
    fun flush() {
        SensorsDataAPI.sharedInstance().flush()
    }

    /** Starts tracking the app's screens; while the SDK is not started it records nothing. */
    fun init(context: Context) {
        SensorsDataAPI.sharedInstance(context).trackAppInstall()
    }

    /** Tracks [event]. */
    fun track(context: Context, event: String) {
        SensorsDataAPI.sharedInstance(context).track(event)
    }

    /** Tracks the opening of [url] from the lock screen. */
    fun trackUrl(url: String?) {
        SensorsDataAPI.sharedInstance().track("open_url", JSONObject().put("url", url))
    }

    /** Tracks a switch into dark mode. */
    fun trackDarkMode() {
        SensorsDataAPI.sharedInstance().track("dark_mode")
    }
}
