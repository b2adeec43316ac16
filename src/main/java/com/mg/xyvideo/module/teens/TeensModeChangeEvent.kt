package com.mg.xyvideo.module.teens

/** Teens mode was switched on or off: the main screen starts again. */
class TeensModeChangeEvent
