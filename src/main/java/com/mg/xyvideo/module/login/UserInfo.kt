package com.mg.xyvideo.module.login

/** The signed-in user; state "20" means the account is deleted. */
class UserInfo(
    var id: Int = 0,
    var deviceId: String = "",
    var createTime: String = "",
    var imgUrl: String = "",
    var loginName: String = "",
    var name: String = "",
    var sign: String? = null,
    var updateTime: String = "",
    var state: String = ""
)
