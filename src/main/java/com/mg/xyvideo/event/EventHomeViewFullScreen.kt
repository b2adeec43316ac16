package com.mg.xyvideo.event

/** The home list has put a video into full screen. */
class EventHomeViewFullScreen
