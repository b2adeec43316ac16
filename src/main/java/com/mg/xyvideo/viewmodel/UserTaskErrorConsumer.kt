/*
 * Handles a failed task-service login: it marks task login as failed and, when a login result was
 * given, clears the user info that getUserTaskInfo saved before the request.
 */
package com.mg.xyvideo.viewmodel

import com.erongdu.wireless.network.entity.HttpResult
import com.mg.xyvideo.module.login.LoginData
import com.mg.xyvideo.module.login.UserInfoStore
import com.mg.xyvideo.module.main.MainActivity

import io.reactivex.functions.Consumer

class UserTaskErrorConsumer(private val result: HttpResult<LoginData>?) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        handleLoginError(t)
    }

    private fun handleLoginError(e: Throwable) {
        MainActivity.setTaskLoginSuccess(false)
        // 任务系统登录失败，清除已保存的用户信息
        if (result != null) {
            UserInfoStore.clearUserInfo()
        }
    }
}
