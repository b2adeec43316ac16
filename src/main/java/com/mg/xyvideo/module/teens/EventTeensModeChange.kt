package com.mg.xyvideo.module.teens

/** Teens mode was switched on or off; the switches are in SharedBaseInfo. */
class EventTeensModeChange
