package com.mg.xyvideo.module.login

/** Login answer: the user, its token, a message and the first-registration flag. */
class LoginData(
    var userInfo: UserInfo = UserInfo(),
    var token: String = "",
    var msg: String? = null,
    var register: String? = null
)
