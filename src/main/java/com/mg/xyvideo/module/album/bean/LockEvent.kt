package com.mg.xyvideo.module.album.bean

/** Posted when episode locking is switched on or off. */
class LockEvent(var isNeedLock: Boolean)
