package com.mg.xyvideo.module.task.data

/** A pop-up's config: its type, title and text. */
class PopConfigInfo(
    var popType: String = "",
    var title: String = "",
    var content: String = ""
)
