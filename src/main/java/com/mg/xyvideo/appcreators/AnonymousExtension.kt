package com.mg.xyvideo.appcreators

import com.mg.xyvideo.utils.SPUtil
import com.mg.xyvideo.MyApplication

/**
 * The anonymous (not logged in) user's id from the login host.
 */
object AnonymousExtension {
    private const val KEY = "anonymous_user_id"

    fun clear() {
        SPUtil.put(MyApplication.getInstance().context, KEY, "")
    }
}
