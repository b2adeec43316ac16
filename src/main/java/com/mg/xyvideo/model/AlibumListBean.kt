package com.mg.xyvideo.model

import com.mg.xyvideo.module.home.data.VideoBean

/** The video of an album list entry. */
class AlibumListBean : VideoBean()
