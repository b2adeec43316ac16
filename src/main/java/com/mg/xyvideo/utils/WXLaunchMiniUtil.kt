package com.mg.xyvideo.utils

import android.app.Activity
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** Opens a WeChat mini program: the app id, the program's user name, its page and its type ("0" release). */
class WXLaunchMiniUtil(private val activity: Activity) {
    var appId = ""
    var userName = ""
    var path = ""
    var miniProgramType = "0"

    fun launch(): Boolean {
        val req = WXLaunchMiniProgram.Req()
        req.userName = userName
        req.path = path
        req.miniprogramType = miniProgramType.toIntOrNull() ?: 0
        return WXAPIFactory.createWXAPI(activity, appId).sendReq(req)
    }
}
