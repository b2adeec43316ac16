package com.mg.xyvideo.event

/** Posted once the main screen has asked for its permissions. */
class EventFirstInPermissionCheck
