package com.mg.xyvideo.event

/** The app is back in front: the launcher badge goes back to 0. */
class EventResetBadge
