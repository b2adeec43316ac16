package com.mg.xyvideo.event

/** The first permission grant: the end-of-list ads load again. */
class PostRefreshEndAdEvent
