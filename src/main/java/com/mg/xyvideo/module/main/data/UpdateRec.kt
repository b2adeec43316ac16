package com.mg.xyvideo.module.main.data

/**
 * The latest app version: forceUpdate 20 means the update may not be refused.
 */
class UpdateRec(
    var androidVersion: String = "",
    var forceUpdate: Int = 0,
    var androidAddress: String = "",
    var updateContent: String = ""
)
