package com.mg.xyvideo.event

/** The main screen is back from the background: a paused video may go on. */
class EventVideoReResume
