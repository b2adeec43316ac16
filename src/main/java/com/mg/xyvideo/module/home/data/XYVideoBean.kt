package com.mg.xyvideo.module.home.data

/**
 * The custom payload of a push message: what to open (xy_type), its value and the video id.
 */
class XYVideoBean(val xy_type: String = "", val xy_typeValue: String = "", val xy_id: String = "")
