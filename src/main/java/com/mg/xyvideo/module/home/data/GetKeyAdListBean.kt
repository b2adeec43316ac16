package com.mg.xyvideo.module.home.data

import com.mg.xyvideo.module.common.data.ADRec25

/** The ads of the positions asked of getAdversByPositionTypes, each under its position type. */
class GetKeyAdListBean(var homeVideoAd: List<ADRec25> = emptyList())
