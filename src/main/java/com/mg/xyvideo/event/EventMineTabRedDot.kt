package com.mg.xyvideo.event

/** The red dot of the "mine" tab is to be shown or hidden again. */
class EventMineTabRedDot
