package com.mg.xyvideo.event

/** Asks the screens to apply the dark mode set in SharedBaseInfo.isOpenDark. */
class EventSlideDark
