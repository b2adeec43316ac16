package com.mg.xyvideo.module.home.data

/**
 * The custom payload of a push message: where a click leads ([xy_type]: 1 main, 2 web page, 3 video,
 * 4 small video, 5 task centre), its target ([xy_typeValue]: url or video id) and the push's id.
 */
class XYVideoBean(
    val xy_type: String = "",
    val xy_typeValue: String = "",
    val xy_id: String = ""
)
